/*
 * Builds a short message about the store's next opening or closing. It scans a Schedule from today
 * up to six days ahead, using the isClosed, openOn and closeOn helpers on WorkDay?.
 */
@file:JvmName("ScheduleKt")

package com.cymevo.retail.model

import android.content.Context
import com.cymevo.retail.R
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.TextStyle
import java.util.HashMap
import java.util.Locale

fun Schedule.getNearestStoreOpening(context: Context): String? {
    // The map is keyed by DayOfWeek ordinal (MONDAY 0 to SUNDAY 6), so the lookup by day.ordinal
    // finds the matching field whatever the insertion order.
    val dayOfWeekSchedule = HashMap<Int, WorkDay?>().apply {
        put(DayOfWeek.SUNDAY.ordinal, sunday)
        put(DayOfWeek.MONDAY.ordinal, monday)
        put(DayOfWeek.TUESDAY.ordinal, tuesday)
        put(DayOfWeek.WEDNESDAY.ordinal, wednesday)
        put(DayOfWeek.THURSDAY.ordinal, thursday)
        put(DayOfWeek.FRIDAY.ordinal, friday)
        put(DayOfWeek.SATURDAY.ordinal, saturday)
    }

    var currentDateTime = LocalDateTime.now()

    // Only i = 0..6 are checked. If today is the only open day and its hours have ended, the
    // result is null.
    for (i in 0 until 7) {
        val day = currentDateTime.dayOfWeek

        val daySchedule = dayOfWeekSchedule[day.ordinal]

        val dayString = day.getDisplayName(TextStyle.SHORT, Locale.getDefault())

        if (!daySchedule.isClosed()) {
            // The first open day after today wins. For example, if Friday's hours are over and
            // Saturday is open, the result is the opens_on text with the short name of Saturday.
            if (i != 0) return context.getString(R.string.opens_on, dayString, daySchedule.openOn())

            val time = LocalTime.now()

            // Times are parsed with "H:mm", so both "9:00" and "18:30" work. With hours from 9:00
            // to 18:00 and a current time of 20:00, neither check matches, and the loop moves on
            // to the next day.
            if (time.isBefore(LocalTime.parse(daySchedule?.workTime?.from, DateTimeFormatter.ofPattern("H:mm"))))
                return context.getString(R.string.opens_today, daySchedule.openOn())
            if (!LocalTime.now().isAfter(LocalTime.parse(daySchedule?.workTime?.to, DateTimeFormatter.ofPattern("H:mm"))))
                return context.getString(R.string.closes_at, daySchedule.closeOn())
        }
        currentDateTime = currentDateTime.plusDays(1)
    }
    return null
}
