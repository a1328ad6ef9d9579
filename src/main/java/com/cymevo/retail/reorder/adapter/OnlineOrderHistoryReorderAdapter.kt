/*
 * Renders an order history list that mixes date header rows with order cards, both taken from
 * RepeatOnlineShoppingOrder entries. getItemViewType picks the row kind from isHeader, and
 * onCreateViewHolder must map those same two codes to holders. Header rows show the entry's date.
 * Order rows read the entry's order and bind it in the nested holder, which reports taps to the
 * constructor listener. setList replaces the data and lets DiffUtil emit the row changes instead
 * of a full refresh.
 */
package com.cymevo.retail.reorder.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.model.diffutilscallback.ReorderDiffUtilsCallback
import com.cymevo.retail.model.enums.OnlineOrderStatusEnum
import com.cymevo.retail.model.enums.ReOrderClickType
import com.cymevo.retail.model.response.OnlineShoppingOrderResponse
import com.cymevo.retail.model.response.RepeatOnlineShoppingOrder
import com.cymevo.retail.model.response.getQuantity
import com.cymevo.retail.more.orderhistory.orderdetails.adapter.OrderProductImagesAdapter
import com.cymevo.retail.reorder.RepeatDateViewHolder
import com.cymevo.retail.utils.ImageSuffixType
import com.cymevo.retail.utils.disable
import com.cymevo.retail.utils.enable
import com.cymevo.retail.utils.formatNumber
import com.cymevo.retail.utils.getPx
import com.cymevo.retail.utils.getShortDateFormat
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.loadImageWithRoundedCorners
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.simpleParse
import com.cymevo.retail.utils.simpleUIFormat
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.adapter.BaseAdapter
import com.cymevo.retail.views.decorators.ItemOffsetDecoration
import com.cymevo.retail.views.transformations.RoundedCornersTransformation
import kotlinx.android.synthetic.main.item_order_history_reorder.view.*
import com.cymevo.retail.utils.setDrawableTint
import java.util.Locale

/**
 * listener receives the tapped order together with the ReOrderClickType: ItemClick for the card,
 * ReOrder for its action button.
 */
class OnlineOrderHistoryReorderAdapter(
    val fromNotification: Boolean,
    val listener: (OnlineShoppingOrderResponse, ReOrderClickType) -> Unit,
) :
    BaseAdapter<BaseAdapter<*, Any, RecyclerView.ViewHolder>, RepeatOnlineShoppingOrder, RecyclerView.ViewHolder>() {

    companion object {
        /**
         * These view-type codes are shared by getItemViewType and onCreateViewHolder, so changing
         * one means changing the other.
         */
        private const val TYPE_ITEM = 0
        private const val TYPE_HEADER = 1
    }

    override fun getItemViewType(position: Int): Int {
        val type = itemList[position]
        return when {
            // Only entries flagged isHeader get the date layout; every other entry becomes an
            // order card.
            type.isHeader -> TYPE_HEADER
            else -> TYPE_ITEM
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_ITEM -> OnlineOrderHistoryReorderViewHolder(parent.inflateView(R.layout.item_order_history_reorder))
            // The else branch can only be reached by a view type other than 0 or 1, which
            // getItemViewType never returns.
            TYPE_HEADER -> RepeatDateViewHolder.create(parent)
            else -> throw RuntimeException("Unknown viewType")
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is OnlineOrderHistoryReorderViewHolder -> {
                val item = itemList[position]
                // bind runs only when the entry carries an order.
                item.order?.let { holder.bind(it, listener) }
            }
            is RepeatDateViewHolder -> {
                val item = getItem(position)
                holder.bind(item.date)
            }
        }
    }

    override fun setList(list: List<RepeatOnlineShoppingOrder>) {
        // The callback is built from the current itemList before it is replaced, because DiffUtil
        // needs both old and new lists. ReorderDiffUtilsCallback decides which entries count as
        // the same.
        val diffUtils = ReorderDiffUtilsCallback(itemList, list)
        val diffResult = DiffUtil.calculateDiff(diffUtils)
        // itemList is swapped before dispatching, so any rebinds triggered by the dispatched
        // updates read the new entries. The list is copied into a new mutable list.
        itemList = list.toMutableList()
        diffResult.dispatchUpdatesTo(this)
    }

    class OnlineOrderHistoryReorderViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Chooses the action button mode from the order status. placed and accepted get the edit
         * mode. picking through undelivered get the reorder mode. Any other status value leaves
         * the button views as they are.
         */
        private fun reOrderOrEditOrderLogic(
            orderResponse: OnlineShoppingOrderResponse,
            context: Context,
        ) {
            when (orderResponse.status) {
                OnlineOrderStatusEnum.placed -> {
                    setupReorderButton(orderResponse, false, context)
                }
                OnlineOrderStatusEnum.accepted -> {
                    setupReorderButton(orderResponse, false, context)
                }
                OnlineOrderStatusEnum.picking,
                OnlineOrderStatusEnum.picked,
                OnlineOrderStatusEnum.to_deliver,
                OnlineOrderStatusEnum.delivered,
                OnlineOrderStatusEnum.en_routed,
                OnlineOrderStatusEnum.cancelled,
                OnlineOrderStatusEnum.undelivered -> {
                    setupReorderButton(orderResponse, true, context)
                }
                else -> Unit
            }
        }

        /**
         * Each branch resets every view it touches: visibility, enabled state, text and
         * background. A recycled holder therefore shows no leftover state from a previous order.
         * In reorder mode the button shows only when availableForReorder is not false. For
         * example, a delivered order with availableForReorder null or true gets a visible, enabled
         * button with the ic_replace icon. Only an explicit false hides the button and shows the
         * store-not-available text on an N100 background.
         */
        private fun setupReorderButton(
            orderResponse: OnlineShoppingOrderResponse,
            isReOrder: Boolean,
            context: Context,
        ){
            if(isReOrder) {

                itemView.tvReOrder.text =
                    context.getString(R.string.reorder)
                if(orderResponse.availableForReorder != false) {
                    itemView.tvReOrder.visibility = View.VISIBLE
                    itemView.tvReOrder.enable()
                    itemView.tv_store_not_available.visibility = View.GONE
                    itemView.parentLayout.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.N0
                        )
                    )
                    itemView.tvReOrder.setDrawableTint(
                        ContextCompat.getColor(
                            context,
                            R.color.P300
                        )
                    )
                    itemView.tvReOrder.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.ic_replace,
                        0,
                        0,
                        0
                    )
                } else {
                    itemView.tvReOrder.visibility = View.GONE
                    itemView.tvReOrder.disable()
                    itemView.tv_store_not_available.visibility = View.VISIBLE
                    itemView.tv_store_not_available.text =
                        context.getString(R.string.store_not_available)
                    itemView.parentLayout.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.N100
                        )
                    )
                }
            }else {

                // Edit mode clears the start drawable, so the edit label shows no reorder icon.
                itemView.tvReOrder.visibility = View.VISIBLE
                itemView.tvReOrder.enable()
                itemView.tvReOrder.text = context.getString(R.string.edit_btn)
                itemView.tv_store_not_available.visibility = View.GONE
                itemView.parentLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.N0))
                itemView.tvReOrder.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    0
                )
            }
        }


        fun bind(
            item: OnlineShoppingOrderResponse,
            itemClickListener: (OnlineShoppingOrderResponse, ReOrderClickType) -> Unit,
        ) {
            // A new product-images adapter is created on every bind and attached to the inner list
            // below.
            val orderItemProductsAdapter = OrderProductImagesAdapter()
            itemView.run {
                // Inside run, itemView resolves to this holder's root view, the same view the run
                // block is called on.
                itemView.setOnClickListener {
                    itemClickListener(
                        item,
                        ReOrderClickType.ItemClick
                    )
                }

                // The logo is loaded with rounded corners on all sides, using the xs dimension as
                // the radius. A missing store passes a null URL.
                ivStoreImage.loadImageWithRoundedCorners(item.store?.logoUrl, ImageSuffixType.HOME_NEW, R.drawable.ic_placeholder_app_inbox_rectangle, RoundedCornersTransformation.CornerType.ALL, resources.getDimension(R.dimen.xs))

                tvOrderId.text = context.getString(R.string.order_id_text, item.id)

                // This must run on every bind so that the button mode and the store-not-available
                // state follow the current order.
                reOrderOrEditOrderLogic(item, context)
                // The button sends ReOrder in both edit and reorder mode, so the click type alone
                // does not tell the two labels apart.
                tvReOrder.setOnClickListener {
                    itemClickListener(
                        item,
                        ReOrderClickType.ReOrder
                    )
                }

                // Active statuses get the S400 text on an S200 tint, and cancelled or undelivered
                // get E200 on E100. Any other status hides the label, and the next when then
                // leaves its text unchanged.
                when (item.status) {
                    OnlineOrderStatusEnum.placed,
                    OnlineOrderStatusEnum.accepted,
                    OnlineOrderStatusEnum.picking,
                    OnlineOrderStatusEnum.picked,
                    OnlineOrderStatusEnum.to_deliver,
                    OnlineOrderStatusEnum.delivered,
                    OnlineOrderStatusEnum.en_routed -> tvOrderStatus.apply {
                        visible()
                        setTextColor(ContextCompat.getColor(context, R.color.S400))
                        ViewCompat.setBackgroundTintList(this, ContextCompat.getColorStateList(context, R.color.S200))
                    }
                    OnlineOrderStatusEnum.cancelled,
                    OnlineOrderStatusEnum.undelivered -> {
                        tvOrderStatus.apply {
                            visible()
                            setTextColor(ContextCompat.getColor(context, R.color.E200))
                            ViewCompat.setBackgroundTintList(this, ContextCompat.getColorStateList(context, R.color.E100))
                        }
                    }
                    else -> tvOrderStatus.gone()
                }
                // The label shown is not always the status name. placed shows the accepted string,
                // and accepted shows to_be_picked. picking, picked and to_deliver all show
                // picking. cancelled and undelivered both show cancelled.
                when (item.status) {
                    OnlineOrderStatusEnum.placed -> {
                        tvOrderStatus.text = itemView.context.getString(R.string.accepted)
                    }
                    OnlineOrderStatusEnum.accepted -> {
                        tvOrderStatus.text = itemView.context.getString(R.string.to_be_picked)
                    }
                    OnlineOrderStatusEnum.picking,
                    OnlineOrderStatusEnum.picked,
                    OnlineOrderStatusEnum.to_deliver -> {
                        tvOrderStatus.text = itemView.context.getString(R.string.picking)
                    }
                    OnlineOrderStatusEnum.delivered -> {
                        tvOrderStatus.text = itemView.context.getString(R.string.delivered)
                    }
                    OnlineOrderStatusEnum.en_routed -> {
                        tvOrderStatus.text = itemView.context.getString(R.string.en_routed)
                    }
                    OnlineOrderStatusEnum.cancelled,
                    OnlineOrderStatusEnum.undelivered -> {
                        tvOrderStatus.text = itemView.context.getString(R.string.cancelled)
                    }
                    else -> Unit
                }
                orderStoreName.text = item.store?.localize("name")

                // The payment date is preferred and the placement date is the fallback. The value
                // is parsed with a pattern that treats Z as a literal and is then formatted in the
                // device's short date format. When both dates are null, the chain yields null and
                // the text is cleared.
                val paymentDate = item.paymentDate ?: item.placementDate
                orderDate.text = paymentDate?.simpleParse("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")?.simpleUIFormat(getShortDateFormat(Locale.getDefault()), Locale.getDefault())

                // promotions?.grandTotal is passed to formatNumber even when promotions is null.
                orderPrice.text = context.getString(R.string.money_aed, (item.promotions?.grandTotal).formatNumber())
                // The summed quantity is converted with toInt and used twice: to choose the plural
                // form and as its format argument.
                orderQuantity.text =
                    itemView.context.resources.getQuantityString(
                        R.plurals.itemsCount,
                        item.items.getQuantity().toInt(),
                        item.items.getQuantity().toInt()
                    )
                rvOrderProducts.apply {
                    adapter = orderItemProductsAdapter
                    // The offset decoration is added only once per RecyclerView, so rebinding a
                    // recycled holder does not stack the 6px offsets.
                    if (this.itemDecorationCount == 0) {
                        addItemDecoration(ItemOffsetDecoration(0, getPx(6)))
                    }
                }
                // Each entry contributes its item, or its replacedItem when item is null. Entries
                // with neither are dropped from the image strip.
                orderItemProductsAdapter.setList(item.items.mapNotNull { entry -> entry.item ?: entry.replacedItem })
            }

        }
    }
}
