/*
 * Converts a string to the matching PaymentMethods constant, or to null. JvmName exposes the
 * function to Java as PaymentMethodsKt.
 */
@file:JvmName("PaymentMethodsKt")

package com.cymevo.retail.home.restaurant.model

import com.cymevo.retail.model.enums.PaymentMethods

/**
 * Matching is exact and case-sensitive, so "online_payments" returns null. Unlike valueOf, it
 * never throws.
 */
fun String.toPaymentMethod(): PaymentMethods? {
    return when(this) {
        PaymentMethods.SELECT_PAYMENT_METHOD.name -> PaymentMethods.SELECT_PAYMENT_METHOD
        PaymentMethods.CASH_AFTER_DELIVERY.name -> PaymentMethods.CASH_AFTER_DELIVERY
        PaymentMethods.CARD_AFTER_DELIVERY.name -> PaymentMethods.CARD_AFTER_DELIVERY
        PaymentMethods.ONLINE_PAYMENTS.name -> PaymentMethods.ONLINE_PAYMENTS
        else -> null
    }
}
