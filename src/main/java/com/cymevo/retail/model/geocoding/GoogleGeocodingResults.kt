package com.cymevo.retail.model.geocoding

import com.google.gson.annotations.SerializedName

/**
 * Top-level geocoding response: the list of results and an optional plus code.
 */
class GoogleGeocodingResults(
    val results: List<GoogleGeocodingResult>,
    @SerializedName("plus_code") val plusCode: GoogleGeocodingPlusCode?,
)
