/*
 * Lets the user search a store's online catalogue for a substitute for one unavailable basket
 * item, pick one result, check it against age-restricted categories and save it as the
 * replacement. Search results arrive page by page into searchedProductList, and items already in
 * the selection come back marked as selected. The selection holds at most one item, and
 * saveReplacement sends that item to the online basket. Its progress is reported through
 * savingRequest. currentPage and locked are shared by every search call, and refreshPage must run
 * before a new query so results start again from page 0.
 */
package com.cymevo.retail.home.grocery.replacement.viemodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.cymevo.retail.App
import com.cymevo.retail.architecture.BaseViewModel2
import com.cymevo.retail.model.request.ProductOnlineShoppingRequest
import com.cymevo.retail.model.request.ReplaceItemInOnlineBasketRequest
import com.cymevo.retail.model.response.BasketProductItem
import com.cymevo.retail.model.response.ErrorResponse
import com.cymevo.retail.model.response.StoreListing
import com.cymevo.retail.model.toOnlineBasketItem
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.network.OnlineShoppingCartsManager
import com.cymevo.retail.utils.AgeRestriction
import com.cymevo.retail.utils.ApiError
import com.cymevo.retail.utils.checkResultSusp
import com.cymevo.retail.utils.convertToProducts
import com.cymevo.retail.utils.getConvertToBasketItem
import com.cymevo.retail.utils.getSafeValue
import com.cymevo.retail.utils.getTextLanguage
import com.cymevo.retail.utils.postNewValuesToList

import java.math.BigDecimal

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * store supplies the id for every database and network call, and only the barcode of
 * productItemToReplace is sent when removing or replacing it.
 */
class ReplaceUnavailableItemViewModel(
        private val store: StoreListing,
        private val productItemToReplace: BasketProductItem
) : BaseViewModel2() {

    /**
     * Each saveReplacement call that has a selection posts InProgress first and then one Success
     * or Failed.
     */
    sealed class SavingState {
        object InProgress : SavingState()
        object Success : SavingState()
        data class Failed(val error: ApiError) : SavingState()
    }

    /**
     * Index of the next page to request. It only grows after a non-empty page, so an empty page is
     * requested again on the next call.
     */
    private var currentPage = 0

    // Prevents overlapping search requests
    private var locked = false

    /**
     * The first page replaces this list and later pages are appended to it.
     */
    private val _searchedProductList = MutableLiveData<List<BasketProductItem>>()

    /**
     * Holds zero or one item, because updateSelectedItem posts either a single-item list or an
     * empty list.
     */
    private val _selectedProductList = MutableLiveData<List<BasketProductItem>>()

    /**
     * Seeded with the constructor item so observers receive it as soon as they subscribe.
     */
    private val _productToReplace = MutableLiveData(productItemToReplace)

    val searchedProductList: LiveData<List<BasketProductItem>>
        get() = _searchedProductList

    val selectedProductList: LiveData<List<BasketProductItem>>
        get() = _selectedProductList

    val productToReplace: LiveData<BasketProductItem>
        get() = _productToReplace

    private val _savingRequest = MutableLiveData<SavingState>()

    val savingRequest: LiveData<SavingState>
        get() = _savingRequest

    /**
     * The callback gets Unknown only when some selected category is prohibited and the store is
     * not marked age-checked. For example, a selected category of 12 with prohibited set {12, 30}
     * and ageChecked false gives Unknown, while ageChecked true gives Confirmed. The callback is
     * invoked on the main dispatcher.
     */
    fun checkAgeRestriction(code: (AgeRestriction) -> Unit) {
        launch {
            val ageChecked = App.buyNGoDatabase.onlineCheckedInStoreDao().getAgeChecked(store.id)
            // A null categoryId becomes -1. An unset selection makes categories null, and the `==
            // true` test then falls through to Confirmed.
            val categories = _selectedProductList.value?.map { it.categoryId ?: -1 }

            withContext(Dispatchers.Main) {
                code(
                        if (categories?.intersect(App.brandsAndCategoriesDataSource.prohibitedCategories)?.isNotEmpty() == true && !ageChecked) {
                            AgeRestriction.Unknown
                        } else {
                            AgeRestriction.Confirmed
                        }
                )
            }
        }
    }

    /**
     * Assigns value directly rather than posting it, so it must be called on the main thread.
     * Items with a null categoryId are kept unless the prohibited set contains null.
     */
    fun deselectProhibitedProducts() {
        _selectedProductList.value = _selectedProductList.value?.filter { !App.brandsAndCategoriesDataSource.prohibitedCategories.contains(it.categoryId) }
    }

    /**
     * Only the page index is reset. The current list and the lock stay as they are until the next
     * search's first page replaces the list.
     */
    fun refreshPage() {
        currentPage = 0
    }

    /**
     * Does nothing when nothing is selected, and only the first selected item is used.
     */
    fun saveReplacement() {
        val storeId = store.id
        val product = _selectedProductList.value?.firstOrNull()
        if (product != null) {
            launch {
                _savingRequest.postValue(SavingState.InProgress)
                val currentOnlineBasket = OnlineShoppingCartsManager.getOnlineShoppingBasketItems(storeId)
                // Matches by barcode, and quantity is ignored here.
                val duplicate = currentOnlineBasket.firstOrNull { it.barcode == product.barcode }
                if (duplicate == null) {
                    // The replacement is sent with its own barcode and its chosen quantity.
                    checkResultSusp(
                            result = OnlineShoppingCartsManager.replaceItemInOnlineShoppingBasket(
                                    storeId,
                                    productItemToReplace.barcode,
                                    ReplaceItemInOnlineBasketRequest(
                                            product.barcode,
                                            product.quantity
                                    )
                            ),
                            onSuccess = { _savingRequest.postValue(SavingState.Success) },
                            onError = { error -> _savingRequest.postValue(SavingState.Failed(error)) }
                    )
                } else {
                    // The replacement is already in the basket, so only the replaced item is removed
                    checkResultSusp(
                            result = OnlineShoppingCartsManager
                                    .removeItemFromBasket(
                                            storeId,
                                            productItemToReplace.barcode
                                    ),
                            onSuccess = { basketSuccess ->
                                if (basketSuccess.removeResult.successes.isNotEmpty()) {
                                    // Counted as a success if any removal succeeded, even when
                                    // errors were also reported.
                                    _savingRequest.postValue(SavingState.Success)
                                } else {
                                    // The first reported error is turned into an ApiError, and its
                                    // message is used as both the message and the description.
                                    val failedProduct = basketSuccess.removeResult.errors.firstOrNull()
                                    if (failedProduct != null)
                                        _savingRequest.postValue(
                                                SavingState.Failed(
                                                        ApiError(
                                                                failedProduct.code,
                                                                ErrorResponse(
                                                                        message = failedProduct.message,
                                                                        description = failedProduct.message
                                                                )
                                                        )
                                                )
                                        )
                                    else
                                        _savingRequest.postValue(SavingState.Failed(ApiError.empty("Something went wrong")))
                                }

                            },
                            onError = { error -> _savingRequest.postValue(SavingState.Failed(error)) }
                    )
                }
            }
        }
    }

    /**
     * Calls made while a request is in flight are dropped, not queued. The page number is captured
     * before the request starts.
     */
    fun searchProduct(searchableText: String) {
        if (locked) return
        locked = true
        launch {
            val storeId = store.id
            val page = currentPage
            val languageCode = getTextLanguage(searchableText).name
            // The detected language of the search text is sent as the locale. The lambdas handle
            // success and error, and the third one does nothing.
            checkResultSusp(DataProvider.getOnlineShoppingSearch(page, ProductOnlineShoppingRequest(
                    productName = searchableText,
                    storeId = store.id,
                    locale = languageCode
            )), { onlineShoppingSearchResponse ->
                locked = false
                if (onlineShoppingSearchResponse.data.isNotEmpty()) {
                    val products = onlineShoppingSearchResponse.data.convertToProducts(store)
                    // Every result starts at quantity one. A result whose barcode is already
                    // selected is then marked selected and given the selected quantity, so a
                    // selected item X with quantity 3 shows up as selected with quantity 3.
                    products.forEach { it.quantity = BigDecimal.ONE }
                    val basketProducts = products.map { it.toOnlineBasketItem(storeId, it.quantity).getConvertToBasketItem() }.toList()
                    for (itemAlreadyAdded in _selectedProductList.getSafeValue()) {
                        basketProducts.firstOrNull { it.barcode == itemAlreadyAdded.barcode }?.let {
                            it.isSelected = true
                            it.quantity = itemAlreadyAdded.quantity
                        }
                    }
                    // This reads currentPage when the response arrives. Sorting by descending
                    // isSelected puts selected items (true) before the others.
                    if (currentPage == 0) {
                        _searchedProductList.postValue(
                                basketProducts
                                        .sortedByDescending { it.isSelected }
                        )
                    } else {
                        _searchedProductList.postNewValuesToList(basketProducts)
                    }
                    currentPage++
                } else {
                    // An empty later page leaves the existing list as it is, and only an empty
                    // first page clears it.
                    if (currentPage == 0) {
                        _searchedProductList.postValue(emptyList())
                    }
                }
            }, {
                // Any failure clears the list whatever page was requested, and it releases the
                // lock so searching can continue.
                locked = false
                _searchedProductList.postValue(emptyList())
            }, {})
        }
    }

    /**
     * Deselecting any item clears the whole selection. postValue is asynchronous, so the new
     * selection is not visible immediately after this call.
     */
    fun updateSelectedItem(item: BasketProductItem) {
        if (item.isSelected) {
            _selectedProductList.postValue(listOf(item))
        } else {
            _selectedProductList.postValue(emptyList())
        }
    }
}
