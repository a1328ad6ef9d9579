/*
 * Passes a failed reorder API result to the presenter's reorder error handler.
 */
package com.cymevo.retail.more.orderhistory.orderdetails.presenter

import com.cymevo.retail.utils.ApiError

internal fun OnlineShoppingOrderInfoPresenter.handleReorderFailure(it: ApiError) {
    handleReorderError(it)
}
