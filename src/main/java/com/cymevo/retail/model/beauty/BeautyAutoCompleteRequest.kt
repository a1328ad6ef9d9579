/*
 * Gson request body for autocomplete search, keyed by searchText, locale and locationIds.
 */
package com.cymevo.retail.model.beauty

import com.google.gson.annotations.SerializedName

data class BeautyAutoCompleteRequest(
    @SerializedName("searchText")
    val searchQuery: String,
    @SerializedName("locale")
    val locale: String,
    @SerializedName("locationIds")
    val locationIds: IntArray
)
