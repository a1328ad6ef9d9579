/*
 * Deletes one store's online basket items, instructions and checkout info by store id, clears the
 * low-in-stock and online promotions tables without a store filter, and returns the database.
 */
package com.cymevo.retail.network

import com.cymevo.retail.App
import com.cymevo.retail.database.BuyNGoDatabase

internal suspend fun clearOnlineBasket(storeId: Int): BuyNGoDatabase {
    val buyNGoDatabase = App.buyNGoDatabase
    buyNGoDatabase.onlineBasketDao().clearBasketForStore(storeId)
    buyNGoDatabase.onlineInstructionsDao().clearTable(storeId)
    buyNGoDatabase.lowInStockDao().clearTable()
    buyNGoDatabase.onlinePromotionsDao().clearTable()
    buyNGoDatabase.onlineCheckoutDao().deleteCheckoutInfo(storeId)

    return buyNGoDatabase
}
