/*
 * Shows the currently selected in-salon filters as a multi-select list in a bottom sheet, where
 * the user ticks the ones to clear. The view model is shared with the host screen through Koin, so
 * this sheet observes the same selectedFilters and rebuilds its list on each change. The primary
 * button passes the ticked options to clearFilter and pops the sheet. The secondary button resets
 * the temporary filters and pops it instead.
 */
package com.cymevo.retail.home.beauty.home.insalon.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseBottomSheetDialog2
import com.cymevo.retail.home.beauty.home.insalon.viewModel.InSalonHomeViewModel
import com.cymevo.retail.home.beauty.model.BeautyFilterOptions
import com.cymevo.retail.utils.findNavController
import com.cymevo.retail.views.FilterView
import com.cymevo.retail.views.HorizontalButtons
import com.cymevo.retail.views.VenueFilterView
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ClearFilterDialog : BaseBottomSheetDialog2(false, false) {

    private val inSalonViewModel: InSalonHomeViewModel by sharedViewModel()

    /**
     * Used when the user backs out instead of confirming: temporary filters are reset before the
     * sheet leaves the back stack.
     */
    private fun navigateUp() {
        inSalonViewModel.resetTemporaryFilters()
        findNavController().popBackStack()
    }

    private fun setupButtons() {
        requireView().findViewById<HorizontalButtons>(R.id.venue_sort_buttons).setPrimaryListener {
            // Each selected option's item must be a BeautyFilterOptions, or the cast throws.
            inSalonViewModel.clearFilter(
                    requireView()
                            .findViewById<VenueFilterView>(R.id.venue_clear_filter)
                            .getSelectedFilterOption()
                            .map { it.item as BeautyFilterOptions })
            findNavController().popBackStack()
        }
        requireView().findViewById<HorizontalButtons>(R.id.venue_sort_buttons).setSecondaryListener {
            navigateUp()
        }
    }

    private fun updateFilterOptions(options: List<FilterView.FilterOption>) {
        // Item changes need no handling in this dialog
        val selectedOptionChangedListener: ((List<FilterView.FilterOption>) -> Unit) = {}
        requireView().findViewById<VenueFilterView>(R.id.venue_clear_filter).let {
            it.setSelectionMode(VenueFilterView.FilterSelectionMode.MULTIPLE)
            it.setSearch(false)
            it.setFilterOptions(options)
            it.itemChangedListener = selectedOptionChangedListener
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme_AddPromoDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The no-title feature is requested here, before any content is set on the dialog.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.venue_clear_filter_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initBottomSheetBehavior(dialog, view)

        setupButtons()

        // Bound to viewLifecycleOwner, so updates stop once the view is destroyed and requireView
        // in updateFilterOptions has a view to find.
        inSalonViewModel.selectedFilters.observe(viewLifecycleOwner, {
            // Each selected filter becomes one option holding its first option value, or null when
            // it has none.
            updateFilterOptions(it.filters.values.map { filter -> FilterView.FilterOption(filter.name, filter.nameLocalized, filter.options.firstOrNull(), true) })
        })
    }
}
