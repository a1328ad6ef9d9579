/*
 * Suspends while reading the saved payment type for one restaurant id from the app database's
 * checkout DAO; the result may be null.
 */
package com.cymevo.retail.home.restaurant.network

import com.cymevo.retail.App
import com.cymevo.retail.model.enums.PaymentMethods

suspend fun getRestaurantPaymentMethod(restaurantId: Long): PaymentMethods? {
    return App.buyNGoDatabase.restaurantOrderCheckoutDao().getSavedPaymentType(restaurantId)
}
