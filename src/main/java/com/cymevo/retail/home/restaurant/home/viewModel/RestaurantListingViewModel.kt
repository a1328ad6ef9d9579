/*
 * Drives a paged restaurant listing and a separate paged tag-based listing from the selected place
 * and filters, and publishes the results, the total count and error messages through LiveData.
 * Construction and onLoad fetch the selected place. createCurrentParams then builds request
 * parameters, and loadNextPageIfNeeded restarts paging from page zero only when those parameters
 * differ from the last ones. loadListing appends each further page to availableRestaurants until
 * the accumulated size reaches the reported total. getTaggedRestaurantList does the same for
 * taggedRestaurants with its own page counter and end flag, while sharing currentParams,
 * currentFilters and totalCount with the main listing.
 */
package com.cymevo.retail.home.restaurant.home.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cymevo.retail.architecture.BaseViewModel2
import com.cymevo.retail.home.restaurant.model.Restaurant
import com.cymevo.retail.home.restaurant.model.RestaurantDetailsRequest
import com.cymevo.retail.home.restaurant.model.RestaurantListingParams
import com.cymevo.retail.home.restaurant.model.SelectedRestaurantFilters
import com.cymevo.retail.home.restaurant.model.isMultiSelectFilter
import com.cymevo.retail.home.restaurant.model.isSingleSelectFilter
import com.cymevo.retail.home.restaurant.network.RestaurantDataProvider
import com.cymevo.retail.model.Place
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.utils.checkResultSusp
import kotlinx.coroutines.launch

class RestaurantListingViewModel : BaseViewModel2() {
    /**
     * Lets only one listing request run at a time; it is set before the request and cleared in
     * both the success and error callbacks.
     */
    private var isBlocked: Boolean = false
    private var isReachedEndOfList: Boolean = false
    private var currentParams: RestaurantListingParams? = null
    /**
     * Zero-based page for the main listing, advanced only after a successful page that did not
     * reach the total.
     */
    private var currentPage: Int = 0

    /**
     * Page counter for the tagged listing, kept apart from currentPage and reset only in
     * setSelectedFiltersTagged.
     */
    private var page = 0
    private var isReachedEndOfListForTags: Boolean = false

    private var currentPlace: Place? = null
    private var currentFilters: SelectedRestaurantFilters? = null

    private val _availableRestaurants = MutableLiveData<List<Restaurant>>()
    val availableRestaurants: LiveData<List<Restaurant>> = _availableRestaurants

    private val _taggedRestaurants = MutableLiveData<List<Restaurant>>()
    val taggedRestaurants: LiveData<List<Restaurant>> = _taggedRestaurants


    private val _totalCount = MutableLiveData<Int>()
    val totalCount: LiveData<Int> = _totalCount

    private val TAG = "RestaurantListingViewModel"

    /**
     * Returns null until a place is loaded, so callers skip loading. Single-select filters keep
     * only their first option's value, multi-select filters keep every value, and range filters
     * map the filter key to a min and max pair.
     */
    private fun createCurrentParams() = currentPlace?.let { place ->
        val sortBy = currentFilters?.sortOption?.sortBy
        val sortOrder = currentFilters?.sortOption?.sortOrder

        val singleSelectFilters = currentFilters?.filters?.values?.filter { filter ->
            filter.isSingleSelectFilter
        }?.associate { filter ->
            filter.id to filter.options.first().value
        }
        val multiSelectFilters = currentFilters?.filters?.values?.filter { filter ->
            filter.isMultiSelectFilter
        }?.associate { filter ->
            filter.id to filter.options.map { it.value }
        }
        val rangeFilters = currentFilters?.filters?.values?.filter { filter ->
            filter.isRangeFilter
        }?.associate { filter ->
            filter.key to listOf(filter.minLimitOption!!.value, filter.maxLimitOption!!.value)
        }

        // Page is fixed at 0 so that params for the same place and filters compare equal; the real
        // page is applied later by copy in loadListing.
        return@let RestaurantListingParams(
                lat = place.lat!!,
                lon = place.lon!!,
                page = 0,
                pageSize = 20,
                filters = singleSelectFilters ?: emptyMap(),
                multiFilter = multiSelectFilters ?: emptyMap(),
                range = rangeFilters ?: emptyMap(),
                sortBy = sortBy,
                sortOrder = sortOrder)
    }

    private fun loadLocation() {
        launch {
            // loadNextPageIfNeeded must run after the place is set, because createCurrentParams
            // yields null without one.
            currentPlace = DataProvider.getSelectedPlace()
            loadNextPageIfNeeded()
        }
    }

    private fun loadNextPageIfNeeded() {
        val params = createCurrentParams() ?: return
        // Applying the same filters twice gives equal params, so nothing reloads; changing the
        // sort order gives different params and restarts from page 0.
        if (currentParams != params) {
            currentPage = 0
            currentParams = params
            isReachedEndOfList = false
            loadListing()
        }
    }

    fun getTaggedRestaurantList(lat: Double?, lng: Double?, taxonomyId: Int) {

        // Returns without a request once the tagged list is complete or no place is known.
        if (isReachedEndOfListForTags) return
        val params = createCurrentParams() ?: return
        RestaurantDetailsRequest(
                lat,
                lng,
                null,
                tagId = taxonomyId,
                filters = params.filters,
                sortOrder = params.sortOrder,
                sortBy = params.sortBy,
                page = page).let { request ->

            launch {
                RestaurantDataProvider.getRestaurantDetails(request).checkResultSusp({ responseBody -> //success
                    var items = responseBody.items.map { it }
                    // Page 0 replaces the list and later pages are appended. For example, with 20
                    // items held and 20 more arriving with totalCount 35, 40 >= 35 sets the end
                    // flag and the page is not advanced.
                    if (page != 0) _taggedRestaurants.value?.let { items = it + items }
                    _taggedRestaurants.value = items
                    _totalCount.value = responseBody.totalCount
                    if (items.size >= responseBody.totalCount) {
                        isReachedEndOfListForTags = true
                    } else {
                        page++
                    }
                }, { apiError ->//api error
                    apiError.printStackTrace()
                    // Prefers the top-level message and falls back to the nested error message; if
                    // both are null, no error is posted.
                    if (apiError.errorResponse.message == null) {
                        apiError.errorResponse.error?.message?.let { _showError.value = it }
                    } else {
                        _showError.value = apiError.errorResponse.message
                    }
                })
            }
        }
    }


    fun loadListing() {
        if (isReachedEndOfList) return

       launch {
            if (isBlocked) return@launch
            isBlocked = true
            // The !! throws if no params have been set yet; loadNextPageIfNeeded sets them before
            // it calls this.
            val params: RestaurantListingParams = currentParams?.copy(
                    page = currentPage)!!
            RestaurantDataProvider.getAvailableRestaurants(params).checkResultSusp({ responseBody //success
                ->
                var items = responseBody.items.map { it }
                // Same accumulation as the tagged path: the first page replaces the list and later
                // pages are appended to what is already shown.
                if (currentPage != 0) _availableRestaurants.value?.let { items = it + items }
                _availableRestaurants.value = items
                _totalCount.value = responseBody.totalCount
                if (items.size >= responseBody.totalCount) {
                    isReachedEndOfList = true
                } else {
                    currentPage++
                }
                // The flag is cleared in both branches so that the next page can be requested even
                // after a failure.
                isBlocked = false
            }, { apiError ->//api error
                if (apiError.errorResponse.message == null) {
                    apiError.errorResponse.error?.message?.let { _showError.value = it }
                } else {
                    _showError.value = apiError.errorResponse.message
                }
                isBlocked = false
                apiError.printStackTrace()
            })
        }

    }

    private val _showError = MutableLiveData<String>()
    val showError: LiveData<String> = _showError

    init {
        loadLocation()
    }

    fun onLoad() {
        // loadLocation launches its own coroutine, so this outer launch only wraps it.
        launch { loadLocation() }
    }

    fun onReload() {
        // Clearing the params makes the next comparison differ, which forces a reload from page 0
        // even when the place and filters are unchanged.
        currentParams = null
        onLoad()
    }

    fun setSelectedFilters(filters: SelectedRestaurantFilters) {
        currentFilters = filters
        loadNextPageIfNeeded()
    }

    fun setSelectedFiltersTagged(filters: SelectedRestaurantFilters, lat: Double?, lng: Double?, taxonomyId: Int) {
        currentFilters = filters
        val params = createCurrentParams() ?: return
        // This writes the same currentParams as the main listing, so a later setSelectedFilters
        // with these filters will not reload the main listing.
        if (currentParams != params) {
            currentParams = params
            page = 0
            isReachedEndOfListForTags = false
            getTaggedRestaurantList(lat, lng, taxonomyId)
        }
    }

}
