/*
 * Shows a bottom sheet where the user picks whether a reschedule applies to this booking only or
 * to all bookings, then navigates to the reschedule-appointment screen using the booking and
 * channel id from its navigation arguments. The two radio buttons are tracked by hand through two
 * flags: each click toggles its own flag, clears the other one, and the primary button is enabled
 * only while one flag is set. isRecurreance records which radio was clicked last and is passed as
 * the final navigation argument.
 */
package com.cymevo.retail.home.cleaning_service.cancellation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseBottomSheetDialog2
import com.cymevo.retail.home.beauty.model.SelectedAppointmentMode
import com.cymevo.retail.views.HorizontalButtons
import com.google.android.material.button.MaterialButton

class RescheduleBookingBottomSheet : BaseBottomSheetDialog2() {

    /**
     * Resolved lazily from the fragment arguments; it is first read when the primary button is
     * clicked.
     */
    private val args by navArgs<RescheduleBookingBottomSheetArgs>()

    /**
     * After any click at most one of these two flags is true, and both start false.
     */
    private var thisBookingSelected = false
    private var allBookingsSelected = false
    var isRecurreance = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme_AddPromoDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.requestWindowFeature(STYLE_NO_TITLE)
        return inflater.inflate(R.layout.bottom_sheet_reschedule_cleaning_bookings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initBottomSheetBehavior(dialog, view)

        // Starts disabled because neither flag is set on first display.
        requireView().findViewById<HorizontalButtons>(R.id.reschedule_buttons).enablePrimary(false)

        // Restores the radios from the flags, which live as long as the fragment instance and can
        // outlast the view.
        requireView().findViewById<RadioButton>(R.id.rdThisBooking).isChecked = thisBookingSelected

        requireView().findViewById<RadioButton>(R.id.rdAllBookings).isChecked = allBookingsSelected

        requireView().findViewById<RadioButton>(R.id.rdThisBooking).setOnClickListener {

            // Toggling lets a second click uncheck a checked radio, for example false to true
            // (button enabled), then true to false (button disabled); setting isChecked afterwards
            // overrides the radio's own check-on-click.
            thisBookingSelected = !thisBookingSelected

            if (thisBookingSelected) {
                allBookingsSelected = false
                requireView().findViewById<RadioButton>(R.id.rdAllBookings).isChecked = false
            }

            // Reset on every click of this radio, including a click that unchecks it.
            isRecurreance = false

            requireView().findViewById<RadioButton>(R.id.rdThisBooking).isChecked = thisBookingSelected

            requireView().findViewById<HorizontalButtons>(R.id.reschedule_buttons)
                .enablePrimary(allBookingsSelected || thisBookingSelected)
        }

        requireView().findViewById<RadioButton>(R.id.rdAllBookings).setOnClickListener {

            allBookingsSelected = !allBookingsSelected

            if (allBookingsSelected) {
                thisBookingSelected = false
                requireView().findViewById<RadioButton>(R.id.rdThisBooking).isChecked = false
            }

            // Set on every click of this radio, including a click that unchecks it, so it reflects
            // the radio clicked last rather than the current checked state.
            isRecurreance = true

            requireView().findViewById<RadioButton>(R.id.rdAllBookings).isChecked = allBookingsSelected

            requireView().findViewById<HorizontalButtons>(R.id.reschedule_buttons)
                .enablePrimary(allBookingsSelected || thisBookingSelected)
        }

        requireView().findViewById<ImageView>(R.id.popupHandle).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<MaterialButton>(R.id.btnPrimary).setOnClickListener {

            // A booking with no location, or a location with no id, is sent with -1; the
            // appointment list is copied into an array for the destination.
            this.findNavController()
                .navigate(RescheduleBookingBottomSheetDirections.openRescheduleAppointmentFragment(
                    args.booking.location?.id?.toLong() ?: -1,
                    args.booking.appointments.toTypedArray(),
                    args.booking.timeSlot,
                    SelectedAppointmentMode.RESCHEDULE,
                    args.booking,
                    args.channelId,
                    isRecurreance
                ))

            // Dismissed only after navigate returns, so the sheet stays open if navigation throws.
            dismiss()
        }
    }

}
