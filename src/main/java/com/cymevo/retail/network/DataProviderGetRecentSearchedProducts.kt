package com.cymevo.retail.network

import com.cymevo.retail.App
import com.cymevo.retail.model.SearchableProduct

/**
 * Retrieves recently searched products from the local Room database.
 *
 * @return the list of [SearchableProduct]
 */
suspend fun getRecentSearchedProducts(): List<SearchableProduct> {
    // Returns the locally saved search history. Nothing is fetched remotely.
    return App.buyNGoDatabase.searchedProductsDao().getProducts()
}
