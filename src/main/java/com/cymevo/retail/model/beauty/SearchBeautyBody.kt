package com.cymevo.retail.model.beauty

import com.google.gson.annotations.SerializedName

/**
 * equals compares availableLocationIds by reference. lat and lon have no SerializedName key and stay mutable.
 */
data class SearchBeautyBody(
    @SerializedName("searchText")
    val serviceName: String,

    @SerializedName("searchType")
    val searchType : String,

    @SerializedName("locale")
    val language: String,

    @SerializedName("availableLocationIds")
    val availableLocationIds: IntArray,

    @SerializedName("swanExclusive")
    val swanExclusive: Boolean,

    @SerializedName("gender")
    val gender: String,

    var lat : Double?,
    var lon : Double?
)
