/*
 * Fills the restaurant information screen from one Restaurant passed in the fragment arguments:
 * cuisine and amenity lists, express and free delivery labels, minimum order, address, opening
 * status, a weekly schedule with today marked, distance to the user and a list of reviews.
 * onCreate reads the restaurant. onViewCreated then sets up both lists, runs initViews (which also
 * fills the delivery label and the schedule) and asks reviewModel for reviews. Two observed
 * streams drive later updates: each user location recomputes the distance text, and each review
 * list shows or hides the review section. The distance needs both restaurantLocation, set once in
 * initViews, and userLocation, set by the observer.
 */
package com.cymevo.retail.home.restaurant.details.detail

import android.location.Location
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseFragment2
import com.cymevo.retail.home.beauty.utils.displayPriceWithoutStrike
import com.cymevo.retail.home.restaurant.details.detail.adapter.AmenitiesAdapter
import com.cymevo.retail.home.restaurant.details.detail.adapter.RestaurantDetailInfoAdapter
import com.cymevo.retail.home.restaurant.details.detail.adapter.ReviewCommandsAdpater
import com.cymevo.retail.home.restaurant.model.Restaurant
import com.cymevo.retail.home.restaurant.model.RestaurantStatus
import com.cymevo.retail.home.restaurant.model.getNextDeliveryDateForTheRestaurant
import com.cymevo.retail.home.restaurant.model.isRestaurantOpen
import com.cymevo.retail.main.viewModels.LocationViewModel
import com.cymevo.retail.model.Schedule
import com.cymevo.retail.model.workHours
import com.cymevo.retail.utils.formatNumber
import com.cymevo.retail.utils.getFormat
import com.cymevo.retail.utils.getStoreStatus
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.restaurantDirections
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.decorators.LinearSpacingItemDecoration
import com.cymevo.retail.views.listeners.EndlessRecyclerViewScrollListener
import java.util.Calendar
import kotlin.math.roundToInt
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.cymevo.retail.utils.highlight
import com.cymevo.retail.utils.highlighted

class RestaurantDetailsInfoFragment : BaseFragment2() {

    /**
     * Assigned in onCreate from the arguments, so reading it before onCreate has run would throw.
     */
    internal lateinit var restaurant: Restaurant
    /**
     * Built once in initViews from restaurant.location. updateDistanceText shows nothing while
     * this or userLocation is null.
     */
    private var restaurantLocation: Location? = null
    /**
     * Holds the last value from the shared location stream and stays null until the first
     * emission.
     */
    private var userLocation: Location? = null
    private val commentAdapter = ReviewCommandsAdpater()
    override val layoutId: Int
        get() = R.layout.fragment_restaurant_info_details

    /**
     * Koin sharedViewModel, so the instance belongs to the host activity and its location is
     * shared with that activity's other fragments.
     */
    private val locationViewModel: LocationViewModel by sharedViewModel()

    /**
     * Scoped to this fragment. Reviews are loaded once on view creation and again from the review
     * list's scroll listener.
     */
    internal val reviewModel: ReviewViewModel by viewModel()
    /**
     * Both adapters get a no-op item listener, so tapping a cuisine or amenity item does nothing
     * here.
     */
    private var detailsAdapter: RestaurantDetailInfoAdapter = RestaurantDetailInfoAdapter().setItemListener { }
    private var amenitiesAdapter: AmenitiesAdapter = AmenitiesAdapter().setItemListener { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The double-bang throws if the argument is missing, so instances must be created through
        // newInstance.
        restaurant = requireArguments().getParcelable(ARG_RESTAURANT)!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lists are set up before initViews and before the review load, so the review adapter
        // is attached before any reviews can arrive.
        setupRecyclerView()
        setupReviewRecyclerView()
        initViews()
        reviewModel.loadReviews(restaurant.restaurantId)
        // Observed with viewLifecycleOwner, so updates stop when the view is destroyed. Each new
        // location recomputes the distance against the restaurant location set in initViews.
        locationViewModel.location.observe(viewLifecycleOwner) {
            userLocation = it
            updateDistanceText()
        }

        // An empty list hides the list and its header. setItem is called only for a non-empty
        // list, so in the empty case commentAdapter keeps whatever it held before.
        reviewModel.reviews.observe(viewLifecycleOwner) {
                if (it.isNotEmpty()) {
                    requireView().findViewById<View>(R.id.review_list).visible()
                    requireView().findViewById<View>(R.id.rating_info_header).visible()
                    commentAdapter.setItem(it)
                } else {
                    requireView().findViewById<View>(R.id.review_list).gone()
                    requireView().findViewById<View>(R.id.rating_info_header).gone()
                }

        }
    }

    /**
     * distance is in metres, as returned by Location.distanceTo. Values above 1000 are shown in
     * kilometres: 2500 becomes 2.5, goes through formatNumber and fills kilometers_. Values of
     * 1000 or less stay in metres: 742.6 rounds to 743 and fills meters_. Exactly 1000 takes the
     * metres branch.
     */
    private fun formatDistanceText(distance: Double): String {


        return if (distance > 1000) {
            val km = distance / 1000
            val formattedKm = km.formatNumber()

            requireContext().getString(R.string.kilometers_, formattedKm)

        } else {
            val formattedMetres = distance.roundToInt().getFormat()
            requireContext().getString(R.string.meters_, formattedMetres)
        }
    }


    companion object {
        private const val ARG_RESTAURANT = "ARG_RESTAURANT"

        /**
         * Puts the restaurant in the arguments under ARG_RESTAURANT, which is where onCreate
         * expects to find it.
         */
        fun newInstance(restaurant: Restaurant) =
                RestaurantDetailsInfoFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable(ARG_RESTAURANT, restaurant)
                    }
                }

    }


    private fun initViews() {
        // CLOSED is tested first, so a CLOSED restaurant hides the express label even if
        // isRestaurantOpen returns true. BUSY is treated like open and shows the next delivery
        // date as the text.
        if (restaurant.status == RestaurantStatus.CLOSED) {
            requireView().findViewById<View>(R.id.tv_expressdelivery).gone()
        } else if (restaurant.isRestaurantOpen() || restaurant.status == RestaurantStatus.BUSY) {
            requireView().findViewById<View>(R.id.tv_expressdelivery).visible()
            requireView().findViewById<TextView>(R.id.tv_expressdelivery).text =
                    restaurant.getNextDeliveryDateForTheRestaurant(requireContext())
        } else requireView().findViewById<View>(R.id.tv_expressdelivery).gone()
        setDeliverytime()
        updateSchedule(restaurant.schedule)

        // restaurant.location is read as [longitude, latitude]: index 1 gives latitude and index 0
        // gives longitude. A missing entry becomes 0.0 instead of failing.
        restaurantLocation = Location("restaurant").apply {
            latitude = restaurant.location.getOrNull(1) ?: 0.0
            longitude = restaurant.location.getOrNull(0) ?: 0.0
        }
        // On a first view userLocation is still null here, so the text is cleared; the location
        // observer fills it in later.
        updateDistanceText()

        requireView().findViewById<AppCompatTextView>(R.id.tv_min_order).text =
                displayPriceWithoutStrike(requireContext().getString(R.string.minimum_order), requireContext(), restaurant.restaurantMinOrderAmount)
        requireView().findViewById<TextView>(R.id.restaurant_info_location_text_view).text = restaurant.address
        // Both the address text and the whole location row start the same directions intent, built
        // from restaurant.location.
        requireView().findViewById<TextView>(R.id.restaurant_info_location_text_view).setOnClickListener {
            startActivity(restaurantDirections(restaurant.location))
        }
        requireView().findViewById<LinearLayout>(R.id.location_layout).setOnClickListener {
            startActivity(restaurantDirections(restaurant.location))
        }
    }

    private fun setDeliverytime() {
        // Each sum adds the fixed constantDeliveryFee to one kind of fee, and a sum of exactly 0.0
        // means that kind of delivery is free. The tests below use exact double equality.
        val seeIfitIsInstantFreeDelivery = restaurant.belowInstantDeliveryFee + restaurant.constantDeliveryFee
        val seeIfitIsScheduledFreeDelivery = restaurant.scheduledDeliveryFee + restaurant.constantDeliveryFee
        val seeIfitIsMinimumFreeDelivery = restaurant.belowMinimumDeliveryFee + restaurant.constantDeliveryFee
        // Chooses which two sums decide the label. A restaurant that is not open, has no express
        // option and is CLOSED or BUSY is judged on the scheduled and below-minimum sums. Any
        // other restaurant is judged on the instant and scheduled sums.
        if (!restaurant.isRestaurantOpen() && !restaurant.expressDeliveryOption && (restaurant.status == RestaurantStatus.CLOSED || restaurant.status == RestaurantStatus.BUSY)) {
            // Both sums zero shows plain free delivery, both non-zero hides the label, and exactly
            // one zero shows free delivery above an amount. Example: constant 0, scheduled 0 and
            // below-minimum 2.5 give 0.0 and 2.5, so the third branch shows free_delivery_above
            // with restaurantMinOrderAmount.
            if (seeIfitIsScheduledFreeDelivery == 0.0 && seeIfitIsMinimumFreeDelivery == 0.0) {
                requireView().findViewById<View>(R.id.tv_free_delivery).visible()
                requireView().findViewById<AppCompatTextView>(R.id.tv_free_delivery).text = requireContext().getString(R.string.free_delivery)
            } else if (seeIfitIsScheduledFreeDelivery != 0.0 && seeIfitIsMinimumFreeDelivery != 0.0) {
                requireView().findViewById<View>(R.id.tv_free_delivery).gone()
            } else {
                requireView().findViewById<View>(R.id.tv_free_delivery).visible()
                requireView().findViewById<TextView>(R.id.tv_free_delivery).text = requireContext().getString(R.string.free_delivery_above, restaurant.restaurantMinOrderAmount.formatNumber(true))
            }

        } else {
            if (seeIfitIsInstantFreeDelivery == 0.0 && seeIfitIsScheduledFreeDelivery == 0.0) {
                requireView().findViewById<View>(R.id.tv_free_delivery).visible()
                requireView().findViewById<AppCompatTextView>(R.id.tv_free_delivery).text = requireContext().getString(R.string.free_delivery)
            } else if (seeIfitIsInstantFreeDelivery != 0.0 && seeIfitIsScheduledFreeDelivery != 0.0) {
                requireView().findViewById<View>(R.id.tv_free_delivery).gone()
            } else {
                requireView().findViewById<View>(R.id.tv_free_delivery).visible()
                // This branch formats minOrderAmount, while the closed branch above uses
                // restaurantMinOrderAmount.
                requireView().findViewById<TextView>(R.id.tv_free_delivery).text = requireContext().getString(R.string.free_delivery_above, restaurant.minOrderAmount.formatNumber(true))
            }
        }


    }



    private fun setupRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.rv_cusine).apply {
            // The guard keeps decorations from stacking if this setup runs again on the same
            // RecyclerView.
            if (itemDecorationCount == 0) {
                addItemDecoration(LinearSpacingItemDecoration(0, LinearSpacingItemDecoration.Orientation.HORIZONTAL))
            }

            adapter = detailsAdapter
        }

        requireView().findViewById<RecyclerView>(R.id.rv_amenities).apply {
            if (itemDecorationCount == 0) {
                addItemDecoration(LinearSpacingItemDecoration(10, LinearSpacingItemDecoration.Orientation.VERTICAL))
            }

            adapter = amenitiesAdapter
        }

        amenitiesAdapter.setList(restaurant.amenities)

        // The cast needs rv_cusine's layout manager to already be a GridLayoutManager and throws
        // otherwise. With three or fewer cuisines the cast is skipped, and the layout manager
        // keeps its existing span count.
        val gridLayoutManager = if (restaurant.cuisines.size > 3) {
            requireView().findViewById<RecyclerView>(R.id.rv_cusine).layoutManager as GridLayoutManager
        } else null

        gridLayoutManager?.spanCount = 3
        detailsAdapter.setList(restaurant.cuisines)
        // notifyDataSetChanged is called for the cuisine list only; the amenities list relies on
        // setList alone.
        detailsAdapter.notifyDataSetChanged()
    }

    private fun setupReviewRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.review_list).apply {
            adapter = commentAdapter
            // The layout manager must be set before the scroll listener is built. The listener
            // reads it back from the RecyclerView and casts it, and that cast would throw on a
            // null manager.
            val layoutManager = LinearLayoutManager(requireContext())

            setLayoutManager(layoutManager)
            addOnScrollListener(object : EndlessRecyclerViewScrollListener(requireView().findViewById<RecyclerView>(R.id.review_list).layoutManager as LinearLayoutManager, 3) {


                // page and totalItemsCount are not passed on. Every load-more call asks for
                // reviews by restaurantId only, and the reviews observer hands whatever list
                // arrives to setItem.
                override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                    reviewModel.loadReviews(restaurant.restaurantId)
                }

            })
        }
    }


    /**
     * Copies the fields into locals so the null checks smart-cast. The text is cleared when either
     * location is missing.
     */
    private fun updateDistanceText() {
        val userLoc = userLocation
        val restLoc = restaurantLocation
        if (userLoc != null && restLoc != null) {
            val distance = userLoc.distanceTo(restLoc)
            requireView().findViewById<TextView>(R.id.restaurant_info_distance_text_view).text =
                    formatDistanceText(distance.toDouble())
        } else {
            requireView().findViewById<TextView>(R.id.restaurant_info_distance_text_view).text = null
        }
    }


    private fun updateSchedule(schedule: Schedule?) {

        // The listener is set before the null check, so it is attached even when the row is
        // hidden. Each tap flips the week view between VISIBLE and GONE.
        requireView().findViewById<LinearLayout>(R.id.restaurant_info_schedule).setOnClickListener {
            requireView().findViewById<View>(R.id.restaurant_info_week_view).visibility =
                    if (requireView().findViewById<View>(R.id.restaurant_info_week_view).visibility == View.VISIBLE) View.GONE else View.VISIBLE

        }
        if (schedule == null) {
            requireView().findViewById<View>(R.id.restaurant_info_schedule).gone()
            requireView().findViewById<View>(R.id.restaurant_info_week_view).gone()
        } else {
            requireView().findViewById<View>(R.id.restaurant_info_schedule).visible()
            // The result's status decides open or closed, and its statusDescription is shown after
            // a dot when the restaurant is open.
            val storeStatus = schedule.getStoreStatus(requireContext())
            val openClosingText = storeStatus.statusDescription

            requireView().findViewById<View>(R.id.restaurant_info_schedule).visible()
            // A CLOSED restaurant status overrides an open schedule: the label shows closed in
            // colour E200 and open_time is hidden.
            if (storeStatus.status && restaurant.status != RestaurantStatus.CLOSED) {
                // The open_time updates sit inside this apply, so they run only when info_status
                // is found.
                requireView().findViewById<TextView>(R.id.info_status)?.apply {
                    setTextColor(ContextCompat.getColor(context, R.color.S400))
                    text = context.getString(R.string.open)

                    requireView().findViewById<TextView>(R.id.open_time).visible()
                    requireView().findViewById<TextView>(R.id.open_time).text = getString(R.string.dot_text, openClosingText)

                }
            } else {
                requireView().findViewById<TextView>(R.id.info_status)?.apply {
                    setTextColor(ContextCompat.getColor(context, R.color.E200))
                    text = context.getString(R.string.closed)
                    requireView().findViewById<TextView>(R.id.open_time).gone()
                }
            }



            // A day with no schedule entry gets null text. Today's row is written a second time
            // below with the highlighted value.
            requireView().findViewById<TextView>(R.id.monday_times).text = schedule.monday?.workHours(requireContext())
            requireView().findViewById<TextView>(R.id.tuesday_times).text = schedule.tuesday?.workHours(requireContext())
            requireView().findViewById<TextView>(R.id.wednesday_times).text = schedule.wednesday?.workHours(requireContext())
            requireView().findViewById<TextView>(R.id.thursday_times).text = schedule.thursday?.workHours(requireContext())
            requireView().findViewById<TextView>(R.id.friday_times).text = schedule.friday?.workHours(requireContext())
            requireView().findViewById<TextView>(R.id.saturday_times).text = schedule.saturday?.workHours(requireContext())
            requireView().findViewById<TextView>(R.id.sunday_times).text = schedule.sunday?.workHours(requireContext())

            // Mark today's hours and label
            when (Calendar.getInstance()[Calendar.DAY_OF_WEEK]) {
                Calendar.SUNDAY -> {
                    requireView().findViewById<TextView>(R.id.sunday_times).apply {
                        text = schedule.sunday?.workHours(requireContext())?.highlighted()
                        requireView().findViewById<TextView>(R.id.sunday_label).highlight()

                    }
                }
                Calendar.MONDAY -> {
                    requireView().findViewById<TextView>(R.id.monday_times).apply {
                        text = schedule.monday?.workHours(requireContext())?.highlighted()
                        requireView().findViewById<TextView>(R.id.monday_label).highlight()
                    }
                }
                Calendar.TUESDAY -> {
                    requireView().findViewById<TextView>(R.id.tuesday_times).apply {
                        text = schedule.tuesday?.workHours(requireContext())?.highlighted()
                        requireView().findViewById<TextView>(R.id.tuesday_label).highlight()
                    }
                }
                Calendar.WEDNESDAY -> {
                    requireView().findViewById<TextView>(R.id.wednesday_times).apply {
                        text = schedule.wednesday?.workHours(requireContext())?.highlighted()
                        requireView().findViewById<TextView>(R.id.wednesday_label).highlight()
                    }
                }
                Calendar.THURSDAY -> {
                    requireView().findViewById<TextView>(R.id.thursday_times).apply {
                        text = schedule.thursday?.workHours(requireContext())?.highlighted()
                        requireView().findViewById<TextView>(R.id.thursday_label).highlight()
                    }
                }
                Calendar.FRIDAY -> {
                    requireView().findViewById<TextView>(R.id.friday_times).apply {
                        text = schedule.friday?.workHours(requireContext())?.highlighted()
                        requireView().findViewById<TextView>(R.id.friday_label).highlight()
                    }
                }
                Calendar.SATURDAY -> {
                    requireView().findViewById<TextView>(R.id.saturday_times).apply {
                        text = schedule.saturday?.workHours(requireContext())?.highlighted()
                        requireView().findViewById<TextView>(R.id.saturday_label).highlight()

                    }
                }
            }
        }


    }
}
