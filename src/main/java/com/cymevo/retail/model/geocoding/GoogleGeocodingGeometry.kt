/*
 * Gson-mapped geometry: viewport, point location, and the location_type string that toAddress
 * copies into Address.
 */
package com.cymevo.retail.model.geocoding

import com.google.gson.annotations.SerializedName

data class GoogleGeocodingGeometry(
    val viewport: GoogleGeocodingViewport?,
    val location: GoogleGeocodingLocation?,
    @SerializedName("location_type") val locationType: String?,
)
