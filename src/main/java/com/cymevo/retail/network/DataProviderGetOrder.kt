package com.cymevo.retail.network

import com.cymevo.retail.App
import com.cymevo.retail.model.Order

/**
 * Fetches [Order] saved in the Room database.
 *
 * @return [Order] fetched from the Room database, or `null` if not found.
 */
suspend fun getOrder(): Order? {
    // No key is passed, so the DAO query alone decides which saved order is returned.
    return App.buyNGoDatabase.orderDao().getOrder()
}
