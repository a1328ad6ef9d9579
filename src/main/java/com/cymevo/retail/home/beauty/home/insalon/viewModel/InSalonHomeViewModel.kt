/*
 * Drives the in-salon beauty home screen, turning beauty data-provider calls into LiveData for
 * filters, gender-specific category lists, a flattened category/sub-category list, cart items and
 * a paged list of nearby salon locations. loadFilterAndVisitAgain is the entry chain: it stores
 * the available location ids, then triggers the cart and category loads, which both send those
 * ids. Salon paging goes onLoad → loadFromStart → loadNextPage → handleLocationsResponse and
 * shares currentPage, isBlocked, isReachedEndOfList and loadGeneration. Filters exist twice: a
 * temporary selection edited by the filter UI and an applied selection (currentFilters plus the
 * selectedFilters LiveData), and only currentFilters feeds the request parameters.
 */
package com.cymevo.retail.home.beauty.home.insalon.viewModel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.cymevo.retail.App
import com.cymevo.retail.analytics.AnalyticsEvent
import com.cymevo.retail.analytics.AnalyticsEventName
import com.cymevo.retail.analytics.AnalyticsProviderType
import com.cymevo.retail.architecture.BaseViewModel2
import com.cymevo.retail.home.beauty.model.BeautyAllCartResponse
import com.cymevo.retail.home.beauty.model.BeautyAvailableLocations
import com.cymevo.retail.home.beauty.model.BeautyAvailableLocationsNetworkDao
import com.cymevo.retail.home.beauty.model.BeautyFilter
import com.cymevo.retail.home.beauty.model.BeautyFilterAndVisitAgain
import com.cymevo.retail.home.beauty.model.BeautyFilterOptions
import com.cymevo.retail.home.beauty.model.BeautyParams
import com.cymevo.retail.home.beauty.model.BeautySortOption
import com.cymevo.retail.home.beauty.model.CategoriesAndSubCategoriesWithHeader
import com.cymevo.retail.home.beauty.model.CategoriesSubCategories
import com.cymevo.retail.home.beauty.model.GenderCategoriesEnum
import com.cymevo.retail.home.beauty.model.ImageUrls
import com.cymevo.retail.home.beauty.model.Page
import com.cymevo.retail.home.beauty.model.SelectedBeautyFilters
import com.cymevo.retail.home.beauty.model.ServiceCategories
import com.cymevo.retail.home.beauty.model.toBeautyAvailableLocations
import com.cymevo.retail.home.beauty.model.toBeautyFilterAndVisitAgain
import com.cymevo.retail.home.beauty.model.toCategories
import com.cymevo.retail.home.beauty.network.BeautyDataProvider
import com.cymevo.retail.home.beauty.utils.isContainSearchQuery
import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.model.Place
import com.cymevo.retail.model.PreferredLocaleEnum
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.utils.arabicRegex
import com.cymevo.retail.utils.checkResultSusp
import com.cymevo.retail.utils.deviceSelectedLanguage
import com.cymevo.retail.utils.englishRegex
import com.cymevo.retail.utils.extractLocalizedSearchQuery
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.replaceCharacters
import com.cymevo.retail.utils.zipLiveData
import com.cymevo.retail.views.FilterView
import kotlinx.coroutines.launch

class InSalonHomeViewModel : BaseViewModel2() {

    /**
     * Filter definitions, sort options and available location ids for the selected place; sort
     * options are mapped from it, and setTemporaryFilter looks filter keys up in it.
     */
    private val _visitAgainAndFilter = MutableLiveData<BeautyFilterAndVisitAgain>()
    val visitAgainAndFilter: LiveData<BeautyFilterAndVisitAgain> = _visitAgainAndFilter

    /**
     * Full category lists per gender; a single load updates only the pair matching the stored
     * gender preference.
     */
    private val _menCategories = MutableLiveData<List<CategoriesSubCategories>>()
    val menCategories: LiveData<List<CategoriesSubCategories>> = _menCategories

    private val _womenCategories = MutableLiveData<List<CategoriesSubCategories>>()
    val womenCategories: LiveData<List<CategoriesSubCategories>> = _womenCategories


    /**
     * Short lists for the home grid: at most seven categories, plus a "More" placeholder when
     * there are more than seven.
     */
    private val _womenCategoriesSublist = MutableLiveData<List<CategoriesSubCategories>>()
    val womenCategoriesSublist: LiveData<List<CategoriesSubCategories>> = _womenCategoriesSublist

    private val _menCategoriesSublist = MutableLiveData<List<CategoriesSubCategories>>()
    val menCategoriesSublist: LiveData<List<CategoriesSubCategories>> = _menCategoriesSublist


    /**
     * Flattened rows covering every category regardless of gender: a header row (null
     * sub-category) followed by that category's sub-category rows.
     */
    private val _subCategoryList = MutableLiveData<List<CategoriesAndSubCategoriesWithHeader>>()
    val subCategoryList: LiveData<List<CategoriesAndSubCategoriesWithHeader>> = _subCategoryList



    private val _allCartList = MutableLiveData<List<BeautyAllCartResponse>>()
    val allCartList: LiveData<List<BeautyAllCartResponse>> = _allCartList

    /**
     * Stays -1 until a caller sets it; it is passed into every BeautyParams built here.
     */
    var assortmentId: Int = -1
    /**
     * Sent as the last BeautyParams argument; onLoad overwrites it on each load.
     */
    private var selectedCategory: String = GenderCategoriesEnum.women.name

    private val _beautyAvailableLocations = MutableLiveData<List<BeautyAvailableLocations>?>()
    val beautyAvailableLocations: LiveData<List<BeautyAvailableLocations>?> = _beautyAvailableLocations

    private val _gender = MutableLiveData<GenderCategoriesEnum?>()
    val gender: LiveData<GenderCategoriesEnum?> = _gender

    private val _selectedFilters = MutableLiveData<SelectedBeautyFilters>()
    val selectedFilters: LiveData<SelectedBeautyFilters> = _selectedFilters


    /**
     * The options for the tapped filter label, followed by that filter's multiSelect flag twice.
     */
    private val _currentFilterOptions = MutableLiveData<Triple<List<FilterView.FilterOption>, Boolean, Boolean>>()
    val currentFilterOptions: LiveData<Triple<List<FilterView.FilterOption>, Boolean, Boolean>> = _currentFilterOptions

    private val _sortOptions: LiveData<List<BeautySortOption>> =
        Transformations.map(visitAgainAndFilter) { it.sortOptions }
    /**
     * Each sort option is marked selected when its name equals the applied sort option's name, so
     * the UI reflects applied rather than temporary choices.
     */
    val sortOption: LiveData<List<FilterView.FilterOption>> = zipLiveData(_sortOptions,
        selectedFilters
    ) { sortOptionList, selectedFilters ->
        sortOptionList.map {
            FilterView.FilterOption(
                it.name,
                it.nameLocalized,
                it,
                selectedFilters.sortOption?.name == it.name
            )
        }
    }

    private val _totalCount = MutableLiveData<Int>()
    val totalCount: LiveData<Int> = _totalCount

    /**
     * Applied filters used to build request parameters; only updateFilters assigns it.
     */
    var currentFilters: SelectedBeautyFilters? = null
        private set
    private var currentParams: BeautyParams? = null
    private var currentPlace: Place? = null
    /**
     * Index of the next page to request; reset to 0 on every restart.
     */
    private var currentPage = 0
    private var temporarySelectedFilters = SelectedBeautyFilters(null, emptyMap())
    private var isReachedEndOfList = false
    /**
     * Set while a page request is in flight so loadNextPage cannot start a second concurrent
     * request.
     */
    private var isBlocked = false
    /**
     * Incremented on every restart; responses captured under an older value are ignored, so a late
     * page from a previous query cannot mix into the new list.
     */
    private var loadGeneration = 0

    /**
     * Empty until loadFilterAndVisitAgain succeeds, so cart or category calls made earlier send an
     * empty id list.
     */
    private var availableLocationIds = listOf<Int>()

    /**
     * Widens each id to Long for the data-provider calls, keeping the order.
     */
    private fun convertToLong(ids:IntArray): List<Long>{
        val longIds = mutableListOf<Long>()

        for (id in ids) {
            longIds.add(id.toLong())
        }
        return longIds
    }

    /**
     * Returns null when no place is held, which makes loadFromStart do nothing. Single-select
     * filters become id → value of their first option, multi-select filters become id → all option
     * values, and page is always 0 because loadNextPage sets the real page via copy. The !! calls
     * throw if the place lacks coordinates.
     */
    private fun createCurrentParams(): BeautyParams? {
        val place =
            currentPlace ?: return null

        val filters = currentFilters

        // first() throws on a single-select filter with no options; setTemporaryFilter removes a
        // key instead of storing an empty option list.
        val singleSelectedValueFilters = filters?.filters?.values?.filter { !it.multiSelect }
            ?.map { it.id to it.options.first().value }?.toMap()

        val multiSelectedValuesFilters = filters?.filters?.values?.filter { it.multiSelect }
            ?.map { filter ->
                filter.id to filter.options.map { it.value }
            }?.toMap()

        return BeautyParams(
            place.lat!!,
            place.lon!!,
            singleSelectedValueFilters ?: emptyMap(),
            multiSelectedValuesFilters ?: emptyMap(),
            filters?.sortOption?.sortBy,
            filters?.sortOption?.sortOrder,
            assortmentId,
            0,
            selectedCategory
        )
    }

    /**
     * Keeps rows whose sub-category name contains the cleaned query (the localized name when the
     * device language is Arabic), then re-inserts each matched category's header row. Example:
     * matches [A1, A2, B1] become [HA, A1, A2, HB, B1].
     */
    private fun filterElements(
        categoryAndSubCategoriesList: List<CategoriesAndSubCategoriesWithHeader>,
        searchQuery: String
    ): MutableList<CategoriesAndSubCategoriesWithHeader> {
        val filteredList = if (deviceSelectedLanguage == PreferredLocaleEnum.ar.name) {
            val cleanedQuery =
                arabicRegex.replaceCharacters(searchQuery).extractLocalizedSearchQuery()
            categoryAndSubCategoriesList.filter {
                isContainSearchQuery(
                    it.subCategories?.let {
                        it.localize(
                            "name"
                        )
                    }, cleanedQuery
                )
            } as MutableList<CategoriesAndSubCategoriesWithHeader>
        } else {
            val cleanedQuery =
                englishRegex.replaceCharacters(searchQuery)
            categoryAndSubCategoriesList.filter {
                isContainSearchQuery(  it.subCategories?.name
                    , cleanedQuery
                )
            } as MutableList<CategoriesAndSubCategoriesWithHeader>
        }

        // Headers are the rows with the same categoryId and a null sub-category, as built in
        // loadCategoriesAndSubCategories.
        if (filteredList.isNotEmpty()) {
            // Find the matching category
            val matchingCategory = categoryAndSubCategoriesList.find {
                it.categoryId == filteredList[0].categoryId&& it.subCategories == null
            }

            // Add the matching category at the beginning of filteredList
            matchingCategory?.let {
                filteredList.add(0, it)
            }
        }

        // Index 0 already holds the first header; at each boundary where categoryId changes, the
        // next category's header is inserted and i steps past it. In the example, i=2 sees A2/B1
        // differ, inserts HB at 3 and ends at 4, where 4 < 4 - 1 fails.
        var i = 1 // Start from the second element
        while (i < filteredList.size-1) {
            if (filteredList[i].categoryId != filteredList[i + 1].categoryId) {
                val matchingCategory = categoryAndSubCategoriesList.find {
                    it.categoryId == filteredList[i + 1].categoryId && it.subCategories == null
                }

                matchingCategory?.let {
                    filteredList.add(i + 1, it)
                    i++
                }
            }
            i++
        }
        // Posted so mapToServiceCategories counts the filtered rows rather than the full list.
        _serviceCategoriesFiltered.postValue(filteredList)
        return filteredList
    }

    /**
     * Loads cart entries for the stored location ids; any successful result, empty or not,
     * replaces allCartList, while errors are only printed.
     */
    internal fun getCartItemsForHome(){
        val locationIds = convertToLong(availableLocationIds.toIntArray())
        launch {
            BeautyDataProvider.getCartItemForInSalonHome(locationIds).checkResultSusp(
                onSuccess = { it ->
                    if(it.isNotEmpty()){
                        _allCartList.value= it
                    }else{
                        _allCartList.value= emptyList()
                    }
                },
                onError = {
                    it.printStackTrace()
                })
        }
    }

    /**
     * Page 0 replaces the location list and later pages append to it. Example: totalCount 25 and a
     * first page of 10 leaves size 10 < 25, so currentPage becomes 1; once 25 or more are held,
     * paging stops and currentPage is not advanced.
     */
    internal fun handleLocationsResponse(result: Page<BeautyAvailableLocationsNetworkDao>) {
        val newList = result.items.map { it.toBeautyAvailableLocations() }
        val currentList =
            if (currentPage == 0) newList else this._beautyAvailableLocations.value?.plus(newList)
                ?: newList

        this._beautyAvailableLocations.value = currentList
        this._totalCount.value = result.totalCount

        if (currentList.size >= result.totalCount) {
            isReachedEndOfList = true
        } else {
            currentPage++
        }

        // Released here so the next scroll can request the following page.
        isBlocked = false
    }

    /**
     * Bumps the generation before resetting paging so any in-flight response from the old query is
     * dropped. Does nothing when createCurrentParams returns null.
     */
    private fun loadFromStart(isInitialLoad: Boolean = false) {
        createCurrentParams()?.let { params ->
            loadGeneration++
            isBlocked = false
            currentPage = 0
            currentParams = params
            isReachedEndOfList = false
            loadNextPage(isInitialLoad)
        }
    }

    private fun resetSelectedFilters() {
        this._selectedFilters.value = SelectedBeautyFilters(null, emptyMap())
    }

    /**
     * Every temporary-filter edit reads the current value through here and stores a modified copy.
     */
    private fun temporaryFilters() = temporarySelectedFilters

    /**
     * Only publishes the temporary selection; currentFilters is unchanged, so results reload only
     * through setSelectedFilters or updateFilters followed by a load.
     */
    fun applyTemporaryFilters() {
        this._selectedFilters.value = temporaryFilters()
    }

    /**
     * Resets the paging flags, applied filters and location list, but leaves currentPage,
     * currentParams and loadGeneration as they are.
     */
    fun clearDependencies() {
        isBlocked = false
        isReachedEndOfList = false
        resetSelectedFilters()
        _beautyAvailableLocations.value = null
    }

    /**
     * Removes the given keys from the applied filter map and keeps the sort option; it neither
     * reloads results nor touches the temporary selection.
     */
    fun clearFilter(keys: List<BeautyFilterOptions>) {
        val selectedFilters = _selectedFilters.value ?: SelectedBeautyFilters(null, emptyMap())
        val selectedFiltersMutableMap = selectedFilters.filters.toMutableMap()
        val sortOption = selectedFilters.sortOption
        keys.map { it.key }.forEach {
            selectedFiltersMutableMap.remove(it)
        }
        _selectedFilters.value = SelectedBeautyFilters(sortOption, selectedFiltersMutableMap)

    }

    fun discardTemporaryFilters() {
        resetTemporaryFilters()
    }

    /**
     * Matches on the string form of each location id.
     */
    fun getVenueByLocationId(locationId: String): BeautyAvailableLocations? {
        return beautyAvailableLocations.value?.firstOrNull {
            it.id.toString() == locationId
        }
    }

    /**
     * Compares against the first loaded location only; an empty or null list gives false.
     */
    fun isLocationIdExist(locationId: Int): Boolean {
        return  _beautyAvailableLocations.value?.firstOrNull()?.id?.toInt() == locationId
    }

    /**
     * Builds both the gender grid lists and the flattened list from one response. A gender
     * preference of men updates the men lists, and any other value updates the women lists.
     * Example: 10 matching categories give 7 plus "More", so 8 entries. An empty response leaves
     * every list unchanged, and errors are only printed.
     */
    fun loadCategoriesAndSubCategories(assortmentId: Int){
        val locationIds = convertToLong(availableLocationIds.toIntArray())
        launch {

            BeautyDataProvider.getCategoriesAndSubCategories(assortmentId, locationIds).checkResultSusp(
                onSuccess = { categoriesSubCategoriesNetworkDao ->
                    val list = categoriesSubCategoriesNetworkDao.map {  it.toCategories() }
                    if(list.isNotEmpty()){
                        if(App.prefs.selectedGender == GenderCategoriesEnum.men.name){
                            _menCategories.value = list.filter { item->
                                item.genders.contains(GenderCategoriesEnum.men.name)
                            }

                            _menCategoriesSublist.value =
                                if(list.filter { item->
                                    item.genders.contains(GenderCategoriesEnum.men.name)
                                }.count() > 7)
                                {
                                    val sublist = list.filter { item->
                                        item.genders.contains(GenderCategoriesEnum.men.name)
                                    }.subList(0,7)
                                    // The placeholder has an empty id and the name "More", and it
                                    // exists only in the short list, never in the full one.
                                    sublist + CategoriesSubCategories("", emptyList(), "More", null, null, null, ImageUrls(null,null,null), false, false, null)
                                } else{
                                    list.filter { item->
                                        item.genders.contains(GenderCategoriesEnum.men.name)
                                    }
                                }

                        }else{
                            _womenCategoriesSublist.value =
                                if(list.filter { item->
                                        item.genders.contains(GenderCategoriesEnum.women.name)
                                    }.count() > 7)
                                {
                                    val sublist =     list.filter { item->
                                        item.genders.contains(GenderCategoriesEnum.women.name)
                                    }.subList(0,7)
                                    sublist + CategoriesSubCategories("", emptyList(), "More", null, null, null, ImageUrls(null,null,null), false, false, null)
                                }
                                else{
                                    list.filter {  item->
                                        item.genders.contains(GenderCategoriesEnum.women.name)
                                    }
                                }

                            _womenCategories.value = list.filter { item->
                                item.genders.contains(GenderCategoriesEnum.women.name)
                            }
                            }


                        // Each category adds a header row with a null sub-category and isFirst
                        // true, then its sub-categories, of which only the first keeps isFirst
                        // true.
                        val subCategoryList = mutableListOf<CategoriesAndSubCategoriesWithHeader>()
                        list.forEach { categories ->
                            var isFirst = true

                            subCategoryList.add(
                                CategoriesAndSubCategoriesWithHeader(
                                    null,
                                    categories._id,
                                    categories.name,
                                    categories.nameLocalized,
                                    categories.genders,
                                    categories.imageUrls,
                                    isFirst,
                                    categories.hasParentCategory
                                )
                            )

                            categories.subCategories.orEmpty().forEach { item ->
                                val entry = CategoriesAndSubCategoriesWithHeader(
                                    item,
                                    categories._id,
                                    categories.name,
                                    categories.nameLocalized,
                                    categories.genders,
                                    categories.imageUrls,
                                    isFirst,
                                    categories.hasParentCategory
                                )
                                subCategoryList.add(entry)
                                isFirst = false
                            }
                        }
                        _subCategoryList.value = subCategoryList.toList()
                    }

                },
                onError = {
                    it.printStackTrace()
                })
        }
    }


    /**
     * Silently does nothing without a selected place. On success it stores the location ids before
     * calling the cart and category loads, because both read availableLocationIds. With no ids it
     * clears the cart list instead of requesting it.
     */
    fun loadFilterAndVisitAgain(assortmentId: Int) {
        launch {
            val place = DataProvider.getSelectedPlace() ?: return@launch

            BeautyDataProvider.getBeautyVisitAgainAndFilter(
                place.lat!!,
                place.lon!!,
                assortmentId
            ).checkResultSusp(
                onSuccess = { it ->
                    _visitAgainAndFilter.postValue(it.toBeautyFilterAndVisitAgain())
                    availableLocationIds = it.availableLocationIds
                    if(availableLocationIds.size > 0){
                        getCartItemsForHome()
                    }else {
                        _allCartList.value = emptyList()
                    }

                    loadCategoriesAndSubCategories(assortmentId)

                },
                onError = {
                    it.printStackTrace()
                    Log.d("genderError", it.errorResponse.message ?: "")

                })

        }
    }

     /**
      * The end-of-list check runs immediately, the block check runs inside the coroutine, and the
      * generation is captured before the request so the response can be matched to the query that
      * issued it.
      */
     fun loadNextPage(isInitialLoad: Boolean = false) {
        if (isReachedEndOfList) return
        launch {

            if (isBlocked) return@launch
            val params = currentParams ?: return@launch
            isBlocked = true
            val generation = loadGeneration

            val newParams = params.copy(page = currentPage)

            BeautyDataProvider.getNearbySaloons(newParams).checkResultSusp(
                onSuccess = success@{
                    // Ignores a response from an earlier query; isBlocked was already reset by
                    // loadFromStart for the new one.
                    if (generation != loadGeneration) return@success
                    if(isInitialLoad){

                        // When the first page for a women preference is empty, the list is cleared
                        // and handling is skipped, so currentPage stays 0.
                        if(App.prefs.selectedGender == GenderCategoriesEnum.women.name && it.items.isEmpty()){
                            _beautyAvailableLocations.value = null
                            // Setting men and then null gives active observers a single men
                            // signal, while an observer that subscribes later sees null rather
                            // than a replayed switch.
                            _gender.value = GenderCategoriesEnum.men
                            _gender.value = null
                            isBlocked = false
                        }else {
                            handleLocationsResponse(it)
                        }
                    }else {
                        handleLocationsResponse(it)
                    }
                                   },
                onError = { if (generation == loadGeneration) isBlocked = false }
            )
        }
    }

    /**
     * Rows currently shown in the category screen, set by setCategoriesList or by a search through
     * filterElements.
     */
    private val _serviceCategoriesFiltered = MutableLiveData<List<CategoriesAndSubCategoriesWithHeader>>()

    /**
     * Gives the applied filters an empty starting value, so the sort-option mapping and onPageLoad
     * have a selection to read from the start.
     */
    init {
        resetSelectedFilters()
    }

    /**
     * Groups the shown rows by categoryId and uses group size minus one as the sub-category count,
     * since each group is expected to contain one header. Example: [HA, A1, A2] yields a count of
     * 2. With no rows set it returns an empty array.
     */
    fun mapToServiceCategories(): Array<ServiceCategories> {
        val serviceCategoriesList = mutableListOf<ServiceCategories>()

        // Access LiveData value and perform mapping
        _serviceCategoriesFiltered.value?.let { categoriesList ->
            // Group the data by categoryId and calculate size
            val groupedData = categoriesList.groupBy { it.categoryId }

            for ((categoryId, items) in groupedData) {
                val first = items.firstOrNull ()// Get the first item for header information
                val size = items.size - 1

                // Create ServiceCategories object with required information
                val serviceCategories =
                    ServiceCategories(categoryId, first?.categoryName, first?.categoryNameLocalized , size)
                serviceCategoriesList.add(serviceCategories)
            }
        }

        return serviceCategoriesList.toTypedArray()
    }

    /**
     * Builds option rows for one filter, marking as checked those in the temporary selection
     * rather than the applied one.
     */
    fun onFilterLabelSelected(filter: BeautyFilter) {
        _currentFilterOptions.value = Triple(
            filter.options.map {
                FilterView.FilterOption(
                    it.name,
                    it.nameLocalized,
                    it,
                    temporarySelectedFilters.filters[filter.id]?.options?.contains(it) ?: false
                )
            },
            filter.multiSelect,
            filter.multiSelect
        )
    }

    /**
     * The place is fetched inside the coroutine before loadFromStart runs, so the new parameters
     * use the freshly selected place.
     */
    fun onLoad(selectedCategory: String, isInitialLoad: Boolean = false) {
        this.selectedCategory = selectedCategory
        launch {
            currentPlace = DataProvider.getSelectedPlace()
            loadFromStart(isInitialLoad)
        }
    }

    /**
     * Copies the applied selection into the temporary one so the filter screen opens with the
     * current choices.
     */
    fun onPageLoad() {
        this._selectedFilters.value?.let { temporarySelectedFilters = it }
    }

    /**
     * Clears the saved parameters and restarts the load with the same category; the initial-load
     * gender fallback is not applied.
     */
    fun onReload() {
        currentParams = null
        onLoad(selectedCategory)
    }

    fun resetAllFilters() {
        resetTemporaryFilters()
        resetSelectedFilters()
    }

    fun resetTemporaryFilters() {
        temporarySelectedFilters = SelectedBeautyFilters(null, emptyMap())
    }

    /**
     * Sends a service-category-viewed event to the Segment and CleverTap providers carrying the
     * vertical id, vertical name and category name.
     */
    fun sendAnalytics(category: String,verticalId: Int,verticalName:String) {

        val eventName = AnalyticsEventName.Event.SEGMENT_EVENT_BEAUTY_SERVICE_CATEGORY_VIEWED
        val result = AnalyticsEvent(
            eventName.eventName,
            arrayOf(AnalyticsProviderType.SEGMENT,AnalyticsProviderType.CLEVERTAP)
        )
            .with("vertical_id", verticalId)
            .with("vertical_name", verticalName)
            .with("service_category_name", category)
        App.analyticsManager.sendEvent(eventName,result)
    }

    fun setCategoriesList(categoriesAndSubCategoriesWithHeader: List<CategoriesAndSubCategoriesWithHeader>?) {
        // Null becomes an empty list, so mapToServiceCategories then returns an empty array.
        _serviceCategoriesFiltered.value = categoriesAndSubCategoriesWithHeader ?: emptyList()
    }

    /**
     * Queries of two characters or fewer return the given list unchanged and do not update the
     * shown rows. In Arabic the length of the Arabic part is checked. Example: "ab" returns the
     * input list, while "abc" goes through filterElements.
     */
    fun setSearchQuery(query: String, categoriesList: List<CategoriesAndSubCategoriesWithHeader>): List<CategoriesAndSubCategoriesWithHeader>{
        val effectiveQuery = if (deviceSelectedLanguage == PreferredLocaleEnum.ar.name) {
            val localizedQuery = LocalizedString(query)
            val isLongEnough= (localizedQuery.ar?.length ?: 0) > 2
            if (isLongEnough) {
                localizedQuery.toString()
            } else {
                ""
            }
        } else {
            if (query.toString().length > 2) {
                query.toString()
            } else {
                ""
            }
        }
        return if (effectiveQuery.isNotBlank()) {
            filterElements(categoriesList, effectiveQuery)
        } else {
            categoriesList
        }
    }


    /**
     * Stores the filters as both applied and temporary, then restarts paging from page 0. The
     * place lookup is launched only when no place is held yet.
     */
    fun setSelectedFilters(filters: SelectedBeautyFilters) {
         launch {
             if(currentPlace == null)
                currentPlace = DataProvider.getSelectedPlace()
        }
        updateFilters(filters)
        loadFromStart()
    }

    /**
     * Returns without change until filter data is loaded or when the key matches no known filter.
     * An empty option list removes the key, and otherwise the filter is stored with only the
     * chosen options.
     */
    fun setTemporaryFilter(filterOptions: List<BeautyFilterOptions>, key: String) {
        visitAgainAndFilter.value ?: return
        val beautyFilter = visitAgainAndFilter.value?.filters?.firstOrNull { it.id == key } ?: return
        val filters = if (filterOptions.isEmpty()) {
            temporaryFilters().filters.minus(key)
        } else {
            temporaryFilters().filters.plus(key to beautyFilter.copy(options = filterOptions))
        }
        this.temporarySelectedFilters = temporaryFilters().copy(filters = filters)
    }

    /**
     * Changes only the temporary sort, which takes effect once the selection is applied and
     * reloaded.
     */
    fun setTemporarySortOption(option: BeautySortOption) {
        this.temporarySelectedFilters = temporaryFilters().copy(sortOption = option)
    }

    /**
     * The temporary selection mirrors the applied filters, so the next filter-screen edit starts
     * from what is applied.
     */
    fun updateFilters(filters: SelectedBeautyFilters) {
        this.currentFilters = filters
        this.temporarySelectedFilters = temporaryFilters().copy(
            sortOption = filters.sortOption,
            filters = filters.filters
        )
    }
}
