/*
 * Lists the beauty payment choices, each paired with the string used on the wire, and maps such a
 * string back to its constant.
 */
package com.cymevo.retail.home.beauty.model

enum class BeautyPaymentMethods(val method: String) {
    SELECT_PAYMENT_METHOD("SELECT_PAYMENT_METHOD"),
    /**
     * These three method strings use hyphens and differ from the constant names, so valueOf cannot
     * parse them and toBeautyPaymentMethods matches on method instead.
     */
    online_payments("online-payments"),
    cash_after_service("cash-after-service"),
    card_after_service("card-after-service"),
    NEW_CARD("NEW_CARD"),
    OHPS("OHPS"),
    SUKWAN("SUKWAN"),
}

/**
 * Returns null for any unmatched string; for example "online-payments" gives online_payments, but
 * "online_payments" gives null.
 */
fun String.toBeautyPaymentMethods(): BeautyPaymentMethods? = when (this) {
    BeautyPaymentMethods.online_payments.method -> BeautyPaymentMethods.online_payments
    BeautyPaymentMethods.cash_after_service.method -> BeautyPaymentMethods.cash_after_service
    BeautyPaymentMethods.card_after_service.method -> BeautyPaymentMethods.card_after_service
    BeautyPaymentMethods.SELECT_PAYMENT_METHOD.method -> BeautyPaymentMethods.SELECT_PAYMENT_METHOD
    BeautyPaymentMethods.NEW_CARD.method -> BeautyPaymentMethods.NEW_CARD
    BeautyPaymentMethods.OHPS.method -> BeautyPaymentMethods.OHPS
    BeautyPaymentMethods.SUKWAN.method -> BeautyPaymentMethods.SUKWAN
    else -> null
}
