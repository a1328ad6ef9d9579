/*
 * Asks to move booking bookingId to timeSlot; the other two fields may be null.
 */
package com.cymevo.retail.home.beauty.model.request

data class RescheduleRequest(
    val bookingId: Long,
    val timeSlot: TimeSlot,
    val polygonId: String?,
    val rescheduleRecurringBooking : Boolean ?= null
)
