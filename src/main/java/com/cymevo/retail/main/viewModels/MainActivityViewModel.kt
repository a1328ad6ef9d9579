/*
 * Holds the main screen's shared state as read-only LiveData over private mutable holders:
 * online-shopping catalogue sections per store, basket counts, offers stores, the location prompt,
 * navigation events and review prompts. Most load methods start a coroutine on the model's scope
 * and call a DataProvider or helper function, passing this model in. Results come back through
 * posted LiveData. Firebase snapshots for the signed-in user follow the user LiveData, and
 * substitution snapshots are flattened into an ordered list of display sections. Category and
 * subcategory entries hold PagingInfo objects that are changed in place and then reposted.
 * Properties initialise in declaration order, so each derived LiveData must stay below its
 * sources.
 */
package com.cymevo.retail.main.viewModels

import android.location.Location
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.cymevo.retail.App
import com.cymevo.retail.architecture.BaseViewModel2
import com.cymevo.retail.database.dao.OnlineBasketDao
import com.cymevo.retail.home.beauty.network.BeautyDataProvider
import com.cymevo.retail.home.clevertapappinbox.CleverTapAppInboxLiveData
import com.cymevo.retail.home.clevertapappinbox.CleverTapManager
import com.cymevo.retail.home.grocery.ordersubstitution.SubstitutionOrderSection
import com.cymevo.retail.main.MainActivityContract
import com.cymevo.retail.model.Category
import com.cymevo.retail.model.OnlinePromoModel
import com.cymevo.retail.model.OnlineStoreModel
import com.cymevo.retail.model.Place
import com.cymevo.retail.model.PromoType
import com.cymevo.retail.model.Promotion
import com.cymevo.retail.model.User
import com.cymevo.retail.model.enums.OrderSubstitutionProductStatusEnum
import com.cymevo.retail.model.enums.Problem
import com.cymevo.retail.model.firebase_models.ReplacementOrderProduct
import com.cymevo.retail.model.preloading.CategoryInfo
import com.cymevo.retail.model.preloading.PagingInfo
import com.cymevo.retail.model.preloading.PagingInfoState
import com.cymevo.retail.model.preloading.SubcategoryInfo
import com.cymevo.retail.model.request.OnlineProductRequest
import com.cymevo.retail.model.response.ChainInfo
import com.cymevo.retail.model.response.OnlineShoppingStore
import com.cymevo.retail.model.response.RecommendedProduct
import com.cymevo.retail.model.response.StoreListing
import com.cymevo.retail.model.response.Tag
import com.cymevo.retail.model.venues.PendingRatingInfo
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.network.OnlineShoppingCartsManager
import com.cymevo.retail.network.Result
import com.cymevo.retail.utils.FirebaseUtils
import com.cymevo.retail.utils.SingleLiveEvent
import com.cymevo.retail.utils.filterSubcategoriesWithProducts
import com.cymevo.retail.utils.findProperCategory
import com.cymevo.retail.utils.getLocationWithLatLon
import com.cymevo.retail.utils.getSafeValue
import com.cymevo.retail.utils.ifResultSuccess
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.postNewValuesToList
import com.cymevo.retail.utils.safeFilterSubcategories
import com.cymevo.retail.utils.zipLiveData
import com.google.firebase.database.DataSnapshot
import java.math.BigDecimal
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainActivityViewModel(cleverTapManager: CleverTapManager) : BaseViewModel2(), MainActivityContract.ViewModel {

    /**
     * Set to true by resetCategoryInfo. Nothing in this class reads it.
     */
    internal var reload: Boolean = false

    /**
     * Basket quantities keyed by store id. They are filled once by initialData and then returned
     * as they are by getBasketsInfo.
     */
    private var _basketInfo: Map<Int, Int>? = null

    private var homeLocked: Boolean = false

    private var homeStoresPage: Int = 0

    private var upcommingLocked: Boolean = false

    private var updatePromos: Boolean = false

    private var loadSubcategoriesOfCategoryJob: Job? = null

    private var loadAvailableStoresJob: Job? = null

    /**
     * Holds the coroutine that rebuilds the substitution sections. A new snapshot cancels it, so
     * an older snapshot cannot post after a newer one.
     */
    private var orderSubstitutionsJob: Job? = null

    /**
     * Only ever switched to true, by setLocationConfirmedForPCR. It is never reset here.
     */
    var isLocationConfirmedForPCR: Boolean = false

    /**
     * Wraps the CleverTap inbox for the given manager. reloadNotifications and
     * markAllNotificationAsRead delegate to it.
     */
    val inAppNotifications: CleverTapAppInboxLiveData = CleverTapAppInboxLiveData(cleverTapManager)

    init {
        // The coroutine starts at construction. The basket cache is filled first, and the brands
        // and categories data source is loaded after it.
        launch {
            initialData()
        }
    }

    /**
     * Re-subscribes whenever the stored user changes. With no user it emits a null snapshot, so
     * the substitution list below is rebuilt as empty.
     */
    private var firebaseSubstitutions: LiveData<DataSnapshot> =
        Transformations.switchMap(App.prefs.getUserInfoLiveData()) { user: User? ->
            if (user != null) {
                App.firebaseDatabase.getUserSubscriptions(user.id)
            } else {
                MutableLiveData<DataSnapshot>(null)
            }
        }

    /**
     * Flattens every replacement order into display rows in a fixed order. Each order gives a
     * StoreInfo row, then rows for each product sorted by id, then a Button row. Example: one
     * order with product A (two suggestions) and product B (none) gives StoreInfo, Label
     * REPLACEMENT, Product A, Label REPLACE_WITH, ReplaceProduct (selected), ReplaceProduct,
     * ReplaceProduct "-1", Label NO_REPLACEMENT, Product B, Button, which is ten rows.
     */
    val orderSubstitutionsLiveData: MediatorLiveData<List<SubstitutionOrderSection>> =
        MediatorLiveData<List<SubstitutionOrderSection>>().apply {
            // This addSource needs firebaseSubstitutions to be set already, which is why that
            // property is declared above this one.
            addSource(firebaseSubstitutions) { snapshot: DataSnapshot? ->
                orderSubstitutionsJob?.cancel()
                orderSubstitutionsJob = launch {
                    // Starts empty for each snapshot. A null snapshot therefore still posts an
                    // empty list, after the sync step has run with no store ids.
                    val substitutions: MutableList<SubstitutionOrderSection> = mutableListOf()
                    if (snapshot != null) {
                        FirebaseUtils.run { snapshot.parseReplacementOrderResponse() }?.forEach { order ->
                            order.items.sortedWith(compareBy { it.id }).let { products ->
                                substitutions.add(
                                    SubstitutionOrderSection.StoreInfo(
                                        orderId = order.orderId,
                                        store = order.store,
                                        timeSlot = order.deliveryTimeSlot,
                                        deliveryDate = if (order.instantDeliveryOption) order.instantDeliveryDate else order.scheduledDeliveryDate
                                    )
                                )
                                // The first label only reflects whether suggestions exist. A
                                // non-null but empty suggestions list still counts as REPLACEMENT.
                                products.forEach { product ->
                                    if (product.replacementSuggestions == null) {
                                        substitutions.add(
                                            SubstitutionOrderSection.Label(
                                                orderId = order.orderId,
                                                originalProductId = product.id,
                                                status = OrderSubstitutionProductStatusEnum.NO_REPLACEMENT
                                            )
                                        )
                                    } else {
                                        substitutions.add(
                                            SubstitutionOrderSection.Label(
                                                orderId = order.orderId,
                                                originalProductId = product.id,
                                                status = OrderSubstitutionProductStatusEnum.REPLACEMENT
                                            )
                                        )
                                    }
                                    // Each product must carry an item, because a null item throws
                                    // here. When valueFrom gives null for the reason, the issue
                                    // falls back to OUT_OF_STOCK.
                                    substitutions.add(
                                        SubstitutionOrderSection.Product(
                                            orderId = order.orderId,
                                            product = product.item!!,
                                            issue = Problem.valueFrom(product.reason) ?: Problem.OUT_OF_STOCK
                                        )
                                    )

                                    product.replacementSuggestions?.let { replacements ->
                                        substitutions.add(
                                            SubstitutionOrderSection.Label(
                                                orderId = order.orderId,
                                                originalProductId = product.id,
                                                status = OrderSubstitutionProductStatusEnum.REPLACE_WITH
                                            )
                                        )
                                        // Only the first suggestion starts out selected.
                                        replacements.forEachIndexed { index, replacementProduct ->
                                            substitutions.add(
                                                SubstitutionOrderSection.ReplaceProduct(
                                                    orderId = order.orderId,
                                                    originalProductId = product.id,
                                                    product = replacementProduct,
                                                    isSelected = index == 0
                                                )
                                            )
                                        }
                                        // Adds an extra choice after the real suggestions, built
                                        // from "-1" and -1 ids, so the list always offers one more
                                        // entry than the suggestions themselves.
                                        val noReplacementOption = ReplacementOrderProduct(id = "-1", barcode = -1L, subcategoryId = -1)
                                        substitutions.add(
                                            SubstitutionOrderSection.ReplaceProduct(
                                                orderId = order.orderId,
                                                originalProductId = product.id,
                                                product = noReplacementOption
                                            )
                                        )
                                    }

                                }
                                substitutions.add(
                                    SubstitutionOrderSection.Button(orderId = order.orderId)
                                )
                            }
                        }
                    }
                    // An empty holder for the store-info requests. It is handed to
                    // syncSubstitutionJob together with the section list it may update.
                    val storeInfoResponses: ArrayList<Pair<Int, Deferred<Result<ChainInfo>>>> =
                        arrayListOf()
                    // Keeps the distinct, non-null store ids of the StoreInfo rows. Two orders
                    // from store 7 give the single id 7.
                    val storeIds =
                        substitutions.asSequence()
                            .filter { it is SubstitutionOrderSection.StoreInfo }
                            .mapNotNull { (it as SubstitutionOrderSection.StoreInfo).store?.id }
                            .distinct()
                            .toList()
                    // The child job is joined before posting, so the posted list includes whatever
                    // syncSubstitutionJob did to the sections.
                    val job = launch { syncSubstitutionJob(storeIds, storeInfoResponses, substitutions) }
                    job.join()
                    postValue(substitutions)
                }
            }
        }


    /**
     * Uses the same user switch as the substitutions, but reads the beauty booking rating
     * subscription.
     */
    var firebaseSubstitutionsForBeautyRating: LiveData<DataSnapshot> =
        Transformations.switchMap(App.prefs.getUserInfoLiveData()) { user: User? ->
            if (user != null) {
                App.firebaseDatabase.getBeautyRatingSubscription(user.id)
            } else {
                MutableLiveData<DataSnapshot>(null)
            }
        }


    /**
     * Uses the same user switch, reading the restaurant rating subscription. A null snapshot is
     * mapped to null further down.
     */
    var firebaseSubstitutionsForRestaurantRating: LiveData<DataSnapshot> =
        Transformations.switchMap(App.prefs.getUserInfoLiveData()) { user: User? ->
            if (user != null) {
                App.firebaseDatabase.getRatingSubscription(user.id)
            } else {
                MutableLiveData<DataSnapshot>(null)
            }
        }

    /**
     * Parses each restaurant rating snapshot. No snapshot gives null rather than an empty result.
     */
    val ratingRestaurantLiveData = Transformations.map(firebaseSubstitutionsForRestaurantRating) { snapshot: DataSnapshot? ->
        snapshot?.let {
            FirebaseUtils.run { it.parseRatingResponse() }
        }
    }


    /**
     * Parses each beauty booking rating snapshot. No snapshot gives null.
     */
    val ratingBeautyLiveData = Transformations.map(firebaseSubstitutionsForBeautyRating) { snapshot: DataSnapshot? ->
        snapshot?.let {
            FirebaseUtils.run { it.parseBookingRatingResponse() }
        }
    }

    /** Caches the basket counts per store. */
    private suspend fun initialData() {
        // The cache is filled before the brands and categories load, and in the same coroutine.
        _basketInfo = getBasketsInfo()
        loadBrandsAndCategoriesDataSource()
    }

    /**
     * Returns the cached map if there is one. Otherwise it builds a map of store id to quantity
     * from the basket DAO. If a store id repeats, toMap keeps the last quantity.
     */
    private suspend fun getBasketsInfo(): Map<Int, Int> {
        return _basketInfo ?: (App.buyNGoDatabase.onlineBasketDao().getItemsCount().map { info ->
            info.storeId to info.quantity
        }.toMap())
    }


    /**
     * Starts at -3. Any negative id selects the empty basket below, so nothing is observed until
     * setCurrentStoreId gets a real id.
     */
    private var currentStoreId = MutableLiveData<Int>(-3)

    private val _showLocationNotification = MutableLiveData<Boolean>(false)

    val showLocationNotification: LiveData<Boolean> = _showLocationNotification

    /**
     * Switches to the cart manager's quantity stream for ids of 0 or more. A null or negative id
     * yields a fixed BasketInfo with store -1 and a zero sum and quantity.
     */
    override val onlineShoppingBasketItemsQuantity: LiveData<OnlineBasketDao.BasketInfo> =
        Transformations.switchMap(currentStoreId) { it: Int? ->
            val storeId: Int = it ?: -1
            if (storeId >= 0) {
                OnlineShoppingCartsManager.onlineShoppingBasketItemsQuantity(storeId)
            } else MutableLiveData(
                OnlineBasketDao.BasketInfo(
                    storeId = -1,
                    sum = BigDecimal.ZERO,
                    quantity = BigDecimal.ZERO
                )
            )
        }


    override val placeLiveData: LiveData<Place> = DataProvider.observablePlace

    private val _showCartLiveData = SingleLiveEvent<Boolean>()

    val showCartLiveData: LiveData<Boolean> = _showCartLiveData

    private val _navigationLiveData = SingleLiveEvent<Navigation>()

    val navigationLiveData: LiveData<Navigation> = _navigationLiveData

    private val _pendingBeautyReviewList = MutableLiveData<PendingRatingInfo>()

    val pendingBeautyReviewList: LiveData<PendingRatingInfo> = _pendingBeautyReviewList

    /**
     * Public and set from outside. fillPromos takes its stores as a parameter instead of reading
     * this list.
     */
    var checkedInStores: List<OnlineShoppingStore> = emptyList()

    var isLocationConfirmedForBeauty: Boolean = false

    /**
     * Starts as Loading and stays that way until loadOffersStores gets a selected place.
     */
    private val _offersStoresLiveData = MutableLiveData<MainActivityContract.OffersScreenViewState>(
        MainActivityContract.OffersScreenViewState.Loading
    )

    override val offersStoresLiveData: LiveData<MainActivityContract.OffersScreenViewState> =
        _offersStoresLiveData

    private val _showModalProgress = SingleLiveEvent<Boolean>()

    val showModalProgress: LiveData<Boolean> = _showModalProgress

    private val _onlineShoppingCategoryInfo = MutableLiveData<List<CategoryInfo>>(arrayListOf())

    val onlineShoppingCategoryInfo: LiveData<List<CategoryInfo>> = _onlineShoppingCategoryInfo

    private val _onlineShoppingTagInfo = MutableLiveData<List<TagInfo>>()

    val onlineShoppingTagInfo: LiveData<List<TagInfo>> = _onlineShoppingTagInfo

    internal val _onlineShoppingSubcategoryInfo = MutableLiveData<List<SubcategoryInfo>>(arrayListOf())

    val onlineShoppingSubcategoryInfo: LiveData<List<SubcategoryInfo>> = _onlineShoppingSubcategoryInfo

    /**
     * The hidden state is false with no product and no store. showLowInStockPopUp posts the
     * visible form.
     */
    private val _showLowInStockPopup =
        MutableLiveData<Triple<Boolean, Long?, StoreListing?>>(Triple(false, null, null))

    val showLowInStockPopup: LiveData<Triple<Boolean, Long?, StoreListing?>> = _showLowInStockPopup

    private val _mainActivityOneShotLiveData = MutableLiveData<MainActivityOneShotEvents>()

    val mainActivityOneShotLiveData: LiveData<MainActivityOneShotEvents> = _mainActivityOneShotLiveData

    val user: LiveData<User> = App.prefs.getUserInfoLiveData()

    private var totalAvailableStoreCount: Int = -1

    private var upcomingStoreCount: Int = -1

    val store: LiveData<OnlineStoreModel.CheckedInStore> =
        OnlineShoppingCartsManager.onlineShoppingCheckedInStore()

    val promotions: LiveData<List<OnlinePromoModel.Promotion>> = DataProvider.allPromotionsLiveData


    /**
     * Changes promotions in place. For each basket promotion, the first checked-in store whose id
     * is in the promotion's condition store ids lends its chain logo as tempImage. If no store
     * matches, or the stores are null, the promotion is left as it is. Other promotion types are
     * never touched.
     */
    private fun fillPromos(promos: List<Promotion>, checkedInStores: List<OnlineShoppingStore>?) {
        promos.forEach { promotion ->
            if (promotion.type == PromoType.basket) {
                val store = checkedInStores?.find { store ->
                    promotion.conditions?.storeIds?.contains(store.id) == true
                }
                store ?: return@forEach
                promotion.tempImage = store.chainInfo?.logoUrl
            }
        }
    }

    /**
     * Whatever zipLiveData does with its three sources, the lambda keeps only the basket info.
     * Store and promotion values never reach the result.
     */
    val mediatorOnlineShoppingBasketItemsQuantity: LiveData<OnlineBasketDao.BasketInfo> = zipLiveData(
        onlineShoppingBasketItemsQuantity, store, promotions
    ) { basketInfo, _, _ -> basketInfo }

    fun loadOnlineCategories(storeId: Int, chainId: Int) {
        launch {
            fetchOnlineCategories(storeId, chainId, this@MainActivityViewModel)
        }
    }

    fun loadOnlineShoppingNewlyAddedOfTheStore(store: OnlineShoppingStore) {
        val storeId = store.id
        // Stores without newly added products skip the network call.
        if (store.isNewlyAdded) {
            launch {
                fetchNewlyAddedProducts(storeId, this@MainActivityViewModel, store)
            }
        } else {
            // A placeholder section with no products, marked Success at page -1 with count 0. It
            // lets the screen show a finished empty section instead of a loader.
            val mockedSubcategory = SubcategoryInfo(
                store.id,
                Category.CategoryEnum.NewlyAdded.id,
                Category.mockedCategory(Category.CategoryEnum.NewlyAdded),
                PagingInfo().withState(PagingInfoState.Loading),
                listOf()
            ).apply { this.pagingInfo.update(-1, 0, PagingInfoState.Success) }
            // A copy is posted, so the list does not share the instance built above.
            _onlineShoppingSubcategoryInfo.postNewValuesToList(mockedSubcategory.copy())
        }
    }

    fun loadOnlineShoppingOnSaleOfTheStore(store: OnlineShoppingStore) {
        val storeId = store.id
        // Same rule as for newly added products, but using the on-sale flag and category.
        if (store.isOnSale) {
            launch {
                fetchProductsOnSale(storeId, this@MainActivityViewModel, store)
            }
        } else {
            val mockedSubcategory = SubcategoryInfo(
                store.id,
                Category.CategoryEnum.OnSale.id,
                Category.mockedCategory(Category.CategoryEnum.OnSale),
                PagingInfo().withState(PagingInfoState.Loading),
                listOf()
            ).apply { this.pagingInfo.update(-1, 0, PagingInfoState.Success) }
            _onlineShoppingSubcategoryInfo.postNewValuesToList(mockedSubcategory.copy())
        }
    }

    /**
     * Always fetches, with no flag check and no placeholder.
     */
    fun loadOnlineShoppingRecommendedProductsOfTheStore(store: OnlineShoppingStore) {
        val storeId = store.id
        launch {
            fetchRecommendedProducts(storeId, this@MainActivityViewModel, store)
        }
    }

    fun loadOnlineShoppingTopTrendingOfTheStore(store: OnlineShoppingStore) {
        val storeId = store.id
        launch {
            fetchTopTrendingProducts(storeId, this@MainActivityViewModel, store)
        }
    }

    private fun loadUpcommingStores() {}

    override fun refreshOffersStores() {
        loadOffersStores()
    }

    /** The stores near the selected place, for the in-store offers. */
    override fun loadOffersStores() {
        launch {
            // Without a selected place nothing is posted, and the current state stays as it is.
            val place = DataProvider.getSelectedPlace() ?: return@launch
            // Result is handled in all three of its forms. Complete is treated as success with no
            // stores.
            _offersStoresLiveData.postValue(when (val result = DataProvider.getNearbyStores(place.lat, place.lon, 0)) {
                is Result.Success -> MainActivityContract.OffersScreenViewState.SuccessStores(result.data)
                is Result.Error -> MainActivityContract.OffersScreenViewState.Error(result.exception)
                is Result.Complete -> MainActivityContract.OffersScreenViewState.SuccessStores(emptyList())
            })
        }
    }

    fun setLocationConfirmedForBeauty() {
        isLocationConfirmedForBeauty = true
    }

    fun setLocationConfirmedForPCR() {
        isLocationConfirmedForPCR = true
    }

    fun syncCart() {
        // The cart flag is set at once on the calling thread, before the sync coroutine runs. The
        // caller must be on the main thread because this uses setValue.
        _showCartLiveData.value = true
        launch {
            syncCartItems()
        }
    }

    /**
     * Only this class writes it, through saveStoreId and resetSavedStoreId.
     */
    var savedStoreId: Int? = null
        private set

    fun saveStoreId(newStoreId: Int?) {
        savedStoreId = newStoreId
    }

    fun resetSavedStoreId() {
        savedStoreId = null
    }

    fun setCurrentStoreId(storeId: Int) {
        // Must be called on the main thread. It re-drives onlineShoppingBasketItemsQuantity.
        currentStoreId.value = storeId
    }

    fun navigateToCheckout() {
        launch {
            // Posts null when there is no checked-in store or it has no id, so observers can
            // receive a null navigation.
            _navigationLiveData.postValue(
                DataProvider.getCheckedInStore()?.id?.let { Navigation.NavigateCheckout(it) }
            )
        }
    }

    fun navigateToCart(storeId: Int) {
        _navigationLiveData.value = Navigation.NavigateCart(storeId)
    }

    fun loadSubcategory(subcategoryId: Int, store: StoreListing, categoryId: Int) {
        val storeId = store.id
        launch {
            // Nothing is requested unless a section already exists for this store, category and
            // subcategory.
            _onlineShoppingSubcategoryInfo.value?.firstOrNull {
                it.categoryId == categoryId && it.storeId == store.id && it.subcategory.id == subcategoryId
            }?.let { subcategory ->
                val basketItems = OnlineShoppingCartsManager.getOnlineShoppingBasketItems(storeId)
                // Asks for the page after the one stored. Page 2 in the section requests page 3.
                val pageNumber = subcategory.pagingInfo.page + 1
                    // Only a successful result reaches loadSubcategoryCallback, which gets the
                    // basket items read just before.
                    DataProvider.getOnlineShoppingStoreOffers(page = pageNumber, OnlineProductRequest(
                        null,
                        subcategoryId,
                        store.id,
                        chainId = store.chain
                    ))
                    .ifResultSuccess(loadSubcategoryCallback(store, this@MainActivityViewModel, basketItems, categoryId, subcategoryId))
            }

        }
    }

    fun loadTag(tagId: Int, store: StoreListing, chainId: Int) {
        val storeId: Int = store.id
        launch {
            fetchTagProducts(storeId, this@MainActivityViewModel, store, tagId)
        }
    }

    fun loadSubcategoriesOfCategory(category: Category, store: StoreListing) {
        val storeId = store.id
        launch {
            loadCategorySubcategories(category, store, this@MainActivityViewModel, storeId)
        }
    }

    fun reloadSubcategoriesOfCategory(category: Category, store: StoreListing) {
        launch {
            reloadCategorySubcategories(category, store, this@MainActivityViewModel)
        }
    }

    /**
     * Loads product pages for every subcategory of a category, one page at a time, until the page
     * job returns false.
     */
    fun loadSubcategoriesOfCategoryProducts(categoryId: Int, store: StoreListing, chainId: Int) {
        val storeId: Int = store.id
        // Cleared by the page loading job once no further pages should be requested
        var reloadLocal = true
        // Saved in loadSubcategoriesOfCategoryJob, but not cancelled anywhere in this class.
        loadSubcategoriesOfCategoryJob = launch {

            // Read once. If the category has no subcategory sections for this store, no pages are
            // loaded.
            var subcategories = _onlineShoppingSubcategoryInfo.safeFilterSubcategories(storeId, categoryId)
            if (subcategories.isNotEmpty()) {
                // The basket items are read once and reused for every page in the loop.
                val storedBasketItem = OnlineShoppingCartsManager.getOnlineShoppingBasketItems(storeId)
                while (reloadLocal) {
                    // The page is read again on each pass. The loop only moves forward if
                    // updateCategoryInfo, or other code, advances the category's page counter.
                    // With no category entry it starts at 0.
                    val page = _onlineShoppingCategoryInfo.findProperCategory(store.id, categoryId)?.pagingInfo?.page
                        ?: 0
                    Log.d("SubcategoryProductsLoad", "Page: $page")
                    val totalCount =
                        _onlineShoppingCategoryInfo.findProperCategory(store.id, categoryId)?.pagingInfo?.totalCount
                    Log.d("SubcategoryProductsLoad", "TotalCount: $totalCount")
                    Log.d(
                        "SubcategoryProductsLoad",
                        "ExistingProductsCont: ${subcategories.filterSubcategoriesWithProducts().size}"
                    )
                    // Joining each child job keeps the requests in order, and lets the next check
                    // of reloadLocal see the value that job returned.
                    launch {
                        reloadLocal = loadSubcategoryProductsJob(page, categoryId, store, chainId, this@MainActivityViewModel, subcategories, storedBasketItem)
                    }.join()
                }
            }

        }
    }

    fun showLowInStockPopUp(productId: Long, store: StoreListing) {
        _showLowInStockPopup.postValue(
            Triple(
                true,
                productId,
                store
            )
        )
    }

    /**
     * Raises the matching category's page by one and stores count, in place on the shared
     * PagingInfo. Example: page 0 becomes 1. The list is then reposted so observers are notified.
     */
    internal fun updateCategoryInfo(categoryId: Int, storeId: Int, count: Int) {
        var categoryInfoList = _onlineShoppingCategoryInfo.value ?: listOf()
        categoryInfoList = categoryInfoList.map { categoryInfo ->
            if (categoryInfo.category.id == categoryId && categoryInfo.storeId == storeId) {
                categoryInfo.pagingInfo.update(categoryInfo.pagingInfo.page + 1, count)
            }
            categoryInfo
        }
        _onlineShoppingCategoryInfo.postValue(categoryInfoList)
    }

    fun hideLocationPopup() {
        _showLocationNotification.value = false
    }

    /**
     * Shows the prompt when the device is more than 1000 m from the selected place. 1500 m shows
     * it and 800 m hides it. A null location counts as 0, and any exception hides the prompt. Must
     * run on the main thread.
     */
    fun checkLocationPopup(location: Location?) {
        try {
            val distance = location?.distanceTo(placeLiveData.value?.getLocationWithLatLon()) ?: 0f
            if (distance > 1000f) {
                Log.d("MyLocation", "false")
                _showLocationNotification.value = true
            } else {
                Log.d("MyLocation", "true")
                _showLocationNotification.value = false
            }
        } catch (e: Exception) {
            _showLocationNotification.value = false
        }
    }

    /**
     * Sets the reload flag and gives fresh PagingInfo to the category entry and to every
     * subcategory entry matching this store and category. Paging then starts again from the
     * beginning.
     */
    fun resetCategoryInfo(categoryId: Int, store: StoreListing) {
        reload = true
        val categoryInfo = _onlineShoppingCategoryInfo.findProperCategory(store.id, categoryId)
        if (categoryInfo != null) {
            // The entry is reset in place, and the map below resets it again.
            categoryInfo.pagingInfo = PagingInfo()
            val categories = _onlineShoppingCategoryInfo.getSafeValue().map { info ->
                if (info.category.id == categoryId && info.storeId == store.id) info.apply {
                    pagingInfo = PagingInfo()
                } else info
            }
            _onlineShoppingCategoryInfo.postValue(categories)
        }
        var subCategories = _onlineShoppingSubcategoryInfo.getSafeValue()
        subCategories = subCategories.map { subcategory ->
            if (subcategory.categoryId == categoryId && subcategory.storeId == store.id) subcategory.apply {
                pagingInfo = PagingInfo()
            } else subcategory
        }
        _onlineShoppingSubcategoryInfo.postValue(subCategories)
    }

    /**
     * Adds new entries after the existing ones without removing any. Calling this twice for the
     * same store leaves duplicate categories.
     */
    fun setCategoryInfo(storeId: Int, categories: List<Category>) {
        val categoryInfoList = categories.map { category ->
            CategoryInfo(
                storeId = storeId,
                category = category,
                pagingInfo = PagingInfo()
            )
        }
        val existingCategories = _onlineShoppingCategoryInfo.value ?: listOf()
        _onlineShoppingCategoryInfo.postValue(existingCategories + categoryInfoList)
    }

    fun setTagInfo(
        storeId: Int,
        tags: List<Tag>,
        storeNewArrivalCount: Int,
        storeTrendingCount: Int,
        storeSaleCount: Int
    ) {
        // With no tags, one TagInfo with a null tag is still added, so the store's counts are
        // kept. Each entry gets the same three counts.
        val tagInfoList: List<TagInfo> = if (tags.isNotEmpty()) {
            tags.map { tag ->
                TagInfo(
                    storeId = storeId,
                    tag = tag,
                    newlyAddedCount = storeNewArrivalCount,
                    trendingCount = storeTrendingCount,
                    onSaleItemsCount = storeSaleCount
                )
            }
        } else {
            listOf(
                TagInfo(
                    storeId = storeId,
                    tag = null,
                    newlyAddedCount = storeNewArrivalCount,
                    trendingCount = storeTrendingCount,
                    onSaleItemsCount = storeSaleCount
                )
            )
        }
        // Appends to the existing entries, the same way setCategoryInfo does.
        val existingTags = _onlineShoppingTagInfo.value ?: listOf()
        _onlineShoppingTagInfo.postValue(existingTags + tagInfoList)
    }

    fun reloadNotifications() {
        inAppNotifications.reloadNotifications()
    }

    fun markAllNotificationAsRead() {
        inAppNotifications.markAllAsRead()
    }

    fun getUnratedOrder() {
        // Runs only for a signed-in user.
        if (App.prefs.userInfo != null) {
            launch {
                val result = DataProvider.getNotRatedOrder()
                if (result is Result.Success) {
                    val unratedOrder = result.data
                    _mainActivityOneShotLiveData.apply {
                        // The event starts with executed false. A store without a localized name
                        // gives an empty string.
                        this.postValue(
                            MainActivityOneShotEvents.OrderFeedbackEvent(
                                unratedOrder.store?.let {
                                    return@let it.localize("name")
                                } ?: "",
                                unratedOrder.id.toInt(),
                                false
                            )
                        )
                    }
                }
            }
        }
    }

    /** A signed-in client's first completed booking still to be reviewed opens the five-part review. */
    fun getPendingBeautyReview() {
        if (App.prefs.userInfo != null) {
            launch {
                val result = BeautyDataProvider.getPendingReviews()
                if (result is Result.Success) {
                    // An empty list or a failed result posts nothing, so the previous value stays.
                    result.data.pendingReviewList.firstOrNull()?.let { _pendingBeautyReviewList.postValue(it) }
                }
            }
        }
    }

    /**
     * Marks the current event executed in place, then sets the same object again so observers are
     * notified. With no event the value stays null. Must run on the main thread.
     */
    fun setExecuted() {
        _mainActivityOneShotLiveData.apply {
            value = value?.also { it.executed = true }
        }
    }

    /**
     * If the store has no OnSale section, it is simply loaded. If one exists, it is removed and
     * then loaded again.
     */
    fun tryToRemoveAndReloadOnSaleProducts(store: OnlineShoppingStore) {
        launch {
            if (_onlineShoppingSubcategoryInfo.getSafeValue()
                    .none { it.storeId == store.id && it.subcategory.id == Category.CategoryEnum.OnSale.id }
            ) loadOnlineShoppingOnSaleOfTheStore(
                store
            ) else {
                val onSaleSubcategory = _onlineShoppingSubcategoryInfo.getSafeValue()
                    .find { it.storeId == store.id && it.subcategory.id == Category.CategoryEnum.OnSale.id }
                if (onSaleSubcategory != null) {
                    val newSubcategoryList = _onlineShoppingSubcategoryInfo.getSafeValue()
                        .minus(onSaleSubcategory)
                    // The new list is set on the main dispatcher before the reload starts, so the
                    // old section is already gone.
                    withContext(Dispatchers.Main) { _onlineShoppingSubcategoryInfo.value = newSubcategoryList }
                    loadOnlineShoppingOnSaleOfTheStore(store)
                }
            }
        }
    }

    /**
     * Updates the quantity of every section's product with this id, for example the same product
     * under OnSale and DailyEssentials. It does not post, so observers are not notified.
     */
    fun updateProductQuantity(product: RecommendedProduct, quantity: BigDecimal) {
        _onlineShoppingSubcategoryInfo.getSafeValue().forEach {
            it.products.find { recProduct -> recProduct.id == product.id }?.apply {
                this.quantity = quantity
            }
        }
    }

    /**
     * Works like tryToRemoveAndReloadOnSaleProducts, but for the DailyEssentials section.
     */
    fun tryToRemoveAndReloadRecommendedProducts(store: OnlineShoppingStore) {
        launch {
            if (_onlineShoppingSubcategoryInfo.getSafeValue()
                    .none { it.storeId == store.id && it.subcategory.id == Category.CategoryEnum.DailyEssentials.id }
            ) loadOnlineShoppingRecommendedProductsOfTheStore(
                store
            ) else {
                val onSaleSubcategory = _onlineShoppingSubcategoryInfo.getSafeValue()
                    .find { it.storeId == store.id && it.subcategory.id == Category.CategoryEnum.DailyEssentials.id }
                if (onSaleSubcategory != null) {
                    val newSubcategoryList = _onlineShoppingSubcategoryInfo.getSafeValue()
                        .minus(onSaleSubcategory)
                    withContext(Dispatchers.Main) { _onlineShoppingSubcategoryInfo.value = newSubcategoryList }
                    loadOnlineShoppingRecommendedProductsOfTheStore(store)
                }
            }
        }
    }

    /**
     * The navigation events sent through navigationLiveData. Each one carries the store id to
     * open.
     */
    sealed class Navigation {
        data class NavigateCart(val storeId: Int) : Navigation()
        data class NavigateCheckout(val storeId: Int) : Navigation()
    }

    /**
     * The one-shot events sent through mainActivityOneShotLiveData. Observers can mark an event
     * handled by calling setExecuted.
     */
    sealed class MainActivityOneShotEvents(
        open var executed: Boolean,
    ) {
        class OrderFeedbackEvent(
            val storeName: String,
            val orderId: Int,
            executed: Boolean
        ) : MainActivityOneShotEvents(
            executed = executed,
        )
    }

    /**
     * A store's tag, or null when the store has none, together with the store's newly added,
     * trending and on-sale counts.
     */
    data class TagInfo(
        var storeId: Int,
        val tag: Tag?,
        val newlyAddedCount: Int,
        val trendingCount: Int,
        val onSaleItemsCount: Int
    )
}
