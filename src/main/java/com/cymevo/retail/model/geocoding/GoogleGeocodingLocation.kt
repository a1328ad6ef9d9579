/*
 * Latitude and longitude pair; toAddress uses 0.0 wherever either is null.
 */
package com.cymevo.retail.model.geocoding

data class GoogleGeocodingLocation(val lat: Double?, val lng: Double?)
