/*
 * Wraps one non-null ID token string as the request's only field.
 */
package com.cymevo.retail.model.request

data class GetPhoneByFirebaseTokenRequest(
    val idToken: String
)
