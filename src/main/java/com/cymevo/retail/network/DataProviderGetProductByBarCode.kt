package com.cymevo.retail.network

import com.cymevo.retail.App
import com.cymevo.retail.model.response.RecommendedProduct

/**
 * Retrieves a [RecommendedProduct] by its [barcode] from the local database.
 *
 * @param barcode the barcode of the product to look up
 * @return the matching [RecommendedProduct], or `null` if not found
 */
suspend fun getProductByBarCode(barcode: Long): RecommendedProduct? {
    // Only the barcode is passed and no store ID, so one barcode maps to one saved product here.
    return App.buyNGoDatabase.addedProductsDao().getProductByBarCode(barcode)
}
