/*
 * Sends each beauty, PCR and cleaning request through makeRequest and returns its Result. Some
 * results are converted to domain types only on success. Request bodies are built either by
 * turning a params object into a map with Gson or by assembling small maps by hand. Local calls
 * reach Room helpers imported under Query aliases and run them in dbScope's context.
 * observeRecentSearches is the exception: it returns the DAO's LiveData directly.
 */
package com.cymevo.retail.home.beauty.network

import androidx.lifecycle.LiveData
import com.cymevo.retail.App
import com.cymevo.retail.database.dao.PCRDocumentsDao
import com.cymevo.retail.home.beauty.model.BeautyAllCartResponse
import com.cymevo.retail.home.beauty.model.BeautyAtHomeParams
import com.cymevo.retail.home.beauty.model.BeautyAvailableLocationsNetworkDao
import com.cymevo.retail.home.beauty.model.BeautyBookingVerifyResponse
import com.cymevo.retail.home.beauty.model.BeautyCartItemResponse
import com.cymevo.retail.home.beauty.model.BeautyFilterAndVisitAgainNetworkDao
import com.cymevo.retail.home.beauty.model.BeautyParams
import com.cymevo.retail.home.beauty.model.BeautyPublicPromos
import com.cymevo.retail.home.beauty.model.BeautyPublicPromosResponse
import com.cymevo.retail.home.beauty.model.BeautyServicesNetworkDao
import com.cymevo.retail.home.beauty.model.BeautyStaff
import com.cymevo.retail.home.beauty.model.BeautyTimeSlot
import com.cymevo.retail.home.beauty.model.CategoriesSubCategoriesNetworkDao
import com.cymevo.retail.home.beauty.model.InSalonCategoriesParams
import com.cymevo.retail.home.beauty.model.Page
import com.cymevo.retail.home.beauty.model.PreBookingSummary
import com.cymevo.retail.home.beauty.model.ServicesNetworkDao
import com.cymevo.retail.home.beauty.model.TrendingSearch
import com.cymevo.retail.home.beauty.model.request.BeautyAddToCartRequest
import com.cymevo.retail.home.beauty.model.request.BeautyAddToCartResponse
import com.cymevo.retail.home.beauty.model.request.BeautyCategoryRequest
import com.cymevo.retail.home.beauty.model.request.BeautyOnlineOrderRequest
import com.cymevo.retail.home.beauty.model.request.BeautyReOrderRequest
import com.cymevo.retail.home.beauty.model.request.CleaningServiceAddToCartRequest
import com.cymevo.retail.home.beauty.model.request.PreBookingSummaryRequest
import com.cymevo.retail.home.beauty.model.request.PromoValidationRequest
import com.cymevo.retail.home.beauty.model.request.RescheduleRequest
import com.cymevo.retail.home.beauty.model.request.SaloonCheckin
import com.cymevo.retail.home.beauty.model.request.SaloonDetailsDetailsRequest
import com.cymevo.retail.home.beauty.model.request.TimeSlot
import com.cymevo.retail.home.beauty.model.request.TimeSlotRequest
import com.cymevo.retail.home.beauty.model.toPreBookingSummary
import com.cymevo.retail.model.beauty.BeautyAutoCompleteRequest
import com.cymevo.retail.model.beauty.BeautyAutoCompleteResponse
import com.cymevo.retail.model.beauty.BeautySearchQueryEntity
import com.cymevo.retail.model.beauty.SearchBeautyBody
import com.cymevo.retail.model.request.CancelOrderRequest
import com.cymevo.retail.model.venues.BeautyCommentInfo
import com.cymevo.retail.model.venues.BookingRatingInfo
import com.cymevo.retail.model.venues.PendingRatingResponseWrapper
import com.cymevo.retail.model.venues.ReviewRatingRequestPayload
import com.cymevo.retail.mybookings.beauty.models.BeautyBooking
import com.cymevo.retail.mybookings.beauty.models.BeautyBookingNetworkDao
import com.cymevo.retail.mybookings.beauty.models.toBeautyBooking
import com.cymevo.retail.network.Result
import com.cymevo.retail.network.dbScope
import com.cymevo.retail.network.makeRequest
import com.google.gson.Gson
import kotlinx.coroutines.withContext
import java.math.BigDecimal
import com.cymevo.retail.home.beauty.network.getSavedDocuments as getSavedDocumentsQuery
import com.cymevo.retail.home.beauty.network.savePcrDocumnets as savePcrDocumnetsQuery
import com.cymevo.retail.home.beauty.network.saveRecentSearch as saveRecentSearchQuery
import com.cymevo.retail.home.beauty.network.updatePcrDocuments as updatePcrDocumentsQuery
import com.cymevo.retail.home.beauty.network.updateSwanExclusive as updateSwanExclusiveQuery

/**
 * The beauty, PCR and cleaning data: each remote call goes through makeRequest and returns a
 * Result; each local call runs its Room helper on dbScope and returns the plain value.
 */
object BeautyDataProvider {

    /**
     * Page size of the search results.
     */
    private const val PAGE_SIZE = 10

    /**
     * Shared by toBody. With Gson's defaults, null fields of params are left out of the JSON tree,
     * so they are absent from the body map, and the map's values are JsonElements. A params object
     * that does not serialize to a JSON object makes asJsonObject throw.
     */
    private val gson = Gson()

    /**
     * The JSON object of params as the map the endpoints take, keyed by the params' JSON names.
     */
    private fun toBody(params: Any): HashMap<String, Any> =
        HashMap(gson.toJsonTree(params).asJsonObject.entrySet().associate { it.key to it.value })

    /**
     * Wraps the ids under one key. For example, listOf(5L) becomes {"locationIds": [5]}.
     */
    private fun cartBody(locationIds: List<Long>): Map<String, List<Long>> =
        mapOf("locationIds" to locationIds)

    /**
     * Only Success data passes through transform. Error and Complete are returned as they are, so
     * a failed call is never converted.
     */
    private inline fun <T : Any, R : Any> Result<T>.map(transform: (T) -> R): Result<R> =
        when (this) {
            is Result.Success -> Result.Success(transform(data))
            is Result.Error -> this
            is Result.Complete -> this
        }

    /**
     * Uses the request's own locationId as the cart's location.
     */
    suspend fun addCartNetwork(request: BeautyAddToCartRequest): Result<BeautyAddToCartResponse> =
        syncBeautyCartItem(request.locationId, request)

    suspend fun addCartNetworkCleaningService(
        request: CleaningServiceAddToCartRequest
    ): Result<BeautyAddToCartResponse> = syncCleaningServiceCartItem(request.locationId, request)

    /**
     * The network booking becomes a BeautyBooking only when the call succeeds.
     */
    suspend fun bookService(request: BeautyOnlineOrderRequest): Result<BeautyBooking> =
        makeRequest { BeautyRestAPI.serviceClient.bookService(request) }.map { it.toBeautyBooking() }

    suspend fun cancelBooking(id: Int, request: CancelOrderRequest): Result<BeautyBookingNetworkDao> =
        makeRequest { BeautyRestAPI.serviceClient.cancelBooking(id, request) }

    /**
     * The at-home venues of the channel, from the same available-locations endpoint.
     */
    suspend fun getAtHomeLocations(
        params: BeautyAtHomeParams,
        channelId: Int
    ): Result<Page<BeautyAvailableLocationsNetworkDao>> = makeRequest {
        // channelId is put after the params' fields, so it replaces any channelId that params
        // already serialized.
        BeautyRestAPI.serviceClient.getNearbySaloons(
            toBody(params).apply { put("channelId", channelId) }
        )
    }

    suspend fun getAvailablePromos(locationId: Long, date: String): Result<List<BeautyPublicPromos>> =
        makeRequest { BeautyRestAPI.serviceClient.getAvailablePromoCodes(locationId, date) }

    suspend fun getBeautyAutoComplete(
        query: String,
        locale: String,
        locationIds: IntArray
    ): Result<Page<BeautyAutoCompleteResponse>> = makeRequest {
        // Sends the query, locale and location ids together as one request body.
        BeautyRestAPI.serviceClient.getBeautyAutoComplete(
            BeautyAutoCompleteRequest(query, locale, locationIds)
        )
    }

    suspend fun getBeautyOrdersHistory(
        page: Int,
        long: BigDecimal,
        lat: BigDecimal,
        vertical: Int
    ): Result<Page<BeautyBookingNetworkDao>> =
        makeRequest { BeautyRestAPI.serviceClient.getBeautyOrdersHistory(page, long, lat, vertical) }

    suspend fun getBeautyVisitAgainAndFilter(
        lat: Double,
        lon: Double,
        assortmentId: Int
    ): Result<BeautyFilterAndVisitAgainNetworkDao> = makeRequest {
        // assortmentId is widened to Long for the endpoint.
        BeautyRestAPI.serviceClient.getVisitAgainAndFilters(lat, lon, assortmentId.toLong())
    }

    suspend fun getBookAgainAtHomeServices(ids: List<Long>): Result<List<ServicesNetworkDao>> =
        makeRequest { BeautyRestAPI.serviceClient.getBookAgainAtHomeServices(cartBody(ids)) }

    suspend fun getBookingDetails(orderId: Long): Result<BeautyBookingNetworkDao> =
        makeRequest { BeautyRestAPI.serviceClient.getBookingDetails(orderId) }

    /**
     * A single location goes into a one-element list, so the body has the same shape as in
     * getCartItemForInSalonHome.
     */
    suspend fun getCartItem(locationId: Long): Result<List<BeautyCartItemResponse>> =
        makeRequest { BeautyRestAPI.serviceClient.getCartItem(cartBody(listOf(locationId))) }

    suspend fun getCartItemForInSalonHome(locationIds: List<Long>): Result<List<BeautyAllCartResponse>> =
        makeRequest { BeautyRestAPI.serviceClient.getCartItemForBeautyInSalonHome(cartBody(locationIds)) }

    suspend fun getCategoriesAndSubCategories(
        assortmentId: Int,
        locationIds: List<Long>?
    ): Result<List<CategoriesSubCategoriesNetworkDao>> = makeRequest {
        // locationIds may be null, and it is passed into the request as it is.
        BeautyRestAPI.serviceClient.getCategoriesSubCategories(
            BeautyCategoryRequest(assortmentId, locationIds)
        )
    }

    suspend fun getNearbySaloons(params: BeautyParams): Result<Page<BeautyAvailableLocationsNetworkDao>> =
        makeRequest { BeautyRestAPI.serviceClient.getNearbySaloons(toBody(params)) }

    /**
     * fromConfirmAction is the caller's own flag; the request does not depend on it.
     */
    suspend fun getPreBookingSummary(
        params: PreBookingSummaryRequest,
        fromConfirmAction: Boolean
    ): Result<PreBookingSummary> =
        makeRequest { BeautyRestAPI.serviceClient.getPreBookingSummary(toBody(params)) }
            .map { it.toPreBookingSummary() }

    suspend fun getPendingReviews(): Result<PendingRatingResponseWrapper> =
        makeRequest { BeautyRestAPI.serviceClient.getPendingReviews() }

    suspend fun postReview(request: ReviewRatingRequestPayload): Result<BookingRatingInfo> =
        makeRequest { BeautyRestAPI.serviceClient.postReview(request) }

    suspend fun getRatings(locationId: Long, page: Int): Result<List<BeautyCommentInfo>> =
        makeRequest { BeautyRestAPI.serviceClient.getRatings(locationId, page) }

    suspend fun getSaloonDetails(
        request: SaloonDetailsDetailsRequest
    ): Result<Page<BeautyAvailableLocationsNetworkDao>> =
        makeRequest { BeautyRestAPI.serviceClient.getSaloonDetails(request) }

    /**
     * A null result from the query becomes an empty list, so callers never receive null.
     */
    suspend fun getSavedDocuments(): List<PCRDocumentsDao> =
        withContext(dbScope.coroutineContext) { getSavedDocumentsQuery().orEmpty() }

    suspend fun getServices(locationId: Long, assortmentId: Long): Result<List<BeautyServicesNetworkDao>> =
        makeRequest { BeautyRestAPI.serviceClient.getServices(locationId, assortmentId) }

    suspend fun getServicesBySubCategory(params: InSalonCategoriesParams): Result<Page<ServicesNetworkDao>> =
        makeRequest { BeautyRestAPI.serviceClient.getServicesBySubcategory(toBody(params)) }

    suspend fun getStaffs(locationId: Long): Result<List<BeautyStaff>> =
        makeRequest { BeautyRestAPI.serviceClient.getStaffs(locationId) }

    suspend fun getTimeSlots(params: TimeSlotRequest): Result<List<BeautyTimeSlot>> =
        makeRequest { BeautyRestAPI.serviceClient.getTimeSlots(toBody(params)) }

    suspend fun getTrendingSearch(): Result<List<TrendingSearch>> =
        makeRequest { BeautyRestAPI.serviceClient.getTrendingSearch() }

    /**
     * Returns Room's LiveData without switching to dbScope. The cast only changes the static
     * element type and is not checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    fun observeRecentSearches(): LiveData<List<BeautySearchQueryEntity>> =
        App.buyNGoDatabase.beautyRecentSearchesDao().observeRecentSearches()
            as LiveData<List<BeautySearchQueryEntity>>

    /**
     * The Result carries no body; callers can use only whether the call succeeded or failed.
     */
    suspend fun processPayment(bookingId: Long): Result<Void> =
        makeRequest { BeautyRestAPI.serviceClient.processPayment(bookingId) }

    suspend fun rebook(request: BeautyReOrderRequest): Result<BeautyAvailableLocationsNetworkDao> =
        makeRequest { BeautyRestAPI.serviceClient.reBook(request) }

    /**
     * The other reschedule overload builds its RescheduleRequest and delegates here.
     */
    suspend fun reschedule(request: RescheduleRequest): Result<BeautyBookingNetworkDao> =
        makeRequest { BeautyRestAPI.serviceClient.reschedule(request) }

    /**
     * serviceId is not part of the reschedule request; the booking is moved as a whole.
     */
    suspend fun reschedule(
        bookingId: Long,
        serviceId: Long?,
        date: String,
        time: String?,
        polygonId: String?,
        rescheduleRecurring: Boolean
    ): Result<BeautyBookingNetworkDao> =
        reschedule(RescheduleRequest(bookingId, TimeSlot(date, time), polygonId, rescheduleRecurring))

    suspend fun saloonCheckin(request: SaloonCheckin): Result<Void> =
        makeRequest { BeautyRestAPI.serviceClient.saloonCheckin(request) }

    /**
     * Runs the Room write in dbScope's context and suspends until it finishes.
     */
    suspend fun savePcrDocumnets(docs: PCRDocumentsDao) =
        withContext(dbScope.coroutineContext) { savePcrDocumnetsQuery(docs) }

    suspend fun saveRecentSearch(search: BeautySearchQueryEntity) =
        withContext(dbScope.coroutineContext) { saveRecentSearchQuery(search) }

    /**
     * Requests pages of PAGE_SIZE results; page is passed on unchanged.
     */
    suspend fun searchService(body: SearchBeautyBody, page: Int): Result<Page<ServicesNetworkDao>> =
        makeRequest { BeautyRestAPI.serviceClient.searchService(body, page, PAGE_SIZE) }

    suspend fun searchVenues(body: SearchBeautyBody, page: Int): Result<Page<BeautyAvailableLocationsNetworkDao>> =
        makeRequest { BeautyRestAPI.serviceClient.searchVenues(body, page, PAGE_SIZE) }

    /**
     * Null service lists become empty, so all three keys are always sent. For example, a request
     * that sets only serviceToAdd sends empty update and remove lists. locationId is taken as a
     * separate argument, not from the request.
     */
    suspend fun syncBeautyCartItem(
        locationId: Long,
        request: BeautyAddToCartRequest
    ): Result<BeautyAddToCartResponse> = makeRequest {
        BeautyRestAPI.serviceClient.syncBeautyCart(
            locationId,
            hashMapOf("add" to request.serviceToAdd.orEmpty(), "update" to request.serviceToUpdate.orEmpty(), "remove" to request.serviceToRemove.orEmpty())
        )
    }

    /**
     * Builds the same add/update/remove body as syncBeautyCartItem but sends it to the
     * cleaning-service cart endpoint.
     */
    suspend fun syncCleaningServiceCartItem(
        locationId: Long,
        request: CleaningServiceAddToCartRequest
    ): Result<BeautyAddToCartResponse> = makeRequest {
        BeautyRestAPI.serviceClient.syncCleaningServiceCart(
            locationId,
            hashMapOf("add" to request.serviceToAdd.orEmpty(), "update" to request.serviceToUpdate.orEmpty(), "remove" to request.serviceToRemove.orEmpty())
        )
    }

    /**
     * Runs the batch update of PCR documents in dbScope's context.
     */
    suspend fun updatePcrDocuments(docs: List<PCRDocumentsDao>) =
        withContext(dbScope.coroutineContext) { updatePcrDocumentsQuery(docs) }

    /**
     * Runs the local swanExclusive update for one location in dbScope's context.
     */
    suspend fun updateSwanExclusive(locationId: Long, swanExclusive: Boolean) =
        withContext(dbScope.coroutineContext) { updateSwanExclusiveQuery(locationId, swanExclusive) }

    /**
     * Packs all five values into one PromoValidationRequest body.
     */
    suspend fun validatePromoCode(
        promoCode: String,
        locationId: Long,
        swanExclusive: Boolean,
        paymentMethod: String,
        timeSlot: TimeSlot
    ): Result<BeautyPublicPromosResponse> = makeRequest {
        BeautyRestAPI.serviceClient.validatePromoCode(
            PromoValidationRequest(promoCode, locationId, swanExclusive, paymentMethod, timeSlot)
        )
    }

    /**
     * Returns the verification response for the booking as a Result.
     */
    suspend fun verifyPayment(bookingId: Long): Result<BeautyBookingVerifyResponse> =
        makeRequest { BeautyRestAPI.serviceClient.verifyPayment(bookingId) }
}
