/*
 * Clears the selected flag on every stored place and upserts them back; an empty table writes
 * nothing.
 */
package com.cymevo.retail.network

import com.cymevo.retail.App

internal suspend fun unselectAllPlaces(): Unit = App.buyNGoDatabase.placeDao().getAllPlaces().let { places ->
    if (places.isNotEmpty()) {
        places.forEach { it.isSelected = false }
        App.buyNGoDatabase.placeDao().upsert(places)
    }
}
