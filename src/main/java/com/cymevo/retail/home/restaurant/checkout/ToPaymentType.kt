/*
 * Wraps a payment method in a PaymentType, for use wherever a function from PaymentMethods to
 * PaymentType is expected.
 */
package com.cymevo.retail.home.restaurant.checkout

import com.cymevo.retail.model.PaymentType
import com.cymevo.retail.model.enums.PaymentMethods

private object ToPaymentType : (PaymentMethods) -> PaymentType {
    override fun invoke(paymentMethod: PaymentMethods) = PaymentType(paymentMethod)
}
