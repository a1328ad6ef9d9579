package com.cymevo.retail.model.geocoding

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Plus code for the whole response, at the top level beside the results list.
 */
data class GoogleGeocodingPlusCode(
    @JsonKey("global_code") val globalCode: String?,
    @JsonKey("compound_code") val compoundCode: String?,
)
