/*
 * Holds BigDecimal helpers for comparing, formatting, dividing and converting from and to Double.
 * Rounding is shared through ROUNDING_CONST (3) and HALF_UP. Each @JvmName top-level wrapper
 * forwards to its extension, so Java callers get a plain static-style entry point.
 */
package com.cymevo.retail.utils

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

private const val ROUNDING_CONST = 3

private val ROUNDING_MODE = RoundingMode.HALF_UP

/**
 * compareTo ignores scale, so 2.0 and 2.00 are equal here, although BigDecimal.equals would say
 * they differ.
 */
fun BigDecimal.isEquals(number: BigDecimal): Boolean {
    return when (this.compareTo(number)) {
        0 -> true
        else -> false
    }
}

/**
 * BigDecimal.compareTo returns exactly -1, 0 or 1, so matching on 1 and -1 covers every case.
 */
fun BigDecimal.isGreaterThan(number: BigDecimal): Boolean {
    return when (this.compareTo(number)) {
        1 -> true
        else -> false
    }
}

fun BigDecimal.isLessThan(number: BigDecimal): Boolean {
    return when (this.compareTo(number)) {
        -1 -> true
        else -> false
    }
}

@JvmName("formatNumberThreeDigitsOf")
fun formatNumberThreeDigits(value: BigDecimal) = value.formatNumberThreeDigits()

fun BigDecimal.formatNumberThreeDigits(): String {
    // The formatter uses the default locale, so 1.2345 gives "1.235", or "1,235" where the comma
    // is the decimal separator. The cast throws ClassCastException if that locale's NumberFormat
    // is not a DecimalFormat.
    val formatter: NumberFormat = NumberFormat.getInstance(Locale.getDefault())
    val num = formatter as DecimalFormat
    num.applyPattern("0.###")
    num.roundingMode = ROUNDING_MODE
    return num.format(this)
}

@JvmName("formatNumberTwoDigitsOf")
fun formatNumberTwoDigits(value: BigDecimal, forceTwoDigits: Boolean = false) = value.formatNumberTwoDigits(forceTwoDigits)

fun BigDecimal.formatNumberTwoDigits(forceTwoDigits: Boolean = false): String {
    val formatter: NumberFormat = NumberFormat.getInstance(Locale.getDefault())
    val num = formatter as DecimalFormat
    // "0.00" keeps trailing zeros (2.5 gives "2.50"); "0.##" drops them (2.5 gives "2.5").
    num.applyPattern(if (forceTwoDigits) "0.00" else "0.##")
    num.roundingMode = ROUNDING_MODE
    return num.format(this)
}

fun BigDecimal.roundedThreeDigits() = roundMathHalf(ROUNDING_CONST)

/**
 * A fixed scale makes non-terminating quotients round instead of throwing, so 1 / 3 gives 0.333. A
 * zero divisor still throws ArithmeticException.
 */
fun BigDecimal.safeDivide(
    number: BigDecimal,
    scale: Int = ROUNDING_CONST,
    roundingMode: RoundingMode = ROUNDING_MODE,
) = divide(number, scale, roundingMode)

@JvmName("getSafeBigDecimalOf")
fun getSafeBigDecimal(value: Double?, asZero: Boolean = true): BigDecimal = value.getSafeBigDecimal(asZero)

/**
 * Going through toString keeps the shortest decimal form, so 0.1 becomes 0.1 and not its long
 * binary expansion. A null value gives ZERO, or ONE when asZero is false.
 */
fun Double?.getSafeBigDecimal(asZero: Boolean = true): BigDecimal = this?.let {
    BigDecimal(it.toString())
} ?: if (asZero) BigDecimal.ZERO else BigDecimal.ONE

/**
 * A null value gives 0.0, and 1.2345 gives 1.235.
 */
fun BigDecimal?.toRounded3Double() = this?.setScale(3, RoundingMode.HALF_UP)?.toDouble() ?: 0.0

fun BigDecimal?.toRounded2Double() = this?.setScale(2, RoundingMode.HALF_UP)?.toDouble() ?: 0.0

@JvmName("toRounded3DoubleOf")
fun toRounded3Double(value: BigDecimal?) = value.toRounded3Double()

@JvmName("toRounded2DoubleOf")
fun toRounded2Double(value: BigDecimal?) = value.toRounded2Double()

@JvmName("toRounded2DoubleOfDouble")
fun toRounded2Double(value: Double) = value.toRounded2Double()

/**
 * BigDecimal(Double) takes the exact binary value, so 2.675, stored as 2.67499…, rounds to 2.67.
 */
fun Double.toRounded2Double() =
    BigDecimal(this).setScale(2, RoundingMode.HALF_UP)?.toDouble() ?: 0.0
