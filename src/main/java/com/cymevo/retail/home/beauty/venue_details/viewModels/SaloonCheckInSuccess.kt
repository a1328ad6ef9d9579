package com.cymevo.retail.home.beauty.venue_details.viewModels

/**
 * Void? carries no payload, so the argument is always null here.
 */
suspend fun VenueDetailViewModel.onSaloonCheckInSuccess(response: Void?) {
    // Nothing to do when the check-in call succeeds.
}
