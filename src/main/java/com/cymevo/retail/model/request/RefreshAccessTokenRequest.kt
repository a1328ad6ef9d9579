/*
 * Request body holding a nullable refresh token, with source defaulting to "android".
 */
package com.cymevo.retail.model.request

data class RefreshAccessTokenRequest(

    val refreshToken: String?,
    val source: String="android"

)
