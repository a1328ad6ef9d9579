/*
 * Handles errors from loading the pre-order summary. A 410 with a promo code set drops the code
 * and reloads. A missing instant-delivery option turns that option off and reloads. Empty-basket
 * or edit-state errors clear the basket and go home, and any other error posts a generic message.
 */
package com.cymevo.retail.home.grocery.checkout.viewmodel

import android.util.Log
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.utils.ApiError
import com.cymevo.retail.utils.getSafeErrorMessage
import kotlinx.coroutines.launch

private class PreOrderSummaryErrorHandler(private val viewModel: OnlineShoppingCheckoutViewModel) :
    suspend (ApiError) -> Unit {
    override suspend fun invoke(e: ApiError) {
        Log.d("ERROR", e.getSafeErrorMessage())
        if (e.code == 410 && !viewModel.getPromoCodeAsString().isNullOrBlank()) {
            // drop the promo code and reload the summary without it
            viewModel.launch {
                // This call is launched without waiting, so the summary reload below may start
                // before the coupon removal ends.
                deleteCouponPromos()
            }
            viewModel._promoCode.postValue(PromoCodeViewState.NoPromoCode)
            viewModel._warningMessage.postValue(Pair(OnlineShoppingCheckoutViewModel.WarningType.PROMO_CODE, ""))
            viewModel.loadPreOrderSummary()
            viewModel.loadingProgressBar.postValue(false)
            // Returning skips the final progress-bar update, which was already posted on the line
            // above.
            return
        } else if (e.message == "noInstantDeliveryOptionError") {
            // The option is cleared in both the request and the checkout model so that the reload
            // and the saved info agree.
            viewModel.orderRequest.instantDeliveryOption = false
            viewModel.checkOutModel.instantDeliveryOption = false
            viewModel.launch {
                viewModel.saveCheckoutInfo()
            }
            viewModel.loadPreOrderSummary()
        } else if (e.message == "basketIsEmptyError" || e.message == "editingStatusShouldBestarted") {
            viewModel._errorMessage.postValue(OnlineShoppingCheckoutViewModel.Error.EditOrderError)
            viewModel.doNotSaveCheckoutInfoOnExit = true
            DataProvider.clearOnlineBasketAndCheckOut(
                viewModel.storeId,
                true
            )
            // This sets the value directly, which LiveData allows only on the main thread.
            viewModel._navigation.value = Navigation.GoToHomeScreen
        } else
            viewModel._errorMessage.postValue(OnlineShoppingCheckoutViewModel.Error.Generic(e.getSafeErrorMessage()))
        viewModel.loadingProgressBar.postValue(false)
    }
}
