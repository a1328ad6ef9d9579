/*
 * Uses the host activity as owner, so its fragments share venue-detail state.
 */
package com.cymevo.retail.home.cleaning_service

import org.koin.androidx.viewmodel.ViewModelOwner

fun CleaningServiceFragment.ownerOfVenueDetail(): ViewModelOwner =
    ViewModelOwner.from(requireActivity(), requireActivity())
