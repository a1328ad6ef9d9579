/*
 * Suspends while the beauty booking DAO sets the swanExclusive flag for one location id.
 */
package com.cymevo.retail.home.beauty.network

import com.cymevo.retail.App

suspend fun updateSwanExclusive(locationId: Long, swanExclusive: Boolean) {
    App.buyNGoDatabase.beautyBookingDao().updateSwanExclusive(locationId, swanExclusive)
}
