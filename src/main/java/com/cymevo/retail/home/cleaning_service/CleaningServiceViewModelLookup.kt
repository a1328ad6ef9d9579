/*
 * Gets the CleaningServiceViewModel from Koin, owned by the host activity, so fragments of that
 * activity share one instance.
 */
package com.cymevo.retail.home.cleaning_service

import com.cymevo.retail.home.cleaning_service.viewmodel.CleaningServiceViewModel

import org.koin.androidx.viewmodel.ext.android.getViewModel

fun CleaningServiceFragment.cleaningServiceViewModel(): CleaningServiceViewModel = getViewModel(
    qualifier = null,
    clazz = CleaningServiceViewModel::class,
    owner = { ownerOfCleaningService() },
    parameters = null
)
