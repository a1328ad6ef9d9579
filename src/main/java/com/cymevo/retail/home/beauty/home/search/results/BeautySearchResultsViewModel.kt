/*
 * Pages through search results for one query, as either matching services or matching venues, and
 * publishes each kind to its own LiveData list. loadNextPage and loadNextVenuePage each build a
 * search body from the query, its detected language, venueIds, the exclusive flag, a gender and
 * the stored coordinates, then fetch the page numbered currentPage. Both paths share currentPage
 * and isLoading, so only one request runs at a time. onCategoryUpdate and setSwanExclusive reset
 * paging before loading page 0, and searchType tells the view which list is active.
 */
package com.cymevo.retail.home.beauty.home.search.results

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cymevo.retail.App
import com.cymevo.retail.architecture.BaseViewModel2
import com.cymevo.retail.home.beauty.home.search.autocomplete.models.AutoCompleteBeautyGroupType
import com.cymevo.retail.home.beauty.model.BeautyAvailableLocations
import com.cymevo.retail.home.beauty.model.GenderCategoriesEnum
import com.cymevo.retail.home.beauty.model.Services
import com.cymevo.retail.home.beauty.model.toBeautyAvailableLocations
import com.cymevo.retail.home.beauty.model.toService
import com.cymevo.retail.home.beauty.network.BeautyDataProvider
import com.cymevo.retail.model.beauty.SearchBeautyBody
import com.cymevo.retail.utils.SingleLiveEvent
import com.cymevo.retail.utils.checkResultSusp
import com.cymevo.retail.utils.getTextLanguage
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BeautySearchResultsViewModel(
    private val searchQuery: String,
    val type: Long,
    availableVenueIdsLiveData: IntArray,
    val channelId: Int
) : BaseViewModel2() {

    /**
     * Zero-based page index sent with each request, advanced only after a successful page that
     * leaves totalCount unreached.
     */
    private var currentPage = 0

    /**
     * Set before launching and cleared in both the success and failure handlers; shared by both
     * list types.
     */
    private var isLoading = false
    /**
     * Each list has its own end flag, set once its accumulated size reaches the server's
     * totalCount.
     */
    private var isReachedEndOfList = false
    private var isReachedEndOfListVenue = false

    private val _searchResultDao = MutableLiveData<List<Services>>()
    val searchResult: MutableLiveData<List<Services>> = _searchResultDao

    private val _searchVenueResultDao = MutableLiveData<List<BeautyAvailableLocations>>()
    val searchByVenue: MutableLiveData<List<BeautyAvailableLocations>> = _searchVenueResultDao

    private val _showEmptyScreen = SingleLiveEvent<Boolean>()
    val showEmptyScreen: LiveData<Boolean> = _showEmptyScreen

    private val _showVenueEmptyScreen = SingleLiveEvent<Boolean>()
    val showVenueEmptyScreen: LiveData<Boolean> = _showVenueEmptyScreen

    var venueIds = availableVenueIdsLiveData

    private val _searchType = MutableLiveData<Long>()
    val searchType: LiveData<Long> = _searchType

    /**
     * Holds the last value passed in by the view; the load methods store it before deciding
     * whether to fetch.
     */
    private var swanExclusiveChecked = true
    init {
        _searchType.value = type
        venueIds = availableVenueIdsLiveData
    }

    /**
     * Channel 4 always searches both genders; otherwise the saved preference is used, falling back
     * to women when none is saved.
     */
    private fun getGender() : String {
        return if (channelId == 4){
            GenderCategoriesEnum.men_women.value
        } else {
            App.prefs.selectedGender ?: GenderCategoriesEnum.women.name
        }
    }

    private val _showLoading = MutableLiveData<Boolean>()
    val showLoading: LiveData<Boolean> = _showLoading

    private val _showVenueLoading = MutableLiveData<Boolean>()
    val showVenueLoading: LiveData<Boolean> = _showVenueLoading

    /**
     * These stay 0.0 until setLocationInfo finds a selected place, and a place missing either
     * value also yields 0.0.
     */
    private var lat = 0.0
    private var lon = 0.0

    private fun setLocationInfo() {
        launch {
            // When no place is flagged as selected, the coordinates keep their previous values.
            App.buyNGoDatabase.placeDao().getSelectedPlace(true)?.also { selectedPlace ->
                lat = selectedPlace.lat ?: 0.0
                lon = selectedPlace.lon ?: 0.0
            }
        }
    }

    fun loadNextPage(swanExclusiveChecked: Boolean) {
        this.swanExclusiveChecked = swanExclusiveChecked
        // Returns without fetching when this list has ended or when any request, service or venue,
        // is in flight.
        if (isReachedEndOfList || isLoading) return
        isLoading = true

        launch {

            //Make sure we show loading only at first page
            withContext(Dispatchers.Main) {
                // Only the first page shows the full loading state, so loading a later page does
                // not cover the list already shown.
                if (currentPage == 0){
                    _showLoading.value = true
                }
            }

            val textLanguage = getTextLanguage(searchQuery)
            var result = BeautyDataProvider.searchService(
                SearchBeautyBody(
                    searchQuery,
                    "service",
                    textLanguage.name,
                    venueIds, swanExclusiveChecked, getGender(), lat, lon
                ),
                currentPage
            )
            result.checkResultSusp({ resultDto ->

                isLoading = false
                _showLoading.value = false
                val moreResult = resultDto.items.map { it.toService() }
                // Page 0 replaces the list; later pages append to the current list, or start it if
                // it is still null.
                val newList =
                    if (currentPage == 0) moreResult else _searchResultDao.value?.plus(moreResult)
                        ?: moreResult
                _searchResultDao.value = newList
                // Reports emptiness for the page just fetched, so a later page with no items also
                // posts true.
                if (moreResult.isEmpty()) _showEmptyScreen.postValue(true) else _showEmptyScreen.postValue(false)

                // For example, with totalCount 25 and pages of 10, sizes 10 and 20 advance
                // currentPage to 1 and 2. At 25 the end flag is set, and further calls return
                // early.
                if (resultDto.totalCount <= _searchResultDao.value!!.size) {
                    isReachedEndOfList = true
                } else {
                    currentPage++
                }
            }, {
                // On failure the handler clears the loading flags and shows the empty state so the
                // spinner does not remain. currentPage is unchanged, so the next call requests the
                // same page.
                isLoading = false
                _showEmptyScreen.postValue(true)
                _showLoading.value = false
                Log.e("VenueSearchResult", "loadNextservice")
                FirebaseCrashlytics.getInstance().recordException(it)
            })
        }
    }

    fun loadNextVenuePage(swanExclusiveChecked: Boolean) {
        this.swanExclusiveChecked = swanExclusiveChecked
        if (isReachedEndOfListVenue || isLoading) return
        isLoading = true

        launch {

            //Make sure we show loading only at first page
            withContext(Dispatchers.Main) {
                if (currentPage == 0) {
                    _showVenueLoading.value = true
                }
            }

            // Reads the saved gender directly, without the channel check done in getGender.
            val selectedGender = App.prefs.selectedGender ?: GenderCategoriesEnum.women.name
            val textLanguage = getTextLanguage(searchQuery)
            var result = BeautyDataProvider.searchVenues(
                SearchBeautyBody(
                    searchQuery,
                    "location",
                    textLanguage.name,
                    venueIds, this@BeautySearchResultsViewModel.swanExclusiveChecked, selectedGender, lat, lon
                ),
                currentPage
            )
            result.checkResultSusp({ resultDto ->
                isLoading = false
                _showVenueLoading.value = false
                val moreResult = resultDto.items.map { it.toBeautyAvailableLocations() }
                val newList =
                    if (currentPage == 0) moreResult else _searchVenueResultDao.value?.plus(
                        moreResult
                    ) ?: moreResult
                _searchVenueResultDao.value = newList
                if (resultDto.items.isEmpty()) _showVenueEmptyScreen.postValue(true) else _showVenueEmptyScreen.postValue(
                    false
                )

                if (resultDto.totalCount <= _searchVenueResultDao.value!!.size) {
                    isReachedEndOfListVenue = true
                } else {
                    currentPage++
                }
            }, {
                isLoading = false
                _showVenueEmptyScreen.postValue(true)
                _showVenueLoading.value = false
                Log.e("VenueSearchResult", "loadVenue")
                FirebaseCrashlytics.getInstance().recordException(it)
            })
        }
    }

    /**
     * Resets paging for both lists so the chosen type starts at page 0. The VENUE group value
     * loads venues, and every other value loads services.
     */
    fun onCategoryUpdate(searchTypeValue: Long, swanExclusiveChecked: Boolean) {
        currentPage = 0
        isReachedEndOfList = false
        isReachedEndOfListVenue = false
        _searchType.value = searchTypeValue
        if (searchTypeValue == AutoCompleteBeautyGroupType.VENUE.groupValue) {
            loadNextVenuePage(swanExclusiveChecked)
        } else {
            loadNextPage(swanExclusiveChecked)
        }
    }

    fun setSwanExclusive(swanExclusiveChecked: Boolean) {
        this.swanExclusiveChecked = swanExclusiveChecked
        currentPage = 0
        isReachedEndOfList = false
        isReachedEndOfListVenue = false
        // A null type, or any value other than SERVICE, loads venues; onCategoryUpdate instead
        // sends every value other than VENUE to services.
        if (searchType.value == null || searchType.value!! != AutoCompleteBeautyGroupType.SERVICE.groupValue) {
            loadNextVenuePage(this.swanExclusiveChecked)
        } else {
            loadNextPage(this.swanExclusiveChecked)
        }
        // The coordinates are refreshed in a separate coroutine, and requests read them whenever
        // they build their search body.
        setLocationInfo()
    }
}
