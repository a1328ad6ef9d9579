/*
 * Provides a beauty-service search screen that shows recent and trending searches, requests
 * autocomplete suggestions once the query is long enough, and opens the results screen when the
 * user picks a term. Arguments read in onCreate set the venue mode, the exclusivity flag and the
 * channel id, and every navigation passes them on unchanged. Three LiveData streams from the local
 * view model decide which section is visible: recent and trending lists while the box is empty,
 * and either suggestion rows or an empty-results panel once a query is sent. Every way of choosing
 * a term (recent row, trending row, suggestion row, keyboard search action) goes through
 * onItemSelection, which records the recent search and navigates. Location ids for the
 * autocomplete request come from view models shared with the host: the first available location in
 * at-home mode, or the in-salon filter's location ids otherwise.
 */
package com.cymevo.retail.home.beauty.home.search.autocomplete

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView

import com.cymevo.retail.App
import com.cymevo.retail.R
import com.cymevo.retail.analytics.AnalyticsEvent
import com.cymevo.retail.analytics.AnalyticsEventName
import com.cymevo.retail.analytics.AnalyticsProviderType
import com.cymevo.retail.architecture.BaseFragment2
import com.cymevo.retail.home.beauty.home.athome.AtHomeViewModel
import com.cymevo.retail.home.beauty.home.insalon.viewModel.InSalonHomeViewModel
import com.cymevo.retail.home.beauty.home.search.autocomplete.models.AutoCompleteBeautyItemViewModel
import com.cymevo.retail.home.beauty.model.BeautyServiceCategory
import com.cymevo.retail.home.beauty.model.TrendingSearch
import com.cymevo.retail.utils.findNavController
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.SearchView

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class BeautySearchAutocompleteFragment: BaseFragment2() {

    override val layoutId: Int = R.layout.fragment_beauty_search_autocomplete
    /**
     * Stays null when no arguments bundle was given, and null is handled like false everywhere, so
     * the screen then behaves as in-salon.
     */
    private var isAtHomeVenue: Boolean? = null
    private var swanExclusiveForSalon: Boolean = false
    private val searchViewModel: BeautySearchAutocompleteViewModel by viewModels()
    private val inSalonViewModel: InSalonHomeViewModel by sharedViewModel()
    private val atHomeViewModel: AtHomeViewModel by sharedViewModel()
    /**
     * Keeps -1 when no arguments bundle exists and is forwarded as is to the results screen.
     */
    private var channelId: Int = -1

    /**
     * A recent row passes its searchType as the serviceId argument of onItemSelection, so the
     * stored type of that entry is reused.
     */
    private val recentsAdapter: BeautySearchAutocompleteRecentsAdapter = BeautySearchAutocompleteRecentsAdapter()
        .setItemListener { items ->
            onItemSelection(items.name, items.searchType)
        }

    /**
     * Trending rows give only a name, so onItemSelection falls back to the default service id; the
     * localized name is used when localize returns one, otherwise the raw name.
     */
    private val trendingAdapter: BeautySearchAutocompleteTrendingAdapter = BeautySearchAutocompleteTrendingAdapter()
        .setItemListener { item ->
            onItemSelection(item.localize("name") ?: item.name)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a bundle all three fields keep their declared defaults.
        arguments?.let { bundle ->
            val args = BeautySearchAutocompleteFragmentArgs.fromBundle(bundle)
            isAtHomeVenue = args.isAtHomeVenue
            swanExclusiveForSalon = args.isSwanEXclusiveEnabledForSalon
            channelId = args.channelId
        }
    }

    override fun onStop() {
        super.onStop()
        // Hides the keyboard whenever the fragment stops.
        requireView().findViewById<SearchView>(R.id.venue_search_autocomplete_search).hideKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Posting delays showKeyboard to a later pass of the view's message queue instead of
        // calling it during onViewCreated.
        requireView().findViewById<SearchView>(R.id.venue_search_autocomplete_search).post {
            requireView().findViewById<SearchView>(R.id.venue_search_autocomplete_search)?.showKeyboard()
        }
        // Only at-home mode replaces the hint; in-salon keeps the hint from the layout.
        if (isAtHomeVenue == true) {
            context?.getString(R.string.search_services)?.let {
                requireView().findViewById<SearchView>(R.id.venue_search_autocomplete_search).setHint(it)
            }
        }

        addRecentSearchAdapter()

        addTrendingSearch()

        requireView().findViewById<Toolbar>(R.id.venue_search_autocomplete_toolbar).setNavigationOnClickListener {
            requireView().findViewById<SearchView>(R.id.venue_search_autocomplete_search).hideKeyboard()
            findNavController().navigateUp()
        }

        requireView().findViewById<SearchView>(R.id.venue_search_autocomplete_search).onEditorSearchClick {
            // Any other action id is ignored, but the listener still returns true for it. The
            // isAdded check keeps requireView from being called once the fragment is detached.
            if (it == EditorInfo.IME_ACTION_SEARCH || it == EditorInfo.IME_ACTION_UNSPECIFIED) {
                if (isAdded) {
                    onItemSelection(requireView().findViewById<SearchView>(R.id.venue_search_autocomplete_search).getText().toString())
                }
            }
            true
        }

        searchViewModel.recentSearches.observe(viewLifecycleOwner) {
            recentsAdapter.setList(it)
        }

        searchViewModel.trendingSearchResponse.observe(viewLifecycleOwner) {
            setTrendingSearch(it)
        }
        // An empty suggestion list shows the no-results panel instead of an empty recycler.
        searchViewModel.autoCompleteResponse.observe(viewLifecycleOwner) {
            if (it.isEmpty()) {
                onNoResult()
            } else {
                onAutoCompleteResult(it)
            }
        }
        requireView().findViewById<SearchView>(R.id.venue_search_autocomplete_search).addTextChangeListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // The search icon is shown only while the box is empty and is cleared as soon as
                // text is typed.
                if (s.isEmpty()) {
                    requireView().findViewById<EditText>(R.id.search_edit_text).setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_search,
                        0,
                        0,
                        0
                    )
                }
                if (s.isNotEmpty()) {
                    requireView().findViewById<EditText>(R.id.search_edit_text).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }

                // For example, typing "ab" sends nothing and leaves the current lists as they are,
                // while "abc" sends a request. In at-home mode only the first location id is sent,
                // or an empty array when there is none.
                if (s.length >= 3) {
                    if(isAtHomeVenue == true){
                        searchViewModel.getAutoCompleteResult(s.toString(), atHomeViewModel.beautyAvailableLocations.value?.firstOrNull()?.let { intArrayOf(it.id.toInt()) } ?: intArrayOf() )
                    }else{
                    // If the in-salon filter or its location ids are null, no request is made.
                    inSalonViewModel.visitAgainAndFilter.value?.availableLocationIds?.let {
                        searchViewModel.getAutoCompleteResult(s.toString(), it.toIntArray())
                    }}
                } else if (s.isEmpty()) {
                    showTrendingSearch()
                    addRecentSearchAdapter()
                    requireView().findViewById<LinearLayout>(R.id.venue_empty_results_screen).gone()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    /**
     * The recents adapter has to be set again because onAutoCompleteResult puts a suggestion
     * adapter on the same recycler.
     */
    private fun addRecentSearchAdapter() {
        requireView().findViewById<RecyclerView>(R.id.venue_search_autocomplete_recycler).visible()
        requireView().findViewById<RecyclerView>(R.id.venue_search_autocomplete_recycler).adapter = recentsAdapter
    }

    private fun addTrendingSearch() {
        // Only starts the fetch; the list arrives later through trendingSearchResponse and
        // setTrendingSearch.
        searchViewModel.getTrendingSearch()
        requireView().findViewById<RecyclerView>(R.id.trendingRV).adapter = trendingAdapter
    }

    private fun hideTrendingSearch() {
        requireView().findViewById<TextView>(R.id.trendingTitle).gone()
        requireView().findViewById<RecyclerView>(R.id.trendingRV).gone()
        requireView().findViewById<View>(R.id.firstDivider).gone()
    }
    private fun showTrendingSearch() {
        requireView().findViewById<TextView>(R.id.trendingTitle).visible()
        requireView().findViewById<RecyclerView>(R.id.trendingRV).visible()
        requireView().findViewById<View>(R.id.firstDivider).visible()
    }
    private fun setTrendingSearch(list: List<TrendingSearch>?) {
        // A null or empty list hides the trending section. A non-empty list fills the adapter but
        // does not make the section visible again, which only showTrendingSearch does.
        if (list.isNullOrEmpty()) {
            hideTrendingSearch()
            return
        }
        trendingAdapter.setList(list)
    }

    private fun onNoResult() {
        requireView().findViewById<RecyclerView>(R.id.venue_search_autocomplete_recycler).visibility = View.GONE
        hideTrendingSearch()
        requireView().findViewById<LinearLayout>(R.id.venue_empty_results_screen).visibility = View.VISIBLE
        val text = requireView().findViewById<SearchView>(R.id.venue_search_autocomplete_search).getText()
        // The current query is put into the localized no-results message and then sent as the
        // no-results analytics event.
        val message = getString(R.string.no_results_found_for, text)
        requireView().findViewById<TextView>(R.id.empty_screen_label).text = message
        sendSearchNoResultsAnalytics(
            requireView().findViewById<SearchView>(R.id.venue_search_autocomplete_search).getText().toString(),
        )
    }

    private fun onAutoCompleteResult(list: List<AutoCompleteBeautyItemViewModel>) {
        requireView().findViewById<RecyclerView>(R.id.venue_search_autocomplete_recycler).visible()
        requireView().findViewById<LinearLayout>(R.id.venue_empty_results_screen).gone()
        hideTrendingSearch()
        sendSearchResultsFoundAnalytics(
            requireView().findViewById<SearchView>(R.id.venue_search_autocomplete_search).getText().toString(),
        )
        // A new adapter is built for each result list and replaces whatever the recycler held
        // before, including the recents adapter.
        val adapter = BeautyAutoCompleteResultAdapter(list, onItemClick)
        requireView().findViewById<RecyclerView>(R.id.venue_search_autocomplete_recycler).adapter = adapter
    }

    /**
     * Suggestion rows pass both their label and their own id, so the chosen service id reaches the
     * results screen.
     */
    private var onItemClick: (item: AutoCompleteBeautyItemViewModel) -> Unit = { item ->
        onItemSelection(item.label, item.id)
    }

    /**
     * When no serviceId is passed, the default is read from the view model on each call. The term
     * is stored as a recent search before navigating.
     */
    private fun onItemSelection(searchText: String, serviceId: Long = searchViewModel.getDefaultSelectedServiceInfo().id) {
        requireView().findViewById<SearchView>(R.id.venue_search_autocomplete_search).hideKeyboard()
        searchViewModel.addToRecentSearch(searchText, serviceId)
        val navController = findNavController()
        navController.navigate(
            BeautySearchAutocompleteFragmentDirections.openBeautySearchResultsFragment(
                searchText,
                serviceId,
                sectionHeaderInfo, isAtHomeVenue ?: false,
                swanExclusiveForSalon,
                channelId
            ),
        )
        // Writes the chosen term into the search box, so picks from the lists also appear there.
        requireView().findViewById<SearchView>(R.id.venue_search_autocomplete_search).setText(searchText)
    }

    private fun sendSearchResultsFoundAnalytics(query: String) {
        // Sends a Segment event carrying the query that produced suggestions.
        App.analyticsManager.sendEvent(
            AnalyticsEventName.Event.SEGMENT_EVENT_VENUE_SEARCH_RESULTS_FOUND,
            AnalyticsEvent(
                AnalyticsEventName.Event.SEGMENT_EVENT_VENUE_SEARCH_RESULTS_FOUND.eventName,
                AnalyticsProviderType.SEGMENT
            ).with("query", query),
        )
    }

    private fun sendSearchNoResultsAnalytics(query: String) {
        // Same shape as the found event, but uses the no-results event name.
        App.analyticsManager.sendEvent(
            AnalyticsEventName.Event.SEGMENT_EVENT_VENUE_SEARCH_NO_RESULTS,
            AnalyticsEvent(
                AnalyticsEventName.Event.SEGMENT_EVENT_VENUE_SEARCH_NO_RESULTS.eventName,
                AnalyticsProviderType.SEGMENT
            ).with("query", query),
        )
    }

    private val sectionHeaderInfo: Array<BeautyServiceCategory>
        get() {
            // Rebuilt from the view model on every read, so each navigation receives a new array.
            return searchViewModel.getDefaultServiceInfo().toTypedArray()
        }
}
