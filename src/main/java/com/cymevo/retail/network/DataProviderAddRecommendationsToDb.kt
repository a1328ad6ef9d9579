/*
 * Upserts a list of product recommendations into the local database with a single DAO call.
 */
package com.cymevo.retail.network

import com.cymevo.retail.App
import com.cymevo.retail.model.response.ProductRecommendation

internal suspend fun DataProvider.addRecommendationsToDb(recommendation: List<ProductRecommendation>) {
    App.buyNGoDatabase.productRecommendationDao().upsert(recommendation)
}
