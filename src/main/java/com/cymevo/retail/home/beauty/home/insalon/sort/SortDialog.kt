/*
 * A bottom sheet for choosing one sort option, backed by an InSalonHomeViewModel shared with the
 * hosting screen. When the view is created it sets up the sheet behaviour and buttons, asks the
 * view model to load filters for args.assortmentId, and observes sortOption to fill a
 * single-choice list. Each pick is stored as a temporary sort option. The primary button applies
 * the temporary filters and the secondary button discards them, and both then navigate up. Until
 * one of them runs, the choice lives only in the shared view model.
 */
package com.cymevo.retail.home.beauty.home.insalon.sort

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseBottomSheetDialog2
import com.cymevo.retail.home.beauty.home.insalon.viewModel.InSalonHomeViewModel
import com.cymevo.retail.home.beauty.model.BeautySortOption
import com.cymevo.retail.utils.findNavController
import com.cymevo.retail.views.FilterView
import com.cymevo.retail.views.HorizontalButtons
import com.cymevo.retail.views.VenueFilterView
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SortDialog : BaseBottomSheetDialog2() {

    private val inSalonViewModel: InSalonHomeViewModel by sharedViewModel()

    private val args: SortDialogArgs by navArgs()

    /**
     * Discarding before leaving keeps an uncommitted choice out of the shared view model that
     * outlives this dialog.
     */
    private fun navigateUp() {
        inSalonViewModel.discardTemporaryFilters()
        findNavController().navigateUp()
    }

    private fun setupButtons() {
        // view!! requires a created view, which holds because this is called only from
        // onViewCreated.
        view!!.findViewById<HorizontalButtons>(R.id.sort_buttons).setPrimaryListener {
            inSalonViewModel.applyTemporaryFilters()
            findNavController().navigateUp()
        }
        view!!.findViewById<HorizontalButtons>(R.id.sort_buttons)
            .setSecondaryListener {
                navigateUp()
            }
    }

    private fun updateFilterOptions(sortOptions: List<FilterView.FilterOption>) {
        view!!.findViewById<VenueFilterView>(R.id.rv_beauty_sort).apply {
            setSelectionMode(VenueFilterView.FilterSelectionMode.SINGLE)
            setSearch(false)
            setFilterOptions(sortOptions)
            setItemChangedListener { options ->
                options.filter { it.isChecked }.map { it.item as BeautySortOption }.first().apply {
                    inSalonViewModel.setTemporarySortOption(this)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_AddPromoDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A window feature has to be requested before the dialog's content is set, which
        // DialogFragment does after this view is returned.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.beauty_sort_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initBottomSheetBehavior(dialog, view)
        setupButtons()
        inSalonViewModel.loadFilterAndVisitAgain(args.assortmentId)
        // Bound to viewLifecycleOwner, so the observer stops when the view is destroyed. An empty
        // list is ignored and the previously shown options stay.
        inSalonViewModel.sortOption.observe(viewLifecycleOwner) { sortOptions ->
            if (sortOptions.isNotEmpty()) {
                updateFilterOptions(sortOptions)
            }
        }
    }
}
