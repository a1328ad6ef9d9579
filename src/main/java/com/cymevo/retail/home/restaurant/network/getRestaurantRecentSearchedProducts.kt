/*
 * Suspends while reading every stored restaurant search entry from the app database's search DAO.
 */
package com.cymevo.retail.home.restaurant.network

import com.cymevo.retail.App
import com.cymevo.retail.database.dao.restaurants.RestaurantSearch

suspend fun getRestaurantRecentSearchedProducts() : List<RestaurantSearch> {
    return App.buyNGoDatabase.restaurantSearch().getProducts()
}
