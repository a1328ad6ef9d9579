/*
 * Shows beauty search results in one RecyclerView whose adapter switches between services and
 * venues according to the selected chip. The results view model is built from the navigation args
 * plus venue ids taken from the shared at-home or in-salon view model, and its LiveData drives the
 * adapters, the shimmer skeleton and the empty state. Chip clicks and the exclusive switch record
 * the new choice in selectedChip and isSwanExclusiveChecked, then ask the view model to search
 * again; paging and the observers read those same two fields. In at-home mode, a non-empty venue
 * result is handed back as a fragment result and the screen pops back instead of listing it.
 */
package com.cymevo.retail.home.beauty.home.search.results

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseFragment2
import com.cymevo.retail.home.beauty.home.athome.AtHomeViewModel
import com.cymevo.retail.home.beauty.home.insalon.InSalonHomeFragmentDirections
import com.cymevo.retail.home.beauty.home.insalon.adapter.AvailableBeautyAdapter
import com.cymevo.retail.home.beauty.home.insalon.viewModel.InSalonHomeViewModel
import com.cymevo.retail.home.beauty.home.search.autocomplete.models.AutoCompleteBeautyGroupType
import com.cymevo.retail.home.beauty.home.search.results.service.BeautySearchResultServiceAdapter
import com.cymevo.retail.home.beauty.model.BeautyAvailableLocations
import com.cymevo.retail.home.beauty.model.BeautyServiceCategory
import com.cymevo.retail.utils.getPxFloat
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.listeners.EndlessRecyclerViewScrollListener
import kotlinx.android.synthetic.main.fragment_venue_service_search_result.*
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SearchResultBeautyServiceFragment: BaseFragment2(){
    /**
     * Starts true; onViewCreated replaces it with the argument only in at-home mode, and after
     * that only the switch listener changes it.
     */
    private var isSwanExclusiveChecked = true
    private val args: SearchResultBeautyServiceFragmentArgs by navArgs()
    /**
     * Compared against the SERVICE group value to pick the adapter, the paging call and the
     * category to re-query. The searchType observer or a chip click replaces this initial value.
     */
    private var selectedChip = 2L
    private val inSalonHomeViewModel: InSalonHomeViewModel by sharedViewModel()
    private val atHomeViewModel: AtHomeViewModel by sharedViewModel()
    private val searchResultsViewModel: BeautySearchResultsViewModel by viewModels {
        object : ViewModelProvider.Factory{
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // At-home mode passes only the first location's id, while in-salon passes all of
                // them. For example, locations 5 and 9 give [5] at home and [5, 9] in salon. A
                // null or empty location list gives an empty array.
                val venueIds: IntArray =
                    if(args.isAtHomeVenue) {
                        atHomeViewModel.beautyAvailableLocations.value?.firstOrNull()
                            ?.let { intArrayOf(it.id.toInt()) }
                            ?: IntArray(0)
                    }
                    else
                        inSalonHomeViewModel.beautyAvailableLocations.value?.map { it.id.toInt() }?.toIntArray()
                            ?: IntArray(0)
                // The cast is unchecked: this model is returned whatever modelClass is requested.
                return BeautySearchResultsViewModel(
                    args.searchQuery,
                    args.searchType,
                    venueIds,
                    args.channelId
                ) as T
            }
        }
    }
    /**
     * A tapped service opens venue details only if its location id matches one of the shared view
     * model's locations. If the service has no location or nothing matches, the tap does nothing.
     */
    private val servicesAdapter: BeautySearchResultServiceAdapter =
        BeautySearchResultServiceAdapter().setItemListener { service ->
            val id = assortmentId

            val venue: BeautyAvailableLocations? = if(args.isAtHomeVenue) {
                atHomeViewModel.beautyAvailableLocations.value?.firstOrNull {
                    // A null location id makes the comparison false, so that entry can never
                    // match.
                    it.id == service.location?.id?.toLong()
                }
            }
            else {
                inSalonHomeViewModel.beautyAvailableLocations.value?.firstOrNull {
                    it.id == service.location?.id?.toLong()
                }
            }
            venue?.let {
                val venueId = it.id
                // Unlike navigateToVenue, this passes the tapped service's id and category along
                // with the matched venue.
                val action = InSalonHomeFragmentDirections.goToSaloonDetails(
                    service.id,
                    service.category,
                    venueId,
                    id,
                    it
                )
                findNavController().navigate(action)
            }
        }
    private var venuesAdapter: AvailableBeautyAdapter = AvailableBeautyAdapter()
        .setItemListener {
            // The assortment id is read when the tap happens, so it reflects the shared view
            // model's value at that moment.
            navigateToVenue(it, assortmentId)
        }

    companion object {
        const val SEARCH_VENUE_REQUEST_KEY = "SEARCH_VENUE_REQUEST_KEY"
        const val SEARCH_VENUE_ARGUMENT_KEY = "SEARCH_VENUE_ARGUMENT_KEY"
    }

    private fun navigateToVenue(venue: BeautyAvailableLocations, id: Int) {
        val venueId = venue.id
        // The service id and category keep their default values
        val action = InSalonHomeFragmentDirections.goToSaloonDetails(
            locationId = venueId,
            assortmentId = id,
            selectedSaloon = venue
        )
        findNavController().navigate(action)
    }

    /**
     * The list's contents are never read: createChip runs once per entry with the same value. An
     * empty list skips the styling but still stores the chip.
     */
    private fun setCategoryChips(list: List<BeautyServiceCategory>, chip: Long) {
        list.forEach { type ->
            createChip(chip)
        }
        selectedChip = chip
    }


    private fun setupRecyclerForService() {
        mEmptyList.visibility = View.GONE
        venue_search_results_recycler.visibility = View.VISIBLE
        venue_search_results_recycler.adapter = servicesAdapter
    }

    private fun setupRecyclerForVenue() {
        mEmptyList.visibility = View.GONE
        venue_search_results_recycler.visibility = View.VISIBLE
        venue_search_results_recycler.adapter = venuesAdapter
    }

    /**
     * Picks the adapter from selectedChip and adds a paging listener. That listener checks
     * selectedChip on each load, so after a chip switch further scrolling pages the new category.
     * The cast throws if the recycler has no LinearLayoutManager.
     */
    private fun setupRecyclerView() {
        mEmptyList.visibility = View.GONE
        venue_search_results_recycler.visibility = View.VISIBLE
        venue_search_results_recycler.adapter =
           if (selectedChip == AutoCompleteBeautyGroupType.SERVICE.groupValue)
               servicesAdapter
            else
                venuesAdapter

        venue_search_results_recycler.addOnScrollListener(object :
            EndlessRecyclerViewScrollListener(venue_search_results_recycler.layoutManager as LinearLayoutManager, 3) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                if (selectedChip == AutoCompleteBeautyGroupType.SERVICE.groupValue)
                    searchResultsViewModel.loadNextPage(isSwanExclusiveChecked)
                else
                    searchResultsViewModel.loadNextVenuePage(isSwanExclusiveChecked)
            }
        })
    }

    /**
     * With exclusive offers on, the message leaves out the query; otherwise the query is formatted
     * into the text.
     */
    private fun showEmptyState() {
        venue_search_results_recycler.visibility = View.GONE
        mEmptyList.visibility = View.VISIBLE
        if(isSwanExclusiveChecked)
            emptyScreenProductName.text = getString(R.string.no_results_found_for_exclusive_offers)
        else
           emptyScreenProductName.text = getString(R.string.no_results_found_for, args.searchQuery)
    }

    /**
     * Read fresh on every access from the view model that matches the venue mode.
     */
    private val assortmentId
        get(): Int {
            return if(args.isAtHomeVenue)
                atHomeViewModel.assortmentId
            else
                inSalonHomeViewModel.assortmentId
        }

    /**
     * The chosen chip gets the body text style, elevation, the checked state and the N0 on P300
     * colours, while the other chip is set to N600 on N200. Any value other than the SERVICE group
     * value styles the venue chip as chosen.
     */
    private fun createChip(category: Long) {
        when (category) {
            AutoCompleteBeautyGroupType.SERVICE.groupValue -> {
                searchChipServices.apply {
                    setTextAppearanceResource(R.style.Body2)
                    layoutDirection = View.LAYOUT_DIRECTION_LOCALE
                    elevation = getPxFloat(4)
                    tag = this@SearchResultBeautyServiceFragment.tag
                    isChecked = true
                }
                searchChipVenue.apply {
                    setTextColor(ContextCompat.getColor(requireContext(), R.color.N600))
                    chipBackgroundColor = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.N200))
                }
                searchChipServices.apply {
                    setTextColor(ContextCompat.getColor(requireContext(), R.color.N0))
                    chipBackgroundColor = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.P300))
                }
            }
            else -> {
                searchChipVenue.apply {
                    setTextAppearanceResource(R.style.Body2)
                    layoutDirection = View.LAYOUT_DIRECTION_LOCALE
                    elevation = getPxFloat(4)
                    tag = this@SearchResultBeautyServiceFragment.tag
                    isChecked = true
                }
                searchChipServices.apply {
                    setTextColor(ContextCompat.getColor(requireContext(), R.color.N600))
                    chipBackgroundColor = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.N200))
                }
                searchChipVenue.apply {
                    setTextColor(ContextCompat.getColor(requireContext(), R.color.N0))
                    chipBackgroundColor = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.P300))
                }
            }
        }
    }

    /**
     * Shimmer is started only after the skeleton is shown, and stopped before it is hidden.
     */
    private fun showSkeleton(isSkeletonVisible: Boolean) {
        if(isSkeletonVisible){
            categoriesDetailsSkeleton.visible()
            categoriesDetailsSkeleton.startShimmer()
        }
        else{
            categoriesDetailsSkeleton.stopShimmer()
            categoriesDetailsSkeleton.gone()
        }

    }

    override val layoutId: Int get() {
        return R.layout.fragment_venue_service_search_result
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        venue_search_results_search.text = args.searchQuery
        servicesAdapter.setHighLightText(args.searchQuery)
        venue_search_results_search.setOnClickListener {
            findNavController().navigateUp()
        }

        // In at-home mode, both the flag and the switch row follow the argument. In salon mode,
        // the switch is checked and the flag keeps its initial true. The switch listener is
        // attached later, so these assignments trigger no search.
        if(args.isAtHomeVenue){
            isSwanExclusiveChecked = args.isSwanEXclusiveEnabledForSalon
            if(args.isSwanEXclusiveEnabledForSalon) {
                layout_swan_exclusive.visible()
                switch_swan.isChecked = true
            } else
                layout_swan_exclusive.gone()
        }
        else{
            switch_swan.isChecked = true
        }
        // The initial flag reaches the view model and the adapter before any observer is
        // registered.
        searchResultsViewModel.setSwanExclusive(isSwanExclusiveChecked)
        servicesAdapter.setSwanExclusive(isSwanExclusiveChecked)

        venue_search_results_toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        // Chips are offered only for in-salon searches. In at-home mode the chip layout is hidden,
        // so only searchType emissions change selectedChip.
        if(!args.isAtHomeVenue) {
            searchChipVenue.setOnClickListener {
                // selectedChip is updated before the adapter swap and the request, so paging and
                // the result handling already see the new category.
                showSkeleton(true)
                selectedChip = AutoCompleteBeautyGroupType.VENUE.groupValue
                createChip(AutoCompleteBeautyGroupType.VENUE.groupValue)
                setupRecyclerForVenue()
                searchResultsViewModel.onCategoryUpdate(
                    AutoCompleteBeautyGroupType.VENUE.groupValue,
                    isSwanExclusiveChecked
                )
            }

            searchChipServices.setOnClickListener {
                showSkeleton(true)
                selectedChip = AutoCompleteBeautyGroupType.SERVICE.groupValue
                createChip(AutoCompleteBeautyGroupType.SERVICE.groupValue)
                setupRecyclerForService()
                searchResultsViewModel.onCategoryUpdate(
                    AutoCompleteBeautyGroupType.SERVICE.groupValue,
                    isSwanExclusiveChecked
                )
            }
            chipLayout.visible()
        }else{
            chipLayout.gone()
        }

        // Toggling re-runs the search for the current category with the new flag. Any chip other
        // than SERVICE is treated as VENUE.
        switch_swan.setOnCheckedChangeListener { buttonView, isChecked ->
            isSwanExclusiveChecked = isChecked
            showSkeleton(true)
            when(selectedChip) {
                AutoCompleteBeautyGroupType.SERVICE.groupValue ->
                    searchResultsViewModel.onCategoryUpdate(
                        AutoCompleteBeautyGroupType.SERVICE.groupValue,
                        isSwanExclusiveChecked
                    )
                else -> {
                    searchResultsViewModel.onCategoryUpdate(
                        AutoCompleteBeautyGroupType.VENUE.groupValue,
                        isSwanExclusiveChecked
                    )
                }
            }
        }

        searchResultsViewModel.searchByVenue
            .observe(viewLifecycleOwner) { list ->
                showSkeleton(false)
                // An empty venue list shows the empty state in both modes; only a non-empty list
                // is forwarded or displayed.
                if(list.isNotEmpty()) {
                    if (args.isAtHomeVenue) {
                        // The list is sent under SEARCH_VENUE_ARGUMENT_KEY. Popping to
                        // beautyAtHomeFragment with inclusive false leaves that screen on top,
                        // where any listener for this request key can read it.
                        setFragmentResult(SEARCH_VENUE_REQUEST_KEY,
                            bundleOf(SEARCH_VENUE_ARGUMENT_KEY to list.toList()))

                        findNavController().popBackStack(R.id.beautyAtHomeFragment, false)
                    } else
                        venuesAdapter.setList(list)
                }else{
                    showEmptyState()
                }
            }

        // Both loading flags drive the same skeleton. When loading ends, the modal progress from
        // the base class is also hidden.
        searchResultsViewModel.showLoading
            .observe(viewLifecycleOwner, object : Observer<Boolean> {
                override fun onChanged(showLoading: Boolean) {
                    if(showLoading){
                        showSkeleton(true)
                    }
                    else{
                        showSkeleton(false)
                        hideModalProgress()
                    }
                }
            })

        searchResultsViewModel.showVenueLoading
            .observe(viewLifecycleOwner, object : Observer<Boolean> {
                override fun onChanged(showVenueLoading: Boolean) {
                    if(showVenueLoading){
                        showSkeleton(true)
                    }
                    else{
                        showSkeleton(false)
                        hideModalProgress()
                    }
                }
            })




        // The exclusive flag is applied again before the list is set, because the switch may have
        // changed since the last result.
        searchResultsViewModel.searchResult
            .observe(viewLifecycleOwner) { dataList ->
                showSkeleton(false)
                if(dataList.isNotEmpty()) {
                    servicesAdapter.setSwanExclusive(isSwanExclusiveChecked)
                    servicesAdapter.setList(dataList)
                    servicesAdapter.notifyDataSetChanged()
                }else{
                    showEmptyState()
                }
            }

        (searchResultsViewModel.searchType
            .observe(viewLifecycleOwner, object : Observer<Number> {
                override fun onChanged(searchType: Number) {
                    // Each searchType emission restyles the chips for that type and picks the
                    // matching adapter.
                    setCategoryChips(args.groupList.toList(), searchType.toLong())
                    setupRecyclerView()
                }
            }))

        categoriesDetailsSkeleton.setOnTouchListener(fun(_: View, _: MotionEvent): Boolean {
            // Consume touch events so the views under the
            // [ShimmerFrameLayout] don't receive them
            return true
        })

    }

    override fun onDestroyView() {
        // The adapters are fields that outlive the view, so they are detached here before the view
        // is destroyed.
        venue_search_results_recycler.adapter = null
        super.onDestroyView()
    }
}
