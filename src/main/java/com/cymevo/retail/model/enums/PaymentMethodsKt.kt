/*
 * Turns text into the PaymentMethods constant whose name it equals exactly. "NEW_CARD" gives
 * NEW_CARD, while "new_card" or any unknown text gives null instead of throwing.
 */
package com.cymevo.retail.model.enums

fun String.toPaymentMethod() = when (this) {
    PaymentMethods.SELECT_PAYMENT_METHOD.name -> PaymentMethods.SELECT_PAYMENT_METHOD
    PaymentMethods.CASH_AFTER_DELIVERY.name -> PaymentMethods.CASH_AFTER_DELIVERY
    PaymentMethods.CARD_AFTER_DELIVERY.name -> PaymentMethods.CARD_AFTER_DELIVERY
    PaymentMethods.ONLINE_PAYMENTS.name -> PaymentMethods.ONLINE_PAYMENTS
    PaymentMethods.NEW_CARD.name -> PaymentMethods.NEW_CARD
    else -> null
}
