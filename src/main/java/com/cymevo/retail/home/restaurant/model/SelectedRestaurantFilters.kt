/*
 * Holds an optional sort choice and string-keyed filters, empty by default.
 */
package com.cymevo.retail.home.restaurant.model

data class SelectedRestaurantFilters(val sortOption: RestaurantSortOption? = null, val filters: Map<String, RestaurantFilter> = emptyMap())
