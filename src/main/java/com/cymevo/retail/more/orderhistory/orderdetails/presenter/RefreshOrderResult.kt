/*
 * Passes a fresh order response to the attached view, then keeps it as the presenter's current
 * order.
 */
package com.cymevo.retail.more.orderhistory.orderdetails.presenter

import com.cymevo.retail.model.response.OnlineShoppingOrderResponse

suspend fun refreshOrderResult(
    presenter: OnlineShoppingOrderInfoPresenter,
    result: OnlineShoppingOrderResponse
) {
    presenter.view?.refreshOrder(result)
    presenter.order = result
}
