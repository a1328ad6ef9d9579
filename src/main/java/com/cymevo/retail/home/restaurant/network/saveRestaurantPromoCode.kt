/*
 * Suspends while writing a promo code against a restaurant id through the checkout DAO.
 */
package com.cymevo.retail.home.restaurant.network

import com.cymevo.retail.App

suspend fun saveRestaurantPromoCode(restaurantId: Long, promoCode: String) {
    App.buyNGoDatabase.restaurantOrderCheckoutDao().savePromoCode(restaurantId, promoCode)
}
