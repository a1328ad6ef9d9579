package com.cymevo.retail.network

import com.cymevo.retail.App
import com.cymevo.retail.model.response.OnlineShoppingStore

/**
 * Null when no store with this id is saved.
 */
internal suspend fun getAvailableStore(id: Int): OnlineShoppingStore? {
    return App.buyNGoDatabase.onlineShoppingStoreDao().getStoreById(id)
}
