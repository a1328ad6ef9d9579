/*
 * Shows the signed-in user's past grocery orders, restaurant orders and beauty or cleaning
 * bookings, one chip-selected vertical at a time, and starts reorder, rebook, reschedule, rating
 * or detail navigation from them. Loading starts in onViewCreated: the verticals arrive from
 * localViewModel, initData picks a loader by channel id, and populateAssortments shows the chip
 * row. Each loader attaches its adapter and an endless-scroll listener to rvOrders, then asks one
 * of three view models for data. The LiveData observers registered in initListeners push the
 * results into the matching adapter or show the empty state. The selected channel lives in
 * localViewModel.selectedVertical, with copies in verticalId and selectedChannelId, so a chip
 * change must update all three before any load.
 */
package com.cymevo.retail.reorder

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cymevo.retail.App
import com.cymevo.retail.R
import com.cymevo.retail.analytics.AnalyticsEvent
import com.cymevo.retail.analytics.AnalyticsEventName
import com.cymevo.retail.analytics.AnalyticsProviderType
import com.cymevo.retail.architecture.BaseFragment2
import com.cymevo.retail.home.NavigationResult
import com.cymevo.retail.home.beauty.model.SelectedAppointmentMode
import com.cymevo.retail.home.restaurant.model.RestaurantOrderResponse
import com.cymevo.retail.main.MainActivity
import com.cymevo.retail.main.viewModels.MainActivityViewModel
import com.cymevo.retail.model.Place
import com.cymevo.retail.model.ReorderProductItem
import com.cymevo.retail.model.ReorderRequestModel
import com.cymevo.retail.model.enums.LoginTypeFlow
import com.cymevo.retail.model.enums.MyBookingClickType
import com.cymevo.retail.model.enums.OnlineOrderStatusEnum
import com.cymevo.retail.model.enums.ReOrderClickType
import com.cymevo.retail.model.mapToProductForReorderPair
import com.cymevo.retail.model.mapToReorderProductItems
import com.cymevo.retail.model.response.OnlineShoppingOrderResponse
import com.cymevo.retail.model.response.Verticals
import com.cymevo.retail.mybookings.beauty.BeautyBookingsAdapter
import com.cymevo.retail.mybookings.beauty.BeautyBookingsViewModel
import com.cymevo.retail.mybookings.beauty.models.BeautyBooking
import com.cymevo.retail.network.AnalyticsHelper
import com.cymevo.retail.reorder.adapter.OnlineOrderHistoryReorderAdapter
import com.cymevo.retail.reorder.adapter.RepeatVerticalsAdapter
import com.cymevo.retail.reorder.adapter.RestaurantOrderHistoryAdapter
import com.cymevo.retail.reorder.details.viewmodel.ReorderDetailsViewModel
import com.cymevo.retail.reorder.viewmodel.OnlineOrderHistoryForReorderViewModel
import com.cymevo.retail.reorder.viewmodel.RestaurantOrderHistoryViewModel
import com.cymevo.retail.utils.AgeRestriction
import com.cymevo.retail.utils.DialogClickListener
import com.cymevo.retail.utils.getPx
import com.cymevo.retail.utils.getSafeBigDecimal
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.PopupNotification
import com.cymevo.retail.views.decorators.ItemOffsetDecoration
import com.cymevo.retail.views.listeners.EndlessRecyclerViewScrollListener
import com.cymevo.retail.views.showAlertDialog
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.button.MaterialButton
import io.intercom.android.sdk.Intercom
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.math.BigDecimal

/**
 * Implements NavigationResult so the reschedule flow can hand a booking back through
 * onNavigationResult.
 */
class OnlineOrderHistoryForReorderFragment : BaseFragment2(), NavigationResult {

    // Lists, Adapter & Data
    var verticalList: List<Verticals> = emptyList()
    /**
     * Adapter for the chip row in rvAssortments; its selectedPosition is used to keep the selected
     * chip scrolled into view.
     */
    private val verticalAdapter: RepeatVerticalsAdapter = RepeatVerticalsAdapter()

    // Pagination
    private lateinit var localLayoutManager: LinearLayoutManager
    /**
     * Reassigned by every setupRecyclerFor call, so it is the listener of whichever list is
     * currently attached to rvOrders; the refresh listener's fallback branch reads it, so some
     * setup must have run first.
     */
    private lateinit var endlessScrollListener: EndlessRecyclerViewScrollListener

    // Invoked when a reorder click event occurs
    private val listener: ((OnlineShoppingOrderResponse, ReOrderClickType) -> Unit) =
        { reOrder, reOrderClickType ->
            onClick(reOrder, reOrderClickType)
        }

    /**
     * Routes row clicks from beautyBookingsAdapter to onClickMyBooking.
     */
    private val beautyBookingListener: ((BeautyBooking, MyBookingClickType) -> Unit) =
        { booking, myBookingClickType ->
            onClickMyBooking(booking, myBookingClickType)
        }

    /**
     * Routes row clicks from restaurantReorderAdapter to restaurantOnClick.
     */
    private val restaurantListener: ((RestaurantOrderResponse, ReOrderClickType) -> Unit) =
        { reOrder, reOrderClickType ->
            restaurantOnClick(reOrder, reOrderClickType)
        }

    // View models
    private val localViewModel: OnlineOrderHistoryForReorderViewModel by sharedViewModel()
    /**
     * Scoped to this fragment, unlike localViewModel and sharedViewModel, which are shared with
     * the host activity and so keep their state when this fragment is recreated.
     */
    private val bookingsViewModel: BeautyBookingsViewModel by viewModel()
    private val restaurantOrderViewModel: RestaurantOrderHistoryViewModel by viewModel()
    internal val sharedViewModel: MainActivityViewModel by sharedViewModel()
    private val reorderDetailsViewModel: ReorderDetailsViewModel by viewModel()
    /**
     * A single adapter serves channels 1, 3, 4 and 5; setupRecyclerForBookings updates its
     * channelId whenever it is attached.
     */
    private val beautyBookingsAdapter = BeautyBookingsAdapter(beautyBookingListener)
    private var reorderHistoryOrdersAdapter: OnlineOrderHistoryReorderAdapter = OnlineOrderHistoryReorderAdapter(false, listener)
    private var restaurantReorderAdapter: RestaurantOrderHistoryAdapter = RestaurantOrderHistoryAdapter(restaurantListener)
    private val cleaningServiceAdapter = BeautyBookingsAdapter(beautyBookingListener)
    var selectedChannelId: Long = 0L // Holds the id of the currently-shown/selected channel
    /**
     * Passed to every load call; set from the verticals observer on first load and from the chip
     * click listener, always before the loader runs.
     */
    var verticalId: Int = 0 // ID of the selected vertical

    override val layoutId: Int = R.layout.fragment_online_reorder_order_history


    /**
     * Fallback for a channel id that matches no loader: resets grocery paging, empties all three
     * adapters, stops the progress, skeleton and refresh indicators, then shows the empty state
     * worded for the current channel.
     */
    private fun clearAllLists() {
        localViewModel.resetState()
        reorderHistoryOrdersAdapter.clearList()
        beautyBookingsAdapter.clearList()
        restaurantReorderAdapter.clearList()
        hideModalProgress()
        showSkeleton(false)
        hideSwipeToRefreshIndicator()
        showNoOrdersToReorderState()
    }

    /**
     * Called when a non-empty result arrives or the skeleton is shown, so the placeholder never
     * overlaps rows or shimmer.
     */
    private fun hideEmptyPlaceHolder() {

        requireView().findViewById<LinearLayout>(R.id.emptyListPlaceHolder).gone()
        requireView().findViewById<MaterialButton>(R.id.btnStartShopping).gone()

    }

    /**
     * Called by every list observer once a result for the current channel arrives, ending a
     * pull-to-refresh.
     */
    private fun hideSwipeToRefreshIndicator() {
        if (requireView().findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh).isRefreshing) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh).isRefreshing =
                false
        }
    }

    // region Data
    private fun initData() {
        // Clears grocery paging first so the first grocery request starts over.
        localViewModel.resetState()
        // A non-null userInfo is what this class treats as signed in throughout.
        if (App.prefs.userInfo != null) {
            // The chip row is shown again here because showUserIsNotLoggedInState hides it.
            requireView().findViewById<RecyclerView>(R.id.rvAssortments).setVisibility(View.VISIBLE)

            val channelId = getIdOfSelectedChannel()

            when {
                // The same channel grouping is repeated in onChipClick, loadMore, the refresh
                // listener and the observers; a new channel must be added to each. For example,
                // channel 3 clears the bookings adapter and runs loadFragmentBeauty.
                channelId == 4L || channelId == 1L || channelId == 3L || channelId == 5L -> {
                    beautyBookingsAdapter.clearList()
                    loadFragmentBeauty()
                }
                channelId == 2L -> {
                    restaurantReorderAdapter.clearList()
                    loadRestaurant()
                }
                channelId == 0L -> {
                    reorderHistoryOrdersAdapter.clearList()
                    loadFragmentGrocery()
                }
                else -> clearAllLists()
            }
        } else {
            // Signed out: clear everything, then replace the empty text with the login prompt.
            clearAllLists()
            showUserIsNotLoggedInState()
        }
    }

    // endregion

    // region Navigation
    /**
     * Sets up the bookings list and loads the booking history for the selected vertical
     */
    private fun loadFragmentBeauty() {
        // The recycler is configured before the request so the adapter and the header listener are
        // attached when results arrive.
        setupRecyclerForBookings()
        // The place may be absent, so both coordinates go through getSafeBigDecimal to give the
        // loader non-null BigDecimals.
        val lat = sharedViewModel.placeLiveData.value?.lat.getSafeBigDecimal()
        val lon = sharedViewModel.placeLiveData.value?.lon.getSafeBigDecimal()
        loadHistoryForBeauty(lat, lon)
    }

    private fun loadFragmentCleaningServices() {
        setupRecyclerForCleaningServices()
        val lat = sharedViewModel.placeLiveData.value?.lat.getSafeBigDecimal()
        val lon = sharedViewModel.placeLiveData.value?.lon.getSafeBigDecimal()
        loadHistoryForCleaningService(lat, lon)
    }

    /**
     * Sets up the orders list and loads the order history for the selected vertical
     */
    private fun loadFragmentGrocery() {
        // Attaches the grocery adapter and a fresh endless-scroll listener before loadGrocery
        // requests the first page.
        setupRecyclerForGrocery()
        val lat = sharedViewModel.placeLiveData.value?.lat.getSafeBigDecimal()
        val lon = sharedViewModel.placeLiveData.value?.lon.getSafeBigDecimal()
        loadGrocery(lat, lon)
    }
    // endregion

    // region Loader
    private fun loadGrocery(lat: BigDecimal, lon: BigDecimal) {
        if (App.prefs.userInfo != null) {
            requireView().findViewById<RecyclerView>(R.id.rvAssortments).setVisibility(View.VISIBLE)
            // The view models take longitude before latitude, while the helpers here take latitude
            // first; swapping the arguments would send the coordinates in the wrong order.
            localViewModel.loadOrderHistory(lon, lat, verticalId)
        } else {
            reorderHistoryOrdersAdapter.clearList()
            showUserIsNotLoggedInState()
        }
    }

    private fun loadHistoryForBeauty(lat: BigDecimal, lon: BigDecimal) {
        if (App.prefs.userInfo != null) {
            // First request for the bookings list; later pages come through loadMore, which calls
            // loadOrdersForBeauty instead.
            bookingsViewModel.loadBeautyOrdersFromStart(lon, lat, verticalId)
        } else {
            showUserIsNotLoggedInState()
        }
    }

    private fun loadHistoryForCleaningService(lat: BigDecimal, lon: BigDecimal) {
        if (App.prefs.userInfo != null) {
            bookingsViewModel.loadBeautyOrdersFromStart(lon, lat, verticalId)
        } else {
            showUserIsNotLoggedInState()
        }
    }

    /**
     * Same sign-in check for restaurants; loadMore calls loadOrdersForRestaurant for later pages.
     */
    private fun loadHistoryForRestaurant(lat: BigDecimal, lon: BigDecimal) {
        if (App.prefs.userInfo != null) {
            // Longitude first, matching the other view model calls.
            restaurantOrderViewModel.loadFromStart(lon, lat, verticalId)
        } else {
            showUserIsNotLoggedInState()
        }
    }

    /**
     * Loads more data when reaching the bottom. Triggered by the [endlessScrollListener].
     */
    internal fun loadMore(lat: BigDecimal, lon: BigDecimal) {
        // Called from each endless-scroll listener when the list nears its end.
        if (App.prefs.userInfo != null) {
            requireView().findViewById<RecyclerView>(R.id.rvAssortments).setVisibility(View.VISIBLE)

            val channelId = getIdOfSelectedChannel()

            // Any channel other than the booking channels and 2 falls to grocery here, unlike
            // initData, which clears everything for unknown ids. Grocery has no separate
            // first-page call: initData, chip clicks and refresh call resetState before
            // loadOrderHistory, but this path does not.
            if (channelId == 4L || channelId == 1L || channelId == 3L || channelId == 5L) {
                bookingsViewModel.loadOrdersForBeauty(lon, lat, verticalId)
            } else if (channelId == 2L) {
                restaurantOrderViewModel.loadOrdersForRestaurant(lon, lat, verticalId)
            } else {
                localViewModel.loadOrderHistory(lon, lat, verticalId)
            }
        } else {
            // Sign-out seen while paging: show the login prompt and empty every adapter so no
            // other user's rows stay visible.
            showUserIsNotLoggedInState()
            reorderHistoryOrdersAdapter.clearList()
            restaurantReorderAdapter.clearList()
            beautyBookingsAdapter.clearList()
        }
    }

    private fun loadRestaurant() {
        // Unlike the grocery and bookings setups, the restaurant setup adds no date-header scroll
        // listener.
        setupRecyclerForRestaurant()
        val lat = sharedViewModel.placeLiveData.value?.lat.getSafeBigDecimal()
        val lon = sharedViewModel.placeLiveData.value?.lon.getSafeBigDecimal()
        loadHistoryForRestaurant(lat, lon)
    }
    // endregion

    // region Click event
    private fun initListeners() {
        // One button serves both empty states: signed in it goes to the home screen, signed out it
        // opens login, and its label is set by showNoOrdersToReorderState or
        // showUserIsNotLoggedInState.
        requireView().findViewById<MaterialButton>(R.id.btnStartShopping).setOnClickListener {
            when {
                App.prefs.userInfo != null -> {
                    val activity = activity
                    // Only a MainActivity host can navigate home; with any other host the tap does
                    // nothing.
                    if (activity is MainActivity) {
                        activity.navigateToHomeScreen()
                    }
                }
                else -> {
                    val navController = findNavController()
                    // Navigates only while this fragment is the current destination, so a second
                    // tap after navigation has started does not resolve the action from another
                    // destination, which Navigation rejects with an exception.
                    if (navController.currentDestination?.id == R.id.onlineOrderHistoryForReorderFragment) {
                        val action = OnlineOrderHistoryForReorderFragmentDirections.openLoginFlow(LoginTypeFlow.REORDER)
                        navController.navigate(action)
                    }
                }
            }
        }

        requireView().findViewById<ImageView>(R.id.venue_help_image).setOnClickListener {
            // Opens Intercom chat screen
            Intercom.client().displayMessenger()
        }

        // Stores the chosen vertical in the shared view model and copies its id into verticalId
        // before onChipClick, because the loaders read verticalId.
        verticalAdapter.setItemClickListener { vertical ->
            localViewModel.setVerticalId(vertical)
            verticalId = vertical.id
            onChipClick(vertical.channel)
            // Keeps the selected chip in view after the selection changes.
            requireView()
                .findViewById<RecyclerView>(R.id.rvAssortments)
                .scrollToPosition(verticalAdapter.selectedPosition)
        }

        // true shows the shimmer and hides the empty placeholder; false or null hides the shimmer.
        localViewModel.refreshPageEvent.observe(viewLifecycleOwner) { show ->
            if (show == true) {
                showSkeleton(true)
                hideEmptyPlaceHolder()
            } else {
                showSkeleton(false)
            }
        }
        // localViewModel is shared with the activity and can emit while another chip is selected,
        // so the list is applied only when the current channel is grocery (0).
        localViewModel.orderHistoryLiveData.observe(viewLifecycleOwner) { list ->
            if (list != null) {
                val channelId = getIdOfSelectedChannel()

                if (channelId == 0L) {
                    hideSwipeToRefreshIndicator()

                    if (list.isNotEmpty()) {
                        hideEmptyPlaceHolder()
                        reorderHistoryOrdersAdapter.setList(list)
                        // setupRecyclerForGrocery blanked the header, so the first non-empty
                        // result fills it with the header for position 0; after that the scroll
                        // listener keeps it updated.
                        val currentHeader = requireView().findViewById<View>(R.id.repeatDate)
                            .findViewById<TextView>(R.id.tvRepeatDate).text

                        if (currentHeader.isBlank()) {
                            requireView().findViewById<View>(R.id.repeatDate)
                                .findViewById<TextView>(R.id.tvRepeatDate)
                                .setText(localViewModel.getHeader(0))
                        }

                        // Ends the modal progress for grocery results.
                        hideModalProgress()
                    } else {
                        reorderHistoryOrdersAdapter.clearList()
                        showNoOrdersToReorderState()
                    }
                }
            }
        }

        // Emits the list with an isWithUpdate flag; nothing is applied unless the flag is set and
        // the restaurant channel (2) is still selected.
        restaurantOrderViewModel.restaurantOrders.observe(viewLifecycleOwner) { (list, isWithUpdate) ->
            if (isWithUpdate) {
                val channelId = getIdOfSelectedChannel()

                if (channelId == 2L) {
                    hideSwipeToRefreshIndicator()

                    if (list.isNotEmpty()) {
                        hideEmptyPlaceHolder()
                        restaurantReorderAdapter.setList(list)
                    } else {
                        if (isWithUpdate) {
                            restaurantReorderAdapter.clearList()
                            showNoOrdersToReorderState()
                        }
                    }
                }
            }
        }

        // Loading events from the bookings view model stop any pull-to-refresh and switch the
        // shimmer.
        bookingsViewModel.refreshPageEvent.observe(viewLifecycleOwner) { show ->
            hideSwipeToRefreshIndicator()
            showSkeleton(show)
        }

        // Applies booking results to beautyBookingsAdapter for the booking channels; an empty list
        // shows the empty state only when isWithUpdate is set.
        bookingsViewModel.beautyOrders.observe(viewLifecycleOwner) { (list, isWithUpdate) ->
            val channelId = getIdOfSelectedChannel()

            if ((isWithUpdate && channelId == 1L)
                || channelId == 3L
                || channelId == 4L
                || channelId == 5L
            ) {
                hideSwipeToRefreshIndicator()

                if (list.isNotEmpty()) {
                    hideEmptyPlaceHolder()
                    beautyBookingsAdapter.setList(list)
                    // Same header rule as grocery: set only while blank, taken from the bookings
                    // view model for position 0.
                    val currentHeader = requireView().findViewById<View>(R.id.repeatDate)
                        .findViewById<TextView>(R.id.tvRepeatDate).text

                    if (currentHeader.isBlank()) {
                        requireView().findViewById<View>(R.id.repeatDate)
                            .findViewById<TextView>(R.id.tvRepeatDate)
                            .setText(bookingsViewModel.getHeader(0))
                    }
                } else {
                    if (isWithUpdate) {
                        beautyBookingsAdapter.clearList()
                        showNoOrdersToReorderState()
                    }
                }
            }
        }

        // Same skeleton handling for restaurant loads.
        restaurantOrderViewModel.refreshPageEvent.observe(viewLifecycleOwner) { show ->
            hideSwipeToRefreshIndicator()
            showSkeleton(show)
        }

        // The spinner stays on while either the first load or a next-page load is running, and
        // turns off only when both have finished.
        bookingsViewModel.isLoadingIndicator.observe(viewLifecycleOwner) { (isLoading, isLoadingMore) ->
            when {
                !isLoading && !isLoadingMore -> {
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh).isRefreshing =
                        false
                }
                isLoading || isLoadingMore -> {
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh).isRefreshing =
                        true
                }
            }
        }

        // Only a true value opens the dialog; false and null are ignored.
        bookingsViewModel.appointmentBooked.observe(viewLifecycleOwner) {
            if (it == true) {
                showBookingSuccessfulDialog()
            }
        }

        // Pull-to-refresh hides the date header first; the grocery and bookings setups show it
        // again blank, while the restaurant setup leaves it hidden.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh).setOnRefreshListener {
            requireView().findViewById<View>(R.id.repeatDate).gone()

            val channelId = getIdOfSelectedChannel()

            // Same dispatch as initData, except grocery also resets paging here before clearing.
            when {
                channelId == 4L || channelId == 1L || channelId == 3L || channelId == 5L -> {
                    beautyBookingsAdapter.clearList()
                    loadFragmentBeauty()
                }
                channelId == 2L -> {
                    restaurantReorderAdapter.clearList()
                    loadRestaurant()
                }
                channelId == 0L -> {
                    localViewModel.resetState()
                    reorderHistoryOrdersAdapter.clearList()
                    loadFragmentGrocery()
                }
                else -> {
                    // Unknown channel: nothing will answer the refresh, so the spinner is stopped
                    // here and the scroll listener reset before clearing.
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh).isRefreshing =
                        false
                    endlessScrollListener.resetState()
                    clearAllLists()
                }
            }
        }
    }

    /**
     * According to the chip that is clicked, specific data will be loaded
     *
     * @param channelId this is the channelId of the clicked chip
     */
    private fun onChipClick(channelId: Int) {
        // Hides the date header from the previous vertical; the grocery and booking setups show it
        // again.
        requireView().findViewById<View>(R.id.repeatDate).gone()

        // The Int channel is widened to Long so it is matched the same way as the value from
        // getIdOfSelectedChannel.
        when (channelId.toLong()) {
            0L -> { // GROCERY
                localViewModel.resetState()
                reorderHistoryOrdersAdapter.clearList()
                loadFragmentGrocery()
            }
            1L, 4L, 3L, 5L -> { // BEAUTY AND CLEANING
                beautyBookingsAdapter.clearList()
                loadFragmentBeauty()
            }
            2L -> { // RESTAURANT
                restaurantReorderAdapter.clearList()
                loadRestaurant()
            }
            else -> clearAllLists()
        }
    }

    /**
     * Handles clicks on an online shopping order
     */

    private fun onClick(
        onlineOrderHistoryInfo: OnlineShoppingOrderResponse,
        reOrderClickType: ReOrderClickType
    ) {
        // ItemClick opens the order details, ReOrder goes through navigateToCart, which first
        // checks the order status; every other click type, such as RateReview, is ignored for
        // grocery orders.
        when (reOrderClickType) {
            ReOrderClickType.ItemClick -> {
                openOrderDetail(onlineOrderHistoryInfo)
            }
            ReOrderClickType.ReOrder -> {
                navigateToCart(onlineOrderHistoryInfo)
            }
            else -> {

                // Do nothing

            }
        }
    }

    /**
     * Maps each booking action to its screen or request; click types not listed are ignored.
     */
    private fun onClickMyBooking(booking: BeautyBooking, myBookingClickType: MyBookingClickType) {
        when (myBookingClickType) {
            MyBookingClickType.ItemClick -> openBookingsDetails(booking)
            MyBookingClickType.RateReview -> openBeautyRateReview(booking)
            MyBookingClickType.Reschedule -> openRescheduleFragment(booking)
            MyBookingClickType.Rebook -> navigateToBeautyCart(booking)
            else -> {
                // Do nothing
            }
        }
    }

    /**
     * The name falls back to an empty string when the booking has no location; isBeauty is set
     * here but left at its default by the restaurant rating call.
     */
    private fun openBeautyRateReview(booking: BeautyBooking) {
        findNavController().navigate(
            OnlineOrderHistoryForReorderFragmentDirections.openRatingScreen(
                bookingId = booking.id.toLong(),
                name = booking.location?.localize("name") ?: "",
                isBeauty = true
            )
        )
    }

    /**
     * Opens the details of the given booking for the selected channel and vertical
     */

    fun openBookingsDetails(booking: BeautyBooking) {
        // The current channel id is passed along so the details screen knows which channel the
        // booking belongs to.
        val channelId = getIdOfSelectedChannel()
        val navController = findNavController()

        // Same current-destination guard as the login navigation.
        if (navController.currentDestination?.id == R.id.onlineOrderHistoryForReorderFragment) {
            val action =
                OnlineOrderHistoryForReorderFragmentDirections.openBeautyBookingDetails(channelId, verticalId, myAppointment = booking)
            navController.navigate(action)
        }
    }

    /**
     * Chooses the reschedule flow by channel and booking type.
     */
    private fun openRescheduleFragment(booking: BeautyBooking) {
        val channelId = getIdOfSelectedChannel()

        // Only recurring bookings in channel 5 use the cleaning reschedule screen;
        // isRecurringBooking is nullable and a null counts as not recurring.
        if ((channelId == 5L) && (booking.isRecurringBooking == true)) {

            findNavController().navigate(
                OnlineOrderHistoryForReorderFragmentDirections.openRescheduleCleaningBooking(
                    bookings = booking,
                    categoryId = channelId
                )
            )

        } else {
            // Location id falls back to -1 when the booking has no location.
            findNavController().navigate(
                OnlineOrderHistoryForReorderFragmentDirections.openRescheduleAppointmentFragment(
                    locationId = booking.location?.id?.toLong() ?: -1L,
                    treatment = booking.appointments.toTypedArray(),
                    selectedSlot = booking.timeSlot,
                    mode = SelectedAppointmentMode.RESCHEDULE,
                    booking = booking,
                    categoryId = channelId
                )
            )
        }
    }

    /**
     * Opens order details only while this fragment is the current destination.
     */
    private fun openOrderDetail(onlineOrderHistoryInfo: OnlineShoppingOrderResponse) {
        val navController = findNavController()

        if (navController.currentDestination?.id == R.id.onlineOrderHistoryForReorderFragment) {
            val action =
                OnlineOrderHistoryForReorderFragmentDirections.openOrderDetails(
                    onlineOrderHistoryInfo,
                    verticalId
                )
            navController.navigate(action)
        }
    }

    /**
     * Rating screen for a restaurant order, keyed by the order id; the name is empty when the
     * order has no restaurant.
     */
    private fun openRestaurantRateReview(response: RestaurantOrderResponse) {
        findNavController().navigate(
            OnlineOrderHistoryForReorderFragmentDirections.openRatingScreen(
                bookingId = response.id,
                name = response.restaurant?.localize("name") ?: ""
            )
        )
    }

    /**
     * isReorder is always true from this screen.
     */
    private fun openRestaurantOrderDetail(restaurant: RestaurantOrderResponse) {
        val navController = findNavController()

        if (navController.currentDestination?.id == R.id.onlineOrderHistoryForReorderFragment) {
            val action =
                OnlineOrderHistoryForReorderFragmentDirections.openRestaurantOrderDetails(
                    order = restaurant,
                    isReorder = true
                )
            navController.navigate(action)
        }
    }

    /**
     * Shows the vertical chips and scrolls to the selected one.
     */
    private fun populateAssortments() {
        // Runs on every verticals emission, so each step must be safe to repeat.
        requireView().findViewById<RecyclerView>(R.id.rvAssortments).setAdapter(verticalAdapter)

        // The offset decoration is added only once; adding it on every call would stack the
        // offsets.
        if (requireView().findViewById<RecyclerView>(R.id.rvAssortments).getItemDecorationCount() == 0) {
            requireView().findViewById<RecyclerView>(R.id.rvAssortments)
                .addItemDecoration(
                    ItemOffsetDecoration(
                        getPx(0),
                        getPx(4)
                    )
                )
        }

        verticalAdapter.submitList(verticalList)

        if (verticalList.isNotEmpty()) {
            verticalAdapter.setVertical(verticalList)
        }

        // The selection lives in the activity-scoped view model, so an existing choice survives;
        // only when none exists does the first vertical become selected.
        if (localViewModel.selectedVertical == null && verticalList.isNotEmpty()) {
            localViewModel.setVerticalId(verticalList[0])
        }

        // Scrolling is posted until after layout; inside the posted block view is read nullably
        // because the fragment's view may be gone by then.
        localViewModel.selectedVertical?.let {
            verticalAdapter.selectVerticalChip(it)
            requireView().findViewById<RecyclerView>(R.id.rvAssortments).post {
                view?.findViewById<RecyclerView>(R.id.rvAssortments)
                    ?.scrollToPosition(verticalAdapter.selectedPosition)
            }
        }
    }

    /**
     * Handles clicks on a restaurant order: details, repeat and rating.
     */

    private fun restaurantOnClick(
        response: RestaurantOrderResponse,
        buttonClickType: ReOrderClickType
    ) {
        // ItemClick opens details, ReOrder starts the restaurant reorder, RateReview opens rating;
        // other types are ignored.
        when (buttonClickType) {
            ReOrderClickType.ItemClick -> {
                openRestaurantOrderDetail(response)
            }
            ReOrderClickType.ReOrder -> {
                navigateToRestaurantCart(response)
            }

            ReOrderClickType.RateReview -> {
                openRestaurantRateReview(response)
            }
            else -> {
                // Do nothing
            }
        }
    }

    // endregion

    // region Data & UI
    private fun makeReorderRequestModel(
        place: Place,
        response: OnlineShoppingOrderResponse
    ): ReorderRequestModel {
        // Converts the order's items to reorder items, then to the product pairs the request
        // expects.
        val ongoingOrderProducts: ArrayList<ReorderProductItem> = arrayListOf()
        ongoingOrderProducts.addAll(
            response.items.mapToReorderProductItems()
        )

        val products = ongoingOrderProducts.mapToProductForReorderPair()
        // storeId becomes 0 when the order has no store; the place longitude goes into the field
        // named long.
        return ReorderRequestModel(
            storeId = response.store?.id?.toLong() ?: 0L,
            orderItems = products,
            long = place.lon.getSafeBigDecimal(),
            lat = place.lat.getSafeBigDecimal()
        )
    }

    /**
     * The dialog cannot be dismissed by tapping outside, and its button listener does nothing
     * beyond closing it.
     */
    private fun showBookingSuccessfulDialog() {
        val activity = activity as Activity
        val message = getString(R.string.your_booking_is_confirmed)
        activity.showAlertDialog(
            dialogTitle = message,
            subTitle = null,
            primaryButtonText = getString(R.string.go_to_my_bookings),
            promoImageRes = R.drawable.ic_ill_create_account_58,
            cancelable = false,
            listener = DialogClickListener({ })
        )
    }

    /**
     * Text depends on the channel: 1 and 3 show booking text, 4 and 5 show one shared title with
     * the second line hidden, 2 shows restaurant text and all other channels show grocery text.
     * Every branch sets the visibility of the second line because 4 and 5 hide it.
     */
    private fun showNoOrdersToReorderState() {
        val channelId = getIdOfSelectedChannel()

        if (channelId == 1L || channelId == 3L) {
            requireView().findViewById<TextView>(R.id.textViewEmptyLine1)
                .setText(getString(R.string.no_previous_bookings))
            requireView().findViewById<TextView>(R.id.textViewEmptyLine2)
                .visible()
            requireView().findViewById<TextView>(R.id.textViewEmptyLine2)
                .setText(getString(R.string.no_previous_bookings_description))
            requireView().findViewById<MaterialButton>(R.id.btnStartShopping)
                .setText(R.string.start_booking)
        } else if (channelId == 4L) {
            requireView().findViewById<TextView>(R.id.textViewEmptyLine1)
                .setText(R.string.empty_title_pcr)
            requireView().findViewById<TextView>(R.id.textViewEmptyLine2)
                .gone()
            requireView().findViewById<MaterialButton>(R.id.btnStartShopping)
                .setText(R.string.start_booking)
        } else if (channelId == 5L) {
            requireView().findViewById<TextView>(R.id.textViewEmptyLine1)
                .setText(R.string.empty_title_pcr)
            requireView().findViewById<TextView>(R.id.textViewEmptyLine2)
                .gone()
            requireView().findViewById<MaterialButton>(R.id.btnStartShopping)
                .setText(R.string.start_booking)
        } else if (channelId == 2L) {
            requireView().findViewById<TextView>(R.id.textViewEmptyLine2)
                .visible()
            requireView().findViewById<TextView>(R.id.textViewEmptyLine1)
                .setText(R.string.no_prev_orders)
            requireView().findViewById<TextView>(R.id.textViewEmptyLine2)
                .setText(R.string.make_fresh_start)
            requireView().findViewById<MaterialButton>(R.id.btnStartShopping)
                .setText(R.string.start_otder)
        } else {
            requireView().findViewById<TextView>(R.id.textViewEmptyLine2)
                .visible()
            requireView().findViewById<TextView>(R.id.textViewEmptyLine1)
                .setText(R.string.not_orders_for_reorder)
            requireView().findViewById<TextView>(R.id.textViewEmptyLine2)
                .setText(R.string.not_orders_for_reorder_additional_text)
            requireView().findViewById<MaterialButton>(R.id.btnStartShopping)
                .setText(R.string.start_shopping)
        }

        // The placeholder and button become visible after the text is set, whichever branch ran.
        requireView().findViewById<LinearLayout>(R.id.emptyListPlaceHolder).visible()
        requireView().findViewById<MaterialButton>(R.id.btnStartShopping).visible()
    }

    /**
     * The shimmer is started and stopped along with its visibility, so it does not animate while
     * hidden.
     */
    private fun showSkeleton(show: Boolean) {
        if (show) {
            requireView().findViewById<ShimmerFrameLayout>(R.id.repeatShimmer).visible()
            requireView().findViewById<ShimmerFrameLayout>(R.id.repeatShimmer).startShimmer()
        } else {
            requireView().findViewById<ShimmerFrameLayout>(R.id.repeatShimmer).stopShimmer()
            requireView().findViewById<ShimmerFrameLayout>(R.id.repeatShimmer).gone()
        }
    }

    /**
     * Stops every loading indicator, hides the chip row and turns the empty placeholder into a
     * login prompt; the start button then opens the login flow because userInfo is null.
     */
    private fun showUserIsNotLoggedInState() {
        hideModalProgress()
        showSkeleton(false)
        hideSwipeToRefreshIndicator()
        requireView().findViewById<RecyclerView>(R.id.rvAssortments).setVisibility(View.GONE)
        requireView().findViewById<LinearLayout>(R.id.emptyListPlaceHolder).visible()
        requireView().findViewById<MaterialButton>(R.id.btnStartShopping).visible()

        requireView().findViewById<TextView>(R.id.textViewEmptyLine1)
            .setText(R.string.not_orders_for_reorder)
        requireView().findViewById<TextView>(R.id.textViewEmptyLine2)
            .setText(R.string.reorder_user_is_not_logged_in_line2)
        requireView().findViewById<MaterialButton>(R.id.btnStartShopping)
            .setText(R.string.log_in)
    }

    /**
     * Adds a header-updating listener; every caller clears rvOrders' scroll listeners first, so
     * listeners do not pile up across channel switches.
     */
    private fun updateHeaderOnScrolled(rv: RecyclerView) {
        rv.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The header updates when scrolling stops or a drag begins, but not while the list
                // is settling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    (recyclerView.layoutManager as LinearLayoutManager)
                        .findFirstVisibleItemPosition()
                        .also {
                            if (it != RecyclerView.NO_POSITION) {
                                // Reads the cached selectedChannelId rather than calling
                                // getIdOfSelectedChannel. Example: first visible position 7 with
                                // grocery selected sets the header to localViewModel.getHeader(7);
                                // other channels get an empty header.
                                val header = when (selectedChannelId) {
                                    0L -> localViewModel.getHeader(it) //Grocery
                                    1L, 4L, 3L, 5L -> bookingsViewModel.getHeader(it) //Beauty
                                    else -> ""
                                }
                                requireView().findViewById<View>(R.id.repeatDate)
                                    .findViewById<TextView>(R.id.tvRepeatDate).text = header

                            }
                        }
                }
            }
        })
    }

    // region Reorder
    fun getIdOfSelectedChannel(): Long {
        // Falls back to the first vertical's channel (the chip populateAssortments selects) when
        // none is selected, and to 0 when there are no verticals. The result is also cached in
        // selectedChannelId, which the scroll header listener reads without calling this method,
        // so that field is only as fresh as the last call here.
        val id = localViewModel.selectedVertical?.channel?.toLong() ?: if (verticalList.isEmpty()) 0L else verticalList.first().channel.toLong()
        this.selectedChannelId = id
        return id
    }

    private fun navigateToCart(
        response: OnlineShoppingOrderResponse,
    ) {
        // Orders in any listed status go through the reorder flow; placed and accepted orders open
        // their details instead; any other status does nothing.
        when (response.status) {
            OnlineOrderStatusEnum.picking,
            OnlineOrderStatusEnum.picked,
            OnlineOrderStatusEnum.to_deliver,
            OnlineOrderStatusEnum.en_routed,
            OnlineOrderStatusEnum.delivered,
            OnlineOrderStatusEnum.cancelled,
            OnlineOrderStatusEnum.undelivered -> {

                // 1. REORDER
                showModalProgress()
                // The store is set and its delivery details are requested only when the order has
                // a store; a missing delivery area id is sent as 0.
                response.store?.let { store ->
                    this.reorderDetailsViewModel.setStore(store)
                    this.reorderDetailsViewModel.getStoreDeliveryDetails(
                        response.storeDeliveryAreaId?.toInt() ?: 0
                    )
                }

                // 2. CHECK AGE RESTRICTION
                sharedViewModel.placeLiveData.value?.let { place ->
                    this.reorderDetailsViewModel.checkAgeRestriction(
                        allSelectedItems = response.items.mapToReorderProductItems()
                    ) {
                        // Unknown asks the user first, and confirming reorders with
                        // isUserGovernmentVerified true while declining does nothing; Confirmed
                        // reorders directly with the default false; any other result sends no
                        // request.
                        if (it is AgeRestriction.Unknown) {
                            showAgeRestrictionDialog(
                                DialogClickListener(
                                    { reorderProducts(place, response, true) },
                                    { }
                                )
                            )
                        } else if (it is AgeRestriction.Confirmed) {
                            reorderProducts(
                                place = place,
                                response = response
                            )
                        }
                    }
                }
            }

            OnlineOrderStatusEnum.placed -> {
                openOrderDetail(response)
            }

            OnlineOrderStatusEnum.accepted -> {
                openOrderDetail(response)
            }

            else -> {
                // Do nothing
            }
        }
    }

    private fun navigateToRestaurantCart(
        response: RestaurantOrderResponse,
    ) {
        // The progress shown here is hidden by the reOrderRestaurantId observer.
        showModalProgress()
        restaurantReorder(response)
    }

    private fun navigateToBeautyCart(response: BeautyBooking) {
        showModalProgress()
        // Service names, with an empty string for a missing item, are only used for the rebook
        // analytics event.
        val appointmentName: ArrayList<String> = arrayListOf()
        response.appointments.forEach { appointment ->
            appointmentName.add(appointment.item?.name ?: "")
        }

        val locationName = response.location?.name ?: ""

        AnalyticsHelper.sendRebookEvent(venueName = locationName, services = appointmentName)

        // The reference is the location's polygonId, or empty when absent; the result arrives
        // through the beautyAvailableLocation observer, which also hides the progress.
        bookingsViewModel.rebook(
            bookingId = response.id.toLong(),
            reference = response.location?.polygonId.orEmpty()
        )
    }

    internal fun reorderProducts(
        place: Place,
        response: OnlineShoppingOrderResponse,
        isUserGovernmentVerified: Boolean = false
    ) {
        // Builds the request before the analytics event so both refer to the same order.
        val request = makeReorderRequestModel(place, response)

        // Send analytics
        App.analyticsManager.sendEvent(
            AnalyticsEvent(
                AnalyticsEventName.Event.SEGMENT_EVENT_REORDER_INITIATED.eventName,
                AnalyticsProviderType.SEGMENT
            )
                .with("initial_order_id", response.id)
                .with("initial_placement_date", response.placementDate ?: "")
        )

        // The result arrives through reorderLiveData, whose observer hides the progress and checks
        // the user into the store.
        this.reorderDetailsViewModel.reorder(request, isUserGovernmentVerified)
    }

    /**
     * Reorders a restaurant order at the current place.
     */
    private fun restaurantReorder(response: RestaurantOrderResponse) {
        val place = sharedViewModel.placeLiveData.value
        val long = place?.lon
        val lat = place?.lat

        // No request is sent unless the place and both of its coordinates exist; the raw values
        // are passed without getSafeBigDecimal.
        if (place != null && long != null && lat != null) {
            restaurantOrderViewModel.reorder(
                latitude = lat,
                longitude = long,
                orderId = response.id
            )
        }
    }
    // endregion

    // region Recycler setup
    private fun setupRecyclerForBookings() {
        // The header is shown blank so the first bookings result can set it.
        requireView().findViewById<View>(R.id.repeatDate).visible()
        requireView().findViewById<View>(R.id.repeatDate).findViewById<TextView>(R.id.tvRepeatDate).text = ""
        // Removes the previous channel's header and endless-scroll listeners before new ones are
        // added.
        requireView().findViewById<RecyclerView>(R.id.rvOrders).clearOnScrollListeners()

        if (requireView().findViewById<LinearLayout>(R.id.emptyListPlaceHolder).visibility == View.VISIBLE) {
            requireView().findViewById<LinearLayout>(R.id.emptyListPlaceHolder).visibility = View.GONE
        }

        // A new layout manager per setup; the endless listener is bound to it, so both must be
        // replaced together.
        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        endlessScrollListener = object :
            EndlessRecyclerViewScrollListener(layoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                // Qualified with the fragment name because loadMore is called from inside the
                // anonymous listener.
                this@OnlineOrderHistoryForReorderFragment.loadMore(
                    sharedViewModel.placeLiveData.value?.lat.getSafeBigDecimal(),
                    sharedViewModel.placeLiveData.value?.lon.getSafeBigDecimal(),
                )
            }
        }

        requireView().findViewById<RecyclerView>(R.id.rvOrders).apply {
            setLayoutManager(layoutManager)
            adapter = beautyBookingsAdapter
            updateHeaderOnScrolled(this)
            isNestedScrollingEnabled = false
            addOnScrollListener(endlessScrollListener)
        }

        // The shared bookings adapter learns the current channel on each setup, since channels 1,
        // 3, 4 and 5 all use it.
        beautyBookingsAdapter.channelId = getIdOfSelectedChannel()
    }

    private fun setupRecyclerForCleaningServices() {
        requireView().findViewById<View>(R.id.repeatDate).visible()
        requireView().findViewById<View>(R.id.repeatDate).findViewById<TextView>(R.id.tvRepeatDate).text = ""
        requireView().findViewById<RecyclerView>(R.id.rvOrders).clearOnScrollListeners()

        if (requireView().findViewById<LinearLayout>(R.id.emptyListPlaceHolder).visibility == View.VISIBLE) {
            requireView().findViewById<LinearLayout>(R.id.emptyListPlaceHolder).visibility = View.GONE
        }

        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        endlessScrollListener = object :
            EndlessRecyclerViewScrollListener(layoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                this@OnlineOrderHistoryForReorderFragment.loadMore(
                    sharedViewModel.placeLiveData.value?.lat.getSafeBigDecimal(),
                    sharedViewModel.placeLiveData.value?.lon.getSafeBigDecimal(),
                )
            }
        }

        requireView().findViewById<RecyclerView>(R.id.rvOrders).apply {
            setLayoutManager(layoutManager)
            adapter = cleaningServiceAdapter
            updateHeaderOnScrolled(this)
            isNestedScrollingEnabled = false
            addOnScrollListener(endlessScrollListener)
        }
    }

    /**
     * Grocery setup, same steps as the bookings setup but keeping the layout manager in
     * localLayoutManager.
     */
    private fun setupRecyclerForGrocery() {
        requireView().findViewById<RecyclerView>(R.id.rvOrders).clearOnScrollListeners()
        requireView().findViewById<View>(R.id.repeatDate).visible()
        requireView().findViewById<View>(R.id.repeatDate).findViewById<TextView>(R.id.tvRepeatDate).text = ""

        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        // Kept in the field so the same instance given to the endless listener is the one attached
        // below.
        this.localLayoutManager = layoutManager
        endlessScrollListener = object : EndlessRecyclerViewScrollListener(layoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                loadMore(
                    sharedViewModel.placeLiveData.value?.lat.getSafeBigDecimal(),
                    sharedViewModel.placeLiveData.value?.lon.getSafeBigDecimal()
                )
            }
        }

        if (requireView().findViewById<LinearLayout>(R.id.emptyListPlaceHolder).visibility == View.VISIBLE) {
            requireView().findViewById<LinearLayout>(R.id.emptyListPlaceHolder).visibility = View.GONE
        }

        requireView().findViewById<RecyclerView>(R.id.rvOrders).apply {
            setLayoutManager(localLayoutManager)
            adapter = reorderHistoryOrdersAdapter
            updateHeaderOnScrolled(this)
            isNestedScrollingEnabled = false
            addOnScrollListener(endlessScrollListener)
        }
    }

    /**
     * Restaurant setup: endless scrolling only, without a date header or header listener.
     */
    private fun setupRecyclerForRestaurant() {
        requireView().findViewById<RecyclerView>(R.id.rvOrders).clearOnScrollListeners()
        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        endlessScrollListener = object : EndlessRecyclerViewScrollListener(layoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                loadMore(
                    sharedViewModel.placeLiveData.value?.lat.getSafeBigDecimal(),
                    sharedViewModel.placeLiveData.value?.lon.getSafeBigDecimal()
                )
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rvOrders).apply {
            setLayoutManager(layoutManager)
            adapter = restaurantReorderAdapter
            isNestedScrollingEnabled = false
            addOnScrollListener(endlessScrollListener)
        }
    }
    // endregion

    override fun onNavigationResult(result: Bundle) {

        // A booking returned under this key means a reschedule finished, so the bookings list is
        // reloaded.
        result.getParcelable<BeautyBooking>("RESCHEDULE_BACK_RESULT")?.let {
            loadFragmentBeauty()
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sets the screen title text.
        requireView().findViewById<TextView>(R.id.tv_repeat).text =
            requireContext().getString(R.string.your_purchase)

        // Requests the verticals before their observer is registered; the LiveData observer still
        // receives the value once the view lifecycle is active.
        localViewModel.getVerticals()

        // Emits the verticals with a flag; nothing happens until the flag is true.
        localViewModel.verticals.observe(viewLifecycleOwner) {
            if (it.second) {
                showSkeleton(false)

                verticalList = it.first

                if (verticalList.isNotEmpty()) {
                    // Called for its side effect of refreshing the cached selectedChannelId before
                    // any load.
                    getIdOfSelectedChannel()
                    hideEmptyPlaceHolder()

                    // Uses the same fallback as getIdOfSelectedChannel (the first vertical), so the
                    // id and the channel agree for the first load.
                    verticalId = localViewModel.selectedVertical?.id ?: it.first.first().id
                    // initData runs before populateAssortments; both fall back to the first
                    // vertical, so the first load and the highlighted chip agree.
                    initData()
                    populateAssortments()
                } else {
                    // An empty vertical list shows the login prompt only when signed out; when
                    // signed in the screen is left as it is.
                    if (App.prefs.userInfo == null) {
                        showUserIsNotLoggedInState()
                    }
                }
            }
        }

        // The host is assumed to be MainActivity; the cast throws otherwise.
        reorderDetailsViewModel.reorderLiveData.observe(viewLifecycleOwner) { store ->
            hideModalProgress()
            showSkeleton(false)
            (activity as MainActivity).reCheckIntoStore(store = store, isDifferent = true)
        }

        // A null restaurant id only ends the progress without navigating.
        restaurantOrderViewModel.reOrderRestaurantId.observe(viewLifecycleOwner) { restaurantId ->
            hideModalProgress()
            showSkeleton(false)
            if (restaurantId != null) {
                (activity as MainActivity).navigateToRestaurantDetail(
                    restaurantId = restaurantId,
                    popBackstack = true
                )
            }
        }

        // Restaurant and booking errors are shown as popups without changing the list.
        restaurantOrderViewModel.errorMessage.observe(viewLifecycleOwner) {
            PopupNotification.showError(requireContext(), it)
        }

        // A non-null location ends the rebook progress and opens its detail screen through the
        // host.
        bookingsViewModel.beautyAvailableLocation.observe(viewLifecycleOwner) {
            it?.let {
                hideModalProgress()
                (activity as MainActivity).navigateToBeautyDetail(true, it)
            }
        }

        bookingsViewModel.errorMessage.observe(viewLifecycleOwner) {
            PopupNotification.showError(requireContext(), it)
        }

        // Registers the click, scroll and list observers once the view exists.
        initListeners()

        // Another screen reporting a change under either key makes the current channel reload as
        // if its chip were tapped again.
        setFragmentResultListener(BOOKING_UPDATE_KEY) { _, _ ->
            onChipClick(getIdOfSelectedChannel().toInt())
        }

        setFragmentResultListener(ORDER_UPDATE_KEY) { _, _ ->
            onChipClick(getIdOfSelectedChannel().toInt())
        }

        // The shimmer consumes every touch, so the list under it cannot be used while it shows.
        requireView().findViewById<ShimmerFrameLayout>(R.id.repeatShimmer).setOnTouchListener { _, _ -> true }
    }

    /**
     * Result keys other screens must use to make this list reload.
     */
    companion object{
        const val BOOKING_UPDATE_KEY = "BOOKING_UPDATE_KEY"
        const val ORDER_UPDATE_KEY = "ORDER_UPDATE_KEY"
    }
}
