/*
 * Sends a reschedule request for the currently selected slot and reports the outcome through the
 * view model's observable state.
 */
package com.cymevo.retail.home.beauty.appointment.viewmodel

import com.cymevo.retail.home.beauty.model.request.RescheduleRequest
import com.cymevo.retail.home.beauty.model.request.TimeSlot
import com.cymevo.retail.home.beauty.network.BeautyDataProvider
import com.cymevo.retail.model.response.ChannelInfo
import com.cymevo.retail.mybookings.beauty.models.toBeautyBooking
import com.cymevo.retail.utils.checkResultSusp

private suspend fun AppointmentViewModel.rescheduleBooking(
    channelId: Long?,
    bookingId: Long,
    polygonId: String?,
    isRecurreance: Boolean
) {
    // Only the cleaning-service channel carries the recurring-booking flag; other channels send
    // the request without it.
    val request = if (channelId == ChannelInfo.CLEANING_SERVICE){
        RescheduleRequest(bookingId = bookingId, timeSlot = TimeSlot(date = selectedTimeSlot?.date, slot = selectedTimeSlot?.slot?.toString()), polygonId = polygonId, rescheduleRecurringBooking = isRecurreance)
    }
    else{
        RescheduleRequest(bookingId = bookingId, timeSlot = TimeSlot(date = selectedTimeSlot?.date, slot = selectedTimeSlot?.slot?.toString()), polygonId = polygonId)
    }
    BeautyDataProvider.reschedule(request).checkResultSusp({
        // Posting then clearing means observers see the converted booking once and the value ends
        // null.
        _beautyOrders.value = it.toBeautyBooking()
        _beautyOrders.value = null
    }, {
        // The nested error message is used only when the top-level one is null; if both are null,
        // no error is posted.
        if (it.errorResponse.message == null) {
            it.errorResponse.error?.message?.let {
                _preBookingError.value = it
            }
        } else {
            _preBookingError.value = it.errorResponse.message
        }
    })
}
