/*
 * Runs the restaurant search start screen. onCreate copies the available restaurant and
 * delivery-area ids from the arguments. onViewCreated wires the search field and two lists to
 * RestaurantHomeViewModel and asks it for trending and recent searches. Each way of searching (the
 * keyboard action, a trending item or a recent item) ends in search, which trims the text, saves
 * it through the view model and navigates to the results with the two id arrays unchanged.
 */
package com.cymevo.retail.home.restaurant.search

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseFragment2
import com.cymevo.retail.database.dao.restaurants.RestaurantSearch
import com.cymevo.retail.home.restaurant.search.adapter.RestaurantRecentSearchAdapter
import com.cymevo.retail.home.restaurant.search.adapter.RestaurantTrendingSearchAdapter
import com.cymevo.retail.home.restaurant.search.view.SearchViewRestaurant
import com.cymevo.retail.home.restaurant.viewmodel.RestaurantHomeViewModel
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.visible

/**
 * The restaurant search before a query: the search field, the user's recent searches and the top
 * trending searches. A query, typed or picked, is saved as a recent search and opens the results
 * for the restaurants available at the user's place.
 */
class SearchTopTrendingFragment : BaseFragment2() {

    override val layoutId: Int = R.layout.fragment_search_top_trending

    /**
     * Both arrays stay empty when there are no arguments or a key is absent, and they are passed
     * to the results screen as they are.
     */
    private var availableRestaurantDeliveryAreaIds = intArrayOf()
    private var availableRestaurantIds = intArrayOf()

    /**
     * Scoped to the activity, so the trending and recent lists and the saved searches are shared
     * with other screens that use the same instance.
     */
    private val restaurantHomeViewModel: RestaurantHomeViewModel by activityViewModels()

    /**
     * A trending item searches by its localized name, falling back to its plain name when no
     * localized one exists.
     */
    private val trendingAdapter = RestaurantTrendingSearchAdapter()
        .setItemListener { search(it.localize("name") ?: it.name) }

    private val recentAdapter = RestaurantRecentSearchAdapter()
        .setItemListener { search(it.productName) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            availableRestaurantDeliveryAreaIds = it.getIntArray("availableRestaurantDeliveryAreaIds") ?: intArrayOf()
            availableRestaurantIds = it.getIntArray("availableRestaurantIds") ?: intArrayOf()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<ImageView>(R.id.buttonBack).setOnClickListener {
            findNavController().navigateUp()
        }

        view.findViewById<RecyclerView>(R.id.trendingRV).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = trendingAdapter
        }
        view.findViewById<RecyclerView>(R.id.recentRV).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = recentAdapter
        }

        view.findViewById<SearchViewRestaurant>(R.id.searchViewRestaurant).apply {
            // Only the search action runs a query and consumes the event; any other action returns
            // false so default handling continues.
            onEditorSearchClick { actionId ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(getText())
                    true
                } else false
            }
            showKeyboard()
        }

        // Each list hides its title when the value is null or empty, and the adapter then gets an
        // empty list rather than null.
        restaurantHomeViewModel.trendingSearch.observe(viewLifecycleOwner) {
            if (it.isNullOrEmpty()) {
                view.findViewById<TextView>(R.id.trendingTitle).gone()
            } else {
                view.findViewById<TextView>(R.id.trendingTitle).visible()
            }
            trendingAdapter.setList(it ?: emptyList())
        }

        restaurantHomeViewModel.recentSearchesLiveData.observe(viewLifecycleOwner) {
            if (it.isNullOrEmpty()) {
                view.findViewById<TextView>(R.id.recentTitle).gone()
            } else {
                view.findViewById<TextView>(R.id.recentTitle).visible()
            }
            recentAdapter.setList(it ?: emptyList())
        }

        // Requested on every view creation, so returning to this screen refreshes both lists.
        restaurantHomeViewModel.loadTrendingSearch()
        restaurantHomeViewModel.getRecentSearchedProducts()
    }

    private fun search(query: String) {
        val trimmed = query.trim()
        // Blank input trims to empty; for example, "   " returns here, so nothing is saved and no
        // navigation happens.
        if (trimmed.isEmpty()) return
        // The view can be null when the call comes after it is destroyed; the keyboard is then
        // left alone.
        view?.findViewById<SearchViewRestaurant>(R.id.searchViewRestaurant)?.hideKeyboard()
        // The trimmed text is both saved and passed on, so a query typed as " pizza " is stored
        // and searched as "pizza".
        restaurantHomeViewModel.saveSearchedProduct(RestaurantSearch(productName = trimmed))
        findNavController().navigate(
            SearchTopTrendingFragmentDirections.goToSearchResults(
                availableRestaurantDeliveryAreaIds,
                availableRestaurantIds,
                trimmed
            )
        )
    }
}
