/*
 * Backs a store landing screen, keyed by storeId. Callers trigger methods that launch coroutines
 * in the view model's scope; these call DataProvider, OnlineShoppingCartsManager or the app
 * database and write results into private MutableLiveData, which is exposed read-only. Store info
 * is loaded or set only while storeLiveData is empty. The basket follows the checked-in store.
 * Product lists are fetched one page at a time: callers set filterPage before each filter load,
 * and each load cancels the loads still running. The lateinit store must be assigned before
 * loadFilteredSubcategory runs, and editableOrderId gates applyEditableOrder.
 */
package com.cymevo.retail.home.grocery.storelisting.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.cymevo.retail.App
import com.cymevo.retail.architecture.BaseViewModel2
import com.cymevo.retail.architecture.ResponseHandler
import com.cymevo.retail.model.Category
import com.cymevo.retail.model.OnlineBasketModel
import com.cymevo.retail.model.SavedFilter
import com.cymevo.retail.model.enums.OrderFlow
import com.cymevo.retail.model.enums.SortBy
import com.cymevo.retail.model.preloading.PagingInfo
import com.cymevo.retail.model.request.OnlineProductRequest
import com.cymevo.retail.model.response.OnlineShoppingStore
import com.cymevo.retail.model.response.RecommendedProduct
import com.cymevo.retail.model.response.StoreListing
import com.cymevo.retail.model.response.getToOnlineShoppingStore
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.network.OnlineShoppingCartsManager
import com.cymevo.retail.utils.AgeRestriction
import com.cymevo.retail.utils.checkResultSusp
import com.cymevo.retail.utils.ifResultSuccess
import com.cymevo.retail.utils.isEquals
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.SingleLiveEvent
import java.math.BigDecimal
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The constructor storeId is used for the delivery-area lookup, the age check, basket reads and
 * the database flag. Product requests take their store and chain ids from a store object instead.
 */
class StoreLandingGraphViewModel(
    val storeId: Int) : BaseViewModel2() {

    /**
     * chain, storeName and storeAddress check isInitialized and fall back when it is unset.
     * createOnlineProductRequest reads it directly, so an unset value throws
     * UninitializedPropertyAccessException there.
     */
    lateinit var store: OnlineShoppingStore
    /**
     * updateProductQuantity reads this value directly, and does nothing while it is null.
     */
    private val currentStore = OnlineShoppingCartsManager.onlineShoppingCheckedInStore()
    /**
     * Holds the category id together with the caller-supplied time value passed to
     * updateSelectedCategoryLiveData.
     */
    private val _selectedCategoryLiveData: MutableLiveData<Pair<Int, Int>> = MutableLiveData()
    val selectedCategoryLiveData: LiveData<Pair<Int, Int>> = _selectedCategoryLiveData
    /**
     * Starts as Idle. clearFilters and cleanFilters reset it to Idle, and the filter loads replace
     * it with Success or Error.
     */
    internal val _filteredSubcategories = MutableLiveData<FiltersState>(FiltersState.Idle)
    val filteredSubcategories: LiveData<FiltersState> = _filteredSubcategories
    private val _filters = MutableLiveData<SavedFilter?>()
    val filters: LiveData<SavedFilter?> = _filters
    /**
     * setLowInStockPopUpExecuted marks the held event as executed by setting isExecuted on it.
     */
    internal val _lowInStockShowPopUpEventLiveData = MutableLiveData<ResponseHandler<RecommendedProduct>>()
    val lowInStockShowPopUpEventLiveData: LiveData<ResponseHandler<RecommendedProduct>> = _lowInStockShowPopUpEventLiveData
    internal val _storeLiveData: MutableLiveData<OnlineShoppingStore> = MutableLiveData()
    val storeLiveData: LiveData<OnlineShoppingStore> = _storeLiveData
    val storeNavigation = SingleLiveEvent<StoreNavigation>()

    // Basket of the checked-in store, or an empty list when no store is checked in
    val onlineBasket: LiveData<List<OnlineBasketModel.BasketProductEntity>> =
        Transformations.switchMap(currentStore) { checkedInStore ->
            val checkedInStoreId = checkedInStore?.id ?: -1
            // Any negative id, including the -1 used when no store is checked in, yields an empty
            // list.
            if (checkedInStoreId >= 0) {
                OnlineShoppingCartsManager.onlineShoppingBasketItems(checkedInStoreId)
            } else {
                MutableLiveData(emptyList())
            }
        }
    internal var locked = false
    internal val _showEditOrderDialog = MutableLiveData<Boolean>()
    val showEditOrderDialog: LiveData<Boolean> = _showEditOrderDialog
    /**
     * applyEditableOrder does nothing while this is null; clearEditableOrder resets it.
     */
    var editableOrderId: Int? = null

    /**
     * Page index sent to both filter loads. At page 0 a load always runs. For a later page it is
     * skipped when the shown products already reach totalCount, e.g. 40 products with a totalCount
     * of 40. When the state is Idle or Error, both sides of that test are null and compare equal,
     * so a non-zero page is not requested.
     */
    var filterPage = 0

    sealed class FiltersState {
        object Idle : FiltersState()
        data class Success(val products: List<RecommendedProduct>, val pagingInfo: PagingInfo) : FiltersState()
        data class Error(val e: Throwable) : FiltersState()
    }

    /**
     * The private constructor means only the nested cases below can extend this class.
     */
    abstract class StoreNavigation private constructor() {
        data class NavigateCategory(val category: Category) : StoreNavigation()
        object None : StoreNavigation()
        object StoreNotLoaded : StoreNavigation()
    }

    /**
     * Observers get None and false at once instead of waiting for a first value.
     */
    init {
        storeNavigation.value = StoreNavigation.None
        _showEditOrderDialog.value = false
    }

    fun navigateToCategory(category: Category) {
        // postValue may be called from any thread; the value reaches observers later on the main
        // thread.
        storeNavigation.postValue(StoreNavigation.NavigateCategory(category))
    }

    fun loadStoreInfo() {
        // Loads only while no store is held. Calls made before the first result arrives each start
        // their own request.
        if (_storeLiveData.value == null) {
            launch {
                // With no selected place, null coordinates are passed along.
                DataProvider.getSelectedPlace().let {
                    val storeDeliveryAreaResult =
                        DataProvider.getStoreDeliveryAreaInfo(it?.lat, it?.lon, storeId)
                    storeDeliveryAreaResult.checkResultSusp({
                        _storeLiveData.value = getToOnlineShoppingStore(it)
                    }, {
                        // On failure the value stays null, so a later call tries again.
                        _storeLiveData.value = null
                    })
                }
            }
        }
    }

    /**
     * Sets the store only if none is held. The check is repeated inside the coroutine, so a store
     * that arrives in the meantime is not overwritten.
     */
    fun putStoreInfo(storeInfo: OnlineShoppingStore) {
        if (_storeLiveData.value == null) {
            var isStoreEmpty: Boolean? = null
            launch {
                isStoreEmpty = _storeLiveData.value == null
                if (isStoreEmpty == true) {
                    _storeLiveData.value = storeInfo
                }
            }
        }
    }

    fun syncCartWithServer() {
        launch {
            OnlineShoppingCartsManager.syncOnlineBasket()
        }
    }

    fun updateProductQuantity(products: List<RecommendedProduct>) {
        // This local storeId shadows the constructor one: it is the checked-in store's id.
        val storeId = currentStore.value?.id ?: return
        launch {
            OnlineShoppingCartsManager.updateProductQuantity(storeId, products)
        }
    }

    fun checkOrderOptions() {
        launch {
            val addToCartChecked = Ref.ObjectRef<Boolean?>()
            // The async is awaited at once, so this runs in sequence.
            async {
                fetchAddToOrderChecked(addToCartChecked)
            }.await()

            // The result is handled on the main dispatcher after the flag is fetched.
            withContext(Dispatchers.Main) {
                checkOrderOptionsResult(addToCartChecked)
            }
        }
    }

    fun checkOrderFlow(orderFlow: OrderFlow, savedStoreId: Int?) {
        launch {
            // Delegates to the overload that takes the coroutine scope.
            checkOrderFlow(orderFlow, savedStoreId, this)
        }
    }

    fun setAgeChecked() {
        launch {
            OnlineShoppingCartsManager.setAgeChecked(storeId)
        }
    }

    /**
     * Returns -1 when store is unset.
     */
    val chain: Int?
        get() = if (::store.isInitialized) store.chain else -1

    fun addProductToBasket(
        product: RecommendedProduct,
        quantity: BigDecimal,
        initProduct: Boolean = false
    ) {
        // Always adds the product as not suggested.
        launch {
            addProductToBasket(suggested = false, product = product, quantity = quantity)
        }
    }

    val storeName: String?
        get() = if (::store.isInitialized) store.localize("name") else null

    val storeAddress: String?
        get() = if (::store.isInitialized) store.address else null

    /**
     * The callback runs synchronously, exactly once. Example: with a deposit required and an empty
     * basket quantity, quantity 1 gives true and quantity 2 gives false. The quantity test uses
     * BigDecimal equals, which also compares scale, so 1.0 does not match ONE.
     */
    fun checkDepositWater(
        product: RecommendedProduct,
        quantity: BigDecimal,
        code: (Boolean) -> Unit = { }
    ) {
        // The deposit prompt applies only to the first unit: the basket quantity is zero and one
        // unit is added.
        if (product.depositRequired && product.quantity.isEquals(BigDecimal.ZERO) && quantity == BigDecimal.ONE) {
            code(true)
        } else {
            code(false)
        }
    }

    fun checkCategory(
        product: RecommendedProduct,
        code: (AgeRestriction) -> Unit = {},
    ) {
        launch {
            // A fresh BooleanRef starts false, so the age restriction is treated as not yet
            // checked.
            checkCategoryCoroutine(Ref.BooleanRef(), product, code)
        }
    }

    /**
     * Runs synchronously with the caller's ageChecked ref, which the check may read or update.
     */
    fun checkCategoryDetail(
        product: RecommendedProduct,
        ageChecked: Ref.BooleanRef,
        code: (AgeRestriction) -> Unit
    ) = checkProhibitedCategory(product, ageChecked, code)

    /**
     * Takes the store and chain ids from the StoreListing argument, not from the store property.
     */
    fun loadFilteredTags(subcategoryId: Int, store: StoreListing, filter: SavedFilter) {
        // Loads still running stop; cancelling the scope's own job would stop every later load too.
        coroutineContext.cancelChildren()
        if (filterPage != 0 &&
            (_filteredSubcategories.value as? FiltersState.Success)?.products?.size ==
            (_filteredSubcategories.value as? FiltersState.Success)?.pagingInfo?.totalCount
        ) return
        launch {
            val basket = OnlineShoppingCartsManager.getOnlineShoppingBasketItems(storeId)
            // The subcategory is sent as the first tag filter
            val productsResult = DataProvider.getOnlineShoppingStoreOffers(
                filterPage,
                OnlineProductRequest(
                    productName = null,
                    storeId = store.id,
                    chainId = store.chain,
                    promotionsOnly = filter.onlyDiscounts,
                    brands = if (filter.brandFilter.isEmpty()) null else filter.brandFilter,
                    tags = filter.tagsFilter.toMutableList().apply { add(0, subcategoryId) },
                    sortBy = when (filter.sortedBy) {
                        SortBy.DEFAULT,
                        SortBy.RELEVANCE -> null
                        // Both price orders sort by "price"; sortOrderByPrice carries the
                        // direction.
                        SortBy.PRICE_LOW_TO_HIGH, SortBy.PRICE_HIGH_TO_LOW -> "price"
                    },
                    sortOrderByPrice = when (filter.sortedBy) {
                        SortBy.DEFAULT,
                        SortBy.RELEVANCE -> null
                        // Direction 1 is ascending price and -1 is descending. It is null whenever
                        // sortBy is null.
                        SortBy.PRICE_LOW_TO_HIGH -> 1
                        SortBy.PRICE_HIGH_TO_LOW -> -1
                    },
                    includeUnavailable = false
                )
            )
            // The response's data is the product list and its totalCount goes into the PagingInfo.
            // Each page replaces the previous Success value.
            productsResult.checkResultSusp({
                _filteredSubcategories.value =
                    FiltersState.Success(createProductsList(it.data, store, basket), PagingInfo().update(filterPage, it.totalCount))
            }, {
                _filteredSubcategories.value = FiltersState.Error(it)
            })
        }
    }

    /**
     * The four special category ids go to their own endpoints with no categoryId. Any other id
     * goes to the store offers with that categoryId. Every request is built from the store
     * property, not the StoreListing argument, which is used only for createProductsList.
     */
    fun loadFilteredSubcategory(
        subcategoryId: Int,
        store: StoreListing,
        filter: SavedFilter
    ) {
        // Stops loads still running, as in loadFilteredTags.
        coroutineContext.cancelChildren()
        if (filterPage != 0 &&
            (_filteredSubcategories.value as? FiltersState.Success)?.products?.size ==
            (_filteredSubcategories.value as? FiltersState.Success)?.pagingInfo?.totalCount
        ) return

        launch {
            val basket = OnlineShoppingCartsManager.getOnlineShoppingBasketItems(storeId)
            // Each branch sends the same filterPage and filter; only the endpoint and categoryId
            // differ.
            val productsResult = when (subcategoryId) {
                Category.CategoryEnum.OnSale.id -> {
                    DataProvider.getOnSaleProducts(
                        filterPage,
                        createOnlineProductRequest(
                            filter,
                            null
                        )
                    )
                }
                Category.CategoryEnum.NewlyAdded.id -> {
                    DataProvider.getNewlyAddedProducts(
                        filterPage,
                        createOnlineProductRequest(
                            filter,
                            null
                        )
                    )
                }
                Category.CategoryEnum.TopTrending.id -> {
                    DataProvider.getTopTrendingProducts(
                        filterPage,
                        createOnlineProductRequest(
                            filter,
                            null
                        )
                    )
                }
                Category.CategoryEnum.DailyEssentials.id -> DataProvider.getDailyEssentialProducts(
                    filterPage,
                    createOnlineProductRequest(filter, null)
                )
                else -> DataProvider.getOnlineShoppingStoreOffers(
                    filterPage,
                    createOnlineProductRequest(filter, subcategoryId)
                )
            }
            // Each page replaces the previous Success value, as in loadFilteredTags.
            productsResult.checkResultSusp({
                _filteredSubcategories.value =
                    FiltersState.Success(
                        createProductsList(
                            it.data,
                            store,
                            basket
                        ), PagingInfo().update(filterPage, it.totalCount)
                    )
            }, {
                _filteredSubcategories.value = FiltersState.Error(it)
            })
        }
    }

    fun setLowInStockPopUpExecuted() {
        // Reassigns the same object so observers are notified again. A null value stays null.
        _lowInStockShowPopUpEventLiveData.value = _lowInStockShowPopUpEventLiveData.value?.apply { isExecuted = true }
    }

    fun setFilters(filter: SavedFilter) {
        _filters.value = filter
    }

    /**
     * Resets to an empty SavedFilter, whereas cleanFilters sets null.
     */
    fun clearFilters() {
        _filteredSubcategories.value = FiltersState.Idle
        _filters.value = SavedFilter()
    }

    fun cleanFilters() {
        _filteredSubcategories.value = FiltersState.Idle
        _filters.value = null
    }

    fun updateSelectedCategoryLiveData(categoryId: Int, timeInMillis: Int) {
        _selectedCategoryLiveData.value = Pair(categoryId, timeInMillis)
    }

    fun applyEditableOrder() {
        if (editableOrderId != null) {
            launch {
                // The editable order's items go into the basket and the order is opened for editing.
                fetchEditableOrder().ifResultSuccess(ApplyEditableOrderHandler(this, this@StoreLandingGraphViewModel))
            }
        }
    }

    /**
     * A non-null categoryId means unavailable products are included and RELEVANCE sorts by
     * "relevance". With null, RELEVANCE sends no sort. Empty brand or tag lists are sent as null.
     */
    private fun createOnlineProductRequest(
        filters: SavedFilter,
        categoryId: Int?
    ): OnlineProductRequest {
        val id = store.id
        val chain = store.chain
        val fts = null
        val unavailableAtStore = categoryId != null
        val onlyOnSale = filters.onlyDiscounts
        val brand = if (filters.brandFilter.isEmpty()) null else filters.brandFilter
        val tagsFilter = if (filters.tagsFilter.isEmpty()) null else filters.tagsFilter
        val orderBy = when (filters.sortedBy) {
            SortBy.DEFAULT -> null
            SortBy.RELEVANCE -> {
                if (categoryId == null) null else "relevance"
            }
            SortBy.PRICE_LOW_TO_HIGH, SortBy.PRICE_HIGH_TO_LOW -> "price"
        }
        val orderDirection = when (filters.sortedBy) {
            SortBy.DEFAULT,
            SortBy.RELEVANCE -> null
            SortBy.PRICE_LOW_TO_HIGH -> 1
            SortBy.PRICE_HIGH_TO_LOW -> -1
        }
        return OnlineProductRequest(
            brands = brand,
            categoryId = categoryId,
            productName = fts,
            storeId = id,
            promotionsOnly = onlyOnSale,
            sortBy = orderBy,
            sortOrderByPrice = orderDirection,
            chainId = chain,
            tags = tagsFilter,
            includeUnavailable = unavailableAtStore
        )
    }

    /**
     * The dialog flag uses postValue, so it reaches observers later. The store's add-to-order flag
     * is then set to true in the database inside a coroutine.
     */
    fun clearEditableOrder() {
        editableOrderId = null
        _showEditOrderDialog.postValue(false)
        launch {
            App.buyNGoDatabase
                .onlineShoppingStoreDao()
                .setAddToOrderChecked(storeId, true)
        }
    }
}
