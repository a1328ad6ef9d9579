package com.cymevo.retail.home.restaurant.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * restaurantId is non-nullable, so it is still set when restaurant is null.
 */
data class RestaurantWithCart(
	@field:c_2("restaurant")
	val restaurant: RestaurantMinimumData?,

	@field:c_2("restaurantId")
	val restaurantId: Long,

	@field:c_2("dishes")
	val dish: List<OrderDish>?,
)
