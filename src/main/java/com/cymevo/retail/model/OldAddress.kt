package com.cymevo.retail.model

/**
 * The address as stored before database version 12 (read by MIGRATION_11_12): the geocoder's
 * premises and lat/lon in place of building and latitude/longitude.
 */
data class OldAddress(
    var locality: String? = null,
    var subLocality: String? = null,
    var countryCode: String? = null,
    var countryName: String? = null,
    var premises: String? = null,
    var street: String? = null,
    var streetNumber: String? = null,
    var lat: Double = 0.0,
    var lon: Double = 0.0
)

fun OldAddress.toAddress(): Address = Address(
    locality = locality,
    subLocality = subLocality,
    countryCode = countryCode,
    countryName = countryName,
    building = premises,
    street = street,
    streetNumber = streetNumber,
    latitude = lat,
    longitude = lon
)
