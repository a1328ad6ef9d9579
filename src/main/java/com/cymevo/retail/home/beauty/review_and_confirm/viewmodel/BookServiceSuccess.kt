/*
 * Handles a successful booking by ending loading, publishing the network result converted to a
 * booking, and then clearing the table.
 */
package com.cymevo.retail.home.beauty.review_and_confirm.viewmodel

import com.cymevo.retail.mybookings.beauty.models.BeautyBookingNetworkDao
import com.cymevo.retail.mybookings.beauty.models.toBeautyBooking

private suspend fun ReviewAndConfirmViewModel.bookServiceSuccess(dao: BeautyBookingNetworkDao) {
    _loading.postValue(false)
    _serviceBooked.postValue(dao.toBeautyBooking())
    clearTable()
}
