/*
 * Formats a nullable WorkDay's working hours for display in 12-hour form.
 */
@file:JvmName("WorkDayKt")

package com.cymevo.retail.model

import android.content.Context
import com.cymevo.retail.R
import com.cymevo.retail.utils.getConvert24To12

/**
 * A missing day or bound gives the text "null".
 */
fun WorkDay?.openOn() = this?.workTime?.from?.getConvert24To12().toString()

/**
 * Closed when either bound is null or empty, and also for a null day.
 */
fun WorkDay?.isClosed() = this?.workTime?.from.isNullOrEmpty() || this?.workTime?.to.isNullOrEmpty()
fun WorkDay?.closeOn() = this?.workTime?.to?.getConvert24To12().toString()

fun WorkDay?.workHours(context: Context) = if (isClosed()) context.getString(R.string.closed) else {
    val from = this?.workTime?.from?.getConvert24To12()
    val to = this?.workTime?.to?.getConvert24To12()
    "$from - $to"
}
