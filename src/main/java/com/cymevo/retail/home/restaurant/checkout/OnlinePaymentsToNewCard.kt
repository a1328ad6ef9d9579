/*
 * Maps ONLINE_PAYMENTS to NEW_CARD and returns every other payment method unchanged. The identity
 * check works because enum constants are single instances.
 */
package com.cymevo.retail.home.restaurant.checkout

import com.cymevo.retail.model.enums.PaymentMethods

private object OnlinePaymentsToNewCard: (PaymentMethods) -> PaymentMethods {
    override fun invoke(paymentMethod: PaymentMethods): PaymentMethods {
        if (paymentMethod === PaymentMethods.ONLINE_PAYMENTS) {
            return PaymentMethods.NEW_CARD
        }
        return paymentMethod
    }
}
