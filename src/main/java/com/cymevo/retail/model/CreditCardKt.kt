@file:JvmName("CreditCardKt")

package com.cymevo.retail.model

/**
 * A null number gives "", and numbers shorter than four characters are returned whole.
 */
val CreditCard.lastFourDigits: String get() = CardNumber?.takeLast(4).orEmpty()
