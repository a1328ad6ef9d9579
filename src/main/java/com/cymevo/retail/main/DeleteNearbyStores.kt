/*
 * Suspending top-level wrapper that delegates nearby-store deletion to
 * DataProvider.deleteNearbyStores and must be called from a coroutine.
 */
package com.cymevo.retail.main

import com.cymevo.retail.network.DataProvider

suspend fun deleteNearbyStores() {
    DataProvider.deleteNearbyStores()
}
