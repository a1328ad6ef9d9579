/*
 * Search query with its type, text, locale and delivery area ids.
 */
package com.cymevo.retail.home.restaurant.model

data class RestaurantSearchRequest (
    val searchType: String,
    val searchText: String,
    val availableRestaurantDeliveryAreaIds: List<Int>,
    val locale: String,
)
