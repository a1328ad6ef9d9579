/*
 * Bundles the location, paging, filter, sort and range values for one restaurant listing request,
 * and Gson reads and writes the longitude under the JSON key "long".
 */
package com.cymevo.retail.home.restaurant.model

import com.google.gson.annotations.SerializedName

data class RestaurantListingParams(
    val lat: Double,
    @SerializedName("long")
    val lon: Double,
    val page: Int,
    val pageSize: Int,
    val filters: Map<String, Int>,
    val multiFilter: Map<String, List<Int>>,
    val sortBy: String?,
    val sortOrder: Int?,
    val range: Map<String, List<Int>>
)
