/*
 * Defines the closed set of checkout navigation targets, each carrying the data its destination
 * needs; being sealed, a when over it can cover every case without an else branch.
 */
package com.cymevo.retail.home.grocery.checkout.viewmodel

import com.cymevo.retail.model.PaymentType
import com.cymevo.retail.model.PublicCoupons
import com.cymevo.retail.model.enums.PaymentMethods
import com.cymevo.retail.model.response.OnlinePaymentSummary
import com.cymevo.retail.model.response.OnlineShoppingOrderResponse
import com.cymevo.retail.model.response.OnlineShoppingStore
import com.cymevo.retail.model.response.PlaceOrderResponse
import java.math.BigDecimal

sealed class Navigation {
    /**
     * A singleton with no payload, so every home navigation is the same instance.
     */
    object GoToHomeScreen : Navigation()
    /**
     * isUpdate is false unless a caller passes true.
     */
    data class OpenOrderStatusScreen(val order: OnlineShoppingOrderResponse, val isUpdate: Boolean = false) :
        Navigation()

    data class OpenAddCardScreen(val order: PlaceOrderResponse) : Navigation()

    /**
     * promoList is nullable, so null stays distinct from an empty list.
     */
    data class OpenAddPromoCodeDialog(
        val paymentMethod: PaymentMethods,
        val summary: OnlinePaymentSummary,
        val promoList: List<PublicCoupons>?,
    ) : Navigation()

    data class OpenDeliveryTimePicker(
        val store: OnlineShoppingStore,
        val grandTotal: BigDecimal
    ) : Navigation()

    /**
     * codFee may be null, distinct from a zero fee.
     */
    data class OpenPaymentMethodSelector(val storeId: Int, val payment: PaymentType, val codFee: BigDecimal?) :
        Navigation()
}
