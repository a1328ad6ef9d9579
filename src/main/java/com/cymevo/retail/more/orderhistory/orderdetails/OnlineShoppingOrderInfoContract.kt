/*
 * Pairs a Presenter with a View for an online shopping order's detail screen. The Presenter takes
 * the order actions: reorder, confirmed reorder, refresh, edit and cancel. It also holds the
 * current order and the edit-mode and order-history-flow flags. The View shows refreshed or
 * cancelled orders, the reorder confirmation and errors, launches the edit comparison, and
 * navigates to store landing.
 */
package com.cymevo.retail.more.orderhistory.orderdetails

import com.cymevo.retail.architecture.BaseContract
import com.cymevo.retail.model.request.CancelOrderRequest
import com.cymevo.retail.model.response.OnlineShoppingOrderResponse
import com.cymevo.retail.model.response.OnlineShoppingStore
import com.cymevo.retail.network.ReorderError
import com.cymevo.retail.utils.AgeRestriction

interface OnlineShoppingOrderInfoContract {

    interface Presenter: BaseContract.Presenter<View> {
        fun reorder()
        fun confirmedReorder()
        fun refreshOrder()
        fun editOrder(orderIds: IntArray)
        fun cancelOrder(id:Int, request: CancelOrderRequest)
        fun isTodayOrder(): Boolean
        fun getReferralMessage(): String?
        fun isEditOrder(): Boolean
        fun setEditOrder(isEditOrder: Boolean)
        fun updateOrder(updated: OnlineShoppingOrderResponse)
        fun orderHistoryFlow(): Boolean
        fun orderInfo(): OnlineShoppingOrderResponse
        /**
         * Callers that pass no callback get a no-op lambda and receive no result.
         */
        fun checkAgeRestriction(onResult: (AgeRestriction) -> Unit = {})
    }

    interface View : BaseContract.View {
        fun refreshOrder(onlineShoppingOrderResponse: OnlineShoppingOrderResponse)
        fun launchEditOrderComparison(vertical: Int, order: OnlineShoppingOrderResponse, isEditMode: Boolean)
        fun returnWithCancelledOrder(updated: OnlineShoppingOrderResponse)
        fun showReorderConfirmationPopUP()
        fun showReorderError(error: ReorderError)
        fun showEditOrderError()
        /**
         * errorCode defaults to -1 when no code is supplied.
         */
        fun showError(message: String, errorCode: Long = -1L)
        fun navigateToStoreLanding(store: OnlineShoppingStore)
        fun navigateToStoreLandingEdit(storeId: Int)
    }
}
