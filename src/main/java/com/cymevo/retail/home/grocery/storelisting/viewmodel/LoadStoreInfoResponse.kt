package com.cymevo.retail.home.grocery.storelisting.viewmodel

import com.cymevo.retail.model.response.AvailableStoreResponse
import com.cymevo.retail.model.response.toOnlineShoppingStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun StoreLandingGraphViewModel.loadStoreInfoResponse(response: AvailableStoreResponse) {
    // Overwriting any information so far with most up to date information
    store = response.toOnlineShoppingStore

    // Runs after store is reassigned, so the fresh store is checked in, and finishes before
    // observers receive it.
    withContext(Dispatchers.IO) {
        // Checking in to store
        loadStoreInfoCheckIn()
    }

    // Updating liveData value
    _storeLiveData.postValue(store)
}
