/*
 * Fills a venue details screen with the venue's address and distance, opening schedule, rating
 * breakdown, staff list and paged reviews. The venue arrives as a parcelable argument, and
 * onViewCreated draws the static sections from it first. It then subscribes to LiveData on the
 * activity-shared view models for employees, comments and the user's location. Distance is kept in
 * two nullable Location fields and recomputed whenever either one changes. Every helper looks
 * views up through requireView, so each may run only while the fragment's view exists.
 */
package com.cymevo.retail.home.beauty.venue_details.details

import android.location.Location
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseFragment2
import com.cymevo.retail.home.beauty.model.BeautyAvailableLocations
import com.cymevo.retail.home.beauty.model.BeautySchedule
import com.cymevo.retail.home.beauty.model.BeautyStaff
import com.cymevo.retail.home.beauty.model.workHours
import com.cymevo.retail.home.beauty.utils.formatDistanceText
import com.cymevo.retail.home.beauty.venue_details.details.adapter.BeautyReviewAdapter
import com.cymevo.retail.home.beauty.venue_details.details.adapter.BeautyStaffAdapter
import com.cymevo.retail.home.beauty.venue_details.viewModels.VenueDetailViewModel
import com.cymevo.retail.main.viewModels.LocationViewModel
import com.cymevo.retail.model.response.ChannelInfo
import com.cymevo.retail.model.venues.BeautyCommentInfo
import com.cymevo.retail.utils.directions
import com.cymevo.retail.utils.getStoreStatus
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.RoundedProgressBar
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf
import com.cymevo.retail.utils.bold
import com.cymevo.retail.utils.makeBold
import java.util.Calendar
import kotlin.math.roundToInt

class BeautyInfoFragment : BaseFragment2() {

    companion object {
        private const val ARG_SELECTED_SALOON = "ARG_SELECTED_SALOON"
        private const val ARG_LOCATION_ID = "ARG_LOCATION_ID"
        /**
         * Puts the id and the venue into the arguments bundle so both survive fragment
         * re-creation; a null venue leaves the venue-driven sections blank or hidden.
         */
        fun newInstance(locationId: Long, location: BeautyAvailableLocations?): BeautyInfoFragment {
            val beautyInfoFragment = BeautyInfoFragment()
            val bundle = Bundle()
            bundle.putLong(ARG_LOCATION_ID, locationId)
            bundle.putParcelable(ARG_SELECTED_SALOON, location)
            beautyInfoFragment.arguments = bundle
            return beautyInfoFragment
        }
    }

    override val layoutId: Int = R.layout.fragment_beauty_info

    private val staffAdapter = BeautyStaffAdapter()
    private val commentAdapter = BeautyReviewAdapter()

    /**
     * The instance is scoped to the host activity, so sibling fragments share it; the location id
     * from the arguments is passed as a Koin parameter, and null is passed when the fragment has
     * no arguments.
     */
    private val venueDetailsViewModel by sharedViewModel<VenueDetailViewModel> { parametersOf(arguments?.getLong(
        ARG_LOCATION_ID)) }
    private val locationViewModel by sharedViewModel<LocationViewModel>()

    /**
     * Set once in onViewCreated from the arguments; every later channel and rating check reads
     * this field.
     */
    private var currentVenue: BeautyAvailableLocations? = null
    /**
     * Updated from the shared LocationViewModel, and only for channel 1 venues; it stays null
     * otherwise, which keeps the distance text empty.
     */
    private var userLocation: Location? = null
    /**
     * Built by updateLocation from the venue's coordinates; updateDistanceText needs both this and
     * userLocation.
     */
    private var venueLocation: Location? = null

    private fun setupReviewRecyclerView() {
        // Nested scrolling is turned off so the list scrolls with the outer NestedScrollView,
        // whose scroll events drive paging below.
        val manager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.review_list).isNestedScrollingEnabled = false
        requireView().findViewById<RecyclerView>(R.id.review_list).apply {
            layoutManager = manager
            adapter = commentAdapter
            isNestedScrollingEnabled = false
        }
        // Load more ratings once the user scrolls down to the bottom
        requireView().findViewById<NestedScrollView>(R.id.scrollview).setOnScrollChangeListener { v: NestedScrollView, _, scrollY, _, oldScrollY ->
            if (v.getChildAt(v.childCount - 1) != null) {
                // Fires when the last child's bottom is reached while moving down, e.g. content
                // 3000 px tall in an 800 px viewport triggers at scrollY >= 2200; every such
                // downward scroll event calls loadRatings again.
                if (scrollY >= v.getChildAt(v.childCount - 1).measuredHeight - v.measuredHeight && scrollY > oldScrollY) {
                    venueDetailsViewModel.loadRatings()
                }
            }
        }
    }

    private fun setupStaffRecyclerView() {
        // The layout manager is not set here and must come from the layout.
        requireView().findViewById<RecyclerView>(R.id.rvStaffs).adapter = staffAdapter
    }

    /**
     * An empty or null list hides the review list; otherwise the adapter's contents are replaced
     * with the given list.
     */
    private fun updateComments(commentInfos: List<BeautyCommentInfo>?) {
        if(commentInfos.isNullOrEmpty()) {
            requireView().findViewById<RecyclerView>(R.id.review_list).gone()
        } else {
            requireView().findViewById<RecyclerView>(R.id.review_list).visible()
            commentAdapter.setList(commentInfos)
        }
    }

    /**
     * The fields are copied into locals so the null checks smart-cast the mutable properties.
     * Location.distanceTo returns metres as a Float, widened to Double for the formatter. If
     * either location is missing, the text is cleared.
     */
    private fun updateDistanceText() {
        val userLocation = userLocation
        val venueLocation = venueLocation
        if(userLocation != null && venueLocation != null) {
            val distance = userLocation.distanceTo(venueLocation)
            requireView().findViewById<TextView>(R.id.tvDistance).text = formatDistanceText(requireContext(), distance.toDouble())
        } else {
            requireView().findViewById<TextView>(R.id.tvDistance).text = null
        }
    }

    /**
     * Hides both the staff title and list when there are no employees, so no empty header is
     * shown.
     */
    private fun updateEmployees(employees: List<BeautyStaff>?) {
        if(employees.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.tvEmployeeTitle).gone()
            requireView().findViewById<RecyclerView>(R.id.rvStaffs).gone()
        } else {
            requireView().findViewById<TextView>(R.id.tvEmployeeTitle).visible()
            requireView().findViewById<RecyclerView>(R.id.rvStaffs).visible()
            staffAdapter.setList(employees)
        }
    }

    /**
     * The coordinates list is read as index 0 = longitude and index 1 = latitude; a missing venue
     * or coordinate falls back to 0.0. For example, [24.1, 56.9] gives latitude 56.9 and longitude
     * 24.1.
     */
    private fun updateLocation(availableLocation: BeautyAvailableLocations?) {
        venueLocation = Location("venue").apply {
            latitude = availableLocation?.location?.coordinates?.getOrNull(1) ?: 0.0
            longitude = availableLocation?.location?.coordinates?.getOrNull(0) ?: 0.0
        }

        updateDistanceText()

        requireView().findViewById<TextView>(R.id.tvLocation).text = availableLocation?.address

        // Tapping the location section starts the activity intent returned by directions for the
        // venue's location.
        requireView().findViewById<ConstraintLayout>(R.id.beauty_info_location_section).setOnClickListener {
            startActivity(directions(availableLocation?.location))
        }
    }

    /**
     * The five-row breakdown is filled only when percentageWiseRatings is present; otherwise those
     * views keep whatever visibility the layout gives them.
     */
    private fun updateRating(beautyLocation: BeautyAvailableLocations?) {
        beautyLocation?.percentageWiseRatings?.let { ratingData ->
            requireView().findViewById<AppCompatTextView>(R.id.rating_info_header).visible()
            requireView().findViewById<ConstraintLayout>(R.id.beauty_rating_container).visible()

            // Each row's title is always set, but its bar only when that star's value is non-null;
            // values are rounded to whole numbers, e.g. 42.6 shows 43.
            var rating1 = ratingData.star1
            requireView().findViewById<View>(R.id.item_rating_1).findViewById<AppCompatTextView>(R.id.rating_title).text = context?.getString(R.string.starText1)
            rating1?.let {
                requireView().findViewById<View>(R.id.item_rating_1).findViewById<RoundedProgressBar>(R.id.rating_progress_value).setValue(it.roundToInt())
            }
            var rating2 = ratingData.star2
            requireView().findViewById<View>(R.id.item_rating_2).findViewById<AppCompatTextView>(R.id.rating_title).text = context?.getString(R.string.starsText2)
            rating2?.let {
                requireView().findViewById<View>(R.id.item_rating_2).findViewById<RoundedProgressBar>(R.id.rating_progress_value).setValue(it.roundToInt())
            }
            var rating3 = ratingData.star3
            requireView().findViewById<View>(R.id.item_rating_3).findViewById<AppCompatTextView>(R.id.rating_title).text = context?.getString(R.string.starsText3)
            rating3?.let {
                requireView().findViewById<View>(R.id.item_rating_3).findViewById<RoundedProgressBar>(R.id.rating_progress_value).setValue(it.roundToInt())
            }

            var rating4 = ratingData.star4
            requireView().findViewById<View>(R.id.item_rating_4).findViewById<AppCompatTextView>(R.id.rating_title).text = context?.getString(R.string.starsText4)
            rating4?.let {
                requireView().findViewById<View>(R.id.item_rating_4).findViewById<RoundedProgressBar>(R.id.rating_progress_value).setValue(it.roundToInt())
            }

            var rating5 = ratingData.star5
            requireView().findViewById<View>(R.id.item_rating_5).findViewById<AppCompatTextView>(R.id.rating_title).text = context?.getString(R.string.starsText5)
            rating5?.let {
                requireView().findViewById<View>(R.id.item_rating_5).findViewById<RoundedProgressBar>(R.id.rating_progress_value).setValue(it.roundToInt())
            }
        }

        // Average rating is shown with one decimal using the default locale, e.g. 4.26 becomes
        // "4.3", and the RatingBar takes the same value as a Float.
        beautyLocation?.let {
            requireView().findViewById<TextView>(R.id.tvAverageRating).visible()
            requireView().findViewById<RatingBar>(R.id.mainRatingBar).visible()
            requireView().findViewById<TextView>(R.id.ratingsCount).visible()
            requireView().findViewById<TextView>(R.id.tvAverageRating).text = String.format("%.1f", beautyLocation.averageRating)
            requireView().findViewById<RatingBar>(R.id.mainRatingBar).rating = beautyLocation.averageRating.toFloat()

            // The count selects the plural form and also fills the format placeholder, e.g. 1
            // versus 12 ratings.
            val ratingsValue = resources.getQuantityString(
                    R.plurals.ratings_quantity,
                    it.ratingsCount,
                    it.ratingsCount
            )
            requireView().findViewById<TextView>(R.id.ratingsCount).text = ratingsValue
        }
    }

    /**
     * Location runs before the schedule; the two sections read independent fields of the same
     * venue.
     */
    private fun updateSaloonData(selectedSaloon: BeautyAvailableLocations?) {
        updateLocation(selectedSaloon)
        val beautySchedule = selectedSaloon?.schedule
        updateSchedule(beautySchedule)
    }

    private fun updateSchedule(beautySchedule: BeautySchedule?) {

        // Tapping the schedule header toggles the weekly view between visible and gone.
        requireView().findViewById<LinearLayout>(R.id.venue_info_schedule).setOnClickListener {
            requireView().findViewById<View>(R.id.venue_info_week_view).visibility = if (requireView().findViewById<View>(R.id.venue_info_week_view).visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }

        if (beautySchedule != null) {
            requireView().findViewById<LinearLayout>(R.id.venue_info_schedule).visible()

            requireContext().let {
                // getStoreStatus decides open or closed from the schedule; open is coloured S400
                // and closed E200.
                val storeStatus = getStoreStatus(beautySchedule, it)
                val statusDescription = storeStatus.statusDescription

                requireView().findViewById<LinearLayout>(R.id.venue_info_schedule).visible()

                if (storeStatus.status) {
                    requireView().findViewById<TextView>(R.id.tvStoreStatus)?.apply {
                        setTextColor(ContextCompat.getColor(context, R.color.S400))
                        text = context.getString(R.string.open)
                    }
                } else {
                    requireView().findViewById<TextView>(R.id.tvStoreStatus)?.apply {
                        setTextColor(ContextCompat.getColor(context, R.color.E200))
                        text = context.getString(R.string.closed)
                    }
                }

                // With an empty description, tvOpentime is left unchanged rather than cleared.
                if (statusDescription.isNotEmpty()) {
                    requireView().findViewById<TextView>(R.id.tvOpentime).text = getString(R.string.dot_text, statusDescription)
                }
            }

            // Each day shows its formatted work hours, or no text when that day's entry is null.
            requireView().findViewById<TextView>(R.id.monday_times).text = beautySchedule.monday?.workHours(requireContext())
            requireView().findViewById<TextView>(R.id.tuesday_times).text = beautySchedule.tuesday?.workHours(requireContext())
            requireView().findViewById<TextView>(R.id.wednesday_times).text = beautySchedule.wednesday?.workHours(requireContext())
            requireView().findViewById<TextView>(R.id.thursday_times).text = beautySchedule.thursday?.workHours(requireContext())
            requireView().findViewById<TextView>(R.id.friday_times).text = beautySchedule.friday?.workHours(requireContext())
            requireView().findViewById<TextView>(R.id.saturday_times).text = beautySchedule.saturday?.workHours(requireContext())
            requireView().findViewById<TextView>(R.id.sunday_times).text = beautySchedule.sunday?.workHours(requireContext())

            // Highlight today's opening hours
            when (Calendar.getInstance()[Calendar.DAY_OF_WEEK]) {
                // Calendar uses the device's default time zone and locale, so the day picked is
                // the local day. That day's hours are re-set as bold text and its label is made
                // bold.
                Calendar.SUNDAY -> {
                    requireView().findViewById<TextView>(R.id.sunday_times).text = beautySchedule.sunday?.workHours(requireContext())?.bold()
                    requireView().findViewById<TextView>(R.id.sunday_label).makeBold()
                }
                Calendar.MONDAY -> {
                    requireView().findViewById<TextView>(R.id.monday_times).text = beautySchedule.monday?.workHours(requireContext())?.bold()
                    requireView().findViewById<TextView>(R.id.monday_label).makeBold()
                }
                Calendar.TUESDAY -> {
                    requireView().findViewById<TextView>(R.id.tuesday_times).text = beautySchedule.tuesday?.workHours(requireContext())?.bold()
                    requireView().findViewById<TextView>(R.id.tuesday_label).makeBold()
                }
                Calendar.WEDNESDAY -> {
                    requireView().findViewById<TextView>(R.id.wednesday_times).text = beautySchedule.wednesday?.workHours(requireContext())?.bold()
                    requireView().findViewById<TextView>(R.id.wednesday_label).makeBold()
                }
                Calendar.THURSDAY -> {
                    requireView().findViewById<TextView>(R.id.thursday_times).text = beautySchedule.thursday?.workHours(requireContext())?.bold()
                    requireView().findViewById<TextView>(R.id.thursday_label).makeBold()
                }
                Calendar.FRIDAY -> {
                    requireView().findViewById<TextView>(R.id.friday_times).text = beautySchedule.friday?.workHours(requireContext())?.bold()
                    requireView().findViewById<TextView>(R.id.friday_label).makeBold()
                }
                Calendar.SATURDAY -> {
                    requireView().findViewById<TextView>(R.id.saturday_times).text = beautySchedule.saturday?.workHours(requireContext())?.bold()
                    requireView().findViewById<TextView>(R.id.saturday_label).makeBold()
                }
            }
        } else {
            // With no schedule, both the header and the weekly view are hidden, so the toggle
            // listener above has nothing visible to tap.
            requireView().findViewById<LinearLayout>(R.id.venue_info_schedule).gone()
            requireView().findViewById<View>(R.id.venue_info_week_view).gone()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The review list is set up before any data arrives, so the adapter is attached when
        // comments are delivered.
        setupReviewRecyclerView()

        currentVenue = arguments?.getParcelable(ARG_SELECTED_SALOON)
        updateSaloonData(currentVenue)

        // The boolean is true only for PCR channel venues and is passed to the view model's
        // employee load.
        venueDetailsViewModel.loadEmployees(currentVenue?.channel == ChannelInfo.PCR_CHANNEL_ID)
        // Cleaning service venues hide the staff section and never observe venueEmployees; other
        // venues show it and let updateEmployees hide it again if the list comes back empty.
        if (currentVenue?.channel == ChannelInfo.CLEANING_SERVICE) {
            requireView().findViewById<TextView>(R.id.tvEmployeeTitle).gone()
            requireView().findViewById<RecyclerView>(R.id.rvStaffs).gone()
        } else {
            requireView().findViewById<RecyclerView>(R.id.rvStaffs).visible()
            requireView().findViewById<TextView>(R.id.tvEmployeeTitle).visible()
            setupStaffRecyclerView()
            venueDetailsViewModel.venueEmployees.observe(viewLifecycleOwner, Observer { employees ->
                updateEmployees(employees)
            })
        }

        currentVenue?.let {
            // Ratings and comments load only when the venue has at least one rating. With zero
            // ratings, the paging scroll listener can still call loadRatings even though
            // startLoadRatings was never called.
            if(it.ratingsCount > 0) {
                updateRating(currentVenue)
                venueDetailsViewModel.startLoadRatings()
                venueDetailsViewModel.userComments.observe(viewLifecycleOwner, Observer { userComments ->
                    userComments?.let {
                        updateComments(it)
                    }
                })
            }
        }

        // Only channel 1 venues track the user's location for the distance. Other venues hide the
        // location title, section and divider, although updateLocation has already filled them.
        if(currentVenue?.channel == 1L) {
            locationViewModel.location.observe(viewLifecycleOwner, Observer {
                userLocation = it
                updateDistanceText()
            })
        } else {
            requireView().findViewById<TextView>(R.id.tvLocationTitle).gone()
            requireView().findViewById<ConstraintLayout>(R.id.beauty_info_location_section).gone()
            requireView().findViewById<View>(R.id.divider_location).gone()
        }
    }
}
