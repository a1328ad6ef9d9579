/*
 * Stores a pre-booking summary; a confirm action pulses the booking-navigation flag, otherwise the
 * summary's slots are loaded and the first slot's date is selected.
 */
package com.cymevo.retail.home.beauty.appointment.viewmodel

import com.cymevo.retail.home.beauty.model.PreBookingSummary
import org.threeten.bp.LocalDate

internal fun AppointmentViewModel.applyPreBookingSummary(
    summary: PreBookingSummary,
    fromConfirmAction: Boolean
) {
    _preBookingSummary.value = summary
    if (fromConfirmAction) {
        // Setting true then false gives observers one pulse and leaves the flag false.
        _gotToBooking.value = true
        _gotToBooking.value = false
    } else {
        _gotToBooking.value = false
        slots = summary.timeSlots
        _timeSlots.value = transformTimeslots(slots)
        if (_timeSlots.value?.isNotEmpty() == true) {
            val date = slots.first().date
            // Only the first date ever seen is kept.
            if (firstDateReturnedByBackend == null) firstDateReturnedByBackend = date
            _selectedDate.value = LocalDate.parse(date)
            updateDatesList(LocalDate.parse(date))
            fetchSavedTimeSlot()
        }
    }
}
