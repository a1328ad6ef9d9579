/*
 * Converts the platform geocoder's address into the app's Address model, builds a display string
 * from the non-blank parts of an address, and builds a Location from a place's coordinates.
 */
package com.cymevo.retail.utils

import android.location.Location
import com.cymevo.retail.model.Address
import com.cymevo.retail.model.Place

const val ADDRESS_LINE_SEPARATOR = " - "

fun Address.getFormatAddress(): String {
    // Blank or null parts are skipped, so street "Main", a null number, locality "Rome" and
    // country code "IT" give "Main - Rome - IT".
    return listOfNotBlank(street, streetNumber, locality, countryCode).joinToString(
        ADDRESS_LINE_SEPARATOR
    )
}

/**
 * A missing lat or lon becomes 0.0, so a place without coordinates still yields a Location rather
 * than failing.
 */
fun Place.getLocationWithLatLon() = Location("").apply {
    latitude = lat ?: 0.0
    longitude = lon ?: 0.0
}

fun android.location.Address.getToAddress(): Address {
    return Address(
        locality = this.locality,
        subLocality = this.subLocality,
        countryCode = this.countryCode,
        countryName = this.countryName,
        premises = this.premises,
        street = this.thoroughfare,
        streetNumber = this.subThoroughfare,
        lat = this.latitude,
        lon = this.longitude
    )
}

/**
 * Keeps input order; null and whitespace-only strings are dropped too.
 */
fun listOfNotBlank(vararg elements: String?): List<String> {
    val list = mutableListOf<String>()
    for (element in elements) {
        if (!element.isNullOrBlank()) {
            list.add(element)
        }
    }
    return list
}
