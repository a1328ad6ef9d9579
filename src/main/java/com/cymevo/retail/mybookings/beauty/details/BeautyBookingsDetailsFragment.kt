/*
 * Shows a single beauty or cleaning booking that arrives through navigation arguments, and keeps
 * the screen in step with the booking LiveData held by BeautyBookingDetailsViewModel.
 * onViewCreated first seeds the view model with args.booking, then wires the adapters, listeners
 * and observers. Each time the booking observer fires, it re-renders the whole screen from the new
 * value: the status header, the services or cleaning summary, prices, payment method, and the
 * call, cancel, reschedule and rebook actions. Cancel, reschedule and rebook hand off to other
 * destinations through Navigation. Their results come back through fragment result listeners or
 * onNavigationResult, which push a fresh booking into the view model and so trigger another
 * render; onStop reports a changed booking to the caller.
 */
package com.cymevo.retail.mybookings.beauty.details

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.cymevo.retail.App
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseFragment2
import com.cymevo.retail.home.NavigationResult
import com.cymevo.retail.home.beauty.home.bottomsheet.BookingCancelDialogArgs
import com.cymevo.retail.home.beauty.model.SelectedAppointmentMode
import com.cymevo.retail.home.beauty.model.SelectedServiceOptions
import com.cymevo.retail.home.beauty.review_and_confirm.adapter.CleaningServiceSummaryAdapter
import com.cymevo.retail.main.MainActivity
import com.cymevo.retail.main.viewModels.MainActivityHomeViewModel
import com.cymevo.retail.model.CancellationReasons
import com.cymevo.retail.model.CreditCard
import com.cymevo.retail.model.getLastFourDigits
import com.cymevo.retail.model.order.OnlineOrderStatus
import com.cymevo.retail.model.order.OrderStatusStateEnum
import com.cymevo.retail.more.orderhistory.orderdetails.adapter.OrderStatusAdapter
import com.cymevo.retail.mybookings.getFormattedPrice
import com.cymevo.retail.mybookings.beauty.models.BeautyBooking
import com.cymevo.retail.mybookings.beauty.models.TimeSlot
import com.cymevo.retail.network.AnalyticsHelper
import com.cymevo.retail.utils.formatNumber
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.loadImageGallery
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.localizeArabicNumbers
import com.cymevo.retail.utils.setMarginBottom
import com.cymevo.retail.utils.setPaymentTitleAndImage
import com.cymevo.retail.utils.simpleParse
import com.cymevo.retail.utils.simpleUIFormat
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.PopupNotification
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.tasks.Task
import io.intercom.android.sdk.Intercom
import java.math.BigDecimal
import java.util.Locale
import kotlinx.android.synthetic.main.fragment_beauty_order_details.*
import kotlinx.android.synthetic.main.fragment_beauty_order_details.view.*
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

/**
 * Implements NavigationResult so destinations opened from here can hand back an updated booking
 * through onNavigationResult.
 */
class BeautyBookingsDetailsFragment : BaseFragment2(), NavigationResult {
    /**
     * Koin builds the view model with the argument booking as its parameter; args is read lazily,
     * so this delegate must not be touched before the fragment's arguments exist.
     */
    private val detailsViewModel: BeautyBookingDetailsViewModel by viewModel {
        parametersOf(args.booking)
    }
    /**
     * Activity-scoped view model, used here only to read the cancellation terms text.
     */
    private val sharedHomeViewModel: MainActivityHomeViewModel by activityViewModels()
    private val args: BeautyBookingsDetailsFragmentArgs by navArgs()
    private var servicesAdapter = BeautyServicesAdapter()
    private var cleaningServiceSummaryAdapter = CleaningServiceSummaryAdapter()
    /**
     * Filled once in onViewCreated; when null or empty, expanding the terms section only flips the
     * icon and shows no text.
     */
    private var cancellationTerms: String? = null
    /**
     * Collapsed state of the cancellation terms section; it is set back to true whenever the
     * section is shown, so the icon and state stay in agreement.
     */
    private var isCollapsed: Boolean = true
    /**
     * Rebuilt from an empty list on every render of a cleaning booking.
     */
    private var serviceOptions = mutableListOf<SelectedServiceOptions>()
    /**
     * Keeps the last non-empty list of reasons; an empty emission leaves the previous reasons in
     * place. It is copied into an array when a cancel dialog opens.
     */
    private var cancellationReasons = mutableListOf<CancellationReasons>()

    override val layoutId: Int = R.layout.fragment_beauty_order_details

    /**
     * Tapping a saved document opens the full-size overlay with that image; img_back_close hides
     * the overlay again.
     */
    private var docsAdapter = SavedDocsAdapter().setItemListener {
        view?.layout_expanded?.visible()
        view?.img_expanded?.loadImageGallery(it, placeholder = R.drawable.ic_placeholder_app_inbox_rectangle)
    }
    private var orderStatusAdapter = OrderStatusAdapter()

    /**
     * isCompleted true switches the header to the step list and hides the single image and title;
     * false does the reverse. A null image or title keeps whatever the views already show.
     */
    private fun fillStatusBar(
        isCompleted: Boolean,
        @DrawableRes imageRes: Int? = null,
        @StringRes titleRes: Int? = null
    ) {
        if (isCompleted) {
            view?.rvBeautyOrderStatus?.visible()
            view?.ivBeautyOrderImage?.gone()
            view?.tvStatusTitle?.gone()
        } else {
            view?.rvBeautyOrderStatus?.gone()
            view?.ivBeautyOrderImage?.visible()
            view?.tvStatusTitle?.visible()
        }
        if (imageRes != null) {
            view?.ivBeautyOrderImage?.setImageResource(imageRes)
        }
        if (titleRes != null) {
            view?.tvStatusTitle?.text = getString(titleRes)
        }
    }

    /**
     * Same mode switch as fillStatusBar, but takes ready-made strings. A null description leaves
     * tvStatusDesc untouched, so callers hide it themselves when they need it hidden.
     */
    private fun fillStatusBarWithText(
        isCompleted: Boolean,
        @DrawableRes imageRes: Int? = null,
        title: String? = null,
        description: String? = null
    ) {
        if (isCompleted) {
            view?.rvBeautyOrderStatus?.visible()
            view?.ivBeautyOrderImage?.gone()
            view?.tvStatusTitle?.gone()
        } else {
            view?.rvBeautyOrderStatus?.gone()
            view?.ivBeautyOrderImage?.visible()
            view?.tvStatusTitle?.visible()
        }
        if (imageRes != null) {
            view?.ivBeautyOrderImage?.setImageResource(imageRes)
        }
        if (title != null) {
            view?.tvStatusTitle?.text = title
        }
        if (description != null) {
            view?.tvStatusDesc?.visible()
            view?.tvStatusDesc?.text = description
        }
    }

    /**
     * Picks the header for the booking status. In the repeat flow, or when the booking is
     * cancelled, "placed" shares the step list with "accepted". Otherwise "placed" gets a
     * thank-you image and text, and the review flow is requested. Statuses not listed leave the
     * header as it was. For example, "in-progress" passes done, done, active, so the first two
     * steps show as finished and the second is current.
     */
    fun setUpHeader(booking: BeautyBooking) {
        // A cancelled booking always takes this branch, so the second when only handles the
        // remaining statuses.
        if (args.orderRepeatFlow || booking.status == "cancelled") {
            when (booking.status) {
                "accepted", "placed" -> {
                    view?.tvStatusDesc?.gone()
                    setServiceState(
                        OrderStatusStateEnum.done,
                        OrderStatusStateEnum.active,
                        OrderStatusStateEnum.not_done,
                        booking
                    )
                }
                "in-progress" -> {
                    view?.tvStatusDesc?.gone()
                    setServiceState(
                        OrderStatusStateEnum.done,
                        OrderStatusStateEnum.done,
                        OrderStatusStateEnum.active,
                        booking
                    )
                }
                "completed" -> {
                    @StringRes val bg: Int = R.string.beauty_completed_status_description
                    @DrawableRes val id: Int = R.drawable.ic_order_received
                    view?.tvStatusDesc?.gone()
                    fillStatusBar(false,id, bg)
                }
                "cancelled" -> {
                    @StringRes val bg: Int = R.string.beauty_cancelled_status_description
                    @DrawableRes val id: Int = R.drawable.ic_booking_cancelled

                    view?.tvStatusDesc?.gone()
                    // A 20 margin under the title, because no description is shown below it here.
                    view?.tvStatusTitle?.setMarginBottom(20)
                    fillStatusBarWithText(false,id, getString(bg))

                }
            }
        } else {
            when (booking.status) {
                "accepted" -> {
                    view?.tvStatusDesc?.gone()
                    setServiceState(
                        OrderStatusStateEnum.done,
                        OrderStatusStateEnum.active,
                        OrderStatusStateEnum.not_done,
                        booking
                    )
                }

                "placed" -> {
                    view?.tvStatusDesc?.visible()
                    // Zero margin, because the description sits directly under the title.
                    view?.tvStatusTitle?.setMarginBottom(0)
                    fillStatusBarWithText(
                        false,
                        R.drawable.ic_booking_placed,
                        getString(R.string.beauty_thank_for_booking),
                        getString(R.string.thanks_booking_description)
                    )
                    // Runs on every render that lands here, including after a refresh; whether a
                    // dialog actually appears is decided by the Play review library.
                    launchReviewFlow()
                }

                "in-progress" -> {
                    view?.tvStatusDesc?.gone()
                    setServiceState(
                        OrderStatusStateEnum.done,
                        OrderStatusStateEnum.done,
                        OrderStatusStateEnum.active,
                        booking
                    )
                }
                "payment-failed" -> {
                    @StringRes val bg: Int = R.string.payment_failed
                    @DrawableRes val id: Int = R.drawable.ic_payment_failed
                    view?.tvStatusTitle?.setMarginBottom(20)
                    fillStatusBarWithText(false,id, getString(bg))
                }

                "completed" -> {
                    @StringRes val bg: Int = R.string.beauty_completed_status_description
                    @DrawableRes val id: Int = R.drawable.ic_order_received

                    fillStatusBar(false, id, bg)
                    view?.tvStatusDesc?.gone()
                }
                else -> {}
            }
        }
    }

    private fun formatDate(date: String?): String? {
        // Parses the timestamp with a literal 'Z' and renders it as hour, minute and upper-cased
        // AM/PM in the default locale. A null input, or a null result from simpleParse, gives
        // null.
        return date?.simpleParse("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")?.simpleUIFormat("hh:mm a", Locale.getDefault())?.toUpperCase(
            Locale.getDefault()
        )
    }



    /**
     * An unrecognised payment method leaves the selector as the layout or the previous render left
     * it.
     */
    private fun formatPaymentMethods(booking: BeautyBooking){
        when (booking.paymentMethod) {
            "cash-after-service" ->{
                view?.tvBeautyPaymentMethodSelector?.setPaymentTitleAndImage(
                    R.drawable.ic_cash,
                    getString(R.string.pay_after_service)
                )
            }

            "online-payments" -> {
                // Prefers the card stored on the booking. Otherwise it searches the user's saved
                // cards by recurrence id, and cards without a recurrence id never match.
                val card = booking.creditCard ?: App.prefs.userInfo?.creditCards?.firstOrNull {
                    it.recurrenceId != null && it.recurrenceId == booking.creditCard?.recurrenceId
                }?: App.prefs.userInfo?.creditCards?.firstOrNull {
                    it.recurrenceId != null && it.recurrenceId == booking.recurrenceId
                }
                // When no card is found, the whole payment block is hidden rather than left
                // showing an empty selector.
                card?.let {
                    view?.tvBeautyPaymentMethodSelector?.visible()
                    view?.paymentMethodHeader?.visible()
                    view?.paymentsDivider?.visible()
                    setCardInfo(card)
                } ?: run {
                    view?.tvBeautyPaymentMethodSelector?.gone()
                    view?.paymentMethodHeader?.gone()
                    view?.paymentsDivider?.gone()
                }
            }
            "card-after-service" -> {
                view?.tvBeautyPaymentMethodSelector?.setPaymentTitleAndImage(
                    R.drawable.ic_terminal,
                    getString(R.string.card_after_service)
                )
            }
        }
    }

    private fun setCardInfo(card: CreditCard){
        // Brand names are matched exactly and case-sensitively; every other brand gets the
        // ic_mastercard drawable.
        val icon = when(card.cardBrand){
            "Visa" -> R.drawable.ic_visa
            "Mastercard" -> R.drawable.ic_cards_mastercard
            else -> R.drawable.ic_mastercard
        }
        // The title shows the four-dots string, a space, and the card's last four digits.
        val title = "${context?.getString(R.string.four_dots)} ${card.getLastFourDigits()}"
        view?.tvBeautyPaymentMethodSelector?.setPaymentTitleAndImage(
            icon,
            title
        )

    }

    /**
     * slot.date must be in yyyy-MM-dd form, otherwise LocalDate.parse throws
     * DateTimeParseException. The date is re-rendered as dd MMM, yyyy and the time as h:mm a, for
     * example 9:05 AM, both with digits passed through localizeArabicNumbers, and then joined with
     * the "at" string.
     */
    private fun formatTime(slot: TimeSlot) {
        val date = LocalDate.parse(slot.date,
            DateTimeFormatter.ofPattern("yyyy-MM-dd")).format(DateTimeFormatter.ofPattern("dd MMM, yyyy")).localizeArabicNumbers()
        val time = slot.slot.format(DateTimeFormatter.ofPattern("h:mm a")).localizeArabicNumbers()

        view?.tvBeautyDeliveryTime?.text = "$date ${context?.getString(R.string.at, time)}"
    }

    /**
     * First step of the timeline; setServiceState passes the acceptance date, or the creation date
     * when no acceptance date exists.
     */
    private fun getAcceptedStatus(
        state: OrderStatusStateEnum,
        date: String?
    ) = OnlineOrderStatus(
        name = getString(R.string.order_accepted_restaurant),
        description = getString(R.string.beauty_accepted_status_description),
        date = formatDate(date),
        activeState = state
    )

    private fun getInProgressStatus(
        state: OrderStatusStateEnum,
        date: String?
    ) = OnlineOrderStatus(
        name = getString(R.string.in_progress_status),
        description = getString(R.string.beauty_in_progress_status_description),
        date = formatDate(date),
        activeState = state
    )



    /**
     * The final step has no date or description and is always not_done, since the timeline is only
     * built for accepted, placed and in-progress bookings.
     */
    private fun getCompleteStatus() = OnlineOrderStatus(
        name = getString(R.string.completed_status),
        activeState = OrderStatusStateEnum.not_done
    )

    /**
     * Switches the header to step-list mode and replaces the adapter's list with exactly three
     * steps: accepted, in progress, completed.
     */
    private fun setServiceState(
        acceptedState: OrderStatusStateEnum,
        progressState: OrderStatusStateEnum,
        completeState: OrderStatusStateEnum,
        booking: BeautyBooking
    ) {
        fillStatusBar(true)
        val list = mutableListOf<OnlineOrderStatus>()
        // Falling back to createdDate lets a just-placed booking in the repeat flow still show a
        // time on the first step.
        list.add(getAcceptedStatus(acceptedState, booking.acceptanceDate ?: booking.createdDate))
        list.add(getInProgressStatus(progressState, booking.progressStartedDate))
        list.add(getCompleteStatus())
        view?.rvBeautyOrderStatus?.adapter = orderStatusAdapter
        orderStatusAdapter.setList(list)
    }

    /**
     * In the repeat flow this screen sits on another one, so it pops back; otherwise it returns to
     * the home screen through MainActivity.
     */
    private fun setUpBackNavigation() {
        if (args.orderRepeatFlow) {
            findNavController().navigateUp()
        } else {
            (activity as MainActivity).navigateToHomeScreen()
        }
    }

    /**
     * The button appears only when a phone number is present and both view model checks pass for
     * the channel; in every other case it is hidden.
     */
    private fun setUpCallButton(booking: BeautyBooking) {
        val number = booking.location?.phoneNumber
        if (!number.isNullOrBlank() && detailsViewModel.enableCallButtonAction(args.channel)) {
            if(detailsViewModel.checkFirebaseStatusForCallButtonVisibility(args.channel)){
            view?.btnCall?.visible()

            btnCall.setOnClickListener {
                try {
                    // A "+" is prepended, so the stored number is expected without one.
                    // ACTION_DIAL only pre-fills the dialer and needs no call permission; if no
                    // app handles it, the RuntimeException is caught and nothing happens.
                    val uri: Uri = Uri.parse("tel:+$number")
                    startActivity(Intent(Intent.ACTION_DIAL, uri))
                } catch (e: RuntimeException) {
                }
            }
            }else{
                view?.btnCall?.gone()
            }
        } else {
            view?.btnCall?.gone()
        }
    }


    /**
     * The view model's time restriction on the slot is checked first and hides the whole cancel
     * section when it fails. After that the status decides. An unlisted status returns without
     * touching visibility.
     */
    private fun setUpCancelButtonVisibility(booking: BeautyBooking) {
        if (!detailsViewModel.isCancelRestrictionValid(booking.timeSlot)) {
            view?.btnBeautyCancel?.gone()
            view?.tvCancelBookingSection?.gone()
            view?.layout_cancellation_terms_and_conditions?.gone()
        } else {
            val showCancelButton: Boolean = when (booking.status) {
                "placed",
                "accepted" -> true

                "completed",
                "in-progress",
                "cancelled",
                "payment-failed" -> false

                else -> return
            }

            if (!showCancelButton) {
                view?.btnBeautyCancel?.gone()
                view?.tvCancelBookingSection?.gone()
                view?.layout_cancellation_terms_and_conditions?.gone()
                return
            }
            view?.btnBeautyCancel?.visible()
            view?.tvCancelBookingSection?.visible()
            view?.layout_cancellation_terms_and_conditions?.visible()
            // Every render resets the terms section to collapsed, so a refresh folds it back up.
            view?.img_expand?.setImageResource(R.drawable.ic_expand)
            view?.tv_cancellation_terms?.gone()
            isCollapsed = true


            btnBeautyCancel.setOnClickListener {
                openCancelFragment(booking , null)
            }

            // Toggles the terms section. Expanding while no terms are loaded still flips the icon
            // to collapse and marks the section as expanded.
            view?.layout_cancellation_terms_and_conditions?.setOnClickListener {
                if (isCollapsed) {
                    if (!cancellationTerms.isNullOrEmpty())
                    {
                        view?.tv_cancellation_terms?.visible()
                        view?.tv_cancellation_terms?.text = cancellationTerms
                        view?.img_expand?.setImageResource(R.drawable.ic_collapse)
                        // Posted so the scroll runs after layout has measured the newly visible
                        // terms; scrolling at once would use the old content height.
                        scroll.post {
                            scroll.fullScroll(View.FOCUS_DOWN)
                        }

                    }
                    else{
                        view?.tv_cancellation_terms?.gone()
                        view?.img_expand?.setImageResource(R.drawable.ic_collapse)
                    }
                    isCollapsed = false
                } else {
                    view?.img_expand?.setImageResource(R.drawable.ic_expand)
                    view?.tv_cancellation_terms?.gone()
                    isCollapsed = true
                }
            }
        }

    }

    private fun setUpCleaningServiceSummary(booking: BeautyBooking) {
        // A fresh list, so repeated booking emissions don't append duplicate rows.
        serviceOptions = mutableListOf()
        // The frequency row always comes first, even when the schedule title is null.
        val scheduleOptionTitle = booking.appointments.firstOrNull()?.item?.localize("scheduleOptionTitle")
        serviceOptions.add(
            SelectedServiceOptions(
                description = getString(R.string.frequency),
                value = scheduleOptionTitle,
            )
        )
        // Only the first appointment's options are listed, with each quantity shown as plain text.
        booking.appointments.firstOrNull()?.item?.serviceOptions?.forEach {
            serviceOptions.add(
                SelectedServiceOptions(
                    description = it.localize("description"),
                    value = it.quantity.toString(),
                    serviceOptionType = it.serviceOptionType,
                )
            )
        }
        cleaningServiceSummaryAdapter.setList(serviceOptions)
    }

    private fun setUpRebookButton(booking: BeautyBooking) {
        // Shown when the booking is open for reorder or its payment failed, except on channel 5. A
        // failed payment gets the retry label instead of rebook.
        if ((booking.availableForReorder == true || booking.status == "payment-failed") && args.channel != 5L) {
            view?.tvRebook?.visible()
            if (booking.status == "payment-failed") {
                view?.tvRebook?.text = getString(R.string.retry)
            } else {
                view?.tvRebook?.text = getString(R.string.rebook)
            }
            view?.tvRebook?.setOnClickListener {
                navigateToBeautyCart(booking)
            }

        } else {
            view?.tvRebook?.gone()
        }
    }

    /**
     * Only placed and accepted bookings continue past the when. Every other status hides
     * reschedule and sets up the rebook button instead, so rebook is never configured for placed
     * or accepted bookings.
     */
    private fun setUpRescheduleButtonVisibility(booking: BeautyBooking) {
        val showRescheduleButton: Boolean = when (booking.status) {
            "placed",
            "accepted" -> true

            "payment-failed" -> {
                view?.btnBeautyReschedule?.gone()
                view?.btnRescheduleDivider?.gone()
                setUpRebookButton(booking)
                return
            }

            else -> {
                view?.btnBeautyReschedule?.gone()
                view?.btnRescheduleDivider?.gone()
                setUpRebookButton(booking)
                return
            }
        }

        // Even a placed or accepted booking hides reschedule when the view model's time
        // restriction fails.
        if (!showRescheduleButton || !detailsViewModel.isRescheduleRestrictionValid(booking.timeSlot)) {
            view?.btnBeautyReschedule?.gone()
            view?.btnRescheduleDivider?.gone()
        } else {
            view?.btnBeautyReschedule?.text = getString(R.string.reschedule)
            view?.btnBeautyReschedule?.visible()
            view?.btnRescheduleDivider?.visible()
            view?.btnBeautyReschedule?.setOnClickListener {
                openRescheduleFragment(booking)
            }
        }
    }

    private fun openRescheduleFragment(booking: BeautyBooking) {
        // Recurring bookings on channel 5 use the view model's current booking rather than the
        // argument; nothing happens if it is still null.
        if (args.channel == 5L && booking.isRecurringBooking == true) {
            detailsViewModel.booking.value?.let {
                findNavController().navigate(
                    BeautyBookingsDetailsFragmentDirections.openRescheduleCleaningBooking(
                        it,
                        args.channel
                    )
                )
            }

        } else {
            // A missing location id is sent as -1.
            findNavController().navigate(
                BeautyBookingsDetailsFragmentDirections.openRescheduleAppointmentFragment(
                    locationId = booking.location?.id?.toLong() ?: -1L,
                    appointments = booking.appointments.toTypedArray(),
                    timeSlot = booking.timeSlot,
                    selectedMode = SelectedAppointmentMode.RESCHEDULE,
                    booking = booking,
                    channelId = args.channel
                )
            )
        }
    }


    /**
     * The adapter gets the appointments after the view model has mapped them with quantities; an
     * empty list hides the section and its header.
     */
    private fun setUpServicesList(booking: BeautyBooking) {
        if (booking.appointments.isEmpty()) {
            view?.beautyServicesRecyclerView?.gone()
            view?.tvServicesHeader?.gone()
        } else {
            servicesAdapter.setList(
                detailsViewModel.mapAppointmentsWithQuantity(
                    booking.appointments
                )
            )
            view?.beautyServicesRecyclerView?.visible()
            view?.tvServicesHeader?.visible()
        }
    }

    /**
     * Each amount goes into the money_aed string after its digits are localised. Optional rows are
     * hidden unless strictly positive, and deductions get a leading "-". For example, a coupon
     * discount of 10 shows as "-10" inside that string.
     */
    private fun setUpSummary(booking: BeautyBooking) {
        // The quantity is converted with toInt for both plural selection and display, so any
        // fractional part is dropped.
        view?.tvBookingsQuantity?.setPrice(resources.getQuantityString(R.plurals.itemsCount, booking.totalQuantity.toInt(), booking.totalQuantity.toInt())
        )
        view?.tvTotalBeforeVATBeauty?.setPrice(
            context?.getString(
                R.string.money_aed, booking.totalAmount.toString().localizeArabicNumbers()
            ) ?: ""
        )
        view?.tvGrandTotalBeauty?.setPrice(
            context?.getString(
                R.string.money_aed,
                booking.grandTotal.toString().localizeArabicNumbers()
            ) ?: ""
        )
        // Null fees leave the row's visibility untouched; only a non-null value shows or hides it.
        booking.transportationFees?.let {
            if (booking.transportationFees!!.toDouble() > 0) {
                view?.tvTransportationFees?.visible()
                view?.tvTransportationFees?.setPrice(
                    context?.getString(R.string.money_aed, booking.transportationFees.toString().localizeArabicNumbers())
                        ?: ""
                )
            } else {
                view?.tvTransportationFees?.gone()
            }
        }


        if (booking.exclusiveDiscount > 0) {
            view?.tvExclusiveOfferBeauty?.visible()
            view?.tvExclusiveOfferBeauty?.setPrice(
                context?.getString(
                    R.string.money_aed, "-" + booking.exclusiveDiscount.toString().localizeArabicNumbers()
                ) ?: ""
            )
        } else {
            view?.tvExclusiveOfferBeauty?.gone()
        }

        if (booking.totalVat > 0) {
            view?.tvVATBeauty?.visible()
            view?.tvVATBeauty?.setPrice(
                context?.getString(
                    R.string.money_aed, booking.totalVat.toString().localizeArabicNumbers()
                ) ?: ""
            )
        } else {
            view?.tvVATBeauty?.gone()
        }

        if (booking.couponDiscount > 0) {
            view?.tvPromoCodeDiscountBeauty?.visible()
            view?.tvPromoCodeDiscountBeauty?.setPrice(
                context?.getString(
                    R.string.money_aed, "-" + booking.couponDiscount.toString().localizeArabicNumbers()
                ) ?: ""
            )
        } else {
            view?.tvPromoCodeDiscountBeauty?.gone()
        }


        if (booking.walletRedemptionTotal > 0) {
            view?.tvSwanCreditsBeauty?.visible()
            view?.tvSwanCreditsBeauty?.setPrice(
                context?.getString(
                    R.string.money_aed, "-" + booking.walletRedemptionTotal.toString().localizeArabicNumbers()
                ) ?: ""
            )
        } else {
            view?.tvSwanCreditsBeauty?.gone()
        }
        // Compared through a BigDecimal built from the string form, so the strictly-positive test
        // does not depend on the field's numeric type.
        if (BigDecimal(booking.savedOnDiscounts.toString()).signum() > 0) {
            view?.tvSavings?.visible()
            val formattedPrice = getFormattedPrice(booking.savedOnDiscounts, true)
            view?.tvSavings?.setPrice(getString(R.string.money_aed, formattedPrice.localizeArabicNumbers()))
        } else {
            view?.tvSavings?.gone()
        }

        // The net amount row, showing totalGross, appears only when wallet credits were redeemed.
        if (BigDecimal(booking.walletRedemptionTotal.toString()).signum() > 0) {
            view?.tvNetAmount?.visible()
            view?.tvNetAmount?.setPrice(getString(R.string.money_aed, booking.totalGross.formatNumber().localizeArabicNumbers()))
        } else {
            view?.tvNetAmount?.gone()
        }
    }

    /**
     * Every required document image of every appointment whose item needs documents is downloaded.
     * The file name is the URL text after "health-services-docs/", or the whole URL when that
     * marker is absent, as substringAfter returns the input unchanged. Results arrive through the
     * bitmaps LiveData, and each render downloads them again.
     */
    private fun updateDocumentsRequired(booking: BeautyBooking){
        booking.appointments.forEach {
            if(it.item?.docsRequired == true) {
                it.item?.requiredDocs?.forEach { doc ->
                    val url = doc.imageUrl.toUri()
                    val fileName = doc.imageUrl.substringAfter("health-services-docs/")
                    detailsViewModel.downloadS3Image(requireContext(), url, fileName)
                }
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cleaning layout is used when the first appointment's item has service options and a
        // non-empty schedule title; the booking observer applies the same test to choose what to
        // fill.
        if(args.booking.appointments.firstOrNull()?.item?.serviceOptions != null && !args.booking.appointments.firstOrNull()?.item?.scheduleOptionTitle.isNullOrEmpty()){
            view.tvTitleSummary.visible()
            // The cleaning's options are headed by the service they belong to.
            view.tvTitleSummary.text = args.booking.appointments.firstOrNull()?.item?.name
            view.tvServicesHeader.gone()
            view.beautyServicesRecyclerView.gone()
            view.rv_cleaning_service_summary.visible()
        }
        else{
            view.tvTitleSummary.gone()
            view.tvServicesHeader.visible()
            view.beautyServicesRecyclerView.visible()
            view.rv_cleaning_service_summary.gone()
        }

        // Seeding the view model makes the booking observer render the screen for the first time.
        detailsViewModel.updateBooking(args.booking)
        cancellationTerms = sharedHomeViewModel.getCancellationTerms()
        // Reasons load asynchronously and are cached in cancellationReasons by their observer.
        detailsViewModel.getCancellationReasons(args.verticalId)
        requireActivity().window?.statusBarColor = ContextCompat.getColor(requireContext(), R.color.P400)
        if (!args.orderRepeatFlow) {
            view.beauty_toolbar?.setNavigationIcon(R.drawable.ic_navbar_cross_default_white)
        } else {
            view.beauty_toolbar?.setNavigationIcon(R.drawable.ic_back_arrow_white)
        }

        // Opens the Intercom messenger on the main dispatcher.
        view.btnHelp?.setOnClickListener {
            GlobalScope.launch(Dispatchers.Main, CoroutineStart.DEFAULT) {
                Intercom.client().displayMessenger()
            }
        }
        view.beauty_toolbar?.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        view.beautyServicesRecyclerView.adapter = servicesAdapter
        view.docsRecyclerView.adapter = docsAdapter
        view.rv_cleaning_service_summary.adapter = cleaningServiceSummaryAdapter
        // Pull-to-refresh reloads by booking id; the spinner stops in the booking observer on the
        // next emission.
        view.swipeContainer.setOnRefreshListener {
            detailsViewModel.refreshDetails(args.booking.id.toLong())
        }


        detailsViewModel.cancellationReasons.observe(viewLifecycleOwner, Observer {
            if(it.isNotEmpty()){
                cancellationReasons.clear()
                cancellationReasons.addAll(it)
            }
        })
        // The central render. Every section is recomputed from the emitted booking, so a
        // reschedule, cancel or refresh result only needs to update the view model.
        detailsViewModel.booking.observe(viewLifecycleOwner, Observer {
            view.swipeContainer.isRefreshing = false
            view.toolbar_title.text = it.location?.localize("name")
            view.tvBeautyOrderId?.text = getString(R.string.booking_id, it.id)
            formatTime(it.timeSlot)

            // This test reads args.booking, not the emitted value, so the layout choice made in
            // onViewCreated holds for the whole life of the screen.
            if(args.booking.appointments.firstOrNull()?.item?.serviceOptions != null){
                if(args.booking.appointments.firstOrNull()?.item?.scheduleOptionTitle.isNullOrEmpty()){
                    setUpServicesList(it)
                }else{
                    setUpCleaningServiceSummary(it)
                }
            }else{
                setUpServicesList(it)
            }
            setUpSummary(it)

            // Channels 3, 4 and 5 hide the address row and its divider.
            if (args.channel == 3L || args.channel == 4L || args.channel == 5L) {
                view.tvBeautyBuildingAddress?.gone()
                view.locationDivider?.gone()
            } else {
                view.tvBeautyBuildingAddress?.visible()
                view.locationDivider?.visible()
                // Opens the booking's address in a maps app
                view.tvBeautyBuildingAddress?.setOnClickListener { _ ->
                    val address = it.location?.address ?: return@setOnClickListener
                    try {
                        // A geo URI at 0,0 with a q parameter asks a maps app to search for the
                        // address text; Uri.encode escapes spaces and punctuation. If no app can
                        // handle it, the exception is caught.
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=${Uri.encode(address)}")))
                    } catch (e: RuntimeException) {
                    }
                }
                view.tvBeautyBuildingAddress?.text =
                    it.location?.address
            }

            setUpHeader(it)
            formatPaymentMethods(it)
            setUpCallButton(it)
            setUpCancelButtonVisibility(it)
            setUpRescheduleButtonVisibility(it)
            updateDocumentsRequired(it)
        })

        // Re-applied here and in onResume because other screens can change the flag.
        activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        // System back and the toolbar icon both go through setUpBackNavigation, so each leaves the
        // screen the same way.
        setOnSystemBackPressListener {
            setUpBackNavigation()
        }
        view.beauty_toolbar?.setNavigationOnClickListener {
            setUpBackNavigation()
        }

        view.img_back_close?.setOnClickListener {
            view.layout_expanded?.gone()
        }

        // A null or empty list hides the documents section; otherwise null bitmaps are dropped and
        // the adapter list is replaced.
        detailsViewModel.bitmaps.observe(viewLifecycleOwner, Observer{
            if(!it.isNullOrEmpty()) {
                view.docsDivider.visible()
                view.docsRecyclerView.visible()
                view.docsHeader.visible()
                docsAdapter.clearList()
                docsAdapter.setList(it.filterNotNull())
            }
            else{
                view.docsDivider.gone()
                view.docsRecyclerView.gone()
                view.docsHeader.gone()
            }
        })

        // Answers a rebook request, ending the progress started in navigateToBeautyCart. A
        // failed-payment booking pops back to the existing cart destination; any other status
        // opens the beauty detail screen for the first value of the pair.
        detailsViewModel.beautyAvailableLocation.observe(viewLifecycleOwner, Observer {
            hideModalProgress()
            it?.let {
                if (it.second == "payment-failed") {
                    findNavController().popBackStack(R.id.beautyCartFragment, false)
                } else {
                    (activity as MainActivity).navigateToBeautyDetail(false, it.first)
                }
            }
        })

        detailsViewModel.errorMessage.observe(viewLifecycleOwner, Observer {
            it?.let { message ->
                PopupNotification.showError(requireContext(), message)
            }
        })

        // This result carries the recurrence choice as a string; parseBoolean treats anything but
        // "true", ignoring case, as false. It then opens cancellation of the current booking.
        setFragmentResultListener("BOOKING_CANCELLED_KEY") { _, bundle ->
            bundle.getString("BOOKING_RECURRENCE_VALUE")?.let {
                detailsViewModel.booking.value?.let { booking ->
                    findNavController().navigate(
                        BeautyBookingsDetailsFragmentDirections.openCancelCurrentBooking(
                            isrecurrance = java.lang.Boolean.parseBoolean(it),
                            booking = booking
                        )
                    )
                }
            }

        }

        // This result opens the reasons dialog with the chosen recurrence; getBoolean gives false
        // when the key is missing.
        setFragmentResultListener("BOOKING_RECURRENCE_FRAGMENT") { _, bundle ->
            val isRecurrence = bundle.getBoolean("BOOKING_RECURRENCE_VALUE_SELECTED")
            detailsViewModel.booking.value?.let {
                showCancelReasonDialog(it, isRecurrence)
            }
        }
    }

    /**
     * Passes a snapshot of the reasons as they are now, so it is empty if they haven't loaded yet.
     * The recurrence choice travels as the string "true" or "false", or as null.
     */
    private fun showCancelReasonDialog(
        booking: BeautyBooking,
        recurrenceSelected: Boolean? = null
    ){
        findNavController().navigate(
            R.id.cancelBookingDialog,
            BookingCancelDialogArgs(
                booking = booking,
                verticalId = args.verticalId,
                cancellationReasons = cancellationReasons.toTypedArray(),
                isrecurrance = recurrenceSelected?.toString(),
                channel = args.channel
            ).toBundle()
        )
    }

    /**
     * Recurring bookings on channel 5 first go to a screen for choosing the recurrence scope;
     * every other booking goes straight to the reasons dialog.
     */
    private fun openCancelFragment(booking: BeautyBooking, recurrenceSelected: Boolean? = null){
        if(args.channel == 5L && booking.isRecurringBooking == true){
            val value = detailsViewModel.booking.value ?: return
            findNavController().navigate(
                BeautyBookingsDetailsFragmentDirections.openCancellationRecurranceBooking(
                    booking = value,
                    channelId = args.channel,
                    verticalId = args.verticalId,
                    cancellationReasons = cancellationReasons.toTypedArray()
                )
            )
        }else{
            showCancelReasonDialog(booking, recurrenceSelected)
        }
    }

    /**
     * Restores the activity's insets and makes the status bar transparent again when leaving the
     * screen.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (activity as? MainActivity)?.setupInsets()
        requireActivity().window?.statusBarColor =
            ContextCompat.getColor(requireContext(), android.R.color.transparent)
    }


    /**
     * Either key pushes the returned booking into the view model, which re-renders the screen; if
     * both are present, "order" is applied last and wins.
     */
    override fun onNavigationResult(result: Bundle) {
        result.getParcelable<BeautyBooking>("RESCHEDULE_BACK_RESULT")?.let {
            detailsViewModel.updateBooking(it)
        }
        result.getParcelable<BeautyBooking>("order")?.let {
            detailsViewModel.updateBooking(it)
        }
    }

    /**
     * Re-applies the status bar colour and layout flag, since screens opened from here can change
     * them.
     */
    override fun onResume() {
        super.onResume()
        val color = ContextCompat.getColor(requireContext(), R.color.P400)
        requireActivity().window?.statusBarColor = color
        activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    /**
     * Shows a modal progress that stays until beautyAvailableLocation emits. The analytics event
     * uses blank text for a missing location or item name.
     */
    private fun navigateToBeautyCart(bookingForRebook: BeautyBooking){
        showModalProgress()
        val serviceNames: List<String> = bookingForRebook.appointments.map { it.item?.name ?:"" }

        AnalyticsHelper.sendRebookEvent(
            bookingForRebook.location?.name ?: "",
            serviceNames,
        )

        detailsViewModel.rebook(
            bookingForRebook.id.toLong(),
            bookingForRebook.status,
            bookingForRebook.location?.polygonId,
        )
    }

    /**
     * Asks for a ReviewInfo and launches the flow only if that request succeeds and the host is a
     * MainActivity. Completion does not say whether the user left a review.
     */
    private fun launchReviewFlow(){
        context?.let {
            val reviewManager = ReviewManagerFactory.create(it)
            val request: Task<ReviewInfo> = reviewManager.requestReviewFlow()

            request.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val activity: MainActivity? = activity as? MainActivity
                    activity?.let {
                        reviewManager.launchReviewFlow(activity, task.result).addOnCompleteListener {
                            Log.d("Review", "Beauty review flow completed")
                        }
                    }
                }
            }
        }
    }

    /**
     * Compares the current booking with the argument using equals, before super.onStop. Any
     * difference sends an empty BOOKING_UPDATE_KEY result so the caller can reload.
     */
    override fun onStop() {
        if(detailsViewModel.booking.value != args.booking){
            setFragmentResult("BOOKING_UPDATE_KEY", Bundle())
        }
        super.onStop()
    }


}
