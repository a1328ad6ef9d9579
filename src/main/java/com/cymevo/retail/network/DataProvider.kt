/*
 * Gathers the app's data access in one object. Remote members wrap a RestAPI call in makeRequest
 * and return its Result, sometimes reshaped or followed by a second request. Local members switch
 * to dbScope's context and run a package-level helper of the same name, imported with a Query
 * suffix (or Locally) so it does not resolve to the member itself. registerUser and
 * checkIntoOnlineStore chain steps in a fixed order: the registration data is handed on before the
 * user is fetched, and the local check-in runs only after the server accepts.
 */
package com.cymevo.retail.network

import android.content.Context
import androidx.lifecycle.LiveData
import com.cymevo.retail.App
import com.cymevo.retail.home.beauty.review_and_confirm.viewmodel.updateUserInfoRequest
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
import com.cymevo.retail.model.OnlinePromoModel
import com.cymevo.retail.model.OnlineStore
import com.cymevo.retail.model.OnlineStoreModel
import com.cymevo.retail.model.Order
import com.cymevo.retail.model.Place
import com.cymevo.retail.model.Product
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
import com.cymevo.retail.model.request.CancelOrderRequest
import com.cymevo.retail.model.request.CheckInRequest
import com.cymevo.retail.model.request.ConfirmSubstitutionRequest
import com.cymevo.retail.model.request.CouponCheckRequest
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
import com.cymevo.retail.model.request.RegisterUserRequest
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
import com.cymevo.retail.model.response.OnlinePaymentSummary
import com.cymevo.retail.model.response.OnlineSearchResponse
import com.cymevo.retail.model.response.OnlineSearchSuggestionResponse
import com.cymevo.retail.model.response.OnlineShoppingDeliveryArea
import com.cymevo.retail.model.response.OnlineShoppingOrderResponse
import com.cymevo.retail.model.response.OnlineShoppingPromoCode
import com.cymevo.retail.model.response.OnlineShoppingStore
import com.cymevo.retail.model.response.OrderState
import com.cymevo.retail.model.response.PlaceOrderResponse
import com.cymevo.retail.model.response.PotentialPromoResponse
import com.cymevo.retail.model.response.PromotionsResponse
import com.cymevo.retail.model.response.RecommendedProduct
import com.cymevo.retail.model.response.ResponseProductScheme
import com.cymevo.retail.model.response.SendSMSResponse
import com.cymevo.retail.model.response.StoreListing
import com.cymevo.retail.model.response.StoreOffers
import com.cymevo.retail.model.response.VerifyOrderResponse
import com.cymevo.retail.model.response.HomeResponse
import com.cymevo.retail.model.response.Verticals
import com.cymevo.retail.model.response.WalletResponse
import com.cymevo.retail.model.substitution.Instruction
import com.cymevo.retail.model.substitution.LowInStockModel
import com.cymevo.retail.network.clearOnlineBasket as clearOnlineBasketQuery
import com.cymevo.retail.network.clearOrders as clearOrdersQuery
import com.cymevo.retail.network.deleteCurrentStore as deleteCurrentStoreQuery
import com.cymevo.retail.network.deleteNearbyStores as deleteNearbyStoresQuery
import com.cymevo.retail.network.deleteOnlineAvailableSores as deleteOnlineAvailableSoresQuery
import com.cymevo.retail.network.deletePlaces as deletePlacesQuery
import com.cymevo.retail.network.getAllCheckedInStores as getAllCheckedInStoresQuery
import com.cymevo.retail.network.getAllInstructions as getAllInstructionsQuery
import com.cymevo.retail.network.getAllPromotions as getAllPromotionsQuery
import com.cymevo.retail.network.getAllPromotionsForStore as getAllPromotionsForStoreQuery
import com.cymevo.retail.network.getAvailableStore as getAvailableStoreQuery
import com.cymevo.retail.network.getAvailableStoresById as getAvailableStoresByIdQuery
import com.cymevo.retail.network.getBasket as getBasketQuery
import com.cymevo.retail.network.getCheckedInStore as getCheckedInStoreQuery
import com.cymevo.retail.network.getCheckedInStoreById as getCheckedInStoreByIdQuery
import com.cymevo.retail.network.getCurrentStore as getCurrentStoreQuery
import com.cymevo.retail.network.getLowInStock as getLowInStockQuery
import com.cymevo.retail.network.getNearbyStores as getNearbyStoresQuery
import com.cymevo.retail.network.getNearbyStoresById as getNearbyStoresByIdQuery
import com.cymevo.retail.network.getOnlineInstruction as getOnlineInstructionQuery
import com.cymevo.retail.network.getOrder as getOrderQuery
import com.cymevo.retail.network.getPlacesHistory as getPlacesHistoryQuery
import com.cymevo.retail.network.getRecentSearchedProducts as getRecentSearchedProductsQuery
import com.cymevo.retail.network.getSelectedPlace as getSelectedPlaceQuery
import com.cymevo.retail.network.putCurrentScanNGoStore as putCurrentScanNGoStoreQuery
import com.cymevo.retail.network.putNearbyStores as putNearbyStoresQuery
import com.cymevo.retail.network.putOnlineAvailableStores as putOnlineAvailableStoresQuery
import com.cymevo.retail.network.putSelectedPlace as putSelectedPlaceQuery
import com.cymevo.retail.network.removeLowInStockProductBarcode as removeLowInStockProductBarcodeQuery
import com.cymevo.retail.network.saveSearchedProduct as saveSearchedProductQuery
import com.cymevo.retail.network.setLowInStock as setLowInStockQuery
import com.cymevo.retail.network.unselectAllPlaces as unselectAllPlacesQuery
import com.cymevo.retail.network.updateInstructions as updateInstructionsQuery
import com.cymevo.retail.network.updateOnlineStore as updateOnlineStoreQuery
import com.cymevo.retail.network.updateOrder as updateOrderQuery
import com.cymevo.retail.network.updatePlace as updatePlaceQuery
import com.cymevo.retail.network.updatePlaceFromServer as updatePlaceFromServerQuery
import com.cymevo.retail.network.checkForLowInStock as checkForLowInStockQuery
import com.cymevo.retail.network.checkIntoOnlineStore as checkIntoOnlineStoreLocally
import com.cymevo.retail.network.clearOnlineBasketAndCheckOut as clearOnlineBasketAndCheckOutQuery
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.math.BigDecimal
import kotlin.jvm.internal.Ref

/**
 * The app's data: each remote call goes through makeRequest and returns a Result; each local call
 * runs its Room helper on dbScope and returns the plain value.
 */
object DataProvider {

    /**
     * Runs when a request finds the session unauthorized, after the stored credentials are
     * cleared (see makeRequest).
     */
    var unauthorizedCallback: () -> Unit = DataProviderUnauthorizedCallback

    /**
     * The application context, set by App; null until then.
     */
    var appContext: Context? = null

    /**
     * Returns the same value as appContext, for callers that use a getter; it is null until App
     * assigns the field.
     */
    fun getContext(): Context? = appContext

    /**
     * Built on first access, so App.buyNGoDatabase must exist by then. The DAO result is cast to
     * LiveData<Place> without a type check, which the annotation silences.
     */
    val observablePlace: LiveData<Place> by lazy {
        @Suppress("UNCHECKED_CAST")
        (App.buyNGoDatabase.placeDao().getObservablePlace(true) as LiveData<Place>)
    }

    /**
     * The lazy delegate returns one instance on every access, so all observers share a single Room
     * query.
     */
    val allPromotionsLiveData: LiveData<List<OnlinePromoModel.Promotion>> by lazy {
        App.buyNGoDatabase.onlinePromotionsDao().getAllPromotionsForStoreLiveData()
    }

    /**
     * Like allPromotionsLiveData, created once on first access and shared by every observer.
     */
    val checkedInStoresLiveData: LiveData<List<OnlineStoreModel.CheckedInStore>> by lazy {
        App.buyNGoDatabase.onlineCheckedInStoreDao().getAllCheckedInStoresLiveData()
    }

    /**
     * Registers with the one-time code, stores the returned tokens, then fetches the user.
     */
    suspend fun registerUser(request: RegisterUserRequest): Result<User> =
        when (val result = makeRequest { RestAPI.service.registerUser(request) }) {
            is Result.Success -> {
                // The registration data is handed on before getUser runs, and the method returns
                // getUser's Result. A failed user fetch therefore reports failure even though
                // registration succeeded.
                DataProviderRegisterUserCallback(result.data)
                getUser()
            }
            is Result.Error -> result
            is Result.Complete -> result
        }

    /**
     * Success is unwrapped one level to the list inside data, while Error and Complete pass
     * through unchanged.
     */
    suspend fun getOnlineOrderHistory(page: Int): Result<List<OnlineShoppingOrderResponse>> =
        when (val result = makeRequest { RestAPI.service.getOnlineOrderHistory(page) }) {
            is Result.Success -> Result.Success(result.data.data)
            is Result.Error -> result
            is Result.Complete -> result
        }

    /**
     * Asks for the public coupons as well, so one response carries the potential, applied and
     * public promotions.
     */
    suspend fun getOnlineShoppingPromotionsRelevant(storeId: Int): Result<PromotionsResponse> =
        makeRequest { RestAPI.service.getOnlineShoppingPromotionsRelevant(storeId, true) }

    /**
     * With an orderId the summary is the one of that order being edited.
     */
    suspend fun getPreOrderSummary(
        promoCodeAsString: String?,
        instantDeliveryOption: Boolean,
        storeDeliveryAreaId: Long,
        storeId: Long,
        deliveryDay: String?,
        timeSlotId: String?,
        orderId: Int?
    ): Result<OnlinePaymentSummary> = makeRequest {
        // A null promoCodeAsString is sent as an empty string on both paths; the edit path also
        // puts orderId first.
        if (orderId != null) {
            RestAPI.service.getEditPreOrderSummary(
                orderId, instantDeliveryOption, promoCodeAsString ?: "", storeDeliveryAreaId,
                storeId, deliveryDay, timeSlotId
            )
        } else {
            RestAPI.service.getPreOrderSummary(
                instantDeliveryOption, promoCodeAsString ?: "", storeDeliveryAreaId, storeId,
                deliveryDay, timeSlotId
            )
        }
    }

    /**
     * The products recommended for the given stores.
     */
    suspend fun getRecommendedProducts(stores: List<StoreListing>?): Result<List<RecommendedProduct?>> =
        getRecommendedForYou(PotentialPromoRequest(stores?.map { it.id }?.toTypedArray<Int?>()))

    /**
     * After the server accepts the check-in, the store is saved locally as checked in.
     */
    suspend fun checkIntoOnlineStore(
        store: OnlineShoppingStore,
        request: CheckInRequest
    ): Result<OnlineShoppingStore> {
        // The server's Result is returned as it is. The local save does not change what the caller
        // receives.
        val result = makeRequest { RestAPI.service.checkIntoOnlineStore(request) }
        if (result is Result.Success) {
            withContext(dbScope.coroutineContext) {
                // Runs only on Success. A new Ref.ObjectRef is made for each call, so nothing
                // written into it reaches the caller.
                checkIntoOnlineStoreLocally(store, Ref.ObjectRef())
            }
        }
        return result
    }

    /**
     * Runs on dbScope's context; the helper takes its arguments in the order quantity, storeId,
     * product, not the order used here.
     */
    suspend fun checkForLowInStock(product: RecommendedProduct, storeId: Int, quantity: BigDecimal): Boolean =
        withContext(dbScope.coroutineContext) { checkForLowInStockQuery(quantity, storeId, product) }

    /**
     * The store is checked out whatever its delivery option.
     */
    suspend fun clearOnlineBasketAndCheckOut(storeId: Int, instantDeliveryOption: Boolean) =
        withContext(dbScope.coroutineContext) { clearOnlineBasketAndCheckOutQuery(storeId) }

    /**
     * Delegates to updateUserInfoRequest without makeRequest or dbScope in this method, so its
     * result and error handling are that function's own.
     */
    suspend fun updateUserInfo(userId: String, name: String, email: String) =
        updateUserInfoRequest(userId, name, email)

    /**
     * Not suspending: the promotions are written on dbScope. With a storeId they replace that
     * store's saved promotions.
     */
    fun saveOnlineShoppingPromo(storeId: Int?, promotions: List<OnlinePromoModel.Promotion>) {
        // Returns at once and the write happens later on dbScope, so a read right after this call
        // may not yet see the new promotions.
        dbScope.launch {
            App.buyNGoDatabase.onlinePromotionsDao().apply {
                // The delete runs before the add in the same coroutine, so a store's old
                // promotions are gone before the new ones go in. With a null storeId, nothing is
                // deleted and the promotions are added to what is saved.
                storeId?.let { deletePromotionsForStore(it) }
                // With a storeId and an empty list, nothing is added, so the call only clears that
                // store's promotions.
                addPromotions(*promotions.toTypedArray())
            }
        }
    }

    suspend fun addCardOnline(): Result<PlaceOrderResponse> =
        makeRequest { RestAPI.service.addCardOnline() }

    suspend fun addEmail(id: String, email: Email): Result<User> =
        makeRequest { RestAPI.service.addEmail(id, email) }

    suspend fun addUserAddress(place: BackendPlace): Result<BackendPlace> =
        makeRequest { RestAPI.service.addUserAddress(place) }

    /**
     * The id is an Int here, as in verifyOnlineOrder, while getOnlineOrderById takes a Long.
     */
    suspend fun cancelOrder(id: Int, request: CancelOrderRequest): Result<OnlineShoppingOrderResponse> =
        makeRequest { RestAPI.service.cancelOrder(id, request) }

    suspend fun checkIfCouponIsValid(request: CouponCheckRequest): Result<OnlineShoppingPromoCode> =
        makeRequest { RestAPI.service.checkIfCouponIsValid(request) }

    /**
     * Suspends until the helper finishes on dbScope's context, unlike saveOnlineShoppingPromo,
     * which returns before its write.
     */
    suspend fun clearOnlineBasket(storeId: Int) =
        withContext(dbScope.coroutineContext) { clearOnlineBasketQuery(storeId) }

    suspend fun clearOrders() =
        withContext(dbScope.coroutineContext) { clearOrdersQuery() }

    /**
     * Goes to RestAPI.suggestionsService rather than the main service, sending the whole list of
     * confirmations in one request for the order.
     */
    suspend fun confirmSubstitutionRequest(orderId: Int, requests: List<ConfirmSubstitutionRequest>): Result<Any> =
        makeRequest { RestAPI.suggestionsService.confirmSubstitutions(orderId, requests) }

    /**
     * Result<Any>: callers can only tell success from failure and should not read the payload.
     */
    suspend fun deleteCreditCard(recurrenceId: RecurrenceId): Result<Any> =
        makeRequest { RestAPI.service.deleteCreditCard(recurrenceId) }

    suspend fun deleteCurrentStore() =
        withContext(dbScope.coroutineContext) { deleteCurrentStoreQuery() }

    suspend fun deleteNearbyStores() =
        withContext(dbScope.coroutineContext) { deleteNearbyStoresQuery() }

    suspend fun deleteOnlineAvailableSores() =
        withContext(dbScope.coroutineContext) { deleteOnlineAvailableSoresQuery() }

    /**
     * The list is handed to the helper as it is; which rows go depends on the places passed in.
     */
    suspend fun deletePlaces(places: List<Place>) =
        withContext(dbScope.coroutineContext) { deletePlacesQuery(places) }

    suspend fun getAllBrandsAndCategoriesAndTags(countryCode: String): Result<BrandsAndCategoriesAndTags> =
        makeRequest { RestAPI.service.getAllBrandsAndCategoriesAndTags(countryCode) }

    /**
     * Local reads like this one return plain values rather than a Result, so a failure inside the
     * helper is not wrapped for the caller.
     */
    suspend fun getAllCheckedInStores(): List<OnlineStoreModel.CheckedInStore> =
        withContext(dbScope.coroutineContext) { getAllCheckedInStoresQuery() }

    suspend fun getAllInstructions(storeId: Int): List<Instruction> =
        withContext(dbScope.coroutineContext) { getAllInstructionsQuery(storeId) }

    suspend fun getAllPromotions(): List<OnlinePromoModel.Promotion> =
        withContext(dbScope.coroutineContext) { getAllPromotionsQuery() }

    suspend fun getAllPromotionsForStore(storeId: Int): List<OnlinePromoModel.Promotion> =
        withContext(dbScope.coroutineContext) { getAllPromotionsForStoreQuery(storeId) }

    suspend fun getAppVersion(): Result<AppInfo> =
        makeRequest { RestAPI.service.getAppVersion() }

    /**
     * Uses the main service; getOnlineAutoCompleteProducts takes its own request type but returns
     * the same response shape.
     */
    suspend fun getAutoCompleteProducts(request: AutoCompleteProductRequest): Result<ResponseProductScheme<AutoCompleteProductResponse>> =
        makeRequest { RestAPI.service.getAutoCompleteProducts(request) }

    /**
     * Returns a single nullable store; getAvailableStoresById below looks up many ids and returns
     * a list instead.
     */
    suspend fun getAvailableStore(id: Int): OnlineShoppingStore? =
        withContext(dbScope.coroutineContext) { getAvailableStoreQuery(id) }

    suspend fun getAvailableStoresById(ids: List<Int>): List<StoreListing> =
        withContext(dbScope.coroutineContext) { getAvailableStoresByIdQuery(ids) }

    suspend fun getBasket(): List<Product> =
        withContext(dbScope.coroutineContext) { getBasketQuery() }

    suspend fun getBrandsAndTagsByCategory(categoryType: String): Result<BrandsAndTags> =
        makeRequest { RestAPI.service.getBrandsAndTagsByCategory(categoryType) }

    suspend fun getBrandsAndTagsBySubcategory(subCategoryId: Int): Result<BrandsAndTags> =
        makeRequest { RestAPI.service.getBrandsAndTagsBySubcategory(subCategoryId) }

    suspend fun getBrandsByTags(tagId: Int): Result<BrandsAndTags> =
        makeRequest { RestAPI.service.getBrandsByTags(tagId) }

    suspend fun getBrandsInfo(): Result<List<Brands>> =
        makeRequest { RestAPI.service.getBrandsInfo() }

    suspend fun getCancellationReasons(verticalId: Int): Result<List<CancellationReasons>> =
        makeRequest { RestAPI.service.getCancellationReasons(verticalId) }

    /**
     * page must be given here, while getCategoriesWithDiscountByStoresGetAll defaults it to 0.
     */
    suspend fun getCategoriesWithDiscountByStores(request: PotentialPromoRequest, page: Int): Result<ResponseProductScheme<Category>> =
        makeRequest { RestAPI.service.getCategoriesWithDiscountByStores(request, page) }

    suspend fun getCategoriesWithDiscountByStoresGetAll(request: PotentialPromoRequest, page: Int = 0): Result<ResponseProductScheme<Category>> =
        makeRequest { RestAPI.service.getCategoriesWithDiscountByStoresGetAll(request, page) }

    /**
     * The service receives groupField first, then page, then the request, matching this method's
     * order; page defaults to 0.
     */
    suspend fun getCategoryProductDiscounts(groupField: String, page: Int = 0, request: ProductDiscountRequest): Result<ResponseProductScheme<SortedProductDiscount>> =
        makeRequest { RestAPI.service.getCategoryProductsDiscount(groupField, page, request) }

    /**
     * storeId may be null and is passed on as it is.
     */
    suspend fun getChainLogo(storeId: Int?): Result<ChainInfo> =
        makeRequest { RestAPI.service.getChainLogo(storeId) }

    /**
     * Calls the same getChainLogo endpoint as the method above, only with a non-null storeId.
     */
    suspend fun getChains(storeId: Int): Result<ChainInfo> =
        makeRequest { RestAPI.service.getChainLogo(storeId) }

    suspend fun getCheckedInStore(): OnlineStoreModel.CheckedInStore? =
        withContext(dbScope.coroutineContext) { getCheckedInStoreQuery() }

    suspend fun getCheckedInStoreById(id: Int): OnlineStoreModel.CheckedInStore? =
        withContext(dbScope.coroutineContext) { getCheckedInStoreByIdQuery(id) }

    suspend fun getCurrentStore(): Store? =
        withContext(dbScope.coroutineContext) { getCurrentStoreQuery() }

    suspend fun getDailyEssentialProducts(page: Int, request: OnlineProductRequest): Result<ResponseProductScheme<Discount>> =
        makeRequest { RestAPI.service.getDailyEssential(page, request) }

    suspend fun getExpensesPerCategory(year: Int, month: Int): Result<List<ListExpenses>> =
        makeRequest { RestAPI.service.getExpensesPerCategory(year, month) }

    suspend fun getExpensesPerCategoryEmoji(): Result<ListCategory> =
        makeRequest { RestAPI.service.getExpensesPerCategoryEmoji() }

    suspend fun getExpensesPerMonth(): Result<List<ExpensesModel>> =
        makeRequest { RestAPI.service.getExpensesPerMonth() }

    /**
     * lat and lon may be null and are passed through; getHomeSection below requires both, along
     * with the offersSection flag.
     */
    suspend fun getHomeAssortments(lat: Double?, lon: Double?): Result<HomeResponse> =
        makeRequest { RestAPI.service.getHomeAssortments(lat, lon) }

    suspend fun getHomeSection(lat: Double, lon: Double, offersSection: Boolean): Result<List<HomeSectionItemNetworkDao>> =
        makeRequest { RestAPI.service.getHomeSection(lat, lon, offersSection) }

    suspend fun getLowInStock(storeId: Int): LowInStockModel? =
        withContext(dbScope.coroutineContext) { getLowInStockQuery(storeId) }

    /**
     * Goes to RestAPI.ipService, a separate service from the main API, but through makeRequest, so
     * the Result shape is the same.
     */
    suspend fun getMyIp(): Result<IpModel> =
        makeRequest { RestAPI.ipService.getMyIpAddress() }

    /**
     * The overload with location and category asks the server. The one without arguments below
     * reads local data on dbScope.
     */
    suspend fun getNearbyStores(lat: Double?, lon: Double?, categoryId: Int): Result<List<StoreListing>> =
        makeRequest { RestAPI.service.getNearbyStores(lat, lon, categoryId) }

    /**
     * Takes no parameters and reads only local data; nothing in this method fetches from the
     * server.
     */
    suspend fun getNearbyStores(): List<StoreListing> =
        withContext(dbScope.coroutineContext) { getNearbyStoresQuery() }

    suspend fun getNearbyStoresById(ids: List<Int>): List<StoreListing> =
        withContext(dbScope.coroutineContext) { getNearbyStoresByIdQuery(ids) }

    /**
     * Location may be null; page and assortmentId are passed in that order after it.
     */
    suspend fun getNearbyStoresForOnlineShopping(lat: Double?, lon: Double?, page: Int, assortmentId: Int): Result<ResponseProductScheme<AvailableStoreResponse>> =
        makeRequest { RestAPI.service.getNearbyStoresForOnlineShopping(lat, lon, page, assortmentId) }

    suspend fun getNearbyStoresOffline(latitude: Double?, longitude: Double?, page: Int): Result<List<StoreListing>> =
        makeRequest { RestAPI.service.getNearbyStoresOffline(latitude, longitude, page) }

    /**
     * The service takes the request before the page, the reverse of this method's parameters;
     * getOnSaleProducts and getTopTrendingProducts do the same.
     */
    suspend fun getNewlyAddedProducts(page: Int, request: OnlineProductRequest): Result<ResponseProductScheme<Discount>> =
        makeRequest { RestAPI.service.getNewlyAddedProducts(request, page) }

    suspend fun getNotRatedOrder(): Result<OnlineShoppingOrderResponse> =
        makeRequest { RestAPI.service.getNotRatedOrder() }

    suspend fun getOnSaleProducts(pageNumber: Int, requestScheme: OnlineProductRequest): Result<ResponseProductScheme<Discount>> =
        makeRequest { RestAPI.service.getOnSaleProducts(requestScheme, pageNumber) }

    suspend fun getOnlineAutoCompleteProducts(request: OnlineAutoCompleteProductRequest): Result<ResponseProductScheme<AutoCompleteProductResponse>> =
        makeRequest { RestAPI.service.getOnlineAutoCompleteProducts(request) }

    suspend fun getOnlineInstruction(retailerId: Int, barcode: Long): Instruction? =
        withContext(dbScope.coroutineContext) { getOnlineInstructionQuery(retailerId, barcode) }

    suspend fun getOnlineOrderById(id: Long): Result<OnlineShoppingOrderResponse> =
        makeRequest { RestAPI.service.getOnlineOrderById(id) }

    suspend fun getOnlineProduct(storeId: Int, barcode: Long): Result<Discount> =
        makeRequest { RestAPI.service.getOnlineProduct(storeId, barcode) }

    /**
     * Without a page the response is a CategoriesNTagsResponseScheme; the paged overload below
     * returns a ResponseProductScheme for the same request type.
     */
    suspend fun getOnlineShoppingCategories(request: OnlineProductRequest): Result<CategoriesNTagsResponseScheme<Category>> =
        makeRequest { RestAPI.service.getOnlineShoppingCategories(request) }

    suspend fun getOnlineShoppingCategories(request: OnlineProductRequest, page: Int): Result<ResponseProductScheme<Category>> =
        makeRequest { RestAPI.service.getOnlineShoppingCategories(request, page) }

    suspend fun getOnlineShoppingDeliveryArea(id: Int): Result<OnlineShoppingDeliveryArea> =
        makeRequest { RestAPI.service.getOnlineShoppingDeliveryArea(id) }

    suspend fun getOnlineShoppingPromotionsPotential(request: PotentialPromoRequest): Result<PotentialPromoResponse> =
        makeRequest { RestAPI.service.getOnlineShoppingPromotionsPotential(request) }

    /**
     * page may be null and is passed through unchanged; getProductDiscountSearch does the same.
     */
    suspend fun getOnlineShoppingSearch(page: Int?, request: ProductOnlineShoppingRequest): Result<OnlineSearchResponse> =
        makeRequest { RestAPI.service.getOnlineShoppingSearch(page, request) }

    suspend fun getOnlineShoppingSearchInStore(page: Int, request: SearchInStoreRequest): Result<ResponseProductScheme<AvailableStoreResponse>> =
        makeRequest { RestAPI.service.getOnlineShoppingSearchInStore(page, request) }

    suspend fun getOnlineShoppingSearchSuggestions(request: SearchSuggestionRequest): Result<OnlineSearchSuggestionResponse> =
        makeRequest { RestAPI.service.getOnlineShoppingSearchSuggestions(request) }

    /**
     * The categoryId overload returns sorted discounts; the one below without it calls the
     * unsorted endpoint with named arguments.
     */
    suspend fun getOnlineShoppingStoreOffers(categoryId: String, page: Int, onlineProductRequest: OnlineProductRequest): Result<ResponseProductScheme<SortedProductDiscount>> =
        makeRequest { RestAPI.service.getOnlineShoppingStoreOffers(categoryId, page, onlineProductRequest) }

    suspend fun getOnlineShoppingStoreOffers(page: Int, request: OnlineProductRequest): Result<ResponseProductScheme<Discount>> =
        makeRequest { RestAPI.service.getOnlineShoppingStoreOffersWithoutSorting(page = page, request = request) }

    suspend fun getOnlineShoppingSubCategories(request: OnlineProductRequest): Result<ResponseProductScheme<Category>> =
        makeRequest { RestAPI.service.getOnlineShoppingSubCategories(request) }

    /**
     * getTrendingProducts calls a different endpoint but returns the same List<SearchableProduct>
     * type.
     */
    suspend fun getOnlineTrendingProducts(): Result<List<SearchableProduct>> =
        makeRequest { RestAPI.service.getOnlineTrendingProducts() }

    suspend fun getOrder(): Order? =
        withContext(dbScope.coroutineContext) { getOrderQuery() }

    suspend fun getOrderHistory(page: Int): Result<List<Order>> =
        makeRequest { RestAPI.service.getOrderHistory(page) }

    /**
     * Coordinates are BigDecimal, passed longitude before latitude, as in getReorderHistoryOrders.
     */
    suspend fun getOrderInNotification(page: Int, long: BigDecimal, lat: BigDecimal, inProgressOrders: Boolean): Result<ResponseProductScheme<OnlineShoppingOrderResponse>> =
        makeRequest { RestAPI.service.getOrderInNotification(page, long, lat, inProgressOrders) }

    /**
     * id may be null and is passed as it is.
     */
    suspend fun getOrderStateFast(id: Long?): Result<OrderState> =
        makeRequest { RestAPI.service.getOrderStateFast(id) }

    suspend fun getPhoneByFirebaseToken(request: GetPhoneByFirebaseTokenRequest): Result<GetPhoneByFirebaseTokenResponse> =
        makeRequest { RestAPI.service.getPhoneByFirebaseToken(request) }

    /**
     * Goes to RestAPI.geocodingService. A null sessionToken becomes an empty string, and the
     * apiKey comes from the caller.
     */
    suspend fun getPlaceById(placeId: String, apiKey: String, sessionToken: String?, fields: String): Result<GooglePlaceResult> =
        makeRequest { RestAPI.geocodingService.getPlaceById(placeId, apiKey, sessionToken.orEmpty(), fields) }

    suspend fun getPlacesHistory(): List<Place> =
        withContext(dbScope.coroutineContext) { getPlacesHistoryQuery() }

    /**
     * A null ip becomes an empty string before the call to RestAPI.positionService.
     */
    suspend fun getPositionByIp(ip: String?): Result<IpInfo> =
        makeRequest { RestAPI.positionService.getPositionByIp(ip.orEmpty()) }

    suspend fun getPotentialPromos(request: PotentialPromoRequest): Result<PotentialPromoResponse> =
        makeRequest { RestAPI.service.getPotentialPromos(request) }

    suspend fun getProductDiscountSearch(page: Int?, request: ProductDiscountRequest): Result<OnlineSearchResponse> =
        makeRequest { RestAPI.service.getProductDiscountSearch(page, request) }

    suspend fun getProductDiscounts(page: Int, request: ProductDiscountRequest): Result<ResponseProductScheme<Discount>> =
        makeRequest { RestAPI.service.getProductsDiscount(page = page, request = request) }

    suspend fun getQuickItems(request: QuickItemsRequest): Result<ResponseProductScheme<Discount>> =
        makeRequest { RestAPI.service.getQuickItems(request) }

    /**
     * Reads local data only and returns SearchableProduct, the same type saveSearchedProduct
     * takes.
     */
    suspend fun getRecentSearchedProducts(): List<SearchableProduct> =
        withContext(dbScope.coroutineContext) { getRecentSearchedProductsQuery() }

    suspend fun getRecommendedForYou(request: PotentialPromoRequest): Result<List<RecommendedProduct>> =
        makeRequest { RestAPI.service.getRecommendedForYou(request) }

    suspend fun getReorderHistoryOrders(page: Int, long: BigDecimal, lat: BigDecimal, vertical: Int): Result<ResponseProductScheme<OnlineShoppingOrderResponse>> =
        makeRequest { RestAPI.service.getReorderHistoryOrders(page, long, lat, vertical) }

    suspend fun getSelectedPlace(): Place? =
        withContext(dbScope.coroutineContext) { getSelectedPlaceQuery() }

    suspend fun getSimilarItems(request: ProductsByBarCodeAndStoreRequest): Result<List<Discount>> =
        makeRequest { RestAPI.service.getSimilarItems(request) }

    suspend fun getStoreDeliveryAreaInfo(lat: Double?, lon: Double?, storeId: Int): Result<AvailableStoreResponse> =
        makeRequest { RestAPI.service.getStoreDeliveryArea(storeId, lat, lon) }

    suspend fun getStoreInfo(storeId: Long?, chainId: Long?): Result<OnlineStore> =
        makeRequest { RestAPI.service.getStoreInfo(storeId, chainId) }

    suspend fun getStoreOffers(storeId: Int?, page: Int): Result<StoreOffers> =
        makeRequest { RestAPI.service.getStoreOffers(storeId, page) }

    suspend fun getTopTrendingProducts(page: Int, request: OnlineProductRequest): Result<ResponseProductScheme<Discount>> =
        makeRequest { RestAPI.service.getTopTrendingProducts(request, page) }

    suspend fun getTrendingProducts(): Result<List<SearchableProduct>> =
        makeRequest { RestAPI.service.getTrendingProducts() }

    suspend fun getUnauthorizedPotentialPromos(request: PotentialPromoRequest): Result<PotentialPromoResponse> =
        makeRequest { RestAPI.service.getUnauthorizedPotentialPromos(request) }

    /**
     * Also the second step of registerUser, whose Result becomes registerUser's.
     */
    suspend fun getUser(): Result<User> =
        makeRequest { RestAPI.service.getUser() }

    suspend fun getUserAddresses(): Result<List<BackendPlace>> =
        makeRequest { RestAPI.service.getUserAddresses() }

    suspend fun getVertical(): Result<List<Verticals>> =
        makeRequest { RestAPI.service.getVerticals() }

    suspend fun getWalletInfo(detailed: Boolean): Result<WalletResponse> =
        makeRequest { RestAPI.service.getWalletInfo(detailed) }

    suspend fun getYouMayAlsoLikeItems(request: ProductsByBarCodeAndStoreRequest): Result<ResponseProductScheme<Discount>> =
        makeRequest { RestAPI.service.getYouMayAlsoLikeItems(request) }

    /**
     * Runs the same logoutUser as RestaurantDb.logout, but on dbScope's context, while
     * RestaurantDb calls it directly.
     */
    suspend fun logout() =
        withContext(dbScope.coroutineContext) { logoutUser() }

    suspend fun makeReorderV2(request: ReorderRequestModel): Result<AvailableStoreResponse> =
        makeRequest { RestAPI.service.makeReorderV2(request) }

    suspend fun placeOnlineOrder(request: OnlineOrderRequest): Result<OnlineShoppingOrderResponse> =
        makeRequest { RestAPI.service.placeOnlineOrder(request) }

    /**
     * The recurrence id of a saved card is sent to placeOrderWithCard.
     */
    suspend fun placeOrder(recurrenceId: RecurrenceId): Result<PlaceOrderResponse> =
        makeRequest { RestAPI.service.placeOrderWithCard(recurrenceId) }

    /**
     * Result<Unit>: only success or failure is reported, as with updateUserPushNotificationsToken.
     */
    suspend fun postReferral(request: RefferalRequest): Result<Unit> =
        makeRequest { RestAPI.service.postReferral(request) }

    suspend fun putCurrentScanNGoStore(store: Store?) =
        withContext(dbScope.coroutineContext) { putCurrentScanNGoStoreQuery(store) }

    suspend fun putNearbyStores(stores: List<StoreListing>) =
        withContext(dbScope.coroutineContext) { putNearbyStoresQuery(stores) }

    /**
     * The list is copied into a new ArrayList first, so later changes to the caller's list do not
     * reach the helper.
     */
    suspend fun putOnlineAvailableStores(stores: List<OnlineShoppingStore>) =
        withContext(dbScope.coroutineContext) { putOnlineAvailableStoresQuery(ArrayList(stores)) }

    suspend fun putSelectedPlace(place: Place) =
        withContext(dbScope.coroutineContext) { putSelectedPlaceQuery(place) }

    suspend fun removeLowInStockProductBarcode(product: RecommendedProduct, storeId: Int) =
        withContext(dbScope.coroutineContext) { removeLowInStockProductBarcodeQuery(product, storeId) }

    suspend fun removeUserAddress(id: String): Result<Any> =
        makeRequest { RestAPI.service.removeUserAddress(id) }

    /**
     * Latitude and longitude are joined into one "lat,lon" string; for example, 25.2 and 55.3 give
     * "25.2,55.3".
     */
    suspend fun reverseGeocode(latitude: Double, longitude: Double, apiKey: String, language: String): Result<GoogleGeocodingResults> =
        makeRequest { RestAPI.geocodingService.reverseGeocode("$latitude,$longitude", apiKey, language) }

    suspend fun saveSearchedProduct(product: SearchableProduct) =
        withContext(dbScope.coroutineContext) { saveSearchedProductQuery(product) }

    suspend fun sendOrderFeedback(feedback: FeedbackModel, orderId: Int): Result<OnlineShoppingOrderResponse> =
        makeRequest { RestAPI.service.sendOrderFeedback(orderId, feedback) }

    /**
     * locale is passed by name and may be null.
     */
    suspend fun sendSMS(phoneNumber: Long, deviceId: String, locale: String?): Result<SendSMSResponse> =
        makeRequest { RestAPI.service.sendSMS(phoneNumber, deviceId, locale = locale) }

    suspend fun setLowInStock(lowInStockModel: LowInStockModel) =
        withContext(dbScope.coroutineContext) { setLowInStockQuery(lowInStockModel) }

    /**
     * Both ids, each possibly null, are wrapped in one StoreRequest body.
     */
    suspend fun storeCheckin(storeId: Int?, chainId: Int?): Result<Store> =
        makeRequest { RestAPI.service.storeCheckIn(StoreRequest(storeId, chainId)) }

    suspend fun unselectAllPlaces() =
        withContext(dbScope.coroutineContext) { unselectAllPlacesQuery() }

    suspend fun updateInstructions(instruction: Instruction) =
        withContext(dbScope.coroutineContext) { updateInstructionsQuery(instruction) }

    /**
     * Result<Void> carries no usable data; callers only check success or failure, as with
     * updatePhoneNumber.
     */
    suspend fun updateOTP(request: UpdateOTPRequest): Result<Void> =
        makeRequest { RestAPI.service.updatePhoneNumberOTP(request) }

    suspend fun updateOnlineStore(store: OnlineShoppingStore) =
        withContext(dbScope.coroutineContext) { updateOnlineStoreQuery(store) }

    /**
     * A null order leaves the saved order as it is.
     */
    suspend fun updateOrder(order: Order?) {
        // Returns before switching context, so a null order does no dbScope work.
        order ?: return
        withContext(dbScope.coroutineContext) { updateOrderQuery(order) }
    }

    suspend fun updatePhoneNumber(user: User): Result<Void> =
        makeRequest { RestAPI.service.updatePhoneNumber(user) }

    suspend fun updatePlace(place: Place) =
        withContext(dbScope.coroutineContext) { updatePlaceQuery(place) }

    /**
     * updatePlace and updatePlaceFromServer run separate helpers; the caller chooses which one
     * applies.
     */
    suspend fun updatePlaceFromServer(place: Place) =
        withContext(dbScope.coroutineContext) { updatePlaceFromServerQuery(place) }

    suspend fun updateUser(id: String, request: UpdateUserProfileRequest): Result<User> =
        makeRequest { RestAPI.service.updateUser(id, request) }

    suspend fun updateUserAddress(id: String, place: BackendPlace): Result<BackendPlace> =
        makeRequest { RestAPI.service.updateUserAddress(id, place) }

    suspend fun updateUserPushNotificationsToken(id: String, body: PushNotificationsBody): Result<Unit> =
        makeRequest { RestAPI.service.updateUserPushNotificationsToken(id, body) }

    /**
     * The id goes to the service as an Int.
     */
    suspend fun verifyOnlineOrder(id: Int): Result<VerifyOrderResponse> =
        makeRequest { RestAPI.service.verifyOnlineOrder(id) }

    /**
     * The Long id is sent as its decimal string; for example, 42 becomes "42".
     */
    suspend fun verifyOrder(orderId: Long): Result<VerifyOrderResponse> =
        makeRequest { RestAPI.service.verifyOrder(orderId.toString()) }
}
