/*
 * Reacts to a failed beauty cart sync: it pulses go-back with true, or next-screen with false,
 * then resets the flag to null.
 */
package com.cymevo.retail.home.beauty.venue_details.viewModels

import com.cymevo.retail.utils.ApiError

suspend fun handleBeautyCartError(
    goBack: Boolean,
    viewModel: VenueDetailViewModel,
    error: ApiError?
) {
    if (goBack) {
        viewModel._goBack.value = true
        viewModel._goBack.value = null
    } else {
        viewModel._goToNextScreen.value = false
        viewModel._goToNextScreen.value = null
    }
}
