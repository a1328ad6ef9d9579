/*
 * Loads stores and paged categories for the browse-categories screen and exposes them as LiveData.
 * On creation it fetches stores for the given ids, picking the endpoint by flowType. Each
 * loadCategories call requests the next page from the discount or online endpoint. The blocked
 * flag and currentPage persist across calls, so pages advance in order and calls made while a page
 * is pending are ignored.
 */
package com.cymevo.retail.home.grocery.storelisting.browsecategories.presenter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cymevo.retail.architecture.BaseViewModel2
import com.cymevo.retail.model.Category
import com.cymevo.retail.model.enums.AppFlowType
import com.cymevo.retail.model.request.OnlineProductRequest
import com.cymevo.retail.model.request.PotentialPromoRequest
import com.cymevo.retail.model.response.StoreListing
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.utils.SingleLiveEvent
import com.cymevo.retail.utils.checkResultSusp
import com.cymevo.retail.utils.postNewValuesToList
import kotlinx.coroutines.launch

class BrowseCategoriesVieModel(
    val flowType: AppFlowType,
    val storeIds: PotentialPromoRequest
) : BaseViewModel2() {

    private val _loadingLiveData = SingleLiveEvent<Boolean>()

    val loadingLiveData: LiveData<Boolean> = _loadingLiveData

    private val _storeLiveData = MutableLiveData<List<StoreListing>>()

    val storeLiveData: LiveData<List<StoreListing>> = _storeLiveData

    private val _categoryLiveData = MutableLiveData<List<Category>>()

    val categoryLiveData: LiveData<List<Category>> = _categoryLiveData

    init {
        launch {
            // Nothing is fetched when storeIds is null, and null ids are dropped before the
            // request.
            storeIds.storeIds?.let {
                val stores = when (flowType) {
                    AppFlowType.DISCOUNT -> DataProvider.getNearbyStoresById(it.filterNotNull())
                    AppFlowType.ONLINE -> DataProvider.getAvailableStoresById(it.filterNotNull())
                }
                _storeLiveData.postValue(stores)
            }
        }
    }

    /**
     * Cleared on error or after a non-empty page; an empty page leaves it set, so later
     * loadCategories calls return without fetching.
     */
    private var blocked = false
    /**
     * Zero-based index of the next page, raised only after a non-empty page; after pages 0 and 1
     * it is 2.
     */
    private var currentPage = 0

    /**
     * The storeIds parameter shadows the constructor property and is what gets sent; chainId is
     * used only in the ONLINE flow.
     */
    fun loadCategories(storeIds: PotentialPromoRequest, chainId: Int?) {
        launch {
            // Ignore the request while a previous page is still being loaded
            if (blocked) return@launch
            blocked = true
            // Only the first page shows the loading state.
            if (currentPage == 0) {
                _loadingLiveData.postValue(true)
            }
            val response = when (flowType) {
                AppFlowType.DISCOUNT -> DataProvider.getCategoriesWithDiscountByStoresGetAll(
                    storeIds,
                    currentPage
                )

                AppFlowType.ONLINE -> DataProvider.getOnlineShoppingCategories(
                    OnlineProductRequest(
                        storeIds = storeIds.storeIds?.toMutableList(),
                        chainId = chainId
                    ), currentPage
                )
            }
            response.checkResultSusp(onSuccess = {
                if (it.data.isNotEmpty()) {
                    // Page 0 replaces the list and ends loading; later pages are appended.
                    if (currentPage == 0) {
                        _categoryLiveData.postValue(it.data)
                        _loadingLiveData.postValue(false)
                    } else
                        _categoryLiveData.postNewValuesToList(it.data)
                    currentPage++
                    blocked = false
                } else if (currentPage == 0) {
                    // An empty first page still ends loading, leaving categories unset.
                    _loadingLiveData.postValue(false)
                }
            }, onError = {
                blocked = false
                _loadingLiveData.postValue(false)
            })
        }
    }
}
