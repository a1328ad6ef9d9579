package com.cymevo.retail.home.grocery.checkout.viewmodel

import com.cymevo.retail.utils.ApiError
import com.cymevo.retail.utils.getSafeErrorMessage

internal suspend fun OnlineShoppingCheckoutViewModel.handleAddAddressError(error: ApiError) {
    loadingProgressBar.postValue(false)
    _errorMessage.postValue(OnlineShoppingCheckoutViewModel.Error.Generic(error.getSafeErrorMessage()))
}
