/*
 * Holds a user id, access and refresh tokens, and a justRegistered flag.
 */
package com.cymevo.retail.model.response

data class RegisterUserResponse(
	val id: String,
	val accessToken: String,
	val refreshToken: String,
	val justRegistered: Boolean
)
