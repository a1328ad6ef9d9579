/*
 * Gson target for the restaurant home response, with JSON keys equal to the property names. Sort
 * options and filters arrive as network DAOs and need toRestaurantSortFilters to become app
 * models, while the other lists already use app types.
 */
package com.cymevo.retail.home.restaurant.model

import com.google.gson.annotations.SerializedName

data class RestaurantHomeNetworkDao(
    @SerializedName("sortOptions")
    val sortOptions: List<RestaurantSortOptionNetworkDao>,
    @SerializedName("filters")
    val filters: List<RestaurantFilterNetworkDao>,
    @SerializedName("visitAgain")
    val visitAgain: List<Restaurant>,
    @SerializedName("tags")
    val tags: List<RestaurantTags>,
    @SerializedName("availableRestaurantDeliveryAreaIds")
    val availableRestaurantDeliveryAreaIds: List<Int>,
    @SerializedName("availableRestaurantIds")
    val availableRestaurantIds: List<Int>
)
