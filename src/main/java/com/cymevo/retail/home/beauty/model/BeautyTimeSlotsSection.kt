/*
 * Groups selectable time slots into a morning, afternoon or evening section. Because the hierarchy
 * is sealed, a when over the section type is exhaustive without an else branch, as the copy
 * extension relies on.
 */
package com.cymevo.retail.home.beauty.model

sealed class BeautyTimeSlotsSection(val timeslots: List<Selectable<BeautyTimeSlot>>) {
    class Morning(timeslots: List<Selectable<BeautyTimeSlot>>) : BeautyTimeSlotsSection(timeslots)
    class Afternoon(timeslots: List<Selectable<BeautyTimeSlot>>) : BeautyTimeSlotsSection(timeslots)
    class Evening(timeslots: List<Selectable<BeautyTimeSlot>>) : BeautyTimeSlotsSection(timeslots)
}
