/*
 * Sends a single one-time password, typed as an integer.
 */
package com.cymevo.retail.model.request

data class UpdateOTPRequest(
    val otp: Int,
)
