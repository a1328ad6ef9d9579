/*
 * Pairs an optional email address with an optional consent-to-offers flag.
 */
package com.cymevo.retail.model

data class Email(
    val email: String?,
    val receiveOffers: Boolean?
)
