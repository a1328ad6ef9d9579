/*
 * Copies the given nullable flag into _swanExclusiveFromLocalDb, null included.
 */
package com.cymevo.retail.home.beauty.venue_details.viewModels

internal fun VenueDetailViewModel.setSwanExclusive(swanExclusiveFromLocalDb: Boolean?) {
    _swanExclusiveFromLocalDb.value = swanExclusiveFromLocalDb
}
