/*
 * Runs the in-salon beauty home screen: a banner carousel, a women/men switch with popular
 * categories, "visit again" venues and a paged list of salons with sort and filter bars. Most data
 * comes from the activity-scoped InSalonHomeViewModel, while the location, inbox and banner data
 * come from two activity view models; the fragment mostly observes their LiveData and toggles
 * views and adapters. The chosen gender lives in selectedCategory and App.prefs.selectedGender;
 * the setUp*CategoryUI methods restyle both toggles and re-subscribe to the matching category
 * sublist, and the load* methods then ask the view model to reload. onCreate must copy the
 * navigation arguments before onViewCreated wires listeners and starts the first load, and
 * onDestroyView stops the banner auto scroll and unregisters the endless scroll listener.
 */
package com.cymevo.retail.home.beauty.home.insalon

import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager

import com.cymevo.retail.App
import com.cymevo.retail.R
import com.cymevo.retail.TabOnlineShoppingDirections
import com.cymevo.retail.architecture.BaseFragment2
import com.cymevo.retail.home.adapter.BannerAdapter
import com.cymevo.retail.home.beauty.home.adapter.PopularCategoriesAdapter
import com.cymevo.retail.home.beauty.home.insalon.adapter.AvailableBeautyAdapter
import com.cymevo.retail.home.beauty.home.insalon.adapter.VisitagainAdapter
import com.cymevo.retail.home.beauty.home.insalon.viewModel.InSalonHomeViewModel
import com.cymevo.retail.home.beauty.model.BeautyAvailableLocations
import com.cymevo.retail.home.beauty.model.CategoriesAndSubCategoriesWithHeader
import com.cymevo.retail.home.beauty.model.CategoriesSubCategories
import com.cymevo.retail.home.beauty.model.GenderCategoriesEnum
import com.cymevo.retail.home.beauty.model.SelectedBeautyFilters
import com.cymevo.retail.home.beauty.venue_details.BeautyDetailsFragmentArgs
import com.cymevo.retail.main.MainActivity
import com.cymevo.retail.main.viewModels.MainActivityHomeViewModel
import com.cymevo.retail.main.viewModels.MainActivityViewModel
import com.cymevo.retail.model.addressToDisplayInToolbar
import com.cymevo.retail.model.enums.DeepLinkEnum
import com.cymevo.retail.network.AnalyticsHelper
import com.cymevo.retail.utils.BannerData
import com.cymevo.retail.utils.autoScroll
import com.cymevo.retail.utils.callInviteLink
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.onScreen
import com.cymevo.retail.utils.parseDeepLinkWithType
import com.cymevo.retail.utils.removeView
import com.cymevo.retail.utils.setBackgroundTint
import com.cymevo.retail.utils.showChangeLocationPopup
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.decorators.LinearSpacingItemDecoration
import com.cymevo.retail.views.decorators.ViewPager2Attacher
import com.cymevo.retail.views.listeners.EndlessNestedScrollListener
import com.clevertap.android.sdk.CleverTapAPI

import kotlinx.android.synthetic.main.fragment_insalon_home.view.*

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Several handlers cast the host activity to MainActivity, so this screen assumes it is hosted
 * there.
 */
class InSalonHomeFragment : BaseFragment2() {

    /**
     * Koin-provided activity view model that supplies the location popup flag, the notification
     * inbox and the selected place.
     */
    private val sharedViewModel by sharedViewModel<MainActivityViewModel>()

    /**
     * Supplies the banner list shown in the carousel.
     */
    private val sharedHomeViewModel by activityViewModels<MainActivityHomeViewModel>()

    /**
     * Scoped to the activity, so the same instance outlives this fragment's view; goBack calls
     * clearDependencies on it.
     */
    private val inSalonHomeViewModel by activityViewModels<InSalonHomeViewModel>()

    override val layoutId: Int = R.layout.fragment_insalon_home
    /**
     * Both ids stay -1 until onCreate copies them from the navigation arguments; every navigation
     * action and load call passes them on.
     */
    private var verticalId: Int = -1
    private var assortmentId: Int = -1
    /**
     * Unread count from the inbox observer; showNotification shows the bell's dot only when it is
     * above zero.
     */
    private var notificationsAmount: Int = 0
    /**
     * Null until showNotification inflates the toolbar menu; that null check keeps the menu from
     * being inflated twice.
     */
    private var notificationBell: MenuItem? = null
    /**
     * One handler is shared by the auto scroll and the banner touch listener, so
     * removeCallbacksAndMessages(null) drops every pending scroll step at once.
     */
    private val autoScrollHandler = Handler()
    /**
     * Kept so onDestroyView can unregister the exact listener instance added in setupRecyclerView.
     */
    private var endlessScrollListener: EndlessNestedScrollListener? = null
    private var deepLinkEnum = DeepLinkEnum.NONE

    /**
     * Gender name that decides which category subset goToCategory passes on and which sublist is
     * observed; onViewCreated replaces this default with the stored preference.
     */
    private var selectedCategory: String = GenderCategoriesEnum.women.name
    /**
     * Latest value of subCategoryList; it stays empty until that LiveData emits, so a tap before
     * then passes an empty array to the categories screen.
     */
    private var categoriesAndSubCategories: List<CategoriesAndSubCategoriesWithHeader> = listOf()
    /**
     * A tapped venue opens the details screen with its id and the venue itself; assortmentId is
     * read at tap time, so it carries the value set in onCreate.
     */
    private var visitAgainAdapter =
        VisitagainAdapter().setItemListener { location: BeautyAvailableLocations ->
            findNavController().navigate(
                InSalonHomeFragmentDirections.goToSaloonDetails(locationId = location.id,
                    assortmentId = assortmentId,
                    selectedSaloon = location))
        }

    /**
     * Same navigation as the visit-again list, for the main list of available salons.
     */
    private var availableBeautyAdapter =
        AvailableBeautyAdapter().setItemListener { location: BeautyAvailableLocations ->
            findNavController().navigate(
                InSalonHomeFragmentDirections.goToSaloonDetails(locationId = location.id,
                    assortmentId = assortmentId,
                    selectedSaloon = location))

        }

    /**
     * Tiles are told apart by their display text: the one whose name equals the localized "more"
     * string opens the full category sheet for the current gender, every other tile goes through
     * goToCategory.
     */
    private var popularCategoriesAdapter =
        PopularCategoriesAdapter().setItemListener { categories ->
            if (categories.name == getString(R.string.more)) {
                findNavController().navigate(InSalonHomeFragmentDirections.openCategoryBottomSheet(
                    assortmentId = assortmentId,
                    selectedCategory = selectedCategory,
                    verticalId = verticalId,
                    verticalName = getString(R.string.in_saloon)))
                // The view-more analytics event is sent after the navigation call.
                AnalyticsHelper.sendViewMoreClickedAnalytics(verticalId,
                    getString(R.string.in_saloon))

            } else {
                goToCategory(categories)
            }
        }


    private var categoryIdFromDeepilink: String? = null


    private var genderFromDeeplink: String? = null


    /**
     * Carousel adapter; its touch handling pauses the auto scroll, and its item listener acts on
     * banners that come from CleverTap display units.
     */
    private val bannerAdapter =
        BannerAdapter().setItemTouchListener { _, event ->
            // Pause auto scrolling while the banner is touched
            when (event.action) {
                // Touching a banner stops auto scroll. Lifting the finger, or a cancelled gesture,
                // starts it again on the same handler.
                MotionEvent.ACTION_DOWN -> {
                    // Drops every queued auto-scroll step, so the carousel stays on the touched
                    // page.
                    autoScrollHandler.removeCallbacksAndMessages(null)
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // autoScroll is restarted on the same handler, so only one scroll loop runs at
                    // a time.
                    requireView().bannerRV.autoScroll(autoScrollHandler)
                }
            }
            // Returning false leaves the touch unconsumed, so the pager still receives swipes.
            false
        }.setItemListener { item ->
            when (item) {
                is BannerData.CleverTapBanner -> {

                    // The click is reported for this display unit before its link is acted on; if
                    // getDefaultInstance returns null, the report is skipped.
                    CleverTapAPI.getDefaultInstance(requireContext())
                        ?.pushDisplayUnitClickedEventForID(item.unitId)
                    // The parser returns the link type paired with a map of query values; a null
                    // result means the tap does nothing. For example, a venue link whose params
                    // hold venueId "42" yields venueId 42L below.
                    parseDeepLinkWithType(item.actionUrl.trim())?.let { data ->
                        val deepLinkEnum = data.first
                        val params = data.second
                        val categoryId = params["categoryId"]
                        // toInt and toLong throw NumberFormatException on a non-numeric value, so
                        // the numeric params must be plain numbers.
                        val subCategoryId =
                            params["subCategoryId"]?.toInt()
                        val venueId = params["venueId"]?.toLong()
                        val verticalIdBanner =
                            params["verticalId"]?.toInt()
                        val vertical = params["vertical"]?.toInt()
                        val gender = params["gender"]
                        // Dispatches on the link type; any type not matched by this chain does
                        // nothing.
                        if (deepLinkEnum == DeepLinkEnum.INVITE_FRIENDS_DEEP_LINK) {
                            (requireActivity() as MainActivity).navigateToInviteFriends()
                        } else if (deepLinkEnum == DeepLinkEnum.PROFILE_SETTINGS_DEEP_LINK) {
                            (requireActivity() as MainActivity).navigateToProfileSettings()

                        } else if (deepLinkEnum == DeepLinkEnum.SHARE_WITH_FRIENDS_DEEP_LINK) {
                            requireContext().callInviteLink()
                        } else if (deepLinkEnum == DeepLinkEnum.APP_INBOX_DEEP_LINK) {
                            findNavController().navigate(TabOnlineShoppingDirections.openNotifications())

                        } else if (deepLinkEnum == DeepLinkEnum.VENUE_DEEP_LINK) {
                            // A venue opens only when the view model knows its id; a missing
                            // venueId makes this false. The Long id is narrowed to Int for the
                            // lookup.
                            val isVenueExist: Boolean =
                                venueId?.let {
                                    inSalonHomeViewModel.isLocationIdExist(it.toInt())
                                } == true
                            if (isVenueExist) {
                                val navController = findNavController()
                                // Navigates by action id only when the current graph is
                                // tab_online_shopping; otherwise nothing happens. selectedSaloon
                                // is null, so the details screen gets only the id.
                                if (navController.graph.id == R.id.tab_online_shopping &&
                                    venueId != null) {
                                    navController.navigate(R.id.go_to_saloon_details,
                                        BeautyDetailsFragmentArgs(locationId = venueId,
                                            selectedSaloon = null).toBundle())
                                }
                            }

                        } else if (vertical != null && deepLinkEnum == DeepLinkEnum.BEAUTY_GENDER_DEEPLINK) {
                            if (gender == GenderCategoriesEnum.men.name) {
                                loadCategoryForMen()

                            } else {
                                loadCategoriesForWomen()

                            }

                        }
                        // Makes the let block yield Unit whichever branch ran.
                        Unit

                    }
                }
            }
        }

    /**
     * Sends the analytics event, then opens the categories screen with the tapped item as both
     * category and subcategory, plus only the header groups whose genders list contains the
     * current gender. For example, with selectedCategory "men" a group listing only "women" is
     * left out; any value other than "women" takes the men branch.
     */
    private fun goToCategory(categories: CategoriesSubCategories) {
        inSalonHomeViewModel.sendAnalytics(categories.name,
            verticalId = verticalId,
            verticalName = getString(R.string.in_saloon))
        if (selectedCategory == GenderCategoriesEnum.women.name) {
            val categoryId = categories._id
            val subCategory = categories
            findNavController().navigate(InSalonHomeFragmentDirections.openCategoriesFragment(
                categoryId,
                subCategory,
                categoriesAndSubCategories.filter { it.genders.contains(
                    GenderCategoriesEnum.women.name) }.toTypedArray()))
        } else {
            val categoryId = categories._id
            val subCategory = categories
            findNavController().navigate(InSalonHomeFragmentDirections.openCategoriesFragment(
                categoryId,
                subCategory,
                categoriesAndSubCategories.filter { it.genders.contains(
                    GenderCategoriesEnum.men.name) }.toTypedArray()))

        }

    }


    /**
     * Runs before the view exists, so the ids are set before any listener or load call reads them;
     * with no arguments they stay -1.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            val args = InSalonHomeFragmentArgs.fromBundle(it)
            deepLinkEnum = args.deepLink
            assortmentId = args.assortmentId
            verticalId = args.verticalId
            categoryIdFromDeepilink = args.categoryIdFromDeeplink
            genderFromDeeplink = args.genderFromDeeplink

        }
        // The view model receives the assortment id before onViewCreated starts the first load.
        inSalonHomeViewModel.assortmentId = assortmentId
        // Asks the activity to rebuild its options menu.
        activity?.invalidateOptionsMenu()
    }

    override fun onDestroyView() {
        // Pending auto-scroll posts would otherwise keep running against the destroyed view.
        autoScrollHandler.removeCallbacksAndMessages(null)
        // The view is detached by now, so its own observer is a new one: the listener went over to
        // the window's observer when the view was attached, and is removed there.
        endlessScrollListener?.let {
            activity?.window?.decorView?.viewTreeObserver?.removeOnScrollChangedListener(it)
        }
        // Cleared so the next view creation registers a fresh listener.
        endlessScrollListener = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read before any UI setup, because the methods called below branch on selectedCategory.
        selectedCategory = App.prefs.selectedGender ?: GenderCategoriesEnum.women.name
        initViews()
        setupRecyclerView()
        // true shows the shimmer skeleton and flags the view model call as the initial load.
        loadBeautyData(true)
        // First call inflates the toolbar menu and sets up the cart icon with a count of 0.
        showNotification()
        with(view) {

            toolbar.setNavigationOnClickListener { goBack() }
            // The refresh spinner stops in hideLoading, when beautyAvailableLocations next emits.
            beauty_swipeContainer.setOnRefreshListener {
                inSalonHomeViewModel.onReload()
            }
            beauty_search?.setOnClickListener {
                val currentDestination = findNavController().currentDestination
                // Navigates only while this screen is still the current destination, so a quick
                // second tap doesn't try to navigate again from the search screen.
                if (currentDestination?.id == R.id.beautyInSalonFragment) {
                    findNavController().navigate(InSalonHomeFragmentDirections.openBeautySearchGraph())
                }
            }
            locationTitle.setOnClickListener {
                (activity as MainActivity).startLocationActivity()

            }

            // The popup is posted to locationTitle so it is built after the title view is laid
            // out; dismissing it clears the flag, the other choice opens the location picker, and
            // a false value removes any shown popup.
            sharedViewModel.showLocationNotification.observe(viewLifecycleOwner) { showPopup ->
                if (showPopup) {
                    locationTitle?.post {
                        locationTitle?.let { view ->
                            view.showChangeLocationPopup { isDismiss ->
                                if (isDismiss) {
                                    sharedViewModel.hideLocationPopup()
                                } else {
                                    (activity as MainActivity).startLocationActivity()
                                }
                            }

                        }
                    }


                } else {
                    locationTitle?.removeView(R.id.locationPopup)
                }
            }
            // Each inbox update stores the unread count, rebuilds the menu and redraws the badge.
            sharedViewModel.inAppNotifications.observe(viewLifecycleOwner) { inbox ->
                Log.d("InAppMain", "${inbox.unreadCount}, ${inbox.data.size}")

                notificationsAmount = inbox.unreadCount
                activity?.invalidateOptionsMenu()
                showNotification()

            }
            // Null places are ignored; a place updates the toolbar title and reloads without the
            // skeleton. LiveData replays its current value on observe, so an already-set place
            // triggers this reload right after the first load.
            sharedViewModel.placeLiveData.observe(viewLifecycleOwner) { place ->
                if (place == null) {
                    return@observe
                } else {
                    locationTitle.text = place.addressToDisplayInToolbar()
                    loadBeautyData()
                }

            }
            // A null or empty banner list hides the carousel and its indicator; the list is passed
            // to the adapter in both cases.
            sharedHomeViewModel.getRestaurantAssortmentBanners().observe(viewLifecycleOwner) {
                if (it.isNullOrEmpty()) {
                    bannercontainer.gone()
                    pageIndicatorView.gone()

                } else {
                    bannercontainer.visible()
                    pageIndicatorView.visible()
                }
                bannerAdapter.resetList(it)
            }
            // Besides the visit-again row, every emission reapplies the gender styling and
            // re-subscribes to the matching category sublist.
            inSalonHomeViewModel.visitAgainAndFilter.observe(viewLifecycleOwner) {filterAndVisitAgain ->

                if (!filterAndVisitAgain.visitAgain.isNullOrEmpty()) {
                    visit_again_see_all.visible()
                    visit_again_label.visible()
                    rv_beauty_recently_visited.visible()

                    visitAgainAdapter.setList(filterAndVisitAgain.visitAgain)
                    visitAgainAdapter.notifyDataSetChanged()

                }
                else {
                    rv_beauty_recently_visited.gone()
                    visit_again_see_all.gone()
                    visit_again_label.gone()

                }
                if (selectedCategory == GenderCategoriesEnum.men.name) {
                    setUpMenCategoryUI()

                } else {
                    setUpWomenCategoryUI()

                }
            }

            // Null values are ignored; every other emission stops both loading indicators and the
            // skeleton, and an empty list swaps the salon list, header and filter bar for the
            // empty placeholder.
            inSalonHomeViewModel.beautyAvailableLocations.observe(viewLifecycleOwner) {
                it?.let {

                    hideLoading()
                    if (it.isNotEmpty()) {
                        tv_salons_near.visible()
                        layout_filter_view.visible()
                        rvAvailableSalons.visible()
                        availableBeautyAdapter.setList(it)
                        availableBeautyAdapter.notifyDataSetChanged()
                        hideEmptyListPlaceholder()

                    } else {
                        tv_salons_near.gone()
                        layout_filter_view.gone()
                        rvAvailableSalons.gone()
                        showEmptyListPlaceholder()
                    }
                    showSkeleton(false)
                }

            }
            // Compared as a string with "men"; any other value loads women. Both branches restyle
            // the toggles and call onLoad again.
            inSalonHomeViewModel.gender.observe(viewLifecycleOwner) { data ->
                data?.let {
                    if (it.toString() == GenderCategoriesEnum.men.name) {
                        loadCategoryForMen()
                    } else {
                        loadCategoriesForWomen()
                    }
                }
            }

            // Updates the filter and sort badges, then passes the same filters to
            // setSelectedFilters on the view model.
            inSalonHomeViewModel.selectedFilters.observe(viewLifecycleOwner) { filters ->
                setSelectedSortFilter(filters)
                inSalonHomeViewModel.setSelectedFilters(filters)
            }
            inSalonHomeViewModel.apply {
                subCategoryList.observe(viewLifecycleOwner) {
                    // Cached for goToCategory, which filters it by gender.
                    categoriesAndSubCategories = it
                }
            }
            inSalonHomeViewModel.apply {
                allCartList.observe(viewLifecycleOwner) {
                    // The cart size only decides whether the cart icon's dot is shown.
                    setUpContinueShoppingIcon(it.size)
                }
            }

            // Applies the stored gender before any data arrives, so the toggles and the category
            // grid match it from the start.
            if (selectedCategory == GenderCategoriesEnum.men.name) {
                setUpMenCategoryUI()

            } else {
                setUpWomenCategoryUI()

            }
            // The inline filter bar and its sticky copy at the top get the same sort and filter
            // actions, here and below.
            layout_filter_view.findViewById<LinearLayout>(R.id.sortByLayout).setOnClickListener {
                findNavController().navigate(InSalonHomeFragmentDirections.openSortDialog(
                    assortmentId = assortmentId))

            }
            layout_filter_view.findViewById<LinearLayout>(R.id.filterLayout).setOnClickListener {
                findNavController().navigate(InSalonHomeFragmentDirections.openFilterDialog(
                    assortmentId = assortmentId))

            }
            filter_top_layout.findViewById<LinearLayout>(R.id.sortByLayout).setOnClickListener {
                findNavController().navigate(InSalonHomeFragmentDirections.openSortDialog(
                    assortmentId = assortmentId))

            }
            filter_top_layout.findViewById<LinearLayout>(R.id.filterLayout).setOnClickListener {
                findNavController().navigate(InSalonHomeFragmentDirections.openFilterDialog(
                    assortmentId = assortmentId))

            }

            // The gender toggle exists twice, a top copy and an inline one, and each button does
            // the same thing in both.
            categoryGenderTop.findViewById<AppCompatButton>(R.id.btnWomen)
                .setOnClickListener {
                    loadCategoriesForWomen()
                }
            categoryGenderTop.findViewById<AppCompatButton>(R.id.btnMen)
                .setOnClickListener {
                    loadCategoryForMen()
                }
            categoryGender.findViewById<AppCompatButton>(R.id.btnWomen)
                .setOnClickListener {
                    loadCategoriesForWomen()
                }
            categoryGender.findViewById<AppCompatButton>(R.id.btnMen)
                .setOnClickListener {
                    loadCategoryForMen()
                }


            visit_again_see_all.setOnClickListener {
                findNavController().navigate(
                    InSalonHomeFragmentDirections.openSeeallBottomSheet(assortmentId = assortmentId))
            }
            // System back takes the same path as the toolbar arrow, so the view model is cleared
            // either way.
            setOnSystemBackPressListener { goBack() }
            // Swallow touches so the content under the skeleton can't be used while loading
            beautySkeleton.setOnTouchListener { v, event ->
                return@setOnTouchListener  true
            }

        }

    }

    /**
     * Marks men as selected in both toggles (P300 fill, N0 text, women greyed out), stores the
     * choice, then swaps the category observer. This runs from many places, so both sublists lose
     * their observers first; otherwise each call would stack another observer.
     */
    private fun setUpMenCategoryUI() {
        requireView().categoryGenderTop.findViewById<AppCompatButton>(R.id.btnMen)
            .setBackgroundTint(ContextCompat.getColor(requireContext(), R.color.P300))
        requireView().categoryGenderTop.findViewById<AppCompatButton>(R.id.btnWomen)
            .setBackgroundTint(ContextCompat.getColor(requireContext(), R.color.N100))
        requireView().categoryGenderTop.findViewById<AppCompatButton>(R.id.btnWomen)
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.N500))
        requireView().categoryGenderTop.findViewById<AppCompatButton>(R.id.btnMen)
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.N0))

        requireView().categoryGender.findViewById<AppCompatButton>(R.id.btnMen)
            .setBackgroundTint(ContextCompat.getColor(requireContext(), R.color.P300))
        requireView().categoryGender.findViewById<AppCompatButton>(R.id.btnWomen)
            .setBackgroundTint(ContextCompat.getColor(requireContext(), R.color.N100))
        requireView().categoryGender.findViewById<AppCompatButton>(R.id.btnWomen)
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.N500))
        requireView().categoryGender.findViewById<AppCompatButton>(R.id.btnMen)
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.N0))

        // selectedCategory must be set here, since loadCategoryForMen passes it to onLoad right
        // after this returns.
        selectedCategory = GenderCategoriesEnum.men.name
        App.prefs.selectedGender = selectedCategory
        if (App.prefs.selectedGender == GenderCategoriesEnum.men.name) {
            inSalonHomeViewModel.womenCategoriesSublist.removeObservers(viewLifecycleOwner)
            inSalonHomeViewModel.menCategoriesSublist.removeObservers(viewLifecycleOwner)
            inSalonHomeViewModel.menCategoriesSublist.observe(viewLifecycleOwner) {
                // An empty sublist is ignored, leaving the grid with its previous items and
                // visibility.
                if (it.isNotEmpty()) {
                    requireView().rv_popular_categories.visible()
                    popularCategoriesAdapter.setList(it)
                    popularCategoriesAdapter.setSelectedCategory(GenderCategoriesEnum.men.name)
                    popularCategoriesAdapter.notifyDataSetChanged()
                }
            }
        }


    }

    /**
     * Finds the cart item in the inflated toolbar menu and sets its click action on every call.
     * The icon is hidden only when the salon list is known to be empty; otherwise its dot shows
     * when count is above zero.
     */
    private fun setUpContinueShoppingIcon(count: Int) {
        val cartItem =
            requireView().toolbar.menu.findItem(R.id.action_cart)
        val cartActionView = cartItem.actionView
        val continueContainer = cartActionView.findViewById<View>(R.id.badgeDot)
        cartActionView.setOnClickListener {
            findNavController().navigate(InSalonHomeFragmentDirections.openCartDialog(assortmentId, false))
        }
        // A null value, before the first load, gives false here, so the icon stays visible.
        if (inSalonHomeViewModel.beautyAvailableLocations.value?.isEmpty() == true) {
            cartActionView.gone()
        } else {
            cartActionView.visible()
            if (count > 0) {
                continueContainer.visible()
            } else {
                continueContainer.gone()
            }
        }


    }

    /**
     * Mirrors setUpMenCategoryUI for women, using E400 as the selected fill, and must also run
     * before onLoad reads selectedCategory.
     */
    private fun setUpWomenCategoryUI() {
        requireView().categoryGenderTop.findViewById<AppCompatButton>(R.id.btnMen)
            .setBackgroundTint(ContextCompat.getColor(requireContext(), R.color.N100))
        requireView().categoryGenderTop.findViewById<AppCompatButton>(R.id.btnWomen)
            .setBackgroundTint(ContextCompat.getColor(requireContext(), R.color.E400))
        requireView().categoryGenderTop.findViewById<AppCompatButton>(R.id.btnMen)
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.N500))
        requireView().categoryGenderTop.findViewById<AppCompatButton>(R.id.btnWomen)
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.N0))

        requireView().categoryGender.findViewById<AppCompatButton>(R.id.btnMen)
            .setBackgroundTint(ContextCompat.getColor(requireContext(), R.color.N100))
        requireView().categoryGender.findViewById<AppCompatButton>(R.id.btnWomen)
            .setBackgroundTint(ContextCompat.getColor(requireContext(), R.color.E400))
        requireView().categoryGender.findViewById<AppCompatButton>(R.id.btnMen)
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.N500))
        requireView().categoryGender.findViewById<AppCompatButton>(R.id.btnWomen)
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.N0))


        selectedCategory = GenderCategoriesEnum.women.name
        App.prefs.selectedGender = selectedCategory
        if (App.prefs.selectedGender == GenderCategoriesEnum.women.name) {
            // Both observers are removed before the new one is added, so repeated calls don't
            // stack observers.
            inSalonHomeViewModel.menCategoriesSublist.removeObservers(viewLifecycleOwner)
            inSalonHomeViewModel.womenCategoriesSublist.removeObservers(viewLifecycleOwner)
            inSalonHomeViewModel.womenCategoriesSublist.observe(viewLifecycleOwner) {
                if (it.isNotEmpty()) {
                    requireView().rv_popular_categories.visible()
                    popularCategoriesAdapter.setList(it)
                    popularCategoriesAdapter.setSelectedCategory(GenderCategoriesEnum.women.name)
                    popularCategoriesAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Inflates the menu only on the first call, then shows the bell only while App.prefs.userInfo
     * is non-null and hides it otherwise. The dot is INVISIBLE rather than GONE when the count is
     * zero or less, so the icon keeps its size.
     */
    private fun showNotification() {
        if (notificationBell == null) {
            requireView().toolbar.inflateMenu(R.menu.fragment_navigationbar_beauty)
            notificationBell = requireView().toolbar.menu.findItem(R.id.action_notifications)
            setUpContinueShoppingIcon(0)
        }
        notificationBell?.isVisible = true
        App.prefs.userInfo?.let {

            notificationBell?.let {
                val view = it.actionView
                val indicatorDot = view.findViewById<View>(R.id.badgeDot)
                indicatorDot.visibility =
                    if (notificationsAmount <= 0) {
                        View.INVISIBLE
                    } else {
                        View.VISIBLE
                    }
                view.setOnClickListener {
                    findNavController().navigate(TabOnlineShoppingDirections.openNotifications())
                }

            }
        } ?: notificationBell?.apply { isVisible = false }
    }

    /**
     * Attaches the carousel and starts its auto scroll, then links the page indicator to it;
     * rotationY comes from a resource so the indicator can be mirrored for right-to-left layouts.
     */
    private fun initViews() {
        requireView().bannerRV.adapter = bannerAdapter
        requireView().bannerRV.autoScroll(autoScrollHandler)
        requireView().pageIndicatorView.attachToPager(requireView().bannerRV, ViewPager2Attacher())
        requireView().pageIndicatorView.rotationY = resources.getInteger(R.integer.rotation_angle_rtl).toFloat()
        // The sticky bar is hidden at scroll position 0 and while the empty placeholder is
        // visible; otherwise it shows once the inline bar is off screen.
        requireView().beauty_nestedScroll.setOnScrollChangeListener { _: NestedScrollView?, _: Int, scrollY: Int, _: Int, _: Int ->

            // Show the sticky filter bar once the inline one has scrolled away
            if (!onScreen(requireView().findViewById<View>(com.cymevo.retail.prod.R.id.layout_filter_view)) &&
                scrollY != 0) {
                if (requireView().emptyListPlaceholder.visibility != View.VISIBLE) {
                    requireView().filter_top_layout.visible()
                } else {
                    requireView().filter_top_layout.gone()

                }
            } else {
                requireView().filter_top_layout.gone()
            }
        }

    }


    /**
     * The itemDecorationCount checks keep a second call on the same views from adding the 10-unit
     * spacing again. Popular categories use a four-column grid.
     */
    private fun setupRecyclerView() {
        requireView().rv_beauty_recently_visited.apply {
            if (itemDecorationCount == 0) {
                addItemDecoration(LinearSpacingItemDecoration(
                    10,
                    LinearSpacingItemDecoration.Orientation.HORIZONTAL))
            }
            adapter = visitAgainAdapter
        }
        requireView().rvAvailableSalons.apply {
            if (itemDecorationCount == 0) {
                addItemDecoration(LinearSpacingItemDecoration(
                    10,
                    LinearSpacingItemDecoration.Orientation.VERTICAL))
            }
            adapter = availableBeautyAdapter
        }
        requireView().rv_popular_categories.apply {
            this.layoutManager = GridLayoutManager(requireContext(), 4)
            adapter = popularCategoriesAdapter
        }
        // Passes three item heights as the distance argument; the callback asks the view model for
        // the next page.
        val scrollListener =
            EndlessNestedScrollListener(requireView().beauty_nestedScroll,
                resources.getDimension(R.dimen.online_store_item_height) * 3) {
                inSalonHomeViewModel.loadNextPage()
            }
        endlessScrollListener = scrollListener
        // Registered on the scroll view's tree observer, and removed through the stored reference
        // in onDestroyView.
        requireView().beauty_nestedScroll.viewTreeObserver.addOnScrollChangedListener(
            scrollListener)
    }

    /**
     * Counts selected options across all filter groups and shows that number in place of the
     * filter icon in both bars. For example, groups holding 2 and 1 options show "3"; no options
     * brings the icon back. The sort icon is tinted P300 when a sort option is set and N400
     * otherwise.
     */
    private fun setSelectedSortFilter(selectedFilters: SelectedBeautyFilters) {
        val hideSalonTypes = hideSalonTypeFilter(selectedFilters)
        val selectedOptions = hideSalonTypes.filters.values.flatMap { filter ->
            filter.options
        }

        if (selectedOptions.isEmpty()) {
            requireView().layout_filter_view.findViewById<ImageView>(R.id.iv_filter_icon).visible()
            requireView().layout_filter_view.findViewById<AppCompatTextView>(R.id.tv_filter_count).gone()
            requireView().filter_top_layout.findViewById<ImageView>(R.id.iv_filter_icon).visible()
            requireView().filter_top_layout.findViewById<AppCompatTextView>(R.id.tv_filter_count).gone()

        } else {
            requireView().layout_filter_view.findViewById<ImageView>(R.id.iv_filter_icon).gone()
            requireView().layout_filter_view.findViewById<AppCompatTextView>(R.id.tv_filter_count).visible()
            requireView().layout_filter_view.findViewById<AppCompatTextView>(R.id.tv_filter_count).text =
                selectedOptions.size.toString()
            requireView().filter_top_layout.findViewById<ImageView>(R.id.iv_filter_icon).gone()
            requireView().filter_top_layout.findViewById<AppCompatTextView>(R.id.tv_filter_count).visible()
            requireView().filter_top_layout.findViewById<AppCompatTextView>(R.id.tv_filter_count).text =
                selectedOptions.size.toString()
        }
        if (selectedFilters.sortOption != null) {
            requireView().layout_filter_view.findViewById<ImageView>(R.id.iv_sort_icon).setBackgroundTint(
                ContextCompat.getColor(requireContext(), R.color.P300))
            requireView().filter_top_layout.findViewById<ImageView>(R.id.iv_sort_icon).setBackgroundTint(
                ContextCompat.getColor(requireContext(), R.color.P300))
        } else {
            requireView().layout_filter_view.findViewById<ImageView>(R.id.iv_sort_icon).setBackgroundTint(
                ContextCompat.getColor(requireContext(), R.color.N400))
            requireView().filter_top_layout.findViewById<ImageView>(R.id.iv_sort_icon).setBackgroundTint(
                ContextCompat.getColor(requireContext(), R.color.N400))
        }
    }

    /**
     * Returns a copy whose filters map is the one passed in.
     */
    private fun hideSalonTypeFilter(selectedFilters: SelectedBeautyFilters): SelectedBeautyFilters {
        return selectedFilters.copy(filters = selectedFilters.filters)
    }

    /**
     * Pops this screen, then calls clearDependencies on the activity-scoped view model, which
     * outlives this fragment.
     */
    private fun goBack() {
        findNavController().popBackStack()
        inSalonHomeViewModel.clearDependencies()
    }

    /**
     * Shows the placeholder and the top gender toggle and hides search and the scroll content;
     * hideEmptyListPlaceholder reverses all four.
     */
    private fun showEmptyListPlaceholder() {
        with(requireView()) {
            emptyListPlaceholder.visible()
            categoryGenderTop.visible()
            beauty_search.gone()
            scrollContent.gone()
        }
    }

    private fun hideEmptyListPlaceholder() {
        with(requireView()) {
            scrollContent.visible()
            beauty_search.visible()
            emptyListPlaceholder.gone()
            categoryGenderTop.gone()

        }
    }

    /**
     * The default false skips the skeleton, as for place changes; only onViewCreated passes true.
     * The filter and visit-again data load first, then the main list for the current gender.
     */
    private fun loadBeautyData(loadSkeleton: Boolean = false) {
        if (loadSkeleton) showSkeleton(true)
        inSalonHomeViewModel.loadFilterAndVisitAgain(assortmentId)
        inSalonHomeViewModel.onLoad(selectedCategory, isInitialLoad = loadSkeleton)

    }

    /**
     * The UI setup comes first because it sets selectedCategory to women before onLoad receives
     * it.
     */
    private fun loadCategoriesForWomen() {
        setUpWomenCategoryUI()
        inSalonHomeViewModel.loadCategoriesAndSubCategories(assortmentId)
        inSalonHomeViewModel.onLoad(selectedCategory)

    }

    /**
     * The same order as for women: setUpMenCategoryUI must set selectedCategory before onLoad
     * reads it.
     */
    private fun loadCategoryForMen() {
        setUpMenCategoryUI()
        inSalonHomeViewModel.loadCategoriesAndSubCategories(assortmentId)
        inSalonHomeViewModel.onLoad(selectedCategory)

    }

    /**
     * Called on each non-null list emission; it ends the pull-to-refresh spinner and hides the
     * progress image.
     */
    private fun hideLoading() {
        with(requireView()) {
            beauty_swipeContainer.isRefreshing = false
            pgCircleImageView.gone()
        }
    }

    /**
     * The shimmer is started when shown and stopped before hiding, so it doesn't keep animating
     * while gone.
     */
    private fun showSkeleton(show: Boolean) {
        if (show) {
            requireView().beautySkeleton.visible()
            requireView().beautySkeleton.startShimmer()
        } else {
            requireView().beautySkeleton.stopShimmer()
            requireView().beautySkeleton.gone()
        }
    }

}
