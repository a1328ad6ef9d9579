/*
 * Holds only the id of the restaurant for a check-in.
 */
package com.cymevo.retail.home.restaurant.model

data class CheckInRequest(val restaurantId: Long)
