/*
 * Clears the order table in the app database, with no filter applied.
 */
package com.cymevo.retail.network

import com.cymevo.retail.App

internal suspend fun clearOrders() {
    App.buyNGoDatabase.orderDao().clearTable()
}
