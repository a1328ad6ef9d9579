/*
 * Decides whether a display unit targets the offer screen: its comma-separated "screen" extra must
 * list "offer".
 */
package com.cymevo.retail.offers

import com.clevertap.android.sdk.displayunits.model.CleverTapDisplayUnit

object OfferScreenFilter : (CleverTapDisplayUnit) -> Boolean {
    override fun invoke(unit: CleverTapDisplayUnit): Boolean =
            unit.customExtras?.get("screen")?.split(",")?.map { it.trim() }?.contains("offer") ?: false
}
