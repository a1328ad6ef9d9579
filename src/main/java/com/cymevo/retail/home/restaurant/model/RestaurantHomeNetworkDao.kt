package com.cymevo.retail.home.restaurant.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * visitAgain and tags already use the app's types; only sortOptions and filters need converting
 * for RestaurantHome.
 */
data class RestaurantHomeNetworkDao(
    @c_2("sortOptions")
    val sortOptions: List<RestaurantSortOptionNetworkDao>,
    @c_2("filters")
    val filters: List<RestaurantFilterNetworkDao>,
    @c_2("visitAgain")
    val visitAgain: List<Restaurant>,
    @c_2("tags")
    val tags: List<RestaurantTags>,
    @c_2("availableRestaurantDeliveryAreaIds")
    val availableRestaurantDeliveryAreaIds: List<Int>,
    @c_2("availableRestaurantIds")
    val availableRestaurantIds: List<Int>
)
