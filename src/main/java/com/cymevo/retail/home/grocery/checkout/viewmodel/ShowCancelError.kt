/*
 * Hides the loading spinner and posts a generic error with a fixed message to the error stream.
 */
package com.cymevo.retail.home.grocery.checkout.viewmodel

import com.cymevo.retail.utils.ApiError

internal suspend fun OnlineShoppingCheckoutViewModel.showCancelError(e: ApiError) {
    loadingProgressBar.postValue(false)
    _errorMessage.postValue(OnlineShoppingCheckoutViewModel.Error.Generic("Something went wrong"))
}
