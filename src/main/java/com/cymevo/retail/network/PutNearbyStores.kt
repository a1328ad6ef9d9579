/*
 * Clears the cached nearby store listings, then inserts the given list and returns the insert
 * results.
 */
package com.cymevo.retail.network

import com.cymevo.retail.App
import com.cymevo.retail.model.response.StoreListing

suspend fun putNearbyStores(stores: List<StoreListing>): List<Long> {
    App.buyNGoDatabase.storeListingDao().clearTable()
    return App.buyNGoDatabase.storeListingDao().insert(stores)
}
