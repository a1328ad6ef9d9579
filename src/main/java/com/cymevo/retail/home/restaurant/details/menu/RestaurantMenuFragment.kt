/*
 * Shows a restaurant's menu as a scrollable dish list inside a parent details screen, with text
 * search, a veg-only switch and a sticky category header above the list. onCreate reads the
 * arguments that newInstance packs. onViewCreated then connects the adapter, the search field and
 * the observers: each menuFiltered emission either fills the adapter or shows the empty-result
 * labels, and category or dish selections from the view model turn into smooth scrolls. The
 * adapter callbacks hide the keyboard and either change quantities through menuViewModel or
 * navigate to customization, repeat and remove dialogs. A scroll listener keeps the sticky header
 * and the view model's selected header in step with where the user has dragged the list.
 */
package com.cymevo.retail.home.restaurant.details.menu

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseFragment2
import com.cymevo.retail.home.restaurant.details.RestaurantDetailsFragment
import com.cymevo.retail.home.restaurant.details.RestaurantDetailsFragmentDirections
import com.cymevo.retail.home.restaurant.details.menu.adapter.RestaurantMenuAdapter
import com.cymevo.retail.home.restaurant.details.menu.adapter.RestaurantMenuViewHolder
import com.cymevo.retail.home.restaurant.model.Categories
import com.cymevo.retail.home.restaurant.model.DishSearch
import com.cymevo.retail.home.restaurant.model.DishTypeEnum
import com.cymevo.retail.home.restaurant.model.Restaurant
import com.cymevo.retail.home.restaurant.viewmodel.RestaurantDetailsViewModel
import com.cymevo.retail.main.viewModels.MainActivityViewModel
import com.cymevo.retail.network.AnalyticsHelper
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.hideKeyboard
import com.cymevo.retail.utils.hideSoftKeyboard
import com.cymevo.retail.utils.isArabic
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.visible
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.android.synthetic.main.fragment_restaurant_menu.*
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Must be hosted as a child of RestaurantDetailsFragment and created through newInstance, since
 * both the menu view model lookup and the required arguments depend on that.
 */
class RestaurantMenuFragment: BaseFragment2() {
    private val sharedViewModel by sharedViewModel<MainActivityViewModel>()

    /**
     * Filled from the required status argument in onCreate and handed to the adapter before every
     * list update.
     */
    private var restaurantStatus: String = ""
    /**
     * Assigned in onCreate and first read in onViewCreated; touching it earlier throws because it
     * is lateinit.
     */
    private lateinit var restaurant: Restaurant
    /**
     * Resolved on first use by casting the parent fragment, so a parent of any other type throws
     * ClassCastException; this view model is shared with the parent and holds the filtered menu,
     * search query, selection and cart quantities.
     */
    val menuViewModel by lazy {
        (requireParentFragment() as RestaurantDetailsFragment).menuDetailsViewModel
    }
    /**
     * Koin view model scoped to the parent fragment, so it is the same instance the parent uses;
     * only its restaurant stream is read here.
     */
    private val detailViewModel by lazy {
        requireParentFragment().getViewModel<RestaurantDetailsViewModel>()
    }
    /**
     * Set from menuViewModel.selectedDish; while non-null, each menu emission scrolls to and
     * highlights it, and a category pick or a user drag clears it.
     */
    var selectedDish: DishSearch? = null
    /**
     * Holds a headerId, not a list position; reset to the first row's header on every menu
     * emission and updated after user drags.
     */
    var selectedHeader = 0

    /**
     * Only ever makes the switch visible, when at least one entry in dishType is VEG; it never
     * hides the switch, so it can safely run again for each restaurant update.
     */
    private fun dishTypeSwitchVisibility(restaurant: Restaurant) = restaurant
        .dishType.forEach { if (it == DishTypeEnum.VEG) switch_veg.visible() }


    override val layoutId: Int get() = R.layout.fragment_restaurant_menu

    /**
     * Mirrors the search field's text so the empty-result message can quote it.
     */
    var searchQuery: String = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both reads use !!, so a fragment built without newInstance (missing status or
        // restaurant) crashes here.
        restaurantStatus = requireArguments().getString(ARG_RESTAURANT_STATUS)!!
        restaurant = requireArguments().getParcelable(ARG_RESTAURANT)!!
    }

    private fun getCurrentListPosition(): Int {
        val firstVisibleProductPosition =
            (dishes_recycler_view.layoutManager as LinearLayoutManager)
                .findFirstVisibleItemPosition()
        // findFirstVisibleItemPosition returns NO_POSITION when nothing is laid out, so that case
        // maps to row 0.
        return if (firstVisibleProductPosition == RecyclerView.NO_POSITION) 0 else firstVisibleProductPosition
    }

    /**
     * Built when the fragment is constructed, but its lambdas only touch views and arguments when
     * the adapter invokes them, which happens after the view exists. Every callback hides the
     * keyboard with both helpers. deleteClicked logs an analytics event and then sets the most
     * recent entry for that dish to a count of 0.
     */
    private val menuAdapter = RestaurantMenuAdapter(
        RestaurantMenuViewHolder.DishCountChangeListener(
            openCustomizations = {
                et_search.hideSoftKeyboard()
                et_search.hideKeyboard()
                findNavController().navigate(
                    RestaurantDetailsFragmentDirections.openCustomizations(it.dish)
                )
            },
            numberClicked = {
                et_search.hideSoftKeyboard()
                et_search.hideKeyboard()
            },
            addItem = { it, count ->
                et_search.hideSoftKeyboard()
                et_search.hideKeyboard()
                menuViewModel.setItemCount(it.dish, count, context = requireContext(), restaurantName = requireArguments().getString(ARG_RESTAURANT_NAME)!!)
            },
            openRepeatDialog = {
                et_search.hideSoftKeyboard()
                et_search.hideKeyboard()
                menuViewModel.getLastDishWithQuantity(it.dish.dishId)?.let { lastDishWithQuantity ->
                    findNavController().navigate(RestaurantDetailsFragmentDirections.openRepeatDishDialog(lastDishWithQuantity, requireArguments().getString(ARG_RESTAURANT_NAME)!!))
                }
            },
            openRemoveDialog = { it ->
                et_search.hideSoftKeyboard()
                et_search.hideKeyboard()
                val removableDishes = menuViewModel.getRemovableDishes(it.dish.dishId)
                if((removableDishes?.size ?: 0) > 1) {
                    // More than one removable entry for the dish, for example the same dish added
                    // with two different customizations, is handed to the remove dialog starting
                    // with the first entry rather than decremented here.
                    menuViewModel.getRemovableDishes(it.dish.dishId)?.let {
                        findNavController().navigate(RestaurantDetailsFragmentDirections.openRemoveDishDialog(it.first(), requireArguments().getString(ARG_RESTAURANT_NAME)!!))
                    }
                } else {
                    // With at most one entry, the last entry is lowered by one in place, keeping
                    // its customization; a quantity of 3 becomes 2, and 1 becomes 0. Nothing
                    // happens if the view model has no entry.
                    menuViewModel.getLastDishWithQuantity(it.dish.dishId)?.let { lastDishWithQuantity ->
                        val count = lastDishWithQuantity.quantity - 1
                        menuViewModel.setItemCount(lastDishWithQuantity.dish, count, lastDishWithQuantity.customization, requireContext(), requireArguments().getString(ARG_RESTAURANT_NAME)!!)
                    }
                }
            },
            deleteClicked = {
                AnalyticsHelper.sendDishRemovedEvent(it.dish.name, it.dish.dishId, 0, requireArguments().getString(ARG_RESTAURANT_NAME)!!, requireArguments().getLong(ARG_RESTAURANT_ID), it.dish.price, getString(R.string.dishRemoved))
                menuViewModel.getLastDishWithQuantity(it.dish.dishId)?.let { lastDishWithQuantity ->
                    menuViewModel.setItemCount(lastDishWithQuantity.dish, 0, lastDishWithQuantity.customization, requireContext(), requireArguments().getString(ARG_RESTAURANT_NAME)!!)
                }
                et_search.hideSoftKeyboard()
                et_search.hideKeyboard()
            }
        )
    )

    private fun hideProgressBar() {
        progressbar.gone()
    }

    private fun hideEmptyLabels() {
        dishes_recycler_view.visible()
        tv_empty_search.gone()
        tv_empty_search_header.gone()
        tv_sticky_header.visible()
    }

    /**
     * The adapter must be attached before the menu observer runs, since the observer and scroll
     * code cast dishes_recycler_view.adapter to RestaurantMenuAdapter.
     */
    private fun intiViews(){
        dishes_recycler_view.adapter = menuAdapter
    }

    /**
     * Reacts only after each edit, pushing the full current text to the view model, which is
     * expected to re-emit menuFiltered with the matching dishes.
     */
    private fun setupSearch(){
        et_search.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                searchQuery = editable.toString()
                menuViewModel.setSearchQuery(editable.toString())
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

        })
    }

    /**
     * Swaps the list and sticky header for the empty-result labels.
     */
    private fun showEmptyLabels() {
        tv_sticky_header.gone()
        dishes_recycler_view.gone()
        tv_empty_search.visible()
        tv_empty_search_header.visible()

        // With an empty query (for example, the veg filter alone removed everything) a generic
        // message is shown; with the query "pizza" the formatted string includes "pizza".
        val emptyDishHeaderText = if(searchQuery.isEmpty()) {
            getString(R.string.no_results_found)
        } else {
            getString(R.string.no_results_found_for, searchQuery)
        }

        tv_empty_search_header.text = emptyDishHeaderText
        tv_empty_search.text = context?.getString(R.string.no_search_results)
    }

    private fun showProgressBar() {
        progressbar.visible()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        intiViews()
        // The spinner stays visible until the first menuFiltered emission, whether that emission
        // is empty or not.
        showProgressBar()
        setupSearch()
        menuViewModel.menuFiltered.observe(viewLifecycleOwner) {
            hideProgressBar()
            if(it.isEmpty()) {
                showEmptyLabels()
            } else {
                hideEmptyLabels()

                // Read before setList, so the position comes from the list that is currently laid
                // out; the size check stops it from indexing past the end of a shorter new list.
                val currentPosition = getCurrentListPosition()
                if (currentPosition < it.size) {
                    tv_sticky_header.text = it[currentPosition].localize("headerName")
                }
                // Each new list resets the selected header to its first row's category, which also
                // pushes it to the view model through setCategoryId.
                selectedHeader =  it[0].headerId
                setCategoryId(selectedHeader)

                menuAdapter.getStatus(restaurantStatus)
                menuAdapter.setList(it)
                // Runs after setList, so the dish lookup in smoothScrollToSelectedDish searches
                // the new list.
                selectedDish?.let {
                    smoothScrollToSelectedDish(it)
                    menuAdapter.setDishToHighlight(it.dishId)
                }
            }
        }

        // Picking a category drops any pending dish selection so the next menu update does not
        // pull the list back to that dish.
        menuViewModel.selectedMenuCategory.observe(viewLifecycleOwner) { selectedCategory ->
            selectedCategory?.let {
                selectedDish = null
                smoothScrollToSelectedCategory(it)
            }
        }

        menuViewModel.selectedDish.observe(viewLifecycleOwner) {
            selectedDish = it
        }

        dishTypeSwitchVisibility(restaurant)

        // Uses the first restaurant in the emitted list; an empty list would throw from first().
        detailViewModel.restaurant.observe(viewLifecycleOwner) {
            dishTypeSwitchVisibility(it.first())
        }

        // Returns true for every action, so the IME action is always consumed; only IME_NULL and
        // IME_ACTION_SEND also hide the keyboard.
        et_search.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEND) {
                et_search.hideSoftKeyboard()
            }
            true
        }


        // Passes the checked state straight to the view model's filter, which yields a new
        // menuFiltered emission.
        switch_veg.setOnCheckedChangeListener { buttonView, isChecked ->
            menuViewModel.filter(isChecked)
        }


        dishes_recycler_view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            private var userDragged = false

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // This reacts only when a user drag, and any fling after it, comes to rest, not to
                // the programmatic smooth scrolls below, so a header picked by tapping a category
                // is not overwritten mid-scroll.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    userDragged = true
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE && userDragged) {
                    userDragged = false
                    // Uses the first fully visible row rather than the first partly visible one,
                    // so a row half scrolled off the top does not decide the header; when no row
                    // is fully visible it returns NO_POSITION (-1) and the check below skips the
                    // update.
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val firstVisibleProductPosition =
                        layoutManager.findFirstCompletelyVisibleItemPosition()
                    if (firstVisibleProductPosition >= 0) {
                        val firstVisibleItem =
                            (dishes_recycler_view.adapter as RestaurantMenuAdapter).getItem(
                                firstVisibleProductPosition
                            )
                        val firstPositionScrolled =
                            (dishes_recycler_view.adapter as RestaurantMenuAdapter).menuList.find {
                                it.headerRequired
                            } != null
                        tv_sticky_header.visible()
                        tv_sticky_header.text = firstVisibleItem.localize("headerName")
                        // Arabic header text is set at 20sp and other text at 16sp.
                        tv_sticky_header.setTextSize(
                            TypedValue.COMPLEX_UNIT_SP,
                            if (tv_sticky_header.text.toString().isArabic) 20F else 16F
                        )
                        selectedHeader = firstVisibleItem.headerId
                        // Reporting the header lets other views that observe the selected header
                        // follow the user's scroll.
                        menuViewModel.setSelectedHeader(selectedHeader)
                        selectedDish = null
                        // Passing -1L as the highlight id removes any dish highlight after the
                        // user scrolls away.
                        menuAdapter.setDishToHighlight(-1L)
                        Log.i(
                            "firstVisiblePosition",
                            "onScrollStateChanged:" + firstVisibleProductPosition + " "
                        )

                    }
                }
            }
        })
    }

    /**
     * Public entry for setting the selected header; it only forwards to the view model.
     */
    fun setCategoryId(categoryId: Int) {
        menuViewModel.setSelectedHeader(categoryId)
    }

    /**
     * Finds the first row whose headerId equals the category id, then scrolls so that row's top
     * aligns with the list top (SNAP_TO_START). The sticky header is shown only when the target is
     * row 0 and hidden otherwise. Any error is printed, reported to Crashlytics and swallowed.
     */
    private fun smoothScrollToSelectedCategory(categories: Categories) {
        try {
            val position = (dishes_recycler_view.adapter as RestaurantMenuAdapter).menuList
                .indexOfFirst { it.headerId == categories.categoryId }
            val layoutManager = dishes_recycler_view.layoutManager as LinearLayoutManager
            val smoothScroller: LinearSmoothScroller =
                object : LinearSmoothScroller(requireContext()) {
                    override fun getVerticalSnapPreference(): Int {
                        return SNAP_TO_START
                    }
                }
            smoothScroller.targetPosition = position

            if (smoothScroller.targetPosition == 0) {
                tv_sticky_header.visible()
            } else {
                tv_sticky_header.gone()
            }
            // Start a non-touch vertical nested scroll if no nested scrolling parent is active yet
            if (!dishes_recycler_view.hasNestedScrollingParent(1)) {
                dishes_recycler_view.startNestedScroll(2, 1)
            }
            layoutManager.startSmoothScroll(smoothScroller)
            // Recorded after the scroll starts; the scroll listener ignores this programmatic
            // scroll, so this header stays selected.
            menuViewModel.setSelectedHeader(categories.categoryId)
        } catch (e: Throwable) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }

    }

    /**
     * Same scrolling as smoothScrollToSelectedCategory, but targets the first row whose dish id
     * matches the search result, and it does not change the selected header.
     */
    private fun smoothScrollToSelectedDish(search: DishSearch) {
        try {
            val position =
                (dishes_recycler_view.adapter as RestaurantMenuAdapter).menuList
                    .indexOfFirst { it.dish.dishId == search.dishId }


            val layoutManager = dishes_recycler_view.layoutManager as LinearLayoutManager
            val smoothScroller: LinearSmoothScroller =
                object : LinearSmoothScroller(requireContext()) {
                    override fun getVerticalSnapPreference(): Int {
                        return SNAP_TO_START
                    }
                }
            smoothScroller.targetPosition = position

            if (smoothScroller.targetPosition == 0) {
                tv_sticky_header.visible()
            } else {
                tv_sticky_header.gone()
            }
            // Start a non-touch vertical nested scroll if no nested scrolling parent is active yet
            if (!dishes_recycler_view.hasNestedScrollingParent(1)) {
                dishes_recycler_view.startNestedScroll(2, 1)
            }
            layoutManager.startSmoothScroll(smoothScroller)
        } catch (e: Throwable) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }

    }


    companion object{
        private const val ARG_RESTAURANT_ID: String = "ARG_RESTAURANT_ID"
        private const val ARG_RESTAURANT_STATUS: String = "ARG_RESTAURANT_STATUS"
        private const val ARG_RESTAURANT_NAME: String = "ARG_RESTAURANT_NAME"
        private const val ARG_RESTAURANT: String = "ARG_RESTAURANT"


        /**
         * Packs the four arguments under the keys read elsewhere; the restaurant id is only read
         * for the analytics event when a dish is deleted.
         */
        fun newInstance(restaurantId: Long, status: String, name: String, restaurant: Restaurant) =
            RestaurantMenuFragment().apply {
                arguments = Bundle().apply {
                    putLong(ARG_RESTAURANT_ID, restaurantId)
                    putString(ARG_RESTAURANT_STATUS, status)
                    putString(ARG_RESTAURANT_NAME, name)
                    putParcelable(ARG_RESTAURANT, restaurant)
                }
            }
    }
}
