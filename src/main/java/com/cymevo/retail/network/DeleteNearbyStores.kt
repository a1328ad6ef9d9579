/*
 * Clears the stored store listing table in the app database.
 */
package com.cymevo.retail.network

import com.cymevo.retail.App

internal suspend fun deleteNearbyStores() {
    App.buyNGoDatabase.storeListingDao().clearTable()
}
