/*
 * Presents the restaurant sort options as a single-choice list in a bottom sheet and commits the
 * choice through the shared view model. Tapping a row only stores a temporary sort option. The
 * primary button applies the temporary filters and closes, while the secondary button closes
 * without applying them. Once the view exists, onPageLoad is called, and the sortOption LiveData
 * then supplies the list contents.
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
import com.cymevo.retail.home.restaurant.model.RestaurantSortOption
import com.cymevo.retail.home.restaurant.viewmodel.RestaurantFilterViewModel
import com.cymevo.retail.utils.findNavController
import com.cymevo.retail.views.FilterView
import com.cymevo.retail.views.HorizontalButtons
import com.cymevo.retail.views.VenueFilterView

class RestaurantSortDialog : BaseBottomSheetDialog2() {
    private val filtersViewModel by navGraphViewModels<RestaurantFilterViewModel>(R.id.nested_restaurant_graph)

    /**
     * This is the cancel path: it does not call applyTemporaryFilters, so any temporary choice is
     * left uncommitted here.
     */
    private fun navigateUp() {
        findNavController().navigateUp()
    }

    private fun setupButtons() {
        requireView().findViewById<HorizontalButtons>(R.id.venue_sort_buttons).setPrimaryListener {
            filtersViewModel.applyTemporaryFilters()
            findNavController().navigateUp()
        }
        requireView().findViewById<HorizontalButtons>(R.id.venue_sort_buttons).setSecondaryListener {
            navigateUp()
        }
    }

    private fun updateFilterOptions(list: List<FilterView.FilterOption>) {
        requireView().findViewById<VenueFilterView>(R.id.rv_venue_sort).apply {
            setSelectionMode(VenueFilterView.FilterSelectionMode.SINGLE)
            setSearch(false)
            setFilterOptions(list)
            setItemChangedListener {
                // The first checked row is taken, and its item must be a RestaurantSortOption.
                // first() throws when no row is checked, so this listener relies on a checked row
                // existing whenever it fires.
                val item = it.filter { it.isChecked }.map {
                    it.item as RestaurantSortOption
                }.first()
                filtersViewModel.setTemporarySortOption(item)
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
        // The title feature is requested before the layout is inflated and attached.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.venue_sort_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initBottomSheetBehavior(dialog, view)
        setupButtons()
        // onPageLoad runs on every view creation, before sortOption is observed. If sortOption
        // already holds a value, the observer receives it at once.
        filtersViewModel.onPageLoad()
        filtersViewModel.sortOption.observe(viewLifecycleOwner) {
            updateFilterOptions(it)
        }
    }
}
