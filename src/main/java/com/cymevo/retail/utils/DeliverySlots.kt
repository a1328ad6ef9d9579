/*
 * Holds today's and tomorrow's delivery slots and checks whether both lists are empty.
 */
package com.cymevo.retail.utils

data class DeliverySlots(
    val todaySlots: List<DayTimeSlot>,
    val tomorrowSlots: List<DayTimeSlot>,
)

fun DeliverySlots.isEmpty() = todaySlots.isEmpty() && tomorrowSlots.isEmpty()
