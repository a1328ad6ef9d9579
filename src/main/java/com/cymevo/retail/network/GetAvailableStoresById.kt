/*
 * Loads the saved stores matching the given ids from the local database and converts each one to a
 * StoreListing.
 */
package com.cymevo.retail.network

import com.cymevo.retail.App
import com.cymevo.retail.model.response.StoreListing
import com.cymevo.retail.utils.toStoreListing

internal suspend fun getAvailableStoresById(ids: List<Int>): List<StoreListing> {
    val stores = App.buyNGoDatabase.onlineShoppingStoreDao().getStoresByIds(ids)
    return stores.map { store ->
        store.toStoreListing
    }
}
