package com.cymevo.retail.network

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

/**
 * Check all the baskets for changes and sync each basket if needed.
 * */
suspend fun CoroutineScope.checkIfAllBasketsHaveBeenUpdatedAndSyncIfNeeded(): List<Deferred<Unit>> {
    val storeIds = OnlineShoppingCartsManager.getAllBasketStores()
    // Each store runs in its own async child of the receiver scope. The Deferreds are returned
    // unawaited, and no stores yields an empty list.
    return storeIds.map { vendorId ->
        async {
            checkBasketUpdatedAndSyncIfNeeded(vendorId)
        }
    }
}
