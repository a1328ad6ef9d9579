/*
 * Shows search results for a query received through navigation arguments, switching one
 * RecyclerView between a dish list and a restaurant list with two chips. When the view is created
 * it starts a dish search, or a restaurant search if an earlier empty dish result switched modes.
 * The dishes observer falls back to a restaurant search the first time it gets an empty list;
 * loadInitial makes that happen only once. Each mode swaps the adapter, the layout manager and the
 * endless scroll listener, removing the previous listener so only one mode pages at a time.
 * Tapping an item opens restaurant detail with either the dish model or the restaurant model.
 */
package com.cymevo.retail.home.restaurant.search

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseFragment2
import com.cymevo.retail.home.restaurant.home.adapter.AvailableRestaurantsAdapter
import com.cymevo.retail.home.restaurant.search.adapter.SearchResultsForDishAdapter
import com.cymevo.retail.utils.getPxFloat
import com.cymevo.retail.utils.getUserLanguage
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.decorators.LinearSpacingItemDecoration
import com.cymevo.retail.views.listeners.EndlessRecyclerViewScrollListener
import com.google.android.material.chip.Chip
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar
import org.koin.androidx.viewmodel.ext.android.viewModel

class SearchResultFragment : BaseFragment2() {

    override val layoutId: Int = R.layout.fragment_restaurant_search_results
    /**
     * Recreated by each setup method, and the new scroll listener is built around the new
     * instance, so the listener and the RecyclerView always share one manager.
     */
    private lateinit var localLayoutManager: LinearLayoutManager
    /**
     * The currently attached paging listener, kept so the next setup can remove it before adding
     * its own; null until the first setup.
     */
    private var endlessScrollListener: EndlessRecyclerViewScrollListener? = null

    /**
     * These three start empty and keep those values when the fragment has no arguments.
     */
    var availableRestaurantIds = intArrayOf()
    var availableRestaurantDeliveryAreaIds = intArrayOf()
    var query: String = ""

    private val searchResultsViewModel by viewModel<SearchResultsViewModel>()
    /**
     * Stays true until the first non-empty dish list or the first automatic fallback to
     * restaurants. It is never set back to true, so later empty dish results show the placeholder
     * instead of switching modes.
     */
    private var loadInitial: Boolean = true
    /**
     * Chooses which search onViewCreated starts. It is a fragment field rather than view state, so
     * if the view is created again on the same instance it resumes the mode last chosen.
     */
    private var foodItemChipClicked: Boolean = true

    /**
     * A dish tap passes the dish's restaurant _id as a Long, null for the restaurant argument and
     * the dish model itself.
     */
    private var searchDishAdapter = SearchResultsForDishAdapter()
        .setItemListener { model ->
            val directions =
                SearchResultFragmentDirections.goToRestaurantDetail(
                    model.restaurant._id.toLong(),
                    null,
                    model
                )
            findNavController().navigate(directions)
        }

    /**
     * A restaurant tap passes restaurantId and the restaurant model, with null for the dish
     * argument.
     */
    private var availableRestaurantsAdapter = AvailableRestaurantsAdapter()
        .setItemListener { model ->
            val directions =
                SearchResultFragmentDirections.goToRestaurantDetail(
                    model.restaurantId,
                    model,
                    null
                )
            findNavController().navigate(directions)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            val navArgs = SearchResultFragmentArgs.fromBundle(args)
            availableRestaurantIds = navArgs.availableRestaurantIds
            availableRestaurantDeliveryAreaIds = navArgs.availableRestaurantDeliveryAreaIds
            query = navArgs.query
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListeners()
        initChips()
        setupRecyclerView()
        // The same text is already set by initListeners, so this assignment repeats it.
        requireView().findViewById<TextView>(R.id.restaurant_search_results_search).text = query
        requireView().findViewById<Toolbar>(R.id.restaurant_search_results_toolbar).setNavigationOnClickListener {
            findNavController().popBackStack()
        }
        requireView().findViewById<TextView>(R.id.restaurant_search_results_search).setOnClickListener {
            findNavController().popBackStack()
        }
        showLoading()
        // Example: a first visit has foodItemChipClicked true, so dishes load. If that result is
        // empty, the observer switches to restaurants and sets the flag false, so a recreated view
        // loads restaurants directly.
        if (foodItemChipClicked) {
            selectedChip(requireView().findViewById<Chip>(R.id.chip_food_items))
            unSelectedChip(requireView().findViewById<Chip>(R.id.chip_restaurants))
            searchResultsViewModel.loadDishFromStart(
                availableRestaurantIds,
                query,
                "dish",
                getUserLanguage()
            )
        } else {
            loadRestuarantData()
        }

        // The observer is bound to viewLifecycleOwner, so it is removed when the view is destroyed
        // and registered again on the next onViewCreated.
        searchResultsViewModel.dishes.observe(viewLifecycleOwner, Observer { dishes ->
            hideLoading()
            if (dishes.isNotEmpty()) {
                hideEmptyListPlaceholder()
                loadInitial = false
                searchDishAdapter.setList(dishes)
            } else {
                // On the first empty dish result, fall back to searching restaurants
                if (loadInitial) {
                    loadRestuarantData()
                    // Clearing both flags means the fallback runs once and the restaurant mode is
                    // remembered for the next onViewCreated.
                    loadInitial = false
                    foodItemChipClicked = false
                } else {
                    showEmptyListPlaceholder()
                }
            }
        })

        searchResultsViewModel.restaurants.observe(viewLifecycleOwner, Observer { sections ->
            hideLoading()
            if (sections.isNotEmpty()) {
                hideEmptyListPlaceholder()
                availableRestaurantsAdapter.setList(sections)
            } else {
                showEmptyListPlaceholder()
            }
        })
        // Rebuilds the list for dishes before loading, so results land in searchDishAdapter.
        // Because loadInitial is not reset, an empty result here shows the placeholder rather than
        // falling back.
        requireView().findViewById<Chip>(R.id.chip_food_items).setOnClickListener {
            foodItemChipClicked = true
            showLoading()
            selectedChip(requireView().findViewById<Chip>(R.id.chip_food_items))
            unSelectedChip(requireView().findViewById<Chip>(R.id.chip_restaurants))
            setupRecyclerView()
            searchResultsViewModel.loadDishFromStart(
                availableRestaurantIds,
                query,
                "dish",
                getUserLanguage()
            )
        }

        requireView().findViewById<Chip>(R.id.chip_restaurants).setOnClickListener {
            foodItemChipClicked = false
            loadRestuarantData()
        }
    }

    /**
     * Shows loading, restyles the chips and swaps the RecyclerView to the restaurant adapter
     * before requesting, so the restaurants observer fills the adapter that is on screen. It
     * searches with delivery area ids, not restaurant ids.
     */
    private fun loadRestuarantData() {
        showLoading()
        selectedChip(requireView().findViewById<Chip>(R.id.chip_restaurants))
        unSelectedChip(requireView().findViewById<Chip>(R.id.chip_food_items))
        setupRecyclerViewForRestaurant()
        searchResultsViewModel.loadRestaurantFromStart(
            availableRestaurantDeliveryAreaIds,
            query,
            "restaurant",
            getUserLanguage()
        )
    }

    /**
     * Checks the chip and gives it N0 text on a P300 background; unSelectedChip applies the
     * matching N600 on N200 style.
     */
    fun selectedChip(selectedChip: Chip) {
        selectedChip.isChecked = true
        selectedChip.setTextColor(ContextCompat.getColor(requireContext(), R.color.N0))
        selectedChip.chipBackgroundColor = ColorStateList.valueOf(
            ContextCompat.getColor(requireContext(), R.color.P300)
        )
    }

    fun unSelectedChip(unselectedChip: Chip) {
        unselectedChip.isChecked = false
        unselectedChip.setTextColor(ContextCompat.getColor(requireContext(), R.color.N600))
        unselectedChip.chipBackgroundColor = ColorStateList.valueOf(
            ContextCompat.getColor(requireContext(), R.color.N200)
        )
    }

    /**
     * Gives the chips their starting style directly, the same as calling selectedChip on the food
     * items chip and unSelectedChip on the restaurants chip.
     */
    private fun initChips() {
        val context = requireContext()
        val chip = context.inflateView(R.layout.blue_chip) as Chip
        chip.setTextAppearanceResource(R.style.Body2)
        chip.layoutDirection = View.LAYOUT_DIRECTION_LOCALE
        chip.elevation = 4.getPxFloat()

        requireView().findViewById<Chip>(R.id.chip_food_items).isChecked = true
        requireView().findViewById<Chip>(R.id.chip_food_items).setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.N0
            )
        )
        requireView().findViewById<Chip>(R.id.chip_food_items).chipBackgroundColor = ColorStateList.valueOf(
            ContextCompat.getColor(
                requireContext(),
                R.color.P300
            )
        )
        requireView().findViewById<Chip>(R.id.chip_restaurants).isChecked = false
        requireView().findViewById<Chip>(R.id.chip_restaurants).setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.N600
            )
        )
        requireView().findViewById<Chip>(R.id.chip_restaurants).chipBackgroundColor = ColorStateList.valueOf(
            ContextCompat.getColor(
                requireContext(),
                R.color.N200
            )
        )
    }

    /**
     * Copies the field into a local before putting it in the search box.
     */
    private fun initListeners() {
        val query = this.query
        requireView().findViewById<TextView>(R.id.restaurant_search_results_search).text = query
    }

    private fun hideEmptyListPlaceholder() {
        requireView().findViewById<LinearLayout>(R.id.mEmptyList).gone()
        requireView().findViewById<RecyclerView>(R.id.rvRestaurant).visible()
    }

    /**
     * Hides the list and shows the placeholder, whose message includes the current query.
     */
    private fun showEmptyListPlaceholder() {
        requireView().findViewById<LinearLayout>(R.id.mEmptyList).visible()
        requireView().findViewById<RecyclerView>(R.id.rvRestaurant).gone()
        requireView().findViewById<TextView>(R.id.emptyScreenName).text =
            getString(R.string.no_results_found_for, query)
    }

    /**
     * Adds the spacing decoration only when none exists, because rvRestaurant is reused by both
     * modes and every extra decoration would add more spacing.
     */
    private fun setupRecyclerView() {
        localLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rvRestaurant).apply {
            if (itemDecorationCount == 0)
                addItemDecoration(
                    LinearSpacingItemDecoration(
                        10,
                        LinearSpacingItemDecoration.Orientation.VERTICAL
                    )
                )
            layoutManager = localLayoutManager
            adapter = searchDishAdapter
        }

        // Without this removal, the old mode's listener would keep calling the ViewModel alongside
        // the new one.
        endlessScrollListener?.let { requireView().findViewById<RecyclerView>(R.id.rvRestaurant).removeOnScrollListener(it) }
        requireView().findViewById<RecyclerView>(R.id.rvRestaurant).addOnScrollListener(object :
            EndlessRecyclerViewScrollListener(localLayoutManager, 3) {
            override fun onLoadMore(
                page: Int,
                totalItemsCount: Int,
                view: RecyclerView
            ) {
                searchResultsViewModel.loadDishSearchResults(
                    availableRestaurantIds,
                    query,
                    "dish",
                    getUserLanguage()
                )
            }
        }.also { endlessScrollListener = it })
    }

    private fun setupRecyclerViewForRestaurant() {
        localLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

        requireView().findViewById<RecyclerView>(R.id.rvRestaurant).apply {
            if (itemDecorationCount == 0)
                addItemDecoration(
                    LinearSpacingItemDecoration(
                        10,
                        LinearSpacingItemDecoration.Orientation.VERTICAL
                    )
                )
            layoutManager = localLayoutManager
            adapter = availableRestaurantsAdapter
        }

        endlessScrollListener?.let { requireView().findViewById<RecyclerView>(R.id.rvRestaurant).removeOnScrollListener(it) }
        // Mirrors setupRecyclerView, except that paging asks for more restaurants using the
        // delivery area ids.
        requireView().findViewById<RecyclerView>(R.id.rvRestaurant).addOnScrollListener(object :
            EndlessRecyclerViewScrollListener(localLayoutManager, 3) {

            override fun onLoadMore(
                page: Int,
                totalItemsCount: Int,
                view: RecyclerView
            ) {
                searchResultsViewModel.loadRestaurantSearchResults(
                    availableRestaurantDeliveryAreaIds,
                    query,
                    "restaurant",
                    getUserLanguage()
                )
            }
        }.also { endlessScrollListener = it })
    }

    /**
     * Both observers hide this progress bar on any result, empty or not.
     */
    private fun showLoading() {
        requireView().findViewById<CircleProgressBar>(R.id.circleImageView).visible()
    }

    private fun hideLoading() {
        requireView().findViewById<CircleProgressBar>(R.id.circleImageView).gone()
    }
}
