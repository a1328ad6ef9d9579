/*
 * Upserts a single online shopping store into the local database through its DAO.
 */
package com.cymevo.retail.network

import com.cymevo.retail.App
import com.cymevo.retail.model.response.OnlineShoppingStore

internal suspend fun DataProvider.addOnlineAvailableStore(store: OnlineShoppingStore) {
    App.buyNGoDatabase.onlineShoppingStoreDao().upsert(store)
}
