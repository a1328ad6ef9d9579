/*
 * Builds the online-shopping home screen: a banner pager, a three-column grid of verticals, a
 * section list and a "visit again" row of stores, and routes taps and deep links to other screens.
 * onViewCreated inflates the toolbar menu, wires the views and listeners, and then observes the
 * shared view models; the home-state observer switches between a shimmer skeleton, the content and
 * an empty placeholder, and replays any pending link from the fragment arguments. Banner taps are
 * handled in onBannerClicked, which parses the banner's action URL into a link type and a
 * parameter map and dispatches on it. The deepLink field carries a pending link from onCreate to
 * the observers, and each branch that handles it sets it back to NONE. autoScrollHandler is shared
 * by the page callback, the banner touch listener and onDestroyView to restart and stop the banner
 * auto-scroll.
 */
package com.cymevo.retail.home

import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.util.Log
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.navigation.NavDirections
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.cymevo.retail.App
import com.cymevo.retail.R
import com.cymevo.retail.TabOnlineShoppingDirections
import com.cymevo.retail.analytics.AnalyticsEvent
import com.cymevo.retail.analytics.AnalyticsEventName
import com.cymevo.retail.analytics.AnalyticsProviderType
import com.cymevo.retail.architecture.BaseFragment2
import com.cymevo.retail.home.adapter.AvailableStoresAdapterWithCarts
import com.cymevo.retail.home.adapter.BannerAdapter
import com.cymevo.retail.home.adapter.HomeSectionAdapter
import com.cymevo.retail.home.adapter.VerticalAdapter
import com.cymevo.retail.home.assortmentdetails.OnlineShoppingAssortmentDetailsFragmentArgs
import com.cymevo.retail.home.assortmentdetails.OnlineShoppingAssortmentDetailsFragmentDirections
import com.cymevo.retail.home.beauty.model.BeautyAvailableLocations
import com.cymevo.retail.home.beauty.model.GenderCategoriesEnum
import com.cymevo.retail.home.beauty.venue_details.BeautyDetailsFragmentArgs
import com.cymevo.retail.home.grocery.cart.OnlineShoppingCartFragmentArgs
import com.cymevo.retail.home.grocery.storelisting.OnlineShoppingStoreLandingFragmentArgs
import com.cymevo.retail.home.restaurant.details.RestaurantDetailsFragmentArgs
import com.cymevo.retail.main.MainActivity
import com.cymevo.retail.main.MainActivityContract.HomeScreenViewState
import com.cymevo.retail.main.viewModels.AssortmentDetailsViewModel
import com.cymevo.retail.main.viewModels.MainActivityHomeViewModel
import com.cymevo.retail.main.viewModels.MainActivityViewModel
import com.cymevo.retail.model.PromoType
import com.cymevo.retail.model.enums.DeepLinkEnum
import com.cymevo.retail.model.enums.OrderFlow
import com.cymevo.retail.model.enums.SearchFlowType
import com.cymevo.retail.model.response.Assortment
import com.cymevo.retail.model.response.OnlineShoppingStore
import com.cymevo.retail.model.response.Verticals
import com.cymevo.retail.model.addressToDisplayInToolbar
import com.cymevo.retail.reorder.viewmodel.OnlineOrderHistoryForReorderViewModel
import com.cymevo.retail.utils.BannerData
import com.cymevo.retail.utils.autoScroll
import com.cymevo.retail.utils.callInviteLink
import com.cymevo.retail.utils.getSafeErrorMessage
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.parseDeepLinkWithType
import com.cymevo.retail.utils.removeView
import com.cymevo.retail.utils.toPromotion
import com.cymevo.retail.utils.visible
import com.cymevo.retail.utils.zipLiveData
import com.cymevo.retail.views.PopupNotification
import com.cymevo.retail.views.decorators.LinearSpacingItemDecoration
import com.cymevo.retail.views.decorators.ViewPager2Attacher
import com.clevertap.android.sdk.CleverTapAPI
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.appbar.MaterialToolbar
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator

/**
 * Implements NavigationResult, so a result delivered to onNavigationResult refreshes promotions
 * and scrolls the page back to the top.
 */
class OnlineShoppingHomeFragment : BaseFragment2(), NavigationResult {

    /**
     * Activity-scoped through Koin. Holds the current store id, the chosen place, the location
     * prompt flag, modal progress and the in-app inbox that this screen reads or writes.
     */
    internal val sharedViewModel: MainActivityViewModel by sharedViewModel()
    /**
     * Obtained with activityViewModels, so every fragment of the same activity that asks for this
     * type gets this instance, including the selected vertical and assortment ids written here.
     */
    private val sharedHomeViewModel: MainActivityHomeViewModel by activityViewModels()
    /**
     * Read only on a promotion banner tap, for its list of available stores.
     */
    private val sharedStoreViewModel: AssortmentDetailsViewModel by activityViewModels()
    /**
     * Used once per view creation, in initViews, to call refreshVerticals.
     */
    private val reorderViewModel: OnlineOrderHistoryForReorderViewModel by sharedViewModel()
    override val layoutId: Int = R.layout.fragment_online_shopping_home_new_assortment

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the fragment. removeCallbacksAndMessages(null) on it clears everything queued,
     * whichever code path queued it.
     */
    private val autoScrollHandler = Handler()
    /**
     * Unread inbox count taken from inAppNotifications. A value of 0 or less hides the badge dot
     * in displayNotificationBell.
     */
    private var notificationsAmount: Int = 0
    /**
     * Set on the first onViewCreated, together with cartIcon. While it is non-null, later view
     * creations skip inflating the menu again.
     */
    private var notificationBell: MenuItem? = null
    private var cartIcon: MenuItem? = null
    /**
     * Pending link type. onCreate reads it from the "deepLink" argument, and it goes back to NONE
     * once a branch has handled it, so the observers that fire again do not repeat the navigation.
     */
    var deepLink: DeepLinkEnum = DeepLinkEnum.NONE

    /**
     * Filled from beauty deep links and passed as extra arguments whenever a salon or at-home
     * vertical is opened. Nothing here resets it, so once set it also travels with later manual
     * taps on those verticals.
     */
    private var genderFromDeeplink: String? = null
    /**
     * Like genderFromDeeplink: a category id string kept from a beauty deep link and forwarded to
     * the in-salon and at-home screens.
     */
    private var categoryIdFromDeepilink: String? = null

    /**
     * A vertical whose id is -1 stands for the "more" tile and opens a dialog. Every other id goes
     * through parseSelectedVertical, the same path used by the dialog result listener set up in
     * onViewCreated.
     */
    private val verticalAdapter: VerticalAdapter = VerticalAdapter()
        .setItemClickListener { verticals ->
            if (verticals.id == -1) {
                findNavController().navigate(
                    TabOnlineShoppingDirections.openMoreVerticalsDialog()
                )
            } else {
                parseSelectedVertical(verticals)
            }
        }

    /**
     * Venue and grocery taps both go through helpers that navigate only while this fragment is the
     * current destination. A profile tap goes straight to the activity's profile settings.
     */
    private val sectionAdapter: HomeSectionAdapter =
        HomeSectionAdapter()
            .setVenueItemClickListener {
                navigateToVenue(it)
            }
            .setGroceryItemClickListener {
                navigateToStore(it.id)
            }
            .setProfileItemClickListener {
                (requireActivity() as MainActivity).navigateToProfileSettings()
            }

    /**
     * Lists the stores that have a basket. Its item click records the store as current before
     * opening the store screen with SIMPLE_ORDER. Unlike navigateToStore, this path does not check
     * the current destination.
     */
    private val storeWithCartAdapter: AvailableStoresAdapterWithCarts =
        AvailableStoresAdapterWithCarts().setItemListener {
            sharedViewModel.setCurrentStoreId(it.id)
            findNavController().navigate(
                OnlineShoppingHomeFragmentDirections.openStoreScreen(
                    it.id,
                    flow = OrderFlow.SIMPLE_ORDER
                )
            )
        }

    /**
     * Second half of the "visit again" row. It uses the same adapter type and click handling as
     * storeWithCartAdapter, but only receives previously visited stores that are not already shown
     * with a cart.
     */
    private val previouslyVisitedStoreAdapter: AvailableStoresAdapterWithCarts =
        AvailableStoresAdapterWithCarts().setItemListener {
            sharedViewModel.setCurrentStoreId(it.id)
            findNavController().navigate(
                OnlineShoppingHomeFragmentDirections.openStoreScreen(
                    it.id,
                    flow = OrderFlow.SIMPLE_ORDER
                )
            )
        }

    /**
     * Restarts the banner auto-scroll whenever the pager moves and reports a view for CleverTap
     * banners. bannerAdapter is declared below, but it is read only when a callback fires, by
     * which time construction has finished.
     */
    private val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            // Every scroll callback first drops all callbacks and messages queued on
            // autoScrollHandler, then passes the handler to autoScroll again, so the timing
            // restarts from the latest movement. view!! requires the callback to fire only while
            // the fragment has a view.
            autoScrollHandler.removeCallbacksAndMessages(null)
            view!!.findViewById<ViewPager2>(R.id.bannerRV)
                .autoScroll(autoScrollHandler)
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Guards getItem against an out-of-range index. For example, with 3 banners a position
            // of 3 is skipped, and with an empty list nothing runs.
            if (bannerAdapter.itemCount > 0 && position < bannerAdapter.itemCount) {
                bannerAdapter.getItem(position).let {
                    // Only CleverTap display units report a view. Promotion banners send nothing
                    // when they come into view.
                    if (it is BannerData.CleverTapBanner) {
                        CleverTapAPI.getDefaultInstance(requireContext())
                            ?.pushDisplayUnitViewedEventForID(
                                it.unitId
                            )
                    }
                }
            }
        }
    }

    /**
     * ACTION_DOWN pauses the auto-scroll while a finger is on a banner, and ACTION_UP restarts it.
     * Other actions leave the handler as it is. Returning false reports the touch as not handled,
     * so the pager can still swipe and the item click listener still fires.
     */
    private val bannerAdapter: BannerAdapter =
        BannerAdapter().setItemTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    autoScrollHandler.removeCallbacksAndMessages(null)
                }
                MotionEvent.ACTION_UP -> {
                    view!!.findViewById<ViewPager2>(R.id.bannerRV)
                        .autoScroll(
                            autoScrollHandler
                        )
                }
            }
            false
        }.setItemListener {
            onBannerClicked(it)
        }

    /**
     * Promotion banners open the promotion details with a list of eligible stores. CleverTap
     * banners report the click and then follow their action URL as a deep link. Any other
     * BannerData does nothing.
     */
    private fun onBannerClicked(banner: BannerData) {
        when (banner) {
            is BannerData.PromotionBanner -> {
                // Basket and brand promotions keep only the available stores whose id is in the
                // banner's storeIds. For example, available stores 1, 2, 3 and storeIds [2] give
                // [2]. With no conditions or no storeIds, contains(...) == true is false for every
                // store, so the list ends up empty. Other promotion types get every available
                // store.
                val storesForPromo = when (banner.type) {
                    PromoType.basket, PromoType.brand -> {
                        sharedStoreViewModel.onlineShoppingAvailableStoresLiveData.value?.filter {
                            banner.conditions?.storeIds?.contains(it.id) == true
                        }
                    }
                    else -> sharedStoreViewModel.onlineShoppingAvailableStoresLiveData.value
                }
                // A LiveData that has no value yet leaves storesForPromo null, which becomes an
                // empty array here rather than stopping the navigation.
                val navDirections =
                    OnlineShoppingAssortmentDetailsFragmentDirections.openPromoDetails(
                        (storesForPromo ?: emptyList()).toTypedArray(),
                        banner.toPromotion
                    )
                findNavController().navigate(navDirections)
            }
            is BannerData.CleverTapBanner -> {
                // The click is reported before the URL is parsed, so it is counted even when
                // parseDeepLinkWithType returns null and the let block below is skipped.
                CleverTapAPI.getDefaultInstance(requireContext())?.pushDisplayUnitClickedEventForID(
                    banner.unitId
                )
                parseDeepLinkWithType(
                    banner.actionUrl
                        .trim()
                )?.let {
                    // map holds the link parameters.
                    val (linkType, map) = it

                    // Each numeric parameter is converted with toInt or toLong. A missing key
                    // gives null, but a key with non-numeric text makes the conversion throw
                    // NumberFormatException, which nothing in this method catches.
                    val storeId = map["storeId"]?.toInt()
                    val categoryId = map["categoryId"]
                    val subCategoryId = map["subCategoryId"]?.toInt()
                    val productName = map["productName"]
                    val barcode = map["productBarcode"]?.toLong()
                    val venueId = map["venueId"]?.toLong()
                    val chainId = map["chainId"]
                    val gender = map["gender"]
                    val restaurantId = map["restaurantId"]?.toLong()
                    // Two different keys are read. VERTICAL_DEEP_LINK uses "verticalId", while the
                    // beauty links use "vertical", held in vertial.
                    val verticalId = map["verticalId"]?.toInt()
                    val vertial = map["vertical"]?.toInt()
                    // showVerticalDeepLink only acts when this is a Success.
                    val homeScreenState = sharedHomeViewModel.getvertical()
                    // The explicit link types are matched first. Anything else falls to the else
                    // branch, which picks a route from the parameters that are present together
                    // with the link type.
                    when (linkType) {
                        DeepLinkEnum.INVITE_FRIENDS_DEEP_LINK -> {
                            (requireActivity() as MainActivity).navigateToInviteFriends()
                        }

                        DeepLinkEnum.PROFILE_SETTINGS_DEEP_LINK -> {
                            (requireActivity() as MainActivity).navigateToProfileSettings()
                        }

                        // Writes the vertical and assortment ids into the shared home view model
                        // before navigating, so the destination can read them there as well as
                        // from its arguments. A missing id becomes -1.
                        DeepLinkEnum.ASSORTMENT_DEEP_LINK ->{
                            sharedHomeViewModel.setSelectedVertical(map["verticalId"]?.toInt() ?: -1)
                            sharedHomeViewModel.setSelectedAssortmentId(map["assortmentId"]?.toInt() ?: -1)
                            findNavController().navigate(
                                OnlineShoppingHomeFragmentDirections.openAssortmentDetails(
                                    map["assortmentId"]?.toInt() ?: -1,
                                    map["verticalId"]?.toInt() ?: -1,
                                     DeepLinkEnum.ASSORTMENT_DEEP_LINK
                                )
                            )
                        }

                        DeepLinkEnum.ASSORTMENT_SEARCH_DEEP_LINK -> {

                            // The generated Args class has no field for the product name, so it is
                            // added to the bundle afterwards under "productName". The navigation
                            // then goes to the destination id directly rather than through an
                            // action. A missing productName is stored as null.
                            val args = OnlineShoppingAssortmentDetailsFragmentArgs(
                                    map["assortmentId"]?.toInt() ?: -1,
                                    map["verticalId"]?.toInt() ?: -1,
                                    linkType
                                ).toBundle()
                            args.putString("productName", map["productName"])
                            findNavController().navigate(R.id.onlineShoppingAssortmentDetailsFragment, args
                            )
                        }

                        DeepLinkEnum.SHARE_WITH_FRIENDS_DEEP_LINK -> {
                            callInviteLink(requireContext())
                        }

                        // A global search has no store ids. The productName from the link is
                        // passed as the initial query, and may be null.
                        DeepLinkEnum.GLOBAL_SEARCH_DEEP_LINK -> {
                            findNavController().navigate(
                                TabOnlineShoppingDirections.openSearch(
                                    null,
                                    SearchFlowType.ONLINE_GLOBAL,
                                    map["productName"],
                                    from = "Home"
                                )
                            )
                        }

                        DeepLinkEnum.APP_INBOX_DEEP_LINK -> {
                            findNavController().navigate(
                                TabOnlineShoppingDirections.openNotifications()
                            )
                        }

                        DeepLinkEnum.ON_SALE_DEEP_LINK -> {
                            // Without a storeId the navigation is still attempted with null
                            // arguments. It happens only when this NavController's graph is
                            // tab_online_shopping, and otherwise the link is dropped without
                            // notice.
                            val args = if (storeId != null) {
                                OnlineShoppingStoreLandingFragmentArgs(
                                    storeId,
                                    OrderFlow.SIMPLE_ORDER,
                                    linkType
                                )
                                    .toBundle()
                            } else {
                                null
                            }
                            val navController = findNavController()
                            if (navController.graph.id == R.id.tab_online_shopping) {
                                navController.navigate(R.id.open_store_screen, args)
                            }
                        }

                        DeepLinkEnum.REORDER_DEEP_LINK -> {
                            (requireActivity() as MainActivity).goToReorder()
                        }

                        // Opens the first store of the chain through navigateToStore. A chain with
                        // no stores does nothing. A link without chainId stops at the !!.
                        DeepLinkEnum.CHAIN_DEEP_LINK -> {
                            if (sharedHomeViewModel.getStoreIdsFromChain(
                                    chainId!!.toInt()
                                )
                                    .isNotEmpty()
                            ) {
                                navigateToStore(
                                    sharedHomeViewModel.getStoreIdsFromChain(
                                        chainId.toInt()
                                    )
                                        .first()
                                )
                            }
                        }

                        // Search is scoped to the chain's stores. singleOrNull is null for zero or
                        // several ids, so [4, 9] searches with ONLINE_GLOBAL, while [4] uses
                        // ONLINE.
                        DeepLinkEnum.CHAIN_SEARCH_DEEP_LINK -> {
                            if (sharedHomeViewModel.getStoreIdsFromChain(
                                    chainId!!.toInt()
                                ).isNotEmpty()
                            ) {
                                navigateToSearch(
                                    productName,
                                    sharedHomeViewModel.getStoreIdsFromChain(
                                        chainId.toInt()
                                    ),
                                    if (sharedHomeViewModel.getStoreIdsFromChain(
                                            chainId.toInt()
                                        ).singleOrNull() == null
                                    ) {
                                        SearchFlowType.ONLINE_GLOBAL
                                    } else SearchFlowType.ONLINE
                                )
                            }
                        }

                        DeepLinkEnum.VENUE_DEEP_LINK -> {
                            val navController = findNavController()
                            // A missing venueId makes return@let leave the whole parsed-link
                            // block, so nothing is navigated and no later statement in it runs.
                            val args =
                                BeautyDetailsFragmentArgs(
                                    locationId = venueId ?: return@let, selectedSaloon = null
                                ).toBundle()
                            if (navController.graph.id == R.id.tab_online_shopping) {
                                navController.navigate(R.id.go_to_saloon_details, args)
                            }
                        }
                        DeepLinkEnum.RESTAURANT_DETAIL_DEEP_LINK -> {
                            val navController = findNavController()
                            // Same early exit as the venue link, triggered when restaurantId is
                            // missing.
                            val args =
                                RestaurantDetailsFragmentArgs(
                                    restaurantId = restaurantId ?: return@let, restaurant = null, selectedDish = null
                                ).toBundle()
                            if (navController.graph.id == R.id
                                    .tab_online_shopping) {
                                navController.navigate(
                                    R.id.open_restaurant_details,
                                    args
                                )
                            }
                        }
                        DeepLinkEnum.RESTAURANT_DETAIL_CHAIN_DEEPLINK -> {
                            val navController = findNavController()
                            // Opens restaurant details by chain: restaurantId is fixed at -1L and
                            // the chainId string is passed instead. A link without chainId exits
                            // the let block.
                            val args =
                                RestaurantDetailsFragmentArgs(
                                    restaurantId = -1L,
                                    chainId = chainId ?: return@let, restaurant = null, selectedDish = null
                                ).toBundle()
                            if (navController.graph.id == R.id
                                    .tab_online_shopping) {
                                navController.navigate(
                                    R.id.open_restaurant_details,
                                    args
                                )
                            }
                        }
                        else -> {
                            // The first matching condition wins. The plain storeId branch accepts
                            // any link type that has a storeId, so the vertical and beauty
                            // branches below run only when the link has no storeId. For example, a
                            // SUBCATEGORY link with storeId and categoryId but no subCategoryId
                            // skips the first branch, fails the CATEGORY check on its type, and
                            // ends at the plain store branch.
                            when {
                                // categoryId is a String and is converted here and again when
                                // stored. For example, storeId=5, categoryId="12", subCategoryId=3
                                // opens store 5 with categoryId 12 and subCategoryId 3 in the
                                // bundle.
                                storeId != null && categoryId?.toInt() != null && subCategoryId != null &&
                                        linkType == DeepLinkEnum.SUBCATEGORY_DEEP_LINK -> {
                                    val args = OnlineShoppingStoreLandingFragmentArgs(
                                        storeId,
                                        OrderFlow.SIMPLE_ORDER,
                                        linkType
                                    ).toBundle()
                                    // The category and subcategory ids are extra bundle keys
                                    // beside the generated Args fields, like productName and
                                    // productBarcode in the branches below.
                                    args.putInt("categoryId", categoryId.toInt())
                                    args.putInt("subCategoryId", subCategoryId)
                                    val navController = findNavController()
                                    if (navController.graph.id == R.id.tab_online_shopping) {
                                        navController.navigate(
                                            R.id.open_store_screen,
                                            args
                                        )
                                    }
                                }
                                storeId != null && categoryId != null && linkType == DeepLinkEnum.CATEGORY_DEEP_LINK -> {
                                    val args = OnlineShoppingStoreLandingFragmentArgs(
                                        storeId,
                                        OrderFlow.SIMPLE_ORDER,
                                        linkType
                                    ).toBundle()
                                    args.putInt("categoryId", categoryId.toInt())
                                    val navController = findNavController()
                                    if (navController.graph.id == R.id.tab_online_shopping) {
                                        navController.navigate(
                                            R.id.open_store_screen,
                                            args
                                        )
                                    }
                                }
                                // The search and product branches also record the store as current
                                // before navigating. The category branches above do not.
                                storeId != null && productName != null && linkType == DeepLinkEnum.SEARCH_DEEP_LINK -> {
                                    sharedViewModel.setCurrentStoreId(storeId)
                                    val args = OnlineShoppingStoreLandingFragmentArgs(
                                        storeId, OrderFlow.SIMPLE_ORDER, linkType
                                    ).toBundle()
                                    args.putString("productName", productName)
                                    val navController = findNavController()
                                    if (navController.graph.id == R.id.tab_online_shopping) {
                                        navController.navigate(
                                            R.id.open_store_screen,
                                            args
                                        )
                                    }
                                }
                                storeId != null && barcode != null && linkType == DeepLinkEnum.PRODUCT_DEEP_LINK -> {
                                    sharedViewModel.setCurrentStoreId(storeId)
                                    val args = OnlineShoppingStoreLandingFragmentArgs(
                                        storeId, OrderFlow.SIMPLE_ORDER, linkType
                                    ).toBundle()
                                    args.putLong("productBarcode", barcode)
                                    val navController = findNavController()
                                    if (navController.graph.id == R.id.tab_online_shopping) {
                                        navController.navigate(
                                            R.id.open_store_screen,
                                            args
                                        )
                                    }
                                }
                                // The fallback for any link that has a storeId. It always
                                // navigates with STORE_DEEP_LINK, whatever linkType was parsed.
                                storeId != null -> {
                                    sharedViewModel.setCurrentStoreId(
                                        storeId
                                    )
                                    val navController = findNavController()
                                    if (navController.graph.id == R.id.tab_online_shopping) {
                                        navController.navigate(
                                            OnlineShoppingAssortmentDetailsFragmentDirections.openStoreScreen(
                                                storeId,
                                                orderFlow = OrderFlow.SIMPLE_ORDER,
                                                deepLink = DeepLinkEnum.STORE_DEEP_LINK
                                            )
                                        )
                                    }
                                }
                                // The non-null check on getvertical() repeats the lookup already
                                // stored in homeScreenState. showVerticalDeepLink then acts only
                                // when that state is a Success.
                                verticalId != null && linkType == DeepLinkEnum.VERTICAL_DEEP_LINK -> {
                                    if (sharedHomeViewModel.getvertical() != null) {
                                        showVerticalDeepLink(
                                            homeScreenState,
                                            DeepLinkEnum.VERTICAL_DEEP_LINK,
                                            verticalId
                                        )
                                    }
                                }
                                vertial != null && linkType == DeepLinkEnum.BEAUTY_GENDER_DEEPLINK -> {
                                    // Any gender other than "men", including a missing one, is
                                    // stored as "women".
                                    if (gender == GenderCategoriesEnum.men.name) {
                                        App.prefs.setSelectedGender(GenderCategoriesEnum.men.name)
                                    } else {
                                        App.prefs.setSelectedGender(GenderCategoriesEnum.women.name)
                                    }
                                    showVerticalDeepLink(
                                        homeScreenState,
                                        DeepLinkEnum.BEAUTY_GENDER_DEEPLINK,
                                        vertial
                                    )
                                    // Cleared here even when homeScreenState was not a Success and
                                    // showVerticalDeepLink did nothing.
                                    deepLink = DeepLinkEnum.NONE
                                }
                                // The category id is kept for the next salon or at-home navigation
                                // even when no vertical is given. In that case deepLink is left
                                // unchanged.
                                linkType == DeepLinkEnum.BEAUTY_CATEGORY_DEEPLINK -> {
                                    if (categoryId != null) {
                                        categoryIdFromDeepilink = categoryId
                                    }
                                    if (vertial != null) {
                                        showVerticalDeepLink(
                                            homeScreenState,
                                            DeepLinkEnum.BEAUTY_CATEGORY_DEEPLINK,
                                            vertial
                                        )
                                        deepLink = DeepLinkEnum.NONE
                                    }
                                }
                                // Stores both the category and the gender for later navigation,
                                // sets the gender preference with the same rule as above (not
                                // "men" means "women"), and opens the vertical if one is given.
                                linkType == DeepLinkEnum.BEAUTY_CATEGORY_WITH_GENDER -> {
                                    if (categoryId != null) {
                                        categoryIdFromDeepilink = categoryId
                                    }
                                    if (gender != null) {
                                        genderFromDeeplink = gender
                                    }
                                    if (gender == GenderCategoriesEnum.men.name) {
                                        App.prefs.setSelectedGender(GenderCategoriesEnum.men.name)
                                    } else {
                                        App.prefs.setSelectedGender(GenderCategoriesEnum.women.name)
                                    }
                                    if (vertial != null) {
                                        showVerticalDeepLink(
                                            homeScreenState,
                                            DeepLinkEnum.BEAUTY_CATEGORY_WITH_GENDER,
                                            vertial
                                        )
                                        deepLink = DeepLinkEnum.NONE
                                    }
                                }
                            }
                        }
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Hides the cart item and shows the bell. For a signed-in user the badge dot is INVISIBLE at 0
     * or fewer unread, so it keeps its space, and VISIBLE otherwise, for example at 3. A tap opens
     * notifications. Without user info the cart's action view and the bell are both hidden. Before
     * the menu is inflated both items are null, and nothing happens.
     */
    private fun displayNotificationBell() {
        cartIcon?.isVisible = false
        notificationBell?.run {
            isVisible = true
            if (App.prefs.userInfo != null) {
                actionView!!.run {
                    findViewById<View>(R.id.badgeDot).visibility =
                        if (notificationsAmount <= 0) View.INVISIBLE else View.VISIBLE
                    setOnClickListener {
                        findNavController().navigate(
                            TabOnlineShoppingDirections.openNotifications()
                        )
                    }
                }
            } else {
                requireView().findViewById<MaterialToolbar>(R.id.toolbar).menu?.findItem(R.id
                    .action_cart)?.actionView!!.gone()
                isVisible = false
            }
        }
    }

    /**
     * Used for a Success with no verticals. It swaps the scroll content for the placeholder and
     * ends any refresh indicator.
     */
    private fun emptyHomeContent() {
        requireView().findViewById<NestedScrollView>(R.id.nestedScroll).gone()
        requireView().findViewById<LinearLayout>(R.id.emptyListPlaceholder).apply {
            visible()
        }
        stopRefreshing()
    }

    /**
     * Pull-to-refresh reloads assortments and banners. The spinner is switched off later by
     * stopRefreshing, which runs when the home state or the modal-progress flag changes.
     */
    private fun initListeners() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeContainer).apply {
            setOnRefreshListener {
                sharedHomeViewModel.refreshAssortments()
                (activity as MainActivity).populateBannerData()
            }
        }
        requireView().findViewById<TextView>(R.id.locationTitle).apply {
            setOnClickListener {
                (activity as MainActivity).startLocationActivity()
            }
        }

    }

    /**
     * Runs on every view creation. It binds the adapters, starts the banner auto-scroll, attaches
     * the page indicator and refreshes the reorder verticals.
     */
    private fun initViews() {
        requireView().findViewById<RecyclerView>(R.id.rvStoresWithCart).apply {
            // Adds the horizontal spacing decoration, with value 10, only when the list has no
            // decoration yet, so a repeated call does not stack spacing.
            if (itemDecorationCount == 0) {
                addItemDecoration(
                    LinearSpacingItemDecoration(
                        10,
                        LinearSpacingItemDecoration.Orientation.HORIZONTAL
                    )
                )
            }
            // One horizontal list shows the stores with a cart first, then the previously visited
            // stores.
            adapter = ConcatAdapter(storeWithCartAdapter, previouslyVisitedStoreAdapter)
        }

        requireView().findViewById<ViewPager2>(R.id.bannerRV).apply {
            adapter = bannerAdapter
            autoScroll(autoScrollHandler)
        }

        requireView().findViewById<ScrollingPagerIndicator>(R.id.pageIndicatorView)
            .apply {
                attachToPager(
                    requireView().findViewById<ViewPager2>(R.id.bannerRV),
                    ViewPager2Attacher()
                )
            }

        requireView().findViewById<ViewPager2>(R.id.bannerRV).apply {
            // Unregistering first keeps the same callback from being attached twice to this pager
            // if initViews runs again on the same view.
            unregisterOnPageChangeCallback(onPageChangeCallback)
        }

        requireView().findViewById<ViewPager2>(R.id.bannerRV).apply {
            registerOnPageChangeCallback(onPageChangeCallback)
        }

        requireView().findViewById<ScrollingPagerIndicator>(R.id.pageIndicatorView)
            .apply {
                // Rotates the indicator around its vertical axis by the rotation_angle_rtl integer
                // resource.
                rotationY = resources.getInteger(R.integer.rotation_angle_rtl).toFloat()
            }

        requireView().findViewById<RecyclerView>(R.id.rv_home_verticals).apply {
            // Three columns, so for example 7 verticals take 3 rows.
            layoutManager = GridLayoutManager(requireContext(), 3)
            adapter = verticalAdapter
        }

        requireView().findViewById<RecyclerView>(R.id.rv_section).apply {
            adapter = sectionAdapter
        }

        requireView().findViewById<AppCompatTextView>(R.id.visit_again_see_all).apply {
            setOnClickListener {
                // Opens the continue-shopping screen with true as its argument.
                findNavController().navigate(
                        TabOnlineShoppingDirections.openContinueShopping(true)
                )
            }

        }
        reorderViewModel.refreshVerticals()
    }

    /**
     * Does nothing when storeIds is null. Otherwise it opens search with the given ids, flow and
     * product name, and "Home" as the source.
     */
    private fun navigateToSearch(
        productName: String? = null,
        storeIds: List<Int>? = null,
        flow: SearchFlowType = SearchFlowType.ONLINE_GLOBAL
    ) {
        storeIds?.let {
            findNavController().navigate(
                TabOnlineShoppingDirections.openSearch(
                    storeIds.toIntArray(),
                    flow,
                        productName,
                "Home"
                )
            )
        }
    }

    /**
     * The store id is recorded even if the navigation is skipped. Navigation happens only while
     * the home fragment is the current destination, so a second trigger after the screen has
     * already moved on is ignored.
     */
    private fun navigateToStore(id: Int) {
        sharedViewModel.setCurrentStoreId(id)
        val navController = findNavController()
        if (navController.currentDestination?.id == R.id.onlineShoppingHomeFragment) {
            navController.navigate(
                OnlineShoppingAssortmentDetailsFragmentDirections.openStoreScreen(
                    id,
                    orderFlow = OrderFlow.SIMPLE_ORDER
                )
            )
        }
    }

    /**
     * Opens salon details with the location id, its assortmentId converted to Int, and the
     * location object itself. It uses the same current-destination guard as navigateToStore.
     */
    private fun navigateToVenue(location: BeautyAvailableLocations) {
        val navController = findNavController()
        if (navController.currentDestination?.id == R.id.onlineShoppingHomeFragment) {
            navController.navigate(
                OnlineShoppingAssortmentDetailsFragmentDirections.goToSaloonDetails(
                    location.id,
                    location.assortmentId.toInt(),
                    location
                )
            )
        }
    }

    /**
     * Shared by parseSelectedVertical and showVerticalDeepLink. It navigates only from the home
     * destination.
     */
    private fun navigateToVertical(navDirections: NavDirections) {
        val navController = findNavController()
        if (navController.currentDestination?.id == R.id.onlineShoppingHomeFragment) {
            navController.navigate(
                navDirections
            )
        }
    }

    /**
     * Saves the choice in the shared view model and in prefs, sends the analytics event, then
     * routes by channel: 0 opens assortment details, 1 the in-salon home, 2 the restaurant
     * assortment, and 3 to 5 the at-home beauty screen. Any other channel is saved and tracked but
     * opens nothing. A missing first assortment is passed as -1.
     */
    private fun parseSelectedVertical(verticals: Verticals) {
        sharedHomeViewModel.setSelectedVertical(verticals.id)
        App.prefs.setSelectedVerticalId(verticals.id)
        sendAnalytics(verticals.id, verticals.name, verticals.channel)
        when {
            verticals.channel == 0 -> {
                navigateToVertical(
                    OnlineShoppingHomeFragmentDirections.openAssortmentDetails(
                        verticalId = verticals.id
                    )
                )
            }
            verticals.channel == 1 -> {
                navigateToVertical(
                    OnlineShoppingHomeFragmentDirections.openInsalonHome(
                        verticals.id,
                        verticals.assortments?.firstOrNull()?.id ?: -1,
                        genderFromDeeplink = genderFromDeeplink,
                        categoryId = categoryIdFromDeepilink
                    )
                )
            }
            verticals.channel == 2 -> {
                navigateToVertical(OnlineShoppingHomeFragmentDirections.openRestaurantAssortment(verticals.id))
            }
            verticals.channel == 3 || verticals.channel == 4 || verticals.channel == 5 -> {
                navigateToVertical(
                    OnlineShoppingHomeFragmentDirections.openAtHomeBeauty(
                        verticals.id,
                        verticals.channel,
                        verticals.assortments?.firstOrNull()?.id ?: -1,
                        verticals.name,
                        genderFromDeeplink = genderFromDeeplink,
                        categoryId = categoryIdFromDeepilink
                    )
                )
            }
        }
    }

    /**
     * Sends one vertical-viewed event to both Segment and CleverTap, with the id, name and channel
     * as properties.
     */
    private fun sendAnalytics(id: Int, name: String, channel: Int) {
        App.analyticsManager.sendEvent(
            AnalyticsEventName.Event.SEGMENT_EVENT_VERTICAL_VIEWED, AnalyticsEvent(
                AnalyticsEventName.Event.SEGMENT_EVENT_VERTICAL_VIEWED.eventName,
                AnalyticsProviderType.SEGMENT, AnalyticsProviderType.CLEVERTAP
            )
                .with("vertical_id", id)
                .with("vertical_name", name)
                .with("channel_Id", channel)
        )
    }

    /**
     * The cart click opens the global cart action with the value the adapter passes. basketInfo is
     * assigned before setList, so it is already in place when the list is handed over.
     */
    private fun setStoresWithCart(
        basketInfo: Map<Int, Int>,
        stores: List<OnlineShoppingStore>
    ) {
        storeWithCartAdapter.apply {
            bucketClickListener = {
                findNavController().navigate(
                    R.id.action_global_onlineShoppingCart,
                    OnlineShoppingCartFragmentArgs(it).toBundle()
                )
            }
            this.basketInfo = basketInfo
            setList(stores)
        }
    }

    /**
     * Unlike emptyHomeContent, this only shows the placeholder and leaves the scroll view and the
     * refresh state as they are. It is used on Error when the grid is empty.
     */
    private fun showEmptyListPlaceholder() {
        requireView().findViewById<LinearLayout>(R.id.emptyListPlaceholder).visible()
    }

    /**
     * Shows the content, hides the placeholder and ends the refresh indicator.
     */
    private fun showHomeContent() {
        requireView().findViewById<NestedScrollView>(R.id.nestedScroll).visible()
        requireView().findViewById<LinearLayout>(R.id.emptyListPlaceholder).gone()
        stopRefreshing()
    }

    /**
     * The shimmer animation is started only when shown and stopped before the view is hidden.
     */
    private fun showSkeleton(show: Boolean) {
        if (show) {
            requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerSkeleton).visible()
            requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerSkeleton).startShimmer()
        } else {
            requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerSkeleton).stopShimmer()
            requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerSkeleton).gone()
        }
    }

    /**
     * Acts only on a Success state with a pending link. It matches the vertical by id and routes
     * by channel (0, 1, 2, 3, 4, 5); other channels navigate nowhere. deepLink is reset even when no
     * vertical matched, so the link is not retried.
     */
    private fun showVerticalDeepLink(state: HomeScreenViewState?, linkType: DeepLinkEnum, verticalId: Int) {
        if (state is HomeScreenViewState.Success) {
            if (linkType != DeepLinkEnum.NONE) {
                state.verticals.forEach {
                    if (verticalId == it.id) {
                        if (it.channel == 0) {
                            navigateToVertical(
                                OnlineShoppingHomeFragmentDirections.openAssortmentDetails(
                                    it
                                        .assortments?.firstOrNull()?.id ?: -1,
                                    verticalId,
                                    deepLink = linkType
                                )
                            )
                        } else if (it.channel == 2) {
                            navigateToVertical(
                                OnlineShoppingHomeFragmentDirections
                                    .openRestaurantAssortment(verticalId)
                            )
                        } else if (it.channel == 1) {
                            navigateToVertical(
                                OnlineShoppingHomeFragmentDirections.openInsalonHome(
                                    verticalId,
                                    it.assortments?.firstOrNull()?.id ?: -1, deepLink = linkType
                                    , genderFromDeeplink = genderFromDeeplink, categoryId = categoryIdFromDeepilink
                                )
                            )
                        } else if (it.channel == 3 || it.channel == 4 || it.channel == 5) {
                            navigateToVertical(
                                OnlineShoppingHomeFragmentDirections.openAtHomeBeauty(
                                    verticalId,
                                    it.channel,
                                    assortmentId = it.assortments?.firstOrNull()?.id ?: -1,
                                    it.name,
                                    deepLink = linkType, genderFromDeeplink= genderFromDeeplink, categoryId = categoryIdFromDeepilink
                                )
                            )
                        }
                    }
                }
                deepLink = DeepLinkEnum.NONE
            }
        }
    }

    /**
     * Shows the modal progress from BaseFragment2. The swipe spinner is not touched here.
     */
    private fun startRefreshing() {
        showModalProgress(true)
        Log.d("RefreshingHomeF", "start refreshing")
    }

    /**
     * Clears the swipe spinner only if it is running, then hides the modal progress. It is reached
     * from showHomeContent, emptyHomeContent, the Error state and the modal-progress observer.
     */
    private fun stopRefreshing() {
        if (requireView().findViewById<SwipeRefreshLayout>(R.id.swipeContainer).isRefreshing) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeContainer).isRefreshing =
                false
        }
        hideModalProgress()
        Log.d("RefreshingHomeF", "stop refreshing")
    }

    /**
     * Sends two Segment events. The second has the assortment id appended to its name, so id 12
     * gives the base event name followed by "12".
     */
    private fun trackClickEvent(assortment: Assortment) {
        App.analyticsManager.sendEvent(
            AnalyticsEventName.Event.SEGMENT_EVENT_ASSORTMENT_SELECTED, AnalyticsEvent(
                AnalyticsEventName.Event.SEGMENT_EVENT_ASSORTMENT_SELECTED.eventName,
                AnalyticsProviderType.SEGMENT
            )
                .with("assortment id", assortment.id)
                .with("assortment name", assortment.name)
        )
        App.analyticsManager.sendEvent(
            AnalyticsEventName.Event.SEGMENT_EVENT_ASSORTMENT_SELECTED_ID, AnalyticsEvent(
                "${AnalyticsEventName.Event.SEGMENT_EVENT_ASSORTMENT_SELECTED_ID.eventName}${assortment.id}",
                AnalyticsProviderType.SEGMENT
            )
                .with("assortment id", assortment.id)
        )
    }

    //Lifecycle Methods
    override fun onCreate(savedInstanceState: Bundle?) {
        // Menu callbacks are enabled and the menu is rebuilt. deepLink is taken from the
        // "deepLink" argument only when that argument is present, and is cast straight to
        // DeepLinkEnum.
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        activity?.invalidateOptionsMenu()
        if (arguments != null) {
            if (arguments?.get("deepLink") != null) {
                deepLink = arguments?.get("deepLink") as DeepLinkEnum
            }
        }
    }

    /**
     * Promotions are refreshed. The scroll to the top is posted so it runs after pending layout
     * passes rather than at once.
     */
    override fun onNavigationResult(result: Bundle) {
        sharedHomeViewModel.refreshPromotions()
        requireView().findViewById<NestedScrollView>(R.id.nestedScroll).post {
            requireView().findViewById<NestedScrollView>(R.id.nestedScroll)?.smoothScrollTo(
                    0,
                    0
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Rebuilds the options menu every time the screen returns.
        requireActivity().invalidateOptionsMenu()
    }

    override fun onDestroyView() {
        // Drops every queued auto-scroll message before the view goes away, so nothing queued on
        // the handler runs afterwards.
        autoScrollHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The order matters here: the menu must be inflated before displayNotificationBell reads
        // its items, and initViews must bind the adapters before the observers below push data
        // into them.
        super.onViewCreated(view, savedInstanceState)
        if (notificationBell == null) {
            requireView().findViewById<MaterialToolbar>(R.id.toolbar).inflateMenu(R.menu.fragment_home)
            notificationBell = requireView().findViewById<MaterialToolbar>(R.id.toolbar).menu
                .findItem(R.id.action_notifications)
            cartIcon = requireView().findViewById<MaterialToolbar>(R.id.toolbar).menu.findItem(R.id.action_cart)
        }
        // The cart's action view is hidden on every view creation, whether or not the menu was
        // just inflated.
        requireView().findViewById<MaterialToolbar>(R.id.toolbar).menu.findItem(R.id.action_cart).actionView!!.gone()
        initViews()
        initListeners()
        displayNotificationBell()
        requireView().findViewById<MaterialToolbar>(R.id.toolbar).title = ""
        // Any change to the user info rebuilds the options menu.
        App.prefs.userInfoLiveData.observe(viewLifecycleOwner) {
            (activity)?.invalidateOptionsMenu()
        }
        // Handles a chain link passed in the arguments once the chains are known. If the chain is
        // not in the list, the observer returns without clearing deepLink, so a later emission can
        // still complete it. With a productName it searches the chain's stores, using the
        // single-store rule for the flow. Without one it opens the first store.
        sharedHomeViewModel.chainsWithStoresLiveData.observe(viewLifecycleOwner) { chainsWithStores ->
            if (deepLink != DeepLinkEnum.NONE) {
                if (arguments?.containsKey("chainId") == true) {
                    arguments?.getInt("chainId")?.let { chain ->
                        val storeWithChain = chainsWithStores?.firstOrNull {
                            it.chain == chain
                        } ?: return@observe
                        var navigatedWithProduct = false
                        arguments?.getString("productName")?.let {
                            navigateToSearch(
                                it,
                                storeWithChain.storeIds,
                                if (storeWithChain.storeIds.singleOrNull() == null) {
                                    SearchFlowType.ONLINE_GLOBAL
                                } else SearchFlowType.ONLINE
                            )
                            navigatedWithProduct = true
                        }
                        if (!navigatedWithProduct) {
                            navigateToStore(storeWithChain.storeIds.first())
                        }
                        deepLink = DeepLinkEnum.NONE
                    }
                }
            }
        }
        // With no banners, the pager and its indicator are hidden. The list is still passed to the
        // adapter either way, so old banners do not stay bound.
        sharedHomeViewModel.getMergedBannerLiveData().observe(viewLifecycleOwner) { bannerData ->
            if (bannerData.isNullOrEmpty()) {
                requireView().findViewById<ViewPager2>(R.id.bannerRV).gone()
                requireView().findViewById<ScrollingPagerIndicator>(R.id.pageIndicatorView).gone()
            } else {
                requireView().findViewById<ViewPager2>(R.id.bannerRV).visible()
                requireView().findViewById<ScrollingPagerIndicator>(R.id.pageIndicatorView).visible()
            }
            bannerAdapter.setList(bannerData)
        }

        // When the flag is true, the location screen is opened in a post on locationTitle. When
        // false, the locationPopup view is removed from that title.
        sharedViewModel.showLocationNotification.observe(viewLifecycleOwner) { showLocationNotification ->
            if (showLocationNotification) {
                requireView().findViewById<TextView>(R.id.locationTitle)?.post {
                    (requireActivity() as MainActivity).startLocationActivity()
                }
            } else {
                requireView().findViewById<TextView>(R.id.locationTitle)?.apply {
                    removeView(R.id.locationPopup)
                }
            }
        }
        // A null place is ignored, which keeps the previous text.
        sharedViewModel.placeLiveData.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            requireView().findViewById<TextView>(R.id.locationTitle).apply {
                text = it.addressToDisplayInToolbar()
            }
        }
        // Initial shows the skeleton. Success shows content or the empty state and then replays
        // any pending link. Error stops the loaders and reports the message.
        sharedHomeViewModel.onlineShoppingHomeStatesLiveData.observe(viewLifecycleOwner) { state ->
            when (state) {
                is HomeScreenViewState.Initial -> {
                    showSkeleton(true)
                    requireView().findViewById<NestedScrollView>(R.id.nestedScroll).gone()
                }

                is HomeScreenViewState.Success -> {
                    showSkeleton(false)
                    if (!state.verticals.isNullOrEmpty()) {
                        showHomeContent()
                    } else {
                        emptyHomeContent()
                    }
                    verticalAdapter.submitList(state.verticals)
                    // The argument checks run in sequence. Once one of them sets deepLink to NONE,
                    // every later check sees NONE and is skipped. A "verticalId" argument is
                    // handled first, whatever the pending link type is.
                    if (deepLink != DeepLinkEnum.NONE) {
                        if (arguments?.containsKey("verticalId") == true) {
                            arguments?.getInt("verticalId")?.let {
                                showVerticalDeepLink(
                                    state, deepLink, it
                                )
                            }
                            deepLink = DeepLinkEnum.NONE
                        }
                        // The invite link is shared only after the home content has loaded
                        // successfully.
                        if (deepLink == DeepLinkEnum.SHARE_WITH_FRIENDS_DEEP_LINK) {
                            callInviteLink(requireContext())
                            deepLink = DeepLinkEnum.NONE
                        }
                        if (deepLink == DeepLinkEnum.BEAUTY_GENDER_DEEPLINK) {
                            if (arguments?.containsKey("vertical") == true) {
                                arguments?.getInt("vertical")?.let {
                                    // Any gender other than "men" is stored as "women".
                                    if (arguments?.getString("gender") == GenderCategoriesEnum.men.name) {
                                        App.prefs.setSelectedGender(GenderCategoriesEnum.men.name)
                                    } else {
                                        App.prefs.setSelectedGender(GenderCategoriesEnum.women.name)
                                    }
                                    showVerticalDeepLink(
                                        state, DeepLinkEnum.BEAUTY_GENDER_DEEPLINK,
                                        it
                                    )

                                    deepLink = DeepLinkEnum.NONE
                                }
                            }
                        }
                        // Keeps the category and gender for the salon and at-home screens. Here
                        // the default is reversed compared with the gender link: anything other
                        // than "women" is stored as "men".
                        if (deepLink == DeepLinkEnum.BEAUTY_CATEGORY_WITH_GENDER) {
                            if (arguments?.containsKey("categoryId") == true) {
                                categoryIdFromDeepilink = arguments?.getString("categoryId")
                            }
                            if (arguments?.containsKey("gender") == true) {
                                genderFromDeeplink = arguments?.getString("gender")
                            }
                            if (arguments?.containsKey("vertical") == true) {
                                arguments?.getInt("vertical")?.let {
                                    val gender = arguments?.getString("gender")
                                    if (gender == GenderCategoriesEnum.women.name) {
                                        App.prefs.setSelectedGender(GenderCategoriesEnum.women.name)
                                    } else {
                                        App.prefs.setSelectedGender(GenderCategoriesEnum.men.name)
                                    }
                                    if (arguments?.containsKey("vertical") == true) {
                                        arguments?.getInt("vertical")?.let { vertical ->
                                            showVerticalDeepLink(
                                                state, deepLink, vertical
                                            )
                                        }
                                        deepLink = DeepLinkEnum.NONE
                                    }
                                }
                            }
                        }
                        // Like the gender-and-category branch but without setting the gender
                        // preference. deepLink is cleared only when a "vertical" argument exists.
                        if (deepLink == DeepLinkEnum.BEAUTY_CATEGORY_DEEPLINK) {
                            if (arguments?.containsKey("categoryId") == true) {
                                categoryIdFromDeepilink = arguments?.getString("categoryId")
                            }
                            if (arguments?.containsKey("gender") == true) {
                                genderFromDeeplink = arguments?.getString("gender")
                            }
                            if (arguments?.containsKey("vertical") == true) {
                                arguments?.getInt("vertical")?.let {
                                    showVerticalDeepLink(
                                        state, deepLink, it
                                    )
                                }
                                deepLink = DeepLinkEnum.NONE
                            }
                        }
                    }
                }

                is HomeScreenViewState.Error -> {
                    // The placeholder is shown only if the grid is still empty, so verticals from
                    // an earlier load stay visible behind the error popup.
                    stopRefreshing()
                    showSkeleton(false)
                    if (verticalAdapter.itemCount == 0) {
                        showEmptyListPlaceholder()
                    }
                    PopupNotification.showError(
                        requireActivity(),
                        state.e.getSafeErrorMessage()
                    )
                }
            }
        }

        // Merges the stores with a basket and the previously viewed stores, removing from the
        // second list any store also in the first. For example, carts [1, 2] and viewed [2, 3]
        // give [3]. The row is shown when the total before removing duplicates is above 0. The
        // observer body is empty; observing is what keeps the zipped LiveData active, and the
        // layout work happens inside the combining lambda.
        zipLiveData(sharedHomeViewModel.continueShoppingStores,
            sharedHomeViewModel.previouslyViewedOrderedStore
        ) { storesWithBasketInfo, previousViewedStoreOrNull ->
            val previousViewedStore = previousViewedStoreOrNull.orEmpty()
            val stores = storesWithBasketInfo.first
            val previouslyViewedAndCartStoresSize: Int = stores.size + previousViewedStore.size
            val filteredList = mutableListOf<OnlineShoppingStore>()
            filteredList.addAll(previousViewedStore)
            stores.forEach { storeWithCart ->
                val store = previousViewedStore.firstOrNull { store -> store.id == storeWithCart.id }
                if (store != null) {
                    filteredList.remove(store)
                }
            }
            if (previouslyViewedAndCartStoresSize > 0) {
                setStoresWithCart(storesWithBasketInfo.second, stores)
                previouslyVisitedStoreAdapter.setList(filteredList)
                requireView().findViewById<AppCompatTextView>(R.id.visit_again_label).visible()
                requireView().findViewById<AppCompatTextView>(R.id.visit_again_see_all).visible()
                requireView().findViewById<RecyclerView>(R.id.rvStoresWithCart).visible()
            } else {
                requireView().findViewById<AppCompatTextView>(R.id.visit_again_label).gone()
                requireView().findViewById<AppCompatTextView>(R.id.visit_again_see_all).gone()
                requireView().findViewById<RecyclerView>(R.id.rvStoresWithCart).gone()
            }
        }.observe(viewLifecycleOwner) {
        }

        sharedViewModel.showModalProgress.observe(viewLifecycleOwner) {
            // A null value is ignored. true starts the modal progress and false stops it along
            // with the swipe spinner.
            val showModalProgress = it ?: return@observe
            if (showModalProgress) {
                startRefreshing()
            } else {
                stopRefreshing()
            }
        }

        sharedViewModel.inAppNotifications.observe(viewLifecycleOwner) {
            // A null inbox is ignored. Otherwise the unread count is saved and the bell is
            // redrawn, so its badge follows the inbox.
            val inBox = it ?: return@observe
            notificationsAmount = inBox.unreadCount
            activity?.invalidateOptionsMenu()
            displayNotificationBell()
        }
        sharedHomeViewModel.homeSection.observe(viewLifecycleOwner) {
            // The second argument is true only for a signed-in user whose profile is not complete.
            sectionAdapter.setList(it.orEmpty(), App.prefs.userInfo != null && !App.prefs.userInfo!!.isCompleted)
        }

        // Takes a Verticals from the bundle under this key and handles it like a tap in the grid.
        // A missing value, or one of a different type, does nothing.
        setFragmentResultListener("VERTICAL_SELECTED_REQUEST_KEY") { _, bundle ->
            val verticals = bundle.getParcelable<Parcelable>("VERTICAL_SELECTED_RESULT_KEY") as? Verticals
            verticals?.run {
                parseSelectedVertical(this)
            }
        }

        // The skeleton consumes every touch, so content beneath it cannot be tapped while it is
        // shown.
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerSkeleton)
            .setOnTouchListener { _, _ ->
                true // consume event
            }
    }
}
