/*
 * Holds a cancel reason, an optional localized form of it and an optional recurring-booking flag;
 * it implements Localizable, and reason carries the LocalizedField annotation.
 */
package com.cymevo.retail.model.request

import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField

data class CancelOrderRequest(
        @LocalizedField(name = "reason")
    val reason: String,
        val reasonLocalized: LocalizedString? = null,
        val cancelRecurringBooking: Boolean? = null
) : Localizable
