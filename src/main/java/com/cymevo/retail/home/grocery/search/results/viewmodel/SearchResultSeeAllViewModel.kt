/*
 * Runs paged product searches for a see-all results screen and exposes the results, categories,
 * loading state and one-off screen events as LiveData. The caller sets productName, stores,
 * flowType and brands, then calls performSearch or loadCategories. loadCategoryItems resolves a
 * category, fetches the next page from DataProvider using the request type for the current
 * flowType, and merges in the online basket quantities. It then appends the page to that
 * category's LiveData. Each category keeps its own LiveData and paging state in a map, which
 * performSearch clears. The basket and age-check helpers all act on the first entry of stores.
 */
package com.cymevo.retail.home.grocery.search.results.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import com.cymevo.retail.App
import com.cymevo.retail.analytics.AnalyticsEvent
import com.cymevo.retail.analytics.AnalyticsEventName.Event.SEGMENT_EVENT_SEARCH
import com.cymevo.retail.analytics.AnalyticsEventName.Event.SEGMENT_EVENT_SEARCH_NO_RESULTS
import com.cymevo.retail.analytics.AnalyticsProviderType.ADJUST
import com.cymevo.retail.analytics.AnalyticsProviderType.SEGMENT
import com.cymevo.retail.architecture.BaseViewModel2
import com.cymevo.retail.model.Category
import com.cymevo.retail.model.OnlineBasketModel
import com.cymevo.retail.model.enums.SearchFlowType
import com.cymevo.retail.model.preloading.PagingInfo
import com.cymevo.retail.model.request.ProductDiscountRequest
import com.cymevo.retail.model.request.ProductOnlineShoppingRequest
import com.cymevo.retail.model.response.Assortment
import com.cymevo.retail.model.response.Brands
import com.cymevo.retail.model.response.OnlineSearchResponse
import com.cymevo.retail.model.response.RecommendedProduct
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.network.OnlineShoppingCartsManager
import com.cymevo.retail.network.Result
import com.cymevo.retail.utils.AgeRestriction
import com.cymevo.retail.utils.SingleLiveEvent
import com.cymevo.retail.utils.checkResultSusp
import com.cymevo.retail.utils.convertToProducts
import com.cymevo.retail.utils.getTextLanguage
import com.cymevo.retail.utils.isEquals
import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.math.BigDecimal

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchResultSeeAllViewModel : BaseViewModel2() {
    /**
     * Sent as the query in every request; performSearch overwrites it before loading.
     */
    var productName: String = ""

    var storeChipSelected: Boolean = false
    /**
     * The first element is the store used for basket, age-check and low-stock calls; when empty,
     * the online flows return an empty result instead of calling the server.
     */
    var stores: IntArray = intArrayOf()
    /**
     * Chooses the request type in loadCategoryItems, and decides whether a missing category falls
     * back to the first loaded category (DISCOUNT only).
     */
    var flowType: SearchFlowType = SearchFlowType.DISCOUNT
    var selectedStores: IntArray = intArrayOf()
    var preselectedSubCategory: Category? = null
    var subCategories: List<Category> = listOf()
    /**
     * Every id must be non-null, since each is read with !!; DISCOUNT sends all ids, the online
     * flows send only the first.
     */
    var brands: List<Brands> = listOf()

    private val _assortmentList = MutableLiveData<List<Assortment>>()
    /**
     * Observers receive a value only when it differs by equals from the previous one.
     */
    val assortmentList: LiveData<List<Assortment>> = Transformations.distinctUntilChanged(_assortmentList)

    private val _categoriesLiveData = MutableLiveData<List<Category>>()
    val categoriesLiveData: LiveData<List<Category>> = _categoriesLiveData

    /**
     * Keyed by category id and filled on demand; performSearch clears it, so LiveData handed out
     * before a new search no longer receives updates.
     */
    private val _products = mutableMapOf<Int, MutableLiveData<CategoryWithProducts>>()
    private val products: Map<Int, MutableLiveData<CategoryWithProducts>> = _products

    private val _showEmptyScreen = SingleLiveEvent<Boolean>()
    val showEmptyScreen: LiveData<Boolean> = _showEmptyScreen

    private val _showLowInStockPopup = SingleLiveEvent<RecommendedProduct>()
    val showLowInStockPopup: LiveData<RecommendedProduct> = _showLowInStockPopup

    fun checkDepositWater(
        product: RecommendedProduct, quantity: BigDecimal, code: (Boolean) -> Unit = { }
    ) {
        // BigDecimal == uses equals(), which also compares scale, so ONE matches only a scale-0
        // value: a quantity of 1.00 does not count as one. The callback gets true only when the
        // first unit of a deposit item is added to a zero quantity.
        if (product.depositRequired && product.quantity.isEquals(BigDecimal.ZERO) && quantity == BigDecimal.ONE) {
            code(true)
        } else {
            code(false)
        }
    }

    /**
     * Lets the online branches reach the normal success path with no data, so a first page still
     * shows the empty screen.
     */
    private fun getEmptySearchResult(): Result<OnlineSearchResponse> =
        Result.Success(OnlineSearchResponse(0, mutableListOf(), mutableListOf()))

    /**
     * Each id is followed by a comma, so stores [12, 7] gives "12,7," and an empty array gives "".
     */
    private fun getStoreIdsAsString() = stores.fold("") { acc, current -> "$acc$current," }

    /**
     * Sent to both the Segment and Adjust providers; the no-results event below goes to Segment
     * only.
     */
    private fun sendSearchAnalytics(query: String, screenName: String, adjustKey: String) {
        App.analyticsManager.sendEvent(
            SEGMENT_EVENT_SEARCH,
            AnalyticsEvent(
                SEGMENT_EVENT_SEARCH.eventName, SEGMENT, ADJUST
            ).with("adjustKey", adjustKey)
                .with("query", query)
                .with("screenName", screenName)
                .with("storeIds", getStoreIdsAsString()).with("searchType", "Product")
        )
    }

    private fun sendSearchNoResultsAnalytics(query: String, screenName: String) {
        App.analyticsManager.sendEvent(
            SEGMENT_EVENT_SEARCH_NO_RESULTS,
            AnalyticsEvent(SEGMENT_EVENT_SEARCH_NO_RESULTS.eventName, SEGMENT).with(
                "query", query
            ).with("screenName", screenName)
                .with("storeIds", getStoreIdsAsString())
        )
    }


    /**
     * Does nothing when stores is empty. The low-stock popup is posted only after the add
     * completes, and only for products flagged low in stock that DataProvider confirms for this
     * store and quantity.
     */
    fun addProductToBasket(product: RecommendedProduct, quantity: BigDecimal) {
        stores.firstOrNull()?.let { firstStore ->
            launch {
                OnlineShoppingCartsManager.addProductToOnlineBasket(firstStore, product, quantity)
                if (product.isLowInStock && DataProvider.checkForLowInStock(
                        product, firstStore, quantity
                    )
                ) {
                    _showLowInStockPopup.postValue(product)
                }
            }
        }
    }

    /**
     * With no store, the lookup uses -1 as the store id. The callback runs on the main dispatcher
     * and gets Unknown only when age was not yet checked and the product's category is prohibited;
     * otherwise it gets Confirmed.
     */
    fun checkAgeRestriction(product: RecommendedProduct, code: (AgeRestriction) -> Unit) {
        var ageChecked = false
        launch {
            ageChecked =
                App.buyNGoDatabase.onlineCheckedInStoreDao().getAgeChecked(stores.firstOrNull() ?: -1)

            withContext(Dispatchers.Main) {
                if (!ageChecked && App.brandsAndCategoriesDataSource.prohibitedCategories.contains(
                        product.category
                    )
                ) {
                    code(AgeRestriction.Unknown)
                } else {
                    code(AgeRestriction.Confirmed)
                }
            }
        }
    }

    /**
     * Creates an entry holding an empty CategoryWithProducts on first request, so callers always
     * get a LiveData whose value is already set; the throw is reached only if the entry is missing
     * right after insertion.
     */
    fun getProductsLiveDataForCategory(category: Category): LiveData<CategoryWithProducts> {
        if (products[category.id] == null) {
            _products[category.id] = MutableLiveData(CategoryWithProducts())
        }

        return products[category.id] ?: throw RuntimeException("Category products is null.")
    }

    /**
     * Loads with no explicit category and without replacing the category list, so it continues the
     * current search.
     */
    fun loadCategories(from: String, adjustKey: String, resetPage: Boolean) {
        loadCategoryItems(null, false, from, adjustKey, resetPage)
    }

    private val _showLoadingMore = MutableLiveData(false)
    val showLoadingMore: LiveData<Boolean> = _showLoadingMore

    fun loadCategoryItems(
        category: Category?,
        resetSearch: Boolean,
        from: String,
        adjustKey: String,
        resetPage: Boolean
    ) {
        // An explicit category wins. Otherwise DISCOUNT takes the first loaded category, and every
        // other flow, or an empty list, uses the AllCategories mock. Any negative id is later sent
        // as null, meaning no category filter.
        val finalCategory = (category ?: if (flowType == SearchFlowType.DISCOUNT) {
            _categoriesLiveData.value?.firstOrNull()
        } else {
            null
        }) ?: Category.mockedCategory(Category.CategoryEnum.AllCategories)

        // The cast holds because the map stores only MutableLiveData.
        val mutableLiveData =
            getProductsLiveDataForCategory(finalCategory) as MutableLiveData<CategoryWithProducts>

        val categoryLiveData =
            mutableLiveData.value ?: throw RuntimeException("Live data is not initialized.")

        val pagingInfo = categoryLiveData.pagingInfo

        // resetPage restarts at page 0 but keeps the products already held, which are appended to.
        // Otherwise the next page is requested, e.g. pagingInfo.page 2 gives page 3.
        var page = if (resetPage) {
            0
        } else {
            pagingInfo.page + 1
        }

        // Stops once every product is loaded, e.g. 40 held with a total of 40. A total of 0 means
        // no total is known yet, so loading continues.
        if (categoryLiveData.products.size >= pagingInfo.totalCount && pagingInfo.totalCount != 0) {
            return
        }

        // Cleared in both the success and failure callbacks below.
        _showLoadingMore.postValue(true)

        launch {
            // Awaited immediately, so this only wraps the request selection; the call still runs
            // inside the launched coroutine.
            async {
                    when (flowType) {
                        SearchFlowType.DISCOUNT -> {
                            // Sends every store and brand id, and the category as a one-element
                            // array that holds null when the id is negative.
                            DataProvider.getProductDiscountSearch(
                                page,
                                ProductDiscountRequest(
                                    productName = productName,
                                    categoryId = listOf(
                                        finalCategory.id.takeIf { it >= 0 },
                                    ).toTypedArray(),
                                    storeId = stores,
                                    brandId = brands.map { it.id!! }.toTypedArray(),
                                )
                            )
                        }

                        // ONLINE_SEARCH and ONLINE_GLOBAL below build the same request: all
                        // stores, the first brand only, and a language detected from the query
                        // text; with no store the empty result is logged and used.
                        SearchFlowType.ONLINE -> {
                            stores.firstOrNull()?.let {
                                DataProvider.getOnlineShoppingSearch(
                                    page,
                                    ProductOnlineShoppingRequest(
                                        query = productName,
                                        includeCategory = finalCategory.id.takeIf { it >= 0 },
                                        storeId = stores.toList(),
                                        brandId = brands.map { it.id!! }.firstOrNull(),
                                        language = productName.getTextLanguage().name,
                                        boost = true,
                                    )
                                )
                            } ?: run {
                                FirebaseCrashlytics.getInstance().log("No store id")
                                getEmptySearchResult()
                            }
                        }
                        SearchFlowType.ONLINE_SEARCH -> {
                            stores.firstOrNull()?.let {
                                DataProvider.getOnlineShoppingSearch(
                                    page,
                                    ProductOnlineShoppingRequest(
                                        query = productName,
                                        includeCategory = finalCategory.id.takeIf { it >= 0 },
                                        storeId = stores.toList(),
                                        brandId = brands.map { it.id!! }.firstOrNull(),
                                        language = productName.getTextLanguage().name,
                                        boost = true,
                                    )
                                )
                            } ?: run {
                                FirebaseCrashlytics.getInstance().log("No store id")
                                getEmptySearchResult()
                            }
                        }
                        SearchFlowType.ONLINE_GLOBAL -> {
                            stores.firstOrNull()?.let {
                                DataProvider.getOnlineShoppingSearch(
                                    page,
                                    ProductOnlineShoppingRequest(
                                        query = productName,
                                        includeCategory = finalCategory.id.takeIf { it >= 0 },
                                        storeId = stores.toList(),
                                        brandId = brands.map { it.id!! }.firstOrNull(),
                                        language = productName.getTextLanguage().name,
                                        boost = true,
                                    )
                                )
                            } ?: run {
                                FirebaseCrashlytics.getInstance().log("No store id")
                                getEmptySearchResult()
                            }
                        }
                    }
            }.await().checkResultSusp(
                { response ->
                    _showLoadingMore.postValue(false)
                    // Only DISCOUNT records the reported total on an empty page. The empty screen
                    // and no-results event fire only on a first page, so an empty later page
                    // leaves the list unchanged.
                    if (response.data.isEmpty()) {
                        if (flowType == SearchFlowType.DISCOUNT) {
                            pagingInfo.update(
                                totalCount = response.totalCount
                            )
                        }
                        if (page == -1 || page == 0) {
                            _showEmptyScreen.postValue(true)
                            sendSearchNoResultsAnalytics(productName, from)
                        }
                    } else {
                        // Later pages keep the category list from the first response unless this
                        // load started a new search.
                        if (_categoriesLiveData.value.isNullOrEmpty() || resetSearch) {
                            _categoriesLiveData.value = response.categories
                        }

                        // Each product takes the desired quantity of the basket item with the same
                        // barcode and store id, or zero when none matches. If the basket is empty,
                        // the converted quantities are left untouched.
                        val onlineBasket = OnlineShoppingCartsManager.getOnlineShoppingAllBasketItems()
                        val updatedList = response.data.convertToProducts().apply {
                            this.forEach { currentProduct ->
                                if (!onlineBasket.isNullOrEmpty()) {
                                    val quantityFromBasket =
                                        onlineBasket.firstOrNull { basketItem ->
                                            currentProduct.barcode == basketItem.barcode &&
                                            currentProduct.store?.id == basketItem.storeId
                                        }?.desiredQuantity ?: BigDecimal.ZERO
                                    currentProduct.quantity = quantityFromBasket
                                }
                            }
                        }
                        _showEmptyScreen.postValue(false)
                        sendSearchAnalytics(productName, from, adjustKey)

                        // Publishes a new snapshot with the page appended to the held products,
                        // and stores this page number and the server total for the next call.
                        mutableLiveData.postValue(
                            categoryLiveData.copy(
                                products = categoryLiveData.products + updatedList,
                                pagingInfo = pagingInfo.update(
                                    page = page, totalCount = response.totalCount
                                )
                            )
                        )
                    }
                },
                {
                    // A failure hides the loading indicator and shows the empty screen on a first
                    // page only; no analytics event is sent.
                    _showLoadingMore.postValue(false)
                    if (page == -1 || page == 0) {
                        _showEmptyScreen.postValue(true)
                    }
                })
        }
    }

    /**
     * Order matters: the query must be set before loading. Emptying the categories makes DISCOUNT
     * fall back to AllCategories, and clearing the map drops old products and paging, so the first
     * load starts from an empty list.
     */
    fun performSearch(query: String, from: String, adjustKey: String, resetPage: Boolean) {
        productName = query
        _categoriesLiveData.value = listOf()
        _products.clear()
        loadCategoryItems(null, true, from, adjustKey, resetPage)
    }

    /**
     * Treated as immutable; each loaded page replaces the value with a copy instead of changing
     * the list in place.
     */
    data class CategoryWithProducts(
        val products: List<RecommendedProduct> = emptyList(),
        val pagingInfo: PagingInfo = PagingInfo()
    )

    /**
     * Marks the first store, or -1 when there is none, as age-checked; checkAgeRestriction reads
     * this flag for the same store.
     */
    fun setAgeChecked() {
        launch {
            OnlineShoppingCartsManager.setAgeChecked(stores.firstOrNull() ?: -1)
        }
    }

    /**
     * The manager's LiveData is exposed directly, so it is shared rather than owned by this
     * screen.
     */
    val onlineBasket: LiveData<List<OnlineBasketModel.BasketProductEntity>> =
        OnlineShoppingCartsManager.getOnlineShoppingAllBasketItemsLiveData()

    /**
     * Runs in this view model's coroutine scope, so the sync is tied to its lifetime.
     */
    fun syncCartWithServer() {
        launch {
            OnlineShoppingCartsManager.syncOnlineBasket()
        }
    }

}
