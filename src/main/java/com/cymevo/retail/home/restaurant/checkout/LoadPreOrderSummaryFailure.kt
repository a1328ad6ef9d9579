/*
 * Shows the message from a failed pre-order summary load and always prints the stack trace.
 */
package com.cymevo.retail.home.restaurant.checkout

import com.cymevo.retail.utils.ApiError

internal class LoadPreOrderSummaryFailure(private val viewModel: RestaurantCheckoutViewModel) {

    suspend operator fun invoke(e: ApiError) {

        // The top-level message wins over the nested error message; if both are null, no error is
        // shown.
        when {
            e.errorResponse.message != null -> {
                viewModel._showError.value = e.errorResponse.message!!
            }
            e.errorResponse.error?.message != null -> {
                viewModel._showError.value = e.errorResponse.error!!.message!!
            }
            else -> {

            }
        }
        e.printStackTrace()

    }
}
