/*
 * Shows a bottom-sheet dialog where the user picks beauty filters for one assortment, staging each
 * choice in the shared InSalonHomeViewModel as a temporary filter. On view creation it asks the
 * view model to load filters for args.assortmentId. It then observes three streams: the loaded
 * filters fill the label list, the current options drive the option view, and a non-empty
 * selection reveals the clear action. Label taps and option changes go back into the view model.
 * The primary button applies the staged filters before closing, while cancel, back press and the
 * handle discard them first.
 */
package com.cymevo.retail.home.beauty.home.insalon.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseBottomSheetDialog2
import com.cymevo.retail.home.beauty.home.insalon.InSalonHomeFragmentDirections
import com.cymevo.retail.home.beauty.home.insalon.filter.adapter.BeautyFilterLabelAdapter
import com.cymevo.retail.home.beauty.home.insalon.viewModel.InSalonHomeViewModel
import com.cymevo.retail.home.beauty.model.BeautyFilter
import com.cymevo.retail.home.beauty.model.BeautyFilterOptions
import com.cymevo.retail.home.beauty.model.SelectedBeautyFilters
import com.cymevo.retail.utils.findNavController
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.FilterView.FilterOption
import com.cymevo.retail.views.HorizontalButtons
import com.cymevo.retail.views.VenueFilterView
import com.cymevo.retail.views.VenueFilterView.FilterSelectionMode
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class FilterDialog : BaseBottomSheetDialog2() {
    private val args: FilterDialogArgs by navArgs()
    private val inSalonViewModel: InSalonHomeViewModel by sharedViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_AddPromoDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The no-title feature is requested here, before the layout is returned, so the dialog
        // window has no title bar.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.dialog_beauty_filter, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initBottomSheetBehavior(dialog, view)
        intiViews()
        inSalonViewModel.onPageLoad()
        inSalonViewModel.loadFilterAndVisitAgain(args.assortmentId)
        inSalonViewModel.visitAgainAndFilter.observe(viewLifecycleOwner) {
            // A copy is made so the last filter can be left out of the labels while it.filters
            // stays whole, and the first filter is then selected. For example, filters [A, B, C]
            // show labels A and B, with A selected.
            val filters = it.filters.toMutableList()
            filters.removeAt(it.filters.lastIndex)
            showFilterLabels(filters)
            inSalonViewModel.onFilterLabelSelected(it.filters.first())
        }
        inSalonViewModel.currentFilterOptions.observe(viewLifecycleOwner) { (options, isMultiple, isSearch) ->
            updateFilterOptions(options, isMultiple, isSearch)
        }
        inSalonViewModel.selectedFilters.observe(viewLifecycleOwner) {

            if (it.filters.isNotEmpty()) {
                requireView().findViewById<AppCompatTextView>(R.id.tv_filter_clear).visible()
                requireView().findViewById<AppCompatTextView>(R.id.tv_filter_clear)
                    .setOnClickListener {
                        // The selection is read again at click time instead of using the value
                        // captured when the listener was set, with an empty selection as the
                        // fallback. If nothing is selected, the dialog just closes; otherwise the
                        // clear-filter screen opens.
                        if ((inSalonViewModel.selectedFilters.value ?: SelectedBeautyFilters(null, emptyMap())).filters.isEmpty()) {
                            performCancel()
                        } else {
                            navigateToClearFilter()
                        }

                    }
            }
        }
        setOnSystemBackPressListener { navigateUp() }
    }

    /**
     * This dialog is popped first, then the clear-filter destination opens. Temporary filters are
     * not discarded on this path.
     */
    internal fun navigateToClearFilter() {
        findNavController().navigateUp()
        val action = InSalonHomeFragmentDirections.goToClearFilter()
        findNavController().navigate(action)

    }

    /**
     * A tapped label's BeautyFilter is passed to the view model's label selection.
     */
    private val beautyFilterLabelAdapter =
        BeautyFilterLabelAdapter().setItemListener {
            inSalonViewModel.onFilterLabelSelected(it)
        }


    private fun intiViews() {
        requireView().findViewById<RecyclerView>(R.id.rv_filter_labels)
            .adapter = beautyFilterLabelAdapter

        setupButtons()
        requireView().findViewById<ImageView>(R.id.mPopupHandle).setOnClickListener {
            navigateUp()
        }

    }

    /**
     * Back press, the handle and cancel all exit through here, so unapplied choices are dropped
     * before the dialog closes.
     */
    internal fun navigateUp() {
        inSalonViewModel.discardTemporaryFilters()
        findNavController().navigateUp()
    }

    internal fun performCancel() {
        navigateUp()
    }

    private fun setupButtons() {
        requireView().findViewById<HorizontalButtons>(R.id.beauty_filters_buttons).let {
            it.setPrimaryListener {
                // Staged filters are applied first, and then the dialog closes without the discard
                // that navigateUp() performs.
                inSalonViewModel.applyTemporaryFilters()
                findNavController().navigateUp()
            }
            it.setSecondaryListener { performCancel() }
        }
    }


    private fun showFilterLabels(beautyFilters: List<BeautyFilter>) {
        beautyFilterLabelAdapter.setFilters(beautyFilters)
    }

    private fun updateFilterOptions(
        filters: List<FilterOption>,
        isMultiple: Boolean,
        isSearchVenue: Boolean,
    ) {
        requireView().findViewById<VenueFilterView>(R.id.beauty_filter_options).apply {
            setSelectionMode(when (isMultiple) {
                true -> FilterSelectionMode.MULTIPLE
                false -> FilterSelectionMode.SINGLE
            })
            setSearch(isSearchVenue)
            setFilterOptions(filters)
            // The listener receives the whole option list. The key comes from the first option, so
            // every option passed in is treated as one filter group, and only the checked ones are
            // staged. For example, X checked, Y unchecked and Z checked under key k stages [X, Z]
            // for k.
            setItemChangedListener {
                val key = (it.first().item as BeautyFilterOptions).key
                val filters = it.filter { it.isChecked }.map { it.item as BeautyFilterOptions }
                inSalonViewModel.setTemporaryFilter(filters, key)

            }
        }
    }

}
