/*
 * Handles a failed order placement. It first hides the progress bar, then picks one outcome from
 * the error message or HTTP code, checked in order: an edit-order error that clears the basket and
 * goes home, a time-slot recalculation, a wallet warning, or a generic error.
 */
package com.cymevo.retail.home.grocery.checkout.viewmodel

import com.cymevo.retail.model.response.OnlinePaymentSummary
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.utils.ApiError

internal class PlaceOrderErrorHandler(
    private val viewModel: OnlineShoppingCheckoutViewModel,
    private val summary: OnlinePaymentSummary
) :
    suspend (ApiError) -> Unit {

    override suspend fun invoke(e: ApiError) {
        viewModel.loadingProgressBar.postValue(false)

        // Both strings are compared with the nested error message, while the time-slot branch
        // below also checks the top-level message.
        if (e.errorResponse.error?.message == "Sorry! Your order is already being processed. Kindly contact customer support for further help." ||
            e.errorResponse.error?.message == "editingStatusShouldBestarted"
        ) {
            viewModel._errorMessage.postValue(OnlineShoppingCheckoutViewModel.Error.EditOrderError)
            viewModel.doNotSaveCheckoutInfoOnExit = true
            DataProvider.clearOnlineBasketAndCheckOut(
                viewModel.storeId,
                true
            )
            viewModel._navigation.postValue(Navigation.GoToHomeScreen)

        } else if (e.errorResponse.error?.message == "timeSlotNotAvailableError" ||
            e.errorResponse.message == "deliveryTimeSlotTimeNotValidError"
        ) {

            // Time slots are recalculated from the summary before the error is posted.
            viewModel.recalculateTimeSlots(summary, true)

            viewModel._errorMessage.postValue(OnlineShoppingCheckoutViewModel.Error.NoAvailableTimeSlot)
        } else if (e.code == 402 || e.code == 409) {
            // This branch runs only when no message matched, so a 409 carrying
            // timeSlotNotAvailableError goes to the time-slot branch instead.
            viewModel._warningMessage.postValue(Pair(OnlineShoppingCheckoutViewModel.WarningType.WALLET, ""))
        } else
            viewModel._errorMessage.postValue(OnlineShoppingCheckoutViewModel.Error.Generic(e.errorResponse.message ?: ""))
    }
}
