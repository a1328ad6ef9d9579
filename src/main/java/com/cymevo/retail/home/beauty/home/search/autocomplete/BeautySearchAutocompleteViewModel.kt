/*
 * Backs the beauty search autocomplete screen. It exposes recent searches from BeautyDataProvider,
 * fetches trending searches once, and turns autocomplete responses into a flat list of section
 * headers and items. Each call to getAutoCompleteResult cancels the pending job and waits 200 ms,
 * so a request starts only after that pause passes with no newer call.
 * getDefaultSelectedServiceInfo reads the latest autocomplete list, so its answer depends on which
 * response has already arrived.
 */
package com.cymevo.retail.home.beauty.home.search.autocomplete

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cymevo.retail.architecture.BaseViewModel2
import com.cymevo.retail.home.beauty.home.search.autocomplete.models.AutoCompleteBeautyGroupType
import com.cymevo.retail.home.beauty.home.search.autocomplete.models.AutoCompleteBeautyItemType
import com.cymevo.retail.home.beauty.home.search.autocomplete.models.AutoCompleteBeautyItemViewModel
import com.cymevo.retail.home.beauty.model.BeautyServiceCategory
import com.cymevo.retail.home.beauty.model.TrendingSearch
import com.cymevo.retail.home.beauty.network.BeautyDataProvider
import com.cymevo.retail.model.beauty.BeautySearchQueryEntity
import com.cymevo.retail.utils.checkResultSusp
import com.cymevo.retail.utils.getTextLanguage
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BeautySearchAutocompleteViewModel : BaseViewModel2() {
    /**
     * Holds the pending debounced request so the next query can cancel it.
     */
    private var autoCompleteJob: Job? = null

    val recentSearches: LiveData<List<BeautySearchQueryEntity>> =
        BeautyDataProvider.observeRecentSearches()
    /**
     * Debounce delay in milliseconds, applied before each autocomplete request.
     */
    private val debounceRate: Long = 200

    private val _autoCompleteResponse = MutableLiveData<List<AutoCompleteBeautyItemViewModel>>()
    val autoCompleteResponse: LiveData<List<AutoCompleteBeautyItemViewModel>> =
        _autoCompleteResponse

    private val _trendingSearchResponse = MutableLiveData<List<TrendingSearch>>()
    val trendingSearchResponse: LiveData<List<TrendingSearch>> = _trendingSearchResponse

    /**
     * "service" maps to the SERVICE group value; every other group, including "location" or an
     * unknown one, maps to VENUE.
     */
    private fun setIdByGroup(groupAutoComplete: String): Long {
        return if (groupAutoComplete == SEARCH_TYPE_SERVICE) AutoCompleteBeautyGroupType.SERVICE.groupValue else
            AutoCompleteBeautyGroupType.VENUE.groupValue
    }

    fun addToRecentSearch(query: String?, selectedSearchType: Long) {
        // Null or blank queries are dropped, so nothing empty is saved.
        if (!query.isNullOrBlank()) {
            launch {
                BeautyDataProvider.saveRecentSearch(
                    BeautySearchQueryEntity(
                        name = query, searchType = selectedSearchType
                    )
                )
            }
        }
    }

    fun getAutoCompleteResult(query: String, availableLocationsIds: IntArray) {
        // Three calls within 200 ms therefore yield one request, for the last query only.
        autoCompleteJob?.cancel()
        autoCompleteJob = launch {
            delay(debounceRate)
            val result = BeautyDataProvider.getBeautyAutoComplete(
                query,
                getTextLanguage(query).name, availableLocationsIds
            )
            // On success the list is rebuilt from scratch. On error it is set to empty, so stale
            // suggestions are cleared.
            result.checkResultSusp(onSuccess = { autocompleteResultArr ->

                val finalList = mutableListOf<AutoCompleteBeautyItemViewModel>()

                val sortedResponse = autocompleteResultArr.items.sortedByDescending {
                    // Sorting by group keeps each group's items together, which the header check
                    // below relies on. In descending order, "service" sorts before "location".
                    it.group
                }
                sortedResponse.forEach { autocompleteResultObject ->
                    // A section header starts each new group
                    val isPreviousGroupNew =
                        finalList.isNullOrEmpty() || finalList.last().group != autocompleteResultObject.group
                    // Sorted groups service, service, location give: header service, item, item,
                    // header location, item.
                    if (isPreviousGroupNew) {
                        val group = autocompleteResultObject.group
                        // Header rows use id -1, an empty highlight text and the group name as
                        // their label.
                        finalList.add(
                            AutoCompleteBeautyItemViewModel(
                                id = -1,
                                label = group,
                                group = autocompleteResultObject.group,
                                itemType = AutoCompleteBeautyItemType.Section,
                                highlightText = ""
                            )
                        )
                    }
                    // Item rows carry the typed query as highlight text and an id from
                    // setIdByGroup.
                    finalList.add(
                        AutoCompleteBeautyItemViewModel(
                            setIdByGroup(autocompleteResultObject.group), autocompleteResultObject.name,
                            autocompleteResultObject.group,
                            AutoCompleteBeautyItemType.Item, query, ""
                        )
                    )
                }
                _autoCompleteResponse.value = finalList
            }, onError =
            {
                _autoCompleteResponse.value = listOf()
            })
        }
    }

    /**
     * Defaults to the services category. It switches to venues only when the current list has
     * location rows and no service rows.
     */
    fun getDefaultSelectedServiceInfo(): BeautyServiceCategory {
        var selectedServiceCategory = getDefaultServiceInfo()[0]
        val countLocations = _autoCompleteResponse.value?.count {
            it.group == SEARCH_TYPE_LOCATION
        }
        val countServices = _autoCompleteResponse.value?.count {
            it.group == SEARCH_TYPE_SERVICE
        }

        // Before any response, both counts are null and the condition fails, so services stays
        // selected. The counts include section header rows, since headers carry the group too.
        if (countLocations ?: 0 > 0 && countServices == 0) selectedServiceCategory =
            getDefaultServiceInfo()[1]
        return selectedServiceCategory
    }

    /**
     * Index 0 is services and index 1 is venues; getDefaultSelectedServiceInfo relies on this
     * order.
     */
    fun getDefaultServiceInfo(): List<BeautyServiceCategory> {
        return listOf(
            BeautyServiceCategory(
                AutoCompleteBeautyGroupType.SERVICE.groupValue,
                "services"
            ),
            BeautyServiceCategory(
                AutoCompleteBeautyGroupType.VENUE.groupValue,
                "venues"
            )
        )
    }

    fun getTrendingSearch() {
        // Fetches only while no trending list is held, so a loaded list is not refreshed. An empty
        // result lets the next call try again.
        if (_trendingSearchResponse.value.isNullOrEmpty()) {
            launch {
                val result = BeautyDataProvider.getTrendingSearch()
                // Failures are logged and reported to Crashlytics, and the LiveData keeps its
                // previous value.
                result.checkResultSusp(onSuccess = {
                    _trendingSearchResponse.value = it
                }, onError = { apiError ->
                    Log.e("AutocompleteViewModel", "getTrendingSearch")
                    FirebaseCrashlytics.getInstance().recordException(apiError)

                })

            }
        }
    }

    companion object {
        /**
         * These values are compared against the group field of autocomplete results.
         */
        const val SEARCH_TYPE_LOCATION = "location"
        const val SEARCH_TYPE_SERVICE = "service"
    }

}
