package com.cymevo.retail.network

import com.cymevo.retail.App
import com.cymevo.retail.model.AutoCompleteProductResponse

/**
 * Retrieves all saved shopping list products from the local database.
 *
 * @return the list of [AutoCompleteProductResponse] entries stored in the shopping list.
 */
suspend fun getSavedShoppingListProducts(): List<AutoCompleteProductResponse> {
    // Returns saved shopping-list items from the local database. An empty list means none are
    // stored.
    return App.buyNGoDatabase.shoppingListAutoCompleteDao().getShoppingListAutoCompleteProducts()
}
