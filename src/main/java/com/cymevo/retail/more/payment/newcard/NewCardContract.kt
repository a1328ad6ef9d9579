/*
 * Defines the two sides of the new-card screen: the presenter receives card, flow and order
 * requests, and the view shows errors, stops progress and receives a verified order result.
 */
package com.cymevo.retail.more.payment.newcard

import com.cymevo.retail.architecture.BaseContract
import com.cymevo.retail.model.AddCardFlowType
import com.cymevo.retail.model.CreditCard
import com.cymevo.retail.model.response.VerifyOrderResponse

interface NewCardContract {
    interface View : BaseContract.View {
        fun showPopUpError(message: String, onlyDismiss: Boolean)
        fun hideProgress()
        /**
         * Takes the same VerifyOrderResponse type that Presenter.updateOrder accepts.
         */
        fun checkPaymentFlow(it: VerifyOrderResponse)
    }

    interface Presenter : BaseContract.Presenter<NewCardContract.View> {
        fun setAddCardTypeFlow(type: AddCardFlowType)
        /**
         * Callers that omit isSaveCard pass true.
         */
        fun saveNewCard(card: CreditCard, isSaveCard: Boolean = true)
        fun verifyOrder(id: Long)
        fun updateOrder(response: VerifyOrderResponse)
    }
}
