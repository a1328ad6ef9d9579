/*
 * Turns a network option into a RestaurantFilterOption, attaching the caller's filter key.
 */
@file:JvmName("RestaurantFilterOptionKt")

package com.cymevo.retail.home.restaurant.model

fun RestaurantFilterOptionNetworkDao.toRestaurantFilterOptions(key: String) =
    RestaurantFilterOption(name, nameLocalized, key, value)
