/*
 * Runs selectSlot with no further work of its own.
 */
package com.cymevo.retail.home.beauty.appointment.viewmodel

private fun AppointmentViewModel.selectSlotAfterFetch() {
    selectSlot()
}
