/*
 * Request body naming a promo code, restaurant and payment method.
 */
package com.cymevo.retail.home.restaurant.model

data class RestaurantPromorequest(
    val code: String,
    val restaurantId: Long,
    val paymentMethod : String
    )
