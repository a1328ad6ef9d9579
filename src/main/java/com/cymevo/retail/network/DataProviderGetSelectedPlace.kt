package com.cymevo.retail.network

import com.cymevo.retail.App
import com.cymevo.retail.model.Place

/**
 * Returns the saved [Place] that is marked as selected.
 *
 * @return The selected place.
 */
suspend fun getSelectedPlace(): Place? {
    // Passes true to match the selected flag. The result is null when no place is marked.
    return App.buyNGoDatabase.placeDao().getSelectedPlace(true)
}
