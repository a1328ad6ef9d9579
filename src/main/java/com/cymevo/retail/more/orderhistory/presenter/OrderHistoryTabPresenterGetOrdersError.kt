/*
 * Shows the error's message in the view and clears locked.
 */
package com.cymevo.retail.more.orderhistory.presenter

import com.cymevo.retail.utils.ApiError
import com.cymevo.retail.utils.getSafeErrorMessage

suspend fun OrderHistoryTabPresenter.getOrdersError(error: ApiError) {
    view?.showError(error.getSafeErrorMessage())
    locked = false
}
