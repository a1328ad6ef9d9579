/*
 * Shows a refresh-order API error on the view as a safe message, if a view is attached.
 */
package com.cymevo.retail.more.orderhistory.orderdetails.presenter

import com.cymevo.retail.utils.ApiError
import com.cymevo.retail.utils.getSafeErrorMessage

internal fun OnlineShoppingOrderInfoPresenter.handleRefreshOrderError(error: ApiError) {
    view?.showError(error.getSafeErrorMessage())
}
