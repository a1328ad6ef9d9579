/*
 * Holds a paged list of salon services for one category and lets the screen search that list
 * locally. Construction, loadServices and updateCurrentLocationType each fetch the selected place
 * in a coroutine, rebuild the request parameters from place, filters, gender, location type and
 * category, and then restart paging at page zero. loadNextPage appends each fetched page to the
 * services LiveData until the list reaches the reported total count. It needs currentParams, which
 * only loadFromStart sets. setSearchQuery filters the services already loaded and never sends a
 * new request.
 */
package com.cymevo.retail.home.beauty.home.insalon.categories.viewModel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cymevo.retail.App
import com.cymevo.retail.architecture.BaseViewModel2
import com.cymevo.retail.home.beauty.model.CategoriesAndSubCategoriesWithHeader
import com.cymevo.retail.home.beauty.model.GenderCategoriesEnum
import com.cymevo.retail.home.beauty.model.InSalonCategoriesParams
import com.cymevo.retail.home.beauty.model.LocationTypeEnum
import com.cymevo.retail.home.beauty.model.SelectedBeautyFilters
import com.cymevo.retail.home.beauty.model.Services
import com.cymevo.retail.home.beauty.model.toService
import com.cymevo.retail.home.beauty.network.BeautyDataProvider
import com.cymevo.retail.home.beauty.utils.isContainSearchQuery
import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.model.Place
import com.cymevo.retail.model.PreferredLocaleEnum
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.utils.checkResultSusp
import com.cymevo.retail.utils.extractLocalizedSearchQuery
import com.cymevo.retail.utils.arabicRegex
import com.cymevo.retail.utils.getDeviceSelectedLanguage
import com.cymevo.retail.utils.englishRegex
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.replaceCharacters
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CategoriesViewModel(selectedCategory: CategoriesAndSubCategoriesWithHeader, private val availableLocations: IntArray) :
    BaseViewModel2() {
    private var currentPlace: Place? = null

    private var filters: SelectedBeautyFilters? = null

    /**
     * Kept between calls, so a change of location type reloads with the last flag and filters
     * given to loadServices.
     */
    private var swanExclusive: Boolean = true
    /**
     * Next page to request; it moves on only after a page arrives and more items remain.
     */
    internal var currentPage = 0
    private var currentParams: InSalonCategoriesParams? = null
    private var selectedCategory: CategoriesAndSubCategoriesWithHeader? = null
    internal var isReachedEndOfList = false
    /**
     * The page request in flight; it blocks overlapping page loads and is cancelled on restart.
     */
    private var pageJob: Job? = null

    private var selectedGender: String = ""

    internal val _services = MutableLiveData<List<Services>>()
    /**
     * This is the same object as _services, so writes through either one change the list that
     * search filters.
     */
    val services: MutableLiveData<List<Services>> = _services

    private val _currentLocationType = MutableLiveData<String>()
    val currentLocationType: LiveData<String> = _currentLocationType

    init {
        this.selectedCategory = selectedCategory
        // With no saved gender, requests use the women category.
        selectedGender = App.prefs.selectedGender ?: GenderCategoriesEnum.women.name
        _currentLocationType.value = LocationTypeEnum.ALL.locationType
        // Starts the first load with no filters, so both filter maps are sent empty.
        loadServices(swanExclusive, null)
    }

    private fun createCurrentParams(): InSalonCategoriesParams? {
        val place = currentPlace ?: return null

        // Single-select filters map to one value, multi-select filters to all option values
        val selectedFilters =
            filters?.filters?.values?.filterNot { it.multiSelect }?.associate { it.id to it.options.last().value }
        val multiSelectFilters = filters?.filters?.values?.filter { it.multiSelect }?.associate { filter ->
            filter.id to filter.options.map { it.value }
        }

        // The place must carry lat and lon, because the non-null assertions below throw otherwise.
        return InSalonCategoriesParams(
            lat = place.lat!!,
            lon = place.lon!!,
            locationIds = availableLocations,
            page = 0,
            locationType = currentLocationType.value.takeIf {
                // An empty or missing location type is sent as null.
                !it.isNullOrEmpty()
            },
            gender = selectedGender,
            isBundle = selectedCategory?.subCategories?.isBundle,
            filters = selectedFilters ?: emptyMap(),
            multiFilter = multiSelectFilters ?: emptyMap(),
            sortBy = filters?.sortOption?.sortBy,
            sortOrder = filters?.sortOption?.sortOrder,
            swanExclusive = swanExclusive,
            subCategoryId = selectedCategory?.subCategories?._id ?: ""
        )
    }

    private fun filterElements(searchQuery: String): List<Services> {
        // Arabic matches against the localized name; every other language matches against the
        // plain name.
        return if (getDeviceSelectedLanguage() == PreferredLocaleEnum.ar.name) {
            val ar_query = arabicRegex.replaceCharacters(searchQuery).extractLocalizedSearchQuery()
            _services.value?.filter {
                isContainSearchQuery(it.localize("name"), ar_query)
            } ?: listOf()
        } else {
            val en_query = englishRegex.replaceCharacters(searchQuery)
            _services.value?.filter {
                isContainSearchQuery(it.name, en_query)
            } ?: listOf()
        }
    }

    private fun loadFromStart() {
        // Without a selected place nothing is reset: the page counter, end flag and current list
        // stay as they were. A page still in flight is cancelled, so none of it mixes into the
        // new list.
        val params = createCurrentParams() ?: return
        currentPage = 0
        currentParams = params
        isReachedEndOfList = false
        pageJob?.cancel()
        loadNextPage()
    }

    /**
     * Returns the first available location equal to the service's location id, or null if none
     * matches or the service has no location.
     */
    fun getLocationBasedOnService(service: Services): Int? {
        availableLocations.forEach { location ->
            if (service.location?.id == location) return location
        }
        return null
    }

    fun loadNextPage() {
        // Drops the call at the end of the list or while a page is loading, so each page is
        // requested only once.
        if (isReachedEndOfList || pageJob?.isActive == true)
            return

        pageJob = launch {
            checkResultSusp(
                BeautyDataProvider.getServicesBySubCategory(
                    currentParams!!.copy(
                        page = currentPage
                    )
                ), {
                    val items = it.items.map { service -> service.toService() }
                    val currentItems = _services.value
                    // Page 0 replaces the list and later pages append. For example, with
                    // totalCount 45 and 20 items per page, the list holds 20 and then 40, moving
                    // to pages 1 and 2, and then 45, which ends paging.
                    val newItems = if (currentPage == 0 || currentItems == null) items else currentItems + items
                    _services.value = newItems
                    if (newItems.size >= it.totalCount) {
                        isReachedEndOfList = true
                    } else
                        currentPage++
                }, {
                    // Failures are only logged. currentPage does not change, so the next call
                    // retries the same page.
                    Log.e("CategoriesViewModel", it.message.orEmpty())
                })
        }
    }

    fun loadServices(swanExclusive: Boolean = true, filters: SelectedBeautyFilters?) {
        this.swanExclusive = swanExclusive
        this.filters = filters
        // Swan flag and filters are stored at once, but the reload waits for the place lookup in
        // the coroutine.
        launch {
            val selectedPlace = DataProvider.getSelectedPlace()
            currentPlace = selectedPlace
            loadFromStart()
        }
    }

    fun setSearchQuery(query: String): List<Services> {
        val filteredQuery = if (getDeviceSelectedLanguage() == PreferredLocaleEnum.ar.name) {
            val localequery = LocalizedString(query)
            // Arabic queries count only the ar part of the LocalizedString. Two characters or
            // fewer, such as "ab", return the full list, while "abc" is filtered.
            if ((localequery.ar?.length ?: 0) > 2) {
                localequery.toString()
            } else ""
        } else {
            if (query.length > 2) query else ""
        }
        return if (filteredQuery.isNotBlank()) filterElements(filteredQuery) else _services.value ?: listOf()
    }

    fun updateCurrentLocationType(locationType: String) {
        // Setting the same type again does nothing, so no reload starts.
        if (locationType != _currentLocationType.value) {
            _currentLocationType.value = locationType
            loadServices(swanExclusive, filters)
        }
    }
}
