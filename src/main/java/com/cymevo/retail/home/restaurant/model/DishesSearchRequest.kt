/*
 * Carries a search type, search text, locale and the restaurant IDs to search within.
 */
package com.cymevo.retail.home.restaurant.model

data class DishesSearchRequest(
    val searchType: String,
    val searchText: String,
    val availableRestaurantIds: List<Int>,
    val locale: String,
)
