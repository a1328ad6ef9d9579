/*
 * Finishes a successful order placement. It stores the optional place as an address and records
 * edit analytics, then persists checkout info and clears the basket off the main thread. After
 * that it publishes the order, updates the saved order counter and navigates to the order status
 * screen, hiding the progress bar only after all these steps.
 */
package com.cymevo.retail.home.grocery.checkout.viewmodel

import android.content.Context
import com.cymevo.retail.App
import com.cymevo.retail.model.Place
import com.cymevo.retail.model.enums.OnlineOrderStatusEnum
import com.cymevo.retail.model.response.OnlineShoppingOrderResponse
import com.cymevo.retail.network.AnalyticsHelper
import com.cymevo.retail.network.DataProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PlaceOrderResponseHandler(private val place: Place?,
                                        private val viewModel: OnlineShoppingCheckoutViewModel,
                                        private val context: Context) : suspend (OnlineShoppingOrderResponse) -> Unit {
    override suspend fun invoke(orderResponse: OnlineShoppingOrderResponse) {
        place?.let {
            viewModel.addAddress(it)
        }
        viewModel.doNotSaveCheckoutInfoOnExit = true
        if (viewModel.isOrderEdit) {
            AnalyticsHelper.sendEditOrderCompleteEvent(
                orderId = orderResponse.id.toInt(),
                storeName = viewModel.store.name ?: "",
                viewModel.storeId
            )
        }

        // withContext suspends until the database writes and basket clearing finish, so
        // orderPlaced is posted only after they complete.
        withContext(Dispatchers.IO) {
            App.buyNGoDatabase.run {
                onlineCheckoutDao().saveCheckoutInfo(viewModel.checkOutModel)

                // clear the add-to-order flag for this store
                onlineShoppingStoreDao().setAddToOrderChecked(viewModel.storeId, false)

            }

            DataProvider.clearOnlineBasketAndCheckOut(
                viewModel.storeId, viewModel.store.instantDeliveryOption
            )
        }
        val userInfo = viewModel.sharedPrefs.getSavedUserInfo()
        // The first-order flag is read before the counter is incremented below, so it reflects the
        // count before this order.
        viewModel.orderPlaced.postValue(Pair(orderResponse, userInfo?.isFirstOrderCount() ?: false))

        userInfo?.let {
            // A null counter stays null, and the user info is not saved again.
            if (it.ordersCounterOnline != null) {
                it.ordersCounterOnline = it.ordersCounterOnline!! + 1
                viewModel.sharedPrefs.setUserInfo(it)
            }
        }
        // The conversion event is sent only when the status is placed.
        if (orderResponse.status == OnlineOrderStatusEnum.placed)
            viewModel.sendConversionEvent(context = context)
        viewModel._navigation.postValue(
            Navigation.OpenOrderStatusScreen(
                orderResponse,
                viewModel.isOrderEdit
            )
        )

        viewModel.loadingProgressBar.postValue(false)
    }
}
