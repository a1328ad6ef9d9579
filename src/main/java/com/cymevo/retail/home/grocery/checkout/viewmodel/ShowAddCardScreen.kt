/*
 * Hides the loading spinner and posts navigation to the add-card screen, carrying the place-order
 * response with it.
 */
package com.cymevo.retail.home.grocery.checkout.viewmodel

import com.cymevo.retail.model.response.PlaceOrderResponse

internal suspend fun OnlineShoppingCheckoutViewModel.showAddCardScreen(response: PlaceOrderResponse) {
    loadingProgressBar.postValue(false)
    _navigation.postValue(Navigation.OpenAddCardScreen(response))
}
