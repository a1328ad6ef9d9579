/*
 * Reorder request carrying an order id, latitude and longitude.
 */
package com.cymevo.retail.home.restaurant.model

data class RestaurantReorderRequestModel(
    val orderId :Long,
    val lat: Double,
    val long: Double
)
