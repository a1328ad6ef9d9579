/*
 * Builds the order-again rows for Restaurant items: image or placeholder, localized name, optional
 * offer tag, cuisine summary and one delivery line. The delivery line is red-toned with a
 * not-serving message when the restaurant is closed, and otherwise neutral with the next delivery
 * date. Views are found again from itemView on every bind, and each toggled view or color is reset
 * in every branch because rows are recycled. Tapping a row passes its Restaurant to the inherited
 * itemClickListener.
 */
package com.cymevo.retail.home.restaurant.home.adapter

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.home.restaurant.model.Restaurant
import com.cymevo.retail.home.restaurant.model.RestaurantStatus
import com.cymevo.retail.home.restaurant.model.getNextDeliveryDateForTheRestaurant
import com.cymevo.retail.home.restaurant.model.getSublistOfCusines
import com.cymevo.retail.home.restaurant.model.isRestaurantOpen
import com.cymevo.retail.utils.ImageSuffixType
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.loadImageWithRoundedCorners
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.adapter.BaseAdapter
import com.cymevo.retail.views.transformations.RoundedCornersTransformation

class OrderAgainAdapter :
    BaseAdapter<OrderAgainAdapter, Restaurant, OrderAgainAdapter.AdapterViewHolder>() {


    override fun onBindViewHolder(holder: AdapterViewHolder, position: Int) {

        with(itemList[position]) {

            // An empty imageUrls list falls back to the placeholder resource, so first() is only
            // called when an element exists.
            if (imageUrls.isNotEmpty())
                holder.itemView.findViewById<AppCompatImageView>(R.id.iv_restaurant_image)
                    .loadImageWithRoundedCorners(
                        imageUrls.first(),
                        ImageSuffixType.DEFAULT,
                        R.drawable.ic_store_picture_placeholder,
                        RoundedCornersTransformation.CornerType.ALL,
                        holder.itemView.context.resources.getDimension(
                            R.dimen.xs,
                        ),
                    )
            else
                holder.itemView.findViewById<AppCompatImageView>(R.id.iv_restaurant_image)
                    .setImageResource(R.drawable.ic_store_picture_placeholder)


            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_restaurant_name).text =
                this.localize("name")

            val freeTextData = this.localize("freeText")
            // The offer tag is shown only for a non-empty localized freeText. The value is looked
            // up again for the text instead of reusing freeTextData.
            if (freeTextData.isNullOrEmpty().not()) {
                holder.itemView.findViewById<AppCompatTextView>(R.id.tv_offer_tag).visible()
                holder.itemView.findViewById<AppCompatTextView>(R.id.tv_offer_tag).text =
                    this.localize("freeText")
            } else {
                holder.itemView.findViewById<AppCompatTextView>(R.id.tv_offer_tag).gone()
            }

            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_cusine).text =
                getSublistOfCusines()


            // The test matches AvailableRestaurantsAdapter: status CLOSED or isRestaurantOpen()
            // false means the restaurant is not serving.
            if (status == RestaurantStatus.CLOSED || !this.isRestaurantOpen()) {
                //show restaurant closed message
                holder.itemView.findViewById<AppCompatTextView>(R.id.tv_delivery).apply {
                    // The color is set in both branches because a recycled row may still carry the
                    // other state's color.
                    setTextColor(
                        ContextCompat.getColor(
                            holder.itemView.context,
                            R.color.E200,
                        ),
                    )
                    text = holder.itemView.context.getString(R.string.currently_not_serving)
                }
            } else {
                if (status != RestaurantStatus.CLOSED) {
                    holder.itemView.findViewById<AppCompatTextView>(R.id.tv_delivery).apply {
                        setTextColor(
                            ContextCompat.getColor(
                                holder.itemView.context,
                                R.color.N600
                            )
                        )
                        // The text comes from getNextDeliveryDateForTheRestaurant, using the
                        // holder's context.
                        text = this@with.getNextDeliveryDateForTheRestaurant(holder.itemView.context)
                    }
                }
            }
            // this@with is the Restaurant bound at this position, captured again on each bind.
            holder.itemView.setOnClickListener { itemClickListener(this@with) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterViewHolder {
        return AdapterViewHolder(parent.inflateView(R.layout.item_restaurant_order_again, false))
    }

    /**
     * A plain holder with no cached views; onBindViewHolder does all lookups.
     */
    class AdapterViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
