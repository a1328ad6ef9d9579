/*
 * Binds each PublicCoupons in the checkout promo list. A row shows a headline built from the
 * discount type and amount, an optional cap line, the coupon code and an optional minimum-basket
 * line. Because rows are recycled, every bind explicitly sets each optional view to visible or
 * gone. Tapping a row passes the coupon to BaseAdapter's itemClickListener.
 */
package com.cymevo.retail.home.grocery.checkout.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.home.beauty.utils.formatTwoDigits
import com.cymevo.retail.model.DiscountType
import com.cymevo.retail.model.PublicCoupons
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.localizeArabicNumbers
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.adapter.BaseAdapter

class GroceryApplicablePromos : BaseAdapter<GroceryApplicablePromos, PublicCoupons, GroceryApplicablePromos.AdapterViewHolder>() {

    class AdapterViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onBindViewHolder(holder: AdapterViewHolder, position: Int) {
        /**
         * itemList comes from BaseAdapter, so the cast assumes every entry is a PublicCoupons.
         */
        val item = itemList[position] as PublicCoupons
        /**
         * The cap line is reset first so that a recycled row never keeps an earlier coupon's cap;
         * only the percent branch turns it back on.
         */
        holder.itemView.findViewById<AppCompatTextView>(R.id.tv_capped_title).gone()
        /**
         * apply returns its non-null receiver, so the elvis hides the title only when
         * discountAmount is null; otherwise discountType picks the text, and an unlisted type
         * leaves an empty but visible title.
         */
        item.conditions.discountAmount?.apply {
            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_title).visible()
            holder.itemView.findViewById<TextView>(R.id.tv_title).text = when (item.conditions.discountType) {
                DiscountType.percent -> {
                    // A percent coupon with a maximumDiscountValue, such as 10 percent capped at
                    // 50, shows both the percent title and the cap line, each number passed
                    // through formatTwoDigits and localizeArabicNumbers.
                    if (item.conditions.maximumDiscountValue != null) {
                        holder.itemView.findViewById<AppCompatTextView>(R.id.tv_capped_title).visible()
                        holder.itemView.findViewById<TextView>(R.id.tv_capped_title).text =
                                holder.itemView.context.getString(R.string.offer_capped, item.conditions.maximumDiscountValue?.formatTwoDigits()?.localizeArabicNumbers())
                    } else {
                        holder.itemView.findViewById<AppCompatTextView>(R.id.tv_capped_title).gone()
                    }
                    holder.itemView.context.getString(R.string.get_percent_discount, item.conditions.discountAmount?.formatTwoDigits()?.localizeArabicNumbers())
                }
                DiscountType.valueType -> {
                    holder.itemView.findViewById<AppCompatTextView>(R.id.tv_capped_title).gone()
                    holder.itemView.context.getString(R.string.get_money_aed, item.conditions.discountAmount?.formatTwoDigits()?.localizeArabicNumbers())
                }
                else -> {
                    ""
                }
            }
        }?:holder.itemView.findViewById<AppCompatTextView>(R.id.tv_title).gone()
        holder.itemView.findViewById<AppCompatTextView>(R.id.tv_promo_button).text= item.conditions.code
        /**
         * With no minimumBasketValue the subtitle is hidden; otherwise it is shown with the value
         * in the minimum_order_basket string.
         */
        if (item.conditions.minimumBasketValue == null) {
            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_sub_title1).gone()
        } else {
            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_sub_title1).apply {
                visible()
                text = holder.itemView.context.getString(
                    R.string.minimum_order_basket,
                    item.conditions.minimumBasketValue?.formatTwoDigits()?.localizeArabicNumbers()
                )
            }
        }
        holder.itemView.setOnClickListener {
            itemClickListener.invoke(item)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterViewHolder = AdapterViewHolder(
        parent.inflateView(R.layout.item_checkout_promos, false)
    )
}
