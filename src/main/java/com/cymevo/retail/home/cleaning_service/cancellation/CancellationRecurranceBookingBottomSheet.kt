/*
 * Lets the user choose between cancelling only this booking or every booking in the recurrence,
 * and reports that choice as a fragment result. Two private flags mirror the radio buttons. The
 * click handlers keep those flags mutually exclusive and enable the primary button only while one
 * of them is set. The public isRecurreance field records the last option tapped. After navigating
 * up, it is sent under BOOKING_RECURRENCE_VALUE_SELECTED with the request key
 * BOOKING_RECURRENCE_FRAGMENT, so the caller must register a result listener for that key.
 */
package com.cymevo.retail.home.cleaning_service.cancellation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.RadioButton
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseBottomSheetDialog2
import com.cymevo.retail.views.HorizontalButtons
import com.google.android.material.button.MaterialButton

class CancellationRecurranceBookingBottomSheet : BaseBottomSheetDialog2() {

    private val args by navArgs<CancellationRecurranceBookingBottomSheetArgs>()

    /**
     * Both flags start false, so the sheet opens with nothing checked and the confirm button
     * disabled.
     */
    private var thisBookingSelected: Boolean = false
    private var allBookingsSelected = false

    /**
     * True when all bookings of the recurrence are to be cancelled, false for this booking only.
     */
    var isRecurreance: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme_AddPromoDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // request a window without the title
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.bottom_sheet_cancel_recurrance_booking, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initBottomSheetBehavior(dialog, view)

        // Disabled until one option is checked; the click handlers below are the only place it is
        // re-enabled.
        requireView().findViewById<HorizontalButtons>(R.id.cancel_buttons).enablePrimary(false)
        // The radio buttons are set from the flags rather than from the layout defaults.
        requireView().findViewById<RadioButton>(R.id.rdThisBooking).isChecked = thisBookingSelected
        requireView().findViewById<RadioButton>(R.id.rdAllBookings).isChecked = allBookingsSelected
        requireView().findViewById<RadioButton>(R.id.rdThisBooking).setOnClickListener {
            // A tap toggles the flag instead of only setting it, so tapping a checked option
            // unchecks it. Example: tap "this" once and this=true, all=false, the button is
            // enabled; tap "this" again and both are false, the button is disabled.
            thisBookingSelected = thisBookingSelected.not()
            if (thisBookingSelected) {
                allBookingsSelected = false
                requireView().findViewById<RadioButton>(R.id.rdAllBookings).isChecked = allBookingsSelected
            }
            // This is set even when the tap unchecked the option. In that case both flags are
            // false and the button is disabled, so whenever the button is enabled, this value
            // matches the option that is checked.
            isRecurreance = false
            requireView().findViewById<RadioButton>(R.id.rdThisBooking).isChecked = thisBookingSelected
            // Enabled exactly when either flag is true. The exclusion above means at most one of
            // them is ever true.
            requireView().findViewById<HorizontalButtons>(R.id.cancel_buttons).enablePrimary(thisBookingSelected || allBookingsSelected)
        }

        requireView().findViewById<RadioButton>(R.id.rdAllBookings).setOnClickListener {
            // This mirrors the "this booking" handler, with the roles swapped and the recurrence
            // value set to true.
            allBookingsSelected = allBookingsSelected.not()
            if (allBookingsSelected) {
                thisBookingSelected = false
                requireView().findViewById<RadioButton>(R.id.rdThisBooking).isChecked = thisBookingSelected
            }
            isRecurreance = true
            requireView().findViewById<RadioButton>(R.id.rdAllBookings).isChecked = allBookingsSelected
            requireView().findViewById<HorizontalButtons>(R.id.cancel_buttons).enablePrimary(thisBookingSelected || allBookingsSelected)
        }

        // Handle dismissal on clicking the handle
        requireView().findViewById<ImageView>(R.id.popupHandle).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<MaterialButton>(R.id.btnPrimary).setOnClickListener {
            // The result is set after navigating up. The fragment manager holds it until the
            // registered listener is started, so this order still delivers it.
            findNavController().navigateUp()
            setFragmentResult(BOOKING_RECURRENCE_FRAGMENT, bundleOf(BOOKING_RECURRENCE_VALUE_SELECTED to isRecurreance))
        }
    }


    companion object {
        /**
         * The request key and the result key must match, character for character, the strings the
         * listening screen uses.
         */
        const val BOOKING_RECURRENCE_FRAGMENT = "BOOKING_RECURRENCE_FRAGMENT"
        const val BOOKING_RECURRENCE_VALUE_SELECTED = "BOOKING_RECURRENCE_VALUE_SELECTED"
    }
}
