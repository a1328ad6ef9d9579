/*
 * Handles a failed order placement: it hides the loading indicator, then shows the top-level error
 * message or else the nested error message.
 */
package com.cymevo.retail.home.restaurant.checkout

import com.cymevo.retail.utils.ApiError

internal class PlaceOrderFailure(private val viewModel: RestaurantCheckoutViewModel) {

    suspend operator fun invoke(e: ApiError) {
        viewModel.loadingProgressBar.postValue(false)
        // When both messages are null, nothing is shown and only the indicator is hidden.
        when {
            e.errorResponse.message != null -> {
                viewModel._showError.value = e.errorResponse.message!!
            }
            e.errorResponse.error?.message != null -> {
                viewModel._showError.value = e.errorResponse.error!!.message!!
            }
            else -> {
                // do nothing bro
            }
        }
    }
}
