/*
 * Carries in-store search input; its assortment id list can be reassigned after construction.
 */
package com.cymevo.retail.model.request

class SearchInStoreRequest(
    val lat: String,
    val long: String,
    val locale: String,
    val searchText: String,
    var availableAssortmentIds: List<Int>,
)
