package com.cymevo.retail.more.orderhistory.orderdetails.presenter

import com.cymevo.retail.utils.ApiError

/**
 * Only ApiError failures are handled; any other value is ignored.
 */
internal suspend fun OnlineShoppingOrderInfoPresenter.confirmedReorderError(any: Any) {
    if (any is ApiError) {
        handleReorderError(any)
    }
}
