/*
 * Runs the local-db loader first, then overwrites its held value with the given flag.
 */
package com.cymevo.retail.home.beauty.venue_details.viewModels

suspend fun VenueDetailViewModel.setSwanExclusive(enabled: Boolean) {
    getSwanExclusiveFromLocalDb()
    this._swanExclusiveFromLocalDb.value = enabled
}
