/*
 * Handles a freshly loaded pre-order summary. If its quantity or gross total differs from the
 * summary already shown, it warns, recalculates fees and publishes it instead of ordering, so the
 * user sees the new totals first. If they match, a coroutine fills in a missing user first name
 * and saves the payment method. It then completes the order request and places a new or edited
 * order, sending the result to the response and error handlers.
 */
package com.cymevo.retail.home.grocery.checkout.viewmodel

import android.content.Context
import com.cymevo.retail.model.Place
import com.cymevo.retail.model.enums.PaymentMethods
import com.cymevo.retail.model.response.OnlinePaymentSummary
import com.cymevo.retail.model.toUpdateUserProfileRequest
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.network.OnlineShoppingCartsManager
import com.cymevo.retail.utils.calculateServiceFee
import com.cymevo.retail.utils.checkResultSusp
import com.cymevo.retail.utils.ifResultSuccess
import com.cymevo.retail.utils.toRounded3Double
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun handlePreOrderSummary(
    viewModelScope: CoroutineScope,
    viewModel: OnlineShoppingCheckoutViewModel,
    place: Place?,
    context: Context,
    summary: OnlinePaymentSummary
) {
    with(viewModel) {
        val previousPreOrderSummary = preOrderSummary.value
        // On the first call the previous summary is null, so a non-null quantity counts as
        // changed. For example, quantities 3 then 4 republish, while 3 and 3 with equal gross
        // place the order.
        if (summary.quantity != previousPreOrderSummary?.quantity ||
            summary.totalGross != previousPreOrderSummary?.totalGross
        ) {
            _warningMessage.postValue(Pair(OnlineShoppingCheckoutViewModel.WarningType.DISCOUNT, ""))

            calculateServiceFee(
                store,
                previousPreOrderSummary?.basketTotal,
                orderRequest.instantDeliveryOption,
                orderRequest.deliveryTimeSlot?.serviceFee?.toRounded3Double()
            )
            val paymentMethodType = selectedPaymentType?.type
            val codFee = summary.codFee
            // A missing service fee counts as zero.
            val serviceFee = summary.serviceFee ?: BigDecimal.ZERO

            // The cash-on-delivery fee is added only for that payment method and zeroed for every
            // other.
            if (paymentMethodType == PaymentMethods.CASH_AFTER_DELIVERY) {
                summary.recalculate(serviceFee, codFee)
            } else {
                summary.recalculate(serviceFee, BigDecimal.ZERO)
            }

            _preOrderSummary.postValue(summary)
            loadingProgressBar.postValue(false)
            return
        }


        viewModelScope.launch {
            val user = sharedPrefs.userInfo
            // Only when the stored user has no first name is the view model's value copied in and
            // a profile update sent, with UserUpdatedHandler run on success.
            if (user?.firstName.isNullOrBlank()){
               sharedPrefs.userInfo?.let {
                  it.apply {
                      it.firstName = this@with.firstName
                      ifResultSuccess(DataProvider.updateUser(it.id, it.toUpdateUserProfileRequest()),
                      UserUpdatedHandler(this@with,it))
                  }
               }
            }
            saveLastUsedPaymentMethod()
            orderRequest.couponCode = viewModel.getPromoCodeAsString()
            // Points become an int by multiplying by 100, so 12.5 gives 1250. intValueExact throws
            // if a fraction remains or the result exceeds the int range. A null summary or null
            // points gives 0.
            orderRequest.walletPointsToRedeem = viewModel.preOrderSummary.value?.walletPointsToRedeem?.multiply(
                    BigDecimal(100)
                )?.intValueExact() ?: 0

            val result = if (!isOrderEdit) {
                DataProvider.placeOnlineOrder(orderRequest)
            } else {
                // An order edit needs a non-null orderId, otherwise `!!` throws.
                OnlineShoppingCartsManager.placeEditOrder(checkOutModel.orderId!!, orderRequest)
            }
            result.checkResultSusp(
                PlaceOrderResponseHandler(place, this@with, context),
                PlaceOrderErrorHandler(this@with, summary)
            )
        }
    }
}
