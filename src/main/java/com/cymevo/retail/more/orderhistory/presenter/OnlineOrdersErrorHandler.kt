/*
 * Shows the error's message on the view, if one is attached, and resets locked to false.
 */
package com.cymevo.retail.more.orderhistory.presenter

import com.cymevo.retail.utils.ApiError
import com.cymevo.retail.utils.getSafeErrorMessage

internal fun OrderHistoryTabPresenter.handleOnlineOrdersError(e: ApiError) {
        view?.showError(e.getSafeErrorMessage())
        locked = false
    }
