/*
 * Upserts a whole list of products into the local cart in one call.
 */
package com.cymevo.retail.network

import com.cymevo.retail.App
import com.cymevo.retail.model.Product

internal suspend fun DataProvider.addProductsToCart(toSave: List<Product>) {
    App.buyNGoDatabase.cartDao().upsert(toSave)
}
