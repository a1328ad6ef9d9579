/*
 * Posts the server's error message to the pre-booking error, falling back to the exception's own
 * message.
 */
package com.cymevo.retail.home.beauty.appointment.viewmodel

import com.cymevo.retail.utils.ApiError

internal fun AppointmentViewModel.handlePreBookingSummaryError(e: ApiError) {
    if (e.errorResponse.message != null) _preBookingError.value = e.errorResponse.message
    else {
        _preBookingError.value = e.message
    }
}
