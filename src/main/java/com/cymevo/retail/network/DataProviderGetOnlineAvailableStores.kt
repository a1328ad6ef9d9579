package com.cymevo.retail.network

import com.cymevo.retail.App
import com.cymevo.retail.model.response.OnlineShoppingStore

/**
 * Retrieves all [OnlineShoppingStore] entries from the local database.
 *
 * @return the list of [OnlineShoppingStore] entities stored locally
 */
suspend fun getOnlineAvailableStores(): List<OnlineShoppingStore> {
    // Reads locally saved entries only. An empty list means nothing has been stored yet.
    return App.buyNGoDatabase.onlineShoppingStoreDao().getAllStores()
}
