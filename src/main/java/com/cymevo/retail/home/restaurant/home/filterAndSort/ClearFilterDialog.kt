/*
 * Shows the currently selected restaurant filters as a multi-select list in a bottom sheet and
 * lets the user clear the ticked ones. The view model is scoped to the nested restaurant
 * navigation graph, so it holds the selection written by the other filter screens in that graph.
 * Each change to selectedFilters rebuilds the list. The primary button turns the ticked rows into
 * options for clearFilter and then closes, while the secondary button resets the temporary filters
 * and closes.
 */
package com.cymevo.retail.home.restaurant.home.filterAndSort

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.navigation.navGraphViewModels
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseBottomSheetDialog2
import com.cymevo.retail.home.restaurant.model.RestaurantFilter
import com.cymevo.retail.home.restaurant.model.RestaurantFilterOption
import com.cymevo.retail.home.restaurant.viewmodel.RestaurantFilterViewModel
import com.cymevo.retail.utils.findNavController
import com.cymevo.retail.views.FilterView
import com.cymevo.retail.views.HorizontalButtons
import com.cymevo.retail.views.VenueFilterView

class ClearFilterDialog : BaseBottomSheetDialog2(false, false) {
    private val filtersViewModel by navGraphViewModels<RestaurantFilterViewModel>(R.id.nested_restaurant_graph)

    /**
     * This is the cancel path: it resets the temporary filters before leaving, which the primary
     * button does not do.
     */
    private fun navigateUp() {
        filtersViewModel.resetTemporaryFilters()
        findNavController().navigateUp()
    }

    private fun setupButtons() {
        // The option without an item stands for the price range
        var rangeExist = false
        // On confirm, the listener scans the ticked rows, and a row without an item sets
        // rangeExist from its checked state. If several rows lack an item, the last one decides.
        requireView().findViewById<HorizontalButtons>(R.id.venue_sort_buttons).setPrimaryListener {
            requireView().findViewById<VenueFilterView>(R.id.venue_clear_filter)
                .getSelectedFilterOption().forEach {
                    if (it.item == null) {
                        rangeExist = it.isChecked
                    }
                }
            // The range is cleared on its own only when the "price" key is present and the
            // item-less row is ticked. For example, with filters {price, cuisine} and that row
            // ticked, one option built from rangeFilterSelected is sent.
            val hasPriceFilter = filtersViewModel.selectedFilters.value?.filters?.containsKey("price") == true
            if (hasPriceFilter && rangeExist) {

                val list = arrayListOf<RestaurantFilterOption>(
                    RestaurantFilterOption(
                        (filtersViewModel.rangeFilterSelected.value as RestaurantFilter).name,
                        (filtersViewModel.rangeFilterSelected.value as RestaurantFilter).nameLocalized,
                        (filtersViewModel.rangeFilterSelected.value as RestaurantFilter).key,
                        -1,
                    )
                )
                filtersViewModel.clearFilter(list)
            } else {
                // Otherwise the item of each ticked row is cast to RestaurantFilterOption, so
                // every ticked row must carry a non-null item of that type.
                filtersViewModel.clearFilter(requireView().findViewById<VenueFilterView>(R.id.venue_clear_filter)
                    .getSelectedFilterOption().map { it.item as RestaurantFilterOption })
            }
            // The dialog leaves without calling resetTemporaryFilters, unlike the cancel path.
            findNavController().navigateUp()
        }
        requireView().findViewById<HorizontalButtons>(R.id.venue_sort_buttons).setSecondaryListener {
            navigateUp()
        }
    }

    private fun updateFilterOptions(list: List<FilterView.FilterOption>) {
        requireView().findViewById<VenueFilterView>(R.id.venue_clear_filter).apply {
            setSelectionMode(VenueFilterView.FilterSelectionMode.MULTIPLE)
            setSearch(false)
            setFilterOptions(list)
            setItemChangedListener {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, before the dialog is built from it.
        setStyle(STYLE_NORMAL, R.style.AppTheme_AddPromoDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The title feature is requested before the content view is inflated and attached.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)

        return inflater.inflate(R.layout.venue_clear_filter_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initBottomSheetBehavior(dialog, view)
        setupButtons()

        // The option list is rebuilt on every selectedFilters change, each filter standing as its
        // first option, which carries the filter's key (a filter without options gives no item).
        filtersViewModel.selectedFilters.observe(viewLifecycleOwner){
            updateFilterOptions(it.filters.values.map {
                FilterView.FilterOption(
                    it.name,
                    it.nameLocalized,
                    it.options.firstOrNull(),
                    true,
                )
            })
        }
    }
}
