/*
 * Shows a confirmation sheet whose wording depends on the recurrence flag passed in the navigation
 * arguments. Confirming closes the sheet and sends the booking back through MainActivity in a
 * bundle under the key "order". The receiving screen must read that key to act on the
 * cancellation.
 */
package com.cymevo.retail.home.cleaning_service.cancellation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.navArgs
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseBottomSheetDialog2
import com.cymevo.retail.main.MainActivity
import com.google.android.material.button.MaterialButton

/**
 * Asks to confirm the cancellation of a beauty booking and hands it back to the previous screen.
 */
class CancelCurrentBookingBottomSheet : BaseBottomSheetDialog2() {

    /**
     * Read lazily from the fragment arguments on first access, so it is only used from
     * onViewCreated onward, when the arguments are present.
     */
    private val args by navArgs<CancelCurrentBookingBottomSheetArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set here because the dialog theme must be chosen before the dialog itself is created.
        setStyle(STYLE_NORMAL, R.style.AppTheme_AddPromoDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // request a window without the title
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.bottom_sheet_cancel_current_booking, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initBottomSheetBehavior(dialog, view)

        // True picks the "cancel all bookings" text. False, which is also the default when the
        // argument is absent, picks the single-booking text.
        if (args.isrecurrance) {
            requireView().findViewById<TextView>(R.id.cancelDescription).setText(resources.getString(R.string.cancel_all_booking_description))
        } else requireView().findViewById<TextView>(R.id.cancelDescription).setText(resources.getString(R.string.cancel_this_booking_description))
        // Handle dismissal on clicking the handle
        requireView().findViewById<ImageView>(R.id.popupHandle).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<MaterialButton>(R.id.btnPrimary).setOnClickListener {
            // The sheet closes before the result is sent, so the host navigates back from the
            // screen beneath it.
            dismiss()
            // The booking goes back unchanged under "order"; the recurrence choice is not included
            // in this bundle.
            val bundle = bundleOf("order" to args.booking)
            (activity as MainActivity).navigateBackWithResult(bundle)
        }
    }
}
