/*
 * Upserts one product recommendation into the local database through the product recommendation
 * DAO.
 */
package com.cymevo.retail.network

import com.cymevo.retail.App
import com.cymevo.retail.model.response.ProductRecommendation

internal suspend fun DataProvider.addRecommendationToDb(recommendation: ProductRecommendation) {
    App.buyNGoDatabase.productRecommendationDao().upsert(recommendation)
}
