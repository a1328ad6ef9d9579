/*
 * Lets the user choose a staff member, a date and a time slot for the beauty services in the cart,
 * and shows the resulting totals before booking. Arguments are read in onCreate and pushed into an
 * activity-shared AppointmentViewModel. onViewCreated then wires the adapters and observes the
 * view model's LiveData to fill the lists and price labels. The confirm button checks the salon's
 * minimum booking amount against finalPriceToPay before requesting a pre-booking summary. When the
 * view model signals readiness, handleNavigation opens either the document upload for the next
 * service that still lacks documents, or the review screen.
 */
package com.cymevo.retail.home.beauty.appointment

import android.app.Activity
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.App
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseFragment2
import com.cymevo.retail.home.beauty.appointment.adapter.AppointmentDatesAdapter
import com.cymevo.retail.home.beauty.appointment.adapter.StaffAdapter
import com.cymevo.retail.home.beauty.appointment.adapter.TimeSlotAdapter
import com.cymevo.retail.home.beauty.appointment.viewmodel.AppointmentViewModel
import com.cymevo.retail.home.beauty.model.BeautyAvailableLocations
import com.cymevo.retail.home.beauty.model.BeautyCartViewDto
import com.cymevo.retail.home.beauty.model.BeautyStaff
import com.cymevo.retail.home.beauty.model.PreBookingSummary
import com.cymevo.retail.home.beauty.model.Selectable
import com.cymevo.retail.home.beauty.model.SelectedAppointmentMode
import com.cymevo.retail.home.beauty.model.grandTotalWithoutTransportationFees
import com.cymevo.retail.home.beauty.utils.formatTwoDigits
import com.cymevo.retail.model.PreferredLocaleEnum
import com.cymevo.retail.model.response.ChannelInfo
import com.cymevo.retail.network.AnalyticsHelper
import com.cymevo.retail.utils.DialogClickListener
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.localizeArabicNumbers
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.PopupNotification
import com.cymevo.retail.views.showAlertDialog
import com.google.android.material.snackbar.Snackbar
import kotlinx.android.synthetic.main.fragment_appointment.*
import kotlinx.coroutines.delay
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class AppointmentSelectionFragment : BaseFragment2() {

    /**
     * Koin's sharedViewModel scopes the instance to the host activity, so other fragments in the
     * same activity read and change the same selection state.
     */
    private val appointmentViewModel: AppointmentViewModel by sharedViewModel()

    /**
     * Read once when the fragment instance is created, so a language change made afterwards is not
     * reflected by this instance.
     */
    val isArabic = App.prefs.userLanguage == PreferredLocaleEnum.ar
    /**
     * Stays -1 when the fragment has no arguments; the value is forwarded unchanged to the view
     * model, analytics and navigation.
     */
    private var locationId: Long = -1L
    private var chainId: Int = -1
    private var selectedSaloon: BeautyAvailableLocations? = null
    private var cartItems: List<BeautyCartViewDto> = listOf()
    var allStaffs: List<BeautyStaff> = listOf()
    /**
     * Summary total before discounts, taken from the latest preBookingSummary emission.
     */
    var totalPrice: Double = 0.0
    /**
     * Amount compared with the salon's minimum on confirm; both the preBookingSummary and
     * payableAmount observers write it, so whichever emitted last decides.
     */
    var finalPriceToPay: Double = 0.0
    /**
     * Assigned on the first preBookingSummary emission; the payableAmount observer and
     * navigateToConfirmationPage read it, so they throw UninitializedPropertyAccessException if
     * they run before any summary has arrived.
     */
    private lateinit var orderSummary: PreBookingSummary
    /**
     * Set only by a staff click and passed to the review screen, where it becomes "" if null.
     */
    private var staffName: String? = ""

    /**
     * The adapters are built with the fragment instance rather than the view, so the same
     * instances are reattached when the view is recreated.
     */
    private val staffAdapter: StaffAdapter = StaffAdapter().setItemClickListener { item ->
        staffName = item.item.name
        appointmentViewModel.setSelectedStaff(item)
        appointmentViewModel.sendAnalytics(locationId, selectedSaloon?.name, item)

    }
    private val timeAdapter: TimeSlotAdapter = TimeSlotAdapter().withItemClickListener { item ->
        appointmentViewModel.selectTimeSlot(item)
    }
    private val dateAdapter: AppointmentDatesAdapter =
        AppointmentDatesAdapter().withItemClickListener { item ->
            appointmentViewModel.selectDate(item.item.date)
        }

    override val layoutId: Int
        get() = R.layout.fragment_appointment

    /**
     * Runs before onViewCreated, so the view model already holds the salon, location and cart when
     * the observers and setChainId calls there run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            val args = AppointmentSelectionFragmentArgs.fromBundle(it)
            locationId = args.locationId
            selectedSaloon = args.selectedSaloon
            appointmentViewModel.setSelectedSalonData(selectedSaloon)
            appointmentViewModel.setLocationId(locationId, SelectedAppointmentMode.DEFAULT)
            // A null staff array becomes an empty list, which leaves only the ANYONE entry in the
            // staff list.
            allStaffs = args.allStaffs?.toList() ?: listOf()
            cartItems = args.selectedCart.toList()
            appointmentViewModel.setCarts(cartItems)
            chainId = args.chainId
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        // An upload screen reporting success under this key resumes the same navigation as
        // gotToBooking, moving on to the next service without documents or to the review screen.
        setFragmentResultListener("UPLOAD_SUCCESS_REQUEST_KEY") { _, _ -> handleNavigation() }

        text_with_button_button.apply {
            text = getString(R.string.fill_service_details_confirm)
        }
        // The chain id is forwarded here rather than in onCreate, right before the exclusive-offer
        // lookup that follows.
        appointmentViewModel.setChainId(chainId)
        appointmentViewModel.setSaloonApplicableForSWanExclusive(selectedSaloon?.isSwanExclusiveApplicable)
        appointmentViewModel.getSwanExclusive(true)

        // Staff selection is not offered for salons of channel 4 or 5
        val hideStaff = selectedSaloon?.channel == ChannelInfo.PCR_CHANNEL_ID ||
                selectedSaloon?.channel == ChannelInfo.CLEANING_SERVICE

        if (!hideStaff) {
            setupEmployeesRecyclerView()
            rvSelectedStaff.visible()
            tvSelectStaff.visible()
        } else {
            rvSelectedStaff.gone()
            tvSelectStaff.gone()
        }
        setupCalendarRecyclerView()
        setupTimeRecyclerView()
        showSkeleton(true)

        // Example: minBookingAmount 100 and finalPriceToPay 80 give diffPrice 20, so the dialog
        // asks for 20 more; at exactly 100 the booking goes ahead, because equality passes.
        text_with_button_button.setOnClickListener {
            val minPrice = selectedSaloon?.minBookingAmount
            showModalProgress()
            // Check if minimum price for saloon is applied or not
            if (minPrice!! <= finalPriceToPay) {
                // Progress stays shown on this path until handleNavigation or the preBookingError
                // observer hides it.
                appointmentViewModel.updateCart()
                appointmentViewModel.updateTimeSlotLocally()
                appointmentViewModel.getPreBookingSummary(true)
            } else {
                val diffPrice = selectedSaloon?.minBookingAmount!! - finalPriceToPay
                (activity as Activity).showAlertDialog(
                    resources.getString(
                        R.string.beauty_min_cart_error,
                        diffPrice.formatTwoDigits()
                    ),
                    null,
                    getString(R.string.add_more_items),
                    promoImageRes = R.drawable.ic_add_more,
                    listener = DialogClickListener({
                        // On the shortfall path the progress is hidden only when the dialog button
                        // is pressed; popping to beautyDetailsFragment with inclusive false leaves
                        // the details screen on top so the user can add items.
                        hideModalProgress()
                        it.dismiss()
                        findNavController().popBackStack(R.id.beautyDetailsFragment, false)
                    })
                )
            }
        }

        appointmentViewModel.preBookingSummary.observe(viewLifecycleOwner) { summary ->
            orderSummary = summary
            totalPrice = summary.totalAmount
            tv_serviceCount.text = resources.getQuantityString(
                R.plurals.services_count,
                summary.totalQuantity,
                summary.totalQuantity
            )
            // With no slot chosen, neither total is shown, whatever the summary holds.
            if (appointmentViewModel.selectedTimeSlot == null) {
                tvTotalWithDiscount.gone()
                tvTotalWothoutDiscount.gone()
            } else {
                val selectedTimeSlot = appointmentViewModel.selectedTimeSlot
                // Discount is savedOnDiscounts plus exclusiveDiscount; a null savedOnDiscounts
                // makes it 0.0 and takes the no-discount branch. Example: totalAmount 200,
                // savedOnDiscounts 30 and exclusiveDiscount 10 strike through 200 and set
                // finalPriceToPay to 160, while the label shows
                // grandTotalWithoutTransportationFees().
                if ((selectedTimeSlot?.savedOnDiscounts?.plus(summary.exclusiveDiscount) ?: 0.0) > 0.0) {
                    tvTotalWithDiscount.visible()
                    tvTotalWothoutDiscount.visible()
                    tvTotalWothoutDiscount.text =
                        resources.getString(R.string.aed_placeholder, totalPrice.formatTwoDigits().localizeArabicNumbers())
                    tvTotalWothoutDiscount.paintFlags =
                        tvTotalWothoutDiscount.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    tvTotalWithDiscount.text =
                        resources.getString(R.string.aed_placeholder, summary.grandTotalWithoutTransportationFees().formatTwoDigits().localizeArabicNumbers())

                    finalPriceToPay = summary.totalAmount - (
                        selectedTimeSlot?.savedOnDiscounts?.plus(summary.exclusiveDiscount) ?: 0.0
                        )
                } else {
                    tvTotalWothoutDiscount.visible()
                    tvTotalWothoutDiscount.text =
                        resources.getString(R.string.aed_placeholder, totalPrice.formatTwoDigits().localizeArabicNumbers())
                    tvTotalWothoutDiscount.paintFlags =
                        tvTotalWothoutDiscount.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()

                    tvTotalWithDiscount.gone()
                }

                // Sent only once a slot is chosen, with the service quantity passed as the
                // analytics position argument.
                sendAnalytics(summary.totalQuantity)
            }
        }

        appointmentViewModel.dates.observe(
            viewLifecycleOwner
        ) { dates ->
            dates?.also(dateAdapter::setItems)
        }
        // The loading skeleton is replaced by the slot grid on the first non-null slot list.
        appointmentViewModel.timeSlots.observe(viewLifecycleOwner) { slots ->
            slots?.also {
                showSkeleton(false)
                // An equal list (a slot chosen in place) is not refilled: its rows rebind to show the choice.
                if (it != timeAdapter.list) {
                    timeAdapter.setItems(it)
                } else timeAdapter.notifyItemRangeChanged(0, timeAdapter.itemCount, "selection")
            }
        }
        // Example: totalPrice 200 and a payable amount of 170 show 170, strike through 200 and
        // show the promotion snackbar; a payable amount of 200 hides the struck-through total.
        appointmentViewModel.payableAmount.observe(viewLifecycleOwner) {
            it?.also {
                tvTotalWithDiscount.visible()
                tvTotalWithDiscount.text =
                    resources.getString(R.string.aed_placeholder, it.formatTwoDigits().localizeArabicNumbers())
                finalPriceToPay = it

                if (totalPrice > it) {
                    tvTotalWothoutDiscount.visible()
                    tvTotalWothoutDiscount.text =
                        resources.getString(
                            R.string.aed_placeholder,
                            orderSummary.totalAmount.formatTwoDigits().localizeArabicNumbers()
                        )
                    tvTotalWothoutDiscount.paintFlags =
                        tvTotalWothoutDiscount.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    // The promotion label shows with the struck-through total only.
                    showPromotionLabel(it)
                } else {
                    tvTotalWothoutDiscount.gone()
                }
            }
        }
        appointmentViewModel.selectedDate.observe(
            viewLifecycleOwner
        ) {
            // A null date clears the month title.
            select_date_month_title.text = it ?: ""

            // scrollToSelectedDate clears this flag after it scrolls and goBack sets it again, so
            // the automatic scroll happens once per visit to the screen.
            if (appointmentViewModel.scrollToSelectedDateEnabled) {
                scrollToSelectedDate(appointmentViewModel.getScrollToPosition())
            }
        }
        appointmentViewModel.staffs.observe(
            viewLifecycleOwner
        ) {
            // Later staff lists from the view model replace the list built in
            // setupEmployeesRecyclerView.
            staffAdapter.submitList(it)
        }
        appointmentViewModel.canConfirm.observe(
            viewLifecycleOwner
        ) {
            updateConfirmButtonState(it)
        }

        appointmentViewModel.gotToBooking.observe(
            viewLifecycleOwner

        ) {
            // Only true triggers navigation; false emissions are ignored.
            if (it) {
                handleNavigation()
            }
        }
        // Hides the progress that the confirm click showed before reporting the error.
        appointmentViewModel.preBookingError.observe(
            viewLifecycleOwner
        ) { errorMessage ->
            hideModalProgress()
            PopupNotification.showError(requireContext(), errorMessage)
        }

        setOnSystemBackPressListener {
            goBack()
        }

        // Returning true consumes every touch on the skeleton, so taps on it do nothing while it
        // is shown.
        appointmentsSkeleton.setOnTouchListener { v, event ->
            true
        }
    }

    /**
     * The destination check makes a second trigger, such as the fragment result and gotToBooking
     * both firing, do nothing once the screen has been left; navigating an action from another
     * destination would throw.
     */
    private fun handleNavigation() {
        val nextService = appointmentViewModel.getServiceWithoutDocs()
        hideModalProgress()
        if (findNavController().currentDestination?.id == R.id.beautyAppointmentFragment) {
            if (nextService != null) {
                val directions = AppointmentSelectionFragmentDirections.goToEIDUpload(
                    locationId,
                    nextService.service
                )
                findNavController().navigate(directions)
            } else {
                navigateToConfirmationPage()
            }
        }
    }

    /**
     * Needs orderSummary to be set, which holds once a summary has been observed.
     */
    private fun navigateToConfirmationPage() {
        val directions = AppointmentSelectionFragmentDirections.openReviewAndConfirm(
            selectedSaloon,
            orderSummary,
            appointmentViewModel.updatedCartItems.toTypedArray(),
            chainId,
            staffName ?: ""
        )
        findNavController().navigate(directions)
    }

    private fun showSkeleton(show: Boolean) {
        if (show) {
            appointmentsSkeleton.visible()
            appointmentsSkeleton.startShimmer()
            rvTimeSlot.gone()
        } else {
            appointmentsSkeleton.stopShimmer()
            appointmentsSkeleton.gone()
            rvTimeSlot.visible()
        }
    }

    /**
     * launchWhenStarted suspends the coroutine while the fragment is below STARTED, and the 500 ms
     * delay runs before the scroll starts. Any exception, including a failed layout manager cast,
     * is printed rather than rethrown, and then the scroll flag stays enabled.
     */
    private fun scrollToSelectedDate(scrollToPosition: Int) {
        lifecycleScope.launchWhenStarted {
            delay(500)
            try {
                val layoutManager = rvCalendar.layoutManager as LinearLayoutManager
                val smoothScroller: LinearSmoothScroller = object : LinearSmoothScroller(requireContext()) {
                    override fun getHorizontalSnapPreference(): Int {
                        // Align the target item with the start of the list
                        return SNAP_TO_START
                    }
                }

                // Set the target position that you want to scroll to
                smoothScroller.targetPosition = scrollToPosition // Scroll to a specific position

                // Start the smooth scroll
                layoutManager.startSmoothScroll(
                    smoothScroller

                )
                appointmentViewModel.setScrollEnabled(false)
            } catch (ex: Throwable) {
                ex.printStackTrace()
            }
        }
    }

    private fun setupToolbar() {
        toolbar.setNavigationOnClickListener {
            goBack()
        }
    }

    /**
     * Re-enables the date auto-scroll so the next visit scrolls to the selected date again.
     */
    private fun goBack() {
        appointmentViewModel.setScrollEnabled(true)
        findNavController().popBackStack()
    }
    /**
     * The parameter receives the service quantity from the summary observer.
     */
    private fun sendAnalytics(position: Int) {
        AnalyticsHelper.sendBeautyAppointmnetScreenViewed(selectedSaloon?.name ?: "", locationId, position)
    }
    private fun setupCalendarRecyclerView() {
        with(rvCalendar) {
            adapter = dateAdapter
            addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        // When scrolling stops or a drag begins, the month title follows the first
                        // fully visible date; with none fully visible, NO_POSITION leaves the
                        // title unchanged.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                            val firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()

                            if (firstVisibleItemPosition != RecyclerView.NO_POSITION) {
                                select_date_month_title.text =
                                    appointmentViewModel.getDateById(firstVisibleItemPosition)
                            }
                        }
                    }
                }
            )
        }
    }
    /**
     * Items with a bundle hide the staff row. A single-item cart, or a cart where no service has
     * allStaff explicitly false, shows it. Any other cart hides it. A null service does not count
     * as a not-all-staff item.
     */
    private fun setupEmployeesRecyclerView() {
        rvSelectedStaff.adapter = staffAdapter

        val hasBundle = cartItems.any { it.bundle != null }
        val hasNotAllStaffServices = cartItems.any { it.service?.allStaff == false }

        val savedStaffId = appointmentViewModel.fetchSavedStaff()
        val isSavedStaffAvailable = allStaffs.any { it.id == savedStaffId }

        if (hasBundle) {
            tvSelectStaff.gone()
            rvSelectedStaff.gone()
        } else if (cartItems.size == 1 || !hasNotAllStaffServices) {
            // [All Cart items have All staff selected] || [Edge case]
            // [Cart has single service] ||  [No BUNDLE][AllStaff()]
            rvSelectedStaff.visible()
            tvSelectStaff.visible()

            // Example: allStaffs A(id 1) and B(id 2) with a saved id of 2 give ANYONE unselected,
            // A unselected and B selected; a saved id matching no staff leaves ANYONE selected.
            if (hasNotAllStaffServices.not()) {
                // All staff cart items - similar items
                val staffs =
                    allStaffs
                        .map { it ->
                            Selectable(it.id == savedStaffId, it)
                        }

                val anyone = listOf(Selectable(isSavedStaffAvailable.not(), BeautyStaff.ANYONE))
                val staffList = anyone + staffs
                appointmentViewModel.setStaffList(staffList)
                staffAdapter.submitList(staffList)
            } else {
                // All cart items have staff selection
                val staffs =
                    allStaffs.map { staff ->
                        cartItems.mapNotNull { item ->
                            item.service?.staff
                                ?.filter { it.contains(staff.id) }
                                ?.map { Selectable(staff.id == savedStaffId, staff) }
                                ?.firstOrNull()
                        }
                    }.flatten()
                // ANYONE is preselected when the saved staff is not among the filtered entries.
                val anyone = listOf(Selectable(staffs.none { it.item.id == savedStaffId }, BeautyStaff.ANYONE))
                val staffList = anyone + staffs
                appointmentViewModel.setStaffList(staffList)
                staffAdapter.submitList(staffList)
            }
        } else {
            tvSelectStaff.gone()
            rvSelectedStaff.gone()
        }
    }

    /**
     * Headers take the whole row and each slot takes one column. With a spanCount of 3, a header
     * fills a row and three slots share the next.
     */
    private fun setupTimeRecyclerView() {
        with(rvTimeSlot) {
            adapter = timeAdapter
            (layoutManager as GridLayoutManager).spanSizeLookup =
                object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return if (timeAdapter.isHeader(position)) {
                            (layoutManager as GridLayoutManager).spanCount
                        } else {
                            1
                        }
                    }
                }
        }
    }

    /**
     * The snackbar text and colours depend on swanExclusiveEnabled being true; null is treated
     * like false.
     */
    private fun showPromotionLabel(it: Double) {
        val rootView = requireActivity().findViewById<View>(android.R.id.content)
        val swanExclusivePrice = if (appointmentViewModel.swanExclusiveEnabled == true) {
            getString(
                R.string.label_exclusive,
                it.formatTwoDigits().localizeArabicNumbers()
            )
        } else {
            getString(
                R.string.total_price_after_discout,
                it.formatTwoDigits().localizeArabicNumbers()
            )
        }
        val snackbar = Snackbar.make(
            rootView, swanExclusivePrice,
            Snackbar.LENGTH_SHORT

        )
        // Anchoring to summary_section places the snackbar above the totals section rather than at
        // the screen bottom.
        snackbar.anchorView = summary_section
        val snackbarView = snackbar.view
        val textView =
            snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
        textView.textAlignment = View.TEXT_ALIGNMENT_CENTER
        if (appointmentViewModel.swanExclusiveEnabled == true) {
            snackbarView.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.P300
                )
            )

            textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.N0))
        } else {
            snackbarView.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.N100
                )
            )

            textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.N600))
        }
        snackbar.show()
    }

    /**
     * Updates the confirm button state based on [isEnabled]
     */
    private fun updateConfirmButtonState(isEnabled: Boolean) {
        text_with_button_button.isEnabled = isEnabled
    }
}
