@file:JvmName("StoreListingKt")

package com.cymevo.retail.model.response

import com.cymevo.retail.utils.formatNumber
import ei.a_2

/**
 * Null distance gives an empty string; 2500 passes 2.5 to formatNumber.
 */
fun StoreListing.distanceFormatted(): String {
    return distance?.let {
        when {
            it < 1000 -> "${a_2.b(it)} m"
            else -> "${(it / 1000).formatNumber()} km"
        }
    }.orEmpty()
}
