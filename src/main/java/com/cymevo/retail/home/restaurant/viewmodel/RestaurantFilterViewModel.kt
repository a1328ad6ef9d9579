/*
 * Keeps two restaurant filter selections: the applied one, published through selectedFilters, and
 * a draft that the editing screen fills in. onPageLoad seeds the draft from the applied set, and
 * the set methods edit the draft. applyTemporaryFilters publishes the draft and then empties it.
 * Filter definitions load asynchronously for the selected place into filters, and sortOption
 * combines their sort options with the applied selection to mark which one is checked. Tapping a
 * label either sends a range filter to rangeFilterSelected or publishes that filter's option rows
 * through currentFilterOptions, while the removal and clear methods change the applied set
 * directly.
 */
package com.cymevo.retail.home.restaurant.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.cymevo.retail.architecture.BaseViewModel2
import com.cymevo.retail.home.restaurant.model.RestaurantFilter
import com.cymevo.retail.home.restaurant.model.isRangeSelectFilter
import com.cymevo.retail.home.restaurant.model.RestaurantFilterOption
import com.cymevo.retail.home.restaurant.model.RestaurantHome
import com.cymevo.retail.home.restaurant.model.toRestaurantSortFilters
import com.cymevo.retail.home.restaurant.model.RestaurantSortOption
import com.cymevo.retail.home.restaurant.model.SelectedRestaurantFilters
import com.cymevo.retail.home.restaurant.network.RestaurantDataProvider
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.utils.checkResultSusp
import com.cymevo.retail.utils.zipLiveData
import com.cymevo.retail.views.FilterView
import kotlinx.coroutines.launch

class RestaurantFilterViewModel : BaseViewModel2() {


    //region private variables and functions

    private val _filters = MutableLiveData<RestaurantHome>()
    val filters: LiveData<RestaurantHome> = _filters

    /**
     * The draft selection. Each edit assigns a new value built with copy or plus/minus, and only
     * applyTemporaryFilters makes it visible to observers.
     */
    private var temporarySelectedFilters: SelectedRestaurantFilters =
        SelectedRestaurantFilters()
    private val temporaryFilters get() = temporarySelectedFilters


    /**
     * Holds the option rows, then whether the filter allows several choices, then whether it is
     * searchable, as built in onFilterLabelSelected.
     */
    private val _currentFilterOptions = MutableLiveData<Triple<List<FilterView.FilterOption>, Boolean, Boolean>>()
    val currentFilterOptions: LiveData<Triple<List<FilterView.FilterOption>, Boolean, Boolean>> = _currentFilterOptions

    private val _selectedFilters = MutableLiveData<SelectedRestaurantFilters>()
    val selectedFilters: LiveData<SelectedRestaurantFilters> = _selectedFilters

    private val _sortOptions =
        Transformations.map(filters) {
            it.sortOptions
        }

    /**
     * An option is checked when its id equals the id of the applied sort option, so ids are
     * compared rather than whole objects.
     */
    val sortOption = zipLiveData(_sortOptions, selectedFilters) { sortOption, filters ->
        sortOption.map {
            FilterView.FilterOption(
                title = it.name,
                titleLocalized = it.nameLocalized,
                item = it,
                isChecked = filters.sortOption?.id == it.id,
            )
        }
    }

    private val _rangeFilterSelected = MutableLiveData<RestaurantFilter>()
    val rangeFilterSelected: LiveData<RestaurantFilter> = _rangeFilterSelected


    // Runs after all properties above are initialized
    init {
        loadFilters()
        // Gives clearFilter, clearSort, removeFilterOption and onPageLoad an applied value to
        // start from. filters stays unset until the launched request succeeds.
        _selectedFilters.value = SelectedRestaurantFilters()
    }


    private fun loadFilters() {
        launch {
            // With no selected place nothing is requested, and filters and sortOption never get a
            // value.
            val place = DataProvider.getSelectedPlace() ?: return@launch
            checkResultSusp(
                result = RestaurantDataProvider.getRestaurantOrderAgainAndTags(place.lat!!, place.lon!!),
                onSuccess = { _filters.value = it.toRestaurantSortFilters()},
                onError = {
                    it.printStackTrace()
                }
            )
        }
    }


    //endregion


    //region getters

    @JvmName("getCurrentFilterOptionsOf")
    fun getCurrentFilterOptions() = currentFilterOptions

    @JvmName("getFiltersOf")
    fun getFilters() = filters

    @JvmName("getRangeFilterSelectedOf")
    fun getRangeFilterSelected() = rangeFilterSelected

    @JvmName("getSelectedFiltersOf")
    fun getSelectedFilters() = selectedFilters

    @JvmName("getSortOptionOf")
    fun getSortOption() = sortOption

    //endregion


    //region public functions

    fun applyTemporaryFilters() {
        // The applied value now refers to the draft object. resetTemporaryFilters then points the
        // draft at a new empty instance, so the applied value is kept.
        _selectedFilters.value = temporaryFilters
        resetTemporaryFilters()
    }

    /**
     * removes the selected filters whose keys match the keys of the given options
     *
     * @param keys options whose filter keys are removed from the selected filters
     */
    fun clearFilter(keys: List<RestaurantFilterOption>) {
        val currentFilters =
            _selectedFilters.value ?: SelectedRestaurantFilters()

        val selectedFilters = currentFilters.filters.toMutableMap()
        // selectedFilters is a copy of the applied filters, so removing keys leaves the current
        // value untouched until it is reassigned.
        val selectedSortOptions = currentFilters.sortOption

        // Keys that are not present are ignored, and several options with the same key remove that
        // single entry once.
        keys.map { it.key }.forEach { key ->
            selectedFilters.remove(key)
        }

        _selectedFilters.value = SelectedRestaurantFilters(
            sortOption = selectedSortOptions,
            filters = selectedFilters,
        )
    }

    fun clearSort() {
        val current = _selectedFilters.value ?: SelectedRestaurantFilters()
        // When no sort is set, the same instance is published again instead of an equal copy.
        _selectedFilters.value = if(current.sortOption == null) current else current.copy(sortOption = null)
    }


    fun handleRangeFilter(filter: RestaurantFilter) {
        _rangeFilterSelected.value = filter
    }

    fun onFilterLabelSelected(filter: RestaurantFilter) {
        if(filter.isRangeSelectFilter) {
            // Reopens a range filter with the draft's stored version, which carries any limits
            // chosen earlier, and falls back to the plain definition when the draft has none.
            val selectedFilter = temporarySelectedFilters.filters[filter.id] ?: filter
            handleRangeFilter(selectedFilter)
        } else {
            // Checked state comes from equality between each definition option and the options the
            // draft holds for this filter id. When there is no draft entry, nothing is checked.
            val selectedOptions = temporarySelectedFilters.filters.get(filter.id)?.options ?: listOf()
            val filterOptions = filter.options.map {
                FilterView.FilterOption(
                    title = it.name,
                    titleLocalized = it.nameLocalized,
                    item = it,
                    isChecked = selectedOptions.contains(it),
                )
            }

            _currentFilterOptions.value = Triple(
                filterOptions,
                filter.multiSelect,
                filter.isSearchable,
            )

        }
    }


    fun onPageLoad() {
        _selectedFilters.value?.let {
            temporarySelectedFilters = it // set everything for temporary filters the currently set filters until user picks otherwise
        }
    }

    /**
     * Works on the applied set, not the draft, and returns without a change when there is no
     * applied value or the key is absent.
     */
    fun removeFilterOption(item: RestaurantFilterOption) {
        val current = _selectedFilters.value ?: return
        val filterToAlter = current.filters[item.key] ?: return
        val newFilter = filterToAlter.copy(
            options = filterToAlter.options.minus(item)
        )
        // Removing the last option drops the whole entry. For example, [A] minus A removes the
        // key, while [A, B] minus A keeps the key with [B].
        val filters = if (newFilter.options.isEmpty()) {
            current.filters.minus(item.key)
        } else {
            current.filters.plus(item.key to newFilter)
        }
        _selectedFilters.value = SelectedRestaurantFilters(
            sortOption = current.sortOption ,
            filters = filters
        )
    }


    fun resetTemporaryFilters() {
        // Points the draft at a new empty selection, which drops every draft filter and the draft
        // sort option.
        temporarySelectedFilters = SelectedRestaurantFilters()
    }

    fun setRangeFilter(
        min: Double,
        max: Double,
        rangeFilter: RestaurantFilter,
    ) {
        // The chosen range goes in the limit options, which the listing, the chips and the
        // reopened editor read; the select options keep the filter's bounds. Bounds are truncated
        // toward zero, e.g. 12.9 is stored as 12.
        val filters = temporaryFilters.filters + (rangeFilter.key to rangeFilter.copy(
            minLimitOption = rangeFilter.minLimitOption?.copy(value = min.toInt()),
            maxLimitOption = rangeFilter.maxLimitOption?.copy(value = max.toInt())
        ))
        temporarySelectedFilters = temporaryFilters.copy(
            filters = filters
        )

    }

    /**
     * just a basic add for the current temporary selected filters
     */
    fun setTemporaryFilter(
        filterOptions: List<RestaurantFilterOption>,
        key: String
    ) {
        // Needs the loaded definitions. Before filters has a value, or for an id that is not among
        // them, the call changes nothing. The stored entry is the definition's copy holding only
        // the chosen options, and an empty choice removes the key from the draft.
        filters.value?.let {homeFilters ->
            val filter = homeFilters.filters.find { it.id == key } ?: return

            val filters  = if(filterOptions.isEmpty()){
                temporaryFilters.filters - key
            } else {
                temporaryFilters.filters + (key to filter.copy(options = filterOptions))
            }

            temporarySelectedFilters = temporaryFilters.copy(
                filters = filters
            )
        }

    }

    /**
     * Overwrites any sort option chosen earlier in the draft and leaves the draft's filters as
     * they were.
     */
    fun setTemporarySortOption(option: RestaurantSortOption) {
        temporarySelectedFilters = temporaryFilters.copy(sortOption = option)
    }



}
