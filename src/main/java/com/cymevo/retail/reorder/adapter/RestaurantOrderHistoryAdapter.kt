/*
 * Renders restaurant order history rows, each with store logo and name, item count, order id, a
 * colour-coded status badge, date, total, rating area and a reorder button. The adapter keeps its
 * rows in BaseAdapter storage: setList diffs the old rows against the new ones and then dispatches
 * the changes. onBindViewHolder passes each row, the constructor listener and the base item click
 * listener to the view holder's bind. The listener receives the order together with a
 * ReOrderClickType that tells a row tap from a reorder tap or a rate-and-review tap. Each optional
 * part of a row is set in both of its branches, so a recycled view does not keep the last order's
 * state.
 */
package com.cymevo.retail.reorder.adapter

import android.content.Context
import android.text.SpannedString
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.home.restaurant.model.RestaurantOrder
import com.cymevo.retail.home.restaurant.model.RestaurantOrderResponse
import com.cymevo.retail.home.restaurant.model.RestaurantReorderDiffUtilsCallback
import com.cymevo.retail.model.enums.OnlineOrderStatusEnum
import com.cymevo.retail.model.enums.ReOrderClickType
import com.cymevo.retail.utils.ImageSuffixType
import com.cymevo.retail.utils.disable
import com.cymevo.retail.utils.formatNumber
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.getShortDateFormat
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.loadImageWithRoundedCorners
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.simpleParse
import com.cymevo.retail.utils.simpleUIFormat
import com.cymevo.retail.utils.visible
import com.cymevo.retail.utils.applyTint
import com.cymevo.retail.views.adapter.BaseAdapter
import com.cymevo.retail.views.transformations.RoundedCornersTransformation
import java.util.Locale

class RestaurantOrderHistoryAdapter(
    val listener: (RestaurantOrderResponse, ReOrderClickType) -> Unit
) : BaseAdapter<RestaurantOrderHistoryAdapter, RestaurantOrderResponse, RestaurantOrderHistoryAdapter.OnlineOrderHistoryReorderViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): OnlineOrderHistoryReorderViewHolder {
        return OnlineOrderHistoryReorderViewHolder(
            parent.inflateView(
                R.layout.item_reorder_restaurant
            )
        )
    }

    override fun onBindViewHolder(holder: OnlineOrderHistoryReorderViewHolder, position: Int) {
        holder.bind(
            getItemList()[position],
            listener,
            getItemClickListener()
        )
    }

    override fun setList(list: List<RestaurantOrderResponse>) {
        // The diff has to be computed before setItemList replaces the stored rows, because
        // getItemList still returns the old rows at this point.
        val result =
            DiffUtil.calculateDiff(RestaurantReorderDiffUtilsCallback(getItemList(), list))
        setItemList(list.toMutableList())
        // The changes are dispatched after the new list is stored, so the rebinds that follow read
        // the new rows.
        result.dispatchUpdatesTo(this)
    }

    class OnlineOrderHistoryReorderViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(
            item: RestaurantOrderResponse,
            itemClickListener: (RestaurantOrderResponse, ReOrderClickType) -> Unit,
            clickListener: (RestaurantOrderResponse) -> Unit

        ) {
            // A tap on the row reports ItemClick and a tap on the reorder button reports ReOrder,
            // both through the same listener.
            itemView.setOnClickListener { itemClickListener(item, ReOrderClickType.ItemClick) }
            itemView.findViewById<AppCompatTextView>(R.id.tvReOrder).setOnClickListener {
                itemClickListener(item, ReOrderClickType.ReOrder)
            }

            // With no sub-orders the count view is hidden rather than showing zero items.
            if (item.items.isNotEmpty()) {
                itemView.findViewById<TextView>(R.id.tvItems).visible()
                displayItems(
                    item.items,
                    itemView.context
                )
            } else {
                itemView.findViewById<TextView>(R.id.tvItems).gone()
            }

            // Without a restaurant the placeholder and an empty name are set, so a recycled row
            // does not show the previous store.
            item.restaurant?.let {
                itemView.findViewById<ImageView>(R.id.ivStoreImage)
                    .loadImageWithRoundedCorners(
                        it.logoUrl,
                        ImageSuffixType.HOME_NEW,
                        R.drawable.ic_placeholder_app_inbox_rectangle,
                        RoundedCornersTransformation.CornerType.ALL,
                        itemView.resources.getDimension(
                            R.dimen.xs
                        )
                    )
                itemView.findViewById<TextView>(R.id.orderStoreName).text =
                    it.localize("name")
            } ?: run {
                itemView.findViewById<ImageView>(R.id.ivStoreImage)
                    .setImageResource(R.drawable.ic_placeholder_app_inbox_rectangle)
                itemView.findViewById<TextView>(R.id.orderStoreName).text = null
            }
            // Orders that can be reordered get a visible, enabled button with its tint and icon on
            // a plain background; all others hide the button and show the not-available notice on
            // a shaded background.
            if (item.availableForReorder) {
                itemView.findViewById<AppCompatTextView>(R.id.tvReOrder).visible()
                itemView.findViewById<AppCompatTextView>(R.id.tvReOrder).isEnabled = true
                itemView.findViewById<TextView>(R.id.tv_store_not_available).visibility =
                    View.GONE
                itemView.findViewById<ConstraintLayout>(R.id.parentLayout)
                    .setBackgroundColor(
                        ContextCompat.getColor(itemView.context, R.color.N0)
                    )
                itemView.findViewById<AppCompatTextView>(R.id.tvReOrder)
                    .applyTint(ContextCompat.getColor(itemView.context, R.color.P300))
                itemView.findViewById<AppCompatTextView>(R.id.tvReOrder)
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.ic_replace,
                        0,
                        0,
                        0
                    )
            } else {
                itemView.findViewById<AppCompatTextView>(R.id.tvReOrder).gone()
                itemView.findViewById<AppCompatTextView>(R.id.tvReOrder).disable()
                itemView.findViewById<TextView>(R.id.tv_store_not_available).visibility =
                    View.VISIBLE
                itemView.findViewById<TextView>(R.id.tv_store_not_available).text =
                    itemView.context.getString(R.string.reorder_not_available)
                itemView.findViewById<ConstraintLayout>(R.id.parentLayout)
                    .setBackgroundColor(
                        ContextCompat.getColor(itemView.context, R.color.N100)
                    )
            }

            itemView.findViewById<TextView>(R.id.tvOrderId).text =
                itemView.context.getString(R.string.order_id_text, item.id)

            // Chooses the badge styling from the status: in-progress and delivered states use the
            // S colours, cancelled and undelivered use the E colours, and any other status hides
            // the badge.
            when (item.status) {
                OnlineOrderStatusEnum.accepted,
                OnlineOrderStatusEnum.delivered,
                OnlineOrderStatusEnum.en_routed,
                OnlineOrderStatusEnum.picked,
                OnlineOrderStatusEnum.picking,
                OnlineOrderStatusEnum.placed,
                OnlineOrderStatusEnum.to_deliver,
                OnlineOrderStatusEnum.in_the_kitchen
                -> {
                    itemView.findViewById<TextView>(R.id.tvOrderStatus).also {
                        it.visible()
                        it.setTextColor(ContextCompat.getColor(it.context, R.color.S400))
                        ViewCompat.setBackgroundTintList(
                            it, ContextCompat.getColorStateList(it.context, R.color.S200)
                        )
                    }
                }
                OnlineOrderStatusEnum.cancelled,
                OnlineOrderStatusEnum.undelivered -> {
                    itemView.findViewById<TextView>(R.id.tvOrderStatus).also {
                        it.visible()
                        it.setTextColor(ContextCompat.getColor(it.context, R.color.E200))
                        ViewCompat.setBackgroundTintList(
                            it, ContextCompat.getColorStateList(it.context, R.color.E100)
                        )
                    }
                }
                else -> {
                    itemView.findViewById<TextView>(R.id.tvOrderStatus).gone()
                }
            }

            // Sets the badge text separately. Picking, picked and to_deliver share one label,
            // placed reads as pending and undelivered reads as cancelled. Other statuses leave the
            // text as it was, but the block above has already hidden the badge.
            when (item.status) {
                OnlineOrderStatusEnum.delivered -> itemView.findViewById<TextView>(R.id.tvOrderStatus).text =
                    itemView.context.getString(R.string.delivered)
                OnlineOrderStatusEnum.placed -> itemView.findViewById<TextView>(
                    R.id.tvOrderStatus
                ).text =
                    itemView.context.getString(R.string.pending)
                OnlineOrderStatusEnum.accepted -> itemView.findViewById<TextView>(
                    R.id.tvOrderStatus
                ).text =
                    itemView.context.getString(R.string.accepted)
                OnlineOrderStatusEnum.picking,
                OnlineOrderStatusEnum.picked,
                OnlineOrderStatusEnum.to_deliver -> itemView.findViewById<TextView>(
                    R.id.tvOrderStatus
                ).text =
                    itemView.context.getString(R.string.picking)
                OnlineOrderStatusEnum.en_routed -> itemView.findViewById<TextView>(
                    R.id.tvOrderStatus
                ).text =
                    itemView.context.getString(R.string.en_routed)
                OnlineOrderStatusEnum.in_the_kitchen -> itemView.findViewById<TextView>(
                    R.id.tvOrderStatus
                ).text =
                    itemView.context.getString(R.string.order_in_the_kitchen)
                OnlineOrderStatusEnum.cancelled,
                OnlineOrderStatusEnum.undelivered -> itemView.findViewById<TextView>(
                    R.id.tvOrderStatus
                ).text =
                    itemView.context.getString(R.string.cancelled)
                else -> {}
            }

            // The payment date is used when present and the placement date otherwise. The value is
            // parsed as a UTC timestamp with milliseconds and shown in the locale's short date
            // format. If both dates are null or the parse returns null, the text is cleared.
            itemView.findViewById<TextView>(R.id.orderDate).text =
                (item.paymentDate ?: item.placementDate)?.simpleParse(
                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                )?.let {
                    it.simpleUIFormat(
                        getShortDateFormat(Locale.getDefault()),
                        Locale.getDefault()
                    )
                }

            // promotions may be null, and the null-safe call then passes null to formatNumber.
            itemView.findViewById<TextView>(R.id.orderPrice).text =
                itemView.context.getString(
                    R.string.money_aed,
                    item.promotions?.grandTotal.formatNumber()
                )

            // The listener is passed in so that the rate-and-review state can report its tap.
            itemView.findViewById<AppCompatTextView>(R.id.rating)
                .updateRatingUI(item, itemClickListener)
        }

        /**
         * Sums dish quantities across sub-orders and counts a missing dish as 0. For quantities 2,
         * none and 3 the total is 5, and getQuantityString picks the plural form and formats that
         * number.
         */
        private fun displayItems(subOrderList: List<RestaurantOrder>, context: Context) {
            val items = subOrderList.sumOf {
                it.dish?.quantity ?: 0
            }
            itemView.findViewById<TextView>(R.id.tvItems).text =
                context.resources.getQuantityString(R.plurals.itemsCount, items, items)
        }

        /**
         * Builds the given text, a space and the items string for the count; for "Order" and 3 the
         * result is "Order " followed by the items text for 3.
         */
        fun displaySubString(string: String, items: Int): SpannedString {
            return buildSpannedString {
                append(string)
                append(" ")
                append(itemView.context.getString(R.string.items, items))
            }
        }

        private fun AppCompatTextView.updateRatingUI(
            response: RestaurantOrderResponse,
            itemClickListener: (RestaurantOrderResponse, ReOrderClickType) -> Unit
        ) {
            // The order of the cases matters. A delivered order with a rating shows it read-only,
            // and a delivered order whose rating was skipped shows a prompt to rate. Anything
            // else, including a delivered order that is not skipped and has no rating, hides the
            // view.
            when {

                response.status == OnlineOrderStatusEnum.delivered && !response.skipRating && response.rating != null -> {
                    visible()
                    text = getRating(response.rating)
                    setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_star_filled_20, 0, 0, 0)
                    // The click listener is cleared and clickability turned off so that a recycled
                    // view cannot keep the rate-and-review handler.
                    setOnClickListener(null)
                    isClickable = false
                }
                response.status == OnlineOrderStatusEnum.delivered && response.skipRating -> {
                    visible()
                    text =
                        itemView.context.getString(R.string.rating_review_section_heading_booking)
                    setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_smiley, 0, 0, 0)
                    // setOnClickListener also makes the view clickable again after the read-only
                    // case turned it off.
                    setOnClickListener {
                        itemClickListener(response, ReOrderClickType.RateReview)
                    }
                }
                else -> gone()
            }
        }

        /**
         * Only whole values from 1.0 to 5.0 map to a label; 4.0 gives very_good, while 4.5 or null
         * gives null and leaves the text empty.
         */
        private fun getRating(rating: Double?): String? {
            return when (rating) {
                1.0 -> itemView.context.getString(R.string.bad)
                2.0 -> itemView.context.getString(R.string.average)
                3.0 -> itemView.context.getString(R.string.good)
                4.0 -> itemView.context.getString(R.string.very_good)
                5.0 -> itemView.context.getString(R.string.excellent)
                else -> null
            }
        }
    }
}
