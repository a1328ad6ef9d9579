/*
 * Shows a screen for picking a new date and time slot for an existing beauty booking, then
 * confirming the reschedule. onCreate reads the navigation arguments and puts the activity-shared
 * AppointmentViewModel into reschedule mode for the location. onViewCreated asks for the slots of
 * the booking's current date, wires the date and slot adapters, and observes view model LiveData
 * for slots, dates, the selected date, confirm state, errors and the rescheduled booking. Taps
 * only forward choices to the view model, which pushes updated lists back through the observers.
 * Confirming opens a from/to dialog; accepting calls reschedule, and the returned booking is
 * handed to the activity before the fragment pops itself.
 */
package com.cymevo.retail.home.beauty.appointment

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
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
import com.cymevo.retail.home.beauty.appointment.adapter.TimeSlotAdapter
import com.cymevo.retail.home.beauty.appointment.viewmodel.AppointmentViewModel
import com.cymevo.retail.home.beauty.model.SelectedAppointmentMode
import com.cymevo.retail.main.MainActivity
import com.cymevo.retail.model.PreferredLocaleEnum
import com.cymevo.retail.mybookings.beauty.models.Appointments
import com.cymevo.retail.mybookings.beauty.models.BeautyBooking
import com.cymevo.retail.mybookings.beauty.models.TimeSlot
import com.cymevo.retail.utils.DialogClickListener
import com.cymevo.retail.utils.localizeArabicNumbers
import com.cymevo.retail.utils.toSpannableString
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.PopupNotification
import com.cymevo.retail.views.showTwoButtonDialogForBeauty
import com.facebook.shimmer.ShimmerFrameLayout
import kotlinx.coroutines.delay
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * The view model comes from sharedViewModel, so it is scoped to the activity and its flags and
 * selections outlive this fragment.
 */
class AppointmentSelectionForReschedule : BaseFragment2() {
    override val layoutId: Int = R.layout.fragment_appointment_reschedule
    val isArabic = App.prefs.userLanguage == PreferredLocaleEnum.ar
    private val appointmentViewModel: AppointmentViewModel by sharedViewModel()
    /**
     * Stays -1 when the fragment has no arguments, because onCreate then skips reading them.
     */
    private var locationId = -1L
    private var appointmentsListForReschedule: List<Appointments> = emptyList()
    private var booking: BeautyBooking? = null
    /**
     * The booking's current slot. It supplies the date whose slots are fetched first and the
     * "from" text in the confirm dialog.
     */
    private var timeSlot: TimeSlot? = null
    private var channelId: Long? = null
    var isRecurreance: Boolean = false

    companion object {
        /**
         * Bundle key under which the rescheduled BeautyBooking is passed back to the activity.
         */
        const val RESCHEDULE_BACK_RESULT = "RESCHEDULE_BACK_RESULT"
    }

    /**
     * A slot tap only updates the view model. The adapter is redrawn by the timeSlots observer.
     */
    private val timeAdapter = TimeSlotAdapter().withItemClickListener {
        appointmentViewModel.selectTimeSlot(it)
    }

    /**
     * A date tap asks for slots on that date for this booking. If booking is null, the id passed
     * is the text "null".
     */
    private val dateAdapter = AppointmentDatesAdapter().withItemClickListener {
        val date = it.item.date
        appointmentViewModel.selectDateForReschedule(
            date,
            booking?.id.toString(),
            booking?.location?.polygonId
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When arguments is null, every field keeps its default and the view model is not switched
        // to reschedule mode.
        arguments?.let {
            val args = AppointmentSelectionForRescheduleArgs.fromBundle(it)
            locationId = args.locationId
            appointmentsListForReschedule = args.appointments.toList()
            booking = args.booking
            timeSlot = args.timeSlot
            channelId = args.channelId
            isRecurreance = args.isReccuranceBooking
            appointmentViewModel.setLocationId(
                locationId,
                SelectedAppointmentMode.RESCHEDULE
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The confirm button stays disabled until canConfirm emits true.
        requireView().findViewById<Button>(R.id.text_with_button_button).text =
            getString(R.string.fill_service_details_confirm)
        requireView().findViewById<Button>(R.id.text_with_button_button).isEnabled = false
        // The skeleton covers the slot list until the first slot list that differs from the
        // adapter's arrives.
        showSkeleton(true)
        // Arms a one-time auto-scroll to the selected date. scrollToSelectedDate disarms it after
        // it runs.
        appointmentViewModel.setScrollEnabled(true)

        // Without a booking, no slots are requested and the skeleton stays up.
        booking
            ?.let {
                appointmentViewModel.getTimeSlots(
                    it.id.toString(),
                    timeSlot?.date,
                    it.location?.polygonId
                )
            }

        setupCalendarRecyclerView()
        setupTimeRecyclerView()
        setupToolbar()

        requireView().findViewById<TextView>(R.id.tv_serviceCount).text = resources.getQuantityString(
            R.plurals.services_count,
            appointmentsListForReschedule.size,
            appointmentsListForReschedule.size
        )

        // A list that differs from the adapter's content replaces the items and hides the
        // skeleton. An equal list means only the selection changed, so every row is rebound with
        // the "selection" payload instead of a full reset.
        appointmentViewModel.timeSlots.observe(viewLifecycleOwner, Observer {
            // set adapter items
            it?.also { list ->
                if (list != timeAdapter.list) {
                    showSkeleton(false)
                    timeAdapter.setItems(list)
                } else timeAdapter.notifyItemRangeChanged(0, timeAdapter.itemCount, "selection")
            }
        })

        appointmentViewModel.preBookingError.observe(viewLifecycleOwner, Observer {
            PopupNotification.showError(
                requireContext(),
                it
            )
        })

        // Casting to MainActivity and BeautyBooking throws if either cast fails. The result is
        // delivered before navigateUp so the previous screen can receive it.
        appointmentViewModel.beautyOrders.observe(viewLifecycleOwner, Observer {
            it?.let {
                val activity = (requireActivity() as MainActivity)
                val appointmentBundle = Bundle()
                appointmentBundle.putParcelable(
                    RESCHEDULE_BACK_RESULT,
                    it as BeautyBooking
                )
                activity.navigateBackWithResult(
                    appointmentBundle
                )
                findNavController().navigateUp()
            }
        })

        appointmentViewModel.canConfirm.observe(viewLifecycleOwner, Observer { canConfirm ->
            updateConfirmButtonState(canConfirm)
        })

        // Nothing happens unless a slot has been chosen in the view model.
        requireView().findViewById<Button>(R.id.text_with_button_button).setOnClickListener {
            val selectedTimeSlot = appointmentViewModel.selectedTimeSlot
            if (selectedTimeSlot != null) {
                val oldBookingDate = timeSlot?.date
                val oldDate = formatTime(oldBookingDate, timeSlot?.slot)
                val newDate = formatTime(selectedTimeSlot.date, selectedTimeSlot.slot)
                activity?.let {
                    it.showTwoButtonDialogForBeauty(
                        getString(R.string.reschedule_booking_question),
                        getString(
                            R.string.from_date,
                            oldDate
                        ).toSpannableString(),
                        getString(R.string.to_date, newDate).toSpannableString(),
                        getString(R.string.reschedule),
                        getString(R.string.cancel),
                        promoImageRes = R.drawable.ic_reschedule_new,
                        dialogListener = DialogClickListener({
                            // Runs only when the dialog's confirm action is chosen. The outcome
                            // comes back through the beautyOrders observer.
                            booking?.let {
                                appointmentViewModel.reschedule(
                                    it.id.toLong(),
                                    it.location?.polygonId,
                                    channelId,
                                    isRecurreance
                                )
                            }
                        })
                    )
                }

            }
        }


        appointmentViewModel.dates.observe(viewLifecycleOwner, Observer {
            it?.also {
                dateAdapter.setItems(it)
            }
        })

        // The month title shows the selected date, or is cleared on null. Scrolling happens only
        // while the auto-scroll flag is armed.
        appointmentViewModel.selectedDate.observe(viewLifecycleOwner, Observer { date ->
            requireView().findViewById<TextView>(R.id.select_date_month_title).text = date ?: ""
            if (date != null)
                if (appointmentViewModel.scrollToSelectedDateEnabled) {
                    scrollToSelectedDate(appointmentViewModel.getSelectedDatePosition())
                }
        })

        // Returning true consumes every touch, so while the skeleton is visible nothing underneath
        // it can be tapped.
        requireView().findViewById<ShimmerFrameLayout>(R.id.appointmentsSkeleton)
            .setOnTouchListener { _, _ -> true };

    }

    /**
     * Converts a yyyy-MM-dd date and a time into display text. For example, a time of 14:30
     * formats as "2:30 PM", with digits localized, and is inserted into R.string.at after a date
     * in "dd MMM, yyyy" form.
     */
    private fun formatTime(selectedDate: String?, selectedTime: LocalTime?): String {
        val date = LocalDate.parse(selectedDate, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
        val inputDateString =
            date.format(DateTimeFormatter.ofPattern("dd MMM, yyyy"))
        val outputDateString = inputDateString.localizeArabicNumbers()
        val inputTimeString = selectedTime?.format(DateTimeFormatter.ofPattern("h:mm a"))
            ?.localizeArabicNumbers()
        return "$outputDateString ${context?.getString(R.string.at, inputTimeString)}"
    }

    /**
     * Disarms the auto-scroll flag before leaving, since the shared view model keeps it after this
     * fragment is gone.
     */
    private fun goBack() {
        appointmentViewModel.setScrollEnabled(false)
        findNavController().navigateUp()
    }

    /**
     * launchWhenStarted waits for the started state, and the 500 ms delay gives the calendar list
     * time to lay out before scrolling.
     */
    private fun scrollToSelectedDate(scrollToPosition: Int) {
        lifecycleScope.launchWhenStarted {
            delay(500L)
            try {
                val layoutManager =
                    requireView().findViewById<RecyclerView>(R.id.rvCalendar).layoutManager as LinearLayoutManager
                val smoothScroller: RecyclerView.SmoothScroller =
                    object : LinearSmoothScroller(requireContext()) {
                        override fun getHorizontalSnapPreference(): Int {
                            // -1 is SNAP_TO_START, so the target date is aligned to the list's
                            // leading edge.
                            return -1
                        }
                    }
                smoothScroller.targetPosition = scrollToPosition
                layoutManager.startSmoothScroll(smoothScroller)
                // Disarmed after one scroll, so later date selections do not make the calendar
                // jump.
                appointmentViewModel.setScrollEnabled(false)
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }

    private fun setupCalendarRecyclerView() {
        val view = requireView()
        view.findViewById<RecyclerView>(R.id.rvCalendar).let { recyclerView ->
            recyclerView.adapter = dateAdapter
            // When scrolling stops or a drag begins, the title switches to the date of the first
            // fully visible item, so the header follows manual scrolling.
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                        val firstVisibleItemPosition =
                            layoutManager.findFirstCompletelyVisibleItemPosition()
                        // NO_POSITION is returned when no item is completely visible. The title is
                        // then left unchanged.
                        if (firstVisibleItemPosition != RecyclerView.NO_POSITION) {
                            val selectedDate =
                                appointmentViewModel.getDateById(firstVisibleItemPosition)
                            requireView().findViewById<TextView>(R.id.select_date_month_title).text = selectedDate
                        }
                    }
                }
            })
        }
    }

    /**
     * The grid gives each slot one cell and each header the full width. For example, with
     * spanCount 3 a header occupies all three columns.
     */
    private fun setupTimeRecyclerView() {
        requireView().run {
            findViewById<RecyclerView>(R.id.rvTimeSlot).let { recyclerView ->
                recyclerView.adapter = timeAdapter
                val layoutManager = (recyclerView.layoutManager as GridLayoutManager)
                layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // headers take the full row
                        return if (timeAdapter.isHeader(position))
                            (recyclerView.layoutManager as GridLayoutManager).spanCount
                        else 1
                    }
                })
            }

        }
    }

    private fun setupToolbar() {
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            goBack()
        }
    }

    /**
     * The skeleton and the slot list are shown in turn, never together, and the shimmer animation
     * runs only while the skeleton is visible.
     */
    private fun showSkeleton(hasToShow: Boolean) {
        if (hasToShow) {
            requireView().findViewById<ShimmerFrameLayout>(R.id.appointmentsSkeleton).visible()
            requireView().findViewById<ShimmerFrameLayout>(R.id.appointmentsSkeleton).startShimmer()
            requireView().findViewById<RecyclerView>(R.id.rvTimeSlot).gone()
        } else {
            requireView().findViewById<ShimmerFrameLayout>(R.id.appointmentsSkeleton).stopShimmer()
            requireView().findViewById<ShimmerFrameLayout>(R.id.appointmentsSkeleton).gone()
            requireView().findViewById<RecyclerView>(R.id.rvTimeSlot).visible()
        }
    }

    private fun updateConfirmButtonState(canConfirm: Boolean) {
        requireView().findViewById<Button>(R.id.text_with_button_button).apply {
            isEnabled = canConfirm
        }
    }
}
