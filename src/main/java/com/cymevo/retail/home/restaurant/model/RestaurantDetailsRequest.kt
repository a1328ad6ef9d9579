/*
 * Request body for restaurant lookups; every field is nullable, and only lat and long have no
 * default, so callers must pass both.
 */
package com.cymevo.retail.home.restaurant.model

data class RestaurantDetailsRequest(
    val lat: Double?,
    val long: Double?,
    val restaurantIds: List<Int>? = null,
    val chainId: Int? = null,
    val tagId: Int? = null,
    val filters: Map<String, Int>? = null,
    val sortBy: String? = null,
    val sortOrder: Int? = null,
    val page: Int? = null
)
