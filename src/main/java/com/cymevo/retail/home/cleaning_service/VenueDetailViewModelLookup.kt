/*
 * Gets the activity-owned VenueDetailViewModel from Koin, so this fragment sees the same instance
 * as the activity's other screens.
 */
package com.cymevo.retail.home.cleaning_service

import com.cymevo.retail.home.beauty.venue_details.viewModels.VenueDetailViewModel

import org.koin.androidx.viewmodel.ext.android.getViewModel

fun CleaningServiceFragment.venueDetailViewModel(): VenueDetailViewModel = getViewModel(
    qualifier = null,
    clazz = VenueDetailViewModel::class,
    owner = { ownerOfVenueDetail() },
    parameters = null
)
