/*
 * Turns a payment name into a PaymentMethods value through toPaymentMethod, passing on that call's
 * result, which may be null.
 */
package com.cymevo.retail.home.restaurant.checkout

import com.cymevo.retail.model.enums.PaymentMethods
import com.cymevo.retail.model.enums.toPaymentMethod

private object PaymentMethodFromName : (String) -> PaymentMethods? {
    override fun invoke(payment: String): PaymentMethods? {
        return payment.toPaymentMethod()
    }
}
