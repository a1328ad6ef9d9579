/*
 * Formats a booking price for display, negating it first for cancelled bookings, then rounding and
 * number-formatting it.
 */
package com.cymevo.retail.mybookings

import com.cymevo.retail.utils.formatNumber
import com.cymevo.retail.utils.roundMathHalf
import java.math.BigDecimal

fun getFormattedPrice(price: Double, isCancelled: Boolean = false): String {
    return roundMathHalf(BigDecimal.valueOf(if (isCancelled) price.unaryMinus() else price)).formatNumber()
}
