/*
 * Maps the network response's sort options and filters to app models and passes the other four
 * lists into RestaurantHome unchanged.
 */
@file:JvmName("RestaurantHomeKt")

package com.cymevo.retail.home.restaurant.model

fun RestaurantHomeNetworkDao.toRestaurantSortFilters() =
    RestaurantHome(
        sortOptions.map { it.toSortOption() },
        filters.map { it.toRestaurantFilter() },
        visitAgain,
        tags,
        availableRestaurantDeliveryAreaIds,
        availableRestaurantIds,
    )
