/*
 * Pairs a view and presenter for choosing a payment method. The presenter loads the available
 * PaymentType values and passes them to setAvailablePaymentMethods.
 */
package com.cymevo.retail.general.contracts

import com.cymevo.retail.architecture.BaseContract
import com.cymevo.retail.model.PaymentType

interface SelectPaymentMethodContract {

    interface View : BaseContract.View {
        fun setAvailablePaymentMethods(paymentMethods: List<PaymentType>)
    }

    interface Presenter : BaseContract.Presenter<View> {
        fun getAvailablePaymentMethods()
    }
}
