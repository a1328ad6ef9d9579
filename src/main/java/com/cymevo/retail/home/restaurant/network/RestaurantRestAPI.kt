/*
 * Declares the restaurant endpoints as a Retrofit interface and exposes one shared implementation
 * of it. The Retrofit instance is built the first time the object is touched, from the stored base
 * URL, the shared OkHttp client and a Gson converter. Callers run the suspend methods from a
 * coroutine. Each returns a Retrofit Response, so an HTTP error status comes back as an
 * unsuccessful response for the caller to check, while a transport failure is thrown.
 */
package com.cymevo.retail.home.restaurant.network

import com.cymevo.retail.App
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
import com.cymevo.retail.home.restaurant.model.RestaurantOrderResponseNetworkDuo
import com.cymevo.retail.home.restaurant.model.RestaurantPromoResponse
import com.cymevo.retail.home.restaurant.model.RestaurantPromorequest
import com.cymevo.retail.home.restaurant.model.RestaurantReorderRequestModel
import com.cymevo.retail.home.restaurant.model.RestaurantSearchRequest
import com.cymevo.retail.home.restaurant.model.RestaurantTopTrending
import com.cymevo.retail.home.restaurant.model.RestaurantWithCart
import com.cymevo.retail.home.restaurant.model.Review
import com.cymevo.retail.home.restaurant.model.ReviewRatingRequest
import com.cymevo.retail.model.request.CancelOrderRequest
import com.cymevo.retail.model.request.restaurant.OnlineOrderRequest
import com.cymevo.retail.model.response.PlaceOrderResponse
import com.cymevo.retail.network.GsonProvider
import com.cymevo.retail.network.OkHttpClientProvider
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import java.math.BigDecimal

object RestaurantRestAPI {

    /**
     * Read once when the object initializes, so a base URL changed in prefs afterwards is not used
     * by this Retrofit instance. Retrofit rejects a base URL whose path does not end in a slash.
     */
    private val BASE_URL = App.prefs.baseURL
    private val okHttpClient = OkHttpClientProvider.get()
    /**
     * Built eagerly during object initialization, so a failure here, such as a malformed base URL,
     * surfaces as an error on the first access to RestaurantRestAPI.
     */
    private val retrofit : Retrofit = Retrofit.Builder()
        .baseUrl(BASE_URL)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create(GsonProvider.get()))
        .build();

    /**
     * Keeps generic parameter types such as Map<String, List<Long>> free of wildcards in the JVM
     * signatures, so Retrofit and Gson see the exact declared types.
     */
    @JvmSuppressWildcards
    interface RestaurantAPI{

        /**
         * Coordinates go out as the query parameters lat and long. The Kotlin parameter name longi
         * has no effect on the request.
         */
        @GET("v1/client/restaurants/home")
        suspend fun getRestaurantOrderAgainAndTags(
            @Query("lat") lat : Double,
            @Query("long") longi : Double
        ): Response<RestaurantHomeNetworkDao>

        @GET("v1/client/restaurants/top-trending")
        suspend fun getTrendingSearch(
        ) : Response<List<RestaurantTopTrending>>

        /**
         * Uses the same path as getAvailableRestaurants, but this one sends a typed request body.
         */
        @POST("v1/client/restaurants/available-restaurants")
        suspend fun getRestaurantDetails(@Body request: RestaurantDetailsRequest) : Response<Page<Restaurant>>

        @GET("v1/restaurants/order/{orderId}")
        suspend fun getRestaurantOrderDetails(@Path("orderId") orderId: Long) : Response<RestaurantOrderResponseNetworkDuo>

        /**
         * A path that starts with a slash is resolved from the host root, so any path segment in
         * the base URL is dropped, unlike the relative v1/ paths. This call and
         * getRestaurantSearchResults share one endpoint and differ only in the body type sent and
         * the element type read back.
         */
        @POST("/v1/client/restaurants/search")
        suspend fun getDishesSearchResults(@Query("page")page : Int, @Body request: DishesSearchRequest) : Response<Page<DishSearchNetworkDao>>

        @POST("/v1/client/restaurants/search")
        suspend fun getRestaurantSearchResults(@Query("page")page : Int, @Body request: RestaurantSearchRequest) : Response<Page<Restaurant>>

        @GET("v1/client/restaurants/ratings")
        suspend fun getRestaurantReviws(@Query("page")page : Int,@Query("restaurantId") rId : Long) : Response<List<Review>>

        /**
         * Response<Void> carries no body, so success is known only from the status code.
         */
        @POST("v1/client/restaurants/rating/{orderId}")
        suspend fun postRating(@Body request: ReviewRatingRequest, @Path("orderId")orderId: Long) : Response<Void>

        /**
         * Retrofit leaves out a query parameter whose value is null, so a null couponCode requests
         * the summary with no coupon parameter at all.
         */
        @GET("v1/client/restaurants/payment/pre-order-summary")
        suspend fun getPreOrderSummary(
            @Query("couponCode")couponCode : String?,
            @Query("expressDeliveryOption")expressDeliveryOption : Boolean,
            @Query("restaurantDeliveryAreaId")restaurantDeliveryAreaId : Int,
            @Query("restaurantId")restaurantId : Long
                                        ) : Response<PreOrderSummary>

        @POST("/v1/client/restaurants/payment/place-order")
        suspend fun placeOnlineOrder(@Body request: OnlineOrderRequest) : Response<RestaurantOrderResponseNetworkDuo>

        /**
         * The map becomes a JSON object whose keys hold lists of ids. This call and
         * getCartItemForHome post to the same path and parse the reply into different types.
         */
        @POST("/v1/client/restaurants/available-carts")
        suspend fun getCartItem(@Body body : Map<String, List<Long>>) : Response<List<RestaurantCartItemResponse>>

        @POST("/v1/client/restaurants/available-carts")
        suspend fun getCartItemForHome(@Body body : Map<String, List<Long>>) : Response<List<RestaurantWithCart>>

        @POST("v1/client/restaurants/{restaurantId}/addNUpdateNRemove")
        suspend fun syncCart(@Path("restaurantId") restaurantId : Long, @Body request: AddToCartRequest) : Response<AddToCartResponse>

        @POST("/v1/client/online/restaurant-checkin")
        suspend fun restaurantCheckIn(@Body request: CheckInRequest) : Response<Void>

        @POST("v1/restaurants/cancel-order/{id}")
        suspend fun cancelOrder(@Path("id") id: Int , @Body request: CancelOrderRequest): Response<RestaurantOrderResponseNetworkDuo>

        /**
         * Takes a free-form map instead of RestaurantDetailsRequest, so the JSON keys are whatever
         * the caller puts in. Gson serializes each value by its runtime type.
         */
        @POST("v1/client/restaurants/available-restaurants")
        suspend fun getAvailableRestaurants(@Body request: HashMap<String, Any?>): Response<Page<Restaurant>>

        @POST("v1/client/restaurants/re-order")
        suspend fun restaurantReorder(@Body request: RestaurantReorderRequestModel): Response<Restaurant>

        @POST("v1/client/online/payment/add-cc")
        suspend fun addCardOnline() : Response<PlaceOrderResponse>

        @POST("v1/client/restaurants/available-dishes")
        suspend fun getMenu(@Body request: MenuRequest): Response<List<DishCategoriesNetworkDao>>

        // Reorder
        @GET("v2/client/online/order/history")
        suspend fun getReorderHistoryForRestaurantOrders(
            @Query("page") page: Int,
            @Query("long") longitude: BigDecimal,
            @Query("lat") latitude: BigDecimal,
            @Query("vertical") vertical: Int
        ): Response<Page<RestaurantOrderResponseNetworkDuo>>

        @POST("v1/client/restaurants/available-promo-codes")
        suspend fun getAvailablePromoCodes(@Body request: MenuRequest): Response<List<ApplicablePromoCodesNetworkDao>>

        @POST("v1/client/restaurants/validate-coupon")
        suspend fun validatePromoCode(@Body request: RestaurantPromorequest): Response<RestaurantPromoResponse>

        @GET("v1/client/restaurants/choice-sections/{dishId}")
        suspend fun getDishCustomizeOptions(@Path("dishId") id: Long): Response<List<CustomizationNetworkResponse>>
    }

    /**
     * Created once from the shared Retrofit instance, so every caller goes through this single
     * proxy, its OkHttp client and its base URL.
     */
    val serviceClient : RestaurantAPI = retrofit.create(RestaurantAPI::class.java)

}
