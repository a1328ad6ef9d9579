/*
 * Loads the at-home beauty screen's data for the selected place, in a fixed chain. onReload clears
 * the params, onLoad fetches the place, loadFromStart builds new params, and
 * loadAvailableLocations asks for locations. handleLocationsResponse then starts the category,
 * cart and book-again loads, each keyed to the first location id. Every request notes
 * currentParams before it runs and drops its answer if that reference has changed, so only the
 * latest reload reaches the LiveData. Several LiveData are set and then reset at once, giving
 * one-shot events to active observers; book-again selections change flags in place and repost the
 * same list.
 */
package com.cymevo.retail.home.beauty.home.athome

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cymevo.retail.App
import com.cymevo.retail.analytics.AnalyticsEvent
import com.cymevo.retail.analytics.AnalyticsEventName
import com.cymevo.retail.analytics.AnalyticsProviderType
import com.cymevo.retail.architecture.BaseViewModel2
import com.cymevo.retail.home.beauty.model.BeautyAllCartResponse
import com.cymevo.retail.home.beauty.model.BeautyAtHomeParams
import com.cymevo.retail.home.beauty.model.BeautyAvailableLocations
import com.cymevo.retail.home.beauty.model.BeautyAvailableLocationsNetworkDao
import com.cymevo.retail.home.beauty.model.CategoriesAndSubCategoriesWithHeader
import com.cymevo.retail.home.beauty.model.CategoriesSubCategories
import com.cymevo.retail.home.beauty.model.GenderCategoriesEnum
import com.cymevo.retail.home.beauty.model.Page
import com.cymevo.retail.home.beauty.model.Services
import com.cymevo.retail.home.beauty.model.toBeautyAvailableLocations
import com.cymevo.retail.home.beauty.model.toCategories
import com.cymevo.retail.home.beauty.model.toService
import com.cymevo.retail.home.beauty.network.BeautyDataProvider
import com.cymevo.retail.model.Place
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.utils.checkResultSusp
import com.cymevo.retail.utils.mapAsync
import kotlinx.coroutines.launch

/**
 * Calls setValue inside launch blocks, so those coroutines must resume on the main thread for the
 * LiveData writes to be allowed.
 */
class AtHomeViewModel : BaseViewModel2() {
    /**
     * Compared by reference (!==) in every async load. A load started with params P, which returns
     * after onReload has made P2, sees P !== P2 and discards its answer. It stays null while no
     * place is known.
     */
    private var currentParams: BeautyAtHomeParams? = null
    /**
     * Written only by onLoad; when null, createCurrentParams returns null and loadFromStart stops
     * without making a request.
     */
    private var currentPlace: Place? = null
    /**
     * Set by navigateToSelectedCategory and cleared by clearData; while true, a categories answer
     * does not post its full list to _categories.
     */
    internal var isNavigatedTodetail = false

    private val _menCategories = MutableLiveData<List<CategoriesSubCategories>>()
    val menCategories: LiveData<List<CategoriesSubCategories>> = _menCategories

    private val _categories = MutableLiveData<List<CategoriesSubCategories>>()
    val categories: LiveData<List<CategoriesSubCategories>> = _categories

    private val _womenCategories = MutableLiveData<List<CategoriesSubCategories>>()
    val womenCategories: LiveData<List<CategoriesSubCategories>> = _womenCategories

    private val _subCategoryList = MutableLiveData<List<CategoriesAndSubCategoriesWithHeader>>()
    val subCategoryList: LiveData<List<CategoriesAndSubCategoriesWithHeader>> = _subCategoryList

    private val _allCartList = MutableLiveData<List<BeautyAllCartResponse>>()
    val allCartList: LiveData<List<BeautyAllCartResponse>> = _allCartList

    private val _bookAgainServices = MutableLiveData<List<ServiceToBook>>()
    val bookAgainServices: LiveData<List<ServiceToBook>> = _bookAgainServices
    /**
     * assortmentId and channelId keep -1 until the caller sets them, which must happen before
     * onReload. assortmentId goes into the params and the categories request; channelId goes into
     * the locations request and picks branches below.
     */
    var assortmentId = -1
    var channelId = -1
    /**
     * Latest mapped categories answer, replayed by autoNavigateToSalonDetails; onReload empties
     * it.
     */
    var listOfCategories = listOf<CategoriesSubCategories>()


    /**
     * Wraps an optional id as a one-element list, e.g. 12 gives [12L] and null gives [].
     */
    private fun convertToLong(id: Int?): List<Long> {
        val list = mutableListOf<Long>()
        id?.let {
            list.add(it.toLong())
        }
        return list
    }

    /**
     * params is read before launch, so the staleness check compares against the params in force
     * when the request was made.
     */
    private fun getCartItemsForHome(list: List<Long>) {
        val params = currentParams
        launch {
            val result = BeautyDataProvider.getCartItemForInSalonHome(list)
            // An answer for params renewed since belongs to another vertical.
            if (params !== currentParams) return@launch
            checkResultSusp(result, {
                // Both branches post a list, so an empty answer clears the cart. On failure only
                // the stack trace is printed and the previous cart stays.
                if (it.isNotEmpty()) {
                    _allCartList.value = it
                } else {
                    _allCartList.value = emptyList()
                }
            }, {
                it.printStackTrace()
            })
        }
    }


    /**
     * Gender falls back to the women name when none is given. The !! calls throw if the place has
     * no lat or lon.
     */
    private fun createCurrentParams(selectedGender: String?): BeautyAtHomeParams? {
        return currentPlace?.let {
            val gender = (selectedGender ?: GenderCategoriesEnum.women.name)
            BeautyAtHomeParams(it.lat!!, it.lon!!, assortmentId, gender)
        }
    }


    /**
     * If there is no place, currentParams is left as it was, which after onReload is null, so
     * nothing is loaded.
     */
    private fun loadFromStart(selectedGender: String?, isInitialLoad: Boolean = false) {
        val params = createCurrentParams(selectedGender) ?: return
        currentParams = params
        loadAvailableLocations(isInitialLoad)
    }


    private val _beautyAvailableLocations = MutableLiveData<List<BeautyAvailableLocations>>()
    val beautyAvailableLocations: LiveData<List<BeautyAvailableLocations>> = _beautyAvailableLocations


    private val _gender = MutableLiveData<GenderCategoriesEnum?>()
    val gender: LiveData<GenderCategoriesEnum?> = _gender
    /**
     * Reads currentParams inside the coroutine and returns at once if it is null.
     */
    private fun loadAvailableLocations(isInitialLoad: Boolean = false) {
        launch {
            val params = currentParams ?: return@launch
            val result = BeautyDataProvider.getAtHomeLocations(params, channelId)
            // Asked with params that onReload has renewed since: another (or an earlier) vertical's answer.
            if (params !== currentParams) return@launch
            checkResultSusp(result, {
                // On the first load, a women preference with zero locations posts men and then
                // null, a one-shot switch; on this path no locations, categories or cart are
                // posted.
                if (isInitialLoad) {
                    // No women locations on first load: emit a one-shot switch to men
                    if (App.prefs.selectedGender == GenderCategoriesEnum.women.name && it.items.isEmpty()) {
                        _gender.value = GenderCategoriesEnum.men
                        _gender.value = null
                    } else {
                        handleLocationsResponse(it)
                    }
                } else {
                    handleLocationsResponse(it)
                }
            }, {
                // On failure the locations are emptied, but none of the follow-up loads start, so
                // categories and cart keep their earlier values.
                _beautyAvailableLocations.value = emptyList()
                Log.e("inSalonHomeViewModel", it.message ?: "")
            })
        }
    }

    /**
     * Order matters: the locations are posted first and availableLocationIds is rebuilt next,
     * because loadCategoriesAndSubCategories reads both synchronously to pick its gender branch
     * and location id.
     */
    internal fun handleLocationsResponse(it: Page<BeautyAvailableLocationsNetworkDao>) {
        _beautyAvailableLocations.value = it.items.map {
            it.toBeautyAvailableLocations()
        }
        availableLocationIds = mutableListOf()
        beautyAvailableLocations.value?.forEach {
            availableLocationIds.add(it.id.toInt())
        }
        // Starts even with no locations; it then sends an empty id list.
        loadCategoriesAndSubCategories()


        // Only the first id is used, e.g. locations [7, 9] give [7L] for cart and book-again.
        if (availableLocationIds.size > 0) {
            val locationIdFirst = availableLocationIds.firstOrNull()
            val convertLocationIdToLong = convertToLong(locationIdFirst)

            getCartItemsForHome(convertLocationIdToLong)
            // With channelId 5, book-again is not requested and _bookAgainServices keeps its
            // previous value.
            if (channelId != 5) {
                loadBookAgainServices(convertLocationIdToLong)
            }

        } else {
            // No locations: cart and book-again lists are cleared, while the categories load above
            // still runs.
            _bookAgainServices.value = emptyList()
            _allCartList.value = emptyList()
        }
    }

    private var availableLocationIds = mutableListOf<Int>()


    /**
     * Each service is wrapped unchecked. Unlike the cart, a failure empties the list.
     */
    private fun loadBookAgainServices(list: List<Long>) {
        val params = currentParams
        launch {
            val result = BeautyDataProvider.getBookAgainAtHomeServices(list)
            // An answer for params renewed since belongs to another vertical.
            if (params !== currentParams) return@launch
            checkResultSusp(result, {
                if (it.isNotEmpty()) {
                    _bookAgainServices.value = it.map {
                        ServiceToBook(false, it.toService())
                    }
                } else {
                    _bookAgainServices.value = emptyList()
                }
            }, {
                _bookAgainServices.value = emptyList()
                it.printStackTrace()
            })
        }
    }


    /**
     * The first id and params are read before launch, so both belong to the same
     * handleLocationsResponse call.
     */
    private fun loadCategoriesAndSubCategories() {
        val locationIdFirst = availableLocationIds.firstOrNull()
        val locationIds = convertToLong(locationIdFirst)
        val params = currentParams
        launch {
            val result = BeautyDataProvider.getCategoriesAndSubCategories(
                assortmentId,
                locationIds
            )
            // As with the locations: an answer for params renewed since is not the shown vertical's.
            if (params !== currentParams) return@launch
            checkResultSusp(result, {
                val originalCategories = it.map {
                    it.toCategories()
                }
                val listOfCategoriesWithGender = it.map {
                    it.toCategories()
                }
                // Kept whatever the gender branch below decides, for autoNavigateToSalonDetails to
                // replay.
                listOfCategories = listOfCategoriesWithGender

                if (originalCategories.isNotEmpty()) {
                    // With channelId 4, a first location listing exactly one gender decides it.
                    // For example ["men"] posts the men filter even if the preference is women.
                    // Other sizes, or an unknown single gender, follow App.prefs.selectedGender.
                    // Each answer posts only one of the men or women lists; the other keeps its
                    // last value.
                    if (channelId == 4) {
                        when (beautyAvailableLocations.value?.firstOrNull()?.gender?.size ?: 0) {
                            1 -> {
                                if (beautyAvailableLocations.value?.firstOrNull()?.gender?.contains(
                                        GenderCategoriesEnum.men.name
                                    ) ?: false
                                ) {
                                    val men =
                                        originalCategories.filter { it.genders.contains(GenderCategoriesEnum.men.name) }
                                    _menCategories.value = men
                                } else if (beautyAvailableLocations.value?.firstOrNull()?.gender?.contains(
                                        GenderCategoriesEnum.women.name
                                    ) ?: false
                                ) {
                                    val women =
                                        originalCategories.filter { it.genders.contains(GenderCategoriesEnum.women.name) }
                                    _womenCategories.value = women
                                } else if (App.prefs.selectedGender == GenderCategoriesEnum.men.name) {
                                    val men =
                                        originalCategories.filter { it.genders.contains(GenderCategoriesEnum.men.name) }
                                    _menCategories.value = men
                                } else {
                                    val women =
                                        originalCategories.filter { it.genders.contains(GenderCategoriesEnum.women.name) }
                                    _womenCategories.value = women

                                }
                            }
                            else -> {
                                if (App.prefs.selectedGender == GenderCategoriesEnum.men.name) {
                                    val men =
                                        originalCategories.filter { it.genders.contains(GenderCategoriesEnum.men.name) }
                                    _menCategories.value = men
                                } else {
                                    val women =
                                        originalCategories.filter { it.genders.contains(GenderCategoriesEnum.women.name) }
                                    _womenCategories.value = women

                                }
                            }
                        }
                    } else {
                        // Outside channel 4, only a men preference picks men; any other value,
                        // null included, gives women.
                        if (App.prefs.selectedGender == GenderCategoriesEnum.men.name) {
                            val men = originalCategories.filter {
                                it.genders.contains(
                                    GenderCategoriesEnum.men.name
                                )
                            }
                            _menCategories.value = men
                        } else{
                            val women = originalCategories.filter {
                                it.genders.contains(
                                    GenderCategoriesEnum.women.name
                                )
                            }
                            _womenCategories.value = women
                        }
                    }
                    // Posted here and emptied again at the end, a one-shot emission that observers
                    // only see while active.
                    if (!isNavigatedTodetail) {
                        _categories.value = originalCategories
                    }
                    // Flatten into header rows followed by their sub-category rows
                    val finalList = mutableListOf<CategoriesAndSubCategoriesWithHeader>()
                    originalCategories.forEach {
                        var isFirst = true
                        val header = CategoriesAndSubCategoriesWithHeader(
                            null,
                            it._id,
                            it.name,
                            it.nameLocalized,
                            it.genders,
                            it.imageUrls,
                            isFirst,
                            it.hasParentCategory,
                        )
                        finalList.add(header)
                        it.subCategories?.forEach { data ->
                            finalList.add(
                                CategoriesAndSubCategoriesWithHeader(
                                    data,
                                    it._id,
                                    it.name,
                                    it.nameLocalized,
                                    it.genders,
                                    it.imageUrls,
                                    isFirst,
                                    it.hasParentCategory
                                )
                            )
                            isFirst = false
                        }
                    }
                    _subCategoryList.value = finalList.toList()
                    // Resets the one-shot categories event posted above.
                    _categories.value = emptyList()
                } else {
                    // An empty answer clears the gender lists and categories but leaves
                    // subCategoryList unchanged.
                    _menCategories.value = emptyList()
                    _womenCategories.value = emptyList()
                    _categories.value = emptyList()
                }
            }, {
                // A failure clears the same three lists as an empty answer; subCategoryList also
                // stays.
                it.printStackTrace()
                _menCategories.value = emptyList()
                _womenCategories.value = emptyList()
                _categories.value = emptyList()
            })
        }
    }
    /**
     * Replays the stored categories as a one-shot event; right after onReload both emissions are
     * empty lists.
     */
    fun autoNavigateToSalonDetails(){
        _categories.value = listOfCategories
        _categories.value = emptyList()
    }

    /**
     * Does not touch locations, cart or subCategoryList.
     */
    fun clearData() {
        _bookAgainServices.value = emptyList()
        _menCategories.value = emptyList()
        _womenCategories.value = emptyList()
        isNavigatedTodetail = false
    }

    val currentVenue get(): BeautyAvailableLocations? = beautyAvailableLocations.value?.firstOrNull()
    /**
     * Recomputed on each emission of bookAgainServices. The select methods repost the list, so
     * each toggle recounts, e.g. three services with two checked gives 2.
     */
    val servicesCheckedCount: LiveData<Int> =
        mapAsync(bookAgainServices) { services ->
            var count = 0
            for (service in services) {
                if (service.isChecked) {
                    count++
                }
            }
            count
        }
    /**
     * When the count is still null or non-zero, the checked services are filtered; a count of 0
     * returns an empty array without filtering.
     */
    val selectedServices: Array<Services>
        get() = if (servicesCheckedCount.value.let { it == null || it != 0 }) {
            bookAgainServices.value?.filter { it.isChecked }?.map { it.service }?.toTypedArray()
                ?: arrayOf()
        } else {
            arrayOf()
        }

    /**
     * Mutates the items in place and reposts the same list so observers and servicesCheckedCount
     * update.
     */
    fun unselectAllService() {
        bookAgainServices.value?.let { bookAgainList ->
            bookAgainList.forEach {
                it.isChecked = false
            }
            _bookAgainServices.value = bookAgainList
        }
    }

    /**
     * A service matches only on both id and customPricingId, so one id with two pricings gives two
     * separate entries. Only the first match is toggled, and with no match the list is reposted
     * unchanged.
     */
    fun selectService(selectedService: Services) {
        bookAgainServices.value?.let { bookAgainList ->
            val list = bookAgainServices.value
            list?.firstOrNull { it.service.id == selectedService.id && it.service.customPricingId == selectedService.customPricingId }
                ?.let { item ->
                    list.firstOrNull { it.service.id == selectedService.id && it.service.customPricingId == selectedService.customPricingId }
                        ?.let { item ->
                            item.isChecked = !item.isChecked
                        }
                }
            _bookAgainServices.value = bookAgainList
        }
    }

    /**
     * Pairs the first location with a category id; set and then reset to null as a one-shot
     * navigation event.
     */
    private val _selectedAvailableLocation = MutableLiveData<Pair<BeautyAvailableLocations, String>?>()
    val selectedAvailableLocation: LiveData<Pair<BeautyAvailableLocations, String>?>
        get() = _selectedAvailableLocation

    /**
     * With no locations, nothing is emitted and isNavigatedTodetail stays unchanged.
     */
    fun navigateToSelectedCategory(categoryId: String) {
        _beautyAvailableLocations.value?.firstOrNull()?.let {
            _selectedAvailableLocation.value = Pair(it, categoryId)
            _selectedAvailableLocation.value = null
            isNavigatedTodetail = true
        }
    }

    /**
     * Sends one event to both Segment and CleverTap with the vertical id, vertical name and
     * category name.
     */
    fun sendAnalytics(category: String, verticalId: Int, verticalName: String) {
        App.analyticsManager.sendEvent(
            AnalyticsEventName.Event.SEGMENT_EVENT_BEAUTY_SERVICE_CATEGORY_VIEWED,
            AnalyticsEvent(
                AnalyticsEventName.Event.SEGMENT_EVENT_BEAUTY_SERVICE_CATEGORY_VIEWED.eventName,
                AnalyticsProviderType.SEGMENT, AnalyticsProviderType.CLEVERTAP
            ).with(
                "vertical_id", verticalId
            ).with(
                "vertical_name", verticalName
            ).with(
                "service_category_name", category
            )
        )
    }

    /**
     * Queries of up to two characters return the input as is. Longer ones keep only rows whose
     * sub-category name contains the query, ignoring case, so header rows (null subCategories)
     * drop out. For example, "hai" keeps a "Hair Cut" row, while "ha" returns everything.
     */
    fun setSearchQuery(query: String, categoriesList: List<CategoriesAndSubCategoriesWithHeader>): List<CategoriesAndSubCategoriesWithHeader> {
        return if (query.length > 2){
            val filteredList = mutableListOf<CategoriesAndSubCategoriesWithHeader>()
            for (category in categoriesList) {
                if (category.subCategories?.name?.contains(query, ignoreCase = true) == true) {
                    filteredList.add(category)
                }
            }
            filteredList
        } else {
            categoriesList
        }
    }

    /**
     * The place is fetched in the coroutine, so loadFromStart always sees the fresh place.
     */
    private fun onLoad(selectedGender: String?, isInitialLoad: Boolean = false) {
        launch {
            currentPlace = DataProvider.getSelectedPlace()
            loadFromStart(selectedGender, isInitialLoad)
        }
    }

    /**
     * Clearing currentParams synchronously makes every in-flight answer stale at once, before the
     * new params exist.
     */
    fun onReload(selectedGender: String?,  isInitialLoad: Boolean = false) {
        currentParams = null
        // The categories kept from the last answer (another vertical's, maybe) are dropped too, so
        // that autoNavigateToSalonDetails opens nothing before the new answer.
        listOfCategories = listOf()
        onLoad(selectedGender, isInitialLoad)
    }
}
