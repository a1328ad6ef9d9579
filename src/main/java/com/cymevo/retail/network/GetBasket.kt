/*
 * Returns the products currently in the cart, read from the local database.
 */
package com.cymevo.retail.network

import com.cymevo.retail.App
import com.cymevo.retail.model.Product

internal suspend fun getBasket(): List<Product> {
    return App.buyNGoDatabase.cartDao().getAllProducts()
}
