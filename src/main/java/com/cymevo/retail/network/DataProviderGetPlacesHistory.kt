package com.cymevo.retail.network

import com.cymevo.retail.App
import com.cymevo.retail.model.Place

/**
 * Returns all the saved [Place] objects from the Room database.
 *
 * @return The saved places.
 */
suspend fun getPlacesHistory(): List<Place> {
    // Returns every saved place, whether or not it is selected.
    return App.buyNGoDatabase.placeDao().getAllPlaces()
}
