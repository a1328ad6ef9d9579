/*
 * Handles a rejected promo code by logging it, passing the error response on, hiding the loading
 * bar and reloading the summary.
 */
package com.cymevo.retail.home.beauty.review_and_confirm.viewmodel

import android.util.Log
import com.cymevo.retail.utils.ApiError

suspend private fun ReviewAndConfirmViewModel.validatePromoCodeError(e: ApiError) {
    Log.d("COUPON", "INVALID")
    populateErrorData(e.errorResponse)
    loadingProgressBar.postValue(false)
    loadPreBookingSummary()
}
