/*
 * Replaces all stored orders with the given one by clearing, then upserting.
 */
package com.cymevo.retail.network

import com.cymevo.retail.App
import com.cymevo.retail.model.Order

internal suspend fun updateOrder(order: Order) {
    App.buyNGoDatabase.orderDao().clearTable()
    App.buyNGoDatabase.orderDao().upsert(order)
}
