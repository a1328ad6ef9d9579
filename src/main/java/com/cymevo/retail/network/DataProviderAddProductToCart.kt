/*
 * Upserts a product into the local cart table; a null product is ignored.
 */
package com.cymevo.retail.network

import com.cymevo.retail.App
import com.cymevo.retail.model.Product

internal suspend fun DataProvider.addProductToCart(product: Product?) {
    product?.let {
        App.buyNGoDatabase.cartDao().upsert(it)
    }
}
