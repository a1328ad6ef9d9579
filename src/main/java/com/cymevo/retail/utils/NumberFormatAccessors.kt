package com.cymevo.retail.utils

import java.math.BigDecimal

/* The receiver form of formatNumber (ViewUtils.kt), for the callers using it. */

fun Float?.formatNumber(hidePoint: Boolean = false): String = formatNumber(this, hidePoint)

fun Double?.formatNumber(hidePoint: Boolean = false): String = formatNumber(this, hidePoint)

fun BigDecimal?.formatNumber(hidePoint: Boolean = false): String = formatNumber(this, hidePoint)
