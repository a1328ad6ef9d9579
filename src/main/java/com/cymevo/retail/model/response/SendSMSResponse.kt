/*
 * Holds the attemptsLeft count for SMS sending.
 */
package com.cymevo.retail.model.response

data class SendSMSResponse(
	val attemptsLeft: Int
)
