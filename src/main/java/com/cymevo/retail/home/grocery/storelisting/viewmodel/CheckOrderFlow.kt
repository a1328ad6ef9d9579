/*
 * A simple order checks into the store over the network and passes the result through
 * ifResultSuccess to CheckOrderFlowStoreHandler. Reorder and edit check in locally and fetch the
 * basket, and any other flow does nothing.
 */
package com.cymevo.retail.home.grocery.storelisting.viewmodel

import com.cymevo.retail.model.enums.OrderFlow
import com.cymevo.retail.network.OnlineShoppingCartsManager
import com.cymevo.retail.utils.ifResultSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun StoreLandingGraphViewModel.checkOrderFlow(
    orderFlow: OrderFlow,
    savedStoreId: Int?,
    coroutineScope: CoroutineScope
) {
    when (orderFlow) {
        OrderFlow.SIMPLE_ORDER -> {
            // The check-in is awaited right away, so the handler only sees a finished check-in
            // result.
            coroutineScope.async {
                checkIntoStoreResult()
            }.await().ifResultSuccess(CheckOrderFlowStoreHandler(
                model = this,
                savedStoreId = savedStoreId,
                coroutineScope = coroutineScope))
        }
        OrderFlow.REORDER -> {
            OnlineShoppingCartsManager.localCheckIntoOnlineStoreAndFetchBasket(store = store)
        }
        OrderFlow.EDIT -> {
            OnlineShoppingCartsManager.localCheckIntoOnlineStoreAndFetchBasket(store = store)
        }
        else -> {}
    }
}
