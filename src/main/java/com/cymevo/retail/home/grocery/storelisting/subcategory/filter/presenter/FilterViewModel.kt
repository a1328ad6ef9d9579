/*
 * Loads the brand and tag filter options for a listing and publishes them as one FilterState,
 * together with the promotion options passed in. getAndFillFilterOptions picks the data source
 * from the PickedForYouType and marks options already in the SavedFilter as selected. It then
 * writes the state to _filterLiveData, which views observe through filterLiveData.
 */
package com.cymevo.retail.home.grocery.storelisting.subcategory.filter.presenter

import androidx.lifecycle.LiveData
import com.cymevo.retail.architecture.BaseViewModel2
import com.cymevo.retail.model.SavedFilter
import com.cymevo.retail.model.enums.PickedForYouType
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.utils.checkResultSusp
import com.cymevo.retail.utils.SingleLiveEvent
import com.cymevo.retail.views.FilterView
import kotlinx.coroutines.launch

class FilterViewModel : BaseViewModel2() {

    /**
     * The default empty lists let the fallback path build a state that carries promotions only.
     */
    data class FilterState(
        val brands: List<FilterView.FilterOption> = emptyList(),
        val nutritions: List<FilterView.FilterOption> = emptyList(),
        val promotions: List<FilterView.FilterOption> = emptyList()
    )

    private val _filterLiveData: SingleLiveEvent<FilterState> = SingleLiveEvent()

    val filterLiveData: LiveData<FilterState> = _filterLiveData

    fun getAndFillFilterOptions(
        filters: List<FilterView.FilterOption>,
        savedFilter: SavedFilter,
        type: PickedForYouType,
        subcategoryId: Int
    ) {
        launch {
            // The four listed types query by a fixed category slug and ignore subcategoryId.
            // STORE_TAG and every other type use subcategoryId.
            when (type) {
                PickedForYouType.DAILY_ESSENTIAL -> {
                    DataProvider.getBrandsAndTagsByCategory("daily-essentials")
                }
                PickedForYouType.ON_SALE -> {
                    DataProvider.getBrandsAndTagsByCategory("on-sale-items")
                }
                PickedForYouType.NEWLY_ADDED -> {
                    DataProvider.getBrandsAndTagsByCategory("newly-added")
                }
                PickedForYouType.TOP_TRENDING -> {
                    DataProvider.getBrandsAndTagsByCategory("top-trending")
                }
                PickedForYouType.STORE_TAG -> {
                    DataProvider.getBrandsByTags(subcategoryId)
                }
                else -> {
                    DataProvider.getBrandsAndTagsBySubcategory(subcategoryId)
                }
            }.checkResultSusp({ tags ->
                val brands = tags.brands.sortedBy { it.name }.map {
                    // Options are sorted by plain name, case-sensitively. An option is preselected
                    // when its id is in brandFilter: with brandFilter holding 5, the brand with id
                    // 5 starts checked.
                    FilterView.FilterOption(it.name, it.nameLocalized, it, it.id in savedFilter.brandFilter)
                }
                // Tags become the nutrition options and follow the same rule, checked against
                // tagsFilter instead.
                val nutritions = tags.tags.sortedBy { it.name }.map {
                    FilterView.FilterOption(it.name, it.nameLocalized, it, it.id in savedFilter.tagsFilter)
                }

                // Promotions are dropped for ON_SALE, so that type never shows the passed filters.
                _filterLiveData.value = FilterState(
                    brands,
                    nutritions,
                    if (type != PickedForYouType.ON_SALE) filters else listOf()
                )
            }, {
                // In the fallback callback, brands and nutritions stay empty, while promotions
                // follow the same ON_SALE rule as above.
                _filterLiveData.value =
                    FilterState(promotions = if (type != PickedForYouType.ON_SALE) filters else listOf())
            })
        }
    }
}
