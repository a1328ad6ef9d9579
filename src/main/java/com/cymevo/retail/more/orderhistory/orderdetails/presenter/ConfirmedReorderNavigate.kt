/*
 * After a successful reorder, deletes the store's saved checkout info on the IO dispatcher, then
 * opens the store landing screen built from the server response.
 */
package com.cymevo.retail.more.orderhistory.orderdetails.presenter

import com.cymevo.retail.model.response.AvailableStoreResponse
import com.cymevo.retail.model.response.toOnlineShoppingStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun OnlineShoppingOrderInfoPresenter.confirmedReorderNavigate(
        storeId: Int,
        response: AvailableStoreResponse
) {
    withContext(Dispatchers.IO) {
        deleteCheckoutInfoForStore(storeId)
    }
    // Runs only after the delete has finished; nothing is shown if no view is attached.
    this@confirmedReorderNavigate.view?.navigateToStoreLanding(response.toOnlineShoppingStore)
}
