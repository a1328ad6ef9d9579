/*
 * Converts a geocoding result into the app's Address by picking address components out by their
 * type tags and flattening the geometry. For each wanted tag, the first component that carries it
 * wins. Sublocality is taken from the lowest-numbered level, 1 to 5, that has a short name.
 */
@file:JvmName("GoogleGeocodingResultsKt")

package com.cymevo.retail.model.geocoding

import com.cymevo.retail.model.Address

fun GoogleGeocodingResult.toAddress(): Address {
    val locality = addressComponents?.find { it.types?.contains("locality") == true }
        ?.shortName
    // Country keeps the whole component because Address needs both its short and its long name.
    val country = addressComponents?.find { it.types?.contains("country") == true }
    val premise = addressComponents?.find { it.types?.contains("premise") == true }
        ?.shortName
    val route = addressComponents?.find { it.types?.contains("route") == true }?.shortName
    val streetNumber = addressComponents?.find {
        it.types?.contains("street_number") == true
    }?.shortName
    // Take the first sublocality level (1 to 5) that has a short name
    var sublocality: String? = null
    for (i in 1..5) {
        val sublocalityAtLevel =
            addressComponents?.find { it.types?.contains("sublocality_level_$i") == true }?.shortName
        if (sublocalityAtLevel != null) {
            sublocality = sublocalityAtLevel
            break
        }
    }

    // Arguments are positional, so their order must match the Address constructor. A missing
    // location yields the coordinates 0.0, 0.0 rather than null.
    return Address(
        name,
        locality,
        sublocality,
        country?.shortName,
        country?.longName,
        premise,
        route,
        streetNumber,
        geometry?.location?.lat ?: 0.0,
        geometry?.location?.lng ?: 0.0,
        types,
        geometry?.locationType,
        formattedAddress,
    )
}
