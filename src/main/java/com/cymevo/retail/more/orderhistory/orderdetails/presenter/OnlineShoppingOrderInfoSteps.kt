package com.cymevo.retail.more.orderhistory.orderdetails.presenter

import com.cymevo.retail.model.response.OnlineShoppingOrderResponse
import com.cymevo.retail.utils.ApiError

/* The steps OnlineShoppingOrderInfoPresenter and editOrderRequest take, on this package's helpers. */

internal suspend fun reorderRequest(storeId: Int, presenter: OnlineShoppingOrderInfoPresenter) =
    presenter.reorderStore(storeId)

/** showEditDialog is true for an order of today (or earlier), as editOrderRequest's isTodayOrder. */
internal suspend fun sendEditOrderRequest(
    storeId: Int,
    presenter: OnlineShoppingOrderInfoPresenter,
    showEditDialog: Boolean
) = editOrderRequest(storeId, presenter, showEditDialog)

internal fun refreshOrderSuccess(presenter: OnlineShoppingOrderInfoPresenter): suspend (OnlineShoppingOrderResponse) -> Unit =
    { result -> refreshOrderResult(presenter, result) }

internal fun refreshOrderError(presenter: OnlineShoppingOrderInfoPresenter): suspend (ApiError) -> Unit =
    { error -> presenter.handleRefreshOrderError(error) }

/** The order is already the one being edited: its store opens in edit mode again. */
internal fun openSameOrder(presenter: OnlineShoppingOrderInfoPresenter, storeId: Int) {
    presenter.view?.navigateToStoreLandingEdit(storeId)
}

/** The basket now holds the order being edited: its store opens in edit mode. */
internal fun updateBasketAfterEdit(presenter: OnlineShoppingOrderInfoPresenter, storeId: Int) {
    presenter.view?.navigateToStoreLandingEdit(storeId)
}
