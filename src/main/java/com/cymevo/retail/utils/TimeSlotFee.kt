/*
 * Pairs an optional slot capacity with an optional service fee, both defaulting to null.
 */
package com.cymevo.retail.utils

import java.math.BigDecimal

data class TimeSlotFee(
    val capacity: Int? = null,
    val serviceFee: BigDecimal? = null
)
