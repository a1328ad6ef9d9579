package com.cymevo.retail.model.geocoding

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * One address component. It is matched by its types, so a null types list never matches any
 * lookup.
 */
data class GoogleGeocodingAddressComponents(
    @JsonKey("short_name")
    val shortName: String?,
    @JsonKey("long_name")
    val longName: String?,
    val types: List<String>?,
)
