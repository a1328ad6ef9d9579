/*
 * Hides the spinner and posts a generic error whose text comes from getSafeErrorMessage on the
 * ApiError; handleAddAddressError reuses this.
 */
package com.cymevo.retail.home.grocery.checkout.viewmodel

import com.cymevo.retail.utils.ApiError
import com.cymevo.retail.utils.getSafeErrorMessage

internal suspend fun OnlineShoppingCheckoutViewModel.showCardError(e: ApiError) {
    loadingProgressBar.postValue(false)
    _errorMessage.postValue(OnlineShoppingCheckoutViewModel.Error.Generic(e.getSafeErrorMessage()))
}
