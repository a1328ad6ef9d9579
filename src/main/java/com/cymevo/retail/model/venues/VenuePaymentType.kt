/*
 * Pairs a payment method with a card, which stays null unless given.
 */
package com.cymevo.retail.model.venues

import com.cymevo.retail.model.CreditCard

data class VenuePaymentType(
    val method: VenuePaymentMethod,
    val card: CreditCard? = null
)
