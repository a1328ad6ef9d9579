/*
 * Handles a failed pre-booking summary request without changing any view model state.
 */
package com.cymevo.retail.home.beauty.review_and_confirm.viewmodel

import com.cymevo.retail.utils.ApiError

private suspend fun ReviewAndConfirmViewModel.preBookingSummaryError (e: ApiError) {
}
