/*
 * Enumerates four payment method constants, starting with SELECT_PAYMENT_METHOD.
 */
package com.cymevo.retail.home.restaurant.model

enum class PaymentMethods {
    SELECT_PAYMENT_METHOD,
    CASH_AFTER_DELIVERY,
    CARD_AFTER_DELIVERY,
    ONLINE_PAYMENTS
}
