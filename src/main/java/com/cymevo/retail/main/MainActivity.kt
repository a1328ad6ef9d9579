/*
 * Hosts the app's bottom-navigation tabs, each with its own NavController, and routes navigation,
 * deep links, dialogs and screen results across them. The active tab's controller sits in
 * currentNavController, which setupBottomNavigationBar creates; until that has run, every
 * `currentNavController?.value?` call does nothing. Many cross-tab jumps first reset a tab, then
 * register a one-shot FragmentManager back-stack listener that navigates once that change has been
 * committed and then removes itself. View-model LiveData observed in onCreate drive the rating and
 * feedback screens, the profile badge, the cart bar and the substitutions button. A
 * destination-change listener recomputes which bottom views show, using the screen-id lists in the
 * companion.
 */
package com.cymevo.retail.main

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import com.cymevo.retail.App
import com.cymevo.retail.R
import com.cymevo.retail.TabActionStoreDirections
import com.cymevo.retail.TabOnlineShoppingDirections
import com.cymevo.retail.analytics.AnalyticsEvent
import com.cymevo.retail.analytics.AnalyticsEventName
import com.cymevo.retail.analytics.AnalyticsProviderType
import com.cymevo.retail.architecture.BaseActivity
import com.cymevo.retail.general.NotificationDialog
import com.cymevo.retail.general.barcode.BarcodeReaderActivity
import com.cymevo.retail.home.NavigationResult
import com.cymevo.retail.home.OnlineShoppingHomeFragmentDirections
import com.cymevo.retail.home.assortmentdetails.OnlineShoppingAssortmentDetailsFragmentArgs
import com.cymevo.retail.home.assortmentdetails.OnlineShoppingAssortmentDetailsFragmentDirections
import com.cymevo.retail.home.beauty.model.BeautyAvailableLocations
import com.cymevo.retail.home.grocery.ordersubstitution.SubstitutionOrderSection
import com.cymevo.retail.home.grocery.search.results.SearchResultsSeeAllFragment
import com.cymevo.retail.home.grocery.storelisting.OnlineShoppingStoreLandingFragmentArgs
import com.cymevo.retail.main.viewModels.AssortmentDetailsViewModel
import com.cymevo.retail.main.viewModels.LocationViewModel
import com.cymevo.retail.main.viewModels.MainActivityHomeViewModel
import com.cymevo.retail.main.viewModels.MainActivityPresenter
import com.cymevo.retail.main.viewModels.MainActivityViewModel
import com.cymevo.retail.model.NotificationDialogModel
import com.cymevo.retail.model.Place
import com.cymevo.retail.model.PreferredLocaleEnum
import com.cymevo.retail.model.Store
import com.cymevo.retail.model.enums.CategoryBackResult
import com.cymevo.retail.model.enums.DeepLinkEnum
import com.cymevo.retail.model.enums.LoginTypeFlow
import com.cymevo.retail.model.enums.OrderFlow
import com.cymevo.retail.model.enums.SearchFlowType
import com.cymevo.retail.model.response.OnlineShoppingStore
import com.cymevo.retail.model.response.StoreListing
import com.cymevo.retail.model.venues.PendingRatingInfo
import com.cymevo.retail.more.ProfileFragmentDirections
import com.cymevo.retail.network.OnlineShoppingCartsManager
import com.cymevo.retail.reorder.OnlineOrderHistoryForReorderFragmentDirections
import com.cymevo.retail.startup.SplashActivity
import com.cymevo.retail.startup.location_selection.LocationActivity
import com.cymevo.retail.startup.location_selection.viewmodel.LocationActivityFlow
import com.cymevo.retail.utils.ImageSuffixType
import com.cymevo.retail.utils.IntercomUtils
import com.cymevo.retail.utils.NavigationExtensions
import com.cymevo.retail.utils.NotificationDialogUtils
import com.cymevo.retail.utils.Run
import com.cymevo.retail.utils.addDeepLinkInfo
import com.cymevo.retail.utils.callInviteLink
import com.cymevo.retail.utils.compareVersion
import com.cymevo.retail.utils.createDialog
import com.cymevo.retail.utils.formatNumber
import com.cymevo.retail.utils.formatNumberTwoDigits
import com.cymevo.retail.utils.getFragmentTag
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.goToPlayStore
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.parseDeepLinkWithType
import com.cymevo.retail.utils.px
import com.cymevo.retail.utils.removeView
import com.cymevo.retail.utils.scaleViewWithReverse
import com.cymevo.retail.utils.setMarginBottom
import com.cymevo.retail.utils.setMargins
import com.cymevo.retail.utils.setupTopAndBottomInsets
import com.cymevo.retail.utils.setupWithNavController
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.NotificationDialogResponse
import com.cymevo.retail.views.PopUpNotificationView
import com.cymevo.retail.views.PopupNotification
import com.clevertap.android.sdk.CleverTapAPI
import com.clevertap.android.sdk.displayunits.DisplayUnitListener
import com.clevertap.android.sdk.displayunits.model.CleverTapDisplayUnit
import com.google.android.material.badge.BadgeDrawable
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.android.synthetic.main.activity_main.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements DisplayUnitListener so that CleverTap hands display units to onDisplayUnitsLoaded,
 * which passes them to homeViewModel as banner data.
 */
class MainActivity : BaseActivity<MainActivityContract.View, MainActivityContract.Presenter>(),
    MainActivityContract.View, DisplayUnitListener {

    /**
     * Created eagerly here and also returned by initPresenter, so the base class and this activity
     * share one presenter instance.
     */
    override var presenter: MainActivityContract.Presenter = MainActivityPresenter()
    /**
     * Resolved through Koin's viewModel() delegate, while homeViewModel and assortmentViewModel
     * use the androidx viewModels() factory; all three are scoped to this activity.
     */
    val viewModel: MainActivityViewModel by viewModel()
    private val homeViewModel: MainActivityHomeViewModel by viewModels()
    private val assortmentViewModel: AssortmentDetailsViewModel by viewModels()
    private val locationViewModel: LocationViewModel by viewModel()
    /**
     * Only one callback is held, and a later setOnLoginSuccessfulCallback replaces an earlier one.
     * It runs from invokeLoginSuccessfulCallback and from the BEAUTY_BOOKING and RESTAURANT login
     * results in navigateBackWithResult.
     */
    private var loginSuccessfulCallback: () -> Unit = {}

    /**
     * Receives the place passed to populateCurrentPlace; only the most recently set listener is
     * notified.
     */
    interface LocationListener {
        fun onLocationUpdate(place: Place?)
    }

    private var locationListener: LocationListener? = null
    /**
     * Read from the "referralLink" extra in onCreate; when true, the login flow is opened at
     * start.
     */
    var isReferral = false
    /**
     * Becomes true after any activity result that is not RESULT_OK, for any request code. No shown
     * code sets it back to false, so from then on gpsDisabled stops calling enableGPS for this
     * activity instance.
     */
    private var enableGpsSuggestion = false
    /**
     * Id of the last destination reported to destinationChangeListener; it stays 0 until the first
     * report. updateBottomViewsVisibility checks it against the companion's screen lists.
     */
    private var destinationId: Int = 0
    /**
     * Graph ids whose NavController already carries destinationChangeListener, so that each tab's
     * controller gets the listener exactly once.
     */
    private val destinationListenerIdList = arrayListOf<Int>()
    /**
     * Receives the string returned under NEW_PLACE_KEY from the location picker (request
     * LOCATION_RC).
     */
    private val locationLiveData = MutableLiveData<String>()
    /**
     * Set by onSubstitutionsChanged and combined with showOrderReplacementButton to decide whether
     * the substitutions button shows.
     */
    private var subsAreNotEmpty = false
    /**
     * Set from the basket quantity observer; updateBottomViewsVisibility shows the cart bar only
     * when this is true.
     */
    private var cartIsNotEmpty = false
    /**
     * The single tracked dialog. New dialogs open only when this one is not visible, and
     * checkIfCheckedIn rewrites its content in place.
     */
    private var notificationDialog: NotificationDialog? = null

    /**
     * Sends one analytics event to both Segment and CleverTap, tagged with screenName "offer";
     * onCreate calls it once per creation.
     */
    private fun requestOfferBanner() {
        App.analyticsManager.sendEvent(
            AnalyticsEventName.Event.SEGMENT_EVENT_TAB_OFFER_BANNER,
            AnalyticsEvent(
                AnalyticsEventName.Event.SEGMENT_EVENT_TAB_OFFER_BANNER.eventName,
                AnalyticsProviderType.SEGMENT,
                AnalyticsProviderType.CLEVERTAP
            ).with("screenName", "offer")
        )
    }

    /**
     * Resets the current tab to its root first, so that coming back to that tab later shows its
     * start screen, then selects the reorder tab.
     */
    fun goToReorder() {
        currentNavController?.value?.apply {
            // The `false` argument keeps the start destination itself on the stack instead of
            // popping it too.
            popBackStack(graph.startDestinationId, false)
        }
        bar.selectedItemId = R.id.tab_reorder
    }

    /**
     * Switches to the online-shopping tab root and forces the bar visible, in case the screen
     * being left had hidden it.
     */
    fun goToMyBookings() {
        goToHome()
        showBottomNavBar(true)
    }

    /**
     * Fans the same fix, which may be null, out to both the presenter and locationViewModel after
     * the base class has handled it.
     */
    override fun locationUpdated(location: Location?) {
        super.locationUpdated(location)
        Log.d("Loctrack", location.toString())
        presenter.setLocation(location)
        locationViewModel.setLocation(location)
    }

    /**
     * Re-enters the check-in flow. With permission now granted, showBottomSheetDialogFragment
     * skips the no-location dialog, provided location services are also enabled.
     */
    override fun locationPermissionGranted() {
        super.locationPermissionGranted()
        showBottomSheetDialogFragment()
    }

    /**
     * After a good check-in the user scans the store's products, with the store handed on as
     * AllowCameraAccessActivity hands it on.
     */
    override fun checkIntoStore(store: Store) {
        launchQRCodeViewPager(store)
    }

    /**
     * The GPS prompt appears only while enableGpsSuggestion is still false, that is, until some
     * activity result has come back not OK.
     */
    override fun gpsDisabled() {
        super.gpsDisabled()
        if (!enableGpsSuggestion) {
            enableGPS()
        }
    }

    override fun showStoreInRange(storeListing: StoreListing?) {
        val layoutInflater =
            baseContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with a null root, so the size given to the PopupWindow constructor is what
        // applies.
        val inflate = layoutInflater.inflate(R.layout.store_popup, null)
        // The popup is full width and as tall as its content.
        val popupWindow =
            PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        inflate.findViewById<TextView>(R.id.storeText).text =
            getString(R.string.start_shopping_at, storeListing?.localize("name"))
        // Focusable plus outside-touchable, together with a non-null background, lets a touch
        // outside the popup dismiss it.
        popupWindow.isFocusable = true
        popupWindow.isOutsideTouchable = true
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Elevation exists on PopupWindow only from API 21 (Lollipop), hence the guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            popupWindow.elevation = 5.0f
        }
        popupWindow.animationStyle = R.style.popup_window_animation
        // Uses the system display metrics, which describe the whole screen rather than this
        // window.
        val displayMetrics = Resources.getSystem().displayMetrics
        // With NO_GRAVITY, x and y are offsets from the top-left corner. On a 1080-pixel-wide
        // screen x is 540, and y sits 89.px above the bottom edge, anchored by the bar's window.
        popupWindow.showAtLocation(
            bar, Gravity.NO_GRAVITY,
            displayMetrics.widthPixels / 2,
            displayMetrics.heightPixels - 89.px
        )
        // Auto-dismisses the popup after 5000, unless an outside touch has closed it first.
        Run.after(5000) { popupWindow.dismiss() }
    }

    /**
     * Does nothing when no listener was registered through setOnLocationUpdated.
     */
    override fun populateCurrentPlace(currentPlace: Place?) {
        locationListener?.onLocationUpdate(currentPlace)
    }

    override fun openBottomStoresSelector(bundle: Bundle) {
        // Goes through navigate(), so it is a no-op when there is no controller. The
        // bottomSheetStores id must be reachable from the current tab's graph, or
        // NavController.navigate throws IllegalArgumentException.
        navigate(R.id.bottomSheetStores, bundle)
    }

    override fun showNotInStore(storeListing: List<StoreListing>?) {
        // Acts only while the profile tab is the active one; on any other tab the call has no
        // effect.
        if (currentNavController?.value?.graph?.id == R.id.tab_profile)
            currentNavController?.value?.navigate(ProfileFragmentDirections.openScanAndGo())
    }

    /**
     * The tab switch or pop started by goToHome changes the fragment back stack, and the listener
     * fires on that change. It then navigates with the controller current at that moment, normally
     * the online-shopping tab's, and removes itself so it runs once. If no back-stack change
     * follows, the navigation waits for the next one.
     */
    fun goToHomeWithDirection(direction: NavDirections) {
        goToHome()
        val listener = object : FragmentManager.OnBackStackChangedListener {
            override fun onBackStackChanged() {
                currentNavController?.value?.navigate(direction)
                supportFragmentManager.removeOnBackStackChangedListener(this)
            }
        }
        supportFragmentManager.addOnBackStackChangedListener(listener)
    }

    fun goToSwanWallet() {
        hideModalProgressDialog()
        // Clicks the view of the fourth menu item (index 3), so the bar runs its normal
        // tab-selection handling as if the user had tapped it.
        bar.findViewById<View>(bar.menu.getItem(3).itemId)?.performClick()
        val listener = object : FragmentManager.OnBackStackChangedListener {
            override fun onBackStackChanged() {
                supportFragmentManager.removeOnBackStackChangedListener(this)
            }
        }
        supportFragmentManager.addOnBackStackChangedListener(listener)
    }

    /**
     * Navigates inside whichever tab is active; nothing happens when there is no controller yet.
     */
    fun navigate(id: Int, bundle: Bundle) {
        currentNavController?.value?.navigate(id, bundle)
    }

    fun navigateUp() {
        currentNavController?.value?.navigateUp()
    }

    override fun openCheckoutScreen(storeId: Int) {
        currentNavController?.value?.navigate(TabOnlineShoppingDirections.openCheckout(storeId))
    }

    fun onlineCheckoutLogin() {
        // Starts login with the ONLINE_SHOPPING flow; when login finishes, navigateBackWithResult
        // uses that flow name to return to the cart and open checkout.
        currentNavController?.value?.navigate(TabOnlineShoppingDirections.openLoginFlow(LoginTypeFlow.ONLINE_SHOPPING))
    }

    private fun goToHome() {
        currentNavController?.value?.apply {
            popBackStack(graph.startDestinationId, false)
        }
        bar.selectedItemId = R.id.tab_online_shopping
    }

    /**
     * Resets to the first tab without tapping the bar. It pops the fragment back stack for that
     * tab's tag, pops the active controller to its root, then makes the tab-0 host current by
     * hand.
     */
    fun navigateToHomeScreen() {
        val bottomNavViewFragmentTag = getFragmentTag(0)
        // The flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, so the entry with this tag is
        // removed as well.
        supportFragmentManager.popBackStack(bottomNavViewFragmentTag, 1)
        currentNavController?.value?.popBackStack(
            currentNavController?.value?.graph?.startDestinationId ?: -1, false
        )

        // A non-null cast: it throws if no fragment with this tag exists, which relies on
        // setupBottomNavigationBar having added the tab-0 host.
        val fragment =
            supportFragmentManager.findFragmentByTag(bottomNavViewFragmentTag) as NavHostFragment
        // Keeps the navigation helper's record of the selected tab in step with the controller
        // swapped in on the next line. Otherwise a later tab tap would compare against a stale
        // tag.
        NavigationExtensions.selectedItemTag = bottomNavViewFragmentTag
        currentNavController?.value = fragment.navController
        // Only the checked state changes; setting isChecked does not fire the bar's selection
        // listener, so no second tab switch happens.
        bar.menu.findItem(R.id.tab_online_shopping).isChecked = true
        supportFragmentManager.popBackStack(getFragmentTag(2), 1)
    }

    /**
     * Performs the same reset to the first tab as navigateToHomeScreen, then opens the salon
     * details in REORDER flow once the resulting back-stack change has been committed.
     */
    fun navigateToBeautyDetail(popBackstack: Boolean, salon: BeautyAvailableLocations) {
        val bottomNavViewFragmentTag = getFragmentTag(0)
        supportFragmentManager.popBackStack(bottomNavViewFragmentTag, 1)
        currentNavController?.value?.popBackStack(
            currentNavController?.value?.graph?.startDestinationId ?: -1, false
        )
        val fragment =
            supportFragmentManager.findFragmentByTag(bottomNavViewFragmentTag) as NavHostFragment
        NavigationExtensions.selectedItemTag = bottomNavViewFragmentTag
        currentNavController?.value = fragment.navController
        bar.menu.findItem(R.id.tab_online_shopping).isChecked = true
        supportFragmentManager.popBackStack(getFragmentTag(2), 1)

        val action =
            OnlineShoppingHomeFragmentDirections.goToSaloonDetails(
                locationId = salon.id,
                assortmentId = salon.assortmentId.toInt(),
                selectedSaloon = salon,
                orderFlow = OrderFlow.REORDER
            )
        // One-shot: it navigates on the first back-stack change after registration and then
        // unregisters itself.
        val listener = object : FragmentManager.OnBackStackChangedListener {
            override fun onBackStackChanged() {
                currentNavController?.value?.navigate(action)
                supportFragmentManager.removeOnBackStackChangedListener(this)
            }
        }
        supportFragmentManager.addOnBackStackChangedListener(listener)
    }

    /**
     * Records the store as current in the view model before switching, so the store screen opened
     * later can read it.
     */
    fun openStore(storeId: Int) {
        viewModel.setCurrentStoreId(storeId)
        goToHome()
        val action =
            OnlineShoppingAssortmentDetailsFragmentDirections.openStoreScreen(
                storeId = storeId,
                orderFlow = OrderFlow.SIMPLE_ORDER
            )
        val listener = object : FragmentManager.OnBackStackChangedListener {
            override fun onBackStackChanged() {
                currentNavController?.value?.navigate(action)
                supportFragmentManager.removeOnBackStackChangedListener(this)
            }
        }
        supportFragmentManager.addOnBackStackChangedListener(listener)
    }

    /**
     * Resets to the first tab as in navigateToHomeScreen, then opens the restaurant by id alone.
     * Passing null restaurant and dish leaves the details screen to load them itself.
     */
    fun navigateToRestaurantDetail(restaurantId: Long, popBackstack: Boolean) {
        val bottomNavViewFragmentTag = getFragmentTag(0)

        supportFragmentManager.popBackStack(bottomNavViewFragmentTag, 1)
        currentNavController?.value?.popBackStack(
            currentNavController?.value?.graph?.startDestinationId ?: -1, false
        )
        val fragment =
            supportFragmentManager.findFragmentByTag(bottomNavViewFragmentTag) as NavHostFragment
        NavigationExtensions.selectedItemTag = bottomNavViewFragmentTag
        currentNavController?.value = fragment.navController
        bar.menu.findItem(R.id.tab_online_shopping).isChecked = true

        supportFragmentManager.popBackStack(getFragmentTag(2), 1)

        val action =
            OnlineShoppingHomeFragmentDirections.openRestaurantDetails(
                restaurantId = restaurantId,
                restaurant = null,
                selectedDish = null,
                orderFlow = OrderFlow.REORDER
            )
        val listener = object : FragmentManager.OnBackStackChangedListener {
            override fun onBackStackChanged() {
                currentNavController?.value?.navigate(action)
                supportFragmentManager.removeOnBackStackChangedListener(this)
            }
        }
        supportFragmentManager.addOnBackStackChangedListener(listener)
    }

    fun navigateToInviteFriends() {
        // Taps the fifth menu item (index 4). That tab's graph must contain
        // ProfileFragmentDirections.openInviteFriends, which the deferred listener navigates to
        // once the switch commits.
        bar.findViewById<View>(bar.menu.getItem(4).itemId)?.performClick()
        val action = ProfileFragmentDirections.openInviteFriends()
        val listener = object : FragmentManager.OnBackStackChangedListener {
            override fun onBackStackChanged() {
                currentNavController?.value?.navigate(action)
                supportFragmentManager.removeOnBackStackChangedListener(this)
            }
        }
        supportFragmentManager.addOnBackStackChangedListener(listener)
    }

    fun navigateToProfileSettings() {
        // Switches tabs the same way as navigateToInviteFriends, then opens profile settings after
        // the back-stack change.
        bar.findViewById<View>(bar.menu.getItem(4).itemId)?.performClick()
        val action = ProfileFragmentDirections.openProfileSettings()
        val listener = object : FragmentManager.OnBackStackChangedListener {
            override fun onBackStackChanged() {
                currentNavController?.value?.navigate(action)
                supportFragmentManager.removeOnBackStackChangedListener(this)
            }
        }
        supportFragmentManager.addOnBackStackChangedListener(listener)
    }

    fun setOnLocationUpdated(locationListener: LocationListener) {
        this.locationListener = locationListener
    }

    fun showBottomNavBar(show: Boolean) {
        // Called with a safe call, so it is skipped if the synthetic bar view is null at that
        // moment.
        bar?.visibility =
            if (show) View.VISIBLE
            else View.GONE
    }

    /**
     * Replaces any previous callback; only the last one set will run.
     */
    fun setOnLoginSuccessfulCallback(onLoginResult: () -> Unit) {
        loginSuccessfulCallback = onLoginResult
    }

    fun invokeLoginSuccessfulCallback() {
        loginSuccessfulCallback()
    }

    /**
     * Opens the screen a deep-link URL names. Unparseable URLs return silently. The ids are read
     * up front, and a non-numeric value makes toInt or toLong throw NumberFormatException before
     * any branch runs.
     */
    fun handleDeeplink(actionUrl: String) {
        val (deepLinkEnum, params) = parseDeepLinkWithType(actionUrl) ?: return

        val storeId = params["storeId"]?.toInt()
        val categoryId = params["categoryId"]?.toInt()
        val subCategoryId = params["subCategoryId"]?.toInt()
        val name = params["productName"]
        val barcode = params["productBarcode"]?.toLong()
        val venueId = params["venueId"]?.toLong()

        // Branches are tried in order and the first match wins; the later ones also require their
        // ids. For example, a SUBCATEGORY link with a storeId but no subCategoryId skips its own
        // branch and lands in the final `storeId != null` branch, which opens the store screen. A
        // type that matches no branch and has no storeId does nothing.
        when {
            deepLinkEnum == DeepLinkEnum.INVITE_FRIENDS_DEEP_LINK ->
                navigateToInviteFriends()
            deepLinkEnum == DeepLinkEnum.PROFILE_SETTINGS_DEEP_LINK ->
                navigateToProfileSettings()
            deepLinkEnum == DeepLinkEnum.SHARE_WITH_FRIENDS_DEEP_LINK ->
                callInviteLink(this@MainActivity)
            deepLinkEnum == DeepLinkEnum.ASSORTMENT_DEEP_LINK -> {
                // A missing id becomes -1. The selection is pushed into homeViewModel before the
                // assortment screen opens, so the home screen reflects it too.
                val assortmentId = params["assortmentId"]?.toInt() ?: -1
                val verticalId = params["verticalId"]?.toInt() ?: -1
                homeViewModel.setSelectedAssortmentId(assortmentId)
                homeViewModel.setSelectedVertical(verticalId)
                goToHomeWithDirection(
                    OnlineShoppingHomeFragmentDirections.openAssortmentDetails(
                        assortmentId,
                        verticalId,
                        deepLinkEnum
                    )
                )
            }
            deepLinkEnum == DeepLinkEnum.ASSORTMENT_SEARCH_DEEP_LINK -> {
                val verticalId = params["verticalId"]?.toInt() ?: -1
                val assortmentId = params["assortmentId"]?.toInt() ?: -1
                // Builds the bundle by hand instead of using NavDirections, so that productName,
                // which is not one of the Args fields, can be added. It then navigates by
                // destination id.
                val bundle = OnlineShoppingAssortmentDetailsFragmentArgs(
                    assortmentId = assortmentId,
                    verticalId = verticalId,
                    deepLink = deepLinkEnum
                ).toBundle()
                bundle.putString("productName", params["productName"])
                goToHome()
                val listener = object : FragmentManager.OnBackStackChangedListener {
                    override fun onBackStackChanged() {
                        currentNavController?.value?.navigate(R.id.onlineShoppingAssortmentDetailsFragment, bundle)
                        supportFragmentManager.removeOnBackStackChangedListener(this)
                    }
                }
                supportFragmentManager.addOnBackStackChangedListener(listener)
            }
            deepLinkEnum == DeepLinkEnum.GLOBAL_SEARCH_DEEP_LINK -> {
                goToHomeWithDirection(
                    TabOnlineShoppingDirections.openSearch(
                        null,
                        SearchFlowType.ONLINE_GLOBAL,
                        params["productName"],
                        "Home"
                    )
                )
            }
            deepLinkEnum == DeepLinkEnum.APP_INBOX_DEEP_LINK -> {
                goToHomeWithDirection(TabOnlineShoppingDirections.openNotifications())
            }
            deepLinkEnum == DeepLinkEnum.ON_SALE_DEEP_LINK -> {
                // Without a storeId, open_store_screen is reached with a null bundle.
                val bundle =
                    if (storeId != null) {
                        OnlineShoppingStoreLandingFragmentArgs(
                            storeId,
                            OrderFlow.SIMPLE_ORDER,
                            deepLinkEnum
                        ).toBundle()
                    } else null
                goToHome()
                openStoreListener(bundle)
            }
            deepLinkEnum == DeepLinkEnum.REORDER_DEEP_LINK -> {
                goToReorder()
            }
            // Requires storeId, categoryId and subCategoryId together; the two extra ids ride in
            // the bundle next to the generated landing-screen arguments.
            storeId != null && categoryId != null && subCategoryId != null && deepLinkEnum == DeepLinkEnum.SUBCATEGORY_DEEP_LINK -> {
                val bundle = OnlineShoppingStoreLandingFragmentArgs(
                    storeId,
                    OrderFlow.SIMPLE_ORDER,
                    deepLinkEnum
                ).toBundle()
                bundle.putInt("categoryId", categoryId)
                bundle.putInt("subCategoryId", subCategoryId)
                goToHome()
                openStoreListener(bundle)
            }
            storeId != null && categoryId != null && deepLinkEnum == DeepLinkEnum.CATEGORY_DEEP_LINK -> {
                val bundle = OnlineShoppingStoreLandingFragmentArgs(storeId, OrderFlow.SIMPLE_ORDER, deepLinkEnum).toBundle()
                bundle.putInt("categoryId", categoryId)
                goToHome()
                openStoreListener(bundle)
            }
            // Search and product links also set the current store in the view model; the category
            // and on-sale branches do not.
            storeId != null && name != null && deepLinkEnum == DeepLinkEnum.SEARCH_DEEP_LINK -> {
                viewModel.setCurrentStoreId(storeId)
                val bundle =
                    OnlineShoppingStoreLandingFragmentArgs(storeId, OrderFlow.SIMPLE_ORDER, deepLinkEnum).toBundle()
                bundle.putString("productName", name)
                goToHome()
                openStoreListener(bundle)
            }
            storeId != null && barcode != null && deepLinkEnum == DeepLinkEnum.PRODUCT_DEEP_LINK -> {
                viewModel.setCurrentStoreId(storeId)
                val bundle =
                    OnlineShoppingStoreLandingFragmentArgs(storeId, OrderFlow.SIMPLE_ORDER, deepLinkEnum).toBundle()
                bundle.putLong("productBarcode", barcode)
                goToHome()
                openStoreListener(bundle)
            }
            // Fallback for any remaining link type that carries a storeId: it opens the store
            // screen, marked as STORE_DEEP_LINK whatever type was parsed.
            storeId != null -> {
                viewModel.setCurrentStoreId(storeId)
                goToHomeWithDirection(
                    OnlineShoppingAssortmentDetailsFragmentDirections.openStoreScreen(
                        storeId,
                        orderFlow = OrderFlow.SIMPLE_ORDER,
                        deepLink = DeepLinkEnum.STORE_DEEP_LINK
                    )
                )
            }
        }
    }

    /**
     * Defers navigation to open_store_screen until the back-stack change started by the goToHome
     * call before it. The bundle may be null.
     */
    private fun openStoreListener(bundle: Bundle?) {
        val listener = object : FragmentManager.OnBackStackChangedListener {
            override fun onBackStackChanged() {
                currentNavController?.value?.navigate(R.id.open_store_screen, bundle)
                supportFragmentManager.removeOnBackStackChangedListener(this)
            }
        }
        supportFragmentManager.addOnBackStackChangedListener(listener)
    }

    /**
     * Null until setupBottomNavigationBar runs. Its value is replaced by the bar helper on tab
     * selection, and by hand in the navigateTo*, reCheckIntoStore and reCheckInStoreEdit methods.
     */
    var currentNavController: MutableLiveData<NavController>? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any cancelled or failed result, whatever its request code, stops the GPS prompt and
        // returns here. Fragments are then not given that result either.
        if (resultCode != Activity.RESULT_OK) {
            enableGpsSuggestion = true
            return
        }
        when (requestCode) {
            START_LOGIN_ACTIVITY_REQUEST -> data?.getBooleanExtra("start_check_in", false)?.let {
                if (it) {
                    // Posted to the root layout so the check-in flow starts after the current
                    // layout pass, once the activity has settled after the login screen closed.
                    findViewById<ConstraintLayout>(R.id.mainLayout).post {
                        showBottomSheetDialogFragment()
                    }
                }
            }
            LOCATION_RC -> {
                data?.let {
                    // Only a non-null data intent updates the value; a null extra sets it to null.
                    locationLiveData.value = it.getStringExtra(NEW_PLACE_KEY)
                }
            }
        }
        // Forwards the result to every top-level fragment, then to the children of the fragment in
        // nav_host_container, so that tab screens nested in a NavHostFragment also receive it.
        supportFragmentManager.fragments.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
        supportFragmentManager.findFragmentById(R.id.nav_host_container)?.let { host ->
            host.childFragmentManager.fragments.forEach {
                it.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    private fun handleDeeplinkIfNotEmpty(intent: Intent) {
        // Lets the active tab's NavController match the intent's deep link, if there is one. The
        // Boolean it returns is not used, and nothing happens before the tabs exist.
        currentNavController?.value?.handleDeepLink(intent)
    }

    fun resetBackStack() {
        // Only raises a preference flag; whatever reads App.prefs.resetBackStack acts on it.
        App.prefs.resetBackStack = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        requestOfferBanner()
        IntercomUtils.initIntercom()
        val extras = intent?.extras
        isReferral = extras?.getBoolean("referralLink") ?: false
        // Only on a fresh start. After a restore, onRestoreInstanceState builds the tabs; it runs
        // after onCreate and onStart, so on restore currentNavController is still null for the
        // rest of this method.
        if (savedInstanceState == null) {
            setupBottomNavigationBar()
        }

        // Opens login with APP_START flow in the first tab when launched from a referral; this
        // does nothing if the tabs were not built above.
        if (isReferral) {
            currentNavController?.value?.navigate(
                TabOnlineShoppingDirections.openLoginFlow(
                    LoginTypeFlow.APP_START
                )
            )
        }

        // Registers for future display-unit callbacks, then populateBannerData pulls the units
        // CleverTap already holds, so banners appear even if no callback follows.
        CleverTapAPI.getDefaultInstance(this)?.setDisplayUnitListener(this)
        populateBannerData()

        // All observers here are tied to this activity's lifecycle and stop when it is destroyed.
        viewModel.placeLiveData.observe(this, {
            onPlaceChanged(it)
        })

        viewModel.orderSubstitutionsLiveData.observe(this, {
            onSubstitutionsChanged(it)
        })

        // Arabic users see the localized restaurant name; every other language gets the plain
        // name.
        viewModel.ratingRestaurantLiveData.observe(this, {
            it?.apply {
                if (App.prefs.userLanguage == PreferredLocaleEnum.ar)
                    openRatingDialog(orderId, restaurant.nameLocalized)
                else
                    openRatingDialog(orderId, restaurant.name)
            }
        })

        // Same locale choice for beauty reviews. The id is widened to Long and isBeauty is set so
        // the rating screen knows the kind.
        viewModel.ratingBeautyLiveData.observe(this, {
            it?.apply {
                if (App.prefs.userLanguage == PreferredLocaleEnum.ar)
                    openRatingDialog(id.toLong(), location.nameLocalized, true)
                else
                    openRatingDialog(id.toLong(), location.name, true)
            }
        })

        // Shows a badge on the profile tab while the signed-in user's info is incomplete; a
        // completed profile or no user at all removes it.
        App.prefs.userInfoLiveData.observe(this, {
            if (it != null) {
                if (it.isCompleted) {
                    removeBadge(R.id.tab_profile)
                } else {
                    addBadge(R.id.tab_profile)
                }
            } else {
                removeBadge(R.id.tab_profile)
            }
        })

        // The triple holds (show flag, quantity, store); a null quantity becomes -1 in the
        // directions.
        viewModel.showLowInStockPopup.observe(this, {
            if (it.first) {
                val store = it.third
                val quantity = it.second
                val direction = TabOnlineShoppingDirections.openLowInStock(
                    store,
                    quantity ?: -1
                )

                // Posted so the decision is made after pending layout work. The screen opens only
                // if the online-shopping tab is active when the post runs, not when the event
                // arrived.
                nav_host_container.post {
                    var onShopping = false
                    currentNavController?.value?.graph?.let {
                        if (it.id == R.id.tab_online_shopping) {
                            onShopping = true
                        }
                    }
                    if (onShopping) {
                        currentNavController?.value?.navigate(
                            direction
                        )
                    }
                }
            }
        })

        // Checks the executed flag and marks it after handling, so an event already handled is not
        // repeated when LiveData re-delivers its last value, for example to a new observer after
        // recreation. It is marked even for event types with no branch.
        viewModel.mainActivityOneShotLiveData.observe(this, {
            if (!it.executed) {
                when (it) {
                    is MainActivityViewModel.MainActivityOneShotEvents.OrderFeedbackEvent ->
                        openFeedbackDialog(
                            it.storeName, it.orderId
                        )
                }
                viewModel.setExecuted()
            }
        })

        if (intent.getBooleanExtra("start_check_in", false)) {
            // The check-in flow starts 500 after creation when the launching intent asked for it
            // (see getActivityIntent).
            Run.after(500) { showBottomSheetDialogFragment() }
        }
        checkNewVersion()

        viewModel.mediatorOnlineShoppingBasketItemsQuantity.observe(this, { info ->
            cartIsNotEmpty = info.quantity > BigDecimal.ZERO
            updateBottomViewsVisibility()
            if (cartIsNotEmpty) {
                findViewById<TextView>(R.id.textViewOnlineBasketTotalPrice).text =
                    getString(R.string.money_aed, formatNumberTwoDigits(info.sum.setScale(3, RoundingMode.HALF_UP), true))
                val textViewOnlineBasketTotalQuantity = findViewById<TextView>(R.id.textViewOnlineBasketTotalQuantity)
                textViewOnlineBasketTotalQuantity.text = info.quantity.formatNumber(true)
                // Pulses the quantity label from scale 1 to 1.3 and back over 300 each time the
                // basket changes while non-empty.
                textViewOnlineBasketTotalQuantity.scaleViewWithReverse(1f, 1.3f, 300)
            } else {
                cartLayout.gone()
            }
        })

        orderSubstitutionsButton.setOnClickListener {
            currentNavController?.value?.navigate(R.id.orderSubstitutionFragment)
        }

        // A tap only syncs the cart while the online-shopping tab is active. Syncing can end in a
        // NavigateCart or NavigateCheckout event, which the navigationLiveData observer below
        // handles.
        cartLayout.setOnClickListener {
            var onShopping = false
            currentNavController?.value?.graph?.let {
                if (it.id == R.id.tab_online_shopping) {
                    onShopping = true
                }
            }
            if (onShopping) {
                viewModel.syncCart()
            }
        }

        viewModel.navigationLiveData.observe(this, { navigation ->
            when (navigation) {
                is MainActivityViewModel.Navigation.NavigateCart -> {
                    // Uses the global cart action with the landing-screen argument class, whose
                    // only value here is the store id.
                    currentNavController?.value?.navigate(
                        R.id.action_global_onlineShoppingCart,
                        OnlineShoppingStoreLandingFragmentArgs(navigation.storeId).toBundle()
                    )
                }
                is MainActivityViewModel.Navigation.NavigateCheckout -> {
                    currentNavController?.value?.navigate(
                        TabOnlineShoppingDirections.openCheckout(navigation.storeId)
                    )
                }
            }
        })

        OnlineShoppingCartsManager.cartSyncState.observe(this, { state ->
            if (state != OnlineShoppingCartsManager.CartSyncState.Succeed) {
                state is OnlineShoppingCartsManager.CartSyncState.Failed
            }
        })

        // Starts the fetches whose results come back through ratingRestaurantLiveData and
        // pendingBeautyReviewList. The latter is observed after this call, which works because
        // LiveData hands a new observer its latest value.
        viewModel.getUnratedOrder()
        viewModel.getPendingBeautyReview()
        setupInsets()
        // Handles a deep link in the launching intent with the active tab's controller.
        handleDeeplinkIfNotEmpty(intent)

        viewModel.pendingBeautyReviewList.observe(this, {
            onPendingReview(it)
        })
    }

    /**
     * Clears cached assortments, promotions and stores before refreshing them for the new place,
     * so that data from the old place is not shown meanwhile. The location popup check runs once
     * the last location arrives.
     */
    private fun onPlaceChanged(place: Place?) {
        Log.d("PLACE", place.toString())
        homeViewModel.clearAssortments()
        homeViewModel.clearPromotions()
        assortmentViewModel.clearStores()
        getLastLocation { location -> viewModel.checkLocationPopup(location) }
        homeViewModel.refreshAssortments()
        viewModel.refreshOffersStores()
    }

    private fun onSubstitutionsChanged(list: List<SubstitutionOrderSection>) {
        // Counts orders, not sections. Sections with order ids 7, 7 and 9 give 2, so the button
        // reads the plural for 2; an empty list gives 0 and the button hides.
        subsAreNotEmpty = list.distinctBy { it.orderId }.isNotEmpty()
        orderSubstitutionsButton.text = resources.getQuantityString(
            R.plurals.order_require_substitutions,
            list.distinctBy { it.orderId }.size,
            list.distinctBy { it.orderId }.size
        )
        updateSubstitutionVisibility()
    }

    private fun updateSubstitutionVisibility() {
        // Both conditions are needed: there are pending substitutions, and the current screen is
        // one where the button may appear.
        if (subsAreNotEmpty && showOrderReplacementButton()) {
            orderSubstitutionsButton.visible()
        } else {
            orderSubstitutionsButton.gone()
        }
    }

    /**
     * Hides any progress dialog first, then opens the venue rating screen only while the
     * online-shopping tab is active; on any other tab the review is not shown.
     */
    private fun onPendingReview(pendingRatingInfo: PendingRatingInfo) {
        hideModalProgressDialog()
        if (currentNavController?.value?.graph?.id == R.id.tab_online_shopping) {
            currentNavController?.value?.navigate(
                OnlineShoppingAssortmentDetailsFragmentDirections.openRating(
                    pendingRatingInfo.bookingId,
                    pendingRatingInfo.venueName,
                    pendingRatingInfo.venueId,
                    pendingRatingInfo.appointments.toTypedArray()
                )
            )
        }
    }

    private fun openFeedbackDialog(storeName: String, orderId: Int) {
        val graph = currentNavController?.value?.graph
        // On any other tab, only a Crashlytics breadcrumb with the graph label is logged and no
        // screen opens.
        if (graph != null && graph.id == R.id.tab_online_shopping) {
            val action = TabOnlineShoppingDirections.openFeedback(storeName, orderId)
            currentNavController?.value?.navigate(action)
        } else {
            FirebaseCrashlytics.getInstance()
                .log("OpenFeedbackDialog - Incorrect nav controller, ${graph?.label ?: "null"}")
        }
    }

    /**
     * Rating opens from the online-shopping or reorder tab, each through its own directions; on
     * any other tab nothing opens. A null name is passed as an empty string.
     */
    private fun openRatingDialog(id: Long, name: String?, isBeauty: Boolean = false) {
        hideModalProgressDialog()
        if (currentNavController?.value?.graph?.id == R.id.tab_online_shopping) {
            currentNavController?.value?.navigate(
                OnlineShoppingAssortmentDetailsFragmentDirections.openRatingScreen(id, name ?: "", isBeauty)
            )
        } else if (currentNavController?.value?.graph?.id == R.id.tab_reorder) {
            currentNavController?.value?.navigate(
                OnlineOrderHistoryForReorderFragmentDirections.openRatingScreen(id, name ?: "", isBeauty)
            )
        }
    }

    fun rateApp() {
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$packageName")
                )
            )
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                )
            )
        }
    }

    /**
     * The chosen place comes back in onActivityResult under LOCATION_RC and is stored from the
     * NEW_PLACE_KEY extra.
     */
    fun startLocationActivity() =
        startActivityForResult(
            LocationActivity.makeIntent(this, LocationActivityFlow.SELECT_LOCATION),
            LOCATION_RC
        )

    override fun initPresenter(): MainActivityContract.Presenter {
        return presenter
    }

    fun switchToSplashActivity() {
        val intent = Intent(applicationContext, SplashActivity::class.java)
        startActivity(intent)
    }

    fun switchToLocation() {
        val intent = LocationActivity.makeIntent(this, LocationActivityFlow.BOARDING)
        startActivity(intent)
    }

    override fun showError(message: String?) {
        val container = findViewById<ViewGroup>(android.R.id.content)
        // Adjusts the content container's margins through setMargins(null, 24.px) before adding
        // the popup; closing the popup removes its view from that same container.
        container.setMargins(null, 24.px)
        PopUpNotificationView.showError(
            container,
            this,
            message ?: "",
            0L,
            PopUpNotificationView.PopUpChangeListener(
                onCloseClick = {
                    container.removeView(it)
                }
            )
        )
    }

    override fun showUnauthorizedUser() {

    }

    override fun showNearbyStore(store: StoreListing, list: List<StoreListing>?) {
        hideModalProgressDialog()
        // With more than one nearby store, the dialog also offers picking another store through
        // the selector; with one store or a null list, the single-store dialog is used. Both
        // confirm through presenter.checkIfCanOpenStore.
        val notificationDialogModel: NotificationDialogModel =
            if ((list?.size ?: 0) > 1) NotificationDialogUtils.getNearbyStoreDialogModel(this, store, { presenter.checkIfCanOpenStore(store) }, {
                showStoreSelectionDialog(store, list as ArrayList<StoreListing>)
            })
            else NotificationDialogUtils.getSingleNearbyStoreDialogModel(this, store, { presenter.checkIfCanOpenStore(store) })

        // Skipped while a tracked dialog is visible, so repeated callbacks do not stack dialogs.
        if (notificationDialog?.isVisible != true) {
            val dialog = createDialog(notificationDialogModel)
            notificationDialog = dialog
            if (dialog != null) {
                try {
                    dialog.show(supportFragmentManager, notificationDialog?.tag)
                } catch (e: IllegalStateException) {
                    FirebaseCrashlytics.getInstance().log(e.localizedMessage ?: "")
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * When the result says "isCheckIn", the open dialog is repointed at the first store chosen in
     * the selector: image, name with "?", address and both buttons. The flag is returned so
     * navigateBackWithResult also passes the result on to fragments. A missing key reads as false.
     */
    private fun checkIfCheckedIn(result: Bundle): Boolean {
        val isCheckIn = result.getBoolean("isCheckIn")
        if (isCheckIn) {
            val locations : List<StoreListing>? = result.getParcelableArrayList<StoreListing>("BACK_SELECTED_STORES")
            val store = locations?.firstOrNull()
            val nearbyLocations : List<StoreListing>? = result.getParcelableArrayList<StoreListing>("nearByStores")
            store?.let {
                notificationDialog?.setImageResource(it.chainInfo?.logoUrl ?: "", ImageSuffixType.CARD)
                notificationDialog?.setText(it.localize("name") + "?", it.localize("address"))
                notificationDialog?.setListener(
                    NotificationDialogResponse(
                        { presenter.checkIfCanOpenStore(it) },
                        { showStoreSelectionDialog(it, nearbyLocations ?: emptyList()) }
                    )
                )
            }
        }
        return isCheckIn
    }

    /**
     * Opens the store selector in single-select mode with closed stores enabled and the given
     * store preselected; a null store opens nothing.
     */
    private fun showStoreSelectionDialog(store: StoreListing?, nearbyLocations: List<StoreListing>) {
        store?.let {

            val bundle = Bundle().apply {
                putString("dialogTitle", getString(R.string.select_store_dialog_title))
                putParcelableArray(
                    "nearbyStores",
                    nearbyLocations.toTypedArray()
                )
                putParcelableArray("selectedStore", arrayOf(store))
                putBoolean("disableClosedStores", false)
                putBoolean("multipleSelect", false)
            }
            openBottomStoresSelector(bundle)
        }
    }

    override fun hideNotification() {}

    /**
     * Enabled drops the container's bottom inset; disabled goes back to the default insets from
     * setupTopAndBottomInsets.
     */
    fun temporaryInsetFix(enabled: Boolean) {
        if (enabled) {
            nav_host_container.setupTopAndBottomInsets(bottom = 0)
        } else {
            nav_host_container.setupTopAndBottomInsets()
        }
    }

    private fun setupBottomNavigationBar() {
        // The graph order fixes the tab order that getFragmentTag(0), getFragmentTag(2) and
        // menu.getItem(3) and getItem(4) elsewhere depend on. The returned LiveData carries the
        // controller of the selected tab.
        val navLiveData = bar.setupWithNavController(
            navGraphIds = listOf(
                R.navigation.tab_online_shopping,
                R.navigation.tab_reorder,
                R.navigation.tab_offers,
                R.navigation.tab_profile,
                R.navigation.tab_swan_wallet
            ),
            fragmentManager = supportFragmentManager,
            containerId = R.id.nav_host_container,
            intent = intent
        )
        navLiveData.observe(this, {
            // On every tab change the location popup is removed and the substitutions button
            // rechecked, because both depend on the tab shown.
            mainLayout.removeView(R.id.locationPopup)
            updateSubstitutionVisibility()
            if (!destinationListenerIdList.contains(it.graph.id)) {
                destinationListenerIdList.add(it.graph.id)
                // Adding the listener reports the controller's current destination at once, so a
                // newly seen tab sets the bars immediately.
                it.addOnDestinationChangedListener(destinationChangeListener)
            } else {
                // A tab shown again: its current screen, which adding the listener gives a new
                // tab, sets the bars (the cart bar stayed as the previous tab's screen left it).
                it.currentDestination?.let { destination -> destinationChangeListener.onDestinationChanged(it, destination, null) }
            }
        })
        currentNavController = navLiveData
    }

    /**
     * CleverTap may deliver null; in that case the banner data is left as it was.
     */
    override fun onDisplayUnitsLoaded(units: ArrayList<CleverTapDisplayUnit>?) {
        units?.let {
            homeViewModel.setBannerData(it)
        }
    }

    fun populateBannerData() {
        // Pulls the display units CleverTap already holds; nothing happens when it has no default
        // instance or no units.
        CleverTapAPI.getDefaultInstance(this)?.allDisplayUnits?.let {
            homeViewModel.setBannerData(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        GlobalScope.launch(Dispatchers.Main) {
        }
    }

    private val destinationChangeListener =
        NavController.OnDestinationChangedListener { _, destination, args ->
            Log.d("Destination", destination.label?.toString() ?: "")
            // Stored before updateBottomViewsVisibility runs, because that method reads
            // destinationId rather than taking it as a parameter.
            destinationId = destination.id
            mainLayout.removeView(R.id.locationPopup)
            updateSubstitutionVisibility()
            // On this screen the fragment shows the cart bar itself; it is found as the primary
            // child of the primary NavHostFragment. Every other screen uses the shared visibility
            // rules.
            if (destinationId == R.id.OnlineSearchResultsSeeAllFragment) {
                val primaryFragment = supportFragmentManager.primaryNavigationFragment
                val navhost = primaryFragment as NavHostFragment
                (navhost.childFragmentManager.primaryNavigationFragment as? SearchResultsSeeAllFragment)?.showCartLayout()
            } else {
                updateBottomViewsVisibility()
            }
        }

    private fun updateBottomViewsVisibility() {
        // For example, with items in the basket on onlineShoppingCategoryFragment, the cart bar
        // shows, since that id is not in the cart list, while the navigation bar hides, since it
        // is in the bar list.
        if (cartIsNotEmpty && !CART_VIEW_INVISIBLE_SCREENS.contains(destinationId)) {
            cartLayout.visible()
        } else {
            cartLayout.gone()
        }

        if (NAV_BAR_INVISIBLE_SCREENS.contains(destinationId))
            bar.gone()
        else
            bar.visible()
        // Insets depend on which bottom views are visible, so they are recomputed after every
        // visibility change.
        setupFragmentInsets()
    }

    fun setupInsets() {
        // Lays content out behind the status and navigation bars. The listeners below then give
        // each bottom view a margin equal to the bottom system inset.
        @Suppress("DEPRECATION")
        mainLayout.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)

        ViewCompat.setOnApplyWindowInsetsListener(bar) { v, insets ->
            bar.setMarginBottom(insets.systemWindowInsetBottom)
            // Returning the insets unconsumed lets the other views' listeners receive them too.
            insets
        }

        ViewCompat.setOnApplyWindowInsetsListener(cartLayout) { v, insets ->
            cartLayout.setMarginBottom(insets.systemWindowInsetBottom)
            insets
        }

        ViewCompat.setOnApplyWindowInsetsListener(orderSubstitutionsButton) { v, insets ->
            if (cartLayout.visibility != View.VISIBLE && bar.visibility != View.VISIBLE) {
                orderSubstitutionsButton.setMarginBottom(insets.systemWindowInsetBottom)
            } else {
                orderSubstitutionsButton.setMarginBottom(0)
            }
            insets
        }
    }

    private fun showOrderReplacementButton(): Boolean {
        val menu =
            currentNavController?.value
        // The reorder tab shows the button only on its order-history root; on any other tab the
        // screen must be in SUBSTITUTIONS_VISIBLE_SCREENS. With no controller the id is null,
        // which the list does not contain, so the result is false.
        return if (menu?.graph?.id == R.id.tab_reorder && menu.currentDestination?.id == R.id.onlineOrderHistoryForReorderFragment) {
            true
        } else {
            val currentDestinationId = menu?.currentDestination?.id
            SUBSTITUTIONS_VISIBLE_SCREENS.contains(currentDestinationId)
        }
    }

    private fun setupFragmentInsets() {
        val currentScreenId =
            currentNavController?.value?.currentDestination?.id
        // These screens get no top or bottom inset on the navigation host, and the substitutions
        // button drops its margin when a bar below it is visible.
        if (currentScreenId == R.id.onlineShoppingStoreLandingFragment ||
            currentScreenId == R.id.storeDetailFragment ||
            currentScreenId == R.id.onlineShoppingOrderInfoFragment ||
            currentScreenId == R.id.profileShoppingOrderInfoFragment ||
            currentScreenId == R.id.restaurant_details_fragment ||
            currentScreenId == R.id.restaurant_order_details_fragment ||
            currentScreenId == R.id.service_detail_fragment ||
            currentScreenId == R.id.beautyDetailsFragment
        ) {
            if (orderSubstitutionsButton.isVisible) {
                if (bar.isVisible || cartLayout.isVisible) {
                    orderSubstitutionsButton.setMarginBottom(0)
                }
            }
            nav_host_container.setupTopAndBottomInsets(top = 0, bottom = 0)
        } else if (bar.isVisible || cartLayout.isVisible) {
            nav_host_container.setupTopAndBottomInsets(bottom = 0)
        } else nav_host_container.setupTopAndBottomInsets()
    }

    private fun addBadge(menuItemId: Int, count: Int? = null) {
        // Reuses an existing badge on that tab if there is one. Without a count, Material shows a
        // plain dot instead of a number.
        val badge: BadgeDrawable = bar.getOrCreateBadge(menuItemId)
        if (count != null) {
            badge.number = count
        }
        badge.isVisible = true
    }

    private fun removeBadge(menuItemId: Int) {
        bar.removeBadge(menuItemId)
    }

    override fun onPostResume() {
        super.onPostResume()
        // Checked on every resume against the intent the activity currently holds. Posting waits
        // until the layout can host the popup.
        if (intent.getBooleanExtra("UNAUTHORIZED_MESSAGE", false)) {
            findViewById<ConstraintLayout>(R.id.mainLayout).post {
                PopupNotification.showError(
                    this,
                    getString(R.string.new_session_on_another_device)
                )
            }
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Pairs with the savedInstanceState check in onCreate, so the tabs are built exactly once
        // per activity instance.
        setupBottomNavigationBar()
    }

    override fun onSupportNavigateUp() =
        currentNavController?.value?.navigateUp() ?: false

    override fun onNewIntent(intent: Intent) {
        try {
            // Reports the notification click to CleverTap; any Throwable from it is printed and
            // swallowed, so deep-link handling still runs.
            CleverTapAPI.getDefaultInstance(applicationContext)?.pushNotificationClickedEvent(intent.extras)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        super.onNewIntent(intent)
        handleDeeplinkIfNotEmpty(intent)
    }

    override fun openBrowseCategoriesSelector(bundle: Bundle) {
        val graph = currentNavController?.value?.graph
        // The categories dialog is only reachable from the online-shopping graph; on any other tab
        // only a Crashlytics breadcrumb is logged.
        if (graph != null && graph.id == R.id.tab_online_shopping)
            navigate(R.id.browseStoreCategoriesDialog, bundle)
        else FirebaseCrashlytics.getInstance()
            .log("OpenBrowseCategoriesSelector - Incorrect nav controller, ${graph?.label ?: "null"}")
    }

    override fun navigateBackWithResult(result: Bundle) {
        // The fragment currently in nav_host_container is the active tab's host; its child manager
        // holds that tab's screens, which receive the result.
        val navHostFragment = (supportFragmentManager.findFragmentById(R.id.nav_host_container))
        val navigationResult = navHostFragment?.childFragmentManager
        val loginBackResult = result.getString("LOGIN_BACK_RESULT")
        // There is no return here; the final else below leaves this result alone.
        if (result.getString("editOrderCancel") != null) {
            navigateBackWithResultHelper(navigationResult, result)
            if (result.getBoolean(GO_BACK, false)) {
                currentNavController?.value?.navigateUp()
            }
        }
        // STORE_PICKER results skip this branch and fall through to the checks below. Every other
        // login result first refreshes assortments, since they may differ once the user is signed
        // in.
        if (loginBackResult != null && loginBackResult != CategoryBackResult.STORE_PICKER.name) {
            homeViewModel.refreshAssortments()
            when (result.getString("BACK_RESULT_LOGIN_FLOW")) {
                LoginTypeFlow.ONLINE_SHOPPING.name -> {
                    // After popping back to the cart, the resulting back-stack change opens
                    // checkout through the presenter, so checkout follows login without a second
                    // tap.
                    val listener = object : FragmentManager.OnBackStackChangedListener {
                        override fun onBackStackChanged() {
                            presenter.openCheckoutScreen()
                            navigationResult?.removeOnBackStackChangedListener(this)
                        }
                    }
                    navigationResult?.addOnBackStackChangedListener(listener)
                    currentNavController?.value?.popBackStack(R.id.onlineShoppingCartFragment, false)
                }
                LoginTypeFlow.PROFILE.name -> {
                    // Pops to the profile graph's entry and then navigates to it again, which
                    // leaves the profile start screen on top.
                    currentNavController?.value?.popBackStack(R.id.tab_profile, false)
                    currentNavController?.value?.navigate(R.id.tab_profile)
                }
                LoginTypeFlow.REORDER.name -> {
                    currentNavController?.value?.navigate(R.id.tab_reorder)
                }
                LoginTypeFlow.SWAN_CREDIT.name -> {
                    currentNavController?.value?.navigate(R.id.tab_swan_wallet)
                }
                LoginTypeFlow.SHOPPING.name -> {
                    currentNavController?.value?.apply {
                        popBackStack(graph.startDestinationId, false)
                    }
                    // Resets the current tab to its root, then selects the action-store tab in the
                    // bar.
                    bar.selectedItemId = R.id.tab_action_store
                }
                LoginTypeFlow.BEAUTY_BOOKING.name -> {
                    loginSuccessfulCallback()
                }
                LoginTypeFlow.RESTAURANT.name -> {
                    loginSuccessfulCallback()
                }
            }
        } else if (checkIfCheckedIn(result)) {
            navigationResult?.fragments?.forEach {
                (it as? NavigationResult)?.onNavigationResult(result)
            }
        } else if (result.containsKey("order")) {
            navigationResult?.fragments?.forEach {
                (it as? NavigationResult)?.onNavigationResult(result)
            }
        } else if (result.getString("editOrderCancel") == null) {
            navigateBackWithResultHelper(navigationResult, result)
            if (result.getBoolean(GO_BACK, false)) {
                currentNavController?.value?.navigateUp()
            }
        }
    }

    /**
     * Delivers the result on the next back-stack change, to whichever fragment is then first in
     * the tab's child manager, normally the screen revealed by the pop. The listener then removes
     * itself.
     */
    private fun navigateBackWithResultHelper(
        navigationResult: FragmentManager?,
        result: Bundle,
    ) {
        val listener: FragmentManager.OnBackStackChangedListener =
            object : FragmentManager.OnBackStackChangedListener {
                override fun onBackStackChanged() {
                    val fragment = navigationResult?.fragments?.firstOrNull()
                    (fragment as? NavigationResult)?.onNavigationResult(result)
                    navigationResult?.removeOnBackStackChangedListener(this)
                }
            }
        navigationResult?.addOnBackStackChangedListener(listener)
    }

    fun checkIfNeedToShowLocationPopup() {
        // Asks the view model whether to show the location popup once the last known location
        // arrives.
        getLastLocation { location ->
            viewModel.checkLocationPopup(location)
        }
    }

    fun reCheckIntoStore(store: OnlineShoppingStore, isDifferent: Boolean) {
        viewModel.setCurrentStoreId(store.id)
        // A different store resets to the first tab, as navigateToHomeScreen does, and opens the
        // store after the back-stack change. The same store just pops the current tab to its root
        // and opens the store screen at once, both in REORDER flow.
        if (isDifferent) {
            val bookingActivityFragmentTag = getFragmentTag(0)
            supportFragmentManager.popBackStack(
                bookingActivityFragmentTag,
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )

            currentNavController?.value?.popBackStack(
                currentNavController?.value?.graph?.startDestinationId ?: -1, false
            )
            val fragment = supportFragmentManager.findFragmentByTag(
                bookingActivityFragmentTag
            ) as NavHostFragment
            NavigationExtensions.selectedItemTag = bookingActivityFragmentTag
            currentNavController?.value = fragment.navController
            bar.menu.findItem(R.id.tab_online_shopping).isChecked = true
            supportFragmentManager.popBackStack(
                getFragmentTag(2),
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )

            val action =
                OnlineShoppingAssortmentDetailsFragmentDirections.openStoreScreen(
                    storeId = store.id,
                    orderFlow = OrderFlow.REORDER
                )
            val listener = object : FragmentManager.OnBackStackChangedListener {
                override fun onBackStackChanged() {
                    currentNavController?.value?.navigate(action)
                    supportFragmentManager.removeOnBackStackChangedListener(this)
                }
            }
            supportFragmentManager.addOnBackStackChangedListener(listener)
        } else {
            currentNavController?.value?.popBackStack(
                currentNavController?.value?.graph?.startDestinationId ?: -1, false
            )
            currentNavController?.value?.navigate(
                OnlineShoppingAssortmentDetailsFragmentDirections.openStoreScreen(
                    store.id,
                    orderFlow = OrderFlow.REORDER
                )
            )
        }
    }

    /**
     * Always resets to the first tab and sets the current store. Only a different store waits for
     * the back-stack change; the same store navigates at once in EDIT flow.
     */
    fun reCheckInStoreEdit(storeId: Int, isDifferent: Boolean) {
        viewModel.setCurrentStoreId(storeId)
        val bookingActivityFragmentTag = getFragmentTag(0)
        supportFragmentManager.popBackStack(
            bookingActivityFragmentTag,
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )

        currentNavController?.value?.popBackStack(
            currentNavController?.value?.graph?.startDestinationId ?: -1, false
        )
        val fragment = supportFragmentManager.findFragmentByTag(
            bookingActivityFragmentTag
        ) as NavHostFragment
        NavigationExtensions.selectedItemTag = bookingActivityFragmentTag
        currentNavController?.value = fragment.navController
        bar.menu.findItem(R.id.tab_online_shopping).isChecked = true
        val action =
            OnlineShoppingAssortmentDetailsFragmentDirections.openStoreScreen(
                storeId = storeId,
                orderFlow = OrderFlow.EDIT
            )
        if (isDifferent) {
            val listener = object : FragmentManager.OnBackStackChangedListener {
                override fun onBackStackChanged() {
                    currentNavController?.value?.navigate(action)
                    supportFragmentManager.removeOnBackStackChangedListener(this)
                }
            }
            supportFragmentManager.addOnBackStackChangedListener(listener)
        } else currentNavController?.value?.navigate(action)
    }

    fun showLowInStockPopUp(store: StoreListing?, missingProductId: Long) {
        // The missing product's id is passed as the productBarcode argument of the low-in-stock
        // screen.
        val action =
            TabOnlineShoppingDirections.openLowInStock(
                store = store,
                productBarcode = missingProductId
            )
        currentNavController?.value?.navigate(action)
    }

    /**
     * The popup stays for 5000 unless the caller gives another duration.
     */
    fun showInfoPopUp(text: String, duration: Long = 5000) {
        PopupNotification.showBlueInfoPopUp(this, text, duration)
    }

    fun showCartLayout(isShow: Boolean) {
        if (isShow) {
            cartLayout.visible()
        } else {
            cartLayout.gone()
        }
    }

    /**
     * Three cases. With no access token, login opens with SHOPPING flow. Without permission or
     * with location off, a dialog offers enabling location or scanning without a store. Otherwise
     * location updates start, and with the last location the presenter gets a tag and the location
     * under a modal progress dialog.
     */
    fun showBottomSheetDialogFragment() {
        val model: NotificationDialogModel?
        if (App.prefs.accessToken == null) {
            currentNavController?.value?.navigate(TabActionStoreDirections.openLoginFlow(LoginTypeFlow.SHOPPING))
            model = null
        } else if (!isPermissionGranted() || !isLocationEnabled()) {
            model = NotificationDialogUtils.getNoLocationDialogModel(
                this,
                {
                    notificationDialog?.dismiss()
                    presenter.setLocationTag()
                    // Asks for the permission first; only when it is already granted is enabling
                    // GPS requested.
                    if (!isPermissionGranted()) locationPermissionRequest()
                    else enableGPS()
                },
                { launchQRCodeViewPager() }
            )
        } else {
            requestUpdates()
            getLastLocation { location ->
                showModalProgressDialog(true)
                presenter.setLocationTag()
                presenter.setLocation(location)
            }
            model = null
        }
        // When no model was built and no dialog is visible, notificationDialog is set to null,
        // which drops the reference to any hidden dialog.
        if (notificationDialog?.isVisible != true) {
            val dialog = model?.let { createDialog(it) }
            notificationDialog = dialog
            dialog?.show(supportFragmentManager, notificationDialog?.tag)
        }
    }

    fun showRateGooglePlayDialog() {
        val builder = AlertDialog.Builder(this)
        builder.apply {
            setTitle("Can you rate us?")
            setMessage("Rate us on google play")
            // Yes and No both set ratingShown; "Remind me later" leaves it unset, so the prompt
            // can be shown again later.
            setPositiveButton("Yes") { _, _ ->
                rateApp()
                App.prefs.ratingShown = true
            }
            setNegativeButton("No") { _, _ ->
                App.prefs.ratingShown = true
            }
            setNeutralButton("Remind me later") { _, _ ->
            }
            show()
        }
    }

    private fun checkNewVersion() {
        // The `!!` throws if the preference is null. Clearing the flag right away limits the
        // update check to once per time the flag is set.
        val singleStart = App.prefs.singleStart!!
        if (singleStart) {
            App.prefs.singleStart = false
            val appInfo = App.prefs.appVersion
            // Compares this literal build name with the last version in the stored app info; when
            // compareVersion reports true, a three-second message offers to open the store page.
            if (compareVersion("4.5.2-prod", appInfo?.lastVersion)) {
                val message = getString(R.string.application_update_available)
                PopUpNotificationView.showMessage(
                    findViewById<ConstraintLayout>(R.id.mainLayout),
                    this,
                    message,
                    3000L,
                    PopUpNotificationView.PopUpChangeListener(onPopUpClick = {
                        startActivity(goToPlayStore())
                    }, onCloseClick = {
                        findViewById<ConstraintLayout>(R.id.mainLayout).removeView(it)
                    })
                )
            }
        }
    }

    override fun hideActionBar(isVisible: Boolean) {
        super.hideActionBar(true)
    }

    private fun launchQRCodeViewPager(store: Store? = null) {
        // Dismisses the tracked dialog first, so it does not stay behind the scanner.
        notificationDialog?.dismiss()
        launchBarCodeActivity(store)
    }

    private fun launchBarCodeActivity(store: Store? = null) {
        // The store goes in as the "store" extra only when non-null; without one the scanner
        // starts with no store.
        startActivity(Intent(this, BarcodeReaderActivity::class.java).apply { store?.let { putExtra("store", it) } })
    }

    companion object {
        private const val BADGE_TAG = "BADGE"
        /**
         * Bundle key read in navigateBackWithResult; when true, the active tab navigates up after
         * the result is routed.
         */
        const val GO_BACK = "GO_BACK"
        /**
         * Request codes matched in onActivityResult; they must differ from each other and from
         * codes other callers use with this activity.
         */
        private const val LOCATION_RC = 1210
        const val NEW_PLACE_KEY = "newPlaceKey"
        const val START_LOGIN_ACTIVITY_REQUEST = 1207

        /**
         * Destination ids on which the bottom navigation bar is hidden;
         * updateBottomViewsVisibility looks destinationId up here on each destination change.
         */
        private val NAV_BAR_INVISIBLE_SCREENS = arrayListOf(
            R.id.SearchFragment,
            R.id.locationSearchFragment,
            R.id.mapsFragment,
            R.id.promoDetailsFragment,
            R.id.storeDetailFragment,
            R.id.onlineShoppingCategoryFragment,
            R.id.onlineShoppingSubCategoryFragment,
            R.id.onlineShoppingProductDetailsFragment,
            R.id.onlineShoppingStoreLandingFragment,
            R.id.onlineShoppingCartFragment,
            R.id.onlineShoppingCheckoutFragment,
            R.id.onlineShoppingSearchFragment,
            R.id.pickDeliverySlotDialog,
            R.id.SearchResultsSeeAllFragment,
            R.id.onlineShoppingOrderInfoFragment,
            R.id.OnlineSearchResultsSeeAllFragment,
            R.id.newCardFragment,
            R.id.BrowseCategoriesDialog,
            R.id.orderHistoryTabFragment,
            R.id.instructionsFragment,
            R.id.replacementOptionsFragment,
            R.id.profileShoppingOrderInfoFragment,
            R.id.deliveryAddressEditFragment,
            R.id.onlineShoppingOrderReceiptFragment,
            R.id.lowInStockFragment,
            R.id.loginFragment,
            R.id.inviteFriendsFragment,
            R.id.paymentFragment,
            R.id.addEmailFragment,
            R.id.reorderDetailsFragment,
            R.id.notificationsFragment,
            R.id.profileSettingsFragment,
            R.id.languagePickerDialog,
            R.id.replaceUnavailableProduct,
            R.id.aboutFragment,
            R.id.contactUsFragment,
            R.id.comingSoonFragment,
            R.id.editOrderComparisonFragment,
            R.id.orderSubstitutionFragment,
            R.id.cancelOrderDialog,
            R.id.depositeWaterCategoryFragment,
            R.id.deposite_water_exchange_reason,
            R.id.new_card_fragment,
            R.id.submit_review_rating_fragment,
            R.id.restaurant_details_fragment,
            R.id.authorize_payment_fragment,
            R.id.restaurant_gallery_details,
            R.id.tagListFragment,
            R.id.restaurant_selected_cart,
            R.id.restaurant_checkout,
            R.id.restaurant_order_details_fragment,
            R.id.restaurant_menu_categories_bottomsheet,
            R.id.restaurant_rating,
            R.id.searchFragment,
            R.id.searchTopTrendingFragment,
            R.id.restaurantInfoDetails,
            R.id.customizationDialog,
            R.id.removeDishDialog,
            R.id.restaurantOrderReceiptFragment,
            R.id.beautyCategoryFragment,
            R.id.beautyDetailsFragment,
            R.id.service_detail_fragment,
            R.id.beautyCartFragment,
            R.id.beautyAppointmentFragment,
            R.id.beauty_gallery_details,
            R.id.beauty_review_confirm,
            R.id.upload_emiratesid_fragment,
            R.id.beauty_search_results_fragment,
            R.id.beauty_booking_details_fragment,
            R.id.beautyResheduleAppointmentFragment,
            R.id.beautyPaymentMethodSelector,
            R.id.beautyPromoListing,
            R.id.cancelBookingDialog,
            R.id.service_categories_bottomsheet,
            R.id.promoCodeBottomSheet,
            R.id.selectPaymentMethodDialog,
            R.id.bookAgainOverviewFragment,
            R.id.categoryDetailsFragment,
            R.id.beauty_sort_dialog,
            R.id.beauty_filter_dialog,
            R.id.clearFilterDialog,
            R.id.service_categories_bottom_sheet,
            R.id.cleaningServiceFragment,
            R.id.cancelCurrentBookingFragment,
            R.id.rescheduleCleaningBookingFragment,
            R.id.cancelRecurranceCleaningBookingFragment
        )
        /**
         * Destination ids on which the cart bar stays hidden even when the basket has items.
         * Repeated ids in this list have no effect on contains.
         */
        private val CART_VIEW_INVISIBLE_SCREENS = arrayListOf(
            R.id.allCartDialog,
            R.id.onlineShoppingCartFragment,
            R.id.onlineShoppingAssortmentDetailsFragment,
            R.id.onlineShoppingHomeFragment,
            R.id.onlineShoppingProductDetailsFragment,
            R.id.onlineShoppingCheckoutFragment,
            R.id.OffersFragment,
            R.id.storeDetailFragment,
            R.id.ProfileFragment,
            R.id.pickDeliverySlotDialog,
            R.id.onlineShoppingSearchFragment,
            R.id.SearchResultsSeeAllFragment,
            R.id.onlineShoppingOrderInfoFragment,
            R.id.newCardFragment,
            R.id.SearchFragment,
            R.id.orderHistoryTabFragment,
            R.id.instructionsFragment,
            R.id.replacementOptionsFragment,
            R.id.promoDetailsFragment,
            R.id.profileShoppingOrderInfoFragment,
            R.id.deliveryAddressEditFragment,
            R.id.onlineShoppingOrderReceiptFragment,
            R.id.lowInStockFragment,
            R.id.loginFragment,
            R.id.comingSoonFragment,
            R.id.onlineOrderHistoryForReorderFragment,
            R.id.reorderDetailsFragment,
            R.id.inviteFriendsFragment,
            R.id.paymentFragment,
            R.id.swanCreditsFragment,
            R.id.comingSoonFragment,
            R.id.addEmailFragment,
            R.id.profileSettingsFragment,
            R.id.languagePickerDialog,
            R.id.notificationsFragment,
            R.id.replaceUnavailableProduct,
            R.id.aboutFragment,
            R.id.contactUsFragment,
            R.id.comingSoonFragment,
            R.id.editOrderComparisonFragment,
            R.id.orderSubstitutionFragment,
            R.id.cancelOrderDialog,
            R.id.depositeWaterCategoryFragment,
            R.id.deposite_water_exchange_reason,
            R.id.new_card_fragment,
            R.id.submit_review_rating_fragment,
            R.id.offerFragment,
            R.id.authorize_payment_fragment,
            R.id.restaurant_details_fragment,
            R.id.restaurant_gallery_details,
            R.id.tagListFragment,
            R.id.restaurant_selected_cart,
            R.id.restaurant_checkout,
            R.id.restaurant_order_details_fragment,
            R.id.restaurant_menu_categories_bottomsheet,
            R.id.restaurant_rating,
            R.id.searchFragment,
            R.id.searchTopTrendingFragment,
            R.id.customizationDialog,
            R.id.removeDishDialog,
            R.id.restaurantInfoDetails,
            R.id.onlineShoppingRestaurantFragment,
            R.id.restaurantOrderReceiptFragment,
            R.id.beautyCategoryFragment,
            R.id.service_detail_fragment,
            R.id.beautyDetailsFragment,
            R.id.beautyCartFragment,
            R.id.beautyPaymentMethodSelector,
            R.id.beautyPromoListing,
            R.id.beautyAppointmentFragment,
            R.id.beauty_review_confirm,
            R.id.beauty_search_results_fragment,
            R.id.beauty_booking_details_fragment,
            R.id.beautyResheduleAppointmentFragment,
            R.id.promoCodeBottomSheet,
            R.id.selectPaymentMethodDialog,
            R.id.beautyAtHomeFragment,
            R.id.beautyInSalonFragment,
            R.id.onlineShoppingCheckoutFragment,
            R.id.categoryDetailsFragment,
            R.id.bookAgainOverviewFragment,
            R.id.open_sort_dialog,
            R.id.open_filter_dialog,
            R.id.cleaningServiceFragment,
            R.id.cancelCurrentBookingFragment,
            R.id.rescheduleCleaningBookingFragment,
            R.id.cancelRecurranceCleaningBookingFragment
        )

        /**
         * Screens besides the reorder history root where the order-substitutions button may
         * appear.
         */
        private val SUBSTITUTIONS_VISIBLE_SCREENS = arrayListOf(
            R.id.onlineShoppingAssortmentDetailsFragment,
            R.id.onlineShoppingHomeFragment,
            R.id.onlineShoppingStoreLandingFragment,
            R.id.onlineShoppingCategoryFragment,
            R.id.onlineShoppingSubCategoryFragment
        )

        /**
         * The caller's deep-link info is copied in, and start_check_in makes onCreate open the
         * check-in flow after a 500 delay.
         */
        fun getActivityIntent(
            context: Context,
            startCheckIn: Boolean,
            intent: Intent? = null,
        ): Intent {
            val activityIntent = Intent(context, MainActivity::class.java)
            activityIntent.addDeepLinkInfo(intent)
            activityIntent.putExtra("start_check_in", startCheckIn)
            return activityIntent
        }

        /**
         * Sets the "referralLink" extra that onCreate reads into isReferral to open login at
         * start.
         */
        fun getReferralIntent(
            context: Context,
            isReferral: Boolean = false,
            intent: Intent? = null,
        ): Intent {
            val activityIntent = Intent(context, MainActivity::class.java)
            activityIntent.addDeepLinkInfo(intent)
            activityIntent.putExtra("referralLink", isReferral)
            return activityIntent
        }

        fun getActivityIntent(context: Context, intent: Intent? = null, deepLinkUrl: String? = null): Intent {
            val activityIntent = Intent(context, MainActivity::class.java).apply {
                // These flags clear the existing task, so this activity starts fresh on top and
                // does not reuse an old instance.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                // Putting the URL into data lets the NavController's handleDeepLink in onCreate
                // match it against the tab graphs.
                deepLinkUrl?.let { data = Uri.parse(it) }
            }
            activityIntent.addDeepLinkInfo(intent)
            return activityIntent
        }
    }
}
