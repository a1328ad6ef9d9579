/*
 * One geocoding or place result as Gson reads it, with every field nullable so that absent JSON
 * keys are tolerated; toAddress flattens it into an Address.
 */
package com.cymevo.retail.model.geocoding

import com.google.gson.annotations.SerializedName

data class GoogleGeocodingResult(
    @SerializedName("formatted_address") val formattedAddress: String?,
    @SerializedName("address_components") val addressComponents: List<GoogleGeocodingAddressComponents>?,
    @SerializedName("name") val name: String? = null,
    val geometry: GoogleGeocodingGeometry?,
    @SerializedName("place_id") val placeId: String?,
    val types: List<String>?,
)
