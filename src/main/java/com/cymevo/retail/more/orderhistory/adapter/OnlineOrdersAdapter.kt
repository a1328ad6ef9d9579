/*
 * Shows online shopping orders in a RecyclerView, one order_history_item row per order, and passes
 * row taps to the given OnlineOrderClickListener. onCreateViewHolder inflates a row and hands it
 * the adapter's listener. onBindViewHolder passes the order at that position to
 * OrderViewHolder.bind, which fills in the store logo, name, date, price, quantity and status
 * badge. The rows come from itemList, which setModels replaces and addModels extends; both call
 * notifyDataSetChanged, so every row rebinds. getModel returns that same mutable list, so edits
 * made through it show only after a later notify.
 */
package com.cymevo.retail.more.orderhistory.adapter

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.model.enums.OnlineOrderStatusEnum.*
import com.cymevo.retail.model.response.getQuantity
import com.cymevo.retail.model.response.OnlineShoppingOrderResponse
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.formatNumber
import com.cymevo.retail.utils.visible
import com.cymevo.retail.utils.getShortDateFormat
import com.cymevo.retail.utils.simpleParse
import com.cymevo.retail.utils.simpleUIFormat
import com.cymevo.retail.utils.loadImageWithRoundedCorners
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.ImageSuffixType
import com.cymevo.retail.views.transformations.RoundedCornersTransformation
import kotlinx.android.synthetic.main.order_history_item.view.*
import java.util.Locale

class OnlineOrdersAdapter(
    internal var itemList: MutableList<OnlineShoppingOrderResponse>,
    var listener: OnlineOrderClickListener
) : RecyclerView.Adapter<OnlineOrdersAdapter.OrderViewHolder>() {

    class OrderViewHolder(
        itemView: View,
        var listener: OnlineOrderClickListener
    ) : RecyclerView.ViewHolder(itemView) {

        @SuppressLint("SetTextI18n")
        fun bind(item: OnlineShoppingOrderResponse) {
            // The click listener is set again on every bind, so a recycled row reports the order
            // it now shows and not the one it showed before.
            itemView.setOnClickListener {
                listener.onOrderClicked(item)
            }

            // The logo URL comes from the order's store, and it is null when the order has no
            // store. The corner radius is the xs dimension in pixels.
            itemView.storeImage.loadImageWithRoundedCorners(
                item.store?.logoUrl,
                ImageSuffixType.HOME_NEW,
                placeholder = R.drawable.ic_placeholder_app_inbox_rectangle,
                cornersType = RoundedCornersTransformation.CornerType.ALL,
                cornersRadius = itemView.context.resources.getDimension(R.dimen.xs),
            )

            val storeName = item.store?.localize("name")
            itemView.orderStoreName.text = storeName

            // The payment date is preferred, and the placement date is used only when the payment
            // date is null. The string is parsed with a fixed pattern ending in a literal Z, then
            // shown in the device locale's short date format. If both dates are null, the date
            // text is set to null.
            val orderDate = (item.paymentDate ?: item.placementDate)?.simpleParse("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")?.simpleUIFormat(
                getShortDateFormat(Locale.getDefault()), Locale.getDefault()
            )
            itemView.orderDate.text = orderDate

            val orderPrice = itemView.context.getString(
                R.string.money_aed, item.totalCost.formatNumber()
            )

            itemView.orderPrice.text = orderPrice

            // getQuantity is called twice: its result converted to Int picks the plural form, and
            // the unconverted result fills the format argument.
            itemView.orderQuantity.text =
                itemView.context.resources.getQuantityString(
                    R.plurals.itemsCount, item.items.getQuantity().toInt(), item.items.getQuantity()
                )

            val status = item.status

            // Sets badge visibility and colours. Placed through en_routed get S400 text on an S200
            // tint, cancelled and undelivered get E200 on E100, and every other status, delivered
            // included, hides the badge. This runs on every bind, so a badge hidden for one order
            // is made visible again when the row is reused.
            when (status) {
                placed, accepted, picking, picked, to_deliver, en_routed -> {
                    val statusTv = itemView.tvOrderStatus
                    statusTv.visible()
                    statusTv.setTextColor(ContextCompat.getColor(statusTv.context, R.color.S400))
                    ViewCompat.setBackgroundTintList(
                        statusTv, ContextCompat.getColorStateList(statusTv.context, R.color.S200)
                    )
                }
                cancelled, undelivered -> {
                    val redColor = itemView.tvOrderStatus
                    redColor.visible()
                    redColor.setTextColor(ContextCompat.getColor(redColor.context, R.color.E200))
                    ViewCompat.setBackgroundTintList(
                        redColor, ContextCompat.getColorStateList(redColor.context, R.color.E100)
                    )
                }
                else -> {
                    itemView.tvOrderStatus.gone()
                }
            }

            // Sets the label apart from the colour, and labels do not follow status names one for
            // one. Placed shows the accepted string, accepted shows to_be_picked, picking, picked
            // and to_deliver all show picking, and cancelled and undelivered both show cancelled.
            // Statuses that match no branch keep the previous text.
            when (item.status) {
                placed -> {
                    itemView.tvOrderStatus.text = itemView.context.getString(R.string.accepted)
                }
                accepted -> {
                    itemView.tvOrderStatus.text = itemView.context.getString(R.string.to_be_picked)
                }
                picking, picked, to_deliver -> {
                    itemView.tvOrderStatus.text = itemView.context.getString(R.string.picking)
                }
                en_routed -> {
                    itemView.tvOrderStatus.text = itemView.context.getString(R.string.en_routed)
                }
                cancelled, undelivered -> {
                    itemView.tvOrderStatus.text = itemView.context.getString(R.string.cancelled)
                }
                delivered -> {
                    itemView.tvOrderStatus.text = itemView.context.getString(R.string.delivered)
                }
                else -> {}
            }
        }
    }

    private fun getItem(position: Int) = itemList[position]

    /**
     * Appends to the current list, which after setModels may be the caller's own ArrayList, and
     * rebinds every row, not only the new ones.
     */
    fun addModels(models: List<OnlineShoppingOrderResponse>) {
        itemList.addAll(models)
        notifyDataSetChanged()
    }

    override fun getItemCount() = itemList.size

    fun getModel() = itemList

    /**
     * Keeps the caller's list instance itself when it is an ArrayList, so the caller's later edits
     * to it appear here after the next notify. Any other list is copied, and null gives an empty list.
     */
    fun setModels(list: List<OnlineShoppingOrderResponse>?) {
        itemList = (list as? ArrayList<OnlineShoppingOrderResponse>) ?: ArrayList(list.orEmpty())
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {
        holder.bind(itemList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderViewHolder {
        // Each holder keeps the listener the adapter had when the holder was created. A listener
        // assigned to the adapter later reaches only holders created after that.
        val view = parent.inflateView(R.layout.order_history_item)
        return OrderViewHolder(view, listener)
    }
}
