package com.cymevo.retail.model.beauty

import com.google.gson.annotations.SerializedName as c_2

/**
 * equals compares availableLocationIds by reference. lat and lon have no c_2 key and stay mutable.
 */
data class SearchBeautyBody(
    @c_2("searchText")
    val serviceName: String,

    @c_2("searchType")
    val searchType : String,

    @c_2("locale")
    val language: String,

    @c_2("availableLocationIds")
    val availableLocationIds: IntArray,

    @c_2("swanExclusive")
    val swanExclusive: Boolean,

    @c_2("gender")
    val gender: String,

    var lat : Double?,
    var lon : Double?
)
