/*
 * Defines the two sides of the location search screen. The presenter takes queries, IP lookups,
 * and place actions such as saving, setting, deleting, and loading history. The view receives
 * autocomplete predictions, history places, and the current place to show, or is told to move on
 * with a chosen place.
 */
package com.cymevo.retail.startup.location_selection

import com.cymevo.retail.architecture.BaseContract
import com.cymevo.retail.model.Place
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.net.PlacesClient

interface LocationSearchFragmentContract {
    interface View : BaseContract.View {
        /**
         * updatePlace defaults to false, so callers that pass only a place do not ask for an
         * update.
         */
        fun switchToMainActivity(place: Place?, updatePlace: Boolean = false)

        fun populateLocations(places: List<AutocompletePrediction>)

        fun populateHistoryPlaces(places: List<Place>)

        fun populateCurrentPlace(place: Place?)
    }

    interface Presenter : BaseContract.Presenter<View> {
        fun getIpInfo()

        fun setPlaceDetectionClient(locationClient: PlacesClient)

        fun saveCurrentLocation()

        fun setCurrentPlace(place: Place)

        fun getAutoComplete(query: String)

        fun savePlace(place: Place)

        /**
         * This overload takes an autocomplete prediction rather than an already resolved Place.
         */
        fun savePlace(suggested: AutocompletePrediction)

        fun setPlace(place: Place?)

        fun getPlacesHistory()

        fun deletePlaces(places: List<Place>)

        fun skipLocationSelection()
    }
}
