/*
 * Handles a successful add-card request by hiding the loading indicator and then posting
 * navigation to the add-card screen.
 */
package com.cymevo.retail.home.restaurant.checkout

import com.cymevo.retail.model.response.PlaceOrderResponse

internal class AddCardOnlineSuccess(private val viewModel: RestaurantCheckoutViewModel){


    suspend operator fun invoke(addCardResponse: PlaceOrderResponse) {
        viewModel.loadingProgressBar.postValue(false)
        // The whole response is passed to the navigation event, so the add-card screen gets the
        // server's reply as it arrived.
        viewModel._navigation.postValue(RestaurantCheckoutNavigation.OpenAddCardScreen(addCardResponse))
    }
}
