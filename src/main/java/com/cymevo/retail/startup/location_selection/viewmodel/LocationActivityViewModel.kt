/*
 * Backs a map-based location picker by holding the device location, the chosen place and the map,
 * and by issuing camera moves for the map observer to apply. Each time the camera settles, the
 * target is reverse-geocoded and stored as a best match in selectedAddressOnMap. savePlace does
 * nothing until that match carries an address. It then either rewrites the current place or builds
 * a new one, persists it through DataProvider and reports the result on placeSavingState.
 */
package com.cymevo.retail.startup.location_selection.viewmodel

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cymevo.retail.architecture.BaseViewModel2
import com.cymevo.retail.model.Address
import com.cymevo.retail.model.Place
import com.cymevo.retail.model.geocoding.toAddress
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.utils.SingleLiveEvent
import com.cymevo.retail.utils.getUserLanguage
import com.cymevo.retail.utils.ifResultSuccessSusp
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import kotlinx.coroutines.launch

class LocationActivityViewModel: BaseViewModel2() {

    data class BestMatch(val location: LatLng?, val address: Address?)
    var initialCoordsSet = false

    fun clearAvailableStores() {
        launch {
            DataProvider.deleteOnlineAvailableSores()
        }
    }

    fun moveToCurrentLocation() {
        currentLocation.value?.let {
            // Jumps without animation to street-level zoom 17 on the last known device location,
            // and does nothing if none is known yet.
            _cameraUpdate.value = CameraAnimation(CameraUpdateFactory.newLatLngZoom(it, 17f), false)
        }
    }

    fun moveToInitialCoordinates() {
        val bounds = LatLngBounds.Builder()
        // The camera is fitted to the box spanning every point in initialCoordinates, with 20
        // pixels of padding, and the move is animated.
        initialCoordinates.forEach { bounds.include(it) }
        _cameraUpdate.value = CameraAnimation(CameraUpdateFactory.newLatLngBounds(bounds.build(), 20), true)
    }

    fun moveToPlaceCoordinates() {
        place.value?.let {
            // A missing lat or lon falls back to 0.0, so a place without coordinates centres the
            // camera on that value.
            _cameraUpdate.value = CameraAnimation(CameraUpdateFactory.newLatLngZoom(LatLng(it.lat ?: 0.0, it.lon ?: 0.0), 17f), false)
        }
    }

    /**
     * Two fixed points whose bounding box forms the default view used by moveToInitialCoordinates.
     */
    private val initialCoordinates = arrayListOf(LatLng(25.252188, 55.323692), LatLng(24.278671, 54.438103))

    private val _selectedAddressOnMap: MutableLiveData<BestMatch> = MutableLiveData()
    val selectedAddressOnMap: LiveData<BestMatch> get() = _selectedAddressOnMap

    private val _place: MutableLiveData<Place?> = MutableLiveData()
    val place: LiveData<Place?> get() = _place

    private val _currentLocation: MutableLiveData<LatLng?> = MutableLiveData()
    val currentLocation: LiveData<LatLng?> get() = _currentLocation

    private val _googleMap: MutableLiveData<GoogleMap> = MutableLiveData()
    val googleMap: LiveData<GoogleMap> get() = _googleMap

    private val _cameraUpdate: SingleLiveEvent<CameraAnimation> = SingleLiveEvent()
    val cameraUpdate: LiveData<CameraAnimation> get() = _cameraUpdate

    fun onCameraPositionUpdated(googleApiKey: String, lng: LatLng?) {
        // A null camera target is ignored, so the previous best match stays unchanged.
        if (lng == null) return
        launch {
            ifResultSuccessSusp(DataProvider.reverseGeocode(lng.latitude, lng.longitude, googleApiKey, getUserLanguage().name)) {
                // postValue is used because this runs inside a coroutine. When geocoding returns
                // no results, the match keeps the location but has a null address, which makes
                // savePlace a no-op.
                _selectedAddressOnMap.postValue(BestMatch(lng, it.results.firstOrNull()?.toAddress()))
            }
        }
    }

    var flow: LocationActivityFlow = LocationActivityFlow.BOARDING
    private val _placeSavingState: MutableLiveData<Place?> = MutableLiveData()
    val placeSavingState: LiveData<Place?> get() = _placeSavingState

    fun setCurrentPlace(place: Place?) {
        _place.value = place
    }

    fun setGoogleMap(googleMap: GoogleMap) {
        _googleMap.value = googleMap
    }

    fun onLocationUpdated(lng: LatLng?) {
        _currentLocation.value = lng
    }

    fun onLocationUpdated(location: Location?) {
        // A null Location clears the current location instead of leaving a stale value.
        _currentLocation.value = location?.let { LatLng(it.latitude, it.longitude) }
    }

    data class CameraAnimation(val request: CameraUpdate, val animate: Boolean)

    fun savePlace(markAsDefault: Boolean) {
        val address = selectedAddressOnMap.value?.address ?: return
        val fetchedPlace = place.value

        /**
         * When marked as default, the existing place object is edited directly and keeps its
         * identity. Only its address and coordinates change.
         */
        if (markAsDefault && fetchedPlace != null) {

            fetchedPlace.address = address
            fetchedPlace.lat = address.latitude
            fetchedPlace.lon = address.longitude

            launch {
                DataProvider.putSelectedPlace(fetchedPlace)
                _placeSavingState.postValue(fetchedPlace)
            }
            return
        }

        /**
         * The formatted address fills both the first field (empty if absent) and the second. The
         * third field is left null.
         */
        val place = Place(address.formattedAddress ?: "", address.formattedAddress, null, address, address.latitude, address.longitude)

        launch {
            val storedPlace = DataProvider.getSelectedPlace()

            // Already the stored place: no need to store it again
            if (storedPlace?.id == place.id){
                _placeSavingState.postValue(place)
                return@launch
            }
            // Persisted only when the id differs from the stored place, but observers are notified
            // in both branches.
            DataProvider.putSelectedPlace(place)
            _placeSavingState.postValue(place)
        }
    }
}
