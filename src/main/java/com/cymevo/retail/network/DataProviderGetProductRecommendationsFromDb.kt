package com.cymevo.retail.network

import com.cymevo.retail.App
import com.cymevo.retail.model.response.ProductRecommendation

/**
 * Fetches all [ProductRecommendation] entities stored in the local Room database.
 *
 * @return the list of [ProductRecommendation] saved in the database
 */
suspend fun getProductRecommendationsFromDb(): List<ProductRecommendation> {
    // Returns all saved recommendations, unfiltered. It makes no network call despite the package
    // name.
    return App.buyNGoDatabase.productRecommendationDao().getAllRecommendations()
}
