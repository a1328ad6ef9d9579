/*
 * Turns Retrofit responses into Result values and provides a single-threaded coroutine scope for
 * database work. makeRequest maps a body to Success, an empty success to Complete with the
 * headers, HTTP failures to Error with a parsed or generated ErrorResponse, and other thrown
 * failures to Error with a negative code. A failed request tagged "LOGOUT" clears the stored user
 * and token and starts logout.
 */
package com.cymevo.retail.network

import com.cymevo.retail.App
import com.cymevo.retail.model.response.ErrorResponse
import com.cymevo.retail.utils.ApiError
import com.google.gson.Gson
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import retrofit2.HttpException
import retrofit2.Response
import java.util.concurrent.Executors

/**
 * Backed by one thread, so coroutines launched here run one at a time, never in parallel.
 */
val dbScope: CoroutineScope =
    CoroutineScope(Executors.newSingleThreadExecutor().asCoroutineDispatcher())

/**
 * Runs the call on the current thread and throws only on cancellation; every other Throwable becomes a Result.
 */
suspend fun <T : Any> makeRequest(operation: suspend () -> Response<out T?>): Result<T> {
    return try {
        val response = operation()
        if (response.isSuccessful) {
            // A 204 or a null body both end as Result.Complete through the EmptyDataException
            // catch below.
            if (response.code() == 204 || response.body() == null) {
                throw EmptyDataException(response.headers())
            }
            val body = response.body()
            if (body != null) {
                Result.Success(body)
            } else {
                throw EmptyDataException(response.headers())
            }
        } else {
            // Checked before the error body is parsed, so a failed "LOGOUT" request always ends
            // with errorCode -1 instead of the server's status.
            if (response.raw().request.tag() == "LOGOUT") {
                throw AuthorizationError()
            }
            // A plain Gson without the custom adapters; a null or empty error body parses to null,
            // which leads to the generic "Http error <code>" message.
            val errorResponse = Gson().fromJson(
                response.errorBody()?.string(),
                ErrorResponse::class.java
            )
            if (errorResponse != null) {
                Result.Error(ApiError(response.code(), errorResponse))
            } else {
                Result.Error(
                    ApiError(
                        response.code(),
                        ErrorResponse(message = "Http error ${response.code()}")
                    )
                )
            }
        }
    } catch (authError: AuthorizationError) {
        App.prefs.userInfo = null
        App.prefs.accessToken = null
        // Logout runs detached on IO, so this function returns before logout finishes.
        GlobalScope.launch(Dispatchers.IO) {
            DataProvider.logout()
        }
        DataProvider.unauthorizedCallback.invoke()
        Result.Error(
            ApiError(
                errorCode = -1, errorResponse = ErrorResponse(message = authError.message)
            )
        )
    } catch (emptyDataException: EmptyDataException) {
        Result.Complete(emptyDataException.headers)
    } catch (httpException: HttpException) {
        Result.Error(
            ApiError(
                httpException.code(), ErrorResponse(
                    code = httpException.code().toString(),
                    message = httpException.message
                )
            )
        )
    } catch (cancellation: CancellationException) {
        // Rethrown so that coroutine cancellation is not swallowed by the Throwable catch below.
        throw cancellation
    } catch (throwable: Throwable) {
        Result.Error(
            ApiError(
                errorCode = -2,
                errorResponse = ErrorResponse(message = throwable.message)
            )
        )
    }
}
