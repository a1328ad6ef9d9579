package com.cymevo.retail.network

import com.cymevo.retail.App
import com.cymevo.retail.model.response.StoreListing

/**
 * Retrieves stores from the local database filtered by the given list of IDs.
 *
 * @param ids the list of store IDs to fetch
 * @return the list of stores matching the given IDs
 */
suspend fun getNearbyStoresById(ids: List<Int>): List<StoreListing> {
    // IDs with no cached store are simply absent from the result. No request is made for them.
    return App.buyNGoDatabase.storeListingDao().getStoresByIds(ids)
}
