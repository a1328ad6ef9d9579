/*
 * Defines the view/presenter pair for picking a location. The presenter is handed a Places
 * PlacesClient, then serves autocomplete by token, IP info, the current place and the place
 * history. It saves a place from either an AutocompletePrediction or an app Place, or skips the
 * selection. The view shows predictions, the current place and history, and switches to the main
 * screen.
 */
package com.cymevo.retail.general.contracts

import com.cymevo.retail.architecture.BaseContract
import com.cymevo.retail.model.Place
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.net.PlacesClient

interface LocationSelectionActivityContract {

    interface View : BaseContract.View {
        fun switchToMainActivity(locationSelectionOn: Boolean = false)

        fun populateLocations(places: List<AutocompletePrediction>)

        fun populateCurrentPlace(place: Place)

        fun populateHistoryPlaces(places: List<Place>)

    }

    interface Presenter : BaseContract.Presenter<LocationSelectionActivityContract.View> {
        fun setPlaceDetectionClient(placesClient: PlacesClient)

        fun saveCurrentLocation()

        fun getIpInfo()

        fun getAutoComplete(token: String)

        fun savePlace(place: AutocompletePrediction)

        fun savePlace(place: Place)

        fun skipLocationSelection()

        fun setPlace(place: Place)

        fun getPlacesHistory()

        fun setCurrentPlace()


    }

}
