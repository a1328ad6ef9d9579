/*
 * Supplies the navigation actions that leave the location search screen: open the map with an
 * optional place and update flag, close the flow, or reopen search with a query. openMap builds
 * its own NavDirections, while the other two delegate to graph-wide actions. The private
 * constructor leaves only the companion functions usable.
 */
package com.cymevo.retail.startup.location_selection

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.cymevo.retail.LocationSelectionGraphDirections
import com.cymevo.retail.R
import com.cymevo.retail.model.Place

import java.io.Serializable

class LocationSearchFragmentDirections private constructor() {
    private data class OpenMap(
            val place: Place? = null,
            val updatePlace: Boolean = false
    ) : NavDirections {
        /**
         * This is the action id the nav controller looks up in the graph when navigating.
         */
        override val actionId: Int = R.id.open_map

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Place is stored as Parcelable when it implements that, otherwise as
                // Serializable. If it is neither, no "place" key is written and only updatePlace
                // is sent.
                if (Parcelable::class.java.isAssignableFrom(Place::class.java)) {
                    result.putParcelable("place", this.place as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Place::class.java))
                {
                    result.putSerializable("place", this.place as Serializable?)
                }
                // updatePlace is always written, as false unless the caller set it.
                result.putBoolean("updatePlace", this.updatePlace)
                return result
            }
    }

    companion object {
        fun openMap(place: Place? = null, updatePlace: Boolean = false): NavDirections =
                OpenMap(place, updatePlace)

        /**
         * Closing the flow reuses the graph-level action with the same place and update flag that
         * openMap takes.
         */
        fun closeFlow(place: Place? = null, updatePlace: Boolean = false):
                NavDirections =
                LocationSelectionGraphDirections.closeFlow(place, updatePlace)

        fun openLocationSearch(searchQuery: String? = null): NavDirections
                = LocationSelectionGraphDirections.openLocationSearch(searchQuery)
    }
}
