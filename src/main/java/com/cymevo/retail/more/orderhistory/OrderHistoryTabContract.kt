/*
 * Defines the presenter and view pair for one order-history tab. The view gets either in-store
 * Order lists or online order responses through its set, add and update methods, and the tab
 * fragment gives each of these its own replace rule. The presenter keeps the online flag that
 * decides which kind of list it loads.
 */
package com.cymevo.retail.more.orderhistory

import com.cymevo.retail.architecture.BaseContract
import com.cymevo.retail.model.Order
import com.cymevo.retail.model.response.OnlineShoppingOrderResponse

interface OrderHistoryTabContract {
    interface Presenter : BaseContract.Presenter<View> {
        fun getStartingHistory()
        fun getOrderHistory()
        fun refreshList()
        fun refreshOnlineList()
        /**
         * The tab fragment calls this in onViewCreated before its first getOrderHistory call.
         */
        fun setOnline(isOnline : Boolean)
        fun isOnline() : Boolean
    }

    interface View : BaseContract.View {
        fun showError(message: String)
        fun setList(orders: List<Order>)
        fun setOnlineList(orders: List<OnlineShoppingOrderResponse>)
        fun updateOnlineList(orders: List<OnlineShoppingOrderResponse>)
        fun addList(orders: List<Order>)
        fun addOnlineList(orders: List<OnlineShoppingOrderResponse>)
    }
}
