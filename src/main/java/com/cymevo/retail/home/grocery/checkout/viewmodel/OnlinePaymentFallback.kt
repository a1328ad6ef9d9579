/*
 * Swaps ONLINE_PAYMENTS for NEW_CARD, and any other payment method passes through unchanged.
 */
package com.cymevo.retail.home.grocery.checkout.viewmodel

import com.cymevo.retail.model.enums.PaymentMethods

internal val onlinePaymentFallback: (PaymentMethods) -> PaymentMethods =
    { method ->
        if (method == PaymentMethods.ONLINE_PAYMENTS) PaymentMethods.NEW_CARD else method
    }
