/*
 * Request body carrying a single referral code string.
 */
package com.cymevo.retail.model.request

data class RefferalRequest(
    val referralCode: String
)
