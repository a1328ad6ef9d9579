/*
 * Renders one beauty booking row. bind fills the venue logo, booking id, venue name, appointment
 * time, first service name and price. It then calls helpers in a fixed order for the status badge
 * colour and label, the rating label and the secondary button. Those helpers branch on the
 * booking's status string and set visibility and listeners on each branch, because holders are
 * reused across rows. The secondary button offers reschedule for placed or accepted bookings whose
 * slot lies beyond a remote-config hour window; otherwise it offers rebook when reorder is
 * available and channelId is not 5.
 */
package com.cymevo.retail.mybookings.beauty

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.model.enums.MyBookingClickType
import com.cymevo.retail.mybookings.beauty.models.BeautyBooking
import com.cymevo.retail.mybookings.beauty.models.Item
import com.cymevo.retail.mybookings.beauty.models.TimeSlot
import com.cymevo.retail.mybookings.getFormattedPrice
import com.cymevo.retail.network.RemoteConfigManager
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.invisible
import com.cymevo.retail.utils.loadImageWithRoundedCorners
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.localizeArabicNumbers
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.transformations.RoundedCornersTransformation
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

class BeautyBookingsViewHolder private constructor(
    view: View
) : RecyclerView.ViewHolder(view) {

    /**
     * True only when the slot starts strictly later than now plus the remote-config hour count.
     * With 24 hours, a slot 23 hours away gives false and one 25 hours away gives true. The slot's
     * string form must match HH:mm, which holds for a LocalTime with zero seconds.
     */
    private fun isRescheduleValid(timeSlot: TimeSlot): Boolean {
        val remoteConfigRescheduleRestrictionInHrs =
            RemoteConfigManager.beautyRescheduleRestrictionInHrs
        return LocalDateTime.now().plusHours(remoteConfigRescheduleRestrictionInHrs.toLong())
            .isBefore(
                LocalDateTime.parse(
                    "${timeSlot.date} ${timeSlot.slot}",
                    DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
                )
            )
    }

    /**
     * Status strings map to labels; "placed" and any unlisted status, "accepted" included, show
     * the accepted label.
     */
    private fun setupBadgeLabel(view: View, booking: BeautyBooking) {

        when (booking.status) {
            "placed" -> view.findViewById<TextView>(R.id.tvOrderStatus)
                .setText(itemView.context.getString(R.string.accepted))
            "cancelled" -> view.findViewById<TextView>(R.id.tvOrderStatus)
                .setText(itemView.context.getString(R.string.cancelled))
            "in-progress" -> view.findViewById<TextView>(R.id.tvOrderStatus)
                .setText(itemView.context.getString(R.string.in_progress_status))
            "completed" -> view.findViewById<TextView>(R.id.tvOrderStatus)
                .setText(itemView.context.getString(R.string.completed))
            else -> view.findViewById<TextView>(R.id.tvOrderStatus)
                .setText(itemView.context.getString(R.string.accepted))
        }
    }

    /**
     * Only "cancelled" gets the E200 text on E100 tint; every other status gets S400 on S200. Both
     * branches call visible(), so a reused holder always shows the badge.
     */
    private fun setBadgeColor(view: View, booking: BeautyBooking) {
        if (booking.status == "cancelled") {
            view.findViewById<TextView>(R.id.tvOrderStatus).apply {
                visible()
                setTextColor(ContextCompat.getColor(context, R.color.E200))
                ViewCompat.setBackgroundTintList(
                    this,
                    ContextCompat.getColorStateList(context, R.color.E100)
                )
            }
        } else {
            view.findViewById<TextView>(R.id.tvOrderStatus).apply {
                visible()
                setTextColor(ContextCompat.getColor(context, R.color.S400))
                ViewCompat.setBackgroundTintList(
                    this,
                    ContextCompat.getColorStateList(context, R.color.S200)
                )
            }
        }
    }

    /**
     * The rating view appears only for completed bookings. A booking with rateSkipped true or null
     * first gets the review prompt. A non-null rating then overrides it with the number and a
     * star, so a rated booking shows its rating whatever rateSkipped holds.
     */
    private fun updateRatingUi(
        view: View,
        booking: BeautyBooking,
        listener: (BeautyBooking, MyBookingClickType) -> Unit
    ) {

        if (booking.status == "completed") {
            view.findViewById<AppCompatTextView>(R.id.my_booking_rating).visible()
            if (booking.rateSkipped == true || booking.rateSkipped == null) {
                view.findViewById<AppCompatTextView>(R.id.my_booking_rating).text =
                    itemView.context.getString(R.string.rating_review_section_heading_booking)
                view.findViewById<AppCompatTextView>(R.id.my_booking_rating)
                    .setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_smiley, 0, 0, 0)
                view.findViewById<AppCompatTextView>(R.id.my_booking_rating)
                    .setOnClickListener {
                        listener.invoke(
                            booking,
                            MyBookingClickType.RateReview
                        )
                    }
            }
            if (booking.rating != null) {
                view.findViewById<AppCompatTextView>(R.id.my_booking_rating).run {
                    // The empty listener replaces the RateReview one set above. Because it keeps
                    // the view clickable, taps on a shown rating are consumed here instead of
                    // reaching the row's ItemClick.
                    setOnClickListener {}
                    text = booking.rating.toString()
                    setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_star_filled_16, 0, 0, 0)
                }
            }
        } else {
            view.findViewById<AppCompatTextView>(R.id.my_booking_rating).gone()
        }
    }

    private fun addSecondaryCTA(
        view: View,
        booking: BeautyBooking,
        listener: (BeautyBooking, MyBookingClickType) -> Unit,
        channelId: Long
    ) {
        when (booking.status) {
            "placed",
            "accepted" -> {
                // invisible() keeps the button's space in the layout when the slot is too close to
                // reschedule, whereas the rebook path uses gone().
                if (!isRescheduleValid(booking.timeSlot)) {
                    view.findViewById<AppCompatTextView>(R.id.tvReOrder).invisible()
                } else {
                    view.findViewById<AppCompatTextView>(R.id.tvReOrder).run {
                        visible()
                        text = view.context.getString(R.string.reschedule)
                        setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_reschedule_icon, 0, 0, 0)
                        setOnClickListener {
                            listener.invoke(
                                booking,
                                MyBookingClickType.Reschedule
                            )
                        }
                    }
                }
            }
            else -> {

                // Styles the button and the row background by reorder availability. The channel
                // and availability check below decides the button's final visibility, label and click.
                if (booking.availableForReorder == true) {
                    // The enabled state, colour and icon set here carry over to the rebook button
                    // shown below, which only sets its text and click.
                    view.findViewById<AppCompatTextView>(R.id.tvReOrder).run {
                        isEnabled = true
                        setTextColor(ContextCompat.getColor(view.context, R.color.P300))
                        setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.ic_replace,
                            0,
                            0,
                            0
                        )
                    }
                    itemView.findViewById<ConstraintLayout>(R.id.bookingParentLayout)
                        .setBackgroundColor(ContextCompat.getColor(view.context, R.color.N0))
                } else {
                    view.findViewById<AppCompatTextView>(R.id.tvReOrder).gone()
                    // Rows not available for reorder get the N100 background; available rows get
                    // N0.
                    itemView.findViewById<ConstraintLayout>(R.id.bookingParentLayout)
                        .setBackgroundColor(ContextCompat.getColor(view.context, R.color.N100))
                }


                // This runs after the reorder block: on channel 5, or for a booking not available
                // for reorder, the button stays hidden; otherwise it shows with the rebook label.
                if (channelId == 5L || booking.availableForReorder != true) {
                    // For example, channelId 5 with availableForReorder true keeps the N0
                    // background and button styling from above but still hides the button.
                    view.findViewById<AppCompatTextView>(R.id.tvReOrder).gone()
                } else {
                    view.findViewById<AppCompatTextView>(R.id.tvReOrder).run {
                        visible()
                        text = view.context.getString(R.string.rebook)
                        setOnClickListener {
                            listener.invoke(
                                booking,
                                MyBookingClickType.Rebook
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Joins the service_duration label, a space and the minute string; only the minute part gets
     * localized digits, and a null item passes a null duration into the format.
     */
    private fun formatServiceDuration(view: View, item: Item?): String =
        view.context.getString(R.string.service_duration) + " " + view.context.getString(
            R.string.time_format_minute, item?.duration
        ).localizeArabicNumbers()

    /**
     * Pattern "MMM d, h:mm a" renders a 14:30 slot as "2:30 PM" after the abbreviated month and
     * day, using the default locale; it is built once per holder.
     */
    private val dateFormatter = DateTimeFormatter.ofPattern("MMM d, h:mm a")

    fun bind(
        booking: BeautyBooking,
        itemClickListener: (BeautyBooking, MyBookingClickType) -> Unit,
        channelId: Long
    ) {

        itemView.findViewById<ImageView>(R.id.my_bookings_venue_icon)
            .loadImageWithRoundedCorners(
                link = booking.location?.logoUrl,
                placeholder = R.drawable.ic_placeholder_app_inbox_rectangle,
                cornersType = RoundedCornersTransformation.CornerType.ALL,
                cornersRadius = itemView.resources.getDimension(R.dimen.xs)
            )

        itemView.findViewById<TextView>(R.id.tvOrderId).text =
            itemView.context.getString(R.string.booking_id, booking.id)
        // A null location sets null text, which a TextView shows as empty.
        itemView.findViewById<TextView>(R.id.my_bookings_venue_name).text =
            booking.location?.let { it.localize("name") }
        // Any date not in yyyy-MM-dd form throws from getLocalDateTime, and so from bind.
        itemView.findViewById<TextView>(R.id.my_bookings_service_date).text =
            getLocalDateTime(booking)?.format(dateFormatter)?.localizeArabicNumbers() ?: ""

        // Only the first appointment's item name is shown; an empty appointment list leaves the
        // name blank.
        val appointmentList = booking.appointments
        val appointmentItem = appointmentList.firstOrNull()
        val appointmentObject = appointmentItem?.item
        itemView.findViewById<TextView>(R.id.my_bookings_service_name).text =
            appointmentObject?.name ?: ""

        // getFormattedPrice is called without isCancelled, so grandTotal is never negated here,
        // even for cancelled bookings.
        itemView.findViewById<TextView>(R.id.my_bookings_service_price).text =
            itemView.context.getString(R.string.money_aed, getFormattedPrice(booking.grandTotal))

        // Both badge helpers write to tvOrderStatus: colour and visibility first, then the label
        // text.
        setBadgeColor(itemView, booking)
        setupBadgeLabel(itemView, booking)

        //rating
        updateRatingUi(itemView, booking, itemClickListener)

        //add secondary cta
        addSecondaryCTA(itemView, booking, itemClickListener, channelId)

        // The row click fires ItemClick; views with their own listeners take their own taps.
        itemView.setOnClickListener {
            itemClickListener.invoke(booking, MyBookingClickType.ItemClick)
        }
    }

    /**
     * Combines the date, parsed as yyyy-MM-dd, with the slot time; a slot of 14:30 gives that day
     * at 14:30.
     */
    private fun getLocalDateTime(booking: BeautyBooking) : LocalDateTime {
        val dateFormat = org.threeten.bp.format.DateTimeFormatter.ofPattern("yyyy-MM-dd")
        val localDate = org.threeten.bp.LocalDate.parse(booking.timeSlot.date, dateFormat)
        return org.threeten.bp.LocalDateTime.of(localDate, booking.timeSlot.slot)
    }

    companion object {
        /**
         * The only way to build a holder, since the constructor is private. It inflates
         * item_my_booking_previous, which must hold every view id that bind looks up.
         */
        fun create(parent: ViewGroup): BeautyBookingsViewHolder {
            val view =
                parent.inflateView(R.layout.item_my_booking_previous)
            return BeautyBookingsViewHolder(view)
        }
    }
}
