/*
 * Runs a landing screen for at-home services that shows a banner carousel, a gender switch, a
 * popular-categories grid and a book-again list, and sends the user on to venues, categories, cart
 * and notifications. onCreate copies the navigation arguments into deep-link fields and into the
 * activity-scoped AtHomeViewModel. onViewCreated then builds the views, inflates the toolbar menu,
 * reads the stored gender and starts the first load. After that the screen is driven by LiveData
 * observers. The chosen gender is kept in selectedCategory and mirrored to
 * App.prefs.selectedGender by setUpUIForMen and setUpUIForWomen. Deep links arrive either as
 * arguments, which handleDeeplink applies once locations load, or from banner taps. Both paths
 * reset deepLinkEnum to NONE.
 */
package com.cymevo.retail.home.beauty.home.athome

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.util.Log
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import com.cymevo.retail.App
import com.cymevo.retail.R
import com.cymevo.retail.TabOnlineShoppingDirections
import com.cymevo.retail.architecture.BaseFragment2
import com.cymevo.retail.home.adapter.BannerAdapter
import com.cymevo.retail.home.beauty.home.adapter.BookAgainServicesAdapter
import com.cymevo.retail.home.beauty.home.adapter.PopularCategoriesAdapter
import com.cymevo.retail.home.beauty.model.BeautyAvailableLocations
import com.cymevo.retail.home.beauty.model.CategoriesAndSubCategoriesWithHeader
import com.cymevo.retail.home.beauty.model.GenderCategoriesEnum
import com.cymevo.retail.home.beauty.model.Services
import com.cymevo.retail.home.beauty.venue_details.BeautyDetailsFragmentArgs
import com.cymevo.retail.main.MainActivity
import com.cymevo.retail.main.viewModels.MainActivityHomeViewModel
import com.cymevo.retail.main.viewModels.MainActivityViewModel
import com.cymevo.retail.model.Place
import com.cymevo.retail.model.addressToDisplayInDialog
import com.cymevo.retail.model.addressToDisplayInToolbar
import com.cymevo.retail.model.enums.DeepLinkEnum
import com.cymevo.retail.model.enums.OrderFlow
import com.cymevo.retail.utils.BannerData
import com.cymevo.retail.utils.DialogClickListener
import com.cymevo.retail.utils.autoScroll
import com.cymevo.retail.utils.callInviteLink
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.parseDeepLinkWithType
import com.cymevo.retail.utils.removeView
import com.cymevo.retail.utils.setBackgroundTint
import com.cymevo.retail.utils.showChangeLocationPopup
import com.cymevo.retail.utils.toSpannableString
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.decorators.ViewPager2Attacher
import com.cymevo.retail.views.showLocationConfirmationDialog
import com.clevertap.android.sdk.CleverTapAPI
import kotlinx.android.synthetic.main.fragment_at_home_landing.view.*
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class AtHomeFragment : BaseFragment2() {

    /**
     * All three view models are scoped to the activity, so their state outlives this fragment and
     * is shared with sibling fragments. This is why goBack has to call atHomeViewModel.clearData()
     * explicitly.
     */
    private val sharedViewModel: MainActivityViewModel by sharedViewModel()
    private val sharedHomeViewModel: MainActivityHomeViewModel by activityViewModels()
    private val atHomeViewModel: AtHomeViewModel by activityViewModels()
    override val layoutId: Int = R.layout.fragment_at_home_landing

    /**
     * Unread count taken from inAppNotifications. showNotification reads it to decide whether the
     * bell's badge dot is visible.
     */
    private var notificationsAmount = 0
    /**
     * Stays null until the first showNotification call inflates the toolbar menu. It doubles as
     * the guard that keeps the menu from being inflated twice.
     */
    private var notificationBell: MenuItem? = null
    /**
     * Gender name passed to every onReload call and to the category bottom sheet. onViewCreated
     * overwrites it from prefs, and setUpUIForMen/Women keep it in step with prefs.
     */
    private var selectedCategory: String = GenderCategoriesEnum.women.name

    /**
     * Holds the latest subCategoryList emission, replaced wholesale on each update.
     */
    private var categoriesAndSubCategories: List<CategoriesAndSubCategoriesWithHeader> = emptyList()
    private val args: AtHomeFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When there are no arguments, the deep-link fields keep their defaults (NONE and nulls).
        // The channel and assortment ids must reach the view model here, before the first onReload
        // that onViewCreated triggers.
        arguments?.let {
            val arg = AtHomeFragmentArgs.fromBundle(it)
            deepLinkEnum = arg.deepLink
            categoryIdFromDeepLink = arg.categoryIdFromDeeplink
            genderFromDeeplink = arg.genderFromDeeplink
            atHomeViewModel.channelId = arg.channelId
            atHomeViewModel.assortmentId = arg.assortmentId

        }
        activity?.invalidateOptionsMenu()
    }

    override fun onDestroyView() {
        // Clears every pending message on the handler that autoScroll was given, so no scroll step
        // runs against a destroyed view. The handler itself lives on, because it is a fragment
        // field.
        autoScrollHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment. It
     * is created once per fragment instance and reused across view recreations.
     */
    private val autoScrollHandler = Handler()
    private var deepLinkEnum: DeepLinkEnum = DeepLinkEnum.NONE
    private var categoryIdFromDeepLink: String? = null
    private var genderFromDeeplink: String? = null

    /**
     * A tap reorders directly only when the view model holds exactly one book-again service.
     * Otherwise it records the choice and opens the overview. The count uses the full list, not
     * the three rows shown: with 5 services, tapping any visible row goes to the overview.
     */
    private var bookAgainServicesAdapter: BookAgainServicesAdapter =
        BookAgainServicesAdapter().setItemListener {
            val services = arrayOf(it)
            if (atHomeViewModel.bookAgainServices.value.orEmpty().size == 1) {
                navigateToCart(services)
            } else {
                atHomeViewModel.selectService(it)
                viewAll()
            }
        }


    /**
     * The "more" tile is recognised by comparing its display name with R.string.more in the
     * current locale. It opens the category bottom sheet with the current gender. Any other tile
     * sends analytics and then navigates by the category _id.
     */
    private var popularCategoriesAdapter: PopularCategoriesAdapter =
        PopularCategoriesAdapter().setItemListener {
            if (it.name == getString(R.string.more)) {
                val action = AtHomeFragmentDirections.openCategoryBottomSheet(
                    assortmentId = args.assortmentId,
                    selectedCategory = selectedCategory,
                    isAtHomeVenue = true,
                    verticalId = args.verticalId,
                    verticalName = args.channelName
                )
                findNavController().navigate(action)
            } else {
                atHomeViewModel.sendAnalytics(
                    category = it.name,
                    verticalId = args.verticalId,
                    verticalName = args.channelName
                )
                atHomeViewModel.navigateToSelectedCategory(it._id)
            }
        }

    private val bannerAdapter = BannerAdapter()
        .setItemTouchListener { view, motionEvent ->
            // pause auto scrolling while the banner is touched
            when (motionEvent.action) {
                // DOWN cancels pending scroll steps so the page stays under the finger, and UP or
                // CANCEL restarts the cycle.
                MotionEvent.ACTION_DOWN -> autoScrollHandler.removeCallbacksAndMessages(null)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> requireView().bannerRV.autoScroll(autoScrollHandler)
            }
            view.performClick()
            return@setItemTouchListener false
        }.setItemListener {
            // Only CleverTap banners react to taps; other BannerData kinds do nothing. The click
            // is reported to the default CleverTap instance, and the action URL is then parsed
            // into a link type and a map of extracted query values. If nothing can be parsed,
            // nothing happens.
            if (it is BannerData.CleverTapBanner) {
                CleverTapAPI.getDefaultInstance(requireContext())?.pushDisplayUnitClickedEventForID(it.unitId)
                val deeplinkAndExtracted =
                    parseDeepLinkWithType(it.actionUrl.trim())
                if (deeplinkAndExtracted != null) {
                    val deeplinkDetailesType = deeplinkAndExtracted.first
                    val extractedData = deeplinkAndExtracted.second
                    val categoryId = extractedData["categoryId"]
                    // venueId and verticalId are converted from the extracted strings. A missing
                    // key gives null, which the branches below check for.
                    val venueId = extractedData["venueId"]?.toLong()
                    val verticalId = extractedData["vertical"]?.toInt()
                    val gender = extractedData["gender"]
                    //----------------- invite friends deep link navigation -----------
                    if (deeplinkDetailesType == DeepLinkEnum.INVITE_FRIENDS_DEEP_LINK) {
                        (requireActivity() as MainActivity).navigateToInviteFriends()
                    }
                    //----------------- profile settings deep link navigation -----------
                    else if (deeplinkDetailesType == DeepLinkEnum.PROFILE_SETTINGS_DEEP_LINK) {
                        (requireActivity() as MainActivity).navigateToProfileSettings()
                    }
                    else if (deeplinkDetailesType == DeepLinkEnum.SHARE_WITH_FRIENDS_DEEP_LINK) {
                        requireContext().callInviteLink()
                    }
                    //----------------- appinbox deep link navigation -----------
                    else if (deeplinkDetailesType == DeepLinkEnum.APP_INBOX_DEEP_LINK) {
                        findNavController().navigate(TabOnlineShoppingDirections.openNotifications())
                    }
                    //----------------- venue deep link navigation -----------
                    else if (deeplinkDetailesType == DeepLinkEnum.VENUE_DEEP_LINK) {
                        val navController = findNavController()
                        // Venue links navigate only when navController.graph.id is
                        // tab_online_shopping and a venueId was parsed; otherwise the tap is
                        // dropped.
                        if (navController.graph.id == R.id.tab_online_shopping) {
                            if (venueId != null)
                                navController.navigate(
                                    R.id.go_to_saloon_details,
                                    BeautyDetailsFragmentArgs(venueId).toBundle()
                                )
                        }
                    }
                    //----------------- gender deep link navigation -----------
                    else if (verticalId != null && deeplinkDetailesType == DeepLinkEnum.BEAUTY_GENDER_DEEPLINK) {
                        if(gender == GenderCategoriesEnum.men.name)
                            loadCategoryForMen()
                        else
                            loadCategoriesForWomen()
                    }
                    //----------------- category deep link navigation -----------
                    else if (deeplinkDetailesType == DeepLinkEnum.BEAUTY_CATEGORY_DEEPLINK) {
                        val navController = findNavController()
                        if (navController.graph.id == R.id.tab_online_shopping) {
                            if (categoryId != null)
                                atHomeViewModel.navigateToSelectedCategory(categoryId)
                        }
                    }
                    //----------------- category with gender deep link navigation ---------
                    else if (deeplinkDetailesType == DeepLinkEnum.BEAUTY_CATEGORY_WITH_GENDER) {
                        // Unlike the gender link above, any value other than "women", including
                        // null, stores men. The category is opened only inside the
                        // tab_online_shopping graph.
                        if (gender == GenderCategoriesEnum.women.name) {
                            App.prefs.selectedGender = GenderCategoriesEnum.women.name
                        } else {
                            App.prefs.selectedGender = GenderCategoriesEnum.men.name
                        }
                        val navController = findNavController()
                        if (navController.graph.id == R.id.tab_online_shopping) {
                           if (categoryId != null)
                                atHomeViewModel.navigateToSelectedCategory(categoryId)
                        }
                    }
                    //----------------- resetting -----------
                    deepLinkEnum = DeepLinkEnum.NONE
                }
            }
        }

    companion object{
        const val BOOK_AGAIN_SERVICES_KEY = "BOOK_AGAIN_SERVICES_KEY"
    }
    /**
     * Used by both the toolbar's up button and system back. Clearing the activity-scoped view
     * model keeps stale data from showing when the screen is opened again.
     */
    private fun goBack() {
        findNavController().navigateUp()
        atHomeViewModel.clearData()
    }

    /**
     * Called on every beautyAvailableLocations emission, but it acts only once, because it ends by
     * resetting deepLinkEnum. Only the two category link types do anything; any other non-NONE
     * type is just reset. In both cases navigation happens only inside the tab_online_shopping
     * graph and only with a category id.
     */
    private fun handleDeeplink() {
        //----------------- category deep link navigation -----------
        if (deepLinkEnum != DeepLinkEnum.NONE) {
            if (deepLinkEnum == DeepLinkEnum.BEAUTY_CATEGORY_DEEPLINK) {
                val categoryId = categoryIdFromDeepLink
                if (categoryId != null && findNavController().graph.id == R.id.tab_online_shopping) {
                    atHomeViewModel.navigateToSelectedCategory(categoryId)
                }
            }

            //----------------- category with gender deep link navigation -----------
            if (deepLinkEnum == DeepLinkEnum.BEAUTY_CATEGORY_WITH_GENDER) {
                val gender = genderFromDeeplink

                // The gender is written to prefs before navigating, so the category screen can
                // read it. A null gender leaves the stored value untouched.
                gender?.let {
                    if (it == GenderCategoriesEnum.women.name) {
                        App.prefs.selectedGender = GenderCategoriesEnum.women.name
                    } else {
                        App.prefs.selectedGender = GenderCategoriesEnum.men.name
                    }
                }

                val categoryId = categoryIdFromDeepLink
                if (categoryId != null && findNavController().graph.id == R.id.tab_online_shopping) {
                    atHomeViewModel.navigateToSelectedCategory(categoryId)
                }
            }

            //----------------- resetting -----------
            deepLinkEnum = DeepLinkEnum.NONE
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun hideBookAgainUI() {
        // Used for channel 5, which never shows book-again, and whenever the book-again list is
        // empty.
        requireView().tvBookAgain.gone()
        requireView().tvViewAll.gone()
        requireView().rvBookAgainServices.gone()
    }

    /**
     * Exact inverse of showEmptyListPlaceholder. Search and scroll content are shown, and the top
     * gender switch and the placeholder are hidden.
     */
    private fun hideEmptyListPlaceholder() {
        requireView().beauty_search?.visible()
        requireView().categoryGenderTop?.gone()
        requireView().emptyListPlaceholder?.gone()
        requireView().scrollContent?.visible()
    }

    private fun hideLoading() {
        // Stops the pull-to-refresh spinner as well as hiding the progress image. Every data
        // observer that ends a load calls this.
        requireView().beauty_swipeContainer?.isRefreshing = false
        requireView().pgCircleImageView?.gone()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initViews() {
        requireView().bannerRV.adapter = bannerAdapter
        // Must follow setting the adapter, so auto-scrolling starts with the banner adapter
        // attached.
        requireView().bannerRV.autoScroll(autoScrollHandler)
        // Channels 4 and 5 hide the in-content gender switch. The top switch, categoryGenderTop,
        // is handled only by the empty-state methods.
        if(args.channelId == 4 || args.channelId == 5){
            requireView().categoryGender.gone()
        }else{
            requireView().categoryGender.visible()
        }
        requireView().pageIndicatorView?.let { dotsIndicator ->
            dotsIndicator.attachToPager(
                requireView().bannerRV,
                ViewPager2Attacher()
            )
            // Rotates the dot indicator about the Y axis by the angle in
            // R.integer.rotation_angle_rtl, so the value can vary per resource qualifier.
            dotsIndicator.setRotationY(
                resources.getInteger(R.integer.rotation_angle_rtl).toFloat()
            )
        }
    }

    private fun loadBeautyData() {
        // Only this first load shows the skeleton and passes isInitialLoad = true. The
        // beautyAvailableLocations observer hides the skeleton again.
        showSkeleton(true)
        atHomeViewModel.onReload(selectedCategory, isInitialLoad = true)
    }

    private fun loadCategoriesForWomen() {
        // setUpUIForWomen must run first because it rewrites selectedCategory. Reversing the two
        // calls would reload with the previous gender.
        setUpUIForWomen()
        atHomeViewModel.onReload(selectedCategory)
    }

    private fun loadCategoryForMen() {
        // Same ordering as for women: the UI setup switches selectedCategory to men before
        // onReload reads it.
        setUpUIForMen()
        atHomeViewModel.onReload(selectedCategory)
    }

    /**
     * Reorders at the first available location with the REORDER flow and no category name. Nothing
     * happens while the locations LiveData has no value, and a present list must contain at least
     * one entry for first().
     */
    private fun navigateToCart(services: Array<Services>) {
        val locations = atHomeViewModel.beautyAvailableLocations.value
        locations?.let {
            navigateToVenue(
                locations = locations.first(),
                categoryName = "",
                flow = OrderFlow.REORDER,
                services = services
            )
        }
    }

    /**
     * Defaults describe a plain order: SIMPLE_ORDER and no preselected services. The location's
     * assortmentId is converted to Int for the navigation arguments.
     */
    private fun navigateToVenue(
        locations: BeautyAvailableLocations,
        categoryName: String,
        flow: OrderFlow = OrderFlow.SIMPLE_ORDER,
        services: Array<Services>? = null,
    ) {
        findNavController().navigate(
            AtHomeFragmentDirections.goToSaloonDetails(
                locations.id,
                categoryName,
                locations.assortmentId.toInt(),
                locations,
                flow,
                services
            )
        )
    }

    /**
     * Used for pull-to-refresh and location changes. Unlike loadBeautyData it shows no skeleton,
     * so only the swipe spinner indicates loading.
     */
    private fun reload() {
        atHomeViewModel.onReload(selectedCategory)
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun setUpContinueShoppingIcon(quantity: Int) {
        val cartItem =
            requireView().toolbar.menu.findItem(R.id.action_cart)
        val actionView = cartItem.actionView
        val badgeDot = actionView.findViewById<View>(R.id.badgeDot)
        // The click listener is re-attached on every call, replacing the previous one. The cart
        // dialog opens with fromAtHome = true.
        cartItem.actionView.setOnClickListener {
            findNavController().navigate(
                AtHomeFragmentDirections.openCartDialog(
                    assortmentId = args.assortmentId,
                    fromAtHome = true
                )
            )
        }

        if (atHomeViewModel.menCategories.value?.isEmpty() == true && atHomeViewModel.womenCategories.value?.isEmpty() == true) {
            actionView.gone()
        } else {
            actionView.visible()
            if (quantity > 0) badgeDot.visible()
            else badgeDot.gone()
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun setUpUIForMen() {
        requireView().categoryGenderTop.btnMen.setBackgroundTint(
            ContextCompat.getColor(
                requireContext(),
                R.color.P300
            )
        )
        requireView().categoryGenderTop.btnWomen.setBackgroundTint(
            ContextCompat.getColor(
                requireContext(),
                R.color.N100
            )
        )
        requireView().categoryGenderTop.btnWomen.setTextColor(
            ContextCompat.getColor(
                requireContext(), R.color.N500
            )
        )
        requireView().categoryGenderTop.btnMen
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.N0))


        requireView().categoryGender.btnMen.setBackgroundTint(
            ContextCompat.getColor(
                requireContext(),
                R.color.P300
            )
        )
        requireView().categoryGender.btnWomen.setBackgroundTint(
            ContextCompat.getColor(
                requireContext(),
                R.color.N100
            )
        )
        requireView().categoryGender.btnWomen
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.N500))
        requireView().categoryGender.btnMen
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.N0))

        selectedCategory = GenderCategoriesEnum.men.name
        App.prefs.selectedGender = GenderCategoriesEnum.men.name
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun setUpUIForWomen() {
        requireView().categoryGenderTop.btnMen.setBackgroundTint(
            ContextCompat.getColor(
                requireContext(),
                R.color.N100
            )
        )
        requireView().categoryGenderTop.btnWomen.setBackgroundTint(
            ContextCompat.getColor(
                requireContext(),
                R.color.E400
            )
        )

        requireView().categoryGenderTop.btnMen
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.N500))
        requireView().categoryGenderTop.btnWomen
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.N0))

        requireView().categoryGender.btnMen.setBackgroundTint(
            ContextCompat.getColor(
                requireContext(),
                R.color.N100
            )
        )
        requireView().categoryGender.btnWomen.setBackgroundTint(
            ContextCompat.getColor(
                requireContext(),
                R.color.E400
            )
        )
        requireView().categoryGender.btnMen
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.N500))
        requireView().categoryGender.btnWomen
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.N0))

        selectedCategory = GenderCategoriesEnum.women.name
        App.prefs.selectedGender = GenderCategoriesEnum.women.name
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun setupRecyclerView() {

        // Channel 5 never gets the book-again adapter, and onViewCreated also skips its observer
        // for that channel, so the section stays hidden. Popular categories use a 4-column grid
        // when that view exists.
        if (args.channelId !=5) {
            requireView().rvBookAgainServices.adapter = bookAgainServicesAdapter
        } else {
            hideBookAgainUI()
        }
        requireView().rv_popular_categories?.let {
            it.layoutManager = GridLayoutManager(requireContext(), 4)
            it.adapter = popularCategoriesAdapter
        }
    }

    /**
     * Both buttons mark the location as confirmed, using the beauty flag for channel 3 and the PCR
     * flag otherwise. This stops placeLiveData from showing the dialog again for that flag. The
     * positive button then opens the location picker, and the negative one lets the view model
     * auto-navigate to salon details.
     */
    private fun showConfirmLocationDialog(place: Place) {
        activity?.showLocationConfirmationDialog(
            title = null,
            subTitle = place.addressToDisplayInDialog().toSpannableString(),
            primaryButtonText = null,
            secondaryButtonText = null,
            promoImageRes = null,
            dialogListener = DialogClickListener(
                onPositiveClicked = {
                    if (args.channelId == 3) {
                        sharedViewModel.setLocationConfirmedForBeauty()
                    } else {
                        sharedViewModel.setLocationConfirmedForPCR()
                    }
                    (requireActivity() as MainActivity).startLocationActivity()
                },
                onNegativeClicked = {
                    if (args.channelId == 3) {
                        sharedViewModel.setLocationConfirmedForBeauty()
                    } else {
                        sharedViewModel.setLocationConfirmedForPCR()
                    }
                    atHomeViewModel.autoNavigateToSalonDetails()
                }
            )
        )
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showEmptyListPlaceholder() {
        // Empty state: the top gender switch stays visible, so the user can still change gender,
        // while search and content are hidden.
        requireView().categoryGenderTop?.visible()
        requireView().beauty_search?.gone()
        requireView().emptyListPlaceholder?.visible()
        requireView().scrollContent?.gone()
        // Picks the placeholder image by channel: 4 gets ic_pcr_empty, 5 gets ic_cleaning_service,
        // and every other channel gets ic_empty_icon_insalon.
        if (args.channelId == 4) {
            requireView().img_empty?.setImageResource(R.drawable.ic_pcr_empty)
        } else if (args.channelId == 5) {
            requireView().img_empty?.setImageResource(R.drawable.ic_cleaning_service)
        } else {
            requireView().img_empty?.setImageResource(R.drawable.ic_empty_icon_insalon)
        }
    }

    private fun showLoading() {
        requireView().pgCircleImageView?.visible()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showNotification() {
        if (notificationBell == null) {
            requireView().toolbar.inflateMenu(R.menu.fragment_navigationbar_beauty)
            notificationBell =
                requireView().toolbar.menu.findItem(R.id.action_notifications)
            setUpContinueShoppingIcon(0)
        }
        notificationBell?.let { item ->
            item.setVisible(true)
            // With no stored user info the bell is hidden, and no badge or click listener is set.
            if (App.prefs.userInfo == null) {
                item.setVisible(false)
            } else {
                // INVISIBLE rather than GONE keeps the dot's space in the action layout. For
                // example, unreadCount 2 shows the dot and 0 hides it.
                item.actionView.findViewById<View>(R.id.badgeDot).visibility =
                    if (notificationsAmount > 0) View.VISIBLE
                    else View.INVISIBLE
                item.actionView.setOnClickListener {
                    findNavController().navigate(
                        TabOnlineShoppingDirections.openNotifications()
                    )
                }
            }
        }
    }

    /**
     * Visibility and shimmer are switched together, so the animation never runs while the skeleton
     * is gone.
     */
    private fun showSkeleton(show: Boolean) {
        if (show) {
            requireView().beautySkeleton.visible()
            requireView().beautySkeleton?.startShimmer()
        } else {
            requireView().beautySkeleton?.stopShimmer()
            requireView().beautySkeleton.gone()
        }
    }

    private fun viewAll() {
        findNavController().navigate(AtHomeFragmentDirections.openBookAgainOverview())
    }

    @SuppressLint("ClickableViewAccessibility", "UseRequireInsteadOfGet")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()

        // ------------------- listening to navigation result from beauty search fragment -----
        setFragmentResultListener("SEARCH_VENUE_REQUEST_KEY") { _, bundle ->
            (bundle.getParcelable<Parcelable>("SEARCH_VENUE_ARGUMENT_KEY") as? BeautyAvailableLocations)?.let {
                navigateToVenue(
                    it,
                    ""
                )
            }

        }
        // ------------------- listening to navigation result with selected book again services -----
        setFragmentResultListener(BOOK_AGAIN_SERVICES_KEY) { _, _ ->
            if (atHomeViewModel.selectedServices.isNotEmpty()) {
                navigateToCart(atHomeViewModel.selectedServices)
            }
        }
        setupRecyclerView()
        showNotification()
        // Falls back to women when no gender has been stored yet.
        selectedCategory = App.prefs.selectedGender ?: GenderCategoriesEnum.women.name
        loadBeautyData()

        requireView().toolbar.setNavigationOnClickListener { goBack() }

        requireView().beauty_swipeContainer.setOnRefreshListener { reload() }

        requireView().beauty_search?.setOnClickListener {
            // Navigates only while this fragment is still the current destination. A second quick
            // tap after the first navigation has moved on is then ignored.
            if (findNavController().currentDestination?.id == R.id.beautyAtHomeFragment) {
                findNavController().navigate(
                    AtHomeFragmentDirections.openBeautySearchGraph(
                        isAtHomeVenue = true,
                        isSwanEXclusiveEnabledForSalon = atHomeViewModel.beautyAvailableLocations.value?.firstOrNull()?.isSwanExclusiveApplicable
                            ?: false,
                        channelId = args.channelId
                    )
                )
            }
        }

        requireView().locationTitle.setOnClickListener {
            (activity as MainActivity).startLocationActivity()
        }
        sharedViewModel.showLocationNotification.observe(viewLifecycleOwner) {
            if (it) {
                // The popup is posted to run after the title's layout pass. Its callback hides the
                // notification when it reports true and opens the location picker when it reports
                // false. A false flag removes the popup view from the title.
                requireView().locationTitle?.post {
                    requireView().locationTitle?.let { title ->
                        title.showChangeLocationPopup { goToLocation ->
                            if (goToLocation) {
                                sharedViewModel.hideLocationPopup()
                            } else {
                                (activity as MainActivity).startLocationActivity()
                            }
                        }
                    }
                }
            } else {
                requireView().locationTitle?.removeView(
                    R.id.locationPopup
                )
            }
        }
        sharedViewModel.inAppNotifications.observe(viewLifecycleOwner) {
            Log.d("InAppMain", "${it.unreadCount}, ${it.data.size}")
            // The count is stored before showNotification runs, so the badge reflects this
            // emission.
            notificationsAmount = it.unreadCount
            showNotification()
        }
        // Every non-null place updates the title and reloads. The confirmation dialog then checks
        // the beauty flag for channel 3 and the PCR flag for the rest.
        sharedViewModel.placeLiveData.observe(viewLifecycleOwner) { place ->
            if (place == null) return@observe
            requireView().locationTitle.text = (place.addressToDisplayInToolbar())
            reload()
            if(args.channelId != 3){
                if (!sharedViewModel.isLocationConfirmedForPCR) {
                    showConfirmLocationDialog(place)
                }
            }else {
                if (!sharedViewModel.isLocationConfirmedForBeauty) {
                    showConfirmLocationDialog(place)
                }
            }

        }
        // ----------------- restaurant assortment banners ------------------------------------
        sharedHomeViewModel.getRestaurantAssortmentBanners().observe(viewLifecycleOwner) {
            // A null or empty banner list hides the container and the dot indicator. The adapter
            // is reset in either case, so old banners are cleared.
            if (it.isNullOrEmpty()) {
                requireView().bannercontainer.gone()
                requireView().pageIndicatorView.gone()
            } else {
                requireView().bannercontainer.visible()
                requireView().pageIndicatorView.visible()
            }
            bannerAdapter.resetList(it)
        }
        atHomeViewModel.selectedAvailableLocation.observe(viewLifecycleOwner) {
            it?.let {
                // The value is a pair of the location and the category name, passed straight to
                // navigateToVenue with a simple order.
                navigateToVenue(it.first, it.second)
            }
        }
        // ----------------- LiveData Listeners --------------------------------------------------
        atHomeViewModel.subCategoryList.observe(viewLifecycleOwner) {
            categoriesAndSubCategories = it
        }

        atHomeViewModel.categories.observe(viewLifecycleOwner) {
            // With exactly one category and a location confirmed for either flag, the screen skips
            // the grid. For example, [A] with PCR confirmed opens A._id directly. The cart icon is
            // refreshed on every emission, with 0 when the cart has no value yet.
            if (it.size == 1 && (sharedViewModel.isLocationConfirmedForPCR || sharedViewModel.isLocationConfirmedForBeauty)) {
                it.firstOrNull()?.let { category ->
                    atHomeViewModel.navigateToSelectedCategory(category._id)
                }
            }
            setUpContinueShoppingIcon(atHomeViewModel.allCartList.value?.size ?: 0)
        }
        atHomeViewModel.allCartList.observe(viewLifecycleOwner) {
            setUpContinueShoppingIcon(it.size)
        }
        if (args.channelId !=5) {
            atHomeViewModel.bookAgainServices.observe(viewLifecycleOwner) {
                if (it.isNotEmpty()) {
                    requireView().tvBookAgain.visible()
                    requireView().tvViewAll.visible()
                    requireView().rvBookAgainServices.visible()
                    // Only the service of each DTO is kept, and at most the first three are shown.
                    bookAgainServicesAdapter.setList(it.map { bookAgainServicesDTO -> bookAgainServicesDTO.service }
                        .take(3))
                } else {
                    hideBookAgainUI()
                }
            }
        }
        // A locations emission marks the end of a load, so both loaders are cleared here.
        // handleDeeplink runs afterwards, so argument deep links are applied only once data has
        // arrived.
        atHomeViewModel.beautyAvailableLocations.observe(viewLifecycleOwner) {
            hideLoading()
            showSkeleton(false)
            if (it.isEmpty()) {
                showEmptyListPlaceholder()
            } else {
                hideEmptyListPlaceholder()
            }
            handleDeeplink()
        }
        // Any non-null value switches to men and reloads; the value itself is not inspected.
        atHomeViewModel.gender.observe(viewLifecycleOwner) {
            if (it != null)
                loadCategoryForMen()
        }
        // The men and women lists feed the same adapter, so whichever emits last is shown. An
        // empty list hides only the surrounding layout.
        atHomeViewModel.menCategories.observe(viewLifecycleOwner) {
            hideLoading()
            if (it.isNotEmpty()) {
                requireView().rv_popular_categories.visible()
                requireView().layout_popular_categories.visible()
                popularCategoriesAdapter.setList(it)
                popularCategoriesAdapter.setSelectedCategory(GenderCategoriesEnum.men.name)
                popularCategoriesAdapter.notifyDataSetChanged()
            } else {
                requireView().layout_popular_categories.gone()
            }
        }

        atHomeViewModel.womenCategories.observe(viewLifecycleOwner) {
            hideLoading()
            if (it.isNotEmpty()) {
                requireView().rv_popular_categories.visible()
                requireView().layout_popular_categories.visible()
                popularCategoriesAdapter.setList(it)
                popularCategoriesAdapter.setSelectedCategory(GenderCategoriesEnum.women.name)
                popularCategoriesAdapter.notifyDataSetChanged()
            } else {
                requireView().layout_popular_categories.gone()
            }
        }

        // -------------------- Button Listeners ------------------------------------------------
        if (selectedCategory == GenderCategoriesEnum.men.name) setUpUIForMen() else setUpUIForWomen()
        requireView().categoryGenderTop.btnWomen.setOnClickListener { loadCategoriesForWomen() }
        requireView().categoryGenderTop.btnMen.setOnClickListener { loadCategoryForMen() }
        requireView().categoryGender.btnWomen.setOnClickListener { loadCategoriesForWomen() }
        requireView().categoryGender.btnMen.setOnClickListener { loadCategoryForMen() }
        // Routes system back through goBack, so that path also clears the shared view model.
        setOnSystemBackPressListener {
            goBack()
        }
        requireView().tvViewAll.setOnClickListener { viewAll() }
        // swallow touches while the skeleton is shown
        requireView().beautySkeleton.setOnTouchListener { _, _ -> true }
    }
}
