/*
 * Picks one of four actions for editing the presenter's order in a store, based on two local
 * database checks and a basket-emptiness check. A matching stored order is simply opened. If the
 * edit status check passes, the order is edited through OnlineShoppingCartsManager and the basket
 * is updated. Otherwise a non-empty basket leads to a comparison screen, and an empty one leads to
 * an edit followed by navigation. All view and presenter UI calls are switched to
 * Dispatchers.Main.
 */
package com.cymevo.retail.more.orderhistory.orderdetails.presenter

import com.cymevo.retail.App
import com.cymevo.retail.network.OnlineShoppingCartsManager
import com.cymevo.retail.utils.checkResultSuspWithoutMain
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun editOrderRequest(storeId: Int, presenter: OnlineShoppingOrderInfoPresenter, isTodayOrder: Boolean) {
    // The DAO lookup takes the order id as an Int, so presenter.order.id is converted first.
    val sameOrder = App.buyNGoDatabase.onlineCheckoutDao().isSameOrder(storeId, presenter.order.id.toInt())
    if (sameOrder) {
        withContext(Dispatchers.Main) {
            openSameOrder(presenter, storeId)
        }
    } else {
        // This check is reached only when the order does not match; if it passes, the order is
        // edited at once without looking at the basket.
        val editStatus = App.buyNGoDatabase.onlineCheckoutDao().editOrderStatus(storeId)
        if (editStatus) {
            OnlineShoppingCartsManager.editOrder(
                presenter.order,
                true,
                isTodayOrder
            ).checkResultSuspWithoutMain(
                {
                    withContext(Dispatchers.Main) {
                        updateBasketAfterEdit(presenter, storeId)
                    }
                },
                {
                }
            )
        } else {
            // A non-empty basket has to be compared with the order first
            val basketNotEmpty = !OnlineShoppingCartsManager.onlineBasketIsEmpty(storeId)
            if (basketNotEmpty) {
                withContext(Dispatchers.Main) {
                    presenter.view?.launchEditOrderComparison(storeId, presenter.order, isTodayOrder)
                }
            } else {
                // Should edit order
                OnlineShoppingCartsManager.editOrder(
                    presenter.order,
                    true,
                    isTodayOrder
                ).checkResultSuspWithoutMain(
                    {
                        // Should navigate to StorePage
                        withContext(Dispatchers.Main) {
                            // Unlike the edit above, success here opens the store landing page in
                            // edit mode instead of updating the basket.
                            presenter.view?.navigateToStoreLandingEdit(storeId)
                        }
                    },
                    {
                    }
                )
            }
        }
    }
}
