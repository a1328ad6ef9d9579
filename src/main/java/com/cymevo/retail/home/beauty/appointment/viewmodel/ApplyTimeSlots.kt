/*
 * Loads new time slots and, when any exist, selects the first slot's date, which must be ISO
 * yyyy-MM-dd text or parsing throws.
 */
package com.cymevo.retail.home.beauty.appointment.viewmodel

import com.cymevo.retail.home.beauty.model.BeautyTimeSlot
import org.threeten.bp.LocalDate

internal fun AppointmentViewModel.applyTimeSlots(list: List<BeautyTimeSlot>) {
    _timeSlots.value = transformTimeslots(list)
    if (_timeSlots.value?.isNotEmpty() == true) {
        val date = list.first().date
        if (firstDateReturnedByBackend == null) firstDateReturnedByBackend = date
        _selectedDate.value = LocalDate.parse(date)
        updateDatesList(LocalDate.parse(date))
    }
}
