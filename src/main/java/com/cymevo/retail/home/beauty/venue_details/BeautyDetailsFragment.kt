/*
 * Shows the details screen for one beauty or cleaning venue: a photo pager, a name and rating
 * header, and three tabs (services, details and gallery) hosted in a ViewPager. The venue comes
 * either from the navigation arguments or, if none was passed, from a location lookup that uses
 * the activity's current place. After that, the header, the cart and the staff list are filled in
 * through the VenueDetailViewModel. The fragment reacts to that view model's LiveData to show or
 * hide the cart bar and the categories button, and to navigate to the cart, the cleaning-service
 * flow, the appointment screen or back. Navigation arguments are read in onCreate, before any view
 * exists, and the observers and listeners are wired in onViewCreated.
 */
package com.cymevo.retail.home.beauty.venue_details

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager
import com.cymevo.retail.App
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseFragment2
import com.cymevo.retail.home.beauty.model.BeautyAvailableLocations
import com.cymevo.retail.home.beauty.model.BeautyStaff
import com.cymevo.retail.home.beauty.model.ServiceCategories
import com.cymevo.retail.home.beauty.model.Services
import com.cymevo.retail.home.beauty.venue_details.details.BeautyInfoFragment
import com.cymevo.retail.home.beauty.venue_details.gallery.BeautyGalleryFragment
import com.cymevo.retail.home.beauty.venue_details.services.BeautyServicesFragment
import com.cymevo.retail.home.beauty.venue_details.viewModels.VenueDetailViewModel
import com.cymevo.retail.home.venues.photos.PhotosAdapter
import com.cymevo.retail.main.viewModels.MainActivityViewModel
import com.cymevo.retail.model.Place
import com.cymevo.retail.model.PreferredLocaleEnum
import com.cymevo.retail.model.enums.OrderFlow
import com.cymevo.retail.model.response.ChannelInfo
import com.cymevo.retail.utils.doOnApplyWindowInsets
import com.cymevo.retail.utils.formatNumberOneDigit
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.MotionSafeViewPager
import com.cymevo.retail.views.TintingToolbar
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import io.intercom.android.sdk.Intercom
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator

class BeautyDetailsFragment : BaseFragment2() {

    /**
     * Koin resolves this lazily on first access, so locationId must already hold the argument
     * value when the view model is first touched; onCreate assigns it before calling into the view
     * model.
     */
    private val detailsViewModel: VenueDetailViewModel by sharedViewModel {
        parametersOf(locationId)
    }

    // Shared activity view model, used for the current place
    private val sharedViewModel: MainActivityViewModel by sharedViewModel()

    /**
     * -1 means no location has been read from the arguments yet; a real id replaces it in
     * onCreate.
     */
    private var locationId: Long = -1L
    /**
     * -1 means no assortment was given; navigateToCart skips every cart request while it stays -1.
     */
    private var assortmentId: Int = -1
    /**
     * Null until it comes from the arguments or from the first saloonDetail result; the
     * cleaning-service checks and the child tabs all read it.
     */
    private var selectedSaloon: BeautyAvailableLocations? = null

    private val photosAdapter = PhotosAdapter()
    private lateinit var pagerAdapter: InfoAdapter
    /**
     * Latest filtered service categories. It decides whether the categories button may show and is
     * passed to the category bottom sheet.
     */
    var categories: List<ServiceCategories> = arrayListOf()
    /**
     * Filled from venueEmployees and handed to the beauty cart screen as an array.
     */
    var allStaffs: List<BeautyStaff>  = emptyList()

    /**
     * The reorder path runs at most once per fragment instance, because navigateToCart sets this
     * back to SIMPLE_ORDER.
     */
    var reOrderFlow : OrderFlow = OrderFlow.SIMPLE_ORDER
    private var servicesToAdd: Array<Services>? = null
    /**
     * Id of the service category currently chosen. An empty string or the literal "null" is
     * treated as no selection when deciding whether to collapse the app bar.
     */
    var selectedCategory = ""

    override val layoutId: Int
        get() = R.layout.fragment_saloon_details

    /**
     * Ids sent to getSaloonDetails when the venue must be looked up by place; only this fragment's
     * locationId is added.
     */
    private val locationIds: MutableList<Int> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Copies every navigation argument into fields and pushes the location, salon and
            // category state into the view model so that the child tabs sharing it see the same
            // values.
            val args = BeautyDetailsFragmentArgs.fromBundle(it)
            locationId = args.locationId
            detailsViewModel.setLocationId(locationId)
            selectedSaloon = args.selectedSaloon
            detailsViewModel.setSelectedSalon(selectedSaloon)
            assortmentId = args.assortmentId
            reOrderFlow = args.orderFlow
            servicesToAdd = args.servicesList

            args.selectedCategory?.let { category ->
                selectedCategory = category
                detailsViewModel.setSelectedCategory(selectedCategory)
            }
            // A highlighted subcategory given in the arguments is kept only until onStop clears
            // it.
            args.selectedSubCategory?.let { subCategory ->
                detailsViewModel.setHighlightedSubCategory(subCategory)
            }
            
        }
    }

    override fun onDestroyView() {
        // Strips the tab pager's child views before the view hierarchy is torn down.
        if (view?.findViewById<ViewPager>(R.id.venue_details_view_pager) != null) {
                view?.findViewById<ViewPager>(R.id.venue_details_view_pager)?.removeAllViews()
        }
        super.onDestroyView()
    }

    override fun onStop() {
        // Clears the highlighted subcategory so that it applies once and is not highlighted again
        // when the screen returns.
        detailsViewModel.setHighlightedSubCategory(null)
        super.onStop()
    }

    /**
     * Created once per fragment and registered in setupToolbar; each app bar scroll offset
     * re-evaluates the toolbar look.
     */
    private val onOffsetChangedListener = AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
        invalidateToolbarTint(verticalOffset)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registering the view model as a lifecycle observer lets it follow this fragment's
        // lifecycle events.
        lifecycle.addObserver(detailsViewModel)
        detailsViewModel.saloonCheckIn()
        detailsViewModel.getSwanExclusive()

        // Setup Views
        setupInsets()
        setupToolbar()
        // With a salon in the arguments the header is filled at once. Otherwise the details are
        // requested for each emitted place, using that place's coordinates, and the saloonDetail
        // observer below fills the header.
        selectedSaloon?.let { locations ->  updateVenueData(locations) } ?: run {
            locationIds.add(locationId.toInt())
            sharedViewModel.placeLiveData.observe(
                viewLifecycleOwner,
                { place: Place? ->
                    place?.let { detailsViewModel.getSaloonDetails(it.lat, it.lon, locationIds) }
                })
        }
        setupPhotosPager()
        setupViewPager()

        // Both the categories button and the cart bar start hidden; the observers below reveal
        // them only when data arrives and the services tab (index 0) is showing.
        view.findViewById<ImageView>(R.id.img_floating_menu).gone()
        view.findViewById<View>(R.id.venue_details_services_cart_view).gone()

        // Arabic users get a different categories icon.
        if (App.prefs.userLanguage == PreferredLocaleEnum.ar) {
            view.findViewById<ImageView>(R.id.img_floating_menu)
                .setImageResource(R.drawable.ic_categories_arabic)
        } else {
            view.findViewById<ImageView>(R.id.img_floating_menu)
                .setImageResource(R.drawable.ic_venue_categories)
        }
        // Requests the cart, or replays a reorder, now that the view model knows the venue.
        navigateToCart()

        view.findViewById<ImageView>(R.id.beauty_help_image).setOnClickListener {
            Intercom.client().displayMessenger()
        }

        // The categories button appears only when at least one category exists and the pager is on
        // the services tab; the list is stored either way for later tab switches.
        detailsViewModel.serviceCategoriesFiltered.observe(viewLifecycleOwner, Observer { result ->
            if (result.isNotEmpty() && view.findViewById<ViewPager>(R.id.venue_details_view_pager).currentItem == 0) {
                view.findViewById<ImageView>(R.id.img_floating_menu).visible()
            }
            categories = result
        })

        detailsViewModel.selectedServiceCategoryId.observe(viewLifecycleOwner, Observer { id ->
            selectedCategory = id.orEmpty()
        })

        // The cart bar shows only on the services tab. Its button reads "schedule" for
        // cleaning-service venues and "view cart" for others.
        detailsViewModel.enableViewCart.observe(viewLifecycleOwner, Observer<Boolean>{ isEnable ->
            if (isEnable && view.findViewById<ViewPager>(R.id.venue_details_view_pager).currentItem == 0) {
                view.findViewById<View>(R.id.venue_details_services_cart_view).visible()
                @Suppress("SENSELESS_COMPARISON")
                if (selectedSaloon != null && selectedSaloon!!.channel == ChannelInfo.CLEANING_SERVICE) {
                    view.findViewById<Button>(R.id.text_with_button_button).text =
                        getString(R.string.venue_selected_services_schedule)
                } else {
                    view.findViewById<Button>(R.id.text_with_button_button).text =
                        getString(R.string.view_cart)
                }
            } else {
                view.findViewById<View>(R.id.venue_details_services_cart_view).gone()
            }
        })

        // The salon lookup result is needed only when no salon came in the arguments.
        if (selectedSaloon == null) {
            // Each result resets both category selections, takes the first returned location as
            // the venue, fills the header and then loads the cart for that venue's assortment.
            detailsViewModel.saloonDetail.observe(viewLifecycleOwner, Observer { result ->
                detailsViewModel.setSelectedServiceCategory(null)
                detailsViewModel.setSelectedCategory(null)
                result?.let {
                    if (result.isNotEmpty()) {
                        selectedSaloon = result.first()
                        updateVenueData(selectedSaloon)
                        selectedSaloon?.assortmentId?.let {
                            detailsViewModel.getCartItems(locationId, it)
                        }
                    }
                }
            })
        }

        // Any positive quantity shows the cart bar with a count chosen from the plural resource,
        // for example 3 gives the form for three services. Zero hides the bar.
        detailsViewModel.cartItemCountAndPrice.observe(viewLifecycleOwner, { result ->
            if (result.quantity > 0) {
                view.findViewById<View>(R.id.venue_details_services_cart_view).visible()
                view.findViewById<TextView>(R.id.text_with_button_secondary_text).text = resources.getQuantityString(R.plurals.services_count, result.quantity, result.quantity)

            } else {
                view.findViewById<View>(R.id.venue_details_services_cart_view).gone()
            }
        })

        // Only cleaning-service venues react to this event, by opening the appointment screen.
        detailsViewModel.goTAppointmentScreen.observe(viewLifecycleOwner, { result ->
            result?.let {
                if (it) {
                    val navController = findNavController()
                    @Suppress("SENSELESS_COMPARISON")
                    if (selectedSaloon != null && selectedSaloon!!.channel == ChannelInfo.CLEANING_SERVICE) {
                            goToAppointmentsScreen(navController)
                    }
                }
            }
        })

        // Cleaning venues open the cleaning-service flow with the chosen service and the employee
        // count (0 if none loaded). Other venues open the beauty cart, but only while this
        // fragment is still the current destination, so a repeated emission from another screen
        // does not navigate twice.
        detailsViewModel.goToNextScreen.observe(viewLifecycleOwner, { result ->
            result?.let {
                if (it) {
                    val navController = findNavController()
                    @Suppress("SENSELESS_COMPARISON")
                    if (selectedSaloon != null && selectedSaloon!!.channel == ChannelInfo.CLEANING_SERVICE) {
                        detailsViewModel.selectedserviceForCleaning?.let {

                            navController.navigate(
                                BeautyDetailsFragmentDirections.openCleaningService(selectedSaloon, it, assortmentId, detailsViewModel.venueEmployees.value?.size ?: 0)
                            )
                        }
                    } else {
                        val currentDestination = navController.currentDestination
                        if (currentDestination != null && currentDestination.id == R.id.beautyDetailsFragment) {
                            navController.navigate(
                                    BeautyDetailsFragmentDirections.openBeautyCart(locationId, assortmentId, selectedSaloon, allStaffs.toTypedArray(), detailsViewModel.getServiceParentData().toTypedArray())
                            )
                        }
                    }
                }
            }
        })

        // A true value pops this screen off the back stack.
        detailsViewModel.goBack.observe(viewLifecycleOwner, Observer { result ->
            result?.let {
                if (it) {
                    findNavController().popBackStack()
                }
            }
        })

        detailsViewModel.venueEmployees.observe(viewLifecycleOwner) { result ->
            result?.let { allStaffList ->
                allStaffs = allStaffList
            }
        }

        // The category sheet opens only inside the online-shopping graph and only if it is not
        // already showing. The result listener is registered per opening and removed after the
        // first result, so one pick applies one category and clears any highlighted subcategory.
        view.findViewById<ImageView>(R.id.img_floating_menu).setOnClickListener {
            val navController = findNavController()
            if (navController.graph.id == R.id.tab_online_shopping) {
                if (navController.currentDestination?.id != R.id.service_categories_bottom_sheet) {
                    findNavController().navigate(BeautyDetailsFragmentDirections.openBottomCategorySheet(
                        selectedCategory, locationId, categories.toTypedArray()
                    ))

                    setFragmentResultListener("ServiceCategoriesDialog") { _, bundle ->
                        val result = bundle.getParcelable<ServiceCategories>("result")
                        result?.let {
                            detailsViewModel.setHighlightedSubCategory(null)
                            detailsViewModel.setSelectedServiceCategory(result)
                        }
                        clearFragmentResultListener("ServiceCategoriesDialog")
                    }
                }
            }
        }

        // Cleaning venues copy the days already chosen in the cart onto the salon before opening
        // appointments. Other venues let the view model decide the next step through
        // onBeautyCartClicked.
        view.findViewById<Button>(R.id.text_with_button_button).setOnClickListener {
            @Suppress("SENSELESS_COMPARISON")
            if (selectedSaloon != null && selectedSaloon!!.channel == ChannelInfo.CLEANING_SERVICE) {
                detailsViewModel.getSelectedDaysFromCart()?.let {
                    selectedSaloon?.selectedDays = it.toList()
                }
                goToAppointmentsScreen(findNavController())
            } else {
                detailsViewModel.onBeautyCartClicked(locationId)
            }
        }
        // System back and the toolbar arrow both go through goBack, so the view model is always
        // cleaned up the same way.
        setOnSystemBackPressListener {
            goBack()
        }
        // When a category was preselected, the app bar is collapsed so that the services list is
        // in view straight away.
        if (selectedCategory.isNotBlank() && selectedCategory != "null") {
            view.findViewById<AppBarLayout>(R.id.app_bar_layout).setExpanded(false)
        }
    }

    /**
     * Pops first, then releases the view model's dependencies and reports the cart click with the
     * closing flag set.
     */
    private fun goBack() {
        findNavController().popBackStack()
        detailsViewModel.disposeDependencies()
        detailsViewModel.onBeautyCartClicked(locationId, true)
    }

    private fun goToAppointmentsScreen(
            navController: NavController
    ) {
        // Navigates only from this fragment's own destination. The chain falls back to -1 when the
        // salon or its chain is missing, and the cart contents are passed as an array.
        navController.currentDestination?.let {
            if (it.id == R.id.beautyDetailsFragment) {
                navController.navigate(
                        BeautyDetailsFragmentDirections.goToAppointmentFragment(locationId,
                                assortmentId, selectedSaloon?.chain ?: -1, emptyArray(), detailsViewModel.getCartObject().toTypedArray(),selectedSaloon)
                )
            }
        }
    }

    /**
     * The toolbar counts as collapsed once the visible part of the collapsing layout, its height
     * plus the negative offset, drops below the trigger dimension. For example, a height of 600
     * and an offset of -520 leaves 80; if the trigger is 100, the title, address and dark tint are
     * shown.
     */
    private fun invalidateToolbarTint(verticalOffset: Int) {
        val window = requireActivity().window
        val view = requireView().findViewById<CollapsingToolbarLayout>(
            R.id.saloon_details_collapsing_toolbar)
        val decor = window.decorView

        val fullyCollapsed = view.height + verticalOffset < resources.getDimension(R.dimen.venue_details_toolbar_tint_trigger) && verticalOffset < 0

        if (fullyCollapsed) {
            requireView().findViewById<TextView>(R.id.toolbar_title).visible()
            requireView().findViewById<LinearLayout>(R.id.toolbar_rating_header).gone()
            requireView().findViewById<TextView>(R.id.toolbar_address).visible()
            requireView().findViewById<ImageView>(R.id.beauty_help_image).visible()
            requireView().findViewById<TintingToolbar>(R.id.venue_details_toolbar)
                .setTint(ContextCompat.getColor(requireContext(), R.color.N600))
            // On API 23 and later the light-status-bar flag is set in the collapsed state and
            // cleared in the expanded state, so the status bar icons stay readable against the
            // toolbar colour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                decor.systemUiVisibility = decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        } else {
            // In the expanded state the title, address and toolbar rating are hidden and the
            // toolbar is tinted N0; the help icon stays visible in both states.
            requireView().findViewById<TextView>(R.id.toolbar_title).gone()
            requireView().findViewById<LinearLayout>(R.id.toolbar_rating_header).gone()
            requireView().findViewById<TextView>(R.id.toolbar_address).gone()
            requireView().findViewById<ImageView>(R.id.beauty_help_image).visible()
            requireView().findViewById<TintingToolbar>(R.id.venue_details_toolbar)
                .setTint(ContextCompat.getColor(requireContext(), R.color.N0))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                decor.systemUiVisibility = decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }
    }

    private fun navigateToCart() {

        // A reorder loads the cart and adds the services passed in the arguments, behind a modal
        // progress indicator. The services and the flow are then reset, so a later onViewCreated
        // on the same instance only reloads the cart.
        if (reOrderFlow == OrderFlow.REORDER) {
            if (assortmentId != -1) {
                showModalProgress()
                detailsViewModel.getCartItems(locationId, assortmentId.toLong(), servicesToAdd ?: emptyArray(), true)
            }
            servicesToAdd = emptyArray()
            reOrderFlow = OrderFlow.SIMPLE_ORDER
        } else if (assortmentId != -1) {
            detailsViewModel.getCartItems(locationId, assortmentId.toLong())
        }
        
    }

    /**
     * The root gets bottom padding equal to the system bottom inset, and the toolbar gets top
     * padding equal to the top inset so that it sits below the status bar. The other three layouts
     * register handlers that do nothing.
     */
    private fun setupInsets() {
        requireView().findViewById<LinearLayout>(R.id.venue_details_root).doOnApplyWindowInsets { view, insets, _ ->
            view.updatePadding(bottom = insets.getSystemWindowInsetBottom())
        }
        requireView().findViewById<CoordinatorLayout>(R.id.coordinator_layout).doOnApplyWindowInsets { _, _, _ ->

        }
        requireView().findViewById<AppBarLayout>(R.id.app_bar_layout).doOnApplyWindowInsets { _, _, _ ->
        }

        requireView().findViewById<CollapsingToolbarLayout>(R.id.saloon_details_collapsing_toolbar).doOnApplyWindowInsets { _, _, _ ->

        }
        requireView().findViewById<TintingToolbar>(R.id.venue_details_toolbar).doOnApplyWindowInsets { view, insets, _ ->
            view.updatePadding(top = insets.getSystemWindowInsetTop())
        }
    }

    private fun setupToolbar() {
        requireView().findViewById<TintingToolbar>(R.id.venue_details_toolbar).setNavigationOnClickListener{
            goBack()
        }
        requireView().findViewById<AppBarLayout>(R.id.app_bar_layout).addOnOffsetChangedListener(onOffsetChangedListener)
    }

    /**
     * The photo pager is turned about its Y axis by the RTL rotation resource, and each page is
     * turned by the same amount. The swipe direction follows the layout direction, while each
     * page's content is rotated along with the pager.
     */
    private fun setupPhotosPager() {
        val pager = requireView().findViewById<MotionSafeViewPager>(R.id.saloon_photos_pager)
        pager.adapter = photosAdapter
        requireView().findViewById<ScrollingPagerIndicator>(R.id.saloon_photos_pager_indicator).attachToPager(pager)
        pager.rotationY = pager.resources.getInteger(R.integer.rotation_angle_rtl).toFloat()
        pager.setPageTransformer(false, { page, _ ->
            page.rotationY = pager.resources.getInteger(R.integer.rotation_angle_rtl).toFloat()
        })
    }

    /**
     * The tab adapter starts with no pages; setNormal adds them after the tabs and the page
     * listener are attached, which triggers the first layout.
     */
    private fun setupViewPager() {
        val pager = requireView().findViewById<ViewPager>(R.id.venue_details_view_pager)
        pagerAdapter = InfoAdapter(childFragmentManager, requireContext(), locationId, assortmentId, selectedSaloon)
        pager.adapter = pagerAdapter
        pager.rotationY = pager.resources.getInteger(R.integer.rotation_angle_rtl).toFloat()
        pager.setPageTransformer(false, { page, _ ->
            page.rotationY = pager.resources.getInteger(R.integer.rotation_angle_rtl).toFloat()
        })
        requireView().findViewById<TabLayout>(R.id.venue_details_tab_layout).setupWithViewPager(pager)
        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            // The cart bar and the categories button belong to the services tab only: switching to
            // another tab hides them, and switching back re-shows each if its condition still
            // holds.
            override fun onPageSelected(position: Int) {
                if (position == 0 && detailsViewModel.getCartEnable()) {
                    requireView().findViewById<View>(R.id.venue_details_services_cart_view).visible()
                } else {
                    requireView().findViewById<View>(R.id.venue_details_services_cart_view).gone()
                }
                if (position == 0 && categories.isNotEmpty()) {
                    requireView().findViewById<ImageView>(R.id.img_floating_menu).visible()
                } else {
                    requireView().findViewById<ImageView>(R.id.img_floating_menu).gone()
                }
            }
        })
        pagerAdapter.setNormal()
    }

    /**
     * Fills both the large header and the collapsed toolbar with the localized name and address.
     * The rating rows show only for an average above 0.0, formatted to one digit.
     */
    private fun updateVenueData(locations: BeautyAvailableLocations?) {
        requireView().findViewById<TextView>(R.id.beauty_name_text_view).text = locations?.localize("name")
        requireView().findViewById<TextView>(R.id.beauty_address).text = locations?.localize("address")
        requireView().findViewById<TextView>(R.id.toolbar_address).text = locations?.localize("address")
        requireView().findViewById<TextView>(R.id.toolbar_title).text = locations?.localize("name")

        if (locations?.averageRating!! > 0.0) {
            requireView().findViewById<LinearLayout>(R.id.venue_detail_rating_header).visible()
            requireView().findViewById<LinearLayout>(R.id.toolbar_rating_header).visible()
            requireView().findViewById<AppCompatTextView>(R.id.rating_value).text =
                locations.averageRating.formatNumberOneDigit()
            requireView().findViewById<AppCompatTextView>(R.id.toolbar_rating_value).text =
                locations.averageRating.formatNumberOneDigit()
        } else {
            requireView().findViewById<LinearLayout>(R.id.venue_detail_rating_header).gone()
            requireView().findViewById<LinearLayout>(R.id.toolbar_rating_header).gone()
        }

        // An empty image list puts the placeholder drawable id, as a string, into the photo
        // adapter. Otherwise at most three images are shown, for example 5 URLs give the first 3.
        if (locations.imageUrls?.isEmpty() == true) {
            locations.imageUrls?.let { _ ->
                photosAdapter.setItems(listOf(R.drawable.ic_store_picture_placeholder.toString()))
            }
        } else {
            locations.imageUrls?.let {
                photosAdapter.setItems(if (it.size > 3) it.subList(0, 3) else it)
            }
        }

        // Reports that the venue was viewed, each time the header is filled.
        detailsViewModel.sendVenueViewedEvent(locations.name, locations.id.toInt())
    }

    /**
     * Holds the three venue tabs. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the selected
     * tab's fragment is resumed.
     */
    private class InfoAdapter(fragmentManager: FragmentManager,
                              val context: Context, val locationId: Long, val assortmentId: Int, val selectedSaloon: BeautyAvailableLocations?) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        /**
         * Each tab's fragment is created by a Lazy on the first getItem call, and that same
         * instance is returned afterwards.
         */
        class PageInfo(@StringRes val titleRes: Int, val fragmentFactory: Lazy<Fragment>)

        private val pages = arrayListOf<PageInfo>()

        override fun getCount(): Int {
            return pages.size
        }

        override fun getItem(position: Int): Fragment {
            return pages[position].fragmentFactory.value
        }

        override fun getPageTitle(position: Int): CharSequence {
            return context.resources.getString(pages[position].titleRes)
        }

        /**
         * Returns the index for a known object; anything else gets POSITION_NONE, which the
         * ViewPager treats as an item that is no longer present.
         */
        override fun getItemPosition(`object`: Any): Int {
            return if (pages.contains(`object`)) {
                pages.indexOf(`object`)
            } else {
                POSITION_NONE
            }
        }

        /**
         * Inserts services, details and gallery at the front in that order, then notifies the
         * pager so that the tabs appear.
         */
        fun setNormal() {
            pages.addAll(0, listOf(
                PageInfo(R.string.venue_details_tab_services, lazy { BeautyServicesFragment.newInstance(locationId, assortmentId, selectedSaloon) }),
                PageInfo(R.string.venue_details_tab_details, lazy { BeautyInfoFragment.newInstance(locationId, selectedSaloon) }),
                PageInfo(R.string.venue_details_tab_gallery, lazy { BeautyGalleryFragment.newInstance(selectedSaloon) })
                )
            )
            notifyDataSetChanged()
        }
    }
}
