/*
 * Unselects all places, marks this place selected and keeps any user input already stored under
 * its id.
 */
package com.cymevo.retail.network

import com.cymevo.retail.App
import com.cymevo.retail.model.Place

suspend fun putSelectedPlace(place: Place) {
    DataProvider.unselectAllPlaces()
    place.isSelected = true
    place.userInput = App.buyNGoDatabase.placeDao().getPlace(place.id)?.userInput
    App.buyNGoDatabase.placeDao().addPlace(place)
}
