package com.cymevo.retail.home.beauty.venue_details.viewModels

/**
 * Void? carries no payload, so the argument is always null here.
 */
suspend fun VenueDetailViewModel.onSaloonCheckInSuccess(it: Void?) {
    // Nothing to do when the check-in call succeeds.
}
