package com.cymevo.retail.model.beauty

import com.google.gson.annotations.SerializedName as c_2

/**
 * Being an IntArray, locationIds is compared by reference in the generated equals and hashCode.
 */
data class BeautyAutoCompleteRequest(
    @c_2("searchText")
    val searchQuery: String,
    @c_2("locale")
    val locale: String,
    @c_2("locationIds")
    val locationIds: IntArray
)
