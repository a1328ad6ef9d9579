/*
 * Names two card brands as compile-time string constants.
 */
package com.cymevo.retail.model

object CreditCards {
    const val mastercard = "Mastercard"
    const val visa = "Visa"
}
