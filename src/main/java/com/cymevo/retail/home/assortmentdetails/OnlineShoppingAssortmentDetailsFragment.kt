/*
 * Shows the store listing for one assortment in the online shopping tab: a row of assortment
 * chips, an auto-scrolling promo banner carousel, a paged list of stores, and a toolbar with
 * notification and cart badges. The fragment keeps almost no data of its own; onViewCreated
 * observes LiveData from activity-scoped view models and copies each emission into adapters and
 * views. Deep-link arguments read in onCreate drive a one-time selection of vertical and
 * assortment, or a jump to search, and are then reset to NONE so later emissions do not repeat
 * them. Store taps go to localViewModel.checkIfCanOpenStore, and its navigation LiveData leads to
 * navigateToStore. Banner auto-scroll runs on autoScrollHandler, which is restarted on page scroll
 * and touch and cleared in onDestroyView.
 */
package com.cymevo.retail.home.assortmentdetails

import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.cymevo.retail.App
import com.cymevo.retail.R
import com.cymevo.retail.TabOnlineShoppingDirections
import com.cymevo.retail.analytics.AnalyticsEvent
import com.cymevo.retail.analytics.AnalyticsEventName.Event
import com.cymevo.retail.analytics.AnalyticsProviderType
import com.cymevo.retail.architecture.BaseFragment2
import com.cymevo.retail.home.NavigationResult
import com.cymevo.retail.home.adapter.AvailableStoresAdapterWithCarts
import com.cymevo.retail.home.adapter.BannerAdapter
import com.cymevo.retail.home.assortmentdetails.adapter.AssortmentAdapter
import com.cymevo.retail.home.assortmentdetails.adapter.StoresAdapter
import com.cymevo.retail.home.assortmentdetails.viewmodel.OnlineShoppingCheckInStoreViewModel
import com.cymevo.retail.home.grocery.cart.OnlineShoppingCartFragmentArgs
import com.cymevo.retail.home.grocery.storelisting.OnlineShoppingStoreLandingFragmentArgs
import com.cymevo.retail.main.MainActivity
import com.cymevo.retail.main.MainActivityContract
import com.cymevo.retail.main.viewModels.AssortmentDetailsViewModel
import com.cymevo.retail.main.viewModels.MainActivityHomeViewModel
import com.cymevo.retail.main.viewModels.MainActivityViewModel
import com.cymevo.retail.model.addressToDisplayInToolbar
import com.cymevo.retail.model.enums.DeepLinkEnum
import com.cymevo.retail.model.enums.OrderFlow
import com.cymevo.retail.model.enums.SearchFlowType
import com.cymevo.retail.model.PromoType
import com.cymevo.retail.model.response.Assortment
import com.cymevo.retail.model.response.OnlineShoppingStore
import com.cymevo.retail.utils.BannerData
import com.cymevo.retail.utils.autoScroll
import com.cymevo.retail.utils.callInviteLink
import com.cymevo.retail.utils.getPx
import com.cymevo.retail.utils.toPromotion
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.parseDeepLinkWithType
import com.cymevo.retail.utils.removeView
import com.cymevo.retail.utils.showChangeLocationPopup
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.PopupNotification
import com.cymevo.retail.views.decorators.LinearSpacingItemDecoration
import com.cymevo.retail.views.decorators.ViewPager2Attacher
import com.cymevo.retail.views.listeners.EndlessNestedScrollListener
import com.clevertap.android.sdk.CleverTapAPI
import kotlinx.android.synthetic.main.fragment_online_shopping_assortment_detail.*
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements NavigationResult so that a destination returning a result makes this screen reload
 * promotions and scroll back to the top.
 */
class OnlineShoppingAssortmentDetailsFragment : BaseFragment2(), NavigationResult {

    /**
     * Resolved through Koin at activity scope, so it is the same instance other fragments of the
     * activity see; it supplies notifications, location state, the current place and the current
     * store id.
     */
    private val sharedViewModel: MainActivityViewModel by sharedViewModel()
    /**
     * Activity-scoped through the androidx delegate; it holds the store list filtered by
     * assortment and its paging.
     */
    internal val sharedStoreViewModel: AssortmentDetailsViewModel by activityViewModels()
    private val sharedHomeViewModel: MainActivityHomeViewModel by activityViewModels()
    /**
     * Scoped to this fragment only; it decides whether a tapped store may be opened and reports
     * the result through its navigation LiveData.
     */
    private val localViewModel: OnlineShoppingCheckInStoreViewModel by viewModel()
    override val layoutId: Int = R.layout.fragment_online_shopping_assortment_detail
    /**
     * The no-argument Handler binds to the looper of the creating thread. The auto-scroll, the
     * page callback and the banner touch listener share it, and removeCallbacksAndMessages(null)
     * drops every pending post at once.
     */
    private val autoScrollHandler = Handler()
    /**
     * Stays non-null after the first onViewCreated, which then skips inflating the toolbar menu
     * again.
     */
    private var notificationBell: MenuItem? = null
    private var endlessScrollListener: EndlessNestedScrollListener? = null
    /**
     * Unread inbox count; the bell's badge dot is shown only when it is above zero.
     */
    private var notificationsAmount = 0
    private var viewLoaded = false
    /**
     * One-shot marker: each handler that consumes a deep link sets it back to NONE so repeated
     * LiveData emissions do not trigger it again.
     */
    private var deepLinkEnum: DeepLinkEnum = DeepLinkEnum.NONE
    /**
     * Stays -1 when no arguments are given; both ids are passed as they are to the selection
     * setters in the view model.
     */
    private var verticalId = -1
    private var assortmentId = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // With no arguments bundle the three deep-link fields keep their defaults.
        arguments?.let { bundle ->
            OnlineShoppingAssortmentDetailsFragmentArgs.fromBundle(bundle).also {
                deepLinkEnum = it.deepLink
                assortmentId = it.assortmentId
                verticalId = it.verticalId
            }
        }

        activity?.invalidateOptionsMenu()

    }

    /**
     * The scroll is posted so it runs after pending layout, and nestedScroll is null-checked
     * inside because the view may be gone when the post runs.
     */
    override fun onNavigationResult(result: Bundle) {
        sharedHomeViewModel.refreshPromotions()
        nestedScroll.post {
            nestedScroll?.smoothScrollTo(0, 0);
        }
    }

    override fun onResume() {
        super.onResume()
        requireActivity().invalidateOptionsMenu()
    }

    override fun onDestroyView() {
        // Unregistering the callback and clearing the handler stops pending auto-scroll posts and
        // page events from reaching the destroyed bannerRV.
        bannerRV?.unregisterOnPageChangeCallback(onPageChangeCallback)
        autoScrollHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar.setNavigationOnClickListener { goBack() }

        // Inflates the menu once and looks up the bell; the cart badge starts hidden (count 0)
        // until continueShoppingStores emits.
        if (notificationBell == null) {
            toolbar.inflateMenu(R.menu.fragment_home)
            notificationBell = toolbar.menu.findItem(R.id.action_notifications)
            setUpContinueShoppingIcon(0)
        }
        notificationBell?.let { menuItem ->
            menuItem.isVisible = true
            // The bell is shown only when user info is stored. The dot uses INVISIBLE rather than
            // GONE when there are no unread items, so it keeps its space in the layout.
            if (App.prefs.userInfo != null) {
                menuItem.actionView.let { actionView ->
                    actionView.findViewById<View>(R.id.badgeDot).visibility =
                        if (notificationsAmount > 0) View.VISIBLE else View.INVISIBLE

                    actionView.setOnClickListener {
                        findNavController().navigate(
                            TabOnlineShoppingDirections.openNotifications()
                        )
                    }

                }
            } else menuItem.isVisible = false
        }

        // Adapters are attached and the page callback registered before the observers below start
        // pushing data into them.
        initViews()
        initListeners()

        toolbar.title = ""
        viewLoaded = true

        // Rebuilds the options menu whenever the stored user info changes, such as on login or
        // logout.
        App.prefs.userInfoLiveData.observe(viewLifecycleOwner) {
            activity?.invalidateOptionsMenu()
        }

        // Stores the unread count and invalidates the menu after each inbox update.
        sharedViewModel.inAppNotifications.observe(viewLifecycleOwner) { inboxData ->
            Log.d("InAppMain", "${inboxData.unreadCount}, ${inboxData.data.size}")
            notificationsAmount = inboxData.unreadCount
            activity?.invalidateOptionsMenu()
        }

        // pair.first is the store list and pair.second the basket info; the basket info is set
        // first so items bind with current data.
        sharedHomeViewModel.storesWithBasket.observe(viewLifecycleOwner) { pair ->
            storeWithCartAdapter.basketInfo = pair.second
            storeWithCartAdapter.setList(pair.first)
        }

        // The popup is posted to locationTitle so it is anchored after layout. A true callback
        // result hides the popup; false opens the location picker in MainActivity.
        sharedViewModel.showLocationNotification.observe(viewLifecycleOwner) { shouldShow ->
            if (shouldShow) {
                locationTitle?.post {
                    locationTitle?.let {
                        it.showChangeLocationPopup() { changeLocation ->
                            if (changeLocation) sharedViewModel.hideLocationPopup()
                            else (activity as? MainActivity)?.startLocationActivity()
                        }
                    }
                }
            } else {
                locationTitle?.let { it.removeView(R.id.locationPopup) }
            }

        }
        // Three cases: a null assortment shows an error and leaves; channelId 0 switches to the
        // grocery store list, filters stores and re-arms paging; any other channel only relabels
        // the search field.
        sharedHomeViewModel.selectedAssortment.observe(viewLifecycleOwner) { assortment ->
            if (assortment == null) {
                PopupNotification.showError(
                    requireActivity(), getString(R.string.edit_order_error_message)
                )
                goBack()
            } else if (assortment.channelId == 0L) {
                initViewsForGrocery()
                sharedStoreViewModel.filterOnlineStores(assortment)
                assortmentAdapter.selectChip(assortment)
                rvAssortments.post {
                    rvAssortments?.scrollToPosition(assortmentAdapter.selectedPosition)
                }

                // Loads the next page of stores when the list is scrolled near its end
                endlessScrollListener?.let {
                    // Removing the old listener before adding the new one keeps repeated emissions
                    // from stacking listeners that would each call loadMoreStores. The trigger
                    // distance is three store-item heights converted by getPx.
                    nestedScroll.viewTreeObserver.removeOnScrollChangedListener(it)
                }
                endlessScrollListener =
                    EndlessNestedScrollListener(
                        nestedScroll, getPx(
                            resources.getDimension(R.dimen.online_store_item_height)
                        ) * 3
                    ) {
                        sharedStoreViewModel.loadMoreStores()
                    }.also { nestedScroll.viewTreeObserver.addOnScrollChangedListener(it) }
            } else {
                search.text = getString(R.string.search_new_home)
                search.isVisible = true
            }
        }

        // An empty or null list hides both the banner container and the dots; one banner shows the
        // container without dots; two or more show dots equal to the banner count.
        sharedHomeViewModel.getAssortmentBanners().observe(viewLifecycleOwner) { banners ->
            bannerAdapter.setList(banners)
            if (banners.isNullOrEmpty()) {
                assortment_banner_container.gone()
                pageIndicatorView.gone()
            } else {
                assortment_banner_container.visible()
                if (banners.size > 1) {
                    pageIndicatorView.setDotCount(banners.size)
                    pageIndicatorView.visible()
                } else {
                    pageIndicatorView.gone()
                }
            }
        }

        // Opens global search limited to the stores of the current assortment.
        search?.setOnClickListener {
            val assortment = sharedHomeViewModel.selectedAssortment.value
            navigateToSearch()
        }

        // A new place shows the skeleton, updates the toolbar address and refilters stores for the
        // selected chip; the skeleton is hidden again when availableStoreLiveData emits.
        sharedViewModel.placeLiveData.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            showSkeleton(true)
            locationTitle.text = it.addressToDisplayInToolbar()
            sharedHomeViewModel.selectedAssortment.value?.let { chip ->
                sharedStoreViewModel.filterOnlineStores(chip)
            }
        }

        // ASSORTMENT_DEEP_LINK is finished here: an empty list shows an error and leaves,
        // otherwise the argument id is selected. ASSORTMENT_SEARCH_DEEP_LINK selects the same way
        // but stays set until the store list arrives and search opens. The chips are filled in
        // every case.
        sharedHomeViewModel.selectedVerticalAssortmentList.observe(viewLifecycleOwner) { assortmentList ->
            if (deepLinkEnum == DeepLinkEnum.ASSORTMENT_DEEP_LINK) {
                if (assortmentList.isNullOrEmpty()) {
                    hideModalProgress()
                    PopupNotification.showError(
                        requireActivity(), getString(R.string.edit_order_error_message)
                    )
                    goBack()
                } else {
                    sharedHomeViewModel.setSelectedAssortmentId(assortmentId)
                }
                deepLinkEnum = DeepLinkEnum.NONE
            }
                if (deepLinkEnum == DeepLinkEnum.ASSORTMENT_SEARCH_DEEP_LINK) {
                    if (assortmentList.isNullOrEmpty()) {
                        hideModalProgress()
                        PopupNotification.showError(
                            requireActivity(), getString(R.string.edit_order_error_message)
                        )
                        goBack()
                    } else {
                        sharedHomeViewModel.setSelectedAssortmentId(assortmentId)
                    }
                }

            populateAssortments(assortmentList.orEmpty())
        }

        // Initial hides content behind the skeleton, Success shows the content, and Error only
        // clears the loading indicators.
        sharedHomeViewModel.onlineShoppingHomeStatesLiveData.observe(viewLifecycleOwner) { viewState ->
            when (viewState) {
                is MainActivityContract.HomeScreenViewState.Initial -> {
                    showSkeleton(true)
                    nestedScroll.gone()
                }

                is MainActivityContract.HomeScreenViewState.Success -> {
                    stopRefreshing()
                    nestedScroll.visible()
                    // A success with no verticals leaves the screen, since nothing can be listed.
                    viewState.verticals.let { list ->
                        if (list.isNullOrEmpty()) goBack()
                    }
                }

                is MainActivityContract.HomeScreenViewState.Error -> {
                    showSkeleton(false)
                    stopRefreshing()
                }

                else -> {}
            }
        }

        // Each store emission ends the refresh and the skeleton. A pending search deep link opens
        // search once with the productName argument; a pending vertical deep link is just cleared.
        // The list is then replaced.
        sharedStoreViewModel.availableStoreLiveData.observe(viewLifecycleOwner) { stores ->
            stopRefreshing()
            showSkeleton(false)
            if (deepLinkEnum == DeepLinkEnum.ASSORTMENT_SEARCH_DEEP_LINK) {
                navigateToSearch(arguments?.getString("productName"))
                deepLinkEnum = DeepLinkEnum.NONE
            } else if (deepLinkEnum == DeepLinkEnum.VERTICAL_DEEP_LINK) deepLinkEnum =
                DeepLinkEnum.NONE
            setAvailableStores(stores, true)
        }

        // Only NavigateToStore is acted on; any other navigation value is ignored.
        localViewModel.onlineShoppingNavigationLiveData.observe(viewLifecycleOwner) { navigation ->
            if (navigation is OnlineShoppingCheckInStoreViewModel.OnlineShoppingHomeNavigation.NavigateToStore) {
                navigateToStore(navigation.store)
            }
        }

        // The badge follows the size of the first list in the pair: 0 hides it, 1 or more shows
        // it.
        sharedHomeViewModel.continueShoppingStores.observe(viewLifecycleOwner) { stores ->
            setUpContinueShoppingIcon(stores.first.size)
        }

        // Runs only while a deep link is pending. If neither a vertical nor an assortment is
        // selected yet, both are seeded from the arguments; for example, verticalId 5 and
        // assortmentId 12 lead to setSelectedVertical(5) and setSelectedAssortmentId(12).
        sharedHomeViewModel.currentVerticals.observe(viewLifecycleOwner) { stores ->
            if (deepLinkEnum == DeepLinkEnum.NONE) return@observe

            val verticalChipId = sharedHomeViewModel.selectedVertical.value
            val selectedChipId = sharedHomeViewModel.selectedAssortment.value

            if (verticalChipId == null && selectedChipId == null) {
                sharedHomeViewModel.setSelectedVertical(verticalId)
                sharedHomeViewModel.setSelectedAssortmentId(assortmentId)
            }
        }

        // The system back button pops the back stack, the same as the toolbar arrow.
        setOnSystemBackPressListener { goBack() }

        // The skeleton overlay swallows touches while it is shown
        assortmentShimmer.setOnTouchListener { _, _ -> true }
    }

    private fun goBack() {
        findNavController().popBackStack()
    }

    private fun initListeners() {
        // Pull-to-refresh reloads the stores and, through MainActivity, the banners; the spinner
        // is stopped in stopRefreshing when new stores or a view state arrive.
        swipeContainer.setOnRefreshListener {
            sharedStoreViewModel.refreshOnlineStores()
            ((activity) as MainActivity).populateBannerData()
        }
        // A chip tap selects the assortment in the shared view model (whose observer refilters
        // stores), sends analytics and keeps the chip in view.
        assortmentAdapter.setItemListener {
            sharedHomeViewModel.setSelectedAssortmentId(it.id)
            trackClick(it)
            rvAssortments.scrollToPosition(assortmentAdapter.selectedPosition)
        }

        locationTitle.setOnClickListener {
            (activity as MainActivity).startLocationActivity()
        }

        // A tap on a store's cart opens the cart screen for that store id.
        storeWithCartAdapter.bucketClickListener = { storeId ->
            findNavController().navigate(
                R.id.action_global_onlineShoppingCart, OnlineShoppingCartFragmentArgs(
                    storeId
                ).toBundle()
            )
        }
    }

    private fun initViews() {
        rvAssortments.adapter = assortmentAdapter
        bannerRV.adapter = bannerAdapter
        // Starts auto-scroll posts on the shared handler; the page callback restarts them on each
        // scroll.
        bannerRV.autoScroll(autoScrollHandler)
        pageIndicatorView.attachToPager(bannerRV, ViewPager2Attacher())

        // Unregistering first keeps the same callback from being registered twice.
        bannerRV.unregisterOnPageChangeCallback(onPageChangeCallback)
        bannerRV.registerOnPageChangeCallback(onPageChangeCallback)

        // The angle is read from an integer resource, so the indicator can be mirrored for layout
        // direction without code changes.
        pageIndicatorView.rotationY =
            resources.getInteger(R.integer.rotation_angle_rtl).toFloat()
    }

    private fun initViewsForGrocery() {
        search.text = getString(R.string.search_products_store)

        rvAvailableStores.apply {
            adapter = availableStoresAdapter
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            // initViewsForGrocery runs on every grocery emission, so the count check adds the
            // 20-unit spacing decoration only once.
            if (itemDecorationCount == 0) {
                addItemDecoration(
                    LinearSpacingItemDecoration(
                        20,
                        LinearSpacingItemDecoration.Orientation.VERTICAL
                    )
                )
            }
        }
    }

    /**
     * The search is limited to the store ids of the assortment; when the view model returns null,
     * a null array is passed. The last argument tags where the search came from.
     */
    private fun navigateToSearch(productName: String? = null) {
        val flowType = SearchFlowType.ONLINE_GLOBAL

        val stores = sharedStoreViewModel.getStoreIdsForAssortment()

        findNavController().navigate(
            TabOnlineShoppingDirections.openSearch(
                stores?.toIntArray(),
                flowType,
                productName,
                "StoreListing-Assortment"
            )
        )
    }

    /**
     * The current store id is always set, but navigation only happens when the active graph is the
     * online shopping tab graph.
     */
    private fun navigateToStore(store: OnlineShoppingStore) {
        sharedViewModel.setCurrentStoreId(store.id)
        if (findNavController().graph.id == R.id.tab_online_shopping)
            findNavController().navigate(
                OnlineShoppingAssortmentDetailsFragmentDirections.openStoreScreen(
                    store.id, OrderFlow.SIMPLE_ORDER
                )
            )
    }

    private fun navigateToStoreLanding(deepLink: DeepLinkEnum, chainId: Int) {
        // Each call replaces the earlier observer, which is removed once a chain matches. It uses
        // the first chain whose id matches. chain.storeIds must be non-empty, because first()
        // throws on an empty list.
        sharedHomeViewModel.chainsWithStoresLiveData.removeObservers(viewLifecycleOwner)
        sharedHomeViewModel.chainsWithStoresLiveData.observe(viewLifecycleOwner) {
            if (deepLink != DeepLinkEnum.NONE) {
                val chain = it?.firstOrNull { chainWithStores -> chainWithStores.chain == chainId } ?: return@observe
                sharedHomeViewModel.chainsWithStoresLiveData.removeObservers(viewLifecycleOwner)
                sharedViewModel.setCurrentStoreId(chain.storeIds.first())
                if (findNavController().graph.id == R.id.tab_online_shopping) findNavController().navigate(
                    OnlineShoppingAssortmentDetailsFragmentDirections.openStoreScreen(
                        chain.storeIds.first(), OrderFlow.SIMPLE_ORDER
                    )
                )
            }
        }
    }

    /**
     * More than three assortments shows the "all categories" button, and more than one shows the
     * chip row; for example, 2 assortments show chips without the button, and 4 show both.
     */
    private fun populateAssortments(assortments: List<Assortment>) {
        if (assortments.size > 3) {
            iv_category_name.text = getString(R.string.categories_all)
            all_category.visible()
        } else all_category.gone()
        assortmentAdapter.setList(assortments)

        // Keeps the selected chip highlighted after the list is replaced and scrolls to it once
        // the RecyclerView has laid out.
        sharedHomeViewModel.selectedAssortment.value?.let { selected ->
            assortmentAdapter.selectChip(selected)
            rvAssortments.post {
                rvAssortments?.scrollToPosition(assortmentAdapter.selectedPosition)
            }
        }

        // The listener is rebound on each call so it captures the latest list. The destination
        // check stops a second navigation when this fragment is no longer current.
        all_category.setOnClickListener {
            if (findNavController().currentDestination?.id == R.id.onlineShoppingAssortmentDetailsFragment) findNavController().navigate(
                OnlineShoppingAssortmentDetailsFragmentDirections.goToCategoriesDialog(
                    assortments.toTypedArray()
                )
            )
        }

        if (assortments.size > 1) rvAssortments.visible() else rvAssortments.gone()
    }

    private val assortmentAdapter = AssortmentAdapter()

    /**
     * Every page scroll, manual or automatic, clears pending posts and starts auto-scroll again,
     * so a user swipe resets the timer.
     */
    private val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            autoScrollHandler.removeCallbacksAndMessages(null)
            bannerRV.autoScroll(autoScrollHandler)
        }

        // The bounds check keeps getItem inside the adapter's range; only CleverTap banners report
        // a view event.
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            bannerAdapter.run {
                if (itemCount > 0 && position < itemCount) {
                    val item = getItem(position)
                    if (item is BannerData.CleverTapBanner) {
                        CleverTapAPI.getDefaultInstance(requireContext())
                            ?.pushDisplayUnitViewedEventForID(item.unitId)
                    }
                }
            }
        }
    }

    /**
     * Returning false leaves the touch unconsumed, so the banner's click listener still fires.
     */
    private val bannerAdapter = BannerAdapter()
        .setItemTouchListener { v, event ->
            // Pause auto-scroll while a banner is being touched
            if (event.action == MotionEvent.ACTION_DOWN) autoScrollHandler.removeCallbacksAndMessages(null)
            else if (event.action == MotionEvent.ACTION_UP) bannerRV.autoScroll(autoScrollHandler)
            return@setItemTouchListener false
        }.setItemListener { item ->
            when (item) {
                is BannerData.PromotionBanner -> {
                    // Brand and basket promos list only the stores whose ids appear in the promo
                    // conditions; null conditions match no store because of the == true check.
                    // Order and every other type pass all listed stores.
                    val storeIds = when (item.type) {
                        PromoType.brand, PromoType.basket -> availableStoresAdapter.itemList.filter {
                            item.conditions?.storeIds?.contains(it.id) == true
                        }

                        PromoType.order -> availableStoresAdapter.itemList
                        else -> availableStoresAdapter.itemList
                    }.toTypedArray()

                    val action =
                        OnlineShoppingAssortmentDetailsFragmentDirections.openPromoDetails(
                            storeIds,
                            item.toPromotion
                        )
                    // Guards against navigating when this fragment is no longer the current
                    // destination.
                    if (findNavController().currentDestination?.id == R.id.onlineShoppingAssortmentDetailsFragment) findNavController().navigate(
                        action
                    )
                }

                is BannerData.CleverTapBanner -> {
                    CleverTapAPI.getDefaultInstance(requireContext())?.pushDisplayUnitClickedEventForID(item.unitId)

                    // The parser returns a destination and a parameter map. Fixed destinations are
                    // tested first, then the numeric ids from most to least specific: storeId 7
                    // with categoryId 3 and no subCategoryId opens the category landing of store
                    // 7.
                    val deeplink = parseDeepLinkWithType(item.actionUrl.trim())
                    if (deeplink != null) {
                        val (destination, params) = deeplink
                        val storeId = params["storeId"]?.toInt()
                        val categoryId = params["categoryId"]?.toInt()
                        val subCategoryId = params["subCategoryId"]?.toInt()
                        val venueId = params["venueId"]?.toLong()
                        val chainId = params.get("chainId")?.toInt()

                        if (destination == DeepLinkEnum.INVITE_FRIENDS_DEEP_LINK) {
                            (requireActivity() as MainActivity).navigateToInviteFriends()
                        } else if (destination == DeepLinkEnum.PROFILE_SETTINGS_DEEP_LINK) {
                            (requireActivity() as MainActivity).navigateToProfileSettings()
                        } else if (destination == DeepLinkEnum.SHARE_WITH_FRIENDS_DEEP_LINK) {
                            callInviteLink(requireContext())
                        } else if (destination == DeepLinkEnum.ASSORTMENT_SEARCH_DEEP_LINK) {
                            val productName = params["productName"]
                            navigateToSearch(productName)
                        } else if (destination == DeepLinkEnum.CHAIN_DEEP_LINK) {
                            // A missing chainId becomes -1, which navigateToStoreLanding then
                            // looks for among the loaded chains.
                            navigateToStoreLanding(destination, chainId ?: -1)
                        }else if (storeId != null && categoryId != null && subCategoryId != null) {
                            // Category ids travel as extra bundle entries next to the generated
                            // store landing arguments.
                            val bundle = OnlineShoppingStoreLandingFragmentArgs(
                                storeId, orderFlow = OrderFlow.SIMPLE_ORDER, deepLink = DeepLinkEnum.SUBCATEGORY_DEEP_LINK
                            ).toBundle().apply {
                                putInt("categoryId", categoryId)
                                putInt("subCategoryId", subCategoryId)
                            }
                            if (findNavController().graph.id == R.id.tab_online_shopping) findNavController().navigate(
                                R.id.open_store_screen,
                                bundle
                            )

                        } else if (storeId != null && categoryId != null) {
                            val bundle = OnlineShoppingStoreLandingFragmentArgs(
                                storeId, orderFlow = OrderFlow.SIMPLE_ORDER, deepLink = DeepLinkEnum.CATEGORY_DEEP_LINK
                            ).toBundle().apply {
                                putInt("categoryId", categoryId)
                            }
                            if (findNavController().graph.id == R.id.tab_online_shopping) findNavController().navigate(
                                R.id.open_store_screen,
                                bundle
                            )

                        } else if (storeId != null) {
                            // With only a store id, it becomes the current store and the store
                            // screen opens with STORE_DEEP_LINK.
                            sharedViewModel.setCurrentStoreId(storeId)
                            if (findNavController().graph.id == R.id.tab_online_shopping) {
                                findNavController().navigate(
                                    OnlineShoppingAssortmentDetailsFragmentDirections.openStoreScreen(
                                        storeId,
                                        OrderFlow.SIMPLE_ORDER,
                                        DeepLinkEnum.STORE_DEEP_LINK
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }

    /**
     * Store taps are not navigated directly; the view model checks the store and answers through
     * onlineShoppingNavigationLiveData.
     */
    private val availableStoresAdapter = StoresAdapter(
        R.layout.item_home_section_grocery
    ).setItemListener {
        localViewModel.checkIfCanOpenStore(it)
    }

    /**
     * With replace true the list is swapped; otherwise the new stores are placed before the
     * existing items.
     */
    private fun setAvailableStores(stores: List<OnlineShoppingStore>, replace: Boolean) {
        val clickListener = { storeId: Int ->
            findNavController().navigate(
                R.id.action_global_onlineShoppingCart, OnlineShoppingCartFragmentArgs(storeId).toBundle()
            )
        }

        if (replace) availableStoresAdapter.setList(stores)
        else {
            availableStoresAdapter.addList(stores + availableStoresAdapter.itemList)
        }

        storeWithCartAdapter.bucketClickListener = clickListener
    }

    private val storeWithCartAdapter = AvailableStoresAdapterWithCarts().setItemListener {
        localViewModel.checkIfCanOpenStore(it)
    }

    /**
     * The cart action opens the continue-shopping screen; its badge is visible only for a count
     * above zero.
     */
    private fun setUpContinueShoppingIcon(cartsCount: Int) {
        val actionView = toolbar.menu.findItem(R.id.action_cart).actionView
        val cartBadge = actionView.findViewById<View>(R.id.badgeDot)
        actionView.setOnClickListener {
            findNavController().navigate(
                TabOnlineShoppingDirections.openContinueShopping()
            )
        }
        if (cartsCount > 0) cartBadge.visible() else cartBadge.gone()
    }

    private fun showSkeleton(show: Boolean) {
        if (show) {
            assortmentShimmer.visible()
            assortmentShimmer.startShimmer()
        } else {
            assortmentShimmer.stopShimmer()
            assortmentShimmer.gone()
        }

    }

    /**
     * The refresh flag is changed only while it is set; the modal progress is hidden every time.
     */
    private fun stopRefreshing() {
        if (swipeContainer.isRefreshing) swipeContainer.isRefreshing = false
        hideModalProgress()
        Log.d("RefreshingHomeF", "stop refreshing")
    }

    /**
     * Sends two events: one with a fixed name carrying id and name, and one whose name ends with
     * the id, so id 42 gives the base event name followed by 42.
     */
    private fun trackClick(assortment: Assortment) {
        App.analyticsManager.sendEvent(
            Event.SEGMENT_EVENT_ASSORTMENT_SELECTED, AnalyticsEvent(
                Event.SEGMENT_EVENT_ASSORTMENT_SELECTED.eventName,
                arrayOf(AnalyticsProviderType.SEGMENT)
            ).with("assortment id", assortment.id).with("assortment name", assortment.name)
        )

        App.analyticsManager.sendEvent(
            Event.SEGMENT_EVENT_ASSORTMENT_SELECTED_ID, AnalyticsEvent(
                "${Event.SEGMENT_EVENT_ASSORTMENT_SELECTED_ID.eventName}${assortment.id}",
                arrayOf(AnalyticsProviderType.SEGMENT)
            ).with("assortment id", assortment.id)
        )
    }
}
