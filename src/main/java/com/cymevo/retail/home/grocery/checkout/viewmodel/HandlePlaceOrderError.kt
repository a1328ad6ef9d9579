/*
 * Turns a failed order placement into checkout view model state. A 410 code with a promo code set
 * drops the stored coupon, clears the promo, warns and reloads the summary. Two specific message
 * strings end an order edit and return home, and any other error shows a generic message. The
 * progress bar is hidden on every path.
 */
package com.cymevo.retail.home.grocery.checkout.viewmodel

import android.util.Log
import com.cymevo.retail.App
import com.cymevo.retail.model.PromoType
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.utils.ApiError
import com.cymevo.retail.utils.getSafeErrorMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun handlePlaceOrderError(
    viewModelScope: CoroutineScope,
    viewModel: OnlineShoppingCheckoutViewModel,
    error: ApiError
) {
    with(viewModel) {
        Log.d("ERROR", error.getSafeErrorMessage())
        if (error.code == 410) {
            if (!getPromoCodeAsString().isNullOrBlank()) {
                // The coupon delete is launched and not awaited, so the promo state and summary
                // reload below proceed without waiting for the database.
                viewModelScope.launch {
                    App.buyNGoDatabase.onlinePromotionsDao().deletePromoByType(PromoType.coupon)
                }
                _promoCode.postValue(PromoCodeViewState.NoPromoCode)
                _warningMessage.postValue(Pair(OnlineShoppingCheckoutViewModel.WarningType.PROMO_CODE, ""))
                loadPreOrderSummary()
                loadingProgressBar.postValue(false)
                // The early return keeps a promo-related 410 from also producing an error message.
                return
            }
        }
        // A 410 without a promo code falls through to here.
        if (error.message == "basketIsEmptyError" || error.message == "editingStatusShouldBestarted") {
            _errorMessage.postValue(OnlineShoppingCheckoutViewModel.Error.EditOrderError)
            // This flag is set before the basket is cleared, so the emptied checkout is not saved
            // when the screen exits.
            doNotSaveCheckoutInfoOnExit = true
            DataProvider.clearOnlineBasketAndCheckOut(storeId, true)
            _navigation.postValue(Navigation.GoToHomeScreen)
        } else {
            _errorMessage.postValue(OnlineShoppingCheckoutViewModel.Error.Generic(error.getSafeErrorMessage()))
        }
        loadingProgressBar.postValue(false)
    }
}
