/*
 * Pages through a restaurant's reorder history and starts reorders, exposing the results as
 * LiveData. loadFromStart resets the paging state and hands off to loadOrdersForRestaurant. That
 * method fetches the current page, merges it with the earlier pages and advances currentPage until
 * totalCount is reached. Only one page load runs at a time, tracked in loadJob. Both paths report
 * errors through errorMessage, using the top-level message before the nested one.
 */
package com.cymevo.retail.reorder.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cymevo.retail.architecture.BaseViewModel2
import com.cymevo.retail.home.restaurant.model.RestaurantOrderResponse
import com.cymevo.retail.home.restaurant.model.RestaurantReorderRequestModel
import com.cymevo.retail.home.restaurant.model.toRestaurantOrderResponse
import com.cymevo.retail.home.restaurant.network.RestaurantDataProvider
import com.cymevo.retail.utils.SingleLiveEvent
import com.cymevo.retail.utils.checkResultSusp
import java.math.BigDecimal
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RestaurantOrderHistoryViewModel : BaseViewModel2() {

    var currentPage: Int = 0
    var isReachedEndOfList: Boolean = false
    private var loadJob: Job? = null
    val _refreshPageEvent = SingleLiveEvent<Boolean>()
    val refreshPageEvent: LiveData<Boolean> = _refreshPageEvent

    val _errorMessage = SingleLiveEvent<String>()
    val errorMessage: LiveData<String> = _errorMessage

    private val _restaurantOrders = MutableLiveData<Pair<List<RestaurantOrderResponse>, Boolean>>()
    val restaurantOrders: LiveData<Pair<List<RestaurantOrderResponse>, Boolean>> =
        _restaurantOrders

    private val _totalCount: MutableLiveData<Int> = MutableLiveData()
    val totalCount: LiveData<Int> = _totalCount


    private val _reOrderRestaurantId = MutableLiveData<Long>()
    val reOrderRestaurantId: LiveData<Long> = _reOrderRestaurantId

    fun loadFromStart(long: BigDecimal, lat: BigDecimal, vertical: Int) {
        // Cancelling first makes isActive false, so the guard in loadOrdersForRestaurant lets the
        // fresh load start.
        loadJob?.cancel()
        currentPage = 0
        isReachedEndOfList = false
        // The false flag marks this as a cleared list rather than loaded data.
        _restaurantOrders.value = Pair(emptyList(), false)
        loadOrdersForRestaurant(
            long = long,
            lat = lat,
            vertical = vertical
        )
    }


    fun loadOrdersForRestaurant(long: BigDecimal, lat: BigDecimal, vertical: Int) {
        // Stops repeated scroll triggers from fetching the same page twice or fetching after the
        // last page.
        if (isReachedEndOfList || loadJob?.isActive == true) return
        if (currentPage == 0) {
            _refreshPageEvent.value = true
        }
        loadJob = launch {
            val result = RestaurantDataProvider.getReorderHistoryForRestaurantOrders(
                currentPage,
                long,
                lat,
                vertical
            )
            // A cancelled job can still get here; if loadJob now points to a newer job, this stale
            // result is dropped so it can't overwrite the reset list.
            if (loadJob != coroutineContext[Job]) return@launch
            checkResultSusp(result, {

                val list = mutableListOf<RestaurantOrderResponse>()
                it.items.forEach { order ->
                    list += order.toRestaurantOrderResponse()
                }

                // Later pages are appended after the orders already loaded
                if (currentPage != 0) {
                    _restaurantOrders.value?.first?.let { existingList -> list.addAll(0, existingList) }
                }
                _restaurantOrders.value = Pair(list, true)
                _totalCount.value = it.totalCount
                // For example, with totalCount 25 and 20 orders per page, the first page gives 20
                // and moves currentPage to 1. The second page brings the list to 25 and marks the
                // end.
                if (it.totalCount <= list.size) {
                    isReachedEndOfList = true
                } else
                    currentPage++
                _refreshPageEvent.postValue(false)
            }, {
                _refreshPageEvent.postValue(false)
                // If both messages are null, no error is shown.
                if (it.errorResponse.message == null)
                    it.errorResponse.error?.message?.let { error ->
                        _errorMessage.value = error
                    }
                else _errorMessage.value = it.errorResponse.message
                it.printStackTrace()
            })
        }
    }

    fun reorder(
        latitude: Double,
        longitude: Double, orderId: Long
    ) {
        val request = RestaurantReorderRequestModel(orderId, latitude, longitude)
        launch {
            val result = RestaurantDataProvider.reOrder(request)
            checkResultSusp(result, {
                _reOrderRestaurantId.value = it.restaurantId
                // Resetting to null right away leaves no id behind, so an observer that attaches
                // later does not reorder again. Observers receive the null too and must skip it.
                _reOrderRestaurantId.value = null
            }, {
                _reOrderRestaurantId.value = null
                if (it.errorResponse.message == null)
                    it.errorResponse.error?.message?.let { error ->
                        _errorMessage.value = error
                    }
                else _errorMessage.value = it.errorResponse.message
                it.printStackTrace()
            })
        }
    }

}
