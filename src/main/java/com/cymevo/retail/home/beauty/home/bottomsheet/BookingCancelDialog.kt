/*
 * Shows a bottom sheet where the user picks one reason for cancelling a booking and then confirms
 * the cancellation. The reasons come in through the navigation arguments and are shown in a
 * RecyclerView. Each tap on a reason builds a CancelOrderRequest, which is kept in `reason`. The
 * primary button sends that request, or one with an empty reason, to
 * BeautyBookingDetailsViewModel, and the outcome comes back as Success or Error through
 * bookingCancelRequest. On success the cancelled booking is returned to MainActivity and, for
 * recurring cleaning bookings, a fragment result is also set; on error the sheet closes and a
 * popup shows the message.
 */
package com.cymevo.retail.home.beauty.home.bottomsheet

import android.annotation.SuppressLint
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseBottomSheetDialog2
import com.cymevo.retail.main.MainActivity
import com.cymevo.retail.main.viewModels.MainActivityHomeViewModel
import com.cymevo.retail.model.CancellationReasons
import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.model.PreferredLocaleEnum
import com.cymevo.retail.model.request.CancelOrderRequest
import com.cymevo.retail.model.response.ChannelInfo
import com.cymevo.retail.mybookings.beauty.details.BeautyBookingDetailsViewModel
import com.cymevo.retail.mybookings.beauty.models.BeautyBooking
import com.cymevo.retail.reorder.adapter.CancellationReasonAdapter
import com.cymevo.retail.utils.getLocalizedResources
import com.cymevo.retail.utils.px
import com.cymevo.retail.views.HorizontalButtons
import com.cymevo.retail.views.PopupNotification
import com.cymevo.retail.views.decorators.LinearSpacingItemDecoration
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.util.Locale

class BookingCancelDialog : BaseBottomSheetDialog2() {

    private val args: BookingCancelDialogArgs by navArgs()
    /**
     * Koin builds the view model and passes it the booking from the navigation arguments.
     */
    private val viewModel: BeautyBookingDetailsViewModel by viewModel { parametersOf(args.booking) }
    private val sharedHomeViewModel: MainActivityHomeViewModel by activityViewModels()
    var englishResources: Resources? = null
    /**
     * Stays null until a reason is tapped; the confirm handler then falls back to a request with
     * an empty reason.
     */
    private var reason: CancelOrderRequest? = null
    /**
     * Holds three states parsed from args.isrecurrance in onViewCreated: true, false, or null. Its
     * value is copied into every CancelOrderRequest built here.
     */
    var cancelRecurringBooking: Boolean? = null
    private var cancellationTerms: String? = null
    private var cancellationReasons: List<CancellationReasons> = ArrayList()

    /**
     * Taps on the adapter's items are routed to setCancellationReason.
     */
    private val cancellationReasonsAdapter =
        CancellationReasonAdapter()
            .setItemListener { selectedReason ->
                setCancellationReason(selectedReason)
            }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme_AddPromoDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(
            R.layout.cancel_booking_bottom_sheet,
            container,
            false
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Confirm stays disabled until a reason is picked, unless a reason arriving in the
        // arguments is already flagged as selected.
        requireView().findViewById<HorizontalButtons>(R.id.buttonsLayout).enablePrimary(false)
        initBottomSheetBehavior(dialog, view)
        this.cancellationReasons = args.cancellationReasons.toList()
        if (cancellationReasons.any { it.isSelected }) {
            requireView().findViewById<HorizontalButtons>(R.id.buttonsLayout).enablePrimary(true)
        }
        cancellationTerms = sharedHomeViewModel.getCancellationTerms()
        requireView().findViewById<AppCompatTextView>(R.id.tv_cancellation_terms)
            .text = cancellationTerms
        // The parse matches on the string's start, so "true" maps to true and "false" maps to
        // false. A null or other argument maps to null, because orEmpty turns null into "".
        cancelRecurringBooking = when {
            args.isrecurrance.orEmpty().startsWith("true") -> {
                true
            }

            args.isrecurrance.orEmpty().startsWith("false") -> {
                false
            }

            else -> {
                null
            }
        }
        setupRecycler()
        requireView().findViewById<ImageView>(R.id.popupHandleBooking)
            .setOnClickListener { dismiss() }
        englishResources =
            requireContext().getLocalizedResources(Locale(PreferredLocaleEnum.en.name))
        requireView().findViewById<HorizontalButtons>(R.id.buttonsLayout).setPrimaryListener {
            // Disabling confirm before the call blocks repeated taps from sending more cancel
            // requests. Only the Error branch turns it back on.
            requireView().findViewById<HorizontalButtons>(R.id.buttonsLayout)
                .enablePrimary(false)
            // The same request, or the same fallback, is stored with setCancelRequest and then
            // sent by cancelBooking.
            viewModel.setCancelRequest(
                reason ?: CancelOrderRequest(
                    "",
                    cancelRecurringBooking = cancelRecurringBooking
                )
            )
            viewModel.cancelBooking(
                reason ?: CancelOrderRequest(
                    "",
                    cancelRecurringBooking = cancelRecurringBooking
                )
            )
        }
        requireView().findViewById<HorizontalButtons>(R.id.buttonsLayout).setSecondaryListener {
            // Cancel clears the selection flag on every reason object in the list and closes the
            // sheet without calling the view model.
            cancellationReasons.onEach {
                it.isSelected = false
            }
            dismiss()
        }
        // Success hands the booking back and then fires the cancel analytics. Error re-enables
        // confirm before showing the message.
        viewModel.bookingCancelRequest.observe(viewLifecycleOwner) { orderCancelRequest ->
            when (orderCancelRequest) {
                is BeautyBookingDetailsViewModel.CancelBookingState.Success -> {
                    returnWithCancelledOrder(orderCancelRequest.order)
                    viewModel.SendAnalyticsForCancelBooking(args.booking)
                }

                is BeautyBookingDetailsViewModel.CancelBookingState.Error -> {
                    requireView().findViewById<HorizontalButtons>(R.id.buttonsLayout)
                        .enablePrimary(true)
                    showErrorMessage(orderCancelRequest.message)
                }
            }
        }
    }

    private fun returnWithCancelledOrder(order: BeautyBooking) {
        // Only cleaning-service bookings with a parsed recurrence flag take this branch. It
        // navigates up, sends the order, and publishes BOOKING_CANCELLED_KEY with the raw
        // isrecurrance string. Every other booking just dismisses and sends the order.
        if (args.channel == ChannelInfo.CLEANING_SERVICE && cancelRecurringBooking != null) {
            findNavController().navigateUp()
            sendOrderResult(order)
            setFragmentResult(
                BOOKING_CANCELLED_KEY,
                bundleOf(BOOKING_RECURRENCE_VALUE to args.isrecurrance)
            )
        } else {
            dismiss()
            sendOrderResult(order)
        }
    }

    private fun sendOrderResult(order: BeautyBooking) {
        val result = Bundle()
        // The booking goes under the key "order"; the `as` cast needs the host activity to be
        // MainActivity.
        result.putParcelable("order", order)
        (this@BookingCancelDialog.activity as MainActivity).navigateBackWithResult(result)
    }


    @SuppressLint("NotifyDataSetChanged")
    private fun setCancellationReason(reason: CancellationReasons) {
        // Keeps at most one reason selected. All flags are cleared first, then the item whose _id
        // matches is given the negation of the tapped reason's isSelected, read after the clear.
        cancellationReasons.onEach { it.isSelected = false }
        cancellationReasons.find {
            it._id == reason._id
        }?.let {
            it.isSelected = !reason.isSelected
        }
        // The whole list is handed to the adapter again and fully redrawn.
        cancellationReasonsAdapter.setList(cancellationReasons)
        cancellationReasonsAdapter.notifyDataSetChanged()
        // The reason is rebuilt on every tap from the tapped item. Its localized text comes from a
        // string template, so a null reasonLocalized becomes the text "null".
        this.reason = CancelOrderRequest(
            reason.reason,
            LocalizedString("${reason.reasonLocalized}"),
            cancelRecurringBooking = cancelRecurringBooking
        )
        requireView().findViewById<HorizontalButtons>(R.id.buttonsLayout).enablePrimary(true)
    }

    private fun setupRecycler() {
        requireView().findViewById<RecyclerView>(R.id.rvReasons).apply {
            // The check adds the spacing decoration of 10 only once, so it cannot stack if this
            // RecyclerView is set up again.
            if (this.itemDecorationCount == 0)
                this.addItemDecoration(
                    LinearSpacingItemDecoration(
                        10,
                        LinearSpacingItemDecoration.Orientation.VERTICAL
                    )
                )
            this.adapter = cancellationReasonsAdapter
        }.also {
            // Clearing before setList replaces the adapter's content instead of adding to it.
            cancellationReasonsAdapter.clearList()
            cancellationReasonsAdapter.setList(cancellationReasons)
        }
    }

    private fun showErrorMessage(message: String) {
        // The sheet is dismissed first, and the error popup is attached to the activity with a y
        // offset of 20.px.
        dismiss()
        PopupNotification.showError(
            requireActivity(),
            message, yoffset = 20.px
        )
    }

    companion object {
        /**
         * Keys for the fragment result; the value stored under BOOKING_RECURRENCE_VALUE is the
         * unparsed isrecurrance argument.
         */
        const val BOOKING_CANCELLED_KEY = "BOOKING_CANCELLED_KEY"
        const val BOOKING_RECURRENCE_VALUE = "BOOKING_RECURRENCE_VALUE"
    }
}
