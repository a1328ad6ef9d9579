/*
 * A grocery search screen that turns typing into autocomplete requests and view-model states into
 * screen changes. Each text change goes to SearchFragmentVieModel, and its answer arrives on
 * searchFragmentLiveData as one of five states that drive a SearchStateMachine. The machine
 * decides which lists and empty screens show and which adapter trendingRV holds. Tapping a recent,
 * trending or autocomplete row, or pressing search on the keyboard, saves the query and asks for
 * categories and store listings; a ShowSearchResults answer then opens the results screen.
 * onCreate reads the arguments and may start a search; onViewCreated builds the machine before any
 * observer can use it.
 */
package com.cymevo.retail.home.grocery.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.cymevo.retail.App
import com.cymevo.retail.R
import com.cymevo.retail.analytics.AnalyticsEvent
import com.cymevo.retail.analytics.AnalyticsEventName
import com.cymevo.retail.analytics.AnalyticsProviderType
import com.cymevo.retail.architecture.BaseFragment2
import com.cymevo.retail.home.grocery.search.adapter.AutoCompleteBrandsCategoriesAdapter
import com.cymevo.retail.home.grocery.search.adapter.RecentSearchedAdapter
import com.cymevo.retail.home.grocery.search.presenter.SearchFragmentVieModel
import com.cymevo.retail.home.grocery.search.presenter.SearchFragmentVieModel.SearchFragmentState.AutocompleteResults
import com.cymevo.retail.home.grocery.search.presenter.SearchFragmentVieModel.SearchFragmentState.EmptyResultState
import com.cymevo.retail.home.grocery.search.presenter.SearchFragmentVieModel.SearchFragmentState.RecentWithTrendingState
import com.cymevo.retail.home.grocery.search.presenter.SearchFragmentVieModel.SearchFragmentState.ShortWordState
import com.cymevo.retail.home.grocery.search.presenter.SearchFragmentVieModel.SearchFragmentState.ShowSearchResults
import com.cymevo.retail.home.grocery.search.states.SearchStateMachine
import com.cymevo.retail.home.grocery.search.states.States
import com.cymevo.retail.main.MainActivity
import com.cymevo.retail.main.viewModels.MainActivityHomeViewModel
import com.cymevo.retail.model.AutoCompleteProductResponse
import com.cymevo.retail.model.Category
import com.cymevo.retail.model.SearchableProduct
import com.cymevo.retail.model.enums.SearchFlowType
import com.cymevo.retail.model.request.AutoCompleteProductRequest
import com.cymevo.retail.model.response.Assortment
import com.cymevo.retail.model.response.Brands
import com.cymevo.retail.model.response.StoreListing
import com.cymevo.retail.utils.buildWithBaseLayoutManagerAndAnimator
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.hideSoftKeyboard
import com.cymevo.retail.views.PopupNotification
import com.cymevo.retail.views.adapter.ProductSearchAdapter
import kotlinx.android.synthetic.main.custom_search.*

class SearchFragment : BaseFragment2() {

    companion object {
        /**
         * Bundle key under which newInstance stores the StoreListing parcelable.
         */
        private const val STORE = "store"

        @JvmStatic
        fun newInstance(stores: StoreListing): SearchFragment {
            return SearchFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(STORE, stores)
                }
            }
        }
    }

    // Activity-scoped, so it is shared with the activity's other fragments; it supplies the
    // fallback store ids and the grocery assortment checked for deep links.
    private val sharedViewModel: MainActivityHomeViewModel by activityViewModels()
    // Built with each fragment instance rather than obtained from a ViewModel provider, so a new
    // fragment instance starts with a fresh one.
    private val viewModel: SearchFragmentVieModel = SearchFragmentVieModel()
    // Used to replay a deep-linked search and to prefill the field in the ONLINE_SEARCH flow.
    private var productName: String? = null
    // Assigned only in onViewCreated, so onDestroyView and onViewStateRestored depend on
    // onViewCreated having run first.
    private lateinit var machine: SearchStateMachine
    private var isKeyboardOpened = false
    // Zero means the inset baseline has not been captured yet.
    private var bottomInset: Int = 0
    // True when the arguments carry the navigation component's deep-link intent; cleared once the
    // deep-linked query has been replayed.
    private var hasDeepLink: Boolean = false
    private var storeIds: IntArray? = null
    private var from: String = ""
    // While false, the text watcher sends no queries; it is set false just before the field is
    // cleared after navigating and set true again in onViewStateRestored.
    private var userInput = true
    private var flowType = SearchFlowType.ONLINE_GLOBAL

    private fun getQuery() = search_autocomplete.getText().toString()

    // Returns the fallback when the field is empty or only whitespace, so "  " gives the fallback.
    private fun getQueryOrString(fallback: String) = getQuery().ifBlank { fallback }

    // Falls back to the available store ids when none were passed in the arguments
    private fun getStoreIds(): IntArray {
        // If storeIds is null, this starts from an empty array, then takes the shared value; if
        // that is null too, the result is an empty array.
        var ids = storeIds ?: intArrayOf()
        if (ids.isEmpty()) {
            ids = sharedViewModel.availableStoreIdsLiveData.value ?: intArrayOf()
        }
        return ids
    }

    // Writes a comma after every id, including the last, so [3, 7] gives "3,7,", and null or empty
    // gives "". It reads the field directly, so getStoreIds' fallback is not applied.
    private val storeIdsAsString: String
        get() {
            var idsText = ""
            storeIds?.forEach {
                idsText = idsText.plus("$it,")
            }
            return idsText
        }

    // A tapped recent row is saved and searched by name; the answer comes back through
    // searchFragmentLiveData, normally as ShowSearchResults.
    private val recentSearchAdapter:
        ProductSearchAdapter<SearchableProduct, RecentSearchedAdapter.RecentSearchedViewHolder> =
        RecentSearchedAdapter().setListener {
            viewModel.saveSearchedProduct(SearchableProduct(productName = it.productName))
            viewModel.getCategoriesAndStoreListings(AutoCompleteProductRequest(it.productName, getStoreIds()))
        }

    // Same behaviour as the recent list; it is attached to trendingRV when the machine enters
    // RECENT_TRENDING.
    val trendingSearchAdapter:
            ProductSearchAdapter<SearchableProduct, RecentSearchedAdapter.RecentSearchedViewHolder> =
        RecentSearchedAdapter().setListener {
            viewModel.saveSearchedProduct(SearchableProduct(productName = it.productName))
            viewModel.getCategoriesAndStoreListings(AutoCompleteProductRequest(it.productName, getStoreIds()))
        }

    // Also passes the row's subCategory and brand, which come back in ShowSearchResults and are
    // forwarded to the results navigation.
    val autoCompleteAdapter:
            ProductSearchAdapter<AutoCompleteProductResponse, ProductSearchAdapter.SearchViewHolder<AutoCompleteProductResponse>> =
        AutoCompleteBrandsCategoriesAdapter().setListener {
            viewModel.saveSearchedProduct(SearchableProduct(productName = it.productName))
            viewModel.getCategoriesAndStoreListings(AutoCompleteProductRequest(it.productName, getStoreIds()),  it.subCategory, it.brand)
        }
    private fun setRecentWithTrendingState() {
        // Skips setState when already in RECENT_TRENDING, so a repeated report of that state does
        // not re-run what the machine listener does on entering it, which is reloading the recent
        // and trending lists.
        if (!machine.inState(States.RECENT_TRENDING)) {
            machine.setState(States.RECENT_TRENDING)
        }
    }

    // Runs on every EmptyResultState, so each one sends a no-results analytics event.
    private fun setEmptyResultState(productName: String?) {
        machine.setState(States.EMPTY_RESULT)
        emptyScreenProductName.text =
            getString(R.string.no_results_found_for, productName)
        sendSearchNoResultsAnalytics(productName)
    }

    private fun setSearchState() {
        machine.setState(States.SEARCH)
        // Sets the adapter directly as well as through the machine listener, which rebuilds
        // trendingRV with the same adapter.
        trendingRV.adapter = autoCompleteAdapter
    }

    private fun setShortSearchedWordState() {
        machine.setState(States.TO_SHORT_WORD)
    }

    private fun setTrendingProducts(products: List<SearchableProduct>) {
        trendingSearchAdapter.setList(products)
    }

    private fun setAutoCompleteProducts(products: List<AutoCompleteProductResponse>?, searchableWord: String?) {
        // A null word becomes an empty string, and it is set before the new list is handed over.
        autoCompleteAdapter.setSearchedWord(searchableWord.orEmpty())
        autoCompleteAdapter.setList(products)
    }

    private fun setEmptyTrending() {
        trendingTitle.gone()
    }

    private fun setRecentSearchedProducts(searchedProducts: List<SearchableProduct>?) {
        // A null or empty list hides the recent list and its divider; nothing shown in this
        // fragment makes them visible again.
        if (searchedProducts.isNullOrEmpty()) hideRecentList() else recentSearchAdapter.setList(
            searchedProducts
        )
    }

    private fun hideProgressView() {
        hideModalProgress()
    }

    private fun goToSearchResultFragment(categories: ArrayList<Category>?, productName: String?, storeIds: IntArray?, subCategories: Category?, brands: Brands?) {
        val controller = findNavController()
        val currentDestination = controller.currentDestination
        // Navigates only while this search fragment is the current destination, so a
        // ShowSearchResults arriving after the results screen is already on top is ignored.
        if (currentDestination != null && currentDestination.id == R.id.onlineShoppingSearchFragment) {
            controller.navigate(SearchFragmentDirections.openSearchResults(storeIds, null, subCategories, brands, productName, flowType, from))
            // Turning off userInput first keeps the clearing below from sending an empty query to
            // the view model.
            userInput = false
            search_autocomplete.setText("")
        }
    }

    private fun showProgressView() {
        showModalProgress(true)
    }

    private fun initListeners() {
        search_autocomplete.addTextChangeListener(object : TextWatcher {
            override fun afterTextChanged(text: Editable) {
                // Clearing the field sends an empty query, and the recent and trending state comes
                // back from the view model. A single character is still sent, and the short-word
                // state comes back from the view model.
                if (userInput)
                    viewModel.searchProduct(AutoCompleteProductRequest(text.toString(), getStoreIds()))
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // IME_NULL covers a hardware Enter key. Every branch returns true, so the editor action is
        // always consumed. An empty query does nothing, but whitespace-only text is not empty and
        // is searched.
        search_autocomplete.onEditorSearchClick {
            return@onEditorSearchClick when (it) {
                EditorInfo.IME_NULL, EditorInfo.IME_ACTION_SEARCH -> {
                    // When the fragment is no longer added, the action is consumed without
                    // searching.
                    if (!this.isAdded) true
                    else
                        search_autocomplete.getText().toString().let { searchQuery ->
                            if (searchQuery.isNotEmpty()) {
                                viewModel.saveSearchedProduct(SearchableProduct(productName = searchQuery))
                                viewModel.getCategoriesAndStoreListings(AutoCompleteProductRequest(searchQuery, getStoreIds()))
                            }
                            true
                        }
                }
                else -> true
            }
        }

        search_toolbar.setNavigationOnClickListener {
            // Hides the keyboard before popping, while this fragment's field still exists.
            hideKeyboard()
            findNavController().popBackStack()
        }
    }

    private fun hideKeyboard() {
        search_autocomplete.hideKeyboard()
        search_autocomplete.hideSoftKeyboard()
    }

    private fun hideRecentList() {
        recentSearchRV.gone()
        firstDivider.gone()
    }

    override val layoutId = R.layout.custom_search

    // Reads the navigation arguments; when they have no store ids, the shared value at this moment
    // is used.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->

            hasDeepLink = bundle.containsKey("android-support-nav:controller:deepLinkIntent")
            SearchFragmentArgs.fromBundle(bundle).also {
                storeIds = it.storeIds ?: sharedViewModel.availableStoreIdsLiveData.value
                flowType = it.flowType
                from = it.from
                viewModel.setFlowType(flowType)

                it.productName?.let { productName ->
                    this.productName = productName
                    // For example, ONLINE_GLOBAL with ids [5] is saved and searched at once.
                    // ONLINE_SEARCH is not searched here; onViewCreated only puts the name into
                    // the field. Without store ids nothing is sent yet.
                    if (flowType != SearchFlowType.ONLINE_SEARCH
                        && getStoreIds().isNotEmpty()
                    ) {
                        viewModel.saveSearchedProduct(
                            SearchableProduct(productName = productName)
                        )
                        viewModel.getCategoriesAndStoreListings(
                            AutoCompleteProductRequest(
                                productName,
                                getStoreIds()
                            )
                        )
                    }
                }
            }
        }
        // This applies to the whole activity window, not only this fragment.
        requireActivity().window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Assumes the machine was created in onViewCreated; the next onViewCreated gives it the
        // new views.
        machine.detachViews()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A deep link that arrives before the assortment has loaded waits for it. An empty list
        // shows an error and leaves the screen; a loaded list fills the field and runs the search.
        // An assortment that is already set to an empty list is delivered as soon as observe is
        // called, so it fails at once.
        if ((sharedViewModel.groceryAssortment.value.isNullOrEmpty()) && hasDeepLink) {
            productName?.let {
                sharedViewModel.groceryAssortment.observe(viewLifecycleOwner,
                    { list: List<Assortment?>? ->
                        if (list.isNullOrEmpty()) {
                            PopupNotification.showError(
                                requireContext(),
                                getString(R.string.edit_order_error_message)
                            )
                            findNavController().popBackStack()
                        } else {
                            search_autocomplete.setText(it)
                            viewModel.saveSearchedProduct(SearchableProduct(productName = it))
                            viewModel.getCategoriesAndStoreListings(
                                AutoCompleteProductRequest(
                                    it,
                                    getStoreIds()
                                )
                            )
                            hasDeepLink = false
                        }
                    })
            }
        }

        search_autocomplete.setHint(getString(R.string.toolbar_search_for_groceries))
        (activity as? MainActivity)?.showBottomNavBar(false)
        // Done before initListeners attaches the text watcher.
        if (flowType == SearchFlowType.ONLINE_SEARCH)
            productName?.let {
                search_autocomplete.setText(it)
            }

        // RECENT_TRENDING puts the trending adapter on trendingRV and reloads both lists; SEARCH
        // puts the autocomplete adapter on it; other states leave the adapter unchanged.
        machine = SearchStateMachine().setListener {
            when (it) {
                States.RECENT_TRENDING -> {
                    trendingRV.buildWithBaseLayoutManagerAndAnimator {
                        adapter = trendingSearchAdapter
                    }
                    viewModel.getRecentSearchedProducts()
                    viewModel.getTrendingProducts()
                }
                States.SEARCH -> {
                    trendingRV.buildWithBaseLayoutManagerAndAnimator {
                        adapter = autoCompleteAdapter
                    }
                }
                else -> {}
            }
        }

        // The machine owns the visibility of these views for each state.
        machine.setViews(
            recentSearchRV,
            trendingRV,
            emptyResultsScreen,
            trendingTitle,
            firstDivider,
            searchDivider,
            nothingToShowView
        )
        initListeners()
        recentSearchRV.buildWithBaseLayoutManagerAndAnimator {
            adapter = recentSearchAdapter
        }
        // Called after both the listener and the views are set, so the initial state can act on
        // both.
        machine.setState()

        search_autocomplete.apply {
            // post waits until the view is attached; the safe call covers the field being gone by
            // the time it runs.
            post { search_autocomplete?.showKeyboard() }
        }

        viewModel.recentSearchesLiveData.observe(viewLifecycleOwner) {
            setRecentSearchedProducts(it)
        }

        viewModel.trendingProductsLiveData.observe(viewLifecycleOwner) {
            setTrendingProducts(it)
        }

        viewModel.searchFragmentLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is EmptyResultState -> {
                    setEmptyResultState(productName = it.productName)
                }
                ShortWordState -> {
                    setShortSearchedWordState()
                }
                RecentWithTrendingState -> {
                    setRecentWithTrendingState()
                }
                is ShowSearchResults -> {
                    // The keyboard is hidden and progress shown before navigating;
                    // goToSearchResultFragment may still skip the navigation if another
                    // destination is current.
                    hideKeyboard()
                    showProgressView()
                    goToSearchResultFragment(it.categories, it.productName, it.storeIds, it.subCategory, it.brand)
                }
                is AutocompleteResults -> {
                    setSearchState()
                    setAutoCompleteProducts(it.products, it.searchableWord)
                }
            }
        }
        // The first bottom inset is kept as the baseline; a larger one means the keyboard is open
        ViewCompat.setOnApplyWindowInsetsListener(
            view
        ) { _, insets ->
            Log.d("KEYB1", insets.systemWindowInsetBottom.toString())
            // For example, a first inset of 48 becomes the baseline, a later 900 counts as
            // keyboard open, and 48 again counts as closed. A first inset of 0 leaves the baseline
            // uncaptured, so the next value is taken instead.
            if (bottomInset == 0) {
                bottomInset = insets.systemWindowInsetBottom
                return@setOnApplyWindowInsetsListener insets
            }

            onKeyboardStateChanged(insets.systemWindowInsetBottom > bottomInset)

            insets
        }
    }

    private fun onKeyboardStateChanged(keyboardOpened: Boolean) {
        Log.d("KEYB", keyboardOpened.toString())
        isKeyboardOpened = keyboardOpened
    }

    // A null query is sent as "", along with the screen it came from and the comma-joined store
    // ids.
    private fun sendSearchNoResultsAnalytics(query: String?) {
            App.analyticsManager.sendEvent(
                AnalyticsEventName.Event.SEGMENT_EVENT_SEARCH_NO_RESULTS,
                AnalyticsEvent(
                    AnalyticsEventName.Event.SEGMENT_EVENT_SEARCH_NO_RESULTS.eventName, AnalyticsProviderType.SEGMENT)
                    .with("query", query.orEmpty()).with("screenName", from).with("storeIds", storeIdsAsString)
            )
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        Log.d("Bundle", savedInstanceState.toString())
        // Re-enables the text watcher, for instance after returning from the results screen, where
        // navigating had turned it off.
        userInput = true
        // Rebuilds the no-results message from the field's current text rather than from the
        // stored product name.
        if (machine.inState(States.EMPTY_RESULT))
            emptyScreenProductName.text =
                getString(R.string.no_results_found_for, search_autocomplete.getText())
    }
}
