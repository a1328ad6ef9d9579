/*
 * Shows one restaurant's details screen: a photo pager, a header with name, status, cuisines,
 * rating and express-delivery badge, a collapsing toolbar that retints as it scrolls, a tabbed
 * pager (menu, details, gallery), a promo list and a cart bar. The restaurant either comes
 * straight from the navigation arguments or is fetched through RestaurantDetailsViewModel once the
 * shared place LiveData gives a location. Both paths store it in the restaurant field, then call
 * setupToolbar and setUpViewPagerAndRestaurantStatus, which builds the pager and fills the header.
 * Observers on RestaurantMenuViewModel write the promo list, selectedHeader and
 * showfloatingcategoryButton, which click and page-change listeners read later.
 */
package com.cymevo.retail.home.restaurant.details

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.updatePadding
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.cymevo.retail.App
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseFragment2
import com.cymevo.retail.home.beauty.utils.formatTwoDigits
import com.cymevo.retail.home.restaurant.details.detail.RestaurantDetailsInfoFragment
import com.cymevo.retail.home.restaurant.details.gallery.RestaurantGalleryFragment
import com.cymevo.retail.home.restaurant.details.menu.RestaurantMenuFragment
import com.cymevo.retail.home.restaurant.details.menu.adapter.RestaurantApplicablePromosAdapter
import com.cymevo.retail.home.restaurant.details.menu.viewmodel.RestaurantMenuViewModel
import com.cymevo.retail.home.restaurant.model.ApplicablePromoCodes
import com.cymevo.retail.home.restaurant.model.Categories
import com.cymevo.retail.home.restaurant.model.Restaurant
import com.cymevo.retail.home.restaurant.model.RestaurantStatus
import com.cymevo.retail.home.restaurant.model.getSublistOfCusines
import com.cymevo.retail.home.restaurant.model.isExpressDeliveryDate
import com.cymevo.retail.home.restaurant.model.isRestaurantOpen
import com.cymevo.retail.home.restaurant.viewmodel.RestaurantDetailsViewModel
import com.cymevo.retail.home.venues.photos.PhotosAdapter
import com.cymevo.retail.main.viewModels.MainActivityViewModel
import com.cymevo.retail.model.PreferredLocaleEnum
import com.cymevo.retail.model.enums.OrderFlow
import com.cymevo.retail.network.AnalyticsHelper
import com.cymevo.retail.utils.DialogClickListener
import com.cymevo.retail.utils.doOnApplyWindowInsets
import com.cymevo.retail.utils.formatNumberOneDigit
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.localizeArabicNumbers
import com.cymevo.retail.utils.sharedGraphViewModel
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.MotionSafeViewPager
import com.cymevo.retail.views.TintingToolbar
import com.cymevo.retail.views.showAlertDialog
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import io.intercom.android.sdk.Intercom
import java.util.concurrent.TimeUnit
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator

/**
 * Every view is looked up by id through requireView, so the methods that touch views are only
 * valid between onViewCreated and the end of onDestroyView.
 */
class RestaurantDetailsFragment : BaseFragment2() {

    override val layoutId: Int = R.layout.fragment_restaurant_details

    /**
     * Null until the arguments supply a restaurant or the details LiveData gives a non-empty list.
     * setupViewPager and the cart navigation dereference it with !!, so they must run after it is
     * set.
     */
    var restaurant: Restaurant? = null
    /**
     * Set only when no restaurant and no usable id (-1) were passed but a chain id was, and then
     * handed to getRestaurantDetails.
     */
    private var chainId: String? = null
    /**
     * Koin builds this view model with the argument restaurant id as its parameter.
     */
    private val restaurantDetailViewModel: RestaurantDetailsViewModel by viewModel { parametersOf(args.restaurantId) }
    /**
     * Obtained through sharedGraphViewModel with the nested restaurant details graph id, and given
     * the restaurant id and the argument restaurant's name, which is null when only an id or chain
     * id was passed.
     */
    internal val menuDetailsViewModel: RestaurantMenuViewModel by sharedGraphViewModel(R.id.nested_restaurant_details_graph) { parametersOf(args.restaurantId, args.restaurant?.name) }

    /**
     * Mirrors menuDetailsViewModel.selectedHeader and is sent to the categories bottom sheet, so
     * the sheet opens on the header the menu is currently at.
     */
    var selectedHeader: Int = 0
    /**
     * These are lazy because resources and requireContext need the fragment attached, which is not
     * yet true when fields initialise.
     */
    private val toolbarTintTrigger: Float by lazy { resources.getDimension(R.dimen.venue_details_toolbar_tint_trigger) }
    private val collapsedColor: Int by lazy { ContextCompat.getColor(requireContext(), R.color.N600) }
    private val expandedColor: Int by lazy { ContextCompat.getColor(requireContext(), R.color.N0) }

    private val photosAdapter = PhotosAdapter()
    private val args: RestaurantDetailsFragmentArgs by navArgs()
    private lateinit var pagerAdapter: InfoAdapter
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null
    /**
     * Tapping a promo opens the promo dialog only while this fragment is the current destination.
     * A second tap after navigation has already moved on would ask for an action the new
     * destination lacks, which Navigation rejects with an exception.
     */
    private val promosAdapter: RestaurantApplicablePromosAdapter = RestaurantApplicablePromosAdapter().setItemListener { promo ->
        findNavController().currentDestination?.let { destination ->
            if (destination.id == R.id.restaurant_details_fragment) {
                findNavController().navigate(RestaurantDetailsFragmentDirections.openPromoDialog(promo))
            }
        }
    }

    /**
     * Holds at most the one id from the arguments and is sent as a list to the details request.
     */
    private val restaurantIds: MutableList<Int> = mutableListOf()
    /**
     * Starts from the argument in onCreate and is reset to SIMPLE_ORDER after its one cart sync.
     * Repeated calls to setUpViewPagerAndRestaurantStatus therefore sync for a reorder only once.
     */
    var reOrderFlow = OrderFlow.SIMPLE_ORDER

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs once per fragment instance, not per view, so a view rebuilt from the back
        // stack keeps the reset SIMPLE_ORDER instead of re-reading the argument.
        reOrderFlow = args.orderFlow
    }

    /**
     * Removes the content pager's child page views before the base class tears the view down.
     */
    override fun onDestroyView() {
        if (requireView().findViewById<ViewPager>(R.id.restaurant_details_view_pager) != null) {
            requireView().findViewById<ViewPager>(R.id.restaurant_details_view_pager)
                .removeAllViews()
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is tied to the fragment lifecycle, not the view lifecycle. LifecycleRegistry
        // ignores an observer that is already added, so running this again on view recreation has
        // no effect.
        lifecycle.addObserver(menuDetailsViewModel)

        requireView().findViewById<Button>(R.id.text_with_button_button).isEnabled = true
        setupInsets()
        setupPhotosPager()
        // Hands any preselected dish from the arguments to the menu view model before restaurant
        // data arrives.
        setSelectedDish()

        if (isArabic) {
            requireView().findViewById<ImageView>(R.id.img_floating_menu).setImageResource(R.drawable.ic_menu_arabic)
        } else {
            requireView().findViewById<ImageView>(R.id.img_floating_menu).setImageResource(R.drawable.ic_restaurant_menu)
        }

        // With no restaurant argument, the id wins over the chain id. For example, restaurantId 42
        // gives restaurantIds [42] and chainId null, while restaurantId -1 with a chain id leaves
        // restaurantIds empty and sets chainId.
        if (args.restaurant == null) {
            if (args.restaurantId.toInt() != -1) {
                restaurantIds.add(args.restaurantId.toInt())
            } else if (args.chainId != null) {
                chainId = args.chainId!!
            }
            // Every non-null place emission triggers a new details request with that place's
            // coordinates, so a change of place refetches the restaurant.
            sharedViewModel.placeLiveData.observe(viewLifecycleOwner) {
                if (it == null) return@observe

                restaurantDetailViewModel.getRestaurantDetails(it.lat, it.lon, restaurantIds, chainId)
            }
        } else {
            // A passed restaurant is shown at once without a request, and false means the menu
            // view model's restaurant id is left untouched.
            restaurant = args.restaurant!!
            setupToolbar()
            setUpViewPagerAndRestaurantStatus(restaurant!!, false)
        }

        requireView().findViewById<RecyclerView>(R.id.rv_promos).adapter = promosAdapter

        hideModalProgress()

        // Both help icons, the one in the expanded header and the one in the collapsed toolbar,
        // open the Intercom messenger.
        requireView().findViewById<ImageView>(R.id.restaurant_help_image).setOnClickListener {
            Intercom.client().displayMessenger()
        }

        requireView().findViewById<ImageView>(R.id.restaurant_help_image_toolbar).setOnClickListener {
            Intercom.client().displayMessenger()
        }

        // Only a non-empty list replaces the adapter contents and restaurantWithPromos. A null or
        // empty emission just hides the divider and keeps the previous promos for the cart
        // navigation.
        menuDetailsViewModel.applicablePromos.observe(viewLifecycleOwner) {
            if (it != null && it.size > 0) {
                promosAdapter.setList(it)
                restaurantWithPromos = it
                requireView().findViewById<View>(R.id.divider1).visible()
            } else {
                requireView().findViewById<View>(R.id.divider1).gone()
            }
        }

        // The busy popup depends on the view model's showBusyPopup flag, which
        // showRestaurantBusyPopup clears before showing the dialog, so later BUSY emissions do not
        // show it again.
        restaurantDetailViewModel.restaurantStatus.observe(viewLifecycleOwner) {
            if (it != null && it == RestaurantStatus.BUSY) {
                if (restaurantDetailViewModel.showBusyPopup) {
                    showRestaurantBusyPopup()
                }
            }
        }

        // The cart bar shows only if the cart is enabled, the restaurant is not CLOSED and the
        // pager is on the menu tab (index 0). A still-null restaurant passes the status check
        // because null differs from CLOSED. onPageSelected applies the same rule when the tab
        // changes.
        menuDetailsViewModel.enableViewCart.observe(viewLifecycleOwner) { visibility ->
            if (visibility) {
                if (restaurant?.status != RestaurantStatus.CLOSED) {
                    if (requireView().findViewById<ViewPager>(R.id.restaurant_details_view_pager).currentItem == 0) {
                        requireView().findViewById<View>(R.id.restaurant_details_cart_view).visible()
                        requireView().findViewById<Button>(R.id.text_with_button_button).text = getString(R.string.view_cart)
                    } else {
                        requireView().findViewById<View>(R.id.restaurant_details_cart_view).gone()
                    }
                } else {
                    requireView().findViewById<View>(R.id.restaurant_details_cart_view).gone()
                }
            } else {
                requireView().findViewById<View>(R.id.restaurant_details_cart_view).gone()
            }
        }

        // getQuantityString picks the plural form from the quantity and also inserts it as the
        // format argument. The price is formatted to two decimals and then has its digits
        // localized.
        menuDetailsViewModel.cartItemCountAndPrice.observe(viewLifecycleOwner) {
            requireView().findViewById<TextView>(R.id.text_with_button_secondary_text).text =
                resources.getQuantityString(
                    R.plurals.restaurant_count, it.quantity, it.quantity
                )
            requireView().findViewById<TextView>(R.id.text_with_button_primary_text).text = resources.getString(
                R.string.aed_placeholder,
                it.price.formatTwoDigits().localizeArabicNumbers()
            )
        }

        menuDetailsViewModel.selectedHeader.observe(viewLifecycleOwner) {
            this.selectedHeader = it
        }

        // Navigates to the cart with the current restaurant and the last non-empty promo list. The
        // emission is ignored while no restaurant is loaded or after this fragment has stopped
        // being the current destination.
        menuDetailsViewModel.goToCartScreen.observe(viewLifecycleOwner) { showScreen ->
            if (showScreen && restaurant != null) {
                findNavController().currentDestination?.let { destination ->
                    if (destination.id == R.id.restaurant_details_fragment) {
                        findNavController().navigate(
                            RestaurantDetailsFragmentDirections.openSelectedCart(
                                restaurant!!, restaurantWithPromos.toTypedArray()
                            )
                        )
                    }
                }
            }
        }

        // Only the first restaurant of a non-empty result is used. Each such emission rebuilds the
        // pager and header, and passes true so the menu view model gets the restaurant id.
        restaurantDetailViewModel.restaurant.observe(viewLifecycleOwner) {
            if (it != null && it.size > 0) {
                restaurant = it.first()!!
                setupToolbar()
                setUpViewPagerAndRestaurantStatus(restaurant!!, true)
            }
        }

        menuDetailsViewModel.menuFiltered.observe(viewLifecycleOwner) {
            // This is read only by the page-change listener, so a change takes effect at the next
            // page selection, not immediately.
            showfloatingcategoryButton = it.isNotEmpty()
        }
        requireView().findViewById<Button>(R.id.text_with_button_button).setOnClickListener {
            menuDetailsViewModel.syncCartData()
        }
    }

    /**
     * AppBarLayout reports a vertical offset of 0 when fully expanded and negative values as it
     * collapses, so scroll plus height is the part still visible. With height 600 and trigger 300,
     * an offset of -350 leaves 250, giving the collapsed style. An offset of -100 leaves 500,
     * giving the expanded style.
     */
    private fun invalidateToolbarTint(scroll: Int) {
        val windowExpanded = requireActivity().window.decorView
        if (scroll + requireView().findViewById<CollapsingToolbarLayout>(R.id.restaurant_details_collapsing_toolbar).height < toolbarTintTrigger) {
            requireView().findViewById<TextView>(R.id.toolbar_title).visible()
            requireView().findViewById<ImageView>(R.id.restaurant_help_image_toolbar).visible()
            requireView().findViewById<TextView>(R.id.restaurant_cusines_toolbar).visible()
            requireView().findViewById<LinearLayout>(R.id.restaurant_detail_rating_header).gone()
            requireView().findViewById<TintingToolbar>(R.id.restaurant_details_toolbar).setTint(collapsedColor)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // This assignment adds the light-status-bar flag and keeps the other system UI
                // flags, which gives dark status icons over the collapsed toolbar colour.
                windowExpanded.systemUiVisibility =
                    windowExpanded.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        } else {
            requireView().findViewById<TextView>(R.id.toolbar_title).gone()
            requireView().findViewById<ImageView>(R.id.restaurant_help_image_toolbar).gone()
            requireView().findViewById<TextView>(R.id.restaurant_cusines_toolbar).gone()
            requireView().findViewById<LinearLayout>(R.id.restaurant_detail_rating_header).visible()
            // The rating header is shown only for a loaded restaurant with averageRating above 0.
            // A rating of 0 hides it again right after the visible() call above.
            if (restaurant != null) {
                if (restaurant!!.averageRating > 0) {
                    requireView().findViewById<AppCompatTextView>(R.id.rating_value).text = restaurant?.averageRating.formatNumberOneDigit()
                } else {
                    requireView().findViewById<LinearLayout>(R.id.restaurant_detail_rating_header).gone()
                }
            } else {
                requireView().findViewById<LinearLayout>(R.id.restaurant_detail_rating_header).gone()
            }
            requireView().findViewById<TintingToolbar>(R.id.restaurant_details_toolbar).setTint(expandedColor)
            // Clearing only the light-status-bar bit turns the status icons back to light over the
            // expanded photo header and leaves every other flag as it was.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                windowExpanded.systemUiVisibility =
                    windowExpanded.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }
    }

    /**
     * Kept in a field so the same listener object is handed to the app bar each time setupToolbar
     * runs.
     */
    private val onOffsetChangedListener = AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
        invalidateToolbarTint(verticalOffset)
    }

    private fun loadRestaurantData(restaurant: Restaurant) {
        if (restaurant.imageUrls.isEmpty()) {
            // fallback image when the restaurant has none
            photosAdapter.setItems(listOf(R.drawable.ic_store_picture_placeholder.toString()))
        } else {
            photosAdapter.setItems(restaurant.imageUrls)
        }
        requireView().findViewById<TextView>(R.id.restaurant_name_text_view).text = restaurant.localize("name")

        // Status text is written only for BUSY and CLOSED, so an OPEN restaurant keeps whatever
        // the layout holds. CLOSED also hides the cart bar.
        if (restaurant.status != RestaurantStatus.OPEN) {
            if (restaurant.status == RestaurantStatus.BUSY) requireView().findViewById<TextView>(R.id.restaurant_status).text =
                requireContext().getString(R.string.restaurant_status_busy)
            if (restaurant.status == RestaurantStatus.CLOSED) {
                requireView().findViewById<TextView>(R.id.restaurant_status).text =
                    requireContext().getString(R.string.restaurant_status_closed)
                requireView().findViewById<View>(R.id.restaurant_details_cart_view).gone()
            }
        }

        requireView().findViewById<TextView>(R.id.toolbar_title).text = restaurant.localize("name")
        // The express badge appears only when the restaurant is neither CLOSED nor BUSY,
        // isRestaurantOpen holds, the express option is on and isExpressDeliveryDate holds.
        // Otherwise it is hidden.
        if (restaurant.status == RestaurantStatus.CLOSED || restaurant.status == RestaurantStatus.BUSY || !restaurant.isRestaurantOpen()) {
            requireView().findViewById<TextView>(R.id.tvExpressDelivery).gone()
        } else {
            if (restaurant.expressDeliveryOption && restaurant.isExpressDeliveryDate()) {
                if (restaurant.isRestaurantOpen() && restaurant.expressDeliveryOption && restaurant.status != RestaurantStatus.CLOSED && restaurant.status != RestaurantStatus.BUSY) {
                    requireView().findViewById<TextView>(R.id.tvExpressDelivery).visible()
                    // expressDeliveryTime is read as milliseconds and cut down to whole minutes.
                    // For example, 1,800,000 ms shows 30 and 90,000 ms shows 1, each with
                    // localized digits.
                    requireView().findViewById<TextView>(R.id.tvExpressDelivery).text = (TimeUnit.MILLISECONDS.toMinutes(restaurant.expressDeliveryTime).toString()).localizeArabicNumbers()
                }
            } else {
                requireView().findViewById<TextView>(R.id.tvExpressDelivery).gone()
            }
        }
        requireView().findViewById<TextView>(R.id.restaurant_cusines_text_view).text = restaurant.getSublistOfCusines()
        requireView().findViewById<TextView>(R.id.restaurant_cusines_toolbar).text = restaurant.getSublistOfCusines()
        // A tap does nothing until the menu view model has dish categories. The listener is set on
        // every loadRestaurantData call, so it always captures the latest restaurant setup.
        requireView().findViewById<ImageView>(R.id.img_floating_menu).setOnClickListener {
            val dishCategories = menuDetailsViewModel.dishCategories.value ?: return@setOnClickListener
            findNavController().currentDestination?.let { destination ->
                if (destination.id == R.id.restaurant_details_fragment) {
                    findNavController().navigate(
                        RestaurantDetailsFragmentDirections.openMenuCategoriesBottomSheet(
                            selectedHeader, args.restaurantId, dishCategories.toTypedArray()
                        )
                    )
                    // The listener is registered after each navigation to the sheet and replaces
                    // any earlier one for this key. A Categories parcel under "result" selects
                    // that menu category, and the stored result is then cleared so it is not
                    // delivered again.
                    setFragmentResultListener("MenuCategoriesDialog") { _, bundle ->
                        bundle.getParcelable<Categories>("result")?.let {
                            menuDetailsViewModel.setSelectedMenuCategory(it)
                        }
                        clearFragmentResult("MenuCategoriesDialog")
                    }
                }
            }
        }
    }

    /**
     * Does nothing when no dish was passed.
     */
    private fun setSelectedDish() {
        if (args.selectedDish != null) {
            menuDetailsViewModel.setSelectedDish(args.selectedDish!!)
        }
    }

    /**
     * The root layout gets the bottom system inset as padding so content clears the navigation
     * bar. The toolbar gets the top inset so it sits below the status bar.
     */
    private fun setupInsets() {
        requireView().findViewById<LinearLayout>(R.id.restaurant_details_parent_layout)
            .doOnApplyWindowInsets { view, windowInsetsCompat, _ ->
                view.updatePadding(bottom = windowInsetsCompat.systemWindowInsetBottom)
            }
        requireView().findViewById<CoordinatorLayout>(R.id.restaurant_details_coordinator).doOnApplyWindowInsets { _, _, _ ->
        }
        requireView().findViewById<AppBarLayout>(R.id.app_bar_layout).doOnApplyWindowInsets { _, _, _ ->
        }
        requireView().findViewById<CollapsingToolbarLayout>(R.id.restaurant_details_collapsing_toolbar).doOnApplyWindowInsets { _, _, _ ->
        }
        requireView().findViewById<TintingToolbar>(R.id.restaurant_details_toolbar).doOnApplyWindowInsets { view, windowInsets, _ ->
            view.updatePadding(top = windowInsets.systemWindowInsetTop)
        }
    }

    /**
     * The angle from the rotation resource is applied to both the pager and every page. With 180,
     * the swipe order is mirrored while each page, turned a second time, shows its image
     * unmirrored. With 0, nothing changes.
     */
    private fun setupPhotosPager() {
        requireView().findViewById<MotionSafeViewPager>(R.id.restaurant_details_photos_pager).apply {
            adapter = photosAdapter
            requireView().findViewById<ScrollingPagerIndicator>(R.id.restaurant_details_photos_pager_indicator).attachToPager(this)
            rotationY = resources.getInteger(R.integer.rotation_angle_rtl).toFloat()
            setPageTransformer(false) { page, _ ->
                page.rotationY = resources.getInteger(R.integer.rotation_angle_rtl).toFloat()
            }
        }
    }

    /**
     * Going up also syncs the cart data, so cart changes are pushed when the user leaves through
     * the toolbar.
     */
    private fun setupToolbar() {
        requireView().findViewById<TintingToolbar>(R.id.restaurant_details_toolbar)
            .setNavigationOnClickListener {
                findNavController().navigateUp()
                menuDetailsViewModel.syncCartData()
            }
        requireView().findViewById<AppBarLayout>(R.id.app_bar_layout)
            .addOnOffsetChangedListener(onOffsetChangedListener)
    }

    /**
     * Needs the restaurant field set, because of the !!. Each call builds a new adapter on the
     * child fragment manager, and the old page listener is removed first so only one stays
     * attached however often this runs.
     */
    private fun setupViewPager() {
        val viewPager = requireView().findViewById<ViewPager>(R.id.restaurant_details_view_pager)
        pagerAdapter = InfoAdapter(childFragmentManager, requireContext(), args.restaurantId, restaurant!!)
        viewPager.adapter = pagerAdapter
        viewPager.rotationY = viewPager.resources.getInteger(R.integer.rotation_angle_rtl).toFloat()
        viewPager.setPageTransformer(false) { page, _ ->
            page.rotationY = viewPager.resources.getInteger(R.integer.rotation_angle_rtl).toFloat()
        }
        requireView().findViewById<TabLayout>(R.id.restaurant_details_tab_layout).setupWithViewPager(viewPager)
        pageChangeListener?.let { viewPager.removeOnPageChangeListener(it) }
        pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                // Index 0 is the menu page, as placed first by setNormal. The floating category
                // button and the cart bar appear only there, and the cart bar also needs
                // cartEnable and a restaurant that is not CLOSED.
                if (position == 0 && showfloatingcategoryButton) {
                    requireView().findViewById<ImageView>(R.id.img_floating_menu).visible()
                } else {
                    requireView().findViewById<ImageView>(R.id.img_floating_menu).gone()
                }
                if (position == 0 && menuDetailsViewModel.cartEnable && restaurant?.status != RestaurantStatus.CLOSED) {
                    requireView().findViewById<View>(R.id.restaurant_details_cart_view).visible()
                } else {
                    requireView().findViewById<View>(R.id.restaurant_details_cart_view).gone()
                }
            }
        }
        viewPager.addOnPageChangeListener(pageChangeListener!!)
        // The adapter is empty when attached and gets its three pages only here, followed by
        // notifyDataSetChanged.
        pagerAdapter.setNormal()
    }

    /**
     * Written by the menuFiltered observer and read in onPageSelected.
     */
    var showfloatingcategoryButton = false
    /**
     * Holds the last non-empty promo list, which is passed as an array when opening the cart.
     */
    var restaurantWithPromos: List<ApplicablePromoCodes> = mutableListOf()
    private val sharedViewModel by sharedViewModel<MainActivityViewModel>()
    /**
     * Evaluated once when the fragment instance is built, so a language change made while it
     * exists is not picked up. The === comparison on enum constants behaves the same as equality.
     */
    val isArabic = App.prefs.userLanguage === PreferredLocaleEnum.ar

    private fun showRestaurantBusyPopup() {
        // Clears the view model's popup flag before showing the dialog. The click listener passed
        // in only dismisses the dialog.
        restaurantDetailViewModel.setshowBuzyPopup(false)
        (activity as Activity).showAlertDialog(
            getString(R.string.restaurant_busy),
            SpannableString(getString(R.string.schedule_order_for_next)),
            getString(R.string.go_to_my_bookings),
            null,
            R.drawable.ic_restaurant_busy,
            null,
            false,
            DialogClickListener({ it.dismiss() })
        )
    }

    /**
     * Adapter to handle the fragments displayed in the view pager.
     **/
    private class InfoAdapter(fragmentManager: FragmentManager, val context: Context, val restaurantId: Long, val restaurant: Restaurant) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        /**
         * Each entry pairs a tab title with a lazy fragment factory. With
         * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the selected page's fragment reaches
         * RESUMED.
         */
        private val pages = mutableListOf<PageInfo>()

        override fun getCount() = pages.size

        /**
         * Reading the lazy value creates the page fragment on first use and returns the same
         * instance on any later call for that PageInfo.
         */
        override fun getItem(position: Int) = pages[position].fragmentFactory.value

        override fun getItemPosition(item: Any): Int = if (pages.contains(item)) pages.indexOf(item) else POSITION_NONE

        @Suppress("DEPRECATION")
        override fun getPageTitle(position: Int) = context.resources.getString(pages[position].titleRes)

        /**
         * Inserts menu, details and gallery at index 0 in that order. Callers rely on the menu
         * page being position 0. setupViewPager calls this once per fresh adapter.
         */
        fun setNormal() {
            pages.addAll(
                0, listOf(
                    PageInfo(R.string.restaurant_details_tab_menu, lazy {
                        RestaurantMenuFragment.newInstance(
                            restaurantId,
                            restaurant.status.toString(),
                            restaurant.name,
                            restaurant
                        )
                    }),
                    PageInfo(R.string.restaurant_details_tab_details, lazy { RestaurantDetailsInfoFragment.newInstance(restaurant) }),
                    PageInfo(R.string.restaurant_details_tab_gallery, lazy { RestaurantGalleryFragment.newInstance(restaurant) })
                )
            )
            notifyDataSetChanged()
        }

        /**
         * Pairs a tab title string resource with the lazily built fragment for that tab.
         */
        class PageInfo(
            @StringRes val titleRes: Int,
            val fragmentFactory: Lazy<out Fragment>
        )
    }

    // update the restaurant status and run actions
    fun setUpViewPagerAndRestaurantStatus(restaurant: Restaurant, needToSetRestaurantId: Boolean) {
        // Sends the status from the field, not the parameter. Both callers assign the field to the
        // same object first, so the view model sees this restaurant's status, which drives the
        // BUSY popup observer.
        this.restaurant?.let { restaurantDetailViewModel.setRestaurantStatus(it.status) }
        // Only the fetched path passes true. The view model sets the id only when it has none,
        // according to its name.
        if (needToSetRestaurantId) menuDetailsViewModel.setRestaurantIdIfNull(restaurant.restaurantId)
        setupViewPager()
        // A reorder syncs the cart once, right after the pager exists, then drops back to the
        // normal flow.
        if (reOrderFlow == OrderFlow.REORDER) {
            menuDetailsViewModel.syncCartData()
            reOrderFlow = OrderFlow.SIMPLE_ORDER
        }
        loadRestaurantData(restaurant)
        // Sent on every call, so each non-empty restaurant emission records another viewed event
        // with the name, the id and the event name string.
        AnalyticsHelper.sendRestaurantViewedEvent(
            restaurant.name,
            restaurant.restaurantId,
            getString(R.string.restaurantViewed)
        )
    }
}
