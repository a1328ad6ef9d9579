/*
 * Exposes String.toPaymentMethod as a function value that returns a PaymentMethods or null.
 */
package com.cymevo.retail.home.grocery.checkout.viewmodel

import com.cymevo.retail.model.enums.PaymentMethods
import com.cymevo.retail.model.enums.toPaymentMethod

internal val paymentMethodParser: (String) -> PaymentMethods? =
    String::toPaymentMethod
