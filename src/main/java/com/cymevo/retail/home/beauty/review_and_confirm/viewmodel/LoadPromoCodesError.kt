/*
 * Handles a promo-code loading failure only by printing its stack trace.
 */
package com.cymevo.retail.home.beauty.review_and_confirm.viewmodel

import com.cymevo.retail.utils.ApiError

private suspend fun loadPromoCodesError(e: ApiError) {
    e.printStackTrace()
}
