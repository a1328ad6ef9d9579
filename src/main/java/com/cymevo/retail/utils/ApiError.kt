package com.cymevo.retail.utils

import com.cymevo.retail.model.response.ErrorResponse

/**
 * The Throwable message is the nested error message, else the top-level one, or an empty string.
 */
class ApiError(errorCode: Int, errorResponse: ErrorResponse) : Throwable(errorResponse.error?.message ?: errorResponse.message ?: "") {
    val code = errorCode
    val errorResponse = errorResponse

    companion object {
        fun empty(message : String): ApiError {
            val  error = ErrorResponse(message = message )
            // Built with code -1, carrying the text only as message.
            return ApiError(-1, error)
        }
    }

}
