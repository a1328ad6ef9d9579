package com.cymevo.retail.home.grocery.checkout.viewmodel

import com.cymevo.retail.utils.ApiError

internal suspend fun OnlineShoppingCheckoutViewModel.handleAddAddressError(error: ApiError) {
    // Shown as a card error is: the spinner cleared and the server's message.
    showCardError(error)
}
