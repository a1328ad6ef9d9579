/*
 * Inserts a recommended product through the added products DAO and returns that DAO's Long result.
 */
package com.cymevo.retail.network

import com.cymevo.retail.App
import com.cymevo.retail.model.response.RecommendedProduct

internal suspend fun DataProvider.addRecommendedProduct(product: RecommendedProduct): Long {
    return App.buyNGoDatabase.addedProductsDao().insert(product)
}
