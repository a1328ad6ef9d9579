/*
 * Records on the view model that the venue check-in has happened.
 */
package com.cymevo.retail.home.beauty.venue_details.viewModels

suspend fun VenueDetailViewModel.markCheckedIn() {
    isCheckedIn = true
}
