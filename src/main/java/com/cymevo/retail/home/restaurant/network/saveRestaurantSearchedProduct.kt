/*
 * Suspends while handing one search entry to the search DAO's addProduct;
 * getRestaurantRecentSearchedProducts reads from that same DAO.
 */
package com.cymevo.retail.home.restaurant.network

import com.cymevo.retail.App
import com.cymevo.retail.database.dao.restaurants.RestaurantSearch

suspend fun saveRestaurantSearchedProduct(product: RestaurantSearch) {
    App.buyNGoDatabase.restaurantSearch().addProduct(product)
}
