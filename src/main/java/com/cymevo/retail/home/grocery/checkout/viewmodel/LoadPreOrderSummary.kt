/*
 * Prepares the checkout's pre-order summary from a server payment summary. On first load it sends
 * a checkout-step-viewed analytics event naming the store and its earliest delivery slot. It then
 * sets or recalculates time slots and computes the service fee. The summary is recalculated with
 * that fee and any cash-on-delivery fee. The local basket is rebuilt from stored cart items and
 * store promotions and compared with the summary, and a mismatch raises a warning. Results reach
 * observers through LiveData posts, so it can run off the main thread.
 */
package com.cymevo.retail.home.grocery.checkout.viewmodel

import com.cymevo.retail.App
import com.cymevo.retail.analytics.AnalyticsEvent
import com.cymevo.retail.analytics.AnalyticsEventName
import com.cymevo.retail.analytics.AnalyticsProviderType
import com.cymevo.retail.home.grocery.cart.viewmodel.OnlineShoppingCartViewModel
import com.cymevo.retail.model.enums.PaymentMethods
import com.cymevo.retail.model.response.OnlinePaymentSummary
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.network.OnlineShoppingCartsManager
import com.cymevo.retail.utils.calculateServiceFee
import com.cymevo.retail.utils.convertMsToSeconds
import com.cymevo.retail.utils.getFormatAnalyticsDate
import com.cymevo.retail.utils.getNextDeliveryDate
import com.cymevo.retail.utils.toDBOnlineStore
import com.cymevo.retail.utils.isExpressDeliveryDate
import com.cymevo.retail.utils.makeBasketContent
import com.cymevo.retail.utils.roundMathHalf
import com.cymevo.retail.utils.toRounded3Double

import java.math.BigDecimal

import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

internal suspend fun OnlineShoppingCheckoutViewModel.loadPreOrderSummary(summary : OnlinePaymentSummary) {

    if (_preOrderSummary.value == null)
    {
        var firstDelivery = ""
        if (store.isExpressDeliveryDate())
        {
            // Express stores report now plus the instant delivery time, converted from
            // milliseconds to seconds. A null time gives the current moment.
            firstDelivery = LocalDateTime.now().plusSeconds(store.instantDeliveryTime ?.convertMsToSeconds() ?: 0).format(
                DateTimeFormatter.ofPattern("MMM dd hh:mm a"))
        }
        else
        {
            // Null skip settings fall back to zero, so no time, slot or day is skipped.
            firstDelivery = getFormatAnalyticsDate(getNextDeliveryDate(summary.timeSlots, store.skipTime?.toLong() ?: 0, store.skipSlot ?: 0, store.skipDay, store.skipDayCount ?: 0,  store.cutOffEnabled))
        }
        App.analyticsManager.sendEvent(
            AnalyticsEvent(
                AnalyticsEventName.Event.SEGMENT_EVENT_CHECKOUT_STEP_VIEWED.eventName,
                AnalyticsProviderType.SEGMENT
            )
                .with("store_name", store.name ?: "")
                .with("store_address", store.address ?: "")
                .with("first_delivery_slot", firstDelivery)
        )
    }

    // An edited order keeps the slot already held in the checkout model instead of having slots
    // recalculated.
    if (this.isOrderEdit) {
        setDeliveryTimeSlot(checkOutModel.instantDeliveryOption, checkOutModel.deliveryTimeSlot)
    }
    else
    {
        recalculateTimeSlots(summary, false)
    }

    val basketTotal = summary.basketTotal
    val deliveryOption = orderRequest.instantDeliveryOption
    val serviceFee =
        calculateServiceFee(
            store,
            basketTotal,
            deliveryOption,
            orderRequest.deliveryTimeSlot?.serviceFee?.toRounded3Double()
        )

    // Cash on delivery carries over the COD fee of the previously posted summary, which is null on
    // first load. Other payment types pass zero.
    if (selectedPaymentType?.type == PaymentMethods.CASH_AFTER_DELIVERY) {
        // The fee goes through its string form so BigDecimal keeps the decimal digits: 0.1 stays
        // 0.1 instead of 0.1000000000000000055….
        summary.recalculate(BigDecimal(serviceFee.toString()), _preOrderSummary.value?.codFee)
    } else {
        summary.recalculate(BigDecimal(serviceFee.toString()), BigDecimal.ZERO)
    }

    _deliveryStore.postValue(store)

    val store_id = store.id
    val products = OnlineShoppingCartsManager.getOnlineShoppingBasketItems(store_id)
    val storePromos = DataProvider.getAllPromotionsForStore(store_id)

    val wrapper = OnlineShoppingCartViewModel.StoreWithPromos(store.toDBOnlineStore, storePromos)
    // The basket is priced as promo-applied only when a non-blank promo string exists.
    val promos = getPromoCodeAsString()
    val basket = makeBasketContent(
        products,
        wrapper,
        null,
        promos != null && promos.isNotBlank()
    )
    // Both totals go through the same rounding before comparison, with a null gross treated as
    // zero.
    val basketOverallAmount = roundMathHalf(summary?.totalGross?:BigDecimal.ZERO)
    val discountedAmount = roundMathHalf(basket.copy().totalSumWithDiscounts)

    // Warn when the local basket no longer matches the server summary
    if (basket.itemsCount != summary?.quantity || discountedAmount != basketOverallAmount) {
        _warningMessage.postValue(Pair(OnlineShoppingCheckoutViewModel.WarningType.PROMO_CODE, ""))
    }

    // The summary is posted last, after the fee recalculation, and then the loading indicator is
    // cleared.
    _preOrderSummary.postValue(summary)
    loadingProgressBar.postValue(false)
}
