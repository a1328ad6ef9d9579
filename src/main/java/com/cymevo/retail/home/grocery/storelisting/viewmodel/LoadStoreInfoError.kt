/*
 * On an API error while loading store info, switches to the main dispatcher and sets store
 * navigation to StoreNotLoaded.
 */
package com.cymevo.retail.home.grocery.storelisting.viewmodel

import com.cymevo.retail.utils.ApiError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun StoreLandingGraphViewModel.handleLoadStoreInfoError(e: ApiError) {
    withContext(Dispatchers.Main) { storeNavigation.value = StoreLandingGraphViewModel.StoreNavigation.StoreNotLoaded }
}
