/*
 * Lists the three modes an appointment selection can be in.
 */
package com.cymevo.retail.home.beauty.model

enum class SelectedAppointmentMode {
     DEFAULT,
     RESCHEDULE,
     CONTINUE_BOOKING
}
