/*
 * Backs a restaurant details screen. Creating it sends a check-in for the given outlet, and
 * getRestaurantDetails later loads restaurant data into a LiveData list. Both network calls run as
 * coroutines in the view model's own scope, and checkResultSusp splits each result into a success
 * path and an error path. Callers set the status event and the busy-popup flag.
 */
package com.cymevo.retail.home.restaurant.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cymevo.retail.architecture.BaseViewModel2
import com.cymevo.retail.home.restaurant.model.CheckInRequest
import com.cymevo.retail.home.restaurant.model.Restaurant
import com.cymevo.retail.home.restaurant.model.RestaurantDetailsRequest
import com.cymevo.retail.home.restaurant.model.RestaurantStatus
import com.cymevo.retail.home.restaurant.network.RestaurantDataProvider
import com.cymevo.retail.utils.SingleLiveEvent
import com.cymevo.retail.utils.checkResultSusp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.launch

class RestaurantDetailsViewModel(outletId: Long) : BaseViewModel2() {

    /**
     * Written only by setRestaurantStatus; observers read it through restaurantStatus.
     */
    private val _restaurantStatus = SingleLiveEvent<RestaurantStatus>()
    val restaurantStatus: LiveData<RestaurantStatus> = _restaurantStatus

    /**
     * Replaced as a whole on each successful details fetch, and left unset until the first one.
     */
    private val _restaurant = MutableLiveData<List<Restaurant>>()

    val restaurant: LiveData<List<Restaurant>> = _restaurant

    /**
     * Starts true and changes only through setshowBuzyPopup or direct assignment.
     */
    var showBusyPopup: Boolean = true

    /**
     * Check-in runs once per instance, at construction.
     */
    init {
        restaurantCheckIn(outletId)
    }

    private fun restaurantCheckIn(restaurantId: Long) {
      launch {

          val result = RestaurantDataProvider.restaurantCheckIn(CheckInRequest(restaurantId))
          // A successful check-in is ignored; a failure is printed and recorded in Crashlytics.
          result.checkResultSusp(
                  onSuccess = {},
                  onError = {
                      it.printStackTrace()
                      FirebaseCrashlytics.getInstance()
                              .recordException(it.fillInStackTrace())
                  })
      }
    }

    fun getRestaurantDetails(
        latitude: Double?,
        longitude: Double?,
        restaurant: List<Int>,
        cuisineId: String?
    ) {
        // A cuisine id takes priority over the id list. With cuisineId "5", the request carries
        // tagId 5 and the restaurant list is dropped. A non-numeric id throws from toInt before
        // any coroutine starts.
        val request = if (cuisineId != null) RestaurantDetailsRequest(lat = latitude, long = longitude, tagId = cuisineId.toInt())
            else RestaurantDetailsRequest(lat = latitude, long = longitude, restaurantIds = restaurant)

        launch {
            val result = RestaurantDataProvider.getRestaurantDetails(request)
            // On failure the list keeps its previous value.
            result.checkResultSusp(
                    onSuccess = {_restaurant.value = it.items.map { it }},
                    onError = {it.printStackTrace()}
            )
        }
    }

    fun setRestaurantStatus(status: RestaurantStatus) {
        _restaurantStatus.value = status
    }

    fun setshowBuzyPopup(status: Boolean) {
        showBusyPopup = status
    }
}
