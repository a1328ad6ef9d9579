package com.cymevo.retail.model.geocoding

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Name defaults to null, so a payload without it still builds.
 */
data class GoogleGeocodingResult(
    @JsonKey("formatted_address") val formattedAddress: String?,
    @JsonKey("address_components") val addressComponents: List<GoogleGeocodingAddressComponents>?,
    @JsonKey("name") val name: String? = null,
    val geometry: GoogleGeocodingGeometry?,
    @JsonKey("place_id") val placeId: String?,
    val types: List<String>?,
)
