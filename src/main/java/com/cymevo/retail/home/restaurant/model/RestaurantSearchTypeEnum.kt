/*
 * The two kinds a search can target: restaurant or dish.
 */
package com.cymevo.retail.home.restaurant.model

enum class RestaurantSearchTypeEnum {
    RESTAURANT,
    DISH
}
