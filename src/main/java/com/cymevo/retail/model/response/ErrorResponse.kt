/*
 * Wraps an API error; the secondary constructor sets only code and message, leaving the other
 * fields null.
 */
package com.cymevo.retail.model.response

data class ErrorResponse(
    val error: Error? = null,
    val code: String? = null,
    val message: String?,
    val description: String? = null
) {
    constructor(errorCode: String?, message: String?) : this(code = errorCode, message = message)
}
