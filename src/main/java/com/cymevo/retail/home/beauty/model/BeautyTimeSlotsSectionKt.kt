/*
 * Gives the sealed section a data-class-like copy. It rebuilds the same subclass around a new slot
 * list, defaulting to the current list, so copying a Morning section yields a Morning section.
 */
@file:JvmName("BeautyTimeSlotsSectionKt")

package com.cymevo.retail.home.beauty.model

fun BeautyTimeSlotsSection.copy(
    timeslots: List<Selectable<BeautyTimeSlot>> = this.timeslots,
): BeautyTimeSlotsSection = when (this) {
    is BeautyTimeSlotsSection.Morning -> BeautyTimeSlotsSection.Morning(timeslots = timeslots)
    is BeautyTimeSlotsSection.Afternoon -> BeautyTimeSlotsSection.Afternoon(timeslots = timeslots)
    is BeautyTimeSlotsSection.Evening -> BeautyTimeSlotsSection.Evening(timeslots = timeslots)
}
