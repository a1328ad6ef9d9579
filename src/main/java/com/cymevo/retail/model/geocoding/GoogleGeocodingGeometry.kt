package com.cymevo.retail.model.geocoding

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Geometry of a result. The location is the point used when building an address.
 */
data class GoogleGeocodingGeometry(
    val viewport: GoogleGeocodingViewport?,
    val location: GoogleGeocodingLocation?,
    @JsonKey("location_type") val locationType: String?,
)
