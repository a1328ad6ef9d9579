package com.cymevo.retail.network

import com.cymevo.retail.App
import com.cymevo.retail.model.response.StoreListing

/**
 * Retrieves all stores from the local database.
 *
 * @return the complete list of stores stored in the Room database
 */
suspend fun getNearbyStores(): List<StoreListing> {
    // Returns every cached store. No distance or location filter is applied here.
    return App.buyNGoDatabase.storeListingDao().getAllStores()
}
