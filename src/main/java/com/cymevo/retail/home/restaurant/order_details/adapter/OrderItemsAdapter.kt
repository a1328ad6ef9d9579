/*
 * Shows each dish of a restaurant order as a list row with its name, quantity, total price and a
 * collapsible description of the chosen customizations. The adapter takes rows from BaseAdapter's
 * getItemList and passes each one to its holder's bind. bind fills the row and attaches a click
 * listener that toggles the description's visibility, swaps the arrow drawable and flips the
 * holder's collapsed flag together. The listener reads that flag to choose which way to toggle, so
 * the flag and the views must change in step.
 */
package com.cymevo.retail.home.restaurant.order_details.adapter

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.home.restaurant.model.RestaurantOrder
import com.cymevo.retail.home.restaurant.model.getPrice
import com.cymevo.retail.home.restaurant.model.getStringDescription
import com.cymevo.retail.home.restaurant.model.toChoices
import com.cymevo.retail.utils.formatNumber
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.adapter.BaseAdapter
import kotlinx.android.synthetic.main.item_restaurant_order_items.view.*

class OrderItemsAdapter : BaseAdapter<OrderItemsAdapter, RestaurantOrder,
    OrderItemsAdapter.OrderItemsViewHolder>() {

    override fun onBindViewHolder(holder: OrderItemsViewHolder, position: Int) {
        // The item is looked up by adapter position in BaseAdapter's current list on every bind.
        holder.bind(getItemList()[position], position)
    }

    class OrderItemsViewHolder(itemView: View)
        : RecyclerView.ViewHolder(itemView) {
        /**
         * Expansion state belongs to the holder, not to the item, and bind resets it, so a
         * recycled holder starts as a new one for whichever item it binds next.
         */
        private var isCollapsed = true

        @SuppressLint("SetTextI18n")
        fun bind(item: RestaurantOrder, position: Int) {
            itemView.run {
                tvItem_name.text = item.dish?.localize("name")
                // With a null dish the template prints the text "null" as the quantity.
                tvItem_quantity.text = "${item.dish?.quantity}"

                // Total = (dish price + choices price) * quantity; no dish leaves the price argument null
                item_price.text = context.getString(
                    R.string.price_menu,
                    item.dish?.let { dish ->
                        ((dish.price + (dish.choices?.toChoices()?.getPrice() ?: 0.0)) * dish.quantity).formatNumber()
                    }
                )

                // The toggle is shown only when the dish has at least one choice. A null dish or
                // null choices hides it.
                if (!item.dish?.choices.isNullOrEmpty())
                    tvCustomized.visible()
                else
                    tvCustomized.gone()


                isCollapsed = true

                // A collapsed row shows the open arrow, which a tap turns into the close arrow.
                if (isCollapsed) {
                    tvCustomized.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_customize_arrow_open,
                        0
                    )
                } else {
                    tvCustomized.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_customize_arrow_close,
                        0
                    )
                }

                // The description text is refreshed and shown on every bind, as in a new row; the
                // click listener toggles its visibility.
                tvCustomizedDescr.text = item.dish?.choices?.toChoices()
                    ?.getStringDescription()
                tvCustomizedDescr.visible()

                // Each bind replaces the previous listener. The listener captures this holder's
                // flag and views, not the item, so it acts on whichever item the holder currently
                // shows.
                tvCustomized.setOnClickListener {
                    if (isCollapsed) {
                        tvCustomizedDescr.visible()
                        tvCustomized.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_customize_arrow_close,
                            0
                        )

                    } else {
                        tvCustomizedDescr.gone()
                        tvCustomized.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_customize_arrow_open,
                            0
                        )
                    }
                    // The flag flips after the views are updated, so the next tap takes the other
                    // branch. For example, a tap on a collapsed row shows the description with the
                    // close arrow and sets the flag to false, and the next tap hides it again.
                    isCollapsed = !isCollapsed
                }

            }
        }
    }

    // Every row is inflated from item_restaurant_order_items, and all rows share one view type.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderItemsViewHolder =
        OrderItemsViewHolder(
            parent.inflateView(R.layout.item_restaurant_order_items)
        )
}
