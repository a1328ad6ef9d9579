/*
 * Runs the product search screen's logic: it turns typed text into autocomplete suggestions,
 * result-screen requests, recent searches and trending products, and posts each outcome to
 * LiveData for the view. Typing goes through searchProduct, which debounces, checks length, then
 * calls the DataProvider endpoint chosen by flowType and expands and sorts the reply before
 * posting a SearchFragmentState. flowType is shared by searchProduct and getTrendingProducts, so
 * setFlowType should be called before either. searchJob lets a new keystroke or a result-screen
 * request cancel a pending autocomplete so its late reply is never posted.
 */
package com.cymevo.retail.home.grocery.search.presenter

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cymevo.retail.architecture.BaseViewModel2
import com.cymevo.retail.model.AutoCompleteProductResponse
import com.cymevo.retail.model.Category
import com.cymevo.retail.model.SearchableProduct
import com.cymevo.retail.model.enums.SearchFlowType
import com.cymevo.retail.model.request.AutoCompleteProductRequest
import com.cymevo.retail.model.request.OnlineAutoCompleteProductRequest
import com.cymevo.retail.model.response.Brands
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.utils.SingleLiveEvent
import com.cymevo.retail.utils.checkResultSusp
import com.cymevo.retail.utils.getTextLanguage
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SearchFragmentVieModel : BaseViewModel2() {

    sealed class SearchFragmentNavigation

    /**
     * Every state is posted through _searchFragmentLiveData; the view picks its layout from the
     * subtype it receives.
     */
    sealed class SearchFragmentState {
        object ShortWordState: SearchFragmentState()
        object RecentWithTrendingState: SearchFragmentState()
        /**
         * This class always builds ShowSearchResults with categories = null; only subCategory and
         * brand vary.
         */
        data class ShowSearchResults(
            val categories: ArrayList<Category>?,
            val productName: String?,
            val storeIds: IntArray?,
            val subCategory: Category? = null,
            val brand: Brands? = null) : SearchFragmentState()

        data class AutocompleteResults(
            val products: List<AutoCompleteProductResponse>,
            val searchableWord: String
        ): SearchFragmentState()

        data class EmptyResultState(val productName: String): SearchFragmentState()
    }

    /**
     * Defaults to DISCOUNT until setFlowType is called; every non-DISCOUNT value uses the online
     * endpoints.
     */
    private var flowType: SearchFlowType = SearchFlowType.DISCOUNT

    /**
     * Holds only the latest autocomplete job, so each cancel reaches just the most recent search.
     */
    private var searchJob: Job? = null

    private val _searchFragmentLiveData: SingleLiveEvent<SearchFragmentState> = SingleLiveEvent()
    val searchFragmentLiveData: LiveData<SearchFragmentState> = _searchFragmentLiveData

    private val _recentSearchesLiveData = MutableLiveData<List<SearchableProduct>>()
    val recentSearchesLiveData: LiveData<List<SearchableProduct>> = _recentSearchesLiveData

    private val _trendingProductsLiveData = MutableLiveData<List<SearchableProduct>>()
    val trendingProductsLiveData: LiveData<List<SearchableProduct>> = _trendingProductsLiveData

    fun setFlowType(flowType: SearchFlowType) {
        this.flowType = flowType
    }

    fun searchProduct(product: AutoCompleteProductRequest) {
        // Cancelling first means keystrokes within 200 ms of each other collapse into one request:
        // typing "m" then "mi" quickly searches only "mi".
        searchJob?.cancel()
        searchJob = launch {
            // Debounce typing before searching
            delay(200)
            // An empty query shows recent and trending items, and a one-character query shows the
            // short-word hint; "a" gives ShortWordState while "ab" goes on to the network.
            if (product.productName.isEmpty()) {
                _searchFragmentLiveData.postValue(SearchFragmentState.RecentWithTrendingState)
                return@launch
            } else if (product.productName.length < 2) {
                _searchFragmentLiveData.postValue(SearchFragmentState.ShortWordState)
                return@launch
            }
            // All three online flow types send the same request: the typed text, a fixed 0 second
            // argument, the store and category ids, and the language name detected from the text.
            val response = when(flowType) {
                SearchFlowType.DISCOUNT -> DataProvider.getAutoCompleteProducts(product)
                SearchFlowType.ONLINE -> DataProvider.getOnlineAutoCompleteProducts(OnlineAutoCompleteProductRequest(
                    product.productName,
                    0,
                    product.storeId,
                    getTextLanguage(product.productName).name,
                    product.categoryId
                ))
                SearchFlowType.ONLINE_GLOBAL -> DataProvider.getOnlineAutoCompleteProducts(OnlineAutoCompleteProductRequest(
                    product.productName,
                    0,
                    product.storeId,
                    getTextLanguage(product.productName).name,
                    product.categoryId
                ))
                SearchFlowType.ONLINE_SEARCH -> DataProvider.getOnlineAutoCompleteProducts(OnlineAutoCompleteProductRequest(
                    product.productName,
                    0,
                    product.storeId,
                    getTextLanguage(product.productName).name,
                    product.categoryId
                ))
            }
            // The first lambda handles success and the second handles failure; a failed call shows
            // the same empty state as a reply with no products.
            response.checkResultSusp(
                {
                    it.let { responseData ->
                        //Gathering all data from List of AutoCompleteProductResponse
                        if (responseData.data.isEmpty()) {
                            _searchFragmentLiveData.postValue(SearchFragmentState.EmptyResultState(productName = product.productName))
                        } else {
                            // Each returned product becomes one plain entry, plus one entry
                            // carrying its subCategory and one carrying its brand when those are
                            // present, so a product with both yields three suggestions.
                            val wordsList: ArrayList<AutoCompleteProductResponse> = arrayListOf()
                            for (word in responseData.data) {
                                wordsList.add(
                                    AutoCompleteProductResponse(
                                        productName = word.productName
                                    )
                                )
                                if (word.subCategory != null)
                                    wordsList.add(
                                        AutoCompleteProductResponse(
                                            productName = word.productName,
                                            subCategory = word.subCategory
                                        )
                                    )
                                if (word.brand != null)
                                    wordsList.add(
                                        AutoCompleteProductResponse(
                                            productName = word.productName,
                                            brand = word.brand
                                        )
                                    )
                            }
                            // Booleans compare false before true, so the reversed comparator puts
                            // brand entries first, then subcategory entries, then plain names.
                            // sortWith is stable, so each group keeps the server's order. For
                            // example, [plain A, sub A, brand A, plain B] becomes [brand A, sub A,
                            // plain A, plain B].
                            wordsList.sortWith(compareBy<AutoCompleteProductResponse>(
                                { it.brand != null },
                                { it.subCategory != null }
                            ).reversed())
                            _searchFragmentLiveData.postValue(SearchFragmentState.AutocompleteResults(wordsList, product.productName))
                        }
                    }
                },
                {
                    _searchFragmentLiveData.postValue(SearchFragmentState.EmptyResultState(productName = product.productName))
                }
            )
        }
    }

    fun getCategoriesAndStoreListings(product: AutoCompleteProductRequest, category: Category? = null, brands: Brands? = null) {
        // Cancels any pending autocomplete so its reply cannot replace the results screen; this
        // launch is not stored in searchJob, so nothing cancels it.
        searchJob?.cancel()
        launch {
            // category and brands fill the subCategory and brand slots by position, after the
            // named arguments.
            _searchFragmentLiveData.postValue(
                SearchFragmentState.ShowSearchResults(categories = null,
                    productName = product.productName,
                    storeIds = product.storeId,
                    category,
                    brands
                )
            )
        }
    }

    /**
     * Has no failure branch; whatever DataProvider returns is posted to the recent-searches
     * LiveData.
     */
    fun getRecentSearchedProducts() {
        launch {
            DataProvider.getRecentSearchedProducts().let { products ->
                _recentSearchesLiveData.postValue(products)
            }
        }
    }

    /**
     * The three online flow types read the same trending endpoint, and only DISCOUNT uses the
     * other one. On failure an empty list is posted, so observers still get a value and can clear
     * the list.
     */
    fun getTrendingProducts() {
        Log.d("SEARCH", "Get trending products")
        launch {
            when(flowType) {
                SearchFlowType.DISCOUNT -> DataProvider.getTrendingProducts().checkResultSusp(
                    { success ->
                        _trendingProductsLiveData.postValue(success)
                    },
                    { error ->
                        _trendingProductsLiveData.postValue(emptyList())
                    }
                )
                SearchFlowType.ONLINE -> DataProvider.getOnlineTrendingProducts().checkResultSusp(
                    { success ->
                        _trendingProductsLiveData.postValue(success)
                    },
                    { error ->
                        _trendingProductsLiveData.postValue(emptyList())
                    }
                )
                SearchFlowType.ONLINE_GLOBAL -> DataProvider.getOnlineTrendingProducts().checkResultSusp(
                    { success ->
                        _trendingProductsLiveData.postValue(success)
                    },
                    { error ->
                        _trendingProductsLiveData.postValue(emptyList())
                    }
                )
                SearchFlowType.ONLINE_SEARCH -> DataProvider.getOnlineTrendingProducts().checkResultSusp(
                    { success ->
                        _trendingProductsLiveData.postValue(success)
                    },
                    { error ->
                        _trendingProductsLiveData.postValue(emptyList())
                    }
                )
            }
        }
    }

    /**
     * Fire-and-forget: the job is not tracked, and this method neither refreshes nor posts to the
     * recent-searches LiveData.
     */
    fun saveSearchedProduct(product: SearchableProduct) {
        launch {
            DataProvider.saveSearchedProduct(product)
        }
    }
}
