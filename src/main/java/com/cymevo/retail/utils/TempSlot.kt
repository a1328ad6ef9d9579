/*
 * Holds a time slot's start and end, with optional service fee and slot id.
 */
package com.cymevo.retail.utils

import java.math.BigDecimal

data class TempSlot(
    val timeFrom: String?,
    val timeTo: String?,
    val serviceFee: BigDecimal? = null,
    val timeSlotId: String? = null,
)
