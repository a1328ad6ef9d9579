/*
 * Binds each applicable promo code to a row of the restaurant promos list. The title shows the
 * discount, formatted by discount type, and the subtitle shows the code. Tapping the row hands the
 * promo to the itemClickListener from BaseAdapter. Rows are inflated from item_restaurant_promos,
 * and their views are looked up by id on every bind.
 */
package com.cymevo.retail.home.restaurant.details.menu.adapter

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.home.restaurant.model.ApplicablePromoCodes
import com.cymevo.retail.model.DiscountType
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.adapter.BaseAdapter

class RestaurantApplicablePromosAdapter :
    BaseAdapter<RestaurantApplicablePromosAdapter, ApplicablePromoCodes, RestaurantApplicablePromosAdapter.AdapterViewHolder>() {

    override fun onBindViewHolder(holder: AdapterViewHolder, position: Int) {
        val item = itemList[position]

        // The title is shown only for a non-empty discount value. With an empty one it is hidden,
        // so the row keeps just the code line.
        if (item.conditions.discountValue.length > 0) {
            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_title).visible()
            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_title).text =
                when (item.conditions.discountType) {
                    DiscountType.percent -> holder.itemView.context.getString(
                        R.string.percent_discount_off_text,
                        item.conditions.discountValue
                    )
                    DiscountType.valueType -> holder.itemView.context.getString(
                        R.string.price_menu,
                        item.conditions.discountValue
                    )
                    else -> ""
                }
        } else {
            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_title).gone()
        }

        holder.itemView.findViewById<AppCompatTextView>(R.id.tv_sub_title).text = holder.itemView.context.getString(
            R.string.use_code,
            item.conditions.code
        )
        // The listener is set on every bind, so a recycled row reports its current item, not the
        // one it showed before.
        holder.itemView.setOnClickListener {
            itemClickListener.invoke(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterViewHolder {
        val view = parent.inflateView(R.layout.item_restaurant_promos, false)
        return AdapterViewHolder(view)
    }

    class AdapterViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
