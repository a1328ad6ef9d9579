/*
 * Wrapper for a place lookup response that carries a single result, which may be absent.
 */
package com.cymevo.retail.model.geocoding

data class GooglePlaceResult(val result: GoogleGeocodingResult?)
