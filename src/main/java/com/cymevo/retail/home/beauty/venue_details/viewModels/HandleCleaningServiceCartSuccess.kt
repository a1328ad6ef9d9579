/*
 * Reacts to a successful cleaning cart sync by pulsing next-screen or appointment, then reloading
 * the cart object and the selected saloon's cart items.
 */
package com.cymevo.retail.home.beauty.venue_details.viewModels

import com.cymevo.retail.home.beauty.model.request.BeautyAddToCartResponse

suspend fun handleCleaningServiceCartSuccess(
    isClearingCart: Boolean,
    viewModel: VenueDetailViewModel,
    scheduleMultipleTimesAWeek: List<Int>,
    locationId: Long,
    response: BeautyAddToCartResponse?
) {
    if (isClearingCart)
    {
        viewModel._goToNextScreen.value = true
        viewModel._goToNextScreen.value = null
    } else
    {
        // The days are stored only when the cart is not being cleared, and only if a saloon is
        // selected.
        viewModel.selectedSaloon?.selectedDays = scheduleMultipleTimesAWeek
        viewModel._goTAppointmentScreen.value = true
        viewModel._goTAppointmentScreen.value = null
    }
    viewModel.getCartObject()
    viewModel.selectedSaloon?.let {
        viewModel.getCartItems(locationId, it.assortmentId)
    }
}
