package com.cymevo.retail.home.grocery.checkout.viewmodel

import com.cymevo.retail.utils.ApiError

internal suspend fun OnlineShoppingCheckoutViewModel.handleAddAddressError(error: ApiError) {
    // The error is ignored.
}
