/*
 * Reacts to a failed cleaning cart sync. When clearing the cart it still pulses next-screen with
 * true; otherwise it pulses appointment with false.
 */
package com.cymevo.retail.home.beauty.venue_details.viewModels

import com.cymevo.retail.utils.ApiError

suspend fun handleCleaningServiceCartError(
    isClearingCart: Boolean,
    viewModel: VenueDetailViewModel,
    error: ApiError?
) {
   if( isClearingCart)
   {
       viewModel._goToNextScreen.value = true
       viewModel._goToNextScreen.value = null
   } else
   {
       viewModel._goTAppointmentScreen.value = false
       viewModel._goTAppointmentScreen.value = null
   }
}
