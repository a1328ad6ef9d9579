/*
 * Lets this screen open location search or close the flow by forwarding to the graph-level
 * directions, with the same defaults.
 */
package com.cymevo.retail.startup.location_selection

import androidx.navigation.NavDirections
import com.cymevo.retail.LocationSelectionGraphDirections
import com.cymevo.retail.model.Place

/**
 * The private constructor blocks instances, so only the companion functions are used.
 */
class MapsFragmentDirections private constructor() {
  companion object {
    fun openLocationSearch(address: String? = null): NavDirections =
        LocationSelectionGraphDirections.openLocationSearch(address)

    fun closeFlow(place: Place? = null, updatePlace: Boolean = false): NavDirections =
        LocationSelectionGraphDirections.closeFlow(place, updatePlace)
  }
}
