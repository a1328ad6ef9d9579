/*
 * Holds a single nullable phone number read from a response.
 */
package com.cymevo.retail.model.response

data class GetPhoneByFirebaseTokenResponse(
    val phoneNumber: String?,
)
