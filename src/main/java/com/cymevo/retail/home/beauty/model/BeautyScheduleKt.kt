/*
 * Derives display text and day lists from a BeautySchedule. getNearestStoreOpening maps each
 * DayOfWeek ordinal to its work day and walks forward from today. It returns a string resource
 * filled with the day's short name and the openOn or closeOn helpers. getNonWorkingDays reads the
 * same seven fields directly.
 */
@file:JvmName("BeautyScheduleKt")

package com.cymevo.retail.home.beauty.model

import android.content.Context
import com.cymevo.retail.R
import java.util.Locale
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.TextStyle

fun BeautySchedule.getNearestStoreOpening(context: Context): String? {

    // The map is keyed by ordinal so that the dayOfWeek of each date can be looked up; insertion
    // order plays no part.
    val items = HashMap<Int, BeautyWorkDay?>()
    items[DayOfWeek.SUNDAY.ordinal] = sunday
    items[DayOfWeek.MONDAY.ordinal] = monday
    items[DayOfWeek.TUESDAY.ordinal] = tuesday
    items[DayOfWeek.WEDNESDAY.ordinal] = wednesday
    items[DayOfWeek.THURSDAY.ordinal] = thursday
    items[DayOfWeek.FRIDAY.ordinal] = friday
    items[DayOfWeek.SATURDAY.ordinal] = saturday

    val now = LocalDateTime.now()
    // Looks at today and the following six days for the next opening
    for (index in 0..6L) {
        val date = now.plusDays(index)
        val day = date.dayOfWeek
        val item = items[day.ordinal]
        val dayText = day.getDisplayName(TextStyle.SHORT, Locale.getDefault())
        // Only days for which isClosed() is false produce a message. A later day gives opens_on.
        // Today gives opens_today before its start and closes_at until its end; after its end it
        // gives nothing, and the loop moves on.
        if (item.isClosed().not()) {
            if (index != 0L) return context.getString(R.string.opens_on, dayText, item.openOn())
            else {
                // startTime and endTime must match H:mm, such as 9:30 or 18:00. For example, at
                // 20:00 with today's hours of 9:00 to 18:00, both checks fail and the next open
                // day is reported.
                val isBefore = LocalTime.now().isBefore(LocalTime.parse(item?.startTime, DateTimeFormatter.ofPattern("H:mm")))
                if (isBefore) return context.getString(R.string.opens_today, item.openOn())
                else {
                    val isAfter = LocalTime.now().isAfter(LocalTime.parse(item?.endTime, DateTimeFormatter.ofPattern("H:mm")))
                    if (isAfter.not()) return context.getString(R.string.closes_at, item.closeOn())
                }
            }

        }

    }


    // Reached when none of the seven days produces a message.
    return null
}

fun BeautySchedule.getNonWorkingDays(): List<DayOfWeek> {
    val result = ArrayList<DayOfWeek>()

    // A day without both start and end time counts as non-working
    if (sunday?.startTime.isNullOrEmpty() && sunday?.endTime.isNullOrEmpty()) result.add(DayOfWeek.SUNDAY)
    // A null day also counts, because the safe call yields null. A day with only one of its two
    // times set is not counted.
    if (monday?.startTime.isNullOrEmpty() && monday?.endTime.isNullOrEmpty()) result.add(DayOfWeek.MONDAY)
    if (tuesday?.startTime.isNullOrEmpty() && tuesday?.endTime.isNullOrEmpty()) result.add(DayOfWeek.TUESDAY)
    if (wednesday?.startTime.isNullOrEmpty() && wednesday?.endTime.isNullOrEmpty()) result.add(DayOfWeek.WEDNESDAY)
    if (thursday?.startTime.isNullOrEmpty() && thursday?.endTime.isNullOrEmpty()) result.add(DayOfWeek.THURSDAY)
    if (friday?.startTime.isNullOrEmpty() && friday?.endTime.isNullOrEmpty()) result.add(DayOfWeek.FRIDAY)
    if (saturday?.startTime.isNullOrEmpty() && saturday?.endTime.isNullOrEmpty()) result.add(DayOfWeek.SATURDAY)

    // The list runs from Sunday first and is empty when every day has a start or end time.
    return result
}
