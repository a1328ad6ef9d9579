/*
 * Five constants with no fields; toPaymentMethod maps their exact names back to constants.
 */
package com.cymevo.retail.model.enums

enum class PaymentMethods {
    SELECT_PAYMENT_METHOD,
    CASH_AFTER_DELIVERY,
    CARD_AFTER_DELIVERY,
    ONLINE_PAYMENTS,
    NEW_CARD
}
