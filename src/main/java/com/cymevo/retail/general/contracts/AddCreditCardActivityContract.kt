/*
 * Defines the view/presenter pair for adding a credit card. The presenter exposes one
 * addCreditCard action, and the view can open a web view from a PlaceOrderResponse, go to the main
 * or add-email screen, or show an error.
 */
package com.cymevo.retail.general.contracts

import com.cymevo.retail.architecture.BaseContract
import com.cymevo.retail.model.response.PlaceOrderResponse

interface AddCreditCardActivityContract {

    interface View : BaseContract.View {
        fun switchToWebView(response: PlaceOrderResponse)

        fun switchToMainActivity()
        fun switchToAddEmailActivity()

        fun showError()
    }

    interface Presenter : BaseContract.Presenter<View> {

        fun addCreditCard()

    }

}
