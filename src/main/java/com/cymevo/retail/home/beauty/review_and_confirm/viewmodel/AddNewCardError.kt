/*
 * Handles an add-card failure on the view model without changing any state.
 */
package com.cymevo.retail.home.beauty.review_and_confirm.viewmodel

import com.cymevo.retail.utils.ApiError

private suspend fun ReviewAndConfirmViewModel.addNewCardError(e: ApiError) {
}
