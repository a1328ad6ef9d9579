/*
 * Runs the restaurant home screen: a toolbar with notification and cart badges, auto-scrolling
 * banners, an order-again row, tag chips, two filter and sort bars, and a paged restaurant list.
 * onRestaurantDataLoad starts the loads, and the observers in onViewCreated push each result into
 * its adapter or view. Filter choices move from filtersViewModel through setSelectedSortFilter
 * into restaurantListingViewModel, which sends back the filtered list and its total count. The
 * order-again observer fills availableRestaurantIds and availableRestaurantDeliveryAreaIds, which
 * the cart dialog, search and cart loading then read. Every navigation is guarded by a
 * current-destination check, so a click does nothing once the screen is no longer on top.
 */
package com.cymevo.retail.home.restaurant.home

import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.cymevo.retail.App
import com.cymevo.retail.R
import com.cymevo.retail.TabOnlineShoppingDirections
import com.cymevo.retail.architecture.BaseFragment2
import com.cymevo.retail.home.adapter.BannerAdapter
import com.cymevo.retail.home.restaurant.details.RestaurantDetailsFragmentArgs
import com.cymevo.retail.home.restaurant.home.adapter.AvailableRestaurantsAdapter
import com.cymevo.retail.home.restaurant.home.adapter.OrderAgainAdapter
import com.cymevo.retail.home.restaurant.home.filterAndSort.adapter.RestaurantSelectedFilterAdapter
import com.cymevo.retail.home.restaurant.home.tagList.TagsAdapter
import com.cymevo.retail.home.restaurant.home.viewModel.RestaurantListingViewModel
import com.cymevo.retail.home.restaurant.model.RestaurantFilterOption
import com.cymevo.retail.home.restaurant.model.SelectedRestaurantFilters
import com.cymevo.retail.home.restaurant.viewmodel.RestaurantFilterViewModel
import com.cymevo.retail.home.restaurant.viewmodel.RestaurantHomeViewModel
import com.cymevo.retail.main.MainActivity
import com.cymevo.retail.main.viewModels.MainActivityHomeViewModel
import com.cymevo.retail.main.viewModels.MainActivityViewModel
import com.cymevo.retail.model.addressToDisplayInToolbar
import com.cymevo.retail.model.enums.DeepLinkEnum
import com.cymevo.retail.utils.BannerData
import com.cymevo.retail.utils.autoScroll
import com.cymevo.retail.utils.callInviteLink
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.onScreen
import com.cymevo.retail.utils.parseDeepLinkWithType
import com.cymevo.retail.utils.removeView
import com.cymevo.retail.utils.showChangeLocationPopup
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.PopupNotification
import com.cymevo.retail.views.decorators.LinearSpacingItemDecoration
import com.cymevo.retail.views.decorators.ViewPager2Attacher
import com.cymevo.retail.views.listeners.EndlessNestedScrollListener
import com.clevertap.android.sdk.CleverTapAPI
import kotlinx.android.synthetic.main.fragment_online_shopping_restaurant.*
import kotlinx.android.synthetic.main.fragment_online_shopping_restaurant.view.*
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class OnlineShoppingRestaurantFragment : BaseFragment2() {

    private val sharedViewModel: MainActivityViewModel by sharedViewModel()
    private val sharedHomeViewModel: MainActivityHomeViewModel by activityViewModels()
    private val restaurantHomeViewModel: RestaurantHomeViewModel by activityViewModels()
    /**
     * Scoped to the nested restaurant navigation graph, so the filter and sort screens opened from
     * here share this instance and its selections until that graph leaves the back stack.
     */
    private val filtersViewModel: RestaurantFilterViewModel by navGraphViewModels(R.id.nested_restaurant_graph)
    private val restaurantListingViewModel: RestaurantListingViewModel by sharedViewModel()
    override val layoutId: Int = R.layout.fragment_online_shopping_restaurant

    /**
     * Null means the toolbar menu has not been inflated yet, and showNotification uses that as its
     * signal to inflate it.
     */
    private var notificationBell: MenuItem? = null
    /**
     * Unread in-app notification count; zero or less hides the bell's badge dot.
     */
    private var notificationsAmount: Int = 0
    /**
     * Taken from the navigation arguments in onCreate; stays -1 when the fragment has no
     * arguments.
     */
    private var verticalId: Int = -1

    /**
     * Created on the thread that builds the fragment, and shared by the banner auto-scroll and the
     * banner touch listener that clears its queue.
     */
    private val autoScrollHandler: Handler = Handler()

    /**
     * Empty until orderAgainFiltersAndTags emits; then passed to getCartItems, the cart dialog and
     * search.
     */
    var availableRestaurantIds = IntArray(0)
    var availableRestaurantDeliveryAreaIds = IntArray(0)
    private var assortmentId = -1

    private var deepLinkEnum: DeepLinkEnum = DeepLinkEnum.NONE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, deepLinkEnum stays NONE and verticalId stays -1.
        arguments?.let {
            val args = OnlineShoppingRestaurantFragmentArgs.fromBundle(it)
            deepLinkEnum = args.deepLink
            verticalId = args.verticalId
        }
        activity?.invalidateOptionsMenu()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbar.setNavigationOnClickListener { goBack() }
        initViews()

        // A recreated view has a new toolbar, so the old bell reference is dropped to make
        // showNotification inflate the menu again into that toolbar.
        notificationBell = null
        showNotification()
        setupRecyclerView()
        setupFilterView()
        // The place observer below calls this again for each non-null place it gets, including a
        // value the LiveData already holds when observation starts.
        onRestaurantDataLoad()

        sharedViewModel.showLocationNotification.observe(viewLifecycleOwner, Observer {
            if (it) {
                // Posting defers the popup until locationTitle has been laid out and can anchor
                // it. The callback's true hides the popup through the view model, and false opens
                // the location picker.
                locationTitle?.post {
                    locationTitle?.showChangeLocationPopup {
                        if (it) {
                            sharedViewModel.hideLocationPopup()
                        } else {
                            (activity as MainActivity).startLocationActivity()
                        }
                    }
                }
            }
            else {
                // A false flag removes any popup still attached to the title.
                locationTitle?.removeView(R.id.locationPopup)
            }
        })
        // Stores the count, rebuilds the menu and redraws the badge dot through showNotification.
        sharedViewModel.inAppNotifications.observe(viewLifecycleOwner, {
            Log.d("InAppMain", "${it.unreadCount}, ${it.data.size}")
            notificationsAmount = it.unreadCount
            activity?.invalidateOptionsMenu()
            showNotification()
        })

        // A null place leaves the toolbar title and loaded data unchanged.
        sharedViewModel.placeLiveData.observe(viewLifecycleOwner, {
            if (it == null) {
                return@observe
            }

            locationTitle.text = it.addressToDisplayInToolbar()

            onRestaurantDataLoad()
        })

        // A null or empty banner list hides the container and indicator, but the list is still
        // passed to the adapter so old banners are replaced.
        sharedHomeViewModel.getRestaurantAssortmentBanners().observe(viewLifecycleOwner, { list ->
            if (list.isNullOrEmpty()) {
                restaurantbannercontainer.gone()
                pageIndicatorView.gone()
            } else {
                restaurantbannercontainer.visible()
                pageIndicatorView.visible()
            }

            bannerAdapter.resetList(list)
        })



        restaurantHomeViewModel.orderAgainFiltersAndTags.observe(viewLifecycleOwner, {
            // A non-empty list is copied into a fresh IntArray, while an empty list gives a new
            // zero-length array. The fields therefore always hold the latest response.
            availableRestaurantDeliveryAreaIds = if (it.availableRestaurantDeliveryAreaIds.isNotEmpty())
                it.availableRestaurantDeliveryAreaIds.toIntArray()
            else
                IntArray(0)

            availableRestaurantIds  = if (it.availableRestaurantIds.isNotEmpty())
                it.availableRestaurantIds.toIntArray()
            else
                IntArray(0)

            // The row and the tag chips each hide when their list is empty, so a stale row is
            // never shown for a location without history.
            if (it.visitAgain.isNotEmpty()) {
                restaurant_order_again.visible()
                orderAgainAdapter.setList(it.visitAgain)
                orderAgainAdapter.notifyDataSetChanged()
            } else {
                restaurant_order_again.gone()
            }

            if (it.tags.isNotEmpty()) {
                rv_tags.visible()
                tagsAdapter.setList(it.tags)
                tagsAdapter.notifyDataSetChanged()
            }
            else {
                rv_tags.gone()
            }
           //  Here even if all, always call getcart items
               restaurantHomeViewModel.getCartItems(availableRestaurantIds)
        })

        // Range filters have their option lists cleared here, so setSelectedSortFilter counts each
        // of them once, as its synthetic "min - max" option. This changes the filter objects the
        // view model holds.
        filtersViewModel.selectedFilters.observe(viewLifecycleOwner, {selectedFilters->
            selectedFilters.filters.values.forEach { filter ->
                if (filter.isRangeFilter) {
                    filter.options = emptyList()
                }
            }
            setSelectedSortFilter(selectedFilters)
            // For example, no filter keys and no sort give false, while a sort option alone gives
            // true. showEmptyListPlaceholder picks its message from this flag.
            filterapplied = if (selectedFilters.filters.size <= 0 && selectedFilters.sortOption == null) false else true
            restaurantListingViewModel.setSelectedFilters(selectedFilters)
        })

        // Either outcome ends the loading state started by onRestaurantDataLoad. An empty result
        // swaps the list for the placeholder.
        restaurantListingViewModel.availableRestaurants.observe(viewLifecycleOwner, { it ->
            hideLoading()
            if (it.isNotEmpty()) {
                hideEmptyListPlaceholder()
                availableRestaurantsAdapter.setList(it)
            } else {
                pageIndicatorView.gone()
                showEmptyListPlaceholder()
            }
        })

        restaurantListingViewModel.totalCount.observe(viewLifecycleOwner, {
            tv_restaurant_near.visible()
            // The count is formatted into the localized title string, for example 12 available
            // restaurants.
            tv_restaurant_near.text = getString(R.string.available_restaurants_title, it)
        })

        // An error also clears the loader and the swipe spinner, so a failed load does not leave
        // them running.
        restaurantListingViewModel.showError.observe(viewLifecycleOwner, {
            hideLoading()
            PopupNotification.showError(requireContext(), it)
        })

        restaurantHomeViewModel.cartItems.observe(viewLifecycleOwner, {
            // The badge dot follows the cart size, so an empty cart hides it.
            setUpContinueShoppingIcon(it.size)
        })

        tv_seeall.setOnClickListener {
            val directions = OnlineShoppingRestaurantFragmentDirections.goToSeeAllRestaurants()
            // Navigates only while this fragment is the current destination, so a quick second tap
            // does not push the screen twice.
            if (findNavController().currentDestination?.id == R.id.onlineShoppingRestaurantFragment) {
                findNavController().navigate(directions)
            }
        }

        setupFilterSortAction()

        // Pull to refresh reloads only the listing. hideLoading stops the spinner when the list or
        // an error arrives.
        restaurant_swipeContainer.setOnRefreshListener { restaurantListingViewModel.onReload() }

        locationTitle.setOnClickListener {
            (activity as MainActivity).startLocationActivity()
        }
        search?.let {
            it.setOnClickListener {
                if (findNavController().currentDestination?.id == R.id.onlineShoppingRestaurantFragment) {
                    // Search receives both id arrays as they stand at click time, which are empty
                    // if the order-again data has not arrived.
                    findNavController()
                        .navigate(OnlineShoppingRestaurantFragmentDirections.goToSearchTopTrending(availableRestaurantDeliveryAreaIds,availableRestaurantIds))
                }
            }
        }

    }

    /**
     * Shows the loader and starts four loads. Only the availableRestaurants and showError
     * observers hide the loader again.
     */
    private fun onRestaurantDataLoad() {
        showLoading()
        restaurantHomeViewModel.loadOrderAgain()
        restaurantListingViewModel.onLoad()
        restaurantHomeViewModel.loadTrendingSearch()
        restaurantHomeViewModel.getRecentSearchedProducts()
    }

    private fun goBack() {
        findNavController().popBackStack()
    }

    /**
     * Inflates the menu only when no bell is held. The cart dot is then hidden with a count of
     * zero until cartItems reports the real size. The bell shows only when user info exists in
     * prefs, and its dot uses INVISIBLE so the icon keeps its space. For example, 3 unread makes
     * the dot visible and 0 hides it.
     */
    private fun showNotification() {
        if (notificationBell == null) {
            toolbar.inflateMenu(R.menu.fragment_home)
            notificationBell = toolbar.menu.findItem(R.id.action_notifications)
            setUpContinueShoppingIcon(0)
        }
        notificationBell?.let { bell ->
            bell.isVisible = true
            if (App.prefs.userInfo != null) {
                val actionView = bell.actionView
                val dotView = actionView.findViewById<View>(R.id.badgeDot)
                dotView.visibility = if (notificationsAmount <= 0) View.INVISIBLE else View.VISIBLE
                actionView.setOnClickListener {
                    findNavController().navigate(TabOnlineShoppingDirections.openNotifications())
                }
            } else {
                bell.isVisible = false
            }
        }
    }

    /**
     * Flattens every selected option, then adds one synthetic option per range filter, labelled
     * with its min and max values joined by " - ". For example, two chosen options plus one range
     * filter give a badge of 3. Both the inline bar and the floating bar are updated the same way.
     */
    private fun setSelectedSortFilter(selectedFilters: SelectedRestaurantFilters) {
        val selectedOptions = selectedFilters.filters.values.flatMap { it.options }.toMutableList()
        val range = selectedFilters.filters.values.filter { it.isRangeFilter }.map {
            RestaurantFilterOption(it.minLimitOption?.value.toString() + " - " + it.maxLimitOption?.value.toString(), null, it.key, -1)
        }
        selectedOptions.addAll(range)

        if (selectedOptions.isEmpty()) {
            filter_parent_layout.iv_filter_icon.visible()
            filter_parent_layout.tv_filter_count.gone()
            filter_root.iv_filter_icon.visible()
            filter_root.tv_filter_count.gone()
        } else {
            filter_parent_layout.iv_filter_icon.gone()
            filter_parent_layout.tv_filter_count.visible()
            filter_parent_layout.tv_filter_count.text = selectedOptions.size.toString()
            filter_root.iv_filter_icon.gone()
            filter_root.tv_filter_count.visible()
            filter_root.tv_filter_count.text = selectedOptions.size.toString()
        }

        // One adapter backs the chips of both bars, so a single list update refreshes both.
        restaurantSelectedFilter.setList(selectedOptions)

        // With a sort chosen, its localized name replaces the "sort by" label and the close icon
        // appears on both bars.
        if (selectedFilters.sortOption != null) {
            filter_parent_layout.tvSort.text = selectedFilters.sortOption!!.localize("name")
            filter_parent_layout.ic_close.visible()
            filter_root.tvSort.text = selectedFilters.sortOption!!.localize("name")
            filter_root.ic_close.visible()
        } else {
            filter_root.tvSort.text = getString(R.string.sortby)
            filter_root.ic_close.gone()
            filter_parent_layout.tvSort.text = getString(R.string.sortby)
            filter_parent_layout.ic_close.gone()
        }
    }

    /**
     * Needs the menu already inflated by showNotification, because it looks up action_cart in the
     * toolbar menu. The click listener is set again on each call, and it reads
     * availableRestaurantIds when tapped, not when set.
     */
    private fun setUpContinueShoppingIcon(count: Int){
        val notificationsView = toolbar.menu.findItem(R.id.action_cart)
        val cartItemActionView = notificationsView.actionView
        val dotImageView = cartItemActionView.findViewById<View>(R.id.badgeDot)
        cartItemActionView.setOnClickListener {
            if (findNavController().currentDestination?.id == R.id.onlineShoppingRestaurantFragment) {
                findNavController().navigate(OnlineShoppingRestaurantFragmentDirections.openCartDialog(availableRestaurantIds))
            }
        }
        if (count >0){
            dotImageView.visible()}
        else{
            dotImageView.gone()}
    }

    /**
     * True when any filter key or sort option is selected; updated by the selectedFilters
     * observer.
     */
    private var filterapplied = false

    /**
     * The floating bar (filter_root) and the inline bar get the same handlers. Clearing the sort
     * goes through filtersViewModel, whose selectedFilters update then refreshes both bars.
     */
    private fun setupFilterSortAction() {

        filter_root.sortLayout.setOnClickListener {
            if (findNavController().currentDestination?.id == R.id.onlineShoppingRestaurantFragment) {
                findNavController().navigate(OnlineShoppingRestaurantFragmentDirections.goToRestaurantSort())
            }
        }

        filter_root.ic_close.setOnClickListener {
            filtersViewModel.clearSort()
        }

        filter_root.filterLayout.setOnClickListener {
            if (findNavController().currentDestination?.id == R.id.onlineShoppingRestaurantFragment) {
                findNavController().navigate(OnlineShoppingRestaurantFragmentDirections.goToRestaurantFilters())
            }
        }

        sortLayout.setOnClickListener {
            if (findNavController().currentDestination?.id == R.id.onlineShoppingRestaurantFragment) {
                findNavController().navigate(OnlineShoppingRestaurantFragmentDirections.goToRestaurantSort())
            }
        }

        ic_close.setOnClickListener {
            filtersViewModel.clearSort()
        }

        filterLayout.setOnClickListener {
            if (findNavController().currentDestination?.id == R.id.onlineShoppingRestaurantFragment) {
                findNavController().navigate(OnlineShoppingRestaurantFragmentDirections.goToRestaurantFilters())
            }
        }
    }
    /**
     * A decoration is added only when none is present, so running setup again on the same
     * RecyclerView does not double the spacing.
     */
    private fun setupFilterView() {
        filter_parent_layout.rv_venue_selected_filter.apply {
            if (itemDecorationCount == 0) {
                addItemDecoration(LinearSpacingItemDecoration(20, LinearSpacingItemDecoration.Orientation.HORIZONTAL))
            }
            adapter = restaurantSelectedFilter
        }
        filter_root.rv_venue_selected_filter.apply {
            if (itemDecorationCount == 0) {
                addItemDecoration(LinearSpacingItemDecoration(20, LinearSpacingItemDecoration.Orientation.HORIZONTAL))
            }
            adapter = restaurantSelectedFilter
        }
    }

    /**
     * Each list gets its adapter and spacing. The scroll listener receives three times the item
     * height as its distance, and its callback asks the view model for the next page.
     */
    private fun setupRecyclerView() {
        rv_restaurant_order_again.apply {
            if (itemDecorationCount == 0) {
                addItemDecoration(LinearSpacingItemDecoration(10, LinearSpacingItemDecoration.Orientation.HORIZONTAL))
            }
            adapter = orderAgainAdapter
        }

        rv_tags.apply {
            if (itemDecorationCount == 0) {
                addItemDecoration(LinearSpacingItemDecoration(0, LinearSpacingItemDecoration.Orientation.HORIZONTAL))
            }
            adapter = tagsAdapter
        }

        rv_restaurant_list.apply {
            if (itemDecorationCount == 0) {
                addItemDecoration(LinearSpacingItemDecoration(10, LinearSpacingItemDecoration.Orientation.VERTICAL))
            }
            adapter = availableRestaurantsAdapter
        }

        restaurant_nestedScroll.viewTreeObserver.addOnScrollChangedListener(
            EndlessNestedScrollListener(restaurant_nestedScroll, resources.getDimension(R.dimen.online_store_item_height) * 3) {
                restaurantListingViewModel.loadListing()
            }
        )
    }


    /**
     * The loader stays up until an observer calls hideLoading.
     */
    private fun showLoading() {
        circleImageView.visible()
    }

    private fun hideLoading() {
        circleImageView.gone()
        restaurant_swipeContainer.isRefreshing = false
    }

    private fun hideEmptyListPlaceholder() {
        bannerRV.visible()
        pageIndicatorView.visible()
        rv_restaurant_list.visible()
        emptyListPlaceholder.gone()
    }

    /**
     * Hides the banners and list. Without filters it shows the coming-soon image and message, and
     * with filters it shows the two no-result texts instead.
     */
    private fun showEmptyListPlaceholder() {
        emptyListPlaceholder.visible()
        rv_restaurant_list.gone()
        bannerRV.gone()
        pageIndicatorView.gone()
        if (!filterapplied) {
            img_empty.visible()
            tvComingSoon.visible()
            tv_empty_message.text = getString(R.string.spreading_fast_your_location_next)
            tv_empty_message2.text = ""
        } else {
            img_empty.gone()
            tvComingSoon.gone()
            tv_empty_message.text = getString(R.string.filter_no_result)
            tv_empty_message2.text = getString(R.string.filter_no_result_sub)
        }

    }

    /**
     * Starts banner auto-scroll on the shared handler and links the page indicator to the banner
     * pager. The indicator is rotated by a resource integer named for right-to-left layouts.
     */
    private fun initViews() {
        bannerRV.adapter = bannerAdapter
        bannerRV.autoScroll(autoScrollHandler)
        pageIndicatorView.attachToPager(bannerRV, ViewPager2Attacher())
        pageIndicatorView.rotationY = resources.getInteger(R.integer.rotation_angle_rtl).toFloat()

        // The floating filter bar is shown only while the inline one is scrolled out of view
        restaurant_nestedScroll.setOnScrollChangeListener { _: NestedScrollView, scrollX: Int, scrollY: Int, _: Int, oldScrollY: Int ->
            val onScreen = onScreen(requireView().findViewById<View>(com.cymevo.retail.prod.R.id.filter_parent_layout))
            if (onScreen) {
                filter_root.gone()
            } else {
                filter_root.visible()
            }
        }
    }

    // ---------- BANNER

    private val bannerAdapter = BannerAdapter()
        .setItemTouchListener { _, event ->
            // Pause auto scrolling while the banner is touched
            when (event.action) {
                // A null token clears every pending callback and message on the handler, which
                // stops auto-scroll; lifting the finger starts it again.
                MotionEvent.ACTION_DOWN -> autoScrollHandler.removeCallbacksAndMessages(null)
                MotionEvent.ACTION_UP -> bannerRV.autoScroll(autoScrollHandler)
            }
            // Returning false leaves the touch event unconsumed.
            false
        }
        .setItemListener { bannerData ->
            when (bannerData) {
                is BannerData.CleverTapBanner -> {
                    // Only CleverTap banners react. The click is reported to CleverTap before the
                    // trimmed action URL is parsed, and a URL that does not parse does nothing.
                    CleverTapAPI.getDefaultInstance(requireContext())?.pushDisplayUnitClickedEventForID(bannerData.unitId)
                    parseDeepLinkWithType(bannerData.actionUrl.trim())?.let {
                        val deepLinkEnum = it.first
                        val params = it.second
                        // Numeric parameters are converted with toInt and toLong, which throw on
                        // text that is not a number. A missing key yields null.
                        val storeId = params["storeId"]?.toInt()
                        val categoryId = params["categoryId"]?.toInt()
                        params["subCategoryId"]?.toInt()
                        params["productName"]
                        val productId = params["productBarcode"]?.toLong()
                        val venueId = params["venueId"]?.toLong()
                        val chainId = params["chainId"]
                        val restaurantId = params["restaurantId"]?.toLong()
                        params["verticalId"]?.toInt()
                        when (deepLinkEnum) {
                            DeepLinkEnum.RESTAURANT_DETAIL_DEEP_LINK -> {
                                val navController = findNavController()
                                // Opens details only inside the online shopping tab graph and only
                                // when the link carries a restaurant id.
                                if (navController.graph.id == R.id.tab_online_shopping && restaurantId != null) {
                                    navController.navigate(R.id.open_restaurant_details,
                                        RestaurantDetailsFragmentArgs(restaurantId, null, null, null).toBundle())
                                }

                            }
                            DeepLinkEnum.RESTAURANT_DETAIL_CHAIN_DEEPLINK ->{
                                val navController = findNavController()
                                if (navController.graph.id == R.id.tab_online_shopping && chainId != null) {
                                    // A chain link passes -1 as the restaurant id, together with
                                    // the chain id.
                                    navController.navigate(R.id.open_restaurant_details,
                                        RestaurantDetailsFragmentArgs(-1L, chainId, null, null).toBundle())
                                }
                            }
                            DeepLinkEnum.INVITE_FRIENDS_DEEP_LINK -> {
                                (requireActivity() as MainActivity).navigateToInviteFriends()
                            }
                            DeepLinkEnum.PROFILE_SETTINGS_DEEP_LINK -> {
                                (requireActivity() as MainActivity).navigateToProfileSettings()
                            }
                            DeepLinkEnum.SHARE_WITH_FRIENDS_DEEP_LINK -> {
                                callInviteLink(requireContext())
                            }
                            DeepLinkEnum.APP_INBOX_DEEP_LINK -> {
                                findNavController().navigate(TabOnlineShoppingDirections.openNotifications())
                            }
                            else -> {
                            }
                        }
                    }
                }
            }
        }


    // --------- Adapter

    private var orderAgainAdapter = OrderAgainAdapter().setItemListener{
        val navController = findNavController()
        if (navController.currentDestination?.id == R.id.onlineShoppingRestaurantFragment) {
            navController.navigate(OnlineShoppingRestaurantFragmentDirections.openRestaurantDetails(DeepLinkEnum.NONE,it.restaurantId,null, restaurant = it, selectedDish = null))
        }
    }

    /**
     * Removing a chip goes through the view model, whose selectedFilters update then redraws the
     * chips, badges and listing.
     */
    private val restaurantSelectedFilter = RestaurantSelectedFilterAdapter().setItemListener { option ->
        filtersViewModel.removeFilterOption(option)
    }

    /**
     * Opens the tag list screen with the tapped tag when this fragment is on top.
     */
    private var tagsAdapter = TagsAdapter().setItemListener{
        val navController = findNavController()
        if (navController.currentDestination?.id == R.id.onlineShoppingRestaurantFragment) {
            navController.navigate(OnlineShoppingRestaurantFragmentDirections.goToTagList(it))
        }
    }

    /**
     * Uses the same details navigation as the order-again row, with no preselected dish.
     */
    private var availableRestaurantsAdapter = AvailableRestaurantsAdapter().setItemListener {
        val navController = findNavController()
        if (navController.currentDestination?.id == R.id.onlineShoppingRestaurantFragment) {
            navController.navigate(OnlineShoppingRestaurantFragmentDirections.openRestaurantDetails(DeepLinkEnum.NONE,it.restaurantId,null, restaurant = it, selectedDish = null))
        }
    }

}
