/*
 * Runs restaurant order calls in coroutines and publishes what they return to observers.
 * cancelOrder turns the provider result into a CancelOrderState and sends it through a
 * SingleLiveEvent, so the screen gets either the converted order or an error message.
 * loadOrderDetails posts converted details to orderDetails. Both calls use postValue, which
 * accepts values from any thread.
 */
package com.cymevo.retail.home.restaurant.order_details.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cymevo.retail.architecture.BaseViewModel2
import com.cymevo.retail.home.restaurant.model.RestaurantOrderResponse
import com.cymevo.retail.home.restaurant.model.toRestaurantOrderResponse
import com.cymevo.retail.home.restaurant.network.RestaurantDataProvider
import com.cymevo.retail.model.request.CancelOrderRequest
import com.cymevo.retail.utils.SingleLiveEvent
import com.cymevo.retail.utils.getSafeErrorMessage
import com.cymevo.retail.utils.checkResultSusp
import kotlinx.coroutines.launch

class ReOrderViewModel : BaseViewModel2() {

    private val _restaurantCancelOrders = SingleLiveEvent<CancelOrderState>()
    val restaurantCancelOrders: SingleLiveEvent<CancelOrderState>
        get() = _restaurantCancelOrders

    /**
     * Success carries the cancel response converted to a RestaurantOrderResponse. Error carries
     * the text from getSafeErrorMessage.
     */
    sealed class CancelOrderState {
        data class Success(val order: RestaurantOrderResponse) : CancelOrderState()
        data class Error(val message: String): CancelOrderState()
    }

    private val _orderDetails = MutableLiveData<RestaurantOrderResponse>()
    val orderDetails: LiveData<RestaurantOrderResponse>
        get() = _orderDetails

    fun cancelOrder(
        orderId: Int,
        reason: CancelOrderRequest
    ) {
        launch {
            RestaurantDataProvider.cancelOrder(orderId, reason).checkResultSusp(
                {
                    val order = it.toRestaurantOrderResponse()
                    _restaurantCancelOrders.postValue(CancelOrderState.Success(order))
                },
                {
                    _restaurantCancelOrders.postValue(CancelOrderState.Error(it.getSafeErrorMessage()))
                }
            )
        }
    }

    /**
     * This takes a Long id, while cancelOrder takes an Int. On failure nothing is posted, so
     * orderDetails keeps its previous value or stays empty.
     */
    fun loadOrderDetails(orderId: Long) {
        launch {
            RestaurantDataProvider.getRestaurantOrderDetails(orderId).checkResultSusp(
                {
                    _orderDetails.postValue(it.toRestaurantOrderResponse())
                }, {
                    // errors while loading details are ignored
                }
            )
        }
    }
}
