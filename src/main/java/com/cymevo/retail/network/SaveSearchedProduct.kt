/*
 * Adds the given product to the searched products table.
 */
package com.cymevo.retail.network

import com.cymevo.retail.App
import com.cymevo.retail.model.SearchableProduct

suspend fun saveSearchedProduct(product: SearchableProduct) {
    App.buyNGoDatabase.searchedProductsDao().addProduct(product)
}
