/*
 * Pairs a restaurant id with the dishes in its cart. The restaurant and its dishes may be absent
 * from the JSON, so both are nullable.
 */
package com.cymevo.retail.home.restaurant.model

import com.google.gson.annotations.SerializedName

data class RestaurantWithCart(
	@field:SerializedName("restaurant")
	val restaurant: RestaurantMinimumData?,

	@field:SerializedName("restaurantId")
	val restaurantId: Long,

	@field:SerializedName("dishes")
	val dish: List<OrderDish>?,
)
