/*
 * Pairs a string restaurant identifier with a comment text for checkout.
 */
package com.cymevo.retail.home.restaurant.model.restaurants

data class RestaurantCheckoutRequestPayload(val restaurantId: String, val comment: String)
