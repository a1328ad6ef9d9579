/*
 * Pairs a card-payment view with its presenter. The presenter loads, adds and deletes CreditCard
 * entries, and the view receives the full list, single-card updates, an order response to open in
 * a web view, or an error text.
 */
package com.cymevo.retail.general.contracts

import com.cymevo.retail.architecture.BaseContract
import com.cymevo.retail.model.CreditCard
import com.cymevo.retail.model.response.PlaceOrderResponse

interface PaymentsActivityContract {

    interface View : BaseContract.View {
        fun populateActivity(list: List<CreditCard>)
        fun updateList(card: CreditCard)
        /**
         * Despite its name, paymentUrl carries the whole PlaceOrderResponse rather than a URL
         * string.
         */
        fun switchToWebView(paymentUrl: PlaceOrderResponse)
        fun showError(message: String)
    }

    interface Presenter : BaseContract.Presenter<View> {
        fun getCreditCards()
        fun addCreditCard()
        fun deleteCreditCard(card: CreditCard)
    }
}
