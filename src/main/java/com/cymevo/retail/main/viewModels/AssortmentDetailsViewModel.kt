/*
 * Loads and exposes the online-shopping stores that carry a selected assortment, page by page,
 * plus a separate one-shot store search. filterOnlineStores records the assortment, re-fires
 * loadTrigger, cancels any running page load and hands the shared AssortmentPageLoad to
 * loadFilterOnlineNearbyStores. That method fetches the next page for the selected place, caches
 * it through DataProvider, and replaces or extends the private store LiveData.
 * availableStoreLiveData derives from that list, keeping stores that list the selected assortment
 * id. currentAssortmentPageLoadData carries page and totalCount between calls, so loadMoreStores
 * continues paging, while refreshOnlineStores and clearStores reset it.
 */
package com.cymevo.retail.main.viewModels

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.switchMap
import com.cymevo.retail.App
import com.cymevo.retail.analytics.AnalyticsEvent
import com.cymevo.retail.analytics.AnalyticsEventName
import com.cymevo.retail.analytics.AnalyticsProviderType
import com.cymevo.retail.architecture.BaseViewModel2
import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.model.request.SearchInStoreRequest
import com.cymevo.retail.model.response.Assortment
import com.cymevo.retail.model.response.OnlineShoppingStore
import com.cymevo.retail.model.response.toOnlineShoppingStores
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.network.addOnlineAvailableStores
import com.cymevo.retail.network.RemoteConfigManager
import com.cymevo.retail.utils.SingleLiveEvent
import com.cymevo.retail.utils.checkResultSusp
import com.cymevo.retail.utils.getTextLanguage
import com.cymevo.retail.utils.postNewUniqueStoresToList
import com.cymevo.retail.utils.safeValue
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AssortmentDetailsViewModel : BaseViewModel2() {
    private var loadStoresJob: Job? = null
    /**
     * Starts holding Unit so switchMap produces a mapping as soon as it is observed; each later
     * assignment rebuilds the mapping and rereads the flash threshold.
     */
    private val loadTrigger = MutableLiveData(Unit)
    private val _showEmptyScreen = SingleLiveEvent<Boolean>()
    val showEmptyScreen: LiveData<Boolean> = _showEmptyScreen
    private var currentAssortmentPageLoadData: AssortmentPageLoad? = null
    private val _onlineShoppingAvailableStoresLiveData =
        MutableLiveData<List<OnlineShoppingStore>>()
    /**
     * The filter reads selectedAssortment when the mapping runs, so changing the selection and
     * re-firing loadTrigger refilters the existing list without a new request.
     */
    val availableStoreLiveData = loadTrigger.switchMap {
        val flashThreshold = RemoteConfigManager.getNumber("store_lastOrder_flash_threshold_in_min")
        Transformations.map(_onlineShoppingAvailableStoresLiveData) { stores ->
            stores.filter {
                it.storeAssortmentIds?.contains(selectedAssortment.id) == true
            }.map {
                it.apply { animateLastOrder(flashThreshold) }
            }
        }
    }
    val availableSearchStoreLiveData: MutableLiveData<List<OnlineShoppingStore>> =
        MutableLiveData()

    private fun loadFilterOnlineNearbyStores(load: AssortmentPageLoad) {
        loadStoresJob = launch {
            // Stops once the shown list already reaches the server total, e.g. totalCount 25 with
            // 25 stores shown; on a fresh load totalCount is 0, so the request always goes out.
            if (availableStoreLiveData.safeValue.size >= load.totalCount && load.totalCount != 0) return@launch
            // Without a selected place in the database no request is made and the paging state
            // stays untouched.
            val place = App.buyNGoDatabase.placeDao().getSelectedPlace(true) ?: return@launch

            val result = DataProvider.getNearbyStoresForOnlineShopping(
                place.lat,
                place.lon,
                load.page,
                load.assortment.id
            )
            result.checkResultSusp(onSuccess = {
                load.totalCount = it.totalCount
                if (it.data.isNotEmpty()) {
                    val newData = it.data.toOnlineShoppingStores ?: emptyList()
                    // Each page is added to the cached stores through the add path rather than
                    // replacing them.
                    saveOnlineNearbyStore(newData, false)
                    // Page 0 replaces the whole list; later pages are merged so stores already
                    // present are not duplicated.
                    if (load.page == 0) {
                        _onlineShoppingAvailableStoresLiveData.postValue(newData)
                    } else {
                        _onlineShoppingAvailableStoresLiveData.postNewUniqueStoresToList(newData)
                    }
                    // The page only advances when data came back, so an empty response leaves the
                    // same page to be requested next time, though totalCount is still updated
                    // above.
                    load.page = load.page + 1
                    currentAssortmentPageLoadData = load
                }
            }, onError = {
                Log.e("TAG", "AssortmentDetailsViewModel:loadFilterOnlineNearbyStores:")
            })
        }
    }

    private fun saveOnlineNearbyStore(stores: List<OnlineShoppingStore>, isNewList: Boolean) {
        launch {
            if (isNewList) {
                DataProvider.putOnlineAvailableStores(stores)
            } else {
                DataProvider.addOnlineAvailableStores(stores)
            }
        }
    }

    private fun sendSearchAnalytics(
        query: String,
        screenName: String,
        adjustKey: String,
        list: List<Int>
    ) {
        App.analyticsManager.sendEvent(
            AnalyticsEventName.Event.SEGMENT_EVENT_SEARCH, AnalyticsEvent(
                AnalyticsEventName.Event.SEGMENT_EVENT_SEARCH.eventName,
                AnalyticsProviderType.SEGMENT, AnalyticsProviderType.ADJUST
            ).with("adjustKey", adjustKey)
                .with("query", query)
                .with("screenName", screenName)
                .with("assortment id", getStoreIdsAsString(list))
                .with("searchType", "Store")
        )
    }

    private fun sendSearchNoResultsAnalytics(query: String, screenName: String, list: List<Int>) {
        App.analyticsManager.sendEvent(
            AnalyticsEventName.Event.SEGMENT_EVENT_SEARCH_NO_RESULTS, AnalyticsEvent(
                AnalyticsEventName.Event.SEGMENT_EVENT_SEARCH_NO_RESULTS.eventName,
                AnalyticsProviderType.SEGMENT
            ).with("query", query)
                .with("screenName", screenName)
                .with("assortment id", getStoreIdsAsString(list))
                .with("searchType", "Store")
        )
    }

    /**
     * Joins ids with a trailing comma, e.g. [3, 7] gives "3,7,"; the list must not be null.
     */
    private fun getStoreIdsAsString(list: List<Int>?): String {
        var storeIds = ""
        for (item in list!!) {
            storeIds += "$item,"
        }
        return storeIds
    }

    /**
     * Resets paging and the selection to a placeholder with id -1; the list is only reassigned
     * when it holds stores, and the direct value assignment requires the main thread.
     */
    fun clearStores() {
        currentAssortmentPageLoadData = AssortmentPageLoad()
        selectedAssortment = Assortment(-1, "", LocalizedString(), -1L, "")
        if (_onlineShoppingAvailableStoresLiveData.value?.isNotEmpty() == true) {
            _onlineShoppingAvailableStoresLiveData.value = listOf()
        }
    }

    val onlineShoppingAvailableStoresLiveData: LiveData<List<OnlineShoppingStore>> =
        _onlineShoppingAvailableStoresLiveData
    var selectedAssortment: Assortment = Assortment(-1, "", LocalizedString(), -1L, "")

    fun filterOnlineStores(assortment: Assortment) {
        selectedAssortment = assortment
        loadTrigger.value = Unit
        // Cancelling first keeps an older page request from posting into the list after the new
        // one starts.
        loadStoresJob?.cancel()
        // AssortmentPageLoad compares assortments by equality, so reselecting the same assortment
        // keeps its page and totalCount and loads the following page.
        if (currentAssortmentPageLoadData == null || currentAssortmentPageLoadData?.assortment != assortment) {
            currentAssortmentPageLoadData = AssortmentPageLoad(assortment = assortment)
        }
        currentAssortmentPageLoadData?.let {
            loadFilterOnlineNearbyStores(it)
        }
    }

    /**
     * Returns null when the store list has never been set, otherwise the ids of stores that carry
     * the selected assortment.
     */
    fun getStoreIdsForAssortment(): List<Int>? {
        return _onlineShoppingAvailableStoresLiveData.value?.filter { it.storeAssortmentIds?.contains(selectedAssortment.id) == true }?.map { it.id }
    }

    fun loadMoreStores() {
        filterOnlineStores(selectedAssortment)
    }

    fun loadStores(
        latitude: String,
        longitude: String,
        assortmentIds: List<Int>,
        query: String,
        from: String,
        adjustKey: String
    ) {
        launch {
            // The request language is derived from the query text itself.
            val request = SearchInStoreRequest(
                latitude,
                longitude,
                query
                    .getTextLanguage().name,
                query,
                assortmentIds
            )

            DataProvider.getOnlineShoppingSearchInStore(0, request).checkResultSusp(
                onSuccess = {
                    if (it.data.isNotEmpty()) {
                        val newData = it.data.toOnlineShoppingStores ?: emptyList()
                        val flashThreshold =
                            RemoteConfigManager.getNumber("store_lastOrder_flash_threshold_in_min")
                        // Results are narrowed by the currently selected assortment, not by
                        // assortmentIds, so this can leave an empty list; the empty screen is then
                        // shown while the search event is still sent.
                        val data = newData.filter {
                            it.storeAssortmentIds?.contains(selectedAssortment.id) == true
                        }.map {
                            it.apply { animateLastOrder(flashThreshold) }
                        }
                        availableSearchStoreLiveData.postValue(data)
                        _showEmptyScreen.postValue(data.isEmpty())
                        sendSearchAnalytics(query, from, adjustKey, assortmentIds)
                    } else {
                        _showEmptyScreen.postValue(true)
                        sendSearchNoResultsAnalytics(query, from, assortmentIds)
                    }
                },
                onError = {
                    _showEmptyScreen.postValue(true)

                }
            )
        }
    }

    fun refreshOnlineStores() {
        // Zeroing page and totalCount with an equal assortment means filterOnlineStores keeps this
        // object and loads page 0, which replaces the list.
        currentAssortmentPageLoadData = AssortmentPageLoad(0, 0, selectedAssortment)
        filterOnlineStores(selectedAssortment)
    }

    /**
     * Mutable paging state shared between calls; page is the next page to request and totalCount
     * the server total from the last response.
     */
    data class AssortmentPageLoad(
        var page: Int = 0,
        var totalCount: Int = 0,
        var assortment: Assortment = Assortment(-1, "", LocalizedString(), -1L, "")
    )

    fun updateStore(store: OnlineShoppingStore) {
        launch {
            // apply mutates the passed store in place before it is sent to DataProvider.
            val storeToUpdate = store.apply {
                updateStoreData = false
            }
            DataProvider.updateOnlineStore(storeToUpdate)
            // The mapped list reuses the same store instances, clearing the flag on the matching
            // id, and is reposted so observers of both derived LiveData are notified.
            val updatedStores = _onlineShoppingAvailableStoresLiveData.value?.map {
                if (it.id == storeToUpdate.id) it.apply {
                    updateStoreData = false
                }
                it
            }
            _onlineShoppingAvailableStoresLiveData.postValue(updatedStores ?: emptyList())
        }
    }
}
