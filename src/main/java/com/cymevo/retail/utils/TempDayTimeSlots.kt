/*
 * Mutable holder grouping a day number, its slots and dates.
 */
package com.cymevo.retail.utils

import org.threeten.bp.LocalDateTime

class TempDayTimeSlots(
    var day: Int,
    var slots: MutableList<TempSlot> = ArrayList(),
    var localDate: LocalDateTime,
    val date: String = ""
)
