/*
 * Shows a bottom-sheet dialog for picking restaurant filters: a list of filter labels, and for the
 * chosen label either an option list or a min/max range editor. The fragment shares
 * RestaurantFilterViewModel with the rest of the nested restaurant graph. It calls onPageLoad and
 * then reacts to four LiveData streams: filters fills the labels, currentFilterOptions shows the
 * option list, rangeFilterSelected shows the range editor, and selectedFilters shows the clear
 * button and caches the price limits. User edits go to the view model as temporary filters through
 * setTemporaryFilter or setRangeFilter. The primary button commits them with applyTemporaryFilters
 * before leaving, while cancel and the back key leave without committing.
 */
package com.cymevo.retail.home.restaurant.home.filterAndSort

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.navigation.navGraphViewModels
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseBottomSheetDialog2
import com.cymevo.retail.home.restaurant.home.OnlineShoppingRestaurantFragmentDirections
import com.cymevo.retail.home.restaurant.home.filterAndSort.adapter.RestaurantFilterLabelsAdapter
import com.cymevo.retail.home.restaurant.model.RestaurantFilter
import com.cymevo.retail.home.restaurant.model.RestaurantFilterOption
import com.cymevo.retail.home.restaurant.model.SelectedRestaurantFilters
import com.cymevo.retail.home.restaurant.viewmodel.RestaurantFilterViewModel
import com.cymevo.retail.network.RemoteConfigManager
import com.cymevo.retail.utils.disable
import com.cymevo.retail.utils.enable
import com.cymevo.retail.utils.findNavController
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.localizeArabicNumbers
import com.cymevo.retail.utils.localizeDecimalNumbers
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.FilterView
import com.cymevo.retail.views.VenueFilterView
import kotlinx.android.synthetic.main.dialog_restaurant_filter.*

class RestaurantFilterFragment : BaseBottomSheetDialog2(
    hideToolbar = true
) {

    companion object {
        const val primaryValue = 0.0
    }

    // Scoped to nested_restaurant_graph, so this dialog and the other destinations in that graph
    // share one instance, and it outlives the dialog while the graph stays on the back stack.
    private val filtersViewModel: RestaurantFilterViewModel by navGraphViewModels(R.id.nested_restaurant_graph)

    // A tapped label goes to the view model, which answers through currentFilterOptions or
    // rangeFilterSelected, and those in turn swap the visible panel.
    private val filterLabelAdapter = RestaurantFilterLabelsAdapter().setItemListener {
        filtersViewModel.onFilterLabelSelected(it)
    }
    // -1 means no price limit has been read from selectedFilters yet; while either field is -1,
    // onRangeFilterAction prefills from the filter's select options instead.
    var maxLimitOption: Int? = -1
    var minLimitOption: Int? = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_AddPromoDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Requested before the layout is inflated, so the dialog window has no title bar.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.dialog_restaurant_filter, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initBottomSheetBehavior(dialog, view)
        intiViews()
        // Observers are registered after onPageLoad, and LiveData hands each observer the latest
        // value once it is active, so values set during onPageLoad still arrive.
        filtersViewModel.onPageLoad()
        // The emitted value is destructured into its first three components, in the order options,
        // isMultiple, isSearch.
        filtersViewModel.currentFilterOptions.observe(viewLifecycleOwner, Observer { (options, isMultiple, isSearch) ->
            updateFilterOptions(options, isMultiple, isSearch)
        })
        filtersViewModel.selectedFilters.observe(viewLifecycleOwner, Observer {
            // With an empty selection this observer leaves the clear button and the cached limits
            // unchanged.
            if (it.filters.isNotEmpty()) {

                tv_filter_clear.visible()
                // Only the "price" entry feeds the cached limits, and only when its limit value is
                // non-null.
                filtersViewModel.selectedFilters.value?.filters?.get(
                    "price"
                )?.maxLimitOption?.value?.let {
                    maxLimitOption = it
                }
                filtersViewModel.selectedFilters.value?.filters?.get(
                    "price"
                )?.minLimitOption?.value?.let {
                    minLimitOption = it
                }
                // The selection is read again at click time: if it is empty the dialog just
                // closes, otherwise it goes to the clear-filter destination.
                tv_filter_clear.setOnClickListener {
                    if ((filtersViewModel.selectedFilters.value
                            ?: SelectedRestaurantFilters(null, emptyMap())).filters.isEmpty()
                    ) {
                        performCancel()
                    } else {
                        navigateToClearFilter()
                    }
                }
            }
        })
        filtersViewModel.rangeFilterSelected.observe(viewLifecycleOwner, Observer {
            onRangeFilterAction(it)
        })
        filtersViewModel.filters.observe(viewLifecycleOwner, Observer {
            showFilterLabels(it.filters)
            // Auto-selects the first label so a panel is filled as soon as labels arrive; first()
            // needs a non-empty list.
            filtersViewModel.onFilterLabelSelected(it.filters.first())
        })
        // Back closes the dialog without calling applyTemporaryFilters.
        setOnSystemBackPressListener { navigateUp() }
    }

    private fun intiViews() {
        rv_filter_labels.adapter = filterLabelAdapter
        setupButtons()
        mPopupHandle.setOnClickListener {
            dismiss()
        }
    }



    // Shows the range panel in place of the option list, prefills both fields, and wires the text
    // watchers and the plus/minus steppers to the given filter.
    private fun onRangeFilterAction(filter: RestaurantFilter) {

        filter_range.apply { visible() }
        restaurant_filter_options.apply { gone() }

        // Step size for every plus/minus button below, read from remote config.
        val next = RemoteConfigManager.getNumber("cost_for_two_stepper")
        // set cost ranges prepopulated value
        if (maxLimitOption == -1 || minLimitOption == -1) {
            ed_min_text.setText(filter.minSelectOption!!.value.toString().localizeArabicNumbers())
            ed_max_text.setText(filter.maxSelectOption!!.value.toString().localizeArabicNumbers())
        } else {
            ed_max_text.setText(maxLimitOption.toString().localizeArabicNumbers())
            ed_min_text.setText(minLimitOption.toString().localizeArabicNumbers())
        }

        // Three checks run in order on each min edit, and a later one can overwrite the error and
        // button state set by an earlier one. A min is accepted only if it is strictly above
        // minSelectOption, strictly below maxSelectOption and not above the max field. Example:
        // with bounds 0 to 1000, typing 1200 passes the first check and applies, but the second
        // check then shows the error and disables the primary button.
        ed_min_text.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (s.isNotEmpty() && !s.equals("")) {
                    if (filter.minSelectOption!!.value < s.parseUserInput()) {
                        tv_error_min.gone()
                        tv_min_minus.enable()
                        restaurant_filters_buttons.enablePrimary(true)
                        applyFilter(filter)
                    } else {
                        restaurant_filters_buttons.enablePrimary(false)
                        tv_error_min.visible()
                        tv_error_min.text =
                            getString(
                                R.string.min_cost_error, filter.minSelectOption?.value
                            )

                        tv_min_minus.disable()
                    }
                    // Governs only the plus stepper and the error: at or above the upper bound,
                    // plus is disabled.
                    if (filter.maxSelectOption!!.value > s.parseUserInput()) {
                        tv_min_plus.enable()
                        if (filter.minSelectOption!!.value < s.parseUserInput()) {
                            tv_error_min.gone()
                            restaurant_filters_buttons.enablePrimary(true)
                            applyFilter(filter)
                        }
                    } else {
                        tv_error_min.visible()
                        restaurant_filters_buttons.enablePrimary(false)
                        tv_error_min.text =
                            getString(
                                R.string.min_cost_error, filter.minSelectOption?.value
                            )
                        tv_min_plus.disable()
                    }
                    // Compares against the max field as currently typed; with an empty max field
                    // this cross-check is skipped.
                    if (ed_max_text.text.toString().isNotEmpty()) {
                        if (s.parseUserInput() > ed_max_text.text.parseUserInput()) {
                            tv_error_min.visible()
                            restaurant_filters_buttons.enablePrimary(false)
                            tv_error_min.text =
                                getString(
                                    R.string.min_cost_error, filter.minSelectOption?.value
                                )
                        } else if (filter.minSelectOption!!.value < s.parseUserInput() && filter.maxSelectOption!!.value > s.parseUserInput()) {

                            tv_error_min.gone()
                            restaurant_filters_buttons.enablePrimary(true)
                            applyFilter(filter)
                        }
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // Mirrors the min watcher for the max field, but reports its errors through the same
        // tv_error_min view, using the max_cost_error text.
        ed_max_text.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (s.isNotEmpty() && !s.equals("")) {
                    if (filter.minSelectOption!!.value < s.parseUserInput()) {
                        tv_error_min.gone()
                        tv_max_minus.enable()
                        restaurant_filters_buttons.enablePrimary(true)
                        applyFilter(filter)
                    } else {
                        tv_error_min.visible()
                        restaurant_filters_buttons.enablePrimary(false)
                        tv_error_min.text =
                            getString(
                                R.string.max_cost_error, filter.maxSelectOption!!.value
                            )
                        tv_max_minus.disable()
                    }
                    if (filter.maxSelectOption!!.value > s.parseUserInput()) {
                        tv_max_plus.enable()
                        if (filter.minSelectOption!!.value < s.parseUserInput()) {
                            tv_error_min.gone()
                            restaurant_filters_buttons.enablePrimary(true)
                            applyFilter(filter)
                        }
                    } else {
                        tv_max_plus.disable()
                        tv_error_min.visible()
                        restaurant_filters_buttons.enablePrimary(false)
                        tv_error_min.text =
                            getString(
                                R.string.max_cost_error, filter.maxSelectOption?.value
                            )
                    }
                    if (ed_min_text.text.toString().isNotEmpty()) {
                        // A max below the current min field disables the primary button even if
                        // the bound checks above had passed.
                        if (s.parseUserInput() < ed_min_text.text.parseUserInput()) {
                            tv_error_min.visible()
                            tv_error_min.text =
                                getString(
                                    R.string.max_cost_error, filter.maxSelectOption?.value
                                )
                            restaurant_filters_buttons.enablePrimary(false)
                        } else if (filter.minSelectOption!!.value < s.parseUserInput() && filter.maxSelectOption!!.value > s.parseUserInput()) {
                            tv_error_min.gone()
                            restaurant_filters_buttons.enablePrimary(true)
                            applyFilter(filter)
                        }
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // An empty field is set to zero. Otherwise it steps down only while above minSelectOption,
        // and never below zero. Example: step 50, field 120, lower bound 0 gives 70. setText fires
        // the watcher, which validates and applies the new value.
        tv_min_minus.setOnClickListener {
            if (ed_min_text.text.toString().isEmpty()) {
                ed_min_text.setText("0.0".localizeArabicNumbers())
            } else {
                if (filter.minSelectOption!!.value < ed_min_text.text.parseUserInput()) {
                    val result = ed_min_text.text.parseUserInput() - next
                    if (result >= 0.0) ed_min_text.setText(
                        result.toString().localizeArabicNumbers()
                    )
                }
            }
        }
        // Same stepping as tv_min_minus, attached to its surrounding layout.
        layout_min_minus.setOnClickListener {
            if (ed_min_text.text.toString().isEmpty()) {
                ed_min_text.setText("0.0".localizeArabicNumbers())

            } else {
                if (filter.minSelectOption!!.value < ed_min_text.text.parseUserInput()) {
                    val result = ed_min_text.text.parseUserInput() - next
                    if (result >= 0.0) ed_min_text.setText(
                        result.toString().localizeArabicNumbers()
                    )
                }
            }
        }
        // An empty field starts at one step. Otherwise it steps up only while below
        // maxSelectOption, and the result may overshoot it. Example: upper bound 1000, field 980,
        // step 50 gives 1030, which the watcher then flags as an error.
        layout_min_plus.setOnClickListener {
            if (ed_min_text.text.toString().isEmpty()) {
                ed_min_text.setText(next.toString().localizeArabicNumbers())
            } else {
                if (filter.maxSelectOption!!.value > ed_min_text.text.parseUserInput()) {
                    val result = ed_min_text.text.parseUserInput() + next
                    if (result >= 0.0) ed_min_text.setText(
                        (result.toString().localizeArabicNumbers())
                    )
                }
            }
        }
        tv_min_plus.setOnClickListener {
            if (ed_min_text.text.toString().isEmpty()) {
                ed_min_text.setText(next.toString().localizeArabicNumbers())
            } else {
                if (filter.maxSelectOption!!.value > ed_min_text.text.parseUserInput()) {
                    val result = ed_min_text.text.parseUserInput() + next
                    if (result >= 0.0) ed_min_text.setText(result.toString().localizeArabicNumbers())
                }
            }
        }
        // Max stepper down: the same rules as the min minus stepper, applied to ed_max_text. The
        // three handlers below repeat this pattern for the max field.
        layout_max_minus.setOnClickListener {

            if (ed_max_text.text.toString().isEmpty()) {
                ed_max_text.setText("0.0".localizeArabicNumbers())
            } else {
                if (filter.minSelectOption!!.value < ed_max_text.text.parseUserInput()) {
                    val result = ed_max_text.text.parseUserInput() - next
                    if (result >= 0.0) ed_max_text.setText(result.toString().localizeArabicNumbers())
                }
            }
        }
        tv_max_minus.setOnClickListener {

            if (ed_max_text.text.toString().isEmpty()) {
                ed_max_text.setText("0.0".localizeArabicNumbers())
            } else {
                if (filter.minSelectOption!!.value < ed_max_text.text.parseUserInput()) {
                    val result = ed_max_text.text.parseUserInput() - next
                    if (result >= 0.0) ed_max_text.setText(result.toString().localizeArabicNumbers())
                }
            }
        }
        layout_max_plus.setOnClickListener {
            if (ed_max_text.text.toString().isEmpty()) {
                ed_max_text.setText(next.toString().localizeArabicNumbers())
            } else {
                if (filter.maxSelectOption!!.value > ed_max_text.text.parseUserInput()) {
                    val result = ed_max_text.text.parseUserInput() + next
                    if (result >= 0.0) ed_max_text.setText(result.toString().localizeArabicNumbers())
                }
            }
        }
        tv_max_plus.setOnClickListener {
            if (ed_max_text.text.toString().isEmpty()) {
                ed_max_text.setText(next.toString().localizeArabicNumbers())
            } else {
                if (filter.maxSelectOption!!.value > ed_max_text.text.parseUserInput()) {
                    val result = ed_max_text.text.parseUserInput() + next
                    if (result >= 0.0) ed_max_text.setText(result.toString().localizeArabicNumbers())
                }
            }
        }
    }

    // Normalises the digits with localizeDecimalNumbers before parsing; any text that does not
    // parse counts as 0.0, so it fails the strict "above lower bound" checks whenever that bound
    // is zero or more.
    private fun Editable.parseUserInput(): Double {
        return toString().localizeDecimalNumbers().toDoubleOrNull() ?: 0.0
    }

    // Replaces the filter's options with a single synthetic option, value -1, whose label joins
    // the filter's limit options as "min - max". A missing limit prints as "null". The typed
    // values reach the view model only through setRangeFilter.
    private fun applyFilter(filter: RestaurantFilter) {

        filter.options = listOf(
            RestaurantFilterOption(
                (filter.minLimitOption?.value).toString() + " - " + (filter.maxLimitOption?.value).toString(),
                key = filter.key,
                nameLocalized = filter.nameLocalized,
                value = -1
            )
        )
        // The range is pushed only when both fields hold text, so editing one field while the
        // other is blank changes the label but stores no range.
        if (!ed_min_text.text.toString().isNullOrEmpty() && !ed_max_text.text.toString().isNullOrEmpty()) {
            filtersViewModel.setRangeFilter(
                min = ed_min_text.text.parseUserInput(),
                max = ed_max_text.text.parseUserInput(),
                rangeFilter = filter
            )
        }
    }

    // Pops this dialog first and then fires an action from
    // OnlineShoppingRestaurantFragmentDirections, so the action is resolved from the destination
    // this dialog returns to.
    private fun navigateToClearFilter() {
        findNavController().navigateUp()
        val action = OnlineShoppingRestaurantFragmentDirections.goToClearFilter()
        findNavController().navigate(action)
    }

    private fun setupButtons() {
        restaurant_filters_buttons.apply {
            // Commits the temporary selections held in the view model, then closes the dialog.
            setPrimaryListener {
                filtersViewModel.applyTemporaryFilters()
                findNavController().navigateUp()
            }
            setSecondaryListener { performCancel() }
        }
    }

    // Closes the dialog without committing; the temporary selections stay in the graph-scoped view
    // model.
    private fun performCancel() {
        navigateUp()
    }

    private fun navigateUp() {
        findNavController().navigateUp()
    }

    private fun showFilterLabels(filters: List<RestaurantFilter>) {
        filterLabelAdapter.setFilters(filters)
    }

    // Shows the option list in single or multiple mode, with search switched on or off, and hides
    // the range panel.
    private fun updateFilterOptions(
        options: List<FilterView.FilterOption>,
        isMultiple: Boolean,
        isSearch: Boolean
    ) {
        restaurant_filter_options.apply {
            visible()
            setSelectionMode(if (isMultiple) {
                VenueFilterView.FilterSelectionMode.MULTIPLE
            } else {
                VenueFilterView.FilterSelectionMode.SINGLE
            })
            setSearch(isSearch)
            setFilterOptions(options)
            // The key is taken from the first item, so the list must be non-empty, and each item
            // must be a RestaurantFilterOption for the casts to succeed.
            setItemChangedListener {
                val key = (it.first().item as RestaurantFilterOption).key
                val selection = it.filter { option -> option.isChecked }.map { option ->
                    option.item as RestaurantFilterOption
                }
                // Sends only the checked options, so unchecking everything sends an empty
                // selection for that key.
                filtersViewModel.setTemporaryFilter(selection, key)
            }
        }
        filter_range.apply { gone() }
    }

}
