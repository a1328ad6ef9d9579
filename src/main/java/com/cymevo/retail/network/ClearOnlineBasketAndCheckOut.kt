/*
 * Performs the same online basket reset as clearOnlineBasket and also deletes the store's check-in
 * record written by checkIntoOnlineStore; the low-in-stock and promotions tables are cleared
 * without a store filter.
 */
package com.cymevo.retail.network

import com.cymevo.retail.App
import com.cymevo.retail.database.BuyNGoDatabase

internal suspend fun clearOnlineBasketAndCheckOut(storeId: Int): BuyNGoDatabase {
    val buyNGoDatabase = App.buyNGoDatabase
    buyNGoDatabase.onlineBasketDao().clearBasketForStore(storeId)
    buyNGoDatabase.onlineInstructionsDao().clearTable(storeId)
    buyNGoDatabase.lowInStockDao().clearTable()
    buyNGoDatabase.onlinePromotionsDao().clearTable()
    buyNGoDatabase.onlineCheckedInStoreDao().deleteCheckedInStore(storeId)
    buyNGoDatabase.onlineCheckoutDao().deleteCheckoutInfo(storeId)

    return buyNGoDatabase
}
