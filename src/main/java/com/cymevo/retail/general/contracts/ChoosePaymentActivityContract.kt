/*
 * Defines the view/presenter pair for choosing a payment. The presenter is given a PaymentSummary
 * and a selected CreditCard through setters, then requests payment or places an order. The view
 * shows the card list and summary, an error message, a completed Order, or a web view built from a
 * PlaceOrderResponse.
 */
package com.cymevo.retail.general.contracts

import com.cymevo.retail.architecture.BaseContract
import com.cymevo.retail.model.CreditCard
import com.cymevo.retail.model.Order
import com.cymevo.retail.model.PaymentSummary
import com.cymevo.retail.model.response.PlaceOrderResponse

interface ChoosePaymentActivityContract {

    interface View : BaseContract.View {
        fun showError(message: String)

        fun populateCreditCards(creditCards: List<CreditCard>)

        fun populateActivity(paymentSummary: PaymentSummary)

        fun goToPaymentCompleted(orderResponse: Order)

        fun switchToWebView(orderResponse: PlaceOrderResponse)
    }

    interface Presenter : BaseContract.Presenter<ChoosePaymentActivityContract.View> {

        fun requestPayment()

        fun setPaymentSummary(paymentSummary: PaymentSummary)

        fun setSelectedCard(card: CreditCard)

        fun placeOrder()

    }

}
