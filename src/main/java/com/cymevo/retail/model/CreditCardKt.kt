/*
 * Gives up to the last four card-number characters, or an empty string when the number is null.
 */
@file:JvmName("CreditCardKt")

package com.cymevo.retail.model

fun CreditCard.getLastFourDigits(): String = cardNumber?.takeLast(4).orEmpty()
