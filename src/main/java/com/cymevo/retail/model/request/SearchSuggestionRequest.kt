/*
 * A suggestion query that needs a barcode, store ids and an explicit, possibly null, locale.
 */
package com.cymevo.retail.model.request

data class SearchSuggestionRequest(
    val productName: String?,
    val barcode: String,
    val storeIds: List<Int>,
    val availableStores: List<Int>? = null,
    val locale: String?,
)
