/*
 * Finishes a successful order placement. It logs an order-complete event, hides the loading
 * indicator, clears the saved checkout name and the saved delivery slot and express choice, clears
 * the checkout table, and then posts navigation to the order status screen.
 */
package com.cymevo.retail.home.restaurant.checkout

import android.content.Context
import com.cymevo.retail.home.restaurant.model.RestaurantOrderResponseNetworkDuo
import com.cymevo.retail.home.restaurant.model.toRestaurantOrderResponse

internal class PlaceOrderSuccess(
    private val viewModel: RestaurantCheckoutViewModel,
    private val context: Context
) {

    suspend operator fun invoke(orderResponse: RestaurantOrderResponseNetworkDuo) {
        viewModel.logOrderCompleteEvent(orderResponse.toRestaurantOrderResponse(), context)
        viewModel.loadingProgressBar.postValue(false)
        viewModel.sharedPrefs.userNameCheckout = null
        viewModel.sharedPrefs.lastSavedDeliverySlot = null
        viewModel.sharedPrefs.lastSavedExpressDelivery = null

        // The response is converted to a restaurant order response twice: once for the event and
        // once for the navigation payload.
        viewModel.clearTable()
        viewModel._navigation.postValue(RestaurantCheckoutNavigation.OpenOrderStatusScreen(orderResponse.toRestaurantOrderResponse()))
    }
}
