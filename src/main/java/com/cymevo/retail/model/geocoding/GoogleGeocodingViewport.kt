/*
 * Bounding box given by its northeast and southwest corner locations.
 */
package com.cymevo.retail.model.geocoding

data class GoogleGeocodingViewport(
    val northeast: GoogleGeocodingLocation?,
    val southwest: GoogleGeocodingLocation?,
)
