/*
 * Updates an existing online shopping store row in the local database.
 */
package com.cymevo.retail.network

import com.cymevo.retail.App
import com.cymevo.retail.model.response.OnlineShoppingStore

internal suspend fun updateOnlineStore(store: OnlineShoppingStore): Unit =
    App.buyNGoDatabase.onlineShoppingStoreDao().update(store)
