package com.cymevo.retail.home.grocery.storelisting.viewmodel

import com.cymevo.retail.model.OnlineBasketModel
import com.cymevo.retail.model.product_discount.Discount
import com.cymevo.retail.model.response.RecommendedProduct
import com.cymevo.retail.model.response.StoreListing
import com.cymevo.retail.utils.convertToProducts
import java.math.BigDecimal

/**
 * Turns a page of discounts into products of the store. An empty basket keeps the server
 * quantities; otherwise each product takes its basket quantity, and zero when it is not in the
 * basket.
 */
internal fun createProductsList(
    data: List<Discount>,
    store: StoreListing,
    basket: List<OnlineBasketModel.BasketProductEntity>
): List<RecommendedProduct> {
    val products = data.convertToProducts(store)
    if (basket.isNotEmpty()) {
        products.forEach { product ->
            product.quantity = basket.firstOrNull { it.barcode == product.barcode }?.desiredQuantity ?: BigDecimal.ZERO
        }
    }
    return products
}
