/*
 * Declares the app's HTTP calls as Retrofit interfaces and builds the clients and Retrofit
 * instances they run on, once, when the RestAPI object is first accessed. Calls to the app's own
 * backend go through service and suggestionsService, which share one OkHttp client and base URL
 * but differ in whether Gson writes null fields. Three more Retrofit instances, each with its own
 * OkHttp client, reach an IP lookup host, an IP-position host and Google's geocoding and
 * place-details APIs. Callers run the suspend methods from coroutines and inspect the returned
 * Response, and cancelAllCalls aborts whatever is running on the shared backend client. Kotlin
 * runs property initializers and the init block top to bottom, so each builder must stay below
 * every value it reads.
 */
package com.cymevo.retail.network

import com.cymevo.retail.App
import com.cymevo.retail.model.AppInfo
import com.cymevo.retail.model.AutoCompleteProductResponse
import com.cymevo.retail.model.BackendPlace
import com.cymevo.retail.model.CancellationReasons
import com.cymevo.retail.model.Category
import com.cymevo.retail.model.Email
import com.cymevo.retail.model.ExpensesModel
import com.cymevo.retail.model.FeedbackModel
import com.cymevo.retail.model.IpInfo
import com.cymevo.retail.model.IpModel
import com.cymevo.retail.model.ListCategory
import com.cymevo.retail.model.ListExpenses
import com.cymevo.retail.model.OnlineBasketModel
import com.cymevo.retail.model.OnlineStore
import com.cymevo.retail.model.Order
import com.cymevo.retail.model.Product
import com.cymevo.retail.model.Promotion
import com.cymevo.retail.model.QuickItemsRequest
import com.cymevo.retail.model.RecurrenceId
import com.cymevo.retail.model.ReorderRequestModel
import com.cymevo.retail.model.SearchableProduct
import com.cymevo.retail.model.Store
import com.cymevo.retail.model.User
import com.cymevo.retail.model.geocoding.GoogleGeocodingResults
import com.cymevo.retail.model.geocoding.GooglePlaceResult
import com.cymevo.retail.model.home.HomeSectionItemNetworkDao
import com.cymevo.retail.model.product_discount.Discount
import com.cymevo.retail.model.product_discount.SortedProductDiscount
import com.cymevo.retail.model.request.AutoCompleteProductRequest
import com.cymevo.retail.model.request.BasketRequest
import com.cymevo.retail.model.request.CancelOrderRequest
import com.cymevo.retail.model.request.CheckInRequest
import com.cymevo.retail.model.request.ConfirmSubstitutionRequest
import com.cymevo.retail.model.request.CouponCheckRequest
import com.cymevo.retail.model.request.EditOrderRequest
import com.cymevo.retail.model.request.GetPhoneByFirebaseTokenRequest
import com.cymevo.retail.model.request.OnlineAutoCompleteProductRequest
import com.cymevo.retail.model.request.OnlineOrderRequest
import com.cymevo.retail.model.request.OnlineProductRequest
import com.cymevo.retail.model.request.PotentialPromoRequest
import com.cymevo.retail.model.request.ProductDiscountRequest
import com.cymevo.retail.model.request.ProductOnlineShoppingRequest
import com.cymevo.retail.model.request.ProductsByBarCodeAndStoreRequest
import com.cymevo.retail.model.request.PushNotificationsBody
import com.cymevo.retail.model.request.RefferalRequest
import com.cymevo.retail.model.request.RefreshAccessTokenRequest
import com.cymevo.retail.model.request.RegisterUserRequest
import com.cymevo.retail.model.request.RemoveFromBasketRequest
import com.cymevo.retail.model.request.ReorderRequest
import com.cymevo.retail.model.request.ReplaceItemInOnlineBasketRequest
import com.cymevo.retail.model.request.SearchInStoreRequest
import com.cymevo.retail.model.request.SearchSuggestionRequest
import com.cymevo.retail.model.request.StoreRequest
import com.cymevo.retail.model.request.UpdateOTPRequest
import com.cymevo.retail.model.request.UpdateUserProfileRequest
import com.cymevo.retail.model.response.AvailableStoreResponse
import com.cymevo.retail.model.response.Brands
import com.cymevo.retail.model.response.BrandsAndCategoriesAndTags
import com.cymevo.retail.model.response.BrandsAndTags
import com.cymevo.retail.model.response.CategoriesNTagsResponseScheme
import com.cymevo.retail.model.response.ChainInfo
import com.cymevo.retail.model.response.GetPhoneByFirebaseTokenResponse
import com.cymevo.retail.model.response.HomeResponse
import com.cymevo.retail.model.response.OnlinePaymentSummary
import com.cymevo.retail.model.response.OnlineSearchResponse
import com.cymevo.retail.model.response.OnlineSearchSuggestionResponse
import com.cymevo.retail.model.response.OnlineShoppingDeliveryArea
import com.cymevo.retail.model.response.OnlineShoppingOrderResponse
import com.cymevo.retail.model.response.OnlineShoppingPromoCode
import com.cymevo.retail.model.response.OnlineShoppingStore
import com.cymevo.retail.model.response.OnlineShoppingUser
import com.cymevo.retail.model.response.OrderState
import com.cymevo.retail.model.response.PlaceOrderResponse
import com.cymevo.retail.model.response.PotentialPromoResponse
import com.cymevo.retail.model.response.ProductRecommendation
import com.cymevo.retail.model.response.PromotionsResponse
import com.cymevo.retail.model.response.RecommendedProduct
import com.cymevo.retail.model.response.RegisterUserResponse
import com.cymevo.retail.model.response.ReplaceItemInOnlineBasketResponse
import com.cymevo.retail.model.response.ResponseProductScheme
import com.cymevo.retail.model.response.SendSMSResponse
import com.cymevo.retail.model.response.StoreListing
import com.cymevo.retail.model.response.StoreOffers
import com.cymevo.retail.model.response.VerifyOrderResponse
import com.cymevo.retail.model.response.Verticals
import com.cymevo.retail.model.response.WalletResponse
import com.cymevo.retail.model.substitution.InstructionRequest
import com.cymevo.retail.utils.strategy
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

/**
 * A Kotlin object is created on first access, so every client and Retrofit proxy below is built at
 * that moment, on whichever thread touches RestAPI first.
 */
object RestAPI {

    /**
     * Read once, when the object is created; both backend Retrofit instances capture it, so
     * changing the stored preference afterwards does not redirect calls in the running process.
     * Retrofit rejects a base URL whose path does not end in a slash, which would make creating
     * the object throw.
     */
    private val BASE_URL: String = App.prefs.baseURL
    /**
     * Being a const, this is inlined at each use site, so reading it does not by itself trigger
     * creation of the object and its clients.
     */
    const val S3_PROFILE_URL = "https://profile-pictures.example/"
    /**
     * All three external hosts read the same system property, so when it is set the IP, position
     * and geocoding services all resolve their paths against that one URL instead of their
     * separate defaults.
     */
    private val IP_URL = System.getProperty("retail.backend.url") ?: "https://api.myip.com"
    /**
     * This single client serves both backend Retrofit instances, so interceptors, timeouts and the
     * dispatcher that cancelAllCalls clears are common to service and suggestionsService.
     */
    private val client = OkHttpClientProvider.get()
    private val GOOGLE_MAP_URL = System.getProperty("retail.backend.url") ?: "https://maps.googleapis.com"
    private val POSITION_URL = System.getProperty("retail.backend.url") ?: "https://iplocation.com"
    /**
     * Unlike gson below, this instance writes null fields, so a request object whose field is null
     * is sent as "field": null instead of the key being dropped; only suggestionsRetrofit uses it.
     */
    val suggestionGson: Gson = GsonBuilder()
        .setExclusionStrategies(strategy)
        .serializeNulls()
        .setLenient()
        .create()
    /**
     * Same base URL and client as retrofit, differing only in the Gson converter, so the
     * null-writing behaviour is limited to SuggestionsService calls.
     */
    private val suggestionsRetrofit = retrofit2.Retrofit.Builder()
        .baseUrl(BASE_URL)
        .client(client)
        .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(suggestionGson))
        .build()
    /**
     * Null fields are left out of request bodies, which lets the several methods that PUT partial
     * objects send only the fields that are set; lenient parsing also tolerates some malformed
     * JSON in responses.
     */
    val gson: Gson = GsonBuilder()
        .setExclusionStrategies(strategy)
        .setLenient()
        .create()
    private val retrofit = retrofit2.Retrofit.Builder()
        .baseUrl(BASE_URL)
        .client(client)
        .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson))
        .build()!!

    /**
     * Retrofit builds the implementation at runtime from the annotations, so a malformed
     * annotation on any method surfaces when that method is first called.
     */
    val suggestionsService: SuggestionsService = suggestionsRetrofit.create(SuggestionsService::class.java)
    val service: Service = retrofit.create(Service::class.java)

    /**
     * Kept in its own interface so that it can be bound to the null-serializing converter without
     * changing how every other backend body is written.
     */
    interface SuggestionsService {

        // Typed as Any, so Gson parses whatever JSON comes back into generic maps and lists;
        // callers can only rely on the status code.
        @POST("v1/client/online/order/{orderId}/select-suggestions")
        suspend fun confirmSubstitutions(
            @Path("orderId") orderId: Int,
            @Body requests: List<ConfirmSubstitutionRequest>
        ): Response<Any>
    }

    /**
     * Every suspend method here returns a Response, so HTTP error statuses do not throw and
     * callers must check isSuccessful, while connection failures and cancellation throw from the
     * suspend call.
     */
    interface Service {

        @POST("v3/auth/otp")
        suspend fun registerUser(@Body request: RegisterUserRequest): Response<RegisterUserResponse>

        /**
         * type is always sent and defaults to android; Retrofit leaves out query parameters whose
         * value is null, so locale appears only when a caller passes one.
         */
        @GET("v1/auth/otp")
        suspend fun sendSMS(
            @Query("phoneNumber") phoneNumber: Long,
            @Query("deviceId") deviceId: String,
            @Query("type") type: String = "android",
            @Query("locale") locale: String? = null
        ): Response<SendSMSResponse>

        /**
         * Unlike the rest, this returns a Call that does nothing until the caller executes or
         * enqueues it, so it can be used from code that is not a coroutine.
         */
        @POST("v1/auth/accessToken")
        fun refreshToken(@Body request: RefreshAccessTokenRequest): Call<RegisterUserResponse>

        @POST("v1/auth/get-phone-by-firebase-token")
        suspend fun getPhoneByFirebaseToken(
            @Body request: GetPhoneByFirebaseTokenRequest
        ): Response<GetPhoneByFirebaseTokenResponse>

        @GET("v1/client")
        suspend fun getUser(): Response<User>

        /**
         * Four methods PUT to this same path and differ only in the body type; since gson drops
         * nulls, each sends just the non-null fields of the object it is given.
         */
        @PUT("v1/client/{id}")
        suspend fun updateUser(
            @Path("id") id: String,
            @Body user: User
        ): Response<User>

        /**
         * Unit as the body type makes Retrofit discard the response body, so only the status is
         * meaningful.
         */
        @PUT("v1/client/{id}")
        suspend fun updateUserPushNotificationsToken(
            @Path("id") id: String,
            @Body body: PushNotificationsBody
        ): Response<Unit>

        /**
         * With Void the body is discarded and body() is always null; success has to be read from
         * the status code.
         */
        @POST("v1/client/phone-number-otp")
        suspend fun updatePhoneNumberOTP(@Body request: UpdateOTPRequest): Response<Void>

        @PUT("v1/client/phone-number")
        suspend fun updatePhoneNumber(@Body user: User): Response<Void>

        @PUT("v1/client/{id}")
        suspend fun updateUser(
            @Path("id") id: String,
            @Body request: UpdateUserProfileRequest
        ): Response<User>

        @PUT("v1/client/{id}")
        suspend fun addEmail(
            @Path("id") id: String,
            @Body email: Email
        ): Response<User>

        @GET("v1/client/addresses")
        suspend fun getUserAddresses(): Response<List<BackendPlace>>

        @POST("v1/client/addresses")
        suspend fun addUserAddress(@Body place: BackendPlace): Response<BackendPlace>

        /**
         * Retrofit URL-encodes path values, so the id is substituted as a single path segment.
         */
        @PUT("v1/client/addresses/{id}")
        suspend fun updateUserAddress(
            @Path("id") id: String,
            @Body place: BackendPlace
        ): Response<BackendPlace>

        @DELETE("v1/client/addresses/{id}")
        suspend fun removeUserAddress(@Path("id") id: String): Response<Any>

        /**
         * The platform query value defaults to android, matching sendSMS, so callers normally pass
         * nothing.
         */
        @GET("v1/client/app-info")
        suspend fun getAppVersion(@Query("type") type: String = "android"): Response<AppInfo>

        @GET("v1/client/categories")
        suspend fun getCategories(): Response<List<Category>>

        @GET("v1/client/brands")
        suspend fun getBrandsInfo(): Response<List<Brands>>

        @GET("v1/client/brands/by-subcategory")
        suspend fun getBrandsBySubcategory(@Query("subCategoryId") subCategoryId: Int): Response<List<Brands>>

        @GET("v1/client/products/filters-by-subcategory")
        suspend fun getBrandsAndTagsBySubcategory(@Query("subCategoryId") subCategoryId: Int): Response<BrandsAndTags>

        @GET("v1/client/products/filters-by-tags")
        suspend fun getBrandsByTags(@Query("tagId") tagId: Int): Response<BrandsAndTags>

        @GET("v2/client/products/filters-by-category")
        suspend fun getBrandsAndTagsByCategory(@Query("categoryType") categoryType: String): Response<BrandsAndTags>

        /**
         * page may be null and is then omitted, while size always goes out. For example
         * getNearbyStoresOffline(32.1, 34.8, null) requests ?lat=32.1&long=34.8&size=10.
         */
        @GET("v2/client/nearby-stores")
        suspend fun getNearbyStoresOffline(
            @Query("lat") lat: Double?,
            @Query("long") long: Double?, @Query("page") page: Int?,
            @Query("size") size: Int = 10
        ): Response<List<StoreListing>>

        @GET("v1/client/nearby-chains-stores")
        suspend fun getHomeNearbyStores(
            @Query("lat") lat: Double?,
            @Query("long") long: Double?
        ): Response<List<StoreListing>>

        /**
         * Same parameters and default size as the v2 method above, but served by the v3 endpoint,
         * so the two may return different store sets.
         */
        @GET("v3/client/nearby-stores")
        suspend fun getNearbyStores(
            @Query("lat") lat: Double?,
            @Query("long") long: Double?, @Query("page") page: Int?,
            @Query("size") size: Int = 10
        ): Response<List<StoreListing>>

        @GET("v2/client/store-offers")
        suspend fun getStoreOffers(
            @Query("storeId") storeId: Int?,
            @Query("page") page: Int?
        ): Response<StoreOffers>

        /**
         * chainId defaults to null and is then left out of the query, so one-argument calls look
         * up the store by storeId alone.
         */
        @GET("v1/client/store")
        suspend fun getStoreInfo(@Query("storeId") storeId: Long?,
                                 @Query("chainId") chainId: Long? = null): Response<OnlineStore>

        @GET("v1/chain/logo-by-store")
        suspend fun getChainLogo(@Query("storeId") storeId: Int?): Response<ChainInfo>

        @POST("v2/client/checkin")
        suspend fun storeCheckIn(@Body request: StoreRequest): Response<Store>

        @POST("v2/client/online/checkin")
        suspend fun checkIntoOnlineStore(@Body request: CheckInRequest): Response<OnlineShoppingStore>

        @POST("v1/client/checkout")
        suspend fun storeCheckout(): Response<Any>

        @GET("v2/client/online/verticals")
        suspend fun getVerticals(): Response<List<Verticals>>

        @GET("v1/client/basket/recommendations")
        suspend fun getRecommendationsForBasket(): Response<List<Product>>

        /**
         * Each of the three filters is nullable and dropped from the URL when null, so any subset
         * can be sent.
         */
        @GET("v1/client/product/recommendations")
        suspend fun getRecommendationsForProduct(
            @Query("storeId") storeId: Int?,
            @Query("chainId") chainId: Int?,
            @Query("barcode") barcode: Long?
        ): Response<List<ProductRecommendation>>

        @POST("v2/client/product/picked-for-you")
        suspend fun getRecommendedForYou(
            @Body request: PotentialPromoRequest
        ): Response<List<RecommendedProduct>>

        /**
         * Unlike the v2 method above, this version takes a page number; a null page is omitted
         * from the query.
         */
        @POST("v1/client/product/picked-for-you")
        suspend fun getOnlineRecommendedForYou(
            @Query("page") page: Int?,
            @Body request: PotentialPromoRequest
        ): Response<List<RecommendedProduct>>

        @POST("v1/client/basket")
        suspend fun addProductToBasket(@Body basketRequest: BasketRequest): Response<Product>

        @PUT("v1/client/basket")
        suspend fun updateProductInBasket(@Body request: BasketRequest): Response<Product>

        @HTTP(method = "DELETE", path = "v1/client/basket", hasBody = true)
        suspend fun removeFromBasket(@Body request: RemoveFromBasketRequest): Response<Any>

        @GET("v1/client/order/history")
        suspend fun getOrderHistory(@Query("page") page: Int?): Response<List<Order>>

        /**
         * Shares its path with getReorderHistoryOrders and differs only by filter; BigDecimal
         * coordinates are written with toString, so their scale sets the digits sent, e.g. 34.80
         * goes out as 34.80.
         */
        @GET("v2/client/online/order/history")
        suspend fun getOrderInNotification(
            @Query("page") page: Int,
            @Query("long") long: BigDecimal,
            @Query("lat") lat: BigDecimal,
            @Query("inProgressOrders") inProgressOrders: Boolean
        ): Response<ResponseProductScheme<OnlineShoppingOrderResponse>>

        @GET("v2/client/online/order/history")
        suspend fun getReorderHistoryOrders(
            @Query("page") page: Int,
            @Query("long") long: BigDecimal,
            @Query("lat") lat: BigDecimal,
            @Query("vertical") vertical: Int, //Requested value to call reorder history
        ): Response<ResponseProductScheme<OnlineShoppingOrderResponse>>

        /**
         * placeOrderWithCard below posts to the same path; this variant sends an empty body, the
         * other sends the RecurrenceId.
         */
        @POST("v1/client/order/place")
        suspend fun placeOrder(): Response<PlaceOrderResponse>

        @POST("v1/client/online/checkout")
        suspend fun checkOutOfOnlineStore(): Response<Unit>

        @POST("v1/client/order/place")
        suspend fun placeOrderWithCard(@Body recurrenceId: RecurrenceId): Response<PlaceOrderResponse>

        /**
         * Goes to a separate place-instant endpoint and expects VerifyOrderResponse rather than
         * PlaceOrderResponse.
         */
        @POST("v1/client/order/place-instant")
        suspend fun placeInstantOrder(@Body recurrenceId: RecurrenceId): Response<VerifyOrderResponse>

        @GET("v1/client/order/verify/{id}")
        suspend fun verifyOrder(@Path("id") id: String): Response<VerifyOrderResponse>

        @POST("v1/client/online/payment/verify/{id}")
        suspend fun verifyOnlineOrder(@Path("id") id: Int): Response<VerifyOrderResponse>

        /**
         * Retrofit throws before sending if a path value is null, so although id is nullable a
         * caller must pass a real id here and in the next method.
         */
        @GET("v2/client/order/{id}/confirmed-status")
        suspend fun getOrderStateAsync(@Path("id") id: Long?): Response<OrderState>

        @GET("v2/client/order/{id}/instant-confirmed-status")
        suspend fun getOrderStateFast(@Path("id") id: Long?): Response<OrderState>

        @POST("v1/client/promos/potential")
        suspend fun getPotentialPromos(@Body request: PotentialPromoRequest): Response<PotentialPromoResponse>

        @POST("v1/promos/potential")
        suspend fun getUnauthorizedPotentialPromos(@Body request: PotentialPromoRequest): Response<PotentialPromoResponse>

        @HTTP(method = "DELETE", path = "v1/client/recurrence", hasBody = true)
        suspend fun deleteCreditCard(@Body recurrenceId: RecurrenceId): Response<Any>

        @POST("v1/client/online/payment/add-cc")
        suspend fun addCardOnline(): Response<PlaceOrderResponse>

        /**
         * Uses PUT on the order's own path, while placeOnlineOrder creates a new order with POST
         * on the v5 endpoint.
         */
        @PUT("v1/client/online/payment/place-order/{orderId}")
        suspend fun placeEditedOrder(
            @Path("orderId") orderId: Int,
            @Body request: OnlineOrderRequest
        ): Response<OnlineShoppingOrderResponse>

        /**
         * Either filter may be null and is then omitted from the query.
         */
        @GET("v1/client/promos")
        suspend fun getProductPromotions(
            @Query("barcode") barcode: Long?,
            @Query("brandId") brandId: Long?
        ): Response<Promotion>

        /**
         * With the default null type no type parameter is sent.
         */
        @GET("v1/client/promos/active")
        suspend fun getActivePromotions(
            @Query("type") type: String? = null
        ): Response<List<Promotion>>

        @GET("v1/client/promos/relevant")
        suspend fun getPromotions(): Response<PromotionsResponse>

        /**
         * Both parameters are non-null, so publicPromos is always sent explicitly as true or
         * false.
         */
        @GET("v2/client/online/promos/relevant")
        suspend fun getOnlineShoppingPromotionsRelevant(
            @Query("storeId") storeId: Int,
            @Query("publicPromos") publicPromos: Boolean
        ): Response<PromotionsResponse>

        @POST("v1/client/online/promos/potential")
        suspend fun getOnlineShoppingPromotionsPotential(@Body request: PotentialPromoRequest): Response<PotentialPromoResponse>

        @GET("v1/client/expenses-per-month")
        suspend fun getExpensesPerMonth(): Response<List<ExpensesModel>>

        /**
         * year and month go out as plain integers; this code puts no range on month.
         */
        @GET("v1/client/expenses-per-category")
        suspend fun getExpensesPerCategory(
            @Query("year") year: Int,
            @Query("month") month: Int
        ): Response<List<ListExpenses>>

        /**
         * Same URL as getCategories, but the JSON is parsed into a single ListCategory object
         * instead of a list, so the two methods expect different shapes from one endpoint.
         */
        @GET("v1/client/categories")
        suspend fun getExpensesPerCategoryEmoji(): Response<ListCategory>

        @GET("v1/client/online/payment/order/{id}")
        suspend fun getOnlineOrderById(@Path("id") id: Long): Response<OnlineShoppingOrderResponse>

        @POST("v3/client/online/autocomplete")
        suspend fun getOnlineAutoCompleteProducts(
            @Body request: OnlineAutoCompleteProductRequest
        ): Response<ResponseProductScheme<AutoCompleteProductResponse>>

        @POST("v1/product-discounts/autocomplete")
        suspend fun getAutoCompleteProducts(@Body request: AutoCompleteProductRequest): Response<ResponseProductScheme<AutoCompleteProductResponse>>

        @GET("v2/trending")
        suspend fun getTrendingProducts(): Response<List<SearchableProduct>>

        @GET("v2/client/online/trending")
        suspend fun getOnlineTrendingProducts(): Response<List<SearchableProduct>>

        @GET("v1/client/online/client-info")
        suspend fun getClientInfo(): Response<OnlineShoppingUser.ClientInfo>

        /**
         * page defaults to 0 and is always sent because it is non-null.
         */
        @POST("v3/client/online/daily-essentials")
        suspend fun getDailyEssential(
            @Query("page") page: Int = 0,
            @Body request: OnlineProductRequest
        ): Response<ResponseProductScheme<Discount>>

        /**
         * When the caller does not pass them, page 0 and a page size of 10 are sent.
         */
        @POST("v3/client/online/on-sale-items")
        suspend fun getOnSaleProducts(
            @Body request: OnlineProductRequest, @Query("page") page: Int = 0,
            @Query("pageSize") pageSize: Int=10,
        ): Response<ResponseProductScheme<Discount>>

        @POST("v2/client/online/newly-added-in-store")
        suspend fun getNewlyAddedProducts(
            @Body request: OnlineProductRequest, @Query("page") page: Int = 0
        ): Response<ResponseProductScheme<Discount>>

        @POST("v2/client/online/trending-in-store")
        suspend fun getTopTrendingProducts(
            @Body request: OnlineProductRequest, @Query("page") page: Int = 0,
            @Query("pageSize") pageSize: Int=10,
        ): Response<ResponseProductScheme<Discount>>

        /**
         * Overloads with 462 on the same endpoint; a call passing only the request resolves to
         * 462, because Kotlin prefers the candidate that needs no default arguments, and page is
         * then not sent.
         */
        @POST("v2/client/online/categories")
        suspend fun getOnlineShoppingCategories(
            @Body request: OnlineProductRequest, @Query("page") page: Int = 0
        ): Response<ResponseProductScheme<Category>>

        /**
         * Parses the same endpoint into CategoriesNTagsResponseScheme rather than
         * ResponseProductScheme.
         */
        @POST("v2/client/online/categories")
        suspend fun getOnlineShoppingCategories(
            @Body request: OnlineProductRequest
        ): Response<CategoriesNTagsResponseScheme<Category>>

        @POST("v1/client/online/subcategories")
        suspend fun getOnlineShoppingSubCategories(
            @Body request: OnlineProductRequest
        ): Response<ResponseProductScheme<Category>>

        /**
         * page defaults to 0; passing null explicitly drops the page parameter from the URL.
         */
        @POST("v3/client/online/search")
        suspend fun getOnlineShoppingSearch(@Query("page") page: Int? = 0, @Body request: ProductOnlineShoppingRequest): Response<OnlineSearchResponse>

        @POST("v1/product-discounts/search")
        suspend fun getProductDiscountSearch(@Query("page") page: Int? = 0, @Body request: ProductDiscountRequest): Response<OnlineSearchResponse>

        /**
         * Both values are path segments, so neither may be null; the barcode is written as its
         * decimal digits.
         */
        @GET("v1/client/online/store/{storeId}/products/{barcode}")
        suspend fun getOnlineProduct(
            @Path("storeId") storeId: Int,
            @Path("barcode") barcode: Long
        ): Response<Discount>

        @POST("v1/client/online/similar-products")
        suspend fun getSimilarItems(@Body request: ProductsByBarCodeAndStoreRequest): Response<List<Discount>>

        @POST("v1/client/online/picked-products")
        suspend fun getYouMayAlsoLikeItems(@Body request: ProductsByBarCodeAndStoreRequest): Response<ResponseProductScheme<Discount>>

        @POST("v3/client/online/search-suggestions")
        suspend fun getOnlineShoppingSearchSuggestions(@Body request: SearchSuggestionRequest): Response<OnlineSearchSuggestionResponse>

        @GET("v2/client/online/store-delivery-areas/{id}")
        suspend fun getOnlineShoppingDeliveryArea(@Path("id") id: Int): Response<OnlineShoppingDeliveryArea>

        @GET("v1/client/online/stores/{id}")
        suspend fun getOnlineShoppingStoreDetails(
            @Path("id") id: Int,
            @Query("long") long: Double,
            @Query("lat") lat: Double
        ): Response<OnlineShoppingStore>

        /**
         * assortmentId is non-null and always sent, while lat, long and page drop out when null.
         */
        @GET("v6/client/online/available-stores")
        suspend fun getNearbyStoresForOnlineShopping(
            @Query("lat") lat: Double?,
            @Query("long") long: Double?, @Query("page") page: Int?,
            @Query("assortmentId") assortmentId: Int,
        ): Response<ResponseProductScheme<AvailableStoreResponse>>

        @POST("v3/client/online/search-stores")
        suspend fun getOnlineShoppingSearchInStore(
            @Query("page") page: Int? = 0,
            @Body request: SearchInStoreRequest
        ): Response<ResponseProductScheme<AvailableStoreResponse>>

        /**
         * storeId is a path value, so a null id throws in Retrofit before any request is made.
         */
        @GET("v5/client/online/available-stores/{storeId}")
        suspend fun getStoreDeliveryArea(
            @Path("storeId") storeId: Int?,
            @Query("lat") long: Double?,
            @Query("long") lat: Double?
        ): Response<AvailableStoreResponse>

        @GET("v2/client/online/home")
        suspend fun getHomeAssortments(
            @Query("lat") long: Double?,
            @Query("long") lat: Double?
        ): Response<HomeResponse>

        @GET("v1/client/online/home-sections")
        suspend fun getHomeSection(
            @Query("lat") long: Double,
            @Query("long") lat: Double,
            @Query("offersSection") offersSection: Boolean
        ): Response<List<HomeSectionItemNetworkDao>>

        /**
         * Shares its endpoint with getCategoryProductsDiscount and differs only in the element
         * type Gson parses into; groupField is omitted when null.
         */
        @POST("v1/product-discounts/filter")
        suspend fun getProductsDiscount(
            @Query("groupField") groupField: String? = null,
            @Query("page") page: Int = 0,
            @Body request: ProductDiscountRequest
        ): Response<ResponseProductScheme<Discount>>

        @POST("v1/product-discounts/filter")
        suspend fun getCategoryProductsDiscount(
            @Query("groupField") groupField: String? = null,
            @Query("page") page: Int = 0,
            @Body request: ProductDiscountRequest
        ): Response<ResponseProductScheme<SortedProductDiscount>>

        /**
         * A call passing only the request resolves to this overload, since it needs no default
         * arguments, so no page parameter is sent; 555 and 560 hit the same endpoint with a page.
         */
        @POST("v2/client/categories/with-discount-by-stores")
        suspend fun getCategoriesWithDiscountByStoresGetAll(
            @Body request: PotentialPromoRequest
        ): Response<ResponseProductScheme<Category>>

        @POST("v2/client/categories/with-discount-by-stores")
        suspend fun getCategoriesWithDiscountByStoresGetAll(
            @Body request: PotentialPromoRequest,
            @Query("page") page: Int = 0
        ): Response<ResponseProductScheme<Category>>
        /**
         * Nullable page: the default 0 is sent, an explicit null omits the parameter.
         */
        @POST("v2/client/categories/with-discount-by-stores")
        suspend fun getCategoriesWithDiscountByStores(
            @Body request: PotentialPromoRequest,
            @Query("page") page: Int? = 0
        ): Response<ResponseProductScheme<Category>>


        /**
         * Same request as getOnlineShoppingStoreOffers; only the element type Discount versus
         * SortedProductDiscount differs.
         */
        @POST("v2/client/online/store-offers")
        suspend fun getOnlineShoppingStoreOffersWithoutSorting(
            @Query("groupField") groupField: String? = null,
            @Query("page") page: Int = 0,
            @Body request: OnlineProductRequest
        ): Response<ResponseProductScheme<Discount>>

        @POST("v2/client/online/store-offers")
        suspend fun getOnlineShoppingStoreOffers(
            @Query("groupField") groupField: String? = null,
            @Query("page") page: Int = 0,
            @Body request: OnlineProductRequest
        ): Response<ResponseProductScheme<SortedProductDiscount>>

        @GET("v1/client/online/order/history")
        suspend fun getOnlineOrderHistory(@Query("page") page: Int = 0): Response<ResponseProductScheme<OnlineShoppingOrderResponse>>

        /**
         * instantDeliveryOption, couponCode, storeDeliveryAreaId and storeId are always sent; day
         * and timeSlotId are added only when non-null.
         */
        @GET("v5/client/online/payment/pre-order-summary")
        suspend fun getPreOrderSummary(
            @Query("instantDeliveryOption") instantDeliveryOption: Boolean,
            @Query("couponCode") couponCode: String,
            @Query("storeDeliveryAreaId") storeDeliveryAreaId: Long,
            @Query("storeId") storeId: Long,
            @Query("day") day: String? = null,
            @Query("timeSlotId") timeSlotId: String? = null
        ): Response<OnlinePaymentSummary>

        @POST("v5/client/online/payment/place-order")
        suspend fun placeOnlineOrder(@Body request: OnlineOrderRequest): Response<OnlineShoppingOrderResponse>

        /**
         * The v3 method below posts a ReorderRequestModel to a different version of the endpoint;
         * both expect AvailableStoreResponse.
         */
        @POST("v1/client/online/re-order")
        suspend fun makeReorder(@Body request: ReorderRequest): Response<AvailableStoreResponse>

        @POST("v3/client/online/re-order")
        suspend fun makeReorderV2(@Body request: ReorderRequestModel): Response<AvailableStoreResponse>

        /**
         * The order id goes in the path and the CancelOrderRequest in the body; the updated order
         * comes back.
         */
        @POST("v1/client/online/payment/cancel-order/{id}")
        suspend fun cancelOrder(@Path("id") id: Int, @Body request: CancelOrderRequest): Response<OnlineShoppingOrderResponse>

        @POST("v2/client/online/promos/validate-coupon")
        suspend fun checkIfCouponIsValid(@Body request: CouponCheckRequest): Response<OnlineShoppingPromoCode>

        /**
         * The body type is nullable, so callers must handle a successful response that carries no
         * order.
         */
        @PUT("v1/client/online/order/rate/{id}")
        suspend fun sendOrderFeedback(
            @Path("id") id: Int,
            @Body feedback: FeedbackModel
        ): Response<OnlineShoppingOrderResponse?>

        @GET("v1/client/online/order/rate")
        suspend fun getNotRatedOrder(): Response<OnlineShoppingOrderResponse>

        @GET("v1/client/cancellation-reason/all")
        suspend fun getCancellationReasons(@Query("verticalId") verticalId: Int): Response<List<CancellationReasons>>

        @GET("v1/client/online/basket/{storeId}")
        suspend fun getOnlineBasket(
            @Path("storeId") storeId: Int
        ): Response<OnlineBasketModel.BasketResponse>

        @GET("v1/client/online/referral")
        suspend fun getWalletInfo(
            @Query("detailed") detailed: Boolean
        ): Response<WalletResponse>

        @POST("v1/client/online/referral/confirm")
        suspend fun postReferral(
            @Body request: RefferalRequest
        ): Response<Unit>

        @GET("v1/client/online/basket/all")
        suspend fun getOnlineAllBaskets(): Response<List<OnlineBasketModel.BasketResponse>>

        /**
         * The path placeholder is named id while the Kotlin parameter is basketItemId; the
         * annotation value is what binds it.
         */
        @PUT("v1/client/online/basket/item/{id}/instructions")
        suspend fun addInstructions(
            @Path("id") basketItemId: String,
            @Body instructionRequest: InstructionRequest
        ): Response<Discount>

        /**
         * checkOnProhibitedCategory is non-null, so it always goes out as a query value, false
         * unless the caller passes true.
         */
        @POST("v1/client/online/basket/{storeId}/addNUpdateNRemove")
        suspend fun bulkBasketUpdate(
            @Path("storeId") storeId: Int,
            @Body bulkBasketUpdate: OnlineBasketModel.BulkUpdateRequest,
            @Query("checkOnProhibitedCategory") checkOnProhibitedCategory: Boolean = false
        ): Response<OnlineBasketModel.BasketBulkUpdateResponse>

        /**
         * Store id and the barcode being replaced are both path segments, and the same always-sent
         * flag applies as in bulkBasketUpdate.
         */
        @POST("v1/client/online/basket/{storeId}/replace/{barcode}")
        suspend fun replaceItemInOnlineShoppingBasket(
            @Path("storeId") storeId: Int,
            @Path("barcode") selectedBarcode: Long,
            @Body request: ReplaceItemInOnlineBasketRequest,
            @Query("checkOnProhibitedCategory") checkOnProhibitedCategory: Boolean = false
        ): Response<ReplaceItemInOnlineBasketResponse>

        @POST("v1/client/online/quick-items")
        suspend fun getQuickItems(@Body request: QuickItemsRequest): Response<ResponseProductScheme<Discount>>

        /**
         * Retrofit requires Void for HEAD methods, so only the status and response headers are
         * available to the caller.
         */
        @HEAD("v1/client/online/basket/{storeId}")
        suspend fun getBasketUpdatedAtByStore(@Path("storeId") storeId: Int): Response<Void>

        @GET("v2/client/online/brandsNcategoriesNTags/all")
        suspend fun getAllBrandsAndCategoriesAndTags(@Query("code") code: String): Response<BrandsAndCategoriesAndTags>

        @POST("v1/client/online/start-editing-order/{orderId}")
        suspend fun editOrder(@Path("orderId") orderId: Int, @Body request: EditOrderRequest): Response<OnlineBasketModel.BasketResponse>

        /**
         * Same query rules as getPreOrderSummary, with the order being edited added as a path
         * segment.
         */
        @GET("v1/client/online/payment/pre-edit-order-summary/{orderId}")
        suspend fun getEditPreOrderSummary(
            @Path("orderId") orderId: Int,
            @Query("instantDeliveryOption") instantDeliveryOption: Boolean,
            @Query("couponCode") couponCode: String,
            @Query("storeDeliveryAreaId") storeDeliveryAreaId: Long,
            @Query("storeId") storeId: Long,
            @Query("day") day: String? = null,
            @Query("timeSlotId") timeSlotId: String? = null
        ): Response<OnlinePaymentSummary>

        @POST("v1/client/online/cancel-edit-flow/{orderId}")
        suspend fun cancelEditOrder(@Path("orderId") orderId: Int): Response<OnlineBasketModel.BasketResponse>
    }

    /**
     * Declared without initializers and assigned in the init block below; Kotlin requires both to
     * be set before object creation finishes.
     */
    val positionService: PositionService
    val ipService: IPService

    /**
     * Own client with a 60-second connect and 30-second read and write timeouts; the IP and
     * geocoding clients below keep OkHttp's defaults.
     */
    private val positionClient = OkHttpClient
        .Builder()
        .connectTimeout(60, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .addNetworkInterceptor(StethoInterceptor())
        .build()

    /**
     * Uses a default Gson converter, so neither the exclusion strategy nor lenient parsing of the
     * backend converters applies here or in the two instances below.
     */
    private val positionRetrofit: Retrofit = Retrofit.Builder()
        .baseUrl(POSITION_URL)
        .client(positionClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()!!

    /**
     * Built from a fresh builder, so this client has its own dispatcher and is not affected by
     * cancelAllCalls.
     */
    private val ipRetrofit: Retrofit = Retrofit.Builder()
        .baseUrl(IP_URL)
        .client(OkHttpClient
            .Builder()
            .addNetworkInterceptor(StethoInterceptor())
            .build()
        )
        .addConverterFactory(GsonConverterFactory.create())
        .build()!!

    /**
     * Like ipRetrofit, has its own client and dispatcher and adds the Stetho network interceptor.
     */
    private val geocodingRetrofitClient = Retrofit.Builder()
        .baseUrl(GOOGLE_MAP_URL)
        .client(OkHttpClient
            .Builder()
            .addNetworkInterceptor(StethoInterceptor())
            .build()
        )
        .addConverterFactory(GsonConverterFactory.create())
        .build()!!
    /**
     * Declared after geocodingRetrofitClient on purpose; placed above it, that property would
     * still be null when this initializer runs.
     */
    val geocodingService = geocodingRetrofitClient.create(GoogleMapService::class.java)!!

    /**
     * Acts only on calls dispatched by the shared backend client; position, IP and geocoding
     * requests keep running.
     */
    fun cancelAllCalls() {
        // Cancels queued and in-flight calls alike; a suspend method awaiting one of them resumes
        // with an IOException rather than a Response.
        client.dispatcher.cancelAll()
    }

    /**
     * Must stay below positionRetrofit and ipRetrofit, since Kotlin runs init blocks in
     * declaration order and both would still be null if this block ran earlier.
     */
    init {
        positionService = positionRetrofit.create(PositionService::class.java)!!
        ipService = ipRetrofit.create(IPService::class.java)!!
    }

    interface PositionService {

        /**
         * The IP address goes in the query while the POST carries an empty body; the path "/"
         * targets the root of POSITION_URL.
         */
        @POST("/")
        suspend fun getPositionByIp(
            @Query("ip") ip: String
        ): Response<IpInfo>
    }

    interface IPService {

        /**
         * A plain GET on the root of IP_URL; the whole response body is parsed into IpModel.
         */
        @GET("/")
        suspend fun getMyIpAddress(
        ): Response<IpModel>
    }

    /**
     * Paths start with a slash, so Retrofit resolves them against the host root and discards any
     * path on GOOGLE_MAP_URL.
     */
    interface GoogleMapService {

        /**
         * latlng follows the geocoding API's comma-separated latitude,longitude form, e.g.
         * 40.7,-73.9; the API key is passed on every call and nothing here stores it.
         */
        @GET("/maps/api/geocode/json")
        suspend fun reverseGeocode(
            @Query("latlng") place: String,
            @Query("key") apiKey: String,
            @Query("language") language: String
        ): Response<GoogleGeocodingResults>

        /**
         * The session token and the comma-separated fields list are sent as given; language
         * defaults to en when the caller omits it.
         */
        @GET("/maps/api/place/details/json")
        suspend fun getPlaceById(
            @Query("place_id") placeId: String,
            @Query("key") apiKey: String,
            @Query("sessiontoken") sessionToken: String,
            @Query("fields") fields: String,
            @Query("language") language: String = "en"
        ): Response<GooglePlaceResult>
    }
}
