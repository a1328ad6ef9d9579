/*
 * Formats a possibly null work day for display through convert24To12. isClosed is true when the
 * day or either time is null or empty, and workHours then shows the closed string resource.
 * Otherwise workHours joins both converted times with " - ".
 */
@file:JvmName("BeautyWorkDayKt")

package com.cymevo.retail.home.beauty.model

import android.content.Context

import com.cymevo.retail.R
import com.cymevo.retail.utils.convert24To12

/**
 * When the day or its end time is null, the safe call yields null, and toString() on that null
 * returns the text "null".
 */
fun BeautyWorkDay?.closeOn() = this?.endTime?.convert24To12.toString()

fun BeautyWorkDay?.openOn() = this?.startTime?.convert24To12.toString()

fun BeautyWorkDay?.isClosed() = this?.startTime.isNullOrEmpty() || this?.endTime.isNullOrEmpty()

fun BeautyWorkDay?.workHours(context: Context): String {
    return if (this.isClosed()) {
        context.getString(R.string.closed)
    } else {
        this?.startTime?.convert24To12 + " - " + this?.endTime?.convert24To12
    }
}
