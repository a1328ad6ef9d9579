package com.cymevo.retail.utils

import com.cymevo.retail.network.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Hands a Result to the callback of its kind: Success to onSuccess with the data, Error to onError
 * with the ApiError, Complete (a 2xx without a body) to onNetworkError. The Susp forms run the
 * callback on the main thread; the WithoutMain forms run it on the caller's thread.
 */
fun <T : Any> Result<T>.checkResult(
    onSuccess: (T) -> Unit,
    onError: (ApiError) -> Unit = {},
    onNetworkError: () -> Unit = {}
) {
    when (this) {
        is Result.Success -> onSuccess(data)
        is Result.Error -> onError(exception)
        is Result.Complete -> onNetworkError()
    }
}

suspend fun <T : Any> Result<T>.checkResultSusp(
    onSuccess: suspend (T) -> Unit,
    onError: suspend (ApiError) -> Unit = {},
    onNetworkError: suspend () -> Unit = {}
) {
    withContext(Dispatchers.Main) {
        this@checkResultSusp.checkResultSuspWithoutMain(onSuccess, onError, onNetworkError)
    }
}

@JvmName("checkResultSuspOf")
suspend fun <T : Any> checkResultSusp(
    result: Result<T>,
    onSuccess: suspend (T) -> Unit,
    onError: suspend (ApiError) -> Unit = {},
    onNetworkError: suspend () -> Unit = {}
) {
    result.checkResultSusp(onSuccess, onError, onNetworkError)
}

suspend fun <T : Any> Result<T>.checkResultSuspWithoutMain(
    onSuccess: suspend (T) -> Unit,
    onError: suspend (ApiError) -> Unit = {},
    onNetworkError: suspend () -> Unit = {}
) {
    when (this) {
        is Result.Success -> onSuccess(data)
        is Result.Error -> onError(exception)
        is Result.Complete -> onNetworkError()
    }
}

@JvmName("checkResultSuspWithoutMainOf")
suspend fun <T : Any> checkResultSuspWithoutMain(
    result: Result<T>,
    onSuccess: suspend (T) -> Unit,
    onError: suspend (ApiError) -> Unit = {},
    onNetworkError: suspend () -> Unit = {}
) {
    result.checkResultSuspWithoutMain(onSuccess, onError, onNetworkError)
}

/**
 * Runs onSuccess only for a Success; Error and Complete are ignored.
 */
fun <T : Any> Result<T>.ifResultSuccess(onSuccess: (T) -> Unit) {
    if (this is Result.Success) onSuccess(data)
}

@JvmName("ifResultSuccessOf")
fun <T : Any> ifResultSuccess(result: Result<T>, onSuccess: (T) -> Unit) {
    result.ifResultSuccess(onSuccess)
}

/**
 * The data is both the receiver and the argument of onSuccess, so the block may read it as this
 * or as it.
 */
suspend fun <T : Any> Result<T>.ifResultSuccessSusp(onSuccess: suspend T.(T) -> Unit) {
    if (this is Result.Success) {
        withContext(Dispatchers.Main) { onSuccess(data, data) }
    }
}

@JvmName("ifResultSuccessSuspOf")
suspend fun <T : Any> ifResultSuccessSusp(result: Result<T>, onSuccess: suspend T.(T) -> Unit) {
    result.ifResultSuccessSusp(onSuccess)
}

suspend fun <T : Any> Result<T>.ifResultSuccessWithoutMain(onSuccess: suspend T.(T) -> Unit) {
    if (this is Result.Success) onSuccess(data, data)
}

@JvmName("ifResultSuccessWithoutMainOf")
suspend fun <T : Any> ifResultSuccessWithoutMain(result: Result<T>, onSuccess: suspend T.(T) -> Unit) {
    result.ifResultSuccessWithoutMain(onSuccess)
}
