/*
 * Clears the cached online shopping stores, then inserts the given list and returns the insert
 * results.
 */
package com.cymevo.retail.network

import com.cymevo.retail.App
import com.cymevo.retail.model.response.OnlineShoppingStore

suspend fun putOnlineAvailableStores(storesCopy: ArrayList<OnlineShoppingStore>): List<Long> {
    App.buyNGoDatabase.onlineShoppingStoreDao().clearTable()
    return App.buyNGoDatabase.onlineShoppingStoreDao().insert(storesCopy)
}
