/*
 * Small number helpers: parity, English ordinal suffixes, rounding, and locale-aware formatting
 * through the default NumberFormat.
 */
package com.cymevo.retail.utils

import java.math.BigDecimal
import java.text.NumberFormat
import kotlin.math.roundToInt

fun Int.isOdd(): Boolean = this % 2 != 0

/**
 * Endings 11, 12 and 13 are checked on the last two digits before the last-digit table, so 112
 * gives "112th" and 23 gives "23rd".
 */
fun Int.ordinal(): String {
    val suffixes = arrayOf("th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th")
    return when (this % 100) {
        11, 12, 13 -> "${this}th"
        else       -> "$this${suffixes[this % 10]}"
    }
}

/**
 * The nearest whole number, halves rounded up, e.g. 523.5 gives 524.
 */
fun Double.rounded(): Int = roundToInt()

/**
 * Uses the default locale, so grouping and decimal marks follow device settings.
 */
fun Int.getFormat(): String =
    NumberFormat.getInstance().format(this)

fun Double.getFormat(): String =
    NumberFormat.getInstance().format(this)

fun BigDecimal.getFormat(): String =
    NumberFormat.getInstance().format(this)

/**
 * Treats the receiver as the format pattern, with true as its only argument.
 */
fun String.getFormat(): String =
    String.format(this, true)
