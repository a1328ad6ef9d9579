/*
 * Shows the restaurants for the tag passed in the navigation arguments and keeps the list in step
 * with the shared place and the filter selection. A place change records lat and lon and asks the
 * listing view model for the tagged list. A filter change sends the selection with those
 * coordinates. Both results arrive through taggedRestaurants, which switches between the list and
 * the empty placeholder. The filter view model is shared across the nested restaurant graph, so
 * the filters in force when this screen opens are snapshotted once per attach and written back
 * when the toolbar back is used.
 */
package com.cymevo.retail.home.restaurant.home.tagList

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseFragment2
import com.cymevo.retail.home.restaurant.home.adapter.AvailableRestaurantsAdapter
import com.cymevo.retail.home.restaurant.home.viewModel.RestaurantListingViewModel
import com.cymevo.retail.home.restaurant.model.RestaurantFilter
import com.cymevo.retail.home.restaurant.model.RestaurantFilterOption
import com.cymevo.retail.home.restaurant.model.SelectedRestaurantFilters
import com.cymevo.retail.home.restaurant.viewmodel.RestaurantFilterViewModel
import com.cymevo.retail.main.viewModels.MainActivityViewModel
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.PopupNotification
import com.cymevo.retail.views.decorators.LinearSpacingItemDecoration
import com.google.android.material.appbar.MaterialToolbar
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar
import kotlin.math.abs
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class TagListFragment : BaseFragment2() {
    
    /**
     * Taken from Koin when the fragment is constructed, not through a view-model delegate.
     */
    private val listingViewModel: RestaurantListingViewModel = get()
    /**
     * Scoped to nested_restaurant_graph, so every destination in that graph that asks for it gets
     * this same instance and the same selected filters.
     */
    private val filtersViewModel: RestaurantFilterViewModel by navGraphViewModels(R.id.nested_restaurant_graph)
    private val sharedViewModel: MainActivityViewModel by sharedViewModel()
    private val args: TagListFragmentArgs by navArgs()
    
    override val layoutId: Int = R.layout.fragment_restaurant_tag_listing
    
    /**
     * Last coordinates from the shared place; they stay 0.0 until a place arrives, or when the
     * place has no value for them.
     */
    var lat = 0.0
    var lon = 0.0
    
    /**
     * Clicking a restaurant opens its detail, passing its id, the item itself and null as the
     * third argument.
     */
    private var availableRestaurantsAdapter = AvailableRestaurantsAdapter().setItemListener {
        val direction =
            TagListFragmentDirections.goToRestaurantDetail(
                it.restaurantId,
                it,
                null
            )
        findNavController().navigate(direction)
    }
    
    /**
     * Set in onAttach and cleared by the first onViewCreated after it. A view rebuilt on return
     * from the sort screen, with the fragment still attached, therefore keeps the original
     * snapshot.
     */
    private var isCreated = false
    private var parentFilterState: SelectedRestaurantFilters? = null
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        setupPageHeader()
        setupRecyclerView()
        
        sharedViewModel.placeLiveData.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            // The adapter is a fragment field and outlives the view, so the spinner only covers a
            // list that has nothing to show yet.
            if (availableRestaurantsAdapter.itemList.isEmpty())
                showLoading()
            
            // The fields fall back to 0.0, but the request below gets the raw, possibly null,
            // values.
            lat = it.lat ?: 0.0
            lon = it.lon ?: 0.0
            listingViewModel.getTaggedRestaurantList(
                it.lat,
                it.lon,
                args.tagInfo._id
            )
        }
        
        listingViewModel.taggedRestaurants.observe(viewLifecycleOwner) { list ->
            if (list == null) return@observe
            hideLoading()
            // On an empty result, setList is not called, so the adapter keeps its previous items
            // behind the placeholder.
            if (list.isEmpty().not()) {
                hideEmptyListPlaceholder()
                availableRestaurantsAdapter.setList(list)
            } else {
                showEmptyListPlaceholder()
            }
        }
        
        // An error also ends any loading state, so the spinner does not hang after a failed
        // request.
        listingViewModel.showError.observe(viewLifecycleOwner) {
            hideLoading()
            PopupNotification.showError(requireContext(), it)
        }
        
        // The previous screen's filters are kept as they are, so the system back leaves them; the
        // toolbar back restores them from this snapshot.
        if (isCreated) {
            parentFilterState = filtersViewModel.selectedFilters.value
            isCreated = false
        }
        // Registered again for each new view; viewLifecycleOwner drops the previous view's
        // observer. A filter value delivered before any place uses 0.0 for both coordinates.
        observeFilters()
    }
    
    override fun onAttach(context: Context) {
        super.onAttach(context)
        isCreated = true
    }
    
    private fun getListing() {
        val tagInfo = args.tagInfo
        val filter = RestaurantFilter(
            "tagId",
            tagInfo.name,
            tagInfo.nameLocalized,
            false,
            "tagId",
            listOf(
                RestaurantFilterOption(
                    tagInfo.name,
                    tagInfo.nameLocalized,
                    "tagId",
                    tagInfo._id,
                )
            ),
            null,
            null,
            null,
            null,
            false,
            false,
        )
        
        if (isCreated) {
            parentFilterState = filtersViewModel.selectedFilters.value
            isCreated = false
            filtersViewModel.resetTemporaryFilters()
        }
        
        filtersViewModel.setTemporaryFilter(filter.options, filter.key)
        filtersViewModel.applyTemporaryFilters()
        
        observeFilters()
    }
    
    /**
     * Filters are restored before navigating up, so the previous screen observes its own selection
     * rather than the tag filter.
     */
    private fun goBack() {
        setParentFilters()
        findNavController().navigateUp()
    }
    
    private fun hideEmptyListPlaceholder() {
        requireView().findViewById<RecyclerView>(R.id.rv_restaurant_list).visible()
        requireView().findViewById<LinearLayout>(R.id.emptyListPlaceholder).gone()
    }
    
    private fun hideLoading() {
        requireView().findViewById<CircleProgressBar>(R.id.circleImageView).gone()
    }
    
    private fun observeFilters() {
        filtersViewModel.selectedFilters.observe(viewLifecycleOwner) {
            listingViewModel.setSelectedFiltersTagged(it, lat, lon, args.tagInfo._id)
        }
    }
    
    /**
     * Clears the temporary filters, re-adds each filter of the snapshot under its key plus any
     * sort option, then applies them. With no snapshot, the cleared state is applied.
     */
    private fun setParentFilters() {
        filtersViewModel.resetTemporaryFilters()
        if (parentFilterState != null) {
            parentFilterState?.let {
                it.filters.forEach { entry ->
                    filtersViewModel.setTemporaryFilter(entry.value.options, key = entry.key)
                }
                it.sortOption?.let {
                    filtersViewModel.setTemporarySortOption(it)
                }
            }
            
        }
        filtersViewModel.applyTemporaryFilters()
    }
    
    private fun setupPageHeader() {
        
        requireView().findViewById<AppCompatTextView>(R.id.pageTitle).apply {
            // The title comes from the tag's "name" field through localize.
            text = args.tagInfo.localize("name")
        }
        
        // The sort destination belongs to the same graph, so any change it makes to
        // selectedFilters reaches this list through observeFilters.
        requireView().findViewById<AppCompatImageView>(R.id.bt_tag_sort).setOnClickListener {
            findNavController().navigate(
                TagListFragmentDirections.goToRestaurantSort()
            )
        }
        
        // Only this toolbar button restores the parent's filters; the system back does not pass
        // through goBack.
        requireView().findViewById<MaterialToolbar>(R.id.toolbar).setNavigationOnClickListener {
            filtersViewModel.selectedFilters
            goBack()
        }
    }
    
    private fun setupRecyclerView() {
        
        requireView().findViewById<RecyclerView>(R.id.rv_restaurant_list).apply {
            // Keeps the 10-unit vertical spacing from being added twice to the same RecyclerView.
            if (this.itemDecorationCount == 0) {
                this.addItemDecoration(LinearSpacingItemDecoration(10, LinearSpacingItemDecoration.Orientation.VERTICAL))
            }
            
            // The same adapter instance is reattached after a view rebuild, so the list reappears
            // without waiting for a new load.
            adapter = availableRestaurantsAdapter
            
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    
                    // Each scroll callback whose vertical step exceeds 20 pixels in either
                    // direction asks for the tagged list again. For example, dy = 35 or -25
                    // triggers a request, while dy = 15 does not, so one fling can send several
                    // requests.
                    if (abs(dy) > 20) {
                        listingViewModel.getTaggedRestaurantList(
                            lat,
                            lon,
                            args.tagInfo._id
                        )
                    }
                }
            })
        }
    }
    
    private fun showEmptyListPlaceholder() {
        requireView().findViewById<RecyclerView>(R.id.rv_restaurant_list).gone()
        requireView().findViewById<LinearLayout>(R.id.emptyListPlaceholder).visible()
    }
    
    /**
     * Paired with hideLoading, which the list and error observers call when a response arrives.
     */
    private fun showLoading() {
        requireView().findViewById<CircleProgressBar>(R.id.circleImageView).visible()
    }
}
