/*
 * Wraps an operation outcome as Success with optional data or Error with a Throwable, plus an
 * execution flag.
 */
package com.cymevo.retail.architecture

sealed class ResponseHandler<out T>(open var isExecuted:Boolean) {
    data class Success<out T>(override var isExecuted: Boolean,val data:T? = null) :
        ResponseHandler<T>(isExecuted)

    data class Error<out T>(override var isExecuted: Boolean,val error: Throwable) : ResponseHandler<T>(isExecuted)
}
