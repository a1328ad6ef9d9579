/*
 * Clears the online shopping store table, source of the add-to-order flag read at check-in.
 */
package com.cymevo.retail.network

import com.cymevo.retail.App

internal suspend fun deleteOnlineAvailableSores() {
    App.buyNGoDatabase.onlineShoppingStoreDao().clearTable()
}
