/*
 * Outcome of a network call; Error and Complete are Result<Nothing>, so they fit any Result<T>.
 */
package com.cymevo.retail.network

import okhttp3.Headers

import com.cymevo.retail.utils.ApiError

sealed class Result<out T : Any> {
    class Success<out T : Any>(val data: T) : Result<T>()
    class Error constructor(val exception: ApiError) : Result<Nothing>()
    data class Complete(val headers: Headers) : Result<Nothing>()
}
