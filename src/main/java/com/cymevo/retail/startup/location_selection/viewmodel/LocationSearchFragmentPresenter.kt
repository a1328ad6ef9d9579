/*
 * Presenter for a location search screen. It turns typed text into Google Places autocomplete
 * predictions, biased toward the current place or, failing that, a position looked up from the
 * device's IP. It also loads and deletes saved place history through DataProvider, and resolves a
 * chosen prediction or place into full details before telling the view to switch to the main
 * activity. The session token and location bias are shared state, built by setupAutocomplete
 * whenever setCurrentPlace runs or an IP lookup succeeds. setPlaceDetectionClient must be called
 * before any non-empty search, and each view result is delivered on Dispatchers.Main.
 */
package com.cymevo.retail.startup.location_selection.viewmodel

import android.annotation.SuppressLint
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.cymevo.retail.App
import com.cymevo.retail.architecture.BasePresenter
import com.cymevo.retail.model.IpInfo
import com.cymevo.retail.model.Place
import com.cymevo.retail.model.geocoding.GoogleGeocodingResult
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.network.Result
import com.cymevo.retail.startup.location_selection.LocationSearchFragmentContract
import com.cymevo.retail.utils.getSafeErrorMessage
import com.cymevo.retail.utils.toBounds
import com.cymevo.retail.utils.toPlace
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.RuntimeExecutionException
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.LocationBias
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LocationSearchFragmentPresenter(private val mapsKey: String) : BasePresenter<LocationSearchFragmentContract.View>(),
    LocationSearchFragmentContract.Presenter {
    private var mCurrentPlace: Place? = null
    private var ipInfo: IpInfo? = null
    /**
     * Location bias for autocomplete requests; stays null until setupAutocomplete finds a current
     * place or IP position, and is never reset to null afterwards.
     */
    private var bounds: LocationBias? = null
    /**
     * Created once and then reused, both for autocomplete requests and, as a string, for the
     * detail fetch in getPlaceAsync, so searches and the following lookup share one session.
     */
    private var token: AutocompleteSessionToken? = null

    /**
     * Dereferenced with !! in searchPlaces, so a non-empty search before setPlaceDetectionClient
     * throws.
     */
    private var mPlaceDetectionClient: PlacesClient? = null

    /**
     * Holds the latest search so that each new query can cancel the previous one before starting.
     */
    private var autocompleteJob: Job? = null

    /**
     * Remote removal happens only when an access token exists and the place is synchronized. Each
     * removal runs in its own child coroutine, so removals run concurrently, and the local
     * deletePlaces call is made right after they are started, not after they finish.
     */
    override fun deletePlaces(places: List<Place>) {
        uiScope.launch {
            if (App.prefs.accessToken != null) {
                places.forEach { place ->
                    launch {
                        if (place.isSynchronized) {
                            DataProvider.removeUserAddress(place.id)
                        }
                    }
                }
            }
            DataProvider.deletePlaces(places)
        }
    }

    override fun getAutoComplete(search: String) {
        // Cancelling first keeps a slower, older query from overwriting the list for newer text.
        autocompleteJob?.cancel()
        // Only the exact empty string clears the list without a request; a string of spaces is
        // still sent as a query.
        if (search != "") {
            autocompleteJob = uiScope.launch {
                // searchPlaces returns null on any failure, which is shown as an empty list.
                val predictions = searchPlaces(search)?.toList() ?: emptyList()
                withContext(Dispatchers.Main) {
                    view?.populateLocations(predictions)
                }
            }
        } else {
            view?.populateLocations(emptyList())
        }
    }

    /**
     * Two steps: fetch the device's own IP, then its position. Any non-success of the first step
     * silently ends the coroutine. In the second step, a success stores ipInfo and reruns
     * setupAutocomplete so the bias can fall back to the IP position, an error is logged, and
     * Result.Complete is ignored.
     */
    override fun getIpInfo() {
        uiScope.launch {
            val myIpResult = DataProvider.getMyIp()
            val ip = if (myIpResult is Result.Success) {
                myIpResult.data.ip
            } else {
                return@launch
            }
            val ipInfoResult = DataProvider.getPositionByIp(ip)
            if (ipInfoResult is Result.Success) {
                ipInfo = ipInfoResult.data
                setupAutocomplete()
            } else if (ipInfoResult is Result.Error) {
                Log.e("TAG", ipInfoResult.exception.getSafeErrorMessage())
            }
        }
    }

    override fun getPlacesHistory() {
        uiScope.launch {
            val places = DataProvider.getPlacesHistory()
            withContext(Dispatchers.Main) {
                view?.populateHistoryPlaces(places)
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        isViewAttached()
    }

    @SuppressLint("LongLogTag")
    override fun onPresenterDestroy() {
        super.onPresenterDestroy()
        Log.d(TAG, "Presenter destroyed")
    }

    /**
     * Passes no place and a true flag, unlike the savePlace paths.
     */
    override fun saveCurrentLocation() {
        view?.switchToMainActivity(null, true)
    }

    /**
     * Resolves the prediction's details over REST with the shared session token. The flag passed
     * to the view is true unless the prediction is typed as a premise or an establishment.
     */
    override fun savePlace(suggested: AutocompletePrediction) {
        uiScope.launch {
            val googlePlaceResult = getPlaceAsync(suggested.placeId, mapsKey)

            val selectedPlace = DataProvider.getSelectedPlace()

            val isPremiseOrEstablishment =
                suggested.placeTypes.contains(com.google.android.libraries.places.api.model.Place.Type.PREMISE) ||
                    suggested.placeTypes.contains(com.google.android.libraries.places.api.model.Place.Type.ESTABLISHMENT)

            val googlePlace = when (googlePlaceResult) {
                is PlaceResult.Place -> googlePlaceResult.place?.toPlace()
                is PlaceResult.Error -> null
            }

            // The resolved place is stored as selected whenever details were found; on failure
            // nothing is stored.
            if (googlePlace != null) {
                withContext(Dispatchers.Main) {
                    if (selectedPlace?.id == suggested.placeId) {
                        DataProvider.putSelectedPlace(googlePlace)
                    } else {
                        DataProvider.putSelectedPlace(googlePlace)
                    }
                }
            }
            // The view is switched even when details failed, in which case it receives null.
            withContext(Dispatchers.Main) {
                view?.switchToMainActivity(googlePlace, !isPremiseOrEstablishment)
            }
        }
    }

    override fun setCurrentPlace(place: Place) {
        mCurrentPlace = place
        setupAutocomplete()
        view?.populateCurrentPlace(mCurrentPlace)
    }

    override fun setPlace(mCurrentPlace: Place?) {
        this.mCurrentPlace = mCurrentPlace
    }

    /**
     * Stores the given place as selected before looking at the fetch result, then prefers freshly
     * fetched details for the view, falling back to the given place, always with a false flag.
     */
    override fun savePlace(place: Place) {
        uiScope.launch {
            val googlePlaceResult = getPlaceAsync(place.id, mapsKey)

            DataProvider.putSelectedPlace(place)
            val googlePlace = when (googlePlaceResult) {
                is PlaceResult.Place -> googlePlaceResult.place?.toPlace()
                is PlaceResult.Error -> null
            }
            withContext(Dispatchers.Main) {
                view?.switchToMainActivity(googlePlace ?: place, false)
            }
        }
    }

    override fun skipLocationSelection() {
    }

    override fun setPlaceDetectionClient(client: PlacesClient) {
        mPlaceDetectionClient = client
    }

    /**
     * The requested fields are joined into a single comma-separated string,
     * "place_id,name,address_component,adr_address,type,geometry". Result.Complete is treated as
     * an error.
     */
    private suspend fun getPlaceAsync(
        placeId: String, mapsKey: String
    ): PlaceResult {
        val sessionToken = token?.toString()

        val fields = arrayOf(
            "place_id",
            "name",
            "address_component",
            "adr_address",
            "type",
            "geometry"
        ).joinToString(",")

        val result = DataProvider.getPlaceById(placeId, mapsKey, sessionToken, fields)
        return when (result) {
            is Result.Success -> PlaceResult.Place(result.data.result)
            is Result.Error -> PlaceResult.Error(result.exception)
            is Result.Complete -> PlaceResult.Error(RuntimeException("Completed."))
        }
    }

    /**
     * Returns the predictions list on success and null when the task fails, times out or is
     * interrupted.
     */
    private suspend fun searchPlaces(searchString: String): List<AutocompletePrediction>? {
        var predictions: List<AutocompletePrediction>? = null
        // Tasks.await blocks the thread, so the work is moved off the caller's dispatcher onto
        // Dispatchers.Default.
        return withContext(Dispatchers.Default) {
            val request: FindAutocompletePredictionsRequest = FindAutocompletePredictionsRequest.builder()
                .setLocationBias(bounds)
                .setSessionToken(token)
                .setQuery(searchString)
                .build()

            val autocompletePredictions = mPlaceDetectionClient!!.findAutocompletePredictions(request)

            // This method should have been called off the main UI thread. Block and wait for at most
            // 60s for a result from the API.
            try {
                // Failures here are only printed; the second try block decides the outcome from
                // the task's state.
                Tasks.await(autocompletePredictions, 60, TimeUnit.SECONDS)
            } catch (e: ExecutionException) {
                e.printStackTrace()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            } catch (e: TimeoutException) {
                e.printStackTrace()
            }

            try {
                // Reading result throws RuntimeExecutionException if the task failed, or
                // IllegalStateException if it has not completed, for example after the 60s
                // timeout. Both are logged and leave predictions null.
                val findAutocompletePredictionsResponse = autocompletePredictions.result
                Log.i(
                    "LocationServiceActivity",
                    "Query completed. Received ${findAutocompletePredictionsResponse?.autocompletePredictions?.size} predictions."
                )
                predictions = findAutocompletePredictionsResponse?.autocompletePredictions
            } catch (executionException: RuntimeExecutionException) {
                Log.e(
                    "LocationServiceActivity",
                    "Error getting autocomplete prediction API call",
                    executionException
                )
            } catch (stateException: IllegalStateException) {
                Log.e(
                    "LocationServiceActivity",
                    "Autocomplete prediction API call did not complete",
                    stateException
                )
            }
            predictions
        }
    }

    /**
     * The current place always overwrites bounds, while the IP position is used only if no bounds
     * exist yet, so the current place wins in either call order. For example, if the IP position
     * arrives first and bounds are built from it, a later setCurrentPlace replaces them. A missing
     * lat or lon becomes 0.0, and 30000.0 is passed to toBounds.
     */
    private fun setupAutocomplete() {
        if (token == null) {
            token = AutocompleteSessionToken.newInstance()
        }
        if (mCurrentPlace != null) {
            bounds = LatLng(mCurrentPlace!!.lat ?: 0.0, mCurrentPlace!!.lon ?: 0.0).toBounds(30000.0)
        }
        if (ipInfo != null && bounds == null) {
            bounds = LatLng(ipInfo!!.lat ?: 0.0, ipInfo!!.lng ?: 0.0).toBounds(30000.0)
        }
    }

    /**
     * Place can hold a null result when the request succeeds without one; callers map that to a
     * null Place.
     */
    sealed class PlaceResult {
        data class Place(val place: GoogleGeocodingResult?) : PlaceResult()
        data class Error(val error: Throwable) : PlaceResult()
    }

    companion object {
        /**
         * Used only by the onPresenterDestroy log; the other logs use literal tags.
         */
        private const val TAG = "LocationSelectionActivityPresenter"
    }
}
