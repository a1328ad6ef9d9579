/*
 * Deletes the given places from the app's local database.
 */
package com.cymevo.retail.network

import com.cymevo.retail.App
import com.cymevo.retail.model.Place

internal suspend fun deletePlaces(places: List<Place>) {
    App.buyNGoDatabase.placeDao().delete(places)
}
