package com.cymevo.retail.model

import com.cymevo.retail.utils.getFormatAddress

/**
 * The first line of an address: its name, else the building, else street number and street, else
 * the formatted address.
 */
private fun Address.firstLine(): String = when {
    !name.isNullOrBlank() -> name!!
    !building.isNullOrBlank() -> building!!
    !streetNumber.isNullOrBlank() && !street.isNullOrBlank() -> "$streetNumber - $street"
    else -> formattedAddress ?: getFormatAddress()
}

/** The area of an address: sub-locality and locality, e.g. "North - City". */
private fun Address.area(): String =
    listOfNotNull(subLocality, locality).filter { it.isNotBlank() }.joinToString(" - ")

/** A saved place's address as two lines: the first line and the area. */
fun Address.addressToDisplayAsSaved(): Pair<String, String> = Pair(firstLine(), area())

/** The address of the point chosen on the map, in one line. */
fun Address.addressToDisplayForMap(): String =
    listOf(firstLine(), area()).filter { it.isNotBlank() }.distinct().joinToString(" - ")

/** The whole address in one line, as the search field shows it. */
fun Address.getAddressLine(): String = formattedAddress ?: getFormatAddress()
