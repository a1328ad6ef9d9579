/*
 * Formats a store's distance as text in metres or kilometres.
 */
@file:JvmName("StoreListingKt")

package com.cymevo.retail.model.response

import com.cymevo.retail.utils.formatNumber
import kotlin.math.roundToInt

fun StoreListing.distanceFormatted(): String {
    return distance?.let {
        when {
            // E.g. 742.6 becomes "743 m"; a null distance gives an empty string.
            it < 1000 -> "${it.roundToInt()} m"
            else -> "${(it / 1000).formatNumber()} km"
        }
    }.orEmpty()
}
