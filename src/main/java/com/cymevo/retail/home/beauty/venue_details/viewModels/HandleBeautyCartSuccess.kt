/*
 * Reacts to a successful beauty cart sync by pulsing go-back or next-screen with true, then
 * resetting the flag to null.
 */
package com.cymevo.retail.home.beauty.venue_details.viewModels

import com.cymevo.retail.home.beauty.model.request.BeautyAddToCartResponse

suspend fun handleBeautyCartSuccess(
    goBack: Boolean,
    viewModel: VenueDetailViewModel,
    response: BeautyAddToCartResponse?
) {
    // The branches match the error handler, except that next-screen gets true here instead of
    // false.
    if (goBack) {
        viewModel._goBack.value = true
        viewModel._goBack.value = null
    } else {
        viewModel._goToNextScreen.value = true
        viewModel._goToNextScreen.value = null
    }
}
