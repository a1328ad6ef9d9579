package com.cymevo.retail.utils

import com.cymevo.retail.model.response.OnlineShoppingStore

/** The available stores together with the ids of the stores asked for. */
data class StoreData(val stores: List<OnlineShoppingStore>, val storeIds: IntArray) {

    override fun equals(other: Any?): Boolean =
        other is StoreData && stores == other.stores && storeIds.contentEquals(other.storeIds)

    override fun hashCode(): Int = 31 * stores.hashCode() + storeIds.contentHashCode()
}
