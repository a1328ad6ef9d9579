/*
 * Bottom-sheet dialog for choosing a sort order, a discounts-only option, brands and nutrition
 * tags, stored as a SavedFilter in a view model shared across the store landing navigation graph.
 * On view creation it seeds that shared filter with an empty SavedFilter if none is set, then
 * observes it. Each emission checks the matching sort radio button and asks FilterViewModel to
 * build option lists, which come back through filterLiveData and fill three FilterView sections.
 * The primary button copies the current selections into the shared filter and dismisses.
 * Dismissing removes the observer that was registered against the activity.
 */
package com.cymevo.retail.home.grocery.storelisting.subcategory.filter

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer

import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseBottomSheetDialog2
import com.cymevo.retail.home.grocery.storelisting.subcategory.filter.presenter.FilterViewModel
import com.cymevo.retail.home.grocery.storelisting.viewmodel.StoreLandingGraphViewModel
import com.cymevo.retail.model.SavedFilter
import com.cymevo.retail.model.enums.PickedForYouType
import com.cymevo.retail.model.enums.SortBy
import com.cymevo.retail.model.response.BrandShort
import com.cymevo.retail.model.response.TagShort
import com.cymevo.retail.prod.R.id as Id
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.sharedGraphViewModel
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.FilterView
import com.cymevo.retail.views.FilterView.FilterOption
import com.cymevo.retail.views.HorizontalButtons
import com.google.android.material.bottomsheet.BottomSheetBehavior

class FilterDialog : BaseBottomSheetDialog2(false, false) {
    /**
     * Scoped to the nested store landing graph rather than to this dialog, so the SavedFilter it
     * holds outlives the dialog and is what the next opening reads.
     */
    private val storeGraphViewModel by sharedGraphViewModel<StoreLandingGraphViewModel>(R.id.nested_store_landing_graph)
    val viewModel: FilterViewModel by viewModels()

    /**
     * Stays -1 when no arguments bundle is supplied, and is passed unchanged to
     * getAndFillFilterOptions.
     */
    private var subcategoryId: Int = -1
    /**
     * Set only in onCreate from the arguments; without arguments, the check in onViewCreated
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var type: PickedForYouType

    // Mirrors the saved filter into the sort selection and reloads the filter options
    private val filterObserver by lazy {
        // The !! relies on onViewCreated storing a non-null filter before observing. A sort value
        // other than the three listed, such as DEFAULT, leaves the radio group untouched.
        Observer<SavedFilter?> { savedFilter ->
            when (savedFilter!!.sortedBy) {
                SortBy.RELEVANCE -> requireView().findViewById<RadioButton>(R.id.chipRelevance)?.isChecked = true
                SortBy.PRICE_LOW_TO_HIGH -> requireView().findViewById<RadioButton>(R.id.chipPriceLowToHigh)?.isChecked = true
                SortBy.PRICE_HIGH_TO_LOW -> requireView().findViewById<RadioButton>(R.id.chipPriceHighToLow)?.isChecked = true
                else -> {}
            }

            val promotionOptions: MutableList<FilterOption> = mutableListOf()

            // This is the only promotion option built here, so the primary listener can treat
            // index 0 of the selected promotions as the discounts flag.
            promotionOptions.add(FilterOption(resources.getString(R.string.items_with_discounts), null, FilterView.OnlyDiscounts, savedFilter.onlyDiscounts))

            // Results are not returned here; they arrive through filterLiveData, which
            // onViewCreated observes.
            viewModel.getAndFillFilterOptions(promotionOptions, savedFilter, type, subcategoryId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DialogFragment applies the style when it creates its dialog, so it has to be set here in
        // onCreate and not later.
        setStyle(STYLE_NORMAL, R.style.AppTheme_AddPromoDialog)
        arguments?.let { FilterDialogArgs.fromBundle(it) }?.let {
            subcategoryId = it.subcategoryId
            type = it.type
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Window features must be requested before the dialog's content is set, which happens
        // after this view is returned.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)

        return inflater.inflate(R.layout.filter_dialog, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The observer is owned by the activity and would otherwise keep firing and calling
        // requireView() after this dialog is gone. The lazy property yields the same instance that
        // was registered, so removal matches it.
        storeGraphViewModel.filters.removeObserver(filterObserver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initBottomSheetBehavior(dialog, view)
        // Relevance sorting is offered only for subcategory listings.
        if (type != PickedForYouType.SUBCATEGORY) {
            requireView().findViewById<RadioButton>(R.id.chipRelevance)?.gone()
        }
        setListeners()
        requireView().findViewById<ImageView?>(R.id.mPopupHandle)?.setOnClickListener {
            dismiss()
        }

        // Guarantees a non-null value for filterObserver and for the copy made when applying.
        if (storeGraphViewModel.filters.value == null) {
            storeGraphViewModel.setFilters(SavedFilter())
        }
        // Observing a LiveData that already has a value delivers it at once, which triggers the
        // first options load.
        storeGraphViewModel.filters.observe(requireActivity(), filterObserver)
        // Tied to the view lifecycle, so these updates stop when the view is destroyed.
        viewModel.filterLiveData.observe(viewLifecycleOwner, {
            setPromotionFilterOption(it.promotions)
            setNutritionsFilterOption(it.nutritions)
            setBrandsFilterOption(it.brands)
        })
    }

    /**
     * A checked sort button counts as a selection; checkedRadioButtonId is View.NO_ID only when
     * nothing is checked.
     */
    private fun isAnyFilteredSelected(): Boolean {
        return requireView().findViewById<FilterView>(R.id.rvFilterPromotions)?.isAnyFilteredSelected() == true
            || requireView().findViewById<FilterView>(R.id.rvFilterBrands)?.isAnyFilteredSelected() == true
            || requireView().findViewById<FilterView>(R.id.rvFilterNutrition)?.isAnyFilteredSelected() == true
            || ( requireView().findViewById<RadioGroup>(R.id.rgSortBy)?.checkedRadioButtonId != View.NO_ID)
    }

    private fun manageClearListVisibility(show: Boolean) {
        if (show) requireView().findViewById<TextView>(R.id.tvClearFilters)?.visible()
        else requireView().findViewById<TextView>(R.id.tvClearFilters)?.gone()
    }

    private fun setBrandsFilterOption(brandsOption: List<FilterOption>) {
        if (brandsOption.isNotEmpty()) {
            requireView().findViewById<FilterView>(R.id.rvFilterBrands)?.setFilterOptions(brandsOption)
            requireView().findViewById<FilterView>(R.id.rvFilterBrands)?.showTitle()
        } else {
            requireView().findViewById<FilterView>(R.id.rvFilterBrands)?.gone()
        }

        // Expands the sheet once options arrive, but not while it is already expanded or the user
        // is dragging it.
        if (bottomSheetState != BottomSheetBehavior.STATE_EXPANDED && bottomSheetState != BottomSheetBehavior.STATE_DRAGGING) {
            bottomSheetState = BottomSheetBehavior.STATE_EXPANDED
        }
        manageClearListVisibility(isAnyFilteredSelected())
        requireView().findViewById<HorizontalButtons>(R.id.llButtonLayout)?.enablePrimary(true)
    }

    private fun setListeners() {
        requireView().findViewById<RadioGroup>(R.id.rgSortBy).setOnCheckedChangeListener { _, _ ->
            manageClearListVisibility(isAnyFilteredSelected())
        }
        requireView().findViewById<HorizontalButtons>(R.id.llButtonLayout).setPrimaryListener {
            val selectedPromotions = requireView().findViewById<FilterView>(R.id.rvFilterPromotions).getSelectedFilterOption()
            // For example, with the discounts option ticked the selected list is that single
            // option with isChecked true, giving true; with nothing selected the result is false.
            val isOnlyDiscountsSelected =
                if (selectedPromotions.isEmpty()) false
                else selectedPromotions[0].isChecked

            val selectedBrands = requireView().findViewById<FilterView>(R.id.rvFilterBrands)
                .getSelectedFilterOption()

            val selectedNutrition = requireView().findViewById<FilterView>(R.id.rvFilterNutrition)
                .getSelectedFilterOption()

            val radioId = requireView().findViewById<RadioGroup>(R.id.rgSortBy).checkedRadioButtonId
            // No checked button yields View.NO_ID, which falls to SortBy.DEFAULT.
            val sortedBy = when (radioId) {
                Id.chipPriceHighToLow -> SortBy.PRICE_HIGH_TO_LOW
                Id.chipPriceLowToHigh -> SortBy.PRICE_LOW_TO_HIGH
                Id.chipRelevance -> SortBy.RELEVANCE
                else -> SortBy.DEFAULT
            }

            // copy keeps every other field of the stored filter. Options whose item is not a
            // BrandShort or TagShort are dropped by the as? casts. If the stored value is null,
            // nothing is published but the dialog still closes.
            val newFilters = storeGraphViewModel.filters.value?.copy(
                brandFilter = selectedBrands.mapNotNull { it.item as? BrandShort }.map { brand -> brand.itemId }.toMutableList(),
                tagsFilter = selectedNutrition.mapNotNull { it.item as? TagShort }.map { tag -> tag.itemId }.toMutableList(),
                onlyDiscounts = isOnlyDiscountsSelected,
                sortedBy = sortedBy
            )
            // Publishing re-triggers filterObserver before dismiss removes it.
            newFilters?.let { storeGraphViewModel.setFilters(it) }
            dismiss()
        }
        // Resets the promotions and brands views and closes without publishing, so the shared
        // filter keeps its previous value.
        requireView().findViewById<HorizontalButtons>(R.id.llButtonLayout).setSecondaryListener {
            requireView().findViewById<FilterView>(R.id.rvFilterPromotions).clearFilters()
            requireView().findViewById<FilterView>(R.id.rvFilterBrands).clearFilters()
            dismiss()
        }
        // Clears all inputs on screen only; the shared filter changes only when the primary button
        // is pressed.
        requireView().findViewById<TextView>(R.id.tvClearFilters).setOnClickListener {
            requireView().findViewById<FilterView>(R.id.rvFilterPromotions).clearFilters()
            requireView().findViewById<FilterView>(R.id.rvFilterBrands).clearFilters()
            requireView().findViewById<FilterView>(R.id.rvFilterNutrition).clearFilters()
            requireView().findViewById<RadioGroup>(R.id.rgSortBy).clearCheck()
            requireView().findViewById<TextView>(R.id.tvClearFilters).gone()
        }
        // Each section reports changes so the clear link shows only while something is selected.
        requireView().findViewById<FilterView>(R.id.rvFilterPromotions).setListener {
            manageClearListVisibility(isAnyFilteredSelected())
        }
        requireView().findViewById<FilterView>(R.id.rvFilterBrands).setListener {
            manageClearListVisibility(isAnyFilteredSelected())
        }
        requireView().findViewById<FilterView>(R.id.rvFilterNutrition).setListener {
            manageClearListVisibility(isAnyFilteredSelected())
        }
    }

    /**
     * Mirrors setBrandsFilterOption: an empty list hides the section, then the sheet expands and
     * the clear link and primary button are refreshed.
     */
    private fun setNutritionsFilterOption(nutritionsOption: List<FilterOption>) {
        if (nutritionsOption.isNotEmpty()) {
            requireView().findViewById<FilterView>(R.id.rvFilterNutrition)?.setFilterOptions(nutritionsOption)
            requireView().findViewById<FilterView>(R.id.rvFilterNutrition)?.showTitle()
        } else {
            requireView().findViewById<FilterView>(R.id.rvFilterNutrition)?.gone()
        }

        if (bottomSheetState != BottomSheetBehavior.STATE_EXPANDED && bottomSheetState != BottomSheetBehavior.STATE_DRAGGING) {
            bottomSheetState = BottomSheetBehavior.STATE_EXPANDED
        }
        manageClearListVisibility(isAnyFilteredSelected())
        requireView().findViewById<HorizontalButtons>(R.id.llButtonLayout)?.enablePrimary(true)
    }

    /**
     * Unlike the brand and nutrition sections, this one is never hidden, even for an empty list.
     */
    private fun setPromotionFilterOption(promotionOptions: List<FilterOption>) {
        requireView().findViewById<FilterView>(R.id.rvFilterPromotions)?.setFilterOptions(promotionOptions)
        requireView().findViewById<FilterView>(R.id.rvFilterPromotions)?.showTitle()
    }
}
