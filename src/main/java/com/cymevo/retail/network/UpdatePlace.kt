/*
 * Saves one place through the place DAO's addPlace call.
 */
package com.cymevo.retail.network

import com.cymevo.retail.App
import com.cymevo.retail.model.Place

internal suspend fun updatePlace(place: Place): Unit = App.buyNGoDatabase.placeDao().addPlace(place)
