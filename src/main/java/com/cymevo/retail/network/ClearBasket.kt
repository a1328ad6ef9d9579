/*
 * Empties the in-store cart, its promotions and its product recommendations, then returns the same
 * app database instance it cleared.
 */
package com.cymevo.retail.network

import com.cymevo.retail.App
import com.cymevo.retail.database.BuyNGoDatabase

internal suspend fun clearBasket(): BuyNGoDatabase {
    val buyNGoDatabase = App.buyNGoDatabase
    buyNGoDatabase.cartDao().clearTable()
    buyNGoDatabase.promotionDao().clearTable()
    buyNGoDatabase.productRecommendationDao().clearTable()

    return buyNGoDatabase
}
