package com.cymevo.retail.network

import com.cymevo.retail.App
import com.cymevo.retail.model.response.OnlineShoppingStore

/**
 * The return type is non-null, so the lookup for this id must yield a store.
 */
internal suspend fun getAvailableStore(id: Int): OnlineShoppingStore {
    return App.buyNGoDatabase.onlineShoppingStoreDao().getStoreById(id)
}
