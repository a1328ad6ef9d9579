/*
 * Turns the network form of a slot into a BeautyTimeSlot by parsing its slot text with
 * LocalTime.parse, so "14:30" becomes 14:30. The other fields copy across unchanged.
 */
@file:JvmName("BeautyTimeSlotKt")

package com.cymevo.retail.home.beauty.model

import org.threeten.bp.LocalTime

fun BeautyTimeSlotNetWorkDao.toBeautyTimeSlot(): BeautyTimeSlot {
    fun stringToLocalTime(time: String): LocalTime {
        return LocalTime.parse(time)
    }

    return BeautyTimeSlot(stringToLocalTime(slot), date,availability,savedOnDiscounts)
}
