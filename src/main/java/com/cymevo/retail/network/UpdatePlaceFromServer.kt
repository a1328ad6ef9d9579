/*
 * Passes one place to the place DAO's addPlaceFromServer method.
 */
package com.cymevo.retail.network

import com.cymevo.retail.App
import com.cymevo.retail.model.Place

internal suspend fun updatePlaceFromServer(place: Place): Unit =
    App.buyNGoDatabase.placeDao().addPlaceFromServer(place)
