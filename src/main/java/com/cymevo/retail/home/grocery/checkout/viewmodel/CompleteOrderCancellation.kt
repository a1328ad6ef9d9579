/*
 * Finishes an edit-order cancellation: logs the analytics event, clears this store's online basket
 * and checkout, then hides the spinner and posts navigation to the home screen.
 */
package com.cymevo.retail.home.grocery.checkout.viewmodel

import com.cymevo.retail.model.OnlineBasketModel
import com.cymevo.retail.network.AnalyticsHelper
import com.cymevo.retail.network.DataProvider

internal suspend fun OnlineShoppingCheckoutViewModel.completeOrderCancellation(
    orderId: Int,
    response: OnlineBasketModel.BasketResponse,
) {
    // Analytics event for edit order canceled
    AnalyticsHelper.sendEditOrderCancelledEvent(
        orderId,
        store.name.orEmpty(),
        storeId,
    )
    // Set before navigating home, so the flag is already in place when the screen is left.
    doNotSaveCheckoutInfoOnExit = true
    DataProvider.clearOnlineBasketAndCheckOut(storeId, true)
    loadingProgressBar.postValue(false)
    _navigation.postValue(Navigation.GoToHomeScreen)
}
