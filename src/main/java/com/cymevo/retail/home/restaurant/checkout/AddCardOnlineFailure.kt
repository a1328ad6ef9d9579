/*
 * Handles a failed add-card request by hiding the checkout loading indicator; the error itself is
 * not shown or logged.
 */
package com.cymevo.retail.home.restaurant.checkout

import com.cymevo.retail.utils.ApiError

internal class AddCardOnlineFailure (private val viewModel: RestaurantCheckoutViewModel) {

    suspend operator fun invoke(e: ApiError) {
        viewModel.loadingProgressBar.postValue(false)
    }
}
