/*
 * Handles a failed booking by stopping both loading indicators and then showing the most specific
 * message the error response carries.
 */
package com.cymevo.retail.home.beauty.review_and_confirm.viewmodel

import com.cymevo.retail.utils.ApiError

private suspend fun ReviewAndConfirmViewModel.bookServiceError(e: ApiError) {
    _loading.postValue(false)
    loadingProgressBar.postValue(false)
    // The top-level message wins; the nested error's message is used only when it is null, and
    // nothing is shown if both are null.
    if (e.errorResponse.message != null) {
        _showError.value = e.errorResponse.message
    } else {
        if (e.errorResponse.error != null) {
            if (e.errorResponse.error!!.message != null) {
                _showError.value = e.errorResponse.error!!.message
            }
        }
    }
}
