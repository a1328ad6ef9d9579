/*
 * Builds a Koin owner from the host activity, and throws when the fragment is not attached.
 */
package com.cymevo.retail.home.cleaning_service

import org.koin.androidx.viewmodel.ViewModelOwner

fun CleaningServiceFragment.ownerOfCleaningService(): ViewModelOwner = ViewModelOwner.from(
    requireActivity(),
    requireActivity()
)
