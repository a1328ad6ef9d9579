package com.cymevo.retail.home.restaurant.network

import com.cymevo.retail.database.dao.restaurants.RestaurantSearch
import com.cymevo.retail.model.enums.PaymentMethods
import com.cymevo.retail.network.logoutUser

/**
 * The local side of RestaurantDataProvider: the restaurant queries of the Room database, and the
 * logout that follows an unauthorized response.
 */
object RestaurantDb {

    /**
     * Run after an AuthorizationError: clears the local session like DataProvider.logout.
     */
    suspend fun logout() = logoutUser()

    suspend fun restaurantPaymentMethodQuery(restaurantId: Long): PaymentMethods? =
        getRestaurantPaymentMethod(restaurantId)

    suspend fun restaurantRecentSearchedProductsQuery(): List<RestaurantSearch> =
        getRestaurantRecentSearchedProducts()

    suspend fun saveRestaurantPromoCodeQuery(restaurantId: Long, promoCode: String) =
        saveRestaurantPromoCode(restaurantId, promoCode)

    suspend fun saveRestaurantSearchedProductQuery(search: RestaurantSearch) =
        saveRestaurantSearchedProduct(search)
}
