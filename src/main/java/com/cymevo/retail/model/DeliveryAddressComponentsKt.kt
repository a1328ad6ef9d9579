/*
 * Sorts an address into one of three shapes and builds a one-line label for it. format tries
 * isDA10, isDA11 and isDA12 in that order and uses the first match, or else falls back to the
 * caller's formattedAddress. Each branch passes its parts to listOfNotBlank and joins the result
 * with " - ".
 */
@file:JvmName("DeliveryAddressComponentsKt")

package com.cymevo.retail.model

import com.cymevo.retail.utils.listOfNotBlank

/**
 * A null addressTypes counts as neither type, since each safe call yields null and null == true is
 * false.
 */
fun DeliveryAddressComponents.isPremiseOrEstablishment(): Boolean {
    return addressTypes?.contains("premise") == true ||
            addressTypes?.contains("establishment") == true
}

fun DeliveryAddressComponents.isDA10() = when {
    (isPremiseOrEstablishment() &&
            name?.isNotBlank() == true &&
            locality?.isNotBlank() == true &&
            sublocality?.isNotBlank() == true) -> true

    else -> false
}

fun DeliveryAddressComponents.isDA11() = when {
    (isPremiseOrEstablishment() &&
            building?.isNotBlank() == true &&
            locality?.isNotBlank() == true &&
            sublocality?.isNotBlank() == true) -> true

    else -> false
}

fun DeliveryAddressComponents.isDA12() = when {
    (locality?.isNotBlank() == true &&
            sublocality?.isNotBlank() == true &&
            street?.isNotBlank() == true) -> true

    else -> false
}

fun DeliveryAddressComponents.format(formattedAddress: String): String {
    return when {
        // Take a premise with name "Mall", building "Mall", sublocality "Y" and locality "X". The
        // building is swapped for an empty string because it equals the name, so "Mall" is listed
        // only once.
        isDA10() -> listOfNotBlank(
            if (building != name) building else "",
            name,
            apartmentNumber,
            sublocality,
            locality
        ).joinToString(" - ")
        // This branch is reached only when DA10 fails, such as a premise with a blank name but a
        // nonblank building.
        isDA11() -> listOfNotBlank(
            building,
            apartmentNumber,
            sublocality,
            locality
        ).joinToString(" - ")
        isDA12() -> listOfNotBlank(
            building,
            apartmentNumber,
            streetNumber,
            street,
            sublocality,
            locality
        ).joinToString(" - ")
        else -> listOfNotBlank(
            building,
            apartmentNumber,
            formattedAddress
        ).joinToString(" - ")
    }
}
