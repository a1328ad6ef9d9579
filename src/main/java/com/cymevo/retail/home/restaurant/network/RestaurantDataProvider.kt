/*
 * Gives the restaurant screens one suspend call per server request and per local store action, so
 * callers never handle Retrofit responses or the database directly. Each network method calls one
 * RestaurantRestAPI.serviceClient endpoint and sorts the Response inside its try block. Thrown
 * signals (EmptyDataException, AuthorizationError) carry control to the catch handlers that build
 * the returned value. Only the session-expiry path touches state beyond the request: it writes
 * App.prefs, starts RestaurantDb.logout and calls DataProvider.unauthorizedCallback. The object
 * holds no fields and needs no call order, and the four database helpers only move a RestaurantDb
 * query onto dbScope's context.
 */
package com.cymevo.retail.home.restaurant.network

import com.cymevo.retail.App
import com.cymevo.retail.database.dao.restaurants.RestaurantSearch
import com.cymevo.retail.home.beauty.model.Page
import com.cymevo.retail.home.restaurant.model.AddToCartRequest
import com.cymevo.retail.home.restaurant.model.AddToCartResponse
import com.cymevo.retail.home.restaurant.model.ApplicablePromoCodesNetworkDao
import com.cymevo.retail.home.restaurant.model.CheckInRequest
import com.cymevo.retail.home.restaurant.model.CustomizationNetworkResponse
import com.cymevo.retail.home.restaurant.model.DishCategoriesNetworkDao
import com.cymevo.retail.home.restaurant.model.DishSearchNetworkDao
import com.cymevo.retail.home.restaurant.model.DishesSearchRequest
import com.cymevo.retail.home.restaurant.model.MenuRequest
import com.cymevo.retail.home.restaurant.model.PreOrderSummary
import com.cymevo.retail.home.restaurant.model.Restaurant
import com.cymevo.retail.home.restaurant.model.RestaurantCartItemResponse
import com.cymevo.retail.home.restaurant.model.RestaurantDetailsRequest
import com.cymevo.retail.home.restaurant.model.RestaurantHomeNetworkDao
import com.cymevo.retail.home.restaurant.model.RestaurantListingParams
import com.cymevo.retail.home.restaurant.model.RestaurantOrderResponseNetworkDuo
import com.cymevo.retail.home.restaurant.model.RestaurantPromoResponse
import com.cymevo.retail.home.restaurant.model.RestaurantPromorequest
import com.cymevo.retail.home.restaurant.model.RestaurantReorderRequestModel
import com.cymevo.retail.home.restaurant.model.RestaurantSearchRequest
import com.cymevo.retail.home.restaurant.model.RestaurantTopTrending
import com.cymevo.retail.home.restaurant.model.RestaurantWithCart
import com.cymevo.retail.home.restaurant.model.Review
import com.cymevo.retail.home.restaurant.model.ReviewRatingRequest
import com.cymevo.retail.model.enums.PaymentMethods
import com.cymevo.retail.model.request.CancelOrderRequest
import com.cymevo.retail.model.request.restaurant.OnlineOrderRequest
import com.cymevo.retail.model.response.ErrorResponse
import com.cymevo.retail.model.response.PlaceOrderResponse
import com.cymevo.retail.network.AuthorizationError
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.network.EmptyDataException
import com.cymevo.retail.network.Result
import com.cymevo.retail.network.dbScope
import com.cymevo.retail.utils.ApiError
import com.google.gson.Gson
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.Response
import java.math.BigDecimal

/**
 * Wraps each restaurant endpoint so that callers get a Result instead of an exception. Every
 * network method maps outcomes the same way. A 2xx with a body becomes Success. A 204 or a missing
 * body becomes Complete with the headers. Any other status becomes Error with that status. An
 * AuthorizationError clears the stored session and becomes Error -1. A cancellation is rethrown;
 * any other throwable becomes Error -2. The database helpers run on dbScope's context and return
 * plain values without a Result wrapper.
 */
object RestaurantDataProvider {

    /**
     * Sends no caller data, so the outcome rests only on the server reply. A 2xx with a body
     * returns that PlaceOrderResponse as Success.
     */
    suspend fun addCardOnline(): Result<PlaceOrderResponse> {
        // The endpoint call sits inside the try as well, so anything serviceClient throws reaches
        // the handlers below instead of the caller.
        try {
            val response: Response<PlaceOrderResponse> =
                RestaurantRestAPI.serviceClient.addCardOnline()
            // isSuccessful holds for statuses 200 through 299. A 3xx, 4xx or 5xx reply takes the
            // else branch.
            return if (response.isSuccessful) {
                //204 handles for successful api calls which doesn't return body
                if (response.code() == 204 || response.body() == null) {
                    // Throwing instead of returning sends control to the EmptyDataException
                    // handler, which turns the headers into Result.Complete. For example, a 204
                    // reply or a 200 with no body both end as Complete holding that reply's
                    // headers.
                    throw EmptyDataException(response.headers())
                }
                // The elvis only gives Success a non-null type. On the same Response, body()
                // returns the value already checked just above.
                Result.Success(response.body() ?: throw EmptyDataException(response.headers()))
            } else {
                // A failed reply whose underlying OkHttp request carries the tag "LOGOUT" counts
                // as an expired session. The check uses equals, so any other tag, or none, goes on
                // to error parsing.
                if (response.raw().request.tag() == "LOGOUT") {
                    // Thrown rather than handled here, so all session cleanup happens in the
                    // AuthorizationError handler below.
                    throw AuthorizationError()
                }
                // The status is kept for both Error shapes below, whether or not the body parses.
                val errorCode = response.code()
                // errorBody().string() consumes the stream, so the body can be read only once.
                // Gson returns null for null input, which selects the fallback Error below. A body
                // that is not a JSON object makes Gson throw instead, so that reply ends as Error
                // -2 and its HTTP status is lost.
                val errorResponse = Gson().fromJson(
                    response.errorBody()?.string(),
                    ErrorResponse::class.java
                )
                // Example: a 400 whose body is {"message":"Card declined"} gives Error with code
                // 400 and that parsed ErrorResponse.
                if (errorResponse != null) {
                    Result.Error(ApiError(errorResponse = errorResponse, errorCode = errorCode))
                } else {
                    // Example: a 502 with no error body gives Error with code 502 and the message
                    // "Http error 502".
                    Result.Error(
                        ApiError(
                            errorCode,
                            errorResponse = ErrorResponse(message = "Http error $errorCode")
                        )
                    )
                }
            }
        } catch (authError: AuthorizationError) {
            // Both values are cleared before the callback runs, so whatever the callback starts
            // already sees no stored user and no token.
            App.prefs.userInfo = null
            App.prefs.accessToken = null
            // Launched on GlobalScope, so the database cleanup is not cancelled with the caller.
            // It is not awaited, so it may still be running when the Error below is returned.
            GlobalScope.launch(Dispatchers.IO) {
                RestaurantDb.logout()
            }
            // Runs on the caller's coroutine before the return, so the app-wide reaction to the
            // expired session starts before the caller sees the result.
            DataProvider.unauthorizedCallback.invoke()
            // Callers can test errorCode -1 to recognise session expiry. The message comes from
            // the AuthorizationError itself and may be null.
            return Result.Error(ApiError(errorCode = -1, errorResponse = ErrorResponse(message = authError.message)))
        } catch (emptyException: EmptyDataException) {
            // These handlers are listed before the Throwable clause because Kotlin picks the first
            // matching catch. With Throwable first, the empty-body and session cases would all
            // become Error -2.
            return Result.Complete(emptyException.headers)
        } catch (httpException: HttpException) {
            // The code is stored twice: once as the Int errorCode and once as text inside
            // ErrorResponse. For example, 503 gives 503 and "503".
            return Result.Error(
                ApiError(httpException.code(), ErrorResponse(errorCode = httpException.code().toString(), message = httpException.message))
            )
        } catch (e: Throwable) {
            // Cancellation is rethrown. -2 covers everything else not caught above, such as I/O
            // failures, JSON parse errors and exceptions from building the request.
            if (e is CancellationException) throw e
            // e.message is passed through as is, so an exception without a message yields an Error
            // whose message is null.
            return Result.Error(ApiError(errorCode = -2, errorResponse = ErrorResponse(message = e.message)))
        }
    }
	/**
	 * Passes orderId and cancelOrderRequest to the endpoint in that order. A 2xx with a body
	 * returns the server's RestaurantOrderResponseNetworkDuo as Success.
	 */
	suspend fun cancelOrder(
        orderId: Int,
        cancelOrderRequest: CancelOrderRequest
    ): Result<RestaurantOrderResponseNetworkDuo> {
        try {
            val response: Response<RestaurantOrderResponseNetworkDuo> =
                RestaurantRestAPI.serviceClient.cancelOrder(
                    orderId,
                    cancelOrderRequest
                )
            return if (response.isSuccessful) {
                //204 handles for successful api calls which doesn't return body
                if (response.code() == 204 || response.body() == null) {
                    // A cancel that the server confirms with 204 ends as Complete, not Success, so
                    // a caller waiting for the order object must handle both.
                    throw EmptyDataException(response.headers())
                }
                Result.Success(response.body() ?: throw EmptyDataException(response.headers()))
            } else {
                // A cancel refused because of the LOGOUT-tagged request clears the session like
                // every other method here. It does not return the server's error body.
                if (response.raw().request.tag() == "LOGOUT") {
                    throw AuthorizationError()
                }
                val errorCode = response.code()
                val errorResponse = Gson().fromJson(
                    response.errorBody()?.string(),
                    ErrorResponse::class.java
                )
                if (errorResponse != null) {
                    // Example: a 409 whose body parses gives Error with code 409 and the server's
                    // own message, which callers can show as is.
                    Result.Error(ApiError(errorResponse = errorResponse, errorCode = errorCode))
                } else {
                    Result.Error(
                        ApiError(
                            errorCode,
                            errorResponse = ErrorResponse(message = "Http error $errorCode")
                        )
                    )
                }
            }
        } catch (authError: AuthorizationError) {
            App.prefs.userInfo = null
            App.prefs.accessToken = null
            // Cleanup runs the same way from every method, so a cancel that hits an expired
            // session also wipes local restaurant data through RestaurantDb.logout.
            GlobalScope.launch(Dispatchers.IO) {
                RestaurantDb.logout()
            }
            DataProvider.unauthorizedCallback.invoke()
            return Result.Error(ApiError(errorCode = -1, errorResponse = ErrorResponse(message = authError.message)))
        } catch (emptyException: EmptyDataException) {
            return Result.Complete(emptyException.headers)
        } catch (httpException: HttpException) {
            return Result.Error(
                ApiError(httpException.code(), ErrorResponse(errorCode = httpException.code().toString(), message = httpException.message))
            )
        } catch (e: Throwable) {
            // Rethrowing keeps structured cancellation working: a cancelled caller stops instead
            // of carrying on with an Error result.
            if (e is CancellationException) throw e
            return Result.Error(ApiError(errorCode = -2, errorResponse = ErrorResponse(message = e.message)))
        }
    }
	/**
	 * Takes the same MenuRequest type that getMenu takes. Success holds the list exactly as
	 * parsed.
	 */
	suspend fun getAvailablePromoCodes(menurequest: MenuRequest): Result<List<ApplicablePromoCodesNetworkDao>> {
        try {
            val response: Response<List<ApplicablePromoCodesNetworkDao>> =
                RestaurantRestAPI.serviceClient.getAvailablePromoCodes(menurequest)
            return if (response.isSuccessful) {
                //204 handles for successful api calls which doesn't return body
                if (response.code() == 204 || response.body() == null) {
                    // Only a null body or a 204 leads here. A JSON [] parses to a non-null empty
                    // list and returns Success with no elements.
                    throw EmptyDataException(response.headers())
                }
                Result.Success(response.body() ?: throw EmptyDataException(response.headers()))
            } else {
                // The tag check runs only when the status is not 2xx. A successful reply from a
                // LOGOUT-tagged request is returned normally.
                if (response.raw().request.tag() == "LOGOUT") {
                    throw AuthorizationError()
                }
                val errorCode = response.code()
                val errorResponse = Gson().fromJson(
                    response.errorBody()?.string(),
                    ErrorResponse::class.java
                )
                // A body that parses to an ErrorResponse is kept whole, so any server fields
                // beyond the message reach the caller unchanged.
                if (errorResponse != null) {
                    Result.Error(ApiError(errorResponse = errorResponse, errorCode = errorCode))
                } else {
                    Result.Error(
                        ApiError(
                            errorCode,
                            errorResponse = ErrorResponse(message = "Http error $errorCode")
                        )
                    )
                }
            }
        } catch (authError: AuthorizationError) {
            App.prefs.userInfo = null
            App.prefs.accessToken = null
            // The logout coroutine runs on Dispatchers.IO regardless of the dispatcher the caller
            // was on.
            GlobalScope.launch(Dispatchers.IO) {
                RestaurantDb.logout()
            }
            DataProvider.unauthorizedCallback.invoke()
            return Result.Error(ApiError(errorCode = -1, errorResponse = ErrorResponse(message = authError.message)))
        } catch (emptyException: EmptyDataException) {
            return Result.Complete(emptyException.headers)
        } catch (httpException: HttpException) {
            return Result.Error(
                ApiError(httpException.code(), ErrorResponse(errorCode = httpException.code().toString(), message = httpException.message))
            )
        } catch (e: Throwable) {
            // Any other failure, such as a timeout while fetching the codes, becomes Error -2
            // through the line below.
            if (e is CancellationException) throw e
            return Result.Error(ApiError(errorCode = -2, errorResponse = ErrorResponse(message = e.message)))
        }
    }
	/**
	 * Flattens RestaurantListingParams into one map for the endpoint, then maps the reply as the
	 * other network methods do.
	 */
	suspend fun getAvailableRestaurants(restaurantlistingparams: RestaurantListingParams): Result<Page<Restaurant>> {
        try {
            // Values are typed Any?, so a null field is stored as a null entry here rather than
            // dropped. What is sent for it depends on the service interface.
            val params: HashMap<String, Any?> = hashMapOf()
            params["lat"] = restaurantlistingparams.lat
            // The key written is "long" while the source field is lon.
            params["long"] = restaurantlistingparams.lon
            params["sortBy"] = restaurantlistingparams.sortBy
            params["sortOrder"] = restaurantlistingparams.sortOrder
            params["page"] = restaurantlistingparams.page
            params["pageSize"] = restaurantlistingparams.pageSize
            // filters, then multiFilter, then range write into the same map, so a later key
            // replaces an earlier one. A filter named "page" would replace the page set above, and
            // a range key equal to a filter key wins over the filter.
            for ((key, value) in restaurantlistingparams.filters) {
                params[key] = value
            }
            for ((key, value) in restaurantlistingparams.multiFilter) {
                params[key] = value
            }
            for ((key, value) in restaurantlistingparams.range) {
                // Each range value needs at least two elements: index 0 becomes minCost and index
                // 1 becomes maxCost, and extra elements are ignored. A shorter value throws
                // IndexOutOfBoundsException, which ends as Error -2. Example: "cost" to [100, 500]
                // becomes params["cost"] = {minCost=100, maxCost=500}.
                params[key] = mapOf(
                    "minCost" to value[0],
                    "maxCost" to value[1]
                )
            }
            // The map is built inside the try, so an exception while reading the listing params is
            // also returned as Error -2 rather than thrown.
            val response: Response<Page<Restaurant>> =
                RestaurantRestAPI.serviceClient.getAvailableRestaurants(params)
            return if (response.isSuccessful) {
                //204 handles for successful api calls which doesn't return body
                if (response.code() == 204 || response.body() == null) {
                    // A listing reply with no body becomes Complete, while a Page with no
                    // restaurants is non-null and returns Success.
                    throw EmptyDataException(response.headers())
                }
                Result.Success(response.body() ?: throw EmptyDataException(response.headers()))
            } else {
                if (response.raw().request.tag() == "LOGOUT") {
                    throw AuthorizationError()
                }
                val errorCode = response.code()
                val errorResponse = Gson().fromJson(
                    response.errorBody()?.string(),
                    ErrorResponse::class.java
                )
                if (errorResponse != null) {
                    // Example: a 400 for an unknown sortBy value, if the server sends a JSON
                    // error, gives Error 400 with that message.
                    Result.Error(ApiError(errorResponse = errorResponse, errorCode = errorCode))
                } else {
                    Result.Error(
                        ApiError(
                            errorCode,
                            errorResponse = ErrorResponse(message = "Http error $errorCode")
                        )
                    )
                }
            }
        } catch (authError: AuthorizationError) {
            App.prefs.userInfo = null
            App.prefs.accessToken = null
            // The cleanup coroutine does not touch params or the response, so it needs nothing
            // from this method's state.
            GlobalScope.launch(Dispatchers.IO) {
                RestaurantDb.logout()
            }
            DataProvider.unauthorizedCallback.invoke()
            return Result.Error(ApiError(errorCode = -1, errorResponse = ErrorResponse(message = authError.message)))
        } catch (emptyException: EmptyDataException) {
            return Result.Complete(emptyException.headers)
        } catch (httpException: HttpException) {
            return Result.Error(
                ApiError(httpException.code(), ErrorResponse(errorCode = httpException.code().toString(), message = httpException.message))
            )
        } catch (e: Throwable) {
            // Cancelling the coroutine that loads a listing page rethrows here, so the caller sees
            // the cancellation itself instead of a result.
            if (e is CancellationException) throw e
            return Result.Error(ApiError(errorCode = -2, errorResponse = ErrorResponse(message = e.message)))
        }
    }
	/**
	 * Fetches cart lines for a single restaurant through the same map shape that
	 * getCartItemForHome uses for several.
	 */
	suspend fun getCartItem(restaurantId: Long): Result<List<RestaurantCartItemResponse>> {
        try {
            // Wraps the id in a one-element list under "restaurantIds". For example, 42 becomes
            // {restaurantIds=[42]}.
            val requestBody = mapOf("restaurantIds" to listOf(restaurantId))
            val response: Response<List<RestaurantCartItemResponse>> =
                RestaurantRestAPI.serviceClient.getCartItem(requestBody)
            return if (response.isSuccessful) {
                //204 handles for successful api calls which doesn't return body
                if (response.code() == 204 || response.body() == null) {
                    // A reply with no body, meaning no cart data, returns Complete rather than an
                    // empty Success list.
                    throw EmptyDataException(response.headers())
                }
                Result.Success(response.body() ?: throw EmptyDataException(response.headers()))
            } else {
                if (response.raw().request.tag() == "LOGOUT") {
                    throw AuthorizationError()
                }
                val errorCode = response.code()
                val errorResponse = Gson().fromJson(
                    response.errorBody()?.string(),
                    ErrorResponse::class.java
                )
                if (errorResponse != null) {
                    // Example: a 404 with a JSON error body gives Error 404 carrying that body's
                    // fields.
                    Result.Error(ApiError(errorResponse = errorResponse, errorCode = errorCode))
                } else {
                    Result.Error(
                        ApiError(
                            errorCode,
                            errorResponse = ErrorResponse(message = "Http error $errorCode")
                        )
                    )
                }
            }
        } catch (authError: AuthorizationError) {
            App.prefs.userInfo = null
            App.prefs.accessToken = null
            GlobalScope.launch(Dispatchers.IO) {
                // RestaurantDb.logout is launched without a handle, so nothing here can wait for
                // it or cancel it.
                RestaurantDb.logout()
            }
            DataProvider.unauthorizedCallback.invoke()
            return Result.Error(ApiError(errorCode = -1, errorResponse = ErrorResponse(message = authError.message)))
        } catch (emptyException: EmptyDataException) {
            return Result.Complete(emptyException.headers)
        } catch (httpException: HttpException) {
            return Result.Error(
                ApiError(httpException.code(), ErrorResponse(errorCode = httpException.code().toString(), message = httpException.message))
            )
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            return Result.Error(ApiError(errorCode = -2, errorResponse = ErrorResponse(message = e.message)))
        }
    }
	/**
	 * Requests carts for many restaurants in one call. The reply is a list of RestaurantWithCart.
	 */
	suspend fun getCartItemForHome(restaurantIds: List<Long>): Result<List<RestaurantWithCart>> {
        try {
            // The list is passed as given: duplicate ids are not removed, and an empty list is
            // still sent under "restaurantIds".
            val requestBody = mapOf("restaurantIds" to restaurantIds)
            val response: Response<List<RestaurantWithCart>> =
                RestaurantRestAPI.serviceClient.getCartItemForHome(requestBody)
            return if (response.isSuccessful) {
                //204 handles for successful api calls which doesn't return body
                if (response.code() == 204 || response.body() == null) {
                    throw EmptyDataException(response.headers())
                }
                // Success keeps the server's order and element count, which need not match the ids
                // sent.
                Result.Success(response.body() ?: throw EmptyDataException(response.headers()))
            } else {
                if (response.raw().request.tag() == "LOGOUT") {
                    throw AuthorizationError()
                }
                val errorCode = response.code()
                val errorResponse = Gson().fromJson(
                    response.errorBody()?.string(),
                    ErrorResponse::class.java
                )
                if (errorResponse != null) {
                    // Example: a 500 with a parseable JSON body gives Error 500 with the server's
                    // message rather than "Http error 500".
                    Result.Error(ApiError(errorResponse = errorResponse, errorCode = errorCode))
                } else {
                    Result.Error(
                        ApiError(
                            errorCode,
                            errorResponse = ErrorResponse(message = "Http error $errorCode")
                        )
                    )
                }
            }
        } catch (authError: AuthorizationError) {
            App.prefs.userInfo = null
            App.prefs.accessToken = null
            GlobalScope.launch(Dispatchers.IO) {
                RestaurantDb.logout()
            }
            // The callback is invoked directly, so an exception it throws propagates out of this
            // handler to the caller instead of becoming a Result.
            DataProvider.unauthorizedCallback.invoke()
            return Result.Error(ApiError(errorCode = -1, errorResponse = ErrorResponse(message = authError.message)))
        } catch (emptyException: EmptyDataException) {
            return Result.Complete(emptyException.headers)
        } catch (httpException: HttpException) {
            return Result.Error(
                ApiError(httpException.code(), ErrorResponse(errorCode = httpException.code().toString(), message = httpException.message))
            )
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            return Result.Error(ApiError(errorCode = -2, errorResponse = ErrorResponse(message = e.message)))
        }
    }
	/**
	 * dishId defaults to 0L when left out and is forwarded unchecked. Success holds the
	 * customization groups as parsed.
	 */
	suspend fun getDishCustomizeOptions(dishId: Long = 0L): Result<List<CustomizationNetworkResponse>> {
        try {
            val response: Response<List<CustomizationNetworkResponse>> =
                RestaurantRestAPI.serviceClient.getDishCustomizeOptions(
                    dishId
                )
            return if (response.isSuccessful) {
                //204 handles for successful api calls which doesn't return body
                if (response.code() == 204 || response.body() == null) {
                    // An empty JSON array is non-null and ends as Success with no options. Only a
                    // 204 or a null body ends as Complete.
                    throw EmptyDataException(response.headers())
                }
                Result.Success(response.body() ?: throw EmptyDataException(response.headers()))
            } else {
                if (response.raw().request.tag() == "LOGOUT") {
                    throw AuthorizationError()
                }
                val errorCode = response.code()
                val errorResponse = Gson().fromJson(
                    response.errorBody()?.string(),
                    ErrorResponse::class.java
                )
                if (errorResponse != null) {
                    // The parsed ErrorResponse is used even when its fields are all null, because
                    // only a null object selects the "Http error" fallback.
                    Result.Error(ApiError(errorResponse = errorResponse, errorCode = errorCode))
                } else {
                    Result.Error(
                        ApiError(
                            errorCode,
                            errorResponse = ErrorResponse(message = "Http error $errorCode")
                        )
                    )
                }
            }
        } catch (authError: AuthorizationError) {
            App.prefs.userInfo = null
            App.prefs.accessToken = null
            GlobalScope.launch(Dispatchers.IO) {
                RestaurantDb.logout()
            }
            DataProvider.unauthorizedCallback.invoke()
            return Result.Error(ApiError(errorCode = -1, errorResponse = ErrorResponse(message = authError.message)))
        } catch (emptyException: EmptyDataException) {
            return Result.Complete(emptyException.headers)
        } catch (httpException: HttpException) {
            return Result.Error(
                ApiError(httpException.code(), ErrorResponse(errorCode = httpException.code().toString(), message = httpException.message))
            )
        } catch (e: Throwable) {
            // CancellationException is tested by type, so its subclasses, such as the one thrown
            // by withTimeout, are also rethrown.
            if (e is CancellationException) throw e
            return Result.Error(ApiError(errorCode = -2, errorResponse = ErrorResponse(message = e.message)))
        }
    }
	/**
	 * page defaults to 0 and comes first, so a caller leaving it out must name the request
	 * argument, as in dishessearchrequest = request.
	 */
	suspend fun getDishesSearchResults(
        page: Int = 0,
        dishessearchrequest: DishesSearchRequest
    ): Result<Page<DishSearchNetworkDao>> {
        try {
            // page and the request go to the endpoint in that order.
            val response: Response<Page<DishSearchNetworkDao>> =
                RestaurantRestAPI.serviceClient.getDishesSearchResults(
                    page,
                    dishessearchrequest
                )
            return if (response.isSuccessful) {
                //204 handles for successful api calls which doesn't return body
                if (response.code() == 204 || response.body() == null) {
                    throw EmptyDataException(response.headers())
                }
                // A Page with no dishes is still a non-null body and returns Success, so reaching
                // the last page shows up in the Page content, not as Complete.
                Result.Success(response.body() ?: throw EmptyDataException(response.headers()))
            } else {
                if (response.raw().request.tag() == "LOGOUT") {
                    throw AuthorizationError()
                }
                val errorCode = response.code()
                val errorResponse = Gson().fromJson(
                    response.errorBody()?.string(),
                    ErrorResponse::class.java
                )
                if (errorResponse != null) {
                    // Example: a 422 on a malformed search with a JSON error body gives Error 422
                    // and the server's message.
                    Result.Error(ApiError(errorResponse = errorResponse, errorCode = errorCode))
                } else {
                    Result.Error(
                        ApiError(
                            errorCode,
                            errorResponse = ErrorResponse(message = "Http error $errorCode")
                        )
                    )
                }
            }
        } catch (authError: AuthorizationError) {
            App.prefs.userInfo = null
            App.prefs.accessToken = null
            // The same logout runs here as in every method, so a search that hits an expired
            // session clears local restaurant data too.
            GlobalScope.launch(Dispatchers.IO) {
                RestaurantDb.logout()
            }
            DataProvider.unauthorizedCallback.invoke()
            return Result.Error(ApiError(errorCode = -1, errorResponse = ErrorResponse(message = authError.message)))
        } catch (emptyException: EmptyDataException) {
            return Result.Complete(emptyException.headers)
        } catch (httpException: HttpException) {
            return Result.Error(
                ApiError(httpException.code(), ErrorResponse(errorCode = httpException.code().toString(), message = httpException.message))
            )
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            return Result.Error(ApiError(errorCode = -2, errorResponse = ErrorResponse(message = e.message)))
        }
    }
	/**
	 * Loads the dish categories for one MenuRequest. The list order is whatever the server
	 * returns.
	 */
	suspend fun getMenu(menurequest: MenuRequest): Result<List<DishCategoriesNetworkDao>> {
        try {
            val response: Response<List<DishCategoriesNetworkDao>> =
                RestaurantRestAPI.serviceClient.getMenu(menurequest)
            return if (response.isSuccessful) {
                //204 handles for successful api calls which doesn't return body
                if (response.code() == 204 || response.body() == null) {
                    // A menu reply without a body becomes Complete carrying the headers, not
                    // Success with an empty list.
                    throw EmptyDataException(response.headers())
                }
                Result.Success(response.body() ?: throw EmptyDataException(response.headers()))
            } else {
                if (response.raw().request.tag() == "LOGOUT") {
                    throw AuthorizationError()
                }
                val errorCode = response.code()
                val errorResponse = Gson().fromJson(
                    response.errorBody()?.string(),
                    ErrorResponse::class.java
                )
                if (errorResponse != null) {
                    // Example: a 404 for an unknown restaurant with a JSON error body gives Error
                    // 404 and that body.
                    Result.Error(ApiError(errorResponse = errorResponse, errorCode = errorCode))
                } else {
                    Result.Error(
                        ApiError(
                            errorCode,
                            errorResponse = ErrorResponse(message = "Http error $errorCode")
                        )
                    )
                }
            }
        } catch (authError: AuthorizationError) {
            App.prefs.userInfo = null
            App.prefs.accessToken = null
            GlobalScope.launch(Dispatchers.IO) {
                RestaurantDb.logout()
            }
            // The unauthorized callback runs before this Error returns, so callers may already be
            // leaving the screen when they receive it.
            DataProvider.unauthorizedCallback.invoke()
            return Result.Error(ApiError(errorCode = -1, errorResponse = ErrorResponse(message = authError.message)))
        } catch (emptyException: EmptyDataException) {
            return Result.Complete(emptyException.headers)
        } catch (httpException: HttpException) {
            return Result.Error(
                ApiError(httpException.code(), ErrorResponse(errorCode = httpException.code().toString(), message = httpException.message))
            )
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            return Result.Error(ApiError(errorCode = -2, errorResponse = ErrorResponse(message = e.message)))
        }
    }
	/**
	 * Forwards all four values unchecked. cartId may be null and is passed through as null.
	 */
	suspend fun getPreOrderSummary(
        cartId: String?,
        isDelivery: Boolean,
        addressId: Int,
        customerId: Long
    ): Result<PreOrderSummary> {
        try {
            // isDelivery, addressId and customerId go to the endpoint positionally in the order
            // declared here, so reordering the parameters must be matched at that call.
            val response: Response<PreOrderSummary> =
                RestaurantRestAPI.serviceClient.getPreOrderSummary(
                    cartId,
                    isDelivery,
                    addressId,
                    customerId
                )
            return if (response.isSuccessful) {
                //204 handles for successful api calls which doesn't return body
                if (response.code() == 204 || response.body() == null) {
                    throw EmptyDataException(response.headers())
                }
                // Success holds the summary from the server. Nothing is computed from it locally.
                Result.Success(response.body() ?: throw EmptyDataException(response.headers()))
            } else {
                if (response.raw().request.tag() == "LOGOUT") {
                    throw AuthorizationError()
                }
                val errorCode = response.code()
                val errorResponse = Gson().fromJson(
                    response.errorBody()?.string(),
                    ErrorResponse::class.java
                )
                if (errorResponse != null) {
                    // Example: a 400 returned for a pickup summary with a delivery address, if the
                    // server sends a JSON error, gives Error 400 with that body.
                    Result.Error(ApiError(errorResponse = errorResponse, errorCode = errorCode))
                } else {
                    Result.Error(
                        ApiError(
                            errorCode,
                            errorResponse = ErrorResponse(message = "Http error $errorCode")
                        )
                    )
                }
            }
        } catch (authError: AuthorizationError) {
            App.prefs.userInfo = null
            App.prefs.accessToken = null
            GlobalScope.launch(Dispatchers.IO) {
                RestaurantDb.logout()
            }
            DataProvider.unauthorizedCallback.invoke()
            return Result.Error(ApiError(errorCode = -1, errorResponse = ErrorResponse(message = authError.message)))
        } catch (emptyException: EmptyDataException) {
            return Result.Complete(emptyException.headers)
        } catch (httpException: HttpException) {
            return Result.Error(
                ApiError(httpException.code(), ErrorResponse(errorCode = httpException.code().toString(), message = httpException.message))
            )
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            return Result.Error(ApiError(errorCode = -2, errorResponse = ErrorResponse(message = e.message)))
        }
    }
	/**
	 * page defaults to 0 but lat, lon and pageSize have no defaults, so a caller that leaves page
	 * out must name the later arguments.
	 */
	suspend fun getReorderHistoryForRestaurantOrders(
        page: Int = 0,
        lat: BigDecimal,
        lon: BigDecimal,
        pageSize: Int
    ): Result<Page<RestaurantOrderResponseNetworkDuo>> {
        try {
            // lat and lon are BigDecimal here, which keeps their exact decimal digits.
            // getRestaurantOrderAgainAndTags takes Double instead.
            val response: Response<Page<RestaurantOrderResponseNetworkDuo>> =
                RestaurantRestAPI.serviceClient.getReorderHistoryForRestaurantOrders(
                    page,
                    lat,
                    lon,
                    pageSize
                )
            return if (response.isSuccessful) {
                //204 handles for successful api calls which doesn't return body
                if (response.code() == 204 || response.body() == null) {
                    throw EmptyDataException(response.headers())
                }
                // A page with no past orders is non-null and returns Success, not Complete.
                Result.Success(response.body() ?: throw EmptyDataException(response.headers()))
            } else {
                if (response.raw().request.tag() == "LOGOUT") {
                    throw AuthorizationError()
                }
                val errorCode = response.code()
                val errorResponse = Gson().fromJson(
                    response.errorBody()?.string(),
                    ErrorResponse::class.java
                )
                if (errorResponse != null) {
                    // Example: a 401 from a request without the LOGOUT tag, if its body parses, is
                    // returned as an ordinary Error 401 and does not clear the session.
                    Result.Error(ApiError(errorResponse = errorResponse, errorCode = errorCode))
                } else {
                    Result.Error(
                        ApiError(
                            errorCode,
                            errorResponse = ErrorResponse(message = "Http error $errorCode")
                        )
                    )
                }
            }
        } catch (authError: AuthorizationError) {
            App.prefs.userInfo = null
            App.prefs.accessToken = null
            GlobalScope.launch(Dispatchers.IO) {
                RestaurantDb.logout()
            }
            DataProvider.unauthorizedCallback.invoke()
            return Result.Error(ApiError(errorCode = -1, errorResponse = ErrorResponse(message = authError.message)))
        } catch (emptyException: EmptyDataException) {
            return Result.Complete(emptyException.headers)
        } catch (httpException: HttpException) {
            return Result.Error(
                ApiError(httpException.code(), ErrorResponse(errorCode = httpException.code().toString(), message = httpException.message))
            )
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            return Result.Error(ApiError(errorCode = -2, errorResponse = ErrorResponse(message = e.message)))
        }
    }
	/**
	 * A single details request returns a Page of Restaurant. A page with no entries is non-null
	 * and returns Success.
	 */
	suspend fun getRestaurantDetails(restaurantdetailsrequest: RestaurantDetailsRequest): Result<Page<Restaurant>> {
        try {
            val response: Response<Page<Restaurant>> =
                RestaurantRestAPI.serviceClient.getRestaurantDetails(restaurantdetailsrequest)
            return if (response.isSuccessful) {
                //204 handles for successful api calls which doesn't return body
                if (response.code() == 204 || response.body() == null) {
                    throw EmptyDataException(response.headers())
                }
                // The caller receives the Page as parsed. This method does not pick one Restaurant
                // out of it.
                Result.Success(response.body() ?: throw EmptyDataException(response.headers()))
            } else {
                if (response.raw().request.tag() == "LOGOUT") {
                    throw AuthorizationError()
                }
                val errorCode = response.code()
                val errorResponse = Gson().fromJson(
                    response.errorBody()?.string(),
                    ErrorResponse::class.java
                )
                if (errorResponse != null) {
                    // Example: a 404 with a JSON body gives Error 404 and the body's message.
                    Result.Error(ApiError(errorResponse = errorResponse, errorCode = errorCode))
                } else {
                    Result.Error(
                        ApiError(
                            errorCode,
                            errorResponse = ErrorResponse(message = "Http error $errorCode")
                        )
                    )
                }
            }
        } catch (authError: AuthorizationError) {
            App.prefs.userInfo = null
            App.prefs.accessToken = null
            GlobalScope.launch(Dispatchers.IO) {
                RestaurantDb.logout()
            }
            DataProvider.unauthorizedCallback.invoke()
            return Result.Error(ApiError(errorCode = -1, errorResponse = ErrorResponse(message = authError.message)))
        } catch (emptyException: EmptyDataException) {
            return Result.Complete(emptyException.headers)
        } catch (httpException: HttpException) {
            return Result.Error(
                ApiError(httpException.code(), ErrorResponse(errorCode = httpException.code().toString(), message = httpException.message))
            )
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            return Result.Error(ApiError(errorCode = -2, errorResponse = ErrorResponse(message = e.message)))
        }
    }
	/**
	 * long is not a Kotlin keyword, so it is a legal parameter name; the annotation only silences
	 * a lint warning about it.
	 */
	suspend fun getRestaurantOrderAgainAndTags(
        lat: Double,
        @Suppress("LocalVariableName") long: Double
    ): Result<RestaurantHomeNetworkDao> {
        try {
            // The coordinates go to the endpoint as Double values, in the order lat then long.
            val response: Response<RestaurantHomeNetworkDao> =
                RestaurantRestAPI.serviceClient.getRestaurantOrderAgainAndTags(
                    lat,
                    long
                )
            return if (response.isSuccessful) {
                //204 handles for successful api calls which doesn't return body
                if (response.code() == 204 || response.body() == null) {
                    throw EmptyDataException(response.headers())
                }
                // Success holds one RestaurantHomeNetworkDao for the whole home section.
                Result.Success(response.body() ?: throw EmptyDataException(response.headers()))
            } else {
                if (response.raw().request.tag() == "LOGOUT") {
                    throw AuthorizationError()
                }
                val errorCode = response.code()
                val errorResponse = Gson().fromJson(
                    response.errorBody()?.string(),
                    ErrorResponse::class.java
                )
                if (errorResponse != null) {
                    // Example: a 503 during maintenance with a JSON body gives Error 503 and the
                    // server's message.
                    Result.Error(ApiError(errorResponse = errorResponse, errorCode = errorCode))
                } else {
                    Result.Error(
                        ApiError(
                            errorCode,
                            errorResponse = ErrorResponse(message = "Http error $errorCode")
                        )
                    )
                }
            }
        } catch (authError: AuthorizationError) {
            App.prefs.userInfo = null
            App.prefs.accessToken = null
            GlobalScope.launch(Dispatchers.IO) {
                RestaurantDb.logout()
            }
            DataProvider.unauthorizedCallback.invoke()
            return Result.Error(ApiError(errorCode = -1, errorResponse = ErrorResponse(message = authError.message)))
        } catch (emptyException: EmptyDataException) {
            return Result.Complete(emptyException.headers)
        } catch (httpException: HttpException) {
            return Result.Error(
                ApiError(httpException.code(), ErrorResponse(errorCode = httpException.code().toString(), message = httpException.message))
            )
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            return Result.Error(ApiError(errorCode = -2, errorResponse = ErrorResponse(message = e.message)))
        }
    }
	/**
	 * orderId is a Long that defaults to 0L, while cancelOrder takes an Int id.
	 */
	suspend fun getRestaurantOrderDetails(orderId: Long = 0L): Result<RestaurantOrderResponseNetworkDuo> {
        try {
            val response: Response<RestaurantOrderResponseNetworkDuo> =
                RestaurantRestAPI.serviceClient.getRestaurantOrderDetails(
                    orderId
                )
            return if (response.isSuccessful) {
                //204 handles for successful api calls which doesn't return body
                if (response.code() == 204 || response.body() == null) {
                    throw EmptyDataException(response.headers())
                }
                // Success holds the same response type that cancelOrder and placeOnlineOrder
                // return.
                Result.Success(response.body() ?: throw EmptyDataException(response.headers()))
            } else {
                if (response.raw().request.tag() == "LOGOUT") {
                    throw AuthorizationError()
                }
                val errorCode = response.code()
                val errorResponse = Gson().fromJson(
                    response.errorBody()?.string(),
                    ErrorResponse::class.java
                )
                if (errorResponse != null) {
                    // Example: a 403 for another customer's order with a JSON body gives Error
                    // 403, unless the request carried the LOGOUT tag.
                    Result.Error(ApiError(errorResponse = errorResponse, errorCode = errorCode))
                } else {
                    Result.Error(
                        ApiError(
                            errorCode,
                            errorResponse = ErrorResponse(message = "Http error $errorCode")
                        )
                    )
                }
            }
        } catch (authError: AuthorizationError) {
            App.prefs.userInfo = null
            App.prefs.accessToken = null
            GlobalScope.launch(Dispatchers.IO) {
                RestaurantDb.logout()
            }
            DataProvider.unauthorizedCallback.invoke()
            return Result.Error(ApiError(errorCode = -1, errorResponse = ErrorResponse(message = authError.message)))
        } catch (emptyException: EmptyDataException) {
            return Result.Complete(emptyException.headers)
        } catch (httpException: HttpException) {
            return Result.Error(
                ApiError(httpException.code(), ErrorResponse(errorCode = httpException.code().toString(), message = httpException.message))
            )
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            return Result.Error(ApiError(errorCode = -2, errorResponse = ErrorResponse(message = e.message)))
        }
    }
	/**
	 * Has no try block and no Result: an exception from the query reaches the caller, and a null
	 * from the query comes back as null.
	 */
	suspend fun getRestaurantPaymentMethod(restaurantId: Long): PaymentMethods? {
        // withContext suspends the caller until the query finishes on dbScope's context, then
        // returns the block's last value.
        return withContext(dbScope.coroutineContext) {
            RestaurantDb.restaurantPaymentMethodQuery(restaurantId)
        }
    }
	/**
	 * Returns the query's list directly. An empty list means nothing is stored, and failures
	 * propagate as exceptions.
	 */
	suspend fun getRestaurantRecentSearchedProducts(): List<RestaurantSearch> {
        return withContext(dbScope.coroutineContext) {
            RestaurantDb.restaurantRecentSearchedProductsQuery()
        }
    }
	/**
	 * Both parameters default to 0. Success holds a plain List of Review, so the only paging
	 * information is the page number the caller sent.
	 */
	suspend fun getRestaurantReviws(
        page: Int = 0,
        restaurantId: Long = 0L
    ): Result<List<Review>> {
        try {
            // The argument order is page then restaurantId, the reverse of how callers usually
            // name a review request, so positional calls must follow the declaration.
            val response: Response<List<Review>> =
                RestaurantRestAPI.serviceClient.getRestaurantReviws(
                    page,
                    restaurantId
                )
            return if (response.isSuccessful) {
                //204 handles for successful api calls which doesn't return body
                if (response.code() == 204 || response.body() == null) {
                    throw EmptyDataException(response.headers())
                }
                // An empty JSON array returns Success with no reviews, and a missing body returns
                // Complete.
                Result.Success(response.body() ?: throw EmptyDataException(response.headers()))
            } else {
                if (response.raw().request.tag() == "LOGOUT") {
                    throw AuthorizationError()
                }
                val errorCode = response.code()
                val errorResponse = Gson().fromJson(
                    response.errorBody()?.string(),
                    ErrorResponse::class.java
                )
                if (errorResponse != null) {
                    // Example: a 400 for a negative page, if the server rejects it with a JSON
                    // body, gives Error 400.
                    Result.Error(ApiError(errorResponse = errorResponse, errorCode = errorCode))
                } else {
                    Result.Error(
                        ApiError(
                            errorCode,
                            errorResponse = ErrorResponse(message = "Http error $errorCode")
                        )
                    )
                }
            }
        } catch (authError: AuthorizationError) {
            App.prefs.userInfo = null
            App.prefs.accessToken = null
            GlobalScope.launch(Dispatchers.IO) {
                RestaurantDb.logout()
            }
            DataProvider.unauthorizedCallback.invoke()
            return Result.Error(ApiError(errorCode = -1, errorResponse = ErrorResponse(message = authError.message)))
        } catch (emptyException: EmptyDataException) {
            return Result.Complete(emptyException.headers)
        } catch (httpException: HttpException) {
            return Result.Error(
                ApiError(httpException.code(), ErrorResponse(errorCode = httpException.code().toString(), message = httpException.message))
            )
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            return Result.Error(ApiError(errorCode = -2, errorResponse = ErrorResponse(message = e.message)))
        }
    }
	/**
	 * page defaults to 0 and comes first, so callers that leave it out must name requestbody.
	 */
	suspend fun getRestaurantSearchResults(
        page: Int = 0,
        requestbody: RestaurantSearchRequest
    ): Result<Page<Restaurant>> {
        try {
            val response: Response<Page<Restaurant>> =
                RestaurantRestAPI.serviceClient.getRestaurantSearchResults(
                    page,
                    requestbody
                )
            return if (response.isSuccessful) {
                //204 handles for successful api calls which doesn't return body
                if (response.code() == 204 || response.body() == null) {
                    throw EmptyDataException(response.headers())
                }
                // A search with no hits still returns a non-null Page and ends as Success.
                Result.Success(response.body() ?: throw EmptyDataException(response.headers()))
            } else {
                if (response.raw().request.tag() == "LOGOUT") {
                    throw AuthorizationError()
                }
                val errorCode = response.code()
                val errorResponse = Gson().fromJson(
                    response.errorBody()?.string(),
                    ErrorResponse::class.java
                )
                if (errorResponse != null) {
                    // Example: a 429 with a JSON body gives Error 429 and the server's message.
                    Result.Error(ApiError(errorResponse = errorResponse, errorCode = errorCode))
                } else {
                    Result.Error(
                        ApiError(
                            errorCode,
                            errorResponse = ErrorResponse(message = "Http error $errorCode")
                        )
                    )
                }
            }
        } catch (authError: AuthorizationError) {
            App.prefs.userInfo = null
            App.prefs.accessToken = null
            GlobalScope.launch(Dispatchers.IO) {
                RestaurantDb.logout()
            }
            DataProvider.unauthorizedCallback.invoke()
            return Result.Error(ApiError(errorCode = -1, errorResponse = ErrorResponse(message = authError.message)))
        } catch (emptyException: EmptyDataException) {
            return Result.Complete(emptyException.headers)
        } catch (httpException: HttpException) {
            return Result.Error(
                ApiError(httpException.code(), ErrorResponse(errorCode = httpException.code().toString(), message = httpException.message))
            )
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            return Result.Error(ApiError(errorCode = -2, errorResponse = ErrorResponse(message = e.message)))
        }
    }
	/**
	 * Takes no arguments and returns the trending entries as a plain list.
	 */
	suspend fun getTrendingSearch(): Result<List<RestaurantTopTrending>> {
        try {
            val response: Response<List<RestaurantTopTrending>> =
                RestaurantRestAPI.serviceClient.getTrendingSearch()
            return if (response.isSuccessful) {
                //204 handles for successful api calls which doesn't return body
                if (response.code() == 204 || response.body() == null) {
                    throw EmptyDataException(response.headers())
                }
                // A JSON [] gives Success with an empty list, while a 204 gives Complete.
                Result.Success(response.body() ?: throw EmptyDataException(response.headers()))
            } else {
                if (response.raw().request.tag() == "LOGOUT") {
                    throw AuthorizationError()
                }
                val errorCode = response.code()
                val errorResponse = Gson().fromJson(
                    response.errorBody()?.string(),
                    ErrorResponse::class.java
                )
                if (errorResponse != null) {
                    // Example: a 500 whose body is a JSON object gives Error 500 with the parsed
                    // message, not "Http error 500".
                    Result.Error(ApiError(errorResponse = errorResponse, errorCode = errorCode))
                } else {
                    Result.Error(
                        ApiError(
                            errorCode,
                            errorResponse = ErrorResponse(message = "Http error $errorCode")
                        )
                    )
                }
            }
        } catch (authError: AuthorizationError) {
            App.prefs.userInfo = null
            App.prefs.accessToken = null
            GlobalScope.launch(Dispatchers.IO) {
                RestaurantDb.logout()
            }
            DataProvider.unauthorizedCallback.invoke()
            return Result.Error(ApiError(errorCode = -1, errorResponse = ErrorResponse(message = authError.message)))
        } catch (emptyException: EmptyDataException) {
            return Result.Complete(emptyException.headers)
        } catch (httpException: HttpException) {
            return Result.Error(
                ApiError(httpException.code(), ErrorResponse(errorCode = httpException.code().toString(), message = httpException.message))
            )
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            return Result.Error(ApiError(errorCode = -2, errorResponse = ErrorResponse(message = e.message)))
        }
    }
	/**
	 * The request goes to the endpoint unchanged. A 2xx with a body returns the created order as
	 * RestaurantOrderResponseNetworkDuo.
	 */
	suspend fun placeOnlineOrder(onlineorderrequest: OnlineOrderRequest): Result<RestaurantOrderResponseNetworkDuo> {
        try {
            val response: Response<RestaurantOrderResponseNetworkDuo> =
                RestaurantRestAPI.serviceClient.placeOnlineOrder(onlineorderrequest)
            return if (response.isSuccessful) {
                //204 handles for successful api calls which doesn't return body
                if (response.code() == 204 || response.body() == null) {
                    throw EmptyDataException(response.headers())
                }
                // An order accepted with 204 ends as Complete holding only headers, so a caller
                // needing the order must handle Complete too.
                Result.Success(response.body() ?: throw EmptyDataException(response.headers()))
            } else {
                if (response.raw().request.tag() == "LOGOUT") {
                    throw AuthorizationError()
                }
                val errorCode = response.code()
                val errorResponse = Gson().fromJson(
                    response.errorBody()?.string(),
                    ErrorResponse::class.java
                )
                if (errorResponse != null) {
                    // Example: a 402 on a payment failure with a JSON body gives Error 402 and
                    // that body.
                    Result.Error(ApiError(errorResponse = errorResponse, errorCode = errorCode))
                } else {
                    Result.Error(
                        ApiError(
                            errorCode,
                            errorResponse = ErrorResponse(message = "Http error $errorCode")
                        )
                    )
                }
            }
        } catch (authError: AuthorizationError) {
            App.prefs.userInfo = null
            App.prefs.accessToken = null
            // When placing an order hits an expired session, local restaurant data is cleared in
            // the background as well.
            GlobalScope.launch(Dispatchers.IO) {
                RestaurantDb.logout()
            }
            DataProvider.unauthorizedCallback.invoke()
            return Result.Error(ApiError(errorCode = -1, errorResponse = ErrorResponse(message = authError.message)))
        } catch (emptyException: EmptyDataException) {
            return Result.Complete(emptyException.headers)
        } catch (httpException: HttpException) {
            return Result.Error(
                ApiError(httpException.code(), ErrorResponse(errorCode = httpException.code().toString(), message = httpException.message))
            )
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            return Result.Error(ApiError(errorCode = -2, errorResponse = ErrorResponse(message = e.message)))
        }
    }
	/**
	 * Returns Result<Void>. With Retrofit's built-in Void handling the body is null, so a 2xx
	 * falls into the 204/null check below and ends as Complete, not Success.
	 */
	suspend fun postRating(
        reviewratingrequest: ReviewRatingRequest,
        restaurantId: Long
    ): Result<Void> {
        try {
            // The review body goes first and restaurantId second.
            val response: Response<Void> =
                RestaurantRestAPI.serviceClient.postRating(
                    reviewratingrequest,
                    restaurantId
                )
            return if (response.isSuccessful) {
                //204 handles for successful api calls which doesn't return body
                if (response.code() == 204 || response.body() == null) {
                    throw EmptyDataException(response.headers())
                }
                Result.Success(response.body() ?: throw EmptyDataException(response.headers()))
            } else {
                if (response.raw().request.tag() == "LOGOUT") {
                    throw AuthorizationError()
                }
                val errorCode = response.code()
                val errorResponse = Gson().fromJson(
                    response.errorBody()?.string(),
                    ErrorResponse::class.java
                )
                if (errorResponse != null) {
                    // Example: a 409 for a duplicate rating with a JSON body gives Error 409 and
                    // the server's message.
                    Result.Error(ApiError(errorResponse = errorResponse, errorCode = errorCode))
                } else {
                    Result.Error(
                        ApiError(
                            errorCode,
                            errorResponse = ErrorResponse(message = "Http error $errorCode")
                        )
                    )
                }
            }
        } catch (authError: AuthorizationError) {
            App.prefs.userInfo = null
            App.prefs.accessToken = null
            GlobalScope.launch(Dispatchers.IO) {
                RestaurantDb.logout()
            }
            DataProvider.unauthorizedCallback.invoke()
            return Result.Error(ApiError(errorCode = -1, errorResponse = ErrorResponse(message = authError.message)))
        } catch (emptyException: EmptyDataException) {
            return Result.Complete(emptyException.headers)
        } catch (httpException: HttpException) {
            return Result.Error(
                ApiError(httpException.code(), ErrorResponse(errorCode = httpException.code().toString(), message = httpException.message))
            )
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            return Result.Error(ApiError(errorCode = -2, errorResponse = ErrorResponse(message = e.message)))
        }
    }
	/**
	 * Calls the restaurantReorder endpoint. Success holds the Restaurant returned for the reorder.
	 */
	suspend fun reOrder(model: RestaurantReorderRequestModel): Result<Restaurant> {
        try {
            val response: Response<Restaurant> =
                RestaurantRestAPI.serviceClient.restaurantReorder(model)
            return if (response.isSuccessful) {
                //204 handles for successful api calls which doesn't return body
                if (response.code() == 204 || response.body() == null) {
                    throw EmptyDataException(response.headers())
                }
                // A reorder confirmed with no body ends as Complete, so only the Success case
                // carries a Restaurant.
                Result.Success(response.body() ?: throw EmptyDataException(response.headers()))
            } else {
                if (response.raw().request.tag() == "LOGOUT") {
                    throw AuthorizationError()
                }
                val errorCode = response.code()
                val errorResponse = Gson().fromJson(
                    response.errorBody()?.string(),
                    ErrorResponse::class.java
                )
                if (errorResponse != null) {
                    // Example: a 410 for a dish no longer offered, if the server sends a JSON
                    // body, gives Error 410 with that message.
                    Result.Error(ApiError(errorResponse = errorResponse, errorCode = errorCode))
                } else {
                    Result.Error(
                        ApiError(
                            errorCode,
                            errorResponse = ErrorResponse(message = "Http error $errorCode")
                        )
                    )
                }
            }
        } catch (authError: AuthorizationError) {
            App.prefs.userInfo = null
            App.prefs.accessToken = null
            GlobalScope.launch(Dispatchers.IO) {
                RestaurantDb.logout()
            }
            DataProvider.unauthorizedCallback.invoke()
            return Result.Error(ApiError(errorCode = -1, errorResponse = ErrorResponse(message = authError.message)))
        } catch (emptyException: EmptyDataException) {
            return Result.Complete(emptyException.headers)
        } catch (httpException: HttpException) {
            return Result.Error(
                ApiError(httpException.code(), ErrorResponse(errorCode = httpException.code().toString(), message = httpException.message))
            )
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            return Result.Error(ApiError(errorCode = -2, errorResponse = ErrorResponse(message = e.message)))
        }
    }
	/**
	 * Also typed Result<Void>, so under Retrofit's built-in Void handling a successful check-in
	 * returns Complete with the reply headers.
	 */
	suspend fun restaurantCheckIn(checkinrequest: CheckInRequest): Result<Void> {
        try {
            val response: Response<Void> =
                RestaurantRestAPI.serviceClient.restaurantCheckIn(checkinrequest)
            return if (response.isSuccessful) {
                //204 handles for successful api calls which doesn't return body
                if (response.code() == 204 || response.body() == null) {
                    throw EmptyDataException(response.headers())
                }
                Result.Success(response.body() ?: throw EmptyDataException(response.headers()))
            } else {
                if (response.raw().request.tag() == "LOGOUT") {
                    throw AuthorizationError()
                }
                val errorCode = response.code()
                val errorResponse = Gson().fromJson(
                    response.errorBody()?.string(),
                    ErrorResponse::class.java
                )
                if (errorResponse != null) {
                    // Example: a 400 with a JSON body gives Error 400. A 400 whose body is plain
                    // text ends as Error -2.
                    Result.Error(ApiError(errorResponse = errorResponse, errorCode = errorCode))
                } else {
                    Result.Error(
                        ApiError(
                            errorCode,
                            errorResponse = ErrorResponse(message = "Http error $errorCode")
                        )
                    )
                }
            }
        } catch (authError: AuthorizationError) {
            App.prefs.userInfo = null
            App.prefs.accessToken = null
            GlobalScope.launch(Dispatchers.IO) {
                RestaurantDb.logout()
            }
            DataProvider.unauthorizedCallback.invoke()
            return Result.Error(ApiError(errorCode = -1, errorResponse = ErrorResponse(message = authError.message)))
        } catch (emptyException: EmptyDataException) {
            return Result.Complete(emptyException.headers)
        } catch (httpException: HttpException) {
            return Result.Error(
                ApiError(httpException.code(), ErrorResponse(errorCode = httpException.code().toString(), message = httpException.message))
            )
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            return Result.Error(ApiError(errorCode = -2, errorResponse = ErrorResponse(message = e.message)))
        }
    }
	/**
	 * The query takes restaurantId first and promoCode second, the reverse of this method's
	 * parameters. Their types differ, so the compiler rejects a swap.
	 */
	suspend fun saveRestaurantPromoCode(
        promoCode: String,
        restaurantId: Long
    ) {
        // Like the other database helpers it has no try block, so a failing write throws to the
        // caller. It returns only after the write finishes.
        withContext(dbScope.coroutineContext) {
            RestaurantDb.saveRestaurantPromoCodeQuery(restaurantId, promoCode)
        }
    }
	/**
	 * Hands the RestaurantSearch object to the query unchanged. Any duplicate handling belongs to
	 * RestaurantDb.
	 */
	suspend fun saveRestaurantSearchedProduct(search: RestaurantSearch) {
        withContext(dbScope.coroutineContext) {
            RestaurantDb.saveRestaurantSearchedProductQuery(search)
        }
    }
	/**
	 * Calls the syncCart endpoint with restaurantId first and the request second. Success holds
	 * the AddToCartResponse.
	 */
	suspend fun syncCartItem(restaurantId: Long, addToCartReq: AddToCartRequest): Result<AddToCartResponse> {
        try {
            val response: Response<AddToCartResponse> =
                RestaurantRestAPI.serviceClient.syncCart(restaurantId, addToCartReq)
            return if (response.isSuccessful) {
                //204 handles for successful api calls which doesn't return body
                if (response.code() == 204 || response.body() == null) {
                    throw EmptyDataException(response.headers())
                }
                // Success carries the server's cart as parsed. Nothing here merges it with local
                // cart state.
                Result.Success(response.body() ?: throw EmptyDataException(response.headers()))
            } else {
                if (response.raw().request.tag() == "LOGOUT") {
                    throw AuthorizationError()
                }
                val errorCode = response.code()
                val errorResponse = Gson().fromJson(
                    response.errorBody()?.string(),
                    ErrorResponse::class.java
                )
                if (errorResponse != null) {
                    // Example: a 409 when the cart belongs to another restaurant, if the server
                    // sends a JSON body, gives Error 409 with that message.
                    Result.Error(ApiError(errorResponse = errorResponse, errorCode = errorCode))
                } else {
                    Result.Error(
                        ApiError(
                            errorCode,
                            errorResponse = ErrorResponse(message = "Http error $errorCode")
                        )
                    )
                }
            }
        } catch (authError: AuthorizationError) {
            App.prefs.userInfo = null
            App.prefs.accessToken = null
            // The cleanup is shared with every other network method, so a cart sync that hits an
            // expired session clears the same local data.
            GlobalScope.launch(Dispatchers.IO) {
                RestaurantDb.logout()
            }
            DataProvider.unauthorizedCallback.invoke()
            return Result.Error(ApiError(errorCode = -1, errorResponse = ErrorResponse(message = authError.message)))
        } catch (emptyException: EmptyDataException) {
            return Result.Complete(emptyException.headers)
        } catch (httpException: HttpException) {
            return Result.Error(
                ApiError(httpException.code(), ErrorResponse(errorCode = httpException.code().toString(), message = httpException.message))
            )
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            return Result.Error(ApiError(errorCode = -2, errorResponse = ErrorResponse(message = e.message)))
        }
    }
	/**
	 * Sends the promo request to the server. Success holds the RestaurantPromoResponse, and saving
	 * an accepted code is left to saveRestaurantPromoCode.
	 */
	suspend fun validatePromoCode(promorequest: RestaurantPromorequest): Result<RestaurantPromoResponse> {
        try {
            val response: Response<RestaurantPromoResponse> =
                RestaurantRestAPI.serviceClient.validatePromoCode(promorequest)
            return if (response.isSuccessful) {
                //204 handles for successful api calls which doesn't return body
                if (response.code() == 204 || response.body() == null) {
                    throw EmptyDataException(response.headers())
                }
                // A validation reply with no body returns Complete, so only Success carries a
                // RestaurantPromoResponse.
                Result.Success(response.body() ?: throw EmptyDataException(response.headers()))
            } else {
                if (response.raw().request.tag() == "LOGOUT") {
                    throw AuthorizationError()
                }
                val errorCode = response.code()
                val errorResponse = Gson().fromJson(
                    response.errorBody()?.string(),
                    ErrorResponse::class.java
                )
                if (errorResponse != null) {
                    // Example: a 400 for an expired code with {"message":"Code expired"} gives
                    // Error 400 with that message.
                    Result.Error(ApiError(errorResponse = errorResponse, errorCode = errorCode))
                } else {
                    Result.Error(
                        ApiError(
                            errorCode,
                            errorResponse = ErrorResponse(message = "Http error $errorCode")
                        )
                    )
                }
            }
        } catch (authError: AuthorizationError) {
            App.prefs.userInfo = null
            App.prefs.accessToken = null
            GlobalScope.launch(Dispatchers.IO) {
                RestaurantDb.logout()
            }
            DataProvider.unauthorizedCallback.invoke()
            return Result.Error(ApiError(errorCode = -1, errorResponse = ErrorResponse(message = authError.message)))
        } catch (emptyException: EmptyDataException) {
            return Result.Complete(emptyException.headers)
        } catch (httpException: HttpException) {
            return Result.Error(
                ApiError(httpException.code(), ErrorResponse(errorCode = httpException.code().toString(), message = httpException.message))
            )
        } catch (e: Throwable) {
            // A cancelled validation rethrows here, so no stale Error result reaches a screen that
            // has already moved on.
            if (e is CancellationException) throw e
            return Result.Error(ApiError(errorCode = -2, errorResponse = ErrorResponse(message = e.message)))
        }
    }
}
