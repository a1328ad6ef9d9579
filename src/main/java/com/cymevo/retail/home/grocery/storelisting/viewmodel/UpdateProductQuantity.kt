/*
 * Sets each recommended product's quantity from the store's online basket by matching barcodes.
 */
package com.cymevo.retail.home.grocery.storelisting.viewmodel

import com.cymevo.retail.model.response.RecommendedProduct
import com.cymevo.retail.network.OnlineShoppingCartsManager
import java.math.BigDecimal

suspend fun OnlineShoppingCartsManager.updateProductQuantity(storeId: Int, products: List<RecommendedProduct>) {
    val basketProducts = OnlineShoppingCartsManager.getOnlineShoppingBasketItems(storeId)
    products.forEach { product ->
        product.quantity = if (!basketProducts.isNullOrEmpty()) {
            // The first matching basket item wins, and a missing match or null desiredQuantity
            // gives zero. Example: basket A=2 gives product A 2 and product B zero.
            basketProducts.firstOrNull { it.barcode == product.barcode }?.desiredQuantity
                ?: BigDecimal.ZERO
        } else BigDecimal.ZERO
    }
}
