/*
 * Upserts the given autocomplete products into the shopping list table.
 */
package com.cymevo.retail.network

import com.cymevo.retail.App
import com.cymevo.retail.model.AutoCompleteProductResponse

suspend fun saveShoppingListProducts(products: List<AutoCompleteProductResponse>) {
    App.buyNGoDatabase.shoppingListAutoCompleteDao().upsert(products)
}
