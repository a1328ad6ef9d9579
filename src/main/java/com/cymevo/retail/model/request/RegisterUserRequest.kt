/*
 * Registration request carrying a phone number as a long, an otp value and a nullable idToken.
 */
package com.cymevo.retail.model.request

data class RegisterUserRequest(

    val phoneNumber: Long,
    val otp: Int,
    val idToken: String?
    
)
