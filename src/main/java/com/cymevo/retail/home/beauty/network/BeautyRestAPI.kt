/*
 * Builds one Retrofit client for the beauty booking backend and exposes it as serviceClient, the
 * typed interface used for cart, search, booking, payment, rating and promo calls. The object
 * initializes on first access. It reads the base URL from App.prefs once, builds Retrofit with the
 * shared OkHttp client and the shared Gson instance, and then generates the BeautyAPI
 * implementation. Every call is a suspend function returning a Retrofit Response, so HTTP error
 * statuses come back as unsuccessful responses rather than exceptions, and callers must check
 * isSuccessful themselves.
 */
package com.cymevo.retail.home.beauty.network

import com.cymevo.retail.App
import com.cymevo.retail.home.beauty.model.BeautyAllCartResponse
import com.cymevo.retail.home.beauty.model.BeautyAvailableLocationsNetworkDao
import com.cymevo.retail.home.beauty.model.BeautyBookingVerifyResponse
import com.cymevo.retail.home.beauty.model.BeautyCartItemResponse
import com.cymevo.retail.home.beauty.model.BeautyFilterAndVisitAgainNetworkDao
import com.cymevo.retail.home.beauty.model.BeautyPublicPromos
import com.cymevo.retail.home.beauty.model.BeautyPublicPromosResponse
import com.cymevo.retail.home.beauty.model.BeautyServicesNetworkDao
import com.cymevo.retail.home.beauty.model.BeautyStaff
import com.cymevo.retail.home.beauty.model.BeautyTimeSlot
import com.cymevo.retail.home.beauty.model.CategoriesSubCategoriesNetworkDao
import com.cymevo.retail.home.beauty.model.Page
import com.cymevo.retail.home.beauty.model.PreBookingSummaryNetWorkDao
import com.cymevo.retail.home.beauty.model.ServicesNetworkDao
import com.cymevo.retail.home.beauty.model.TrendingSearch
import com.cymevo.retail.home.beauty.model.request.BeautyAddToCartRequestInfo
import com.cymevo.retail.home.beauty.model.request.BeautyAddToCartResponse
import com.cymevo.retail.home.beauty.model.request.BeautyCategoryRequest
import com.cymevo.retail.home.beauty.model.request.BeautyOnlineOrderRequest
import com.cymevo.retail.home.beauty.model.request.BeautyReOrderRequest
import com.cymevo.retail.home.beauty.model.request.CleaningServiceAddToCartRequestInfo
import com.cymevo.retail.home.beauty.model.request.PromoValidationRequest
import com.cymevo.retail.home.beauty.model.request.RescheduleRequest
import com.cymevo.retail.home.beauty.model.request.SaloonCheckin
import com.cymevo.retail.home.beauty.model.request.SaloonDetailsDetailsRequest
import com.cymevo.retail.home.restaurant.model.ReviewRatingRequest
import com.cymevo.retail.model.beauty.BeautyAutoCompleteRequest
import com.cymevo.retail.model.beauty.BeautyAutoCompleteResponse
import com.cymevo.retail.model.beauty.SearchBeautyBody
import com.cymevo.retail.model.request.CancelOrderRequest
import com.cymevo.retail.model.venues.BeautyCommentInfo
import com.cymevo.retail.model.venues.BookingRatingInfo
import com.cymevo.retail.model.venues.PendingRatingResponseWrapper
import com.cymevo.retail.model.venues.ReviewRatingRequestPayload
import com.cymevo.retail.mybookings.beauty.models.BeautyBookingNetworkDao
import com.cymevo.retail.network.GsonProvider
import com.cymevo.retail.network.OkHttpClientProvider
import java.math.BigDecimal
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

object BeautyRestAPI{


    /**
     * Read once when the object is first touched, and retrofit is built from this value, so a
     * later change to the stored base URL does not reach this client.
     */
    private val BASE_URL = App.prefs.baseURL
    private val BEAUTY_BASE_URL = BASE_URL
    private val retrofit: Retrofit
    private val okHttpClient = OkHttpClientProvider.get()

    /**
     * Kotlin runs property initializers and init blocks top to bottom, so okHttpClient above is
     * already set here, and retrofit is assigned before serviceClient below calls create;
     * serviceClient has to stay declared after this block.
     */
    init {
        retrofit = Retrofit.Builder()
                .baseUrl(BEAUTY_BASE_URL)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(GsonProvider.get()))
            .build()
    }

    /**
     * Retrofit generates this implementation at runtime from the annotations on BeautyAPI, and
     * every caller goes through this single instance and its OkHttp client.
     */
    val serviceClient: BeautyAPI = retrofit.create(BeautyAPI::class.java)

    /**
     * JvmSuppressWildcards stops Kotlin from emitting wildcard types for the generic parameters
     * and return types declared here, so Retrofit and Gson see exactly the declared types.
     */
    @JvmSuppressWildcards
    interface BeautyAPI {

        // getCartItem below posts to the same available-carts path with the same body but parses
        // the reply as BeautyCartItemResponse, so the caller picks the model. The leading slash
        // makes Retrofit resolve the path from the host root, dropping any path segment of the
        // base URL; the paths without a slash are appended to it instead.
        @POST("/v1/client/beauty/available-carts")
        suspend fun getCartItemForBeautyInSalonHome(
            @Body
            body:Map<String, List<Long>>
        ): Response<List<BeautyAllCartResponse>>

        @POST("/v1/client/beauty/available-carts")
        suspend fun getCartItem(
            @Body
            body:Map<String, List<Long>>
        ): Response<List<BeautyCartItemResponse>>
        @POST("/v1/client/beauty/book-again-services")
        suspend fun getBookAgainAtHomeServices(
            @Body
            body:Map<String, List<Long>>
        ): Response<List<ServicesNetworkDao>>

        @POST("v1/client/beauty/autocomplete")
        suspend fun getBeautyAutoComplete(@Body body: BeautyAutoCompleteRequest): Response<Page<BeautyAutoCompleteResponse>>

        @GET("v1/client/beauty/available-services")
        suspend fun getServices(
            @Query("locationId") locationId: Long,
            @Query("assortmentId") assortmentId: Long,
        ): Response<List<BeautyServicesNetworkDao>>

        @GET("v1/client/beauty/ratings")
        suspend fun getRatings(
            @Query("locationId") locationId: Long,
            @Query("page") page: Int,
        ): Response<List<BeautyCommentInfo>>

        @GET("v1/client/beauty/top-trending")
        suspend fun getTrendingSearch(): Response<List<TrendingSearch>>

        // The server sees the query keys lat and long; the Kotlin name longitude is only the
        // parameter name and is never sent.
        @GET("v1/client/beauty/home")
        suspend fun getVisitAgainAndFilters(
            @Query("lat") lat: Double,
            @Query("long") longitude: Double,
            @Query("assortmentId") assortmentId: Long,
        ): Response<BeautyFilterAndVisitAgainNetworkDao>

        // searchVenues and searchService post the same body and paging to the same search endpoint
        // and differ only in the model the reply is parsed into, so the method chosen decides
        // whether results are read as locations or as services.
        @POST("v1/client/beauty/search")
        suspend fun searchVenues(
            @Body body: SearchBeautyBody,
            @Query("page") page: Int,
            @Query("pageSize") pageSize: Int
        ): Response<Page<BeautyAvailableLocationsNetworkDao>>

        // Gson serializes the map as a plain JSON object, so its keys must match what the server
        // expects; nothing here checks them.
        @POST("v1/client/beauty/services/by-subcategory")
        suspend fun getServicesBySubcategory(@Body map: HashMap<String,Any>) : Response<Page<ServicesNetworkDao>>

        @POST("v1/client/beauty/search")
        suspend fun searchService(
            @Body body: SearchBeautyBody,
            @Query("page") page: Int,
            @Query("pageSize") pageSize: Int
        ): Response<Page<ServicesNetworkDao>>

        @POST("v1/client/beauty/available-categories")
        suspend fun getCategoriesSubCategories(@Body request: BeautyCategoryRequest): Response<List<CategoriesSubCategoriesNetworkDao>>


        // getNearbySaloons and getSaloonDetails share this endpoint; one sends a free-form map,
        // the other a SaloonDetailsDetailsRequest, and both read back a page of locations.
        @POST("v2/client/beauty/available-locations")
        suspend fun getNearbySaloons(@Body body: HashMap<String, Any>): Response<Page<BeautyAvailableLocationsNetworkDao>>

        @POST("v2/client/beauty/available-locations")
        suspend fun getSaloonDetails(@Body request: SaloonDetailsDetailsRequest): Response<Page<BeautyAvailableLocationsNetworkDao>>

        @POST("v2/client/beauty/payment/pre-booking-summary")
        suspend fun getPreBookingSummary(@Body body: HashMap<String, Any>): Response<PreBookingSummaryNetWorkDao>


        // Both parameters are bound by annotation, so their order in the signature does not
        // matter; id fills the {id} segment of the path.
        @POST("v1/client/beauty/rating/{id}")
        suspend fun postRating(
            @Body request: ReviewRatingRequest,
            @Path("id") id: Long
        ): Response<Void>

        @GET("v1/client/beauty/pending-reviews")
        suspend fun getPendingReviews(): Response<PendingRatingResponseWrapper>

        @POST("v1/client/beauty/review")
        suspend fun postReview(@Body request: ReviewRatingRequestPayload): Response<BookingRatingInfo>

        @POST("v2/client/beauty/payment/reschedule-timeslots")
        suspend fun getTimeSlots(@Body body: HashMap<String, Any>): Response<List<BeautyTimeSlot>>

        @GET("v1/client/beauty/available-staff")
        suspend fun getStaffs(@Query("locationId") locationId: Long): Response<List<BeautyStaff>>

        // syncBeautyCart and syncCleaningServiceCart hit the same path and differ only in the item
        // type inside the list; locationId fills the path segment, and the map is sent as a JSON
        // object keyed by its string keys.
        @POST("v1/client/beauty/{locationId}/addNUpdateNRemove")
        suspend fun syncBeautyCart(
            @Path("locationId") locationId: Long,
            @Body body: HashMap<String, List<BeautyAddToCartRequestInfo>>
        ): Response<BeautyAddToCartResponse>

        @POST("v1/client/beauty/{locationId}/addNUpdateNRemove")
        suspend fun syncCleaningServiceCart(
                @Path("locationId") locationId: Long,
                @Body body: HashMap<String, List<CleaningServiceAddToCartRequestInfo>>
        ): Response<BeautyAddToCartResponse>

        @POST("v2/client/beauty/payment/place-booking")
        suspend fun bookService(@Body request: BeautyOnlineOrderRequest): Response<BeautyBookingNetworkDao>

        // Response<Void> is used where no body is read, so success is judged from the status code
        // alone.
        @POST("v1/beauty/payment/process/{id}")
        suspend fun processPayment(@Path("id") id: Long): Response<Void>

        @POST("v1/client/beauty/payment/verify/{id}")
        suspend fun verifyPayment(@Path("id") id: Long): Response<BeautyBookingVerifyResponse>

        // Retrofit turns the BigDecimal coordinates into query text with toString, so their scale
        // is sent as is; for example, 24.500 goes out as 24.500, not 24.5.
        @GET("v2/client/online/order/history")
        suspend fun getBeautyOrdersHistory(
            @Query("page") pageNumber: Int,
            @Query("long") longitude: BigDecimal,
            @Query("lat") latitude: BigDecimal,
            @Query("vertical") vertical: Int,
        ): Response<Page<BeautyBookingNetworkDao>>

        @GET("v1/client/beauty/booking/{orderId}")
        suspend fun getBookingDetails(@Path("orderId") orderId: Long): Response<BeautyBookingNetworkDao>

        @POST("v2/client/beauty/rebook")
        suspend fun reBook(
            @Body request: BeautyReOrderRequest
        ): Response<BeautyAvailableLocationsNetworkDao>

        @POST("v1/client/online/salon-checkin")
        suspend fun saloonCheckin(
                @Body request: SaloonCheckin
        ): Response<Void>

        @GET("v1/client/beauty/promos/public-promos")
        suspend fun getAvailablePromoCodes(
                @Query("locationId") locationId: Long,
                @Query("date") date: String
        ): Response<List<BeautyPublicPromos>>

        @POST("v1/client/beauty/validate-coupon")
        suspend fun validatePromoCode(@Body request: PromoValidationRequest): Response<BeautyPublicPromosResponse>

        // The id here is an Int, unlike the Long ids of the other path calls, and the cancel
        // details travel in the body.
        @POST("v1/client/beauty/payment/cancel-booking/{id}")
        suspend fun cancelBooking(
                @Path("id") id: Int,
                @Body request: CancelOrderRequest
        ): Response<BeautyBookingNetworkDao>

        @POST("v2/client/beauty/payment/reschedule-booking")
        suspend fun reschedule(@Body request: RescheduleRequest): Response<BeautyBookingNetworkDao>

    }
}
