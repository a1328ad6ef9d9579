package com.cymevo.retail.more.orderhistory.orderdetails.presenter

import com.cymevo.retail.model.response.AvailableStoreResponse
import com.cymevo.retail.model.response.toOnlineShoppingStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun OnlineShoppingOrderInfoPresenter.navigateToReorderedStore(
    storeId: Int,
    it: AvailableStoreResponse
) {
    // The stored checkout info of the store is stale after a reorder.
    withContext(Dispatchers.IO) {
        deleteOnlineCheckoutInfo(storeId)
    }
    // This runs after withContext returns, so the deletion finishes before navigation; the view
    // may be gone by then.
    view?.navigateToStoreLanding(it.toOnlineShoppingStore)
}
