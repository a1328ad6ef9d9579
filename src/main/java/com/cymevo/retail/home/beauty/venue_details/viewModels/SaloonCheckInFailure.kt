/*
 * Handles a failed saloon check-in by printing the error's stack trace.
 */
package com.cymevo.retail.home.beauty.venue_details.viewModels

import com.cymevo.retail.utils.ApiError

suspend fun VenueDetailViewModel.onSaloonCheckInFailure(error: ApiError) {
    error.printStackTrace()
}
