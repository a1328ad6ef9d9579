/*
 * Shows the API error's message on the view, then clears locked so another load can start.
 */
package com.cymevo.retail.more.orderhistory.presenter

import com.cymevo.retail.utils.ApiError
import com.cymevo.retail.utils.getErrorMessage

private suspend fun OrderHistoryTabPresenter.refreshOnlineOrdersOnError(e: ApiError) {
    view?.showError(e.getErrorMessage())
    locked = false
}
