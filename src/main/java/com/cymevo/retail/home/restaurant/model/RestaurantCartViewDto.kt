/*
 * Flattens one cart dish for display; quantity is the only mutable field, and dishChoices defaults
 * to empty.
 */
package com.cymevo.retail.home.restaurant.model

data class RestaurantCartViewDto(
    val dish: Dish,
    val dishName: String?,
    val price: Double,
    val totalPrice: Double,
    val imageUrl: String?,
    val dishCategory: Long,
    var quantity: Int,
    val cartItemId: String,
    val dishChoices: List<Choice> = listOf(),
)
