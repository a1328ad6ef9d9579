/*
 * Routes time-slot failures into the pre-booking error, preferring the server message over the
 * exception message.
 */
package com.cymevo.retail.home.beauty.appointment.viewmodel

import com.cymevo.retail.utils.ApiError

private fun AppointmentViewModel.handleTimeSlotsError(e: ApiError) {
    if (e.errorResponse.message != null) {
        _preBookingError.value = e.errorResponse.message
    } else {
        _preBookingError.value = e.message
    }
}
