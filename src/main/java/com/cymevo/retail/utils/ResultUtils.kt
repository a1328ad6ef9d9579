package com.cymevo.retail.utils

import com.cymevo.retail.network.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/*
 * Branching on a network Result: the success callback gets the data, the error callback the
 * ApiError, and the complete callback runs for an answer without content (Result.Complete).
 * checkResultSusp and ifResultSuccessSusp call back on the main thread; the ...WithoutMain forms
 * call back on the caller's dispatcher.
 *
 * The callers name the callbacks in several ways (success/onSuccess/ifSuccess/block,
 * error/onError/failure/onFailure/fail/onFail/ifError/unSuccessBLock, complete/notbool/
 * onNetworkError); the forms taking every name are the ones with all-optional callbacks.
 */

/**
 * Stands first in the forms that take only named callbacks, so that calls passing the callbacks
 * by position go to the forms taking them by position.
 */
object NamedCallbacks

private suspend fun <T : Any> Result<T>.dispatch(
    success: (suspend (T) -> Unit)?,
    error: (suspend (ApiError) -> Unit)?,
    complete: (suspend () -> Unit)?
) {
    when (this) {
        is Result.Success -> success?.invoke(data)
        is Result.Error -> error?.invoke(exception)
        is Result.Complete -> complete?.invoke()
    }
}

private suspend fun <T : Any> Result<T>.dispatchOnMain(
    success: (suspend (T) -> Unit)?,
    error: (suspend (ApiError) -> Unit)?,
    complete: (suspend () -> Unit)?
) = withContext(Dispatchers.Main) { dispatch(success, error, complete) }

suspend fun <T : Any> Result<T>.checkResultSusp(
    success: suspend (T) -> Unit,
    error: suspend (ApiError) -> Unit
) = dispatchOnMain(success, error, null)

suspend fun <T : Any> Result<T>.checkResultSusp(
    success: suspend (T) -> Unit,
    error: suspend (ApiError) -> Unit,
    complete: suspend () -> Unit
) = dispatchOnMain(success, error, complete)

suspend fun <T : Any> Result<T>.checkResultSusp(
    @Suppress("UNUSED_PARAMETER") named: NamedCallbacks = NamedCallbacks,
    success: (suspend (T) -> Unit)? = null,
    error: (suspend (ApiError) -> Unit)? = null,
    onSuccess: (suspend (T) -> Unit)? = null,
    onError: (suspend (ApiError) -> Unit)? = null,
    onFailure: (suspend (ApiError) -> Unit)? = null,
    failure: (suspend (ApiError) -> Unit)? = null,
    ifSuccess: (suspend (T) -> Unit)? = null,
    ifError: (suspend (ApiError) -> Unit)? = null,
    notbool: (suspend () -> Unit)? = null,
    complete: (suspend () -> Unit)? = null
) = dispatchOnMain(
    success ?: onSuccess ?: ifSuccess,
    error ?: onError ?: onFailure ?: failure ?: ifError,
    notbool ?: complete
)

@JvmName("checkResultSuspOf1")
suspend fun <T : Any> checkResultSusp(
    result: Result<T>,
    success: suspend (T) -> Unit,
    error: suspend (ApiError) -> Unit
) = result.dispatchOnMain(success, error, null)

@JvmName("checkResultSuspOf2")
suspend fun <T : Any> checkResultSusp(
    result: Result<T>,
    success: suspend (T) -> Unit,
    error: suspend (ApiError) -> Unit,
    complete: suspend () -> Unit
) = result.dispatchOnMain(success, error, complete)

@JvmName("checkResultSuspOf3")
suspend fun <T : Any> checkResultSusp(
    result: Result<T>? = null,
    data: Result<T>? = null,
    success: (suspend (T) -> Unit)? = null,
    fail: (suspend (ApiError) -> Unit)? = null,
    onSuccess: (suspend (T) -> Unit)? = null,
    onError: (suspend (ApiError) -> Unit)? = null,
    onFailure: (suspend (ApiError) -> Unit)? = null,
    onFail: (suspend (ApiError) -> Unit)? = null,
    block: (suspend (T) -> Unit)? = null,
    unSuccessBLock: (suspend (ApiError) -> Unit)? = null,
    onNetworkError: (suspend () -> Unit)? = null,
    complete: (suspend () -> Unit)? = null
) = (result ?: data!!).dispatchOnMain(
    success ?: onSuccess ?: block,
    fail ?: onError ?: onFailure ?: onFail ?: unSuccessBLock,
    onNetworkError ?: complete
)

suspend fun <T : Any> Result<T>.checkResultSuspWithoutMain(
    success: suspend (T) -> Unit,
    error: suspend (ApiError) -> Unit
) = dispatch(success, error, null)

suspend fun <T : Any> Result<T>.checkResultSuspWithoutMain(
    @Suppress("UNUSED_PARAMETER") named: NamedCallbacks = NamedCallbacks,
    success: (suspend (T) -> Unit)? = null,
    error: (suspend (ApiError) -> Unit)? = null,
    failure: (suspend (ApiError) -> Unit)? = null,
    complete: (suspend () -> Unit)? = null
) = dispatch(success, error ?: failure, complete)

@JvmName("checkResultSuspWithoutMainOf4")
suspend fun <T : Any> checkResultSuspWithoutMain(
    result: Result<T>,
    success: suspend (T) -> Unit,
    error: suspend (ApiError) -> Unit
) = result.dispatch(success, error, null)

@JvmName("checkResultSuspWithoutMainOf5")
suspend fun <T : Any> checkResultSuspWithoutMain(
    result: Result<T>,
    success: suspend (T) -> Unit,
    error: suspend (ApiError) -> Unit,
    complete: suspend () -> Unit
) = result.dispatch(success, error, complete)

@JvmName("checkResultSuspWithoutMainOf6")
suspend fun <T : Any> checkResultSuspWithoutMain(
    result: Result<T>,
    @Suppress("UNUSED_PARAMETER") named: NamedCallbacks = NamedCallbacks,
    onSuccess: (suspend (T) -> Unit)? = null,
    onError: (suspend (ApiError) -> Unit)? = null,
    complete: (suspend () -> Unit)? = null
) = result.dispatch(onSuccess, onError, complete)

fun <T : Any> Result<T>.checkResult(
    success: (T) -> Unit,
    error: (ApiError) -> Unit = {},
    complete: () -> Unit = {}
) {
    when (this) {
        is Result.Success -> success(data)
        is Result.Error -> error(exception)
        is Result.Complete -> complete()
    }
}

fun <T : Any> Result<T>.ifResultSuccess(block: (T) -> Unit) {
    if (this is Result.Success) block(data)
}

@JvmName("ifResultSuccessOf7")
fun <T : Any> ifResultSuccess(result: Result<T>, block: (T) -> Unit) = result.ifResultSuccess(block)

suspend fun <T : Any> Result<T>.ifResultSuccessSusp(onSuccess: suspend T.(T) -> Unit) {
    if (this is Result.Success) withContext(Dispatchers.Main) { onSuccess(data, data) }
}

@JvmName("ifResultSuccessSuspOf8")
suspend fun <T : Any> ifResultSuccessSusp(result: Result<T>, onSuccess: suspend T.(T) -> Unit) =
    result.ifResultSuccessSusp(onSuccess)

suspend fun <T : Any> Result<T>.ifResultSuccessWithoutMain(block: suspend T.(T) -> Unit) {
    if (this is Result.Success) block(data, data)
}

@JvmName("ifResultSuccessWithoutMainOf9")
suspend fun <T : Any> ifResultSuccessWithoutMain(result: Result<T>, block: suspend T.(T) -> Unit) =
    result.ifResultSuccessWithoutMain(block)
