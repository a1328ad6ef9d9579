/*
 * Holds one cart as Gson parses it: the "_id" key maps to cartId, plus its restaurant and dishes
 * with quantities.
 */
package com.cymevo.retail.home.restaurant.model

import com.google.gson.annotations.SerializedName

data class RestaurantCartItemResponse(
    @SerializedName("_id")
    val cartId: String,
    @SerializedName("restaurantId")
    val restaurantId: Long,
    @SerializedName("dishes")
    val dishes: List<DishWithQuantity>,
)
