/*
 * Turns each Restaurant in the inherited itemList into a home-listing row, showing its image, new
 * badge, name, offer text, cuisines, rating, closed or express-delivery state, minimum order and
 * cost for two. onCreateViewHolder only inflates the row, and onBindViewHolder finds every child
 * view again through findViewById on the holder's itemView. RecyclerView reuses rows, so each
 * optional view is set either visible or gone on every bind, and nothing carries over from the
 * restaurant shown there before. A tap on a row passes the bound Restaurant to the inherited
 * itemClickListener.
 */
package com.cymevo.retail.home.restaurant.home.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.home.beauty.utils.displayCostOfTwo
import com.cymevo.retail.home.beauty.utils.displayPriceWithoutStrike
import com.cymevo.retail.home.restaurant.model.Restaurant
import com.cymevo.retail.home.restaurant.model.RestaurantStatus
import com.cymevo.retail.home.restaurant.model.getSublistOfCusines
import com.cymevo.retail.home.restaurant.model.isExpressDeliveryDate
import com.cymevo.retail.home.restaurant.model.isRestaurantOpen
import com.cymevo.retail.utils.ImageSuffixType
import com.cymevo.retail.utils.formatNumberOneDigit
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.loadImageWithRoundedCorners
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.localizeArabicNumbers
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.adapter.BaseAdapter
import com.cymevo.retail.views.transformations.RoundedCornersTransformation
import java.util.concurrent.TimeUnit

class AvailableRestaurantsAdapter :
    BaseAdapter<AvailableRestaurantsAdapter, Restaurant, AvailableRestaurantsAdapter.AdapterViewHolder>() {


    override fun onBindViewHolder(holder: AdapterViewHolder, position: Int) {

        // Inside this block, unqualified names such as imageUrls, status and averageRating are
        // read from the Restaurant at this position.
        with(itemList[position]) {

            // Only the first URL is used. An empty list sets the placeholder directly, so a reused
            // row cannot keep the previous restaurant's picture.
            if (imageUrls.isNotEmpty()) {
                holder.itemView.findViewById<AppCompatImageView>(R.id.iv_restaurant_image)
                    .loadImageWithRoundedCorners(
                        imageUrls[0],
                        ImageSuffixType.DEFAULT,
                        R.drawable.ic_store_picture_placeholder,
                        RoundedCornersTransformation.CornerType.ALL,
                        holder.itemView.context.resources.getDimension(
                            R.dimen.xs,
                        ),
                    )
            } else {
                holder.itemView.findViewById<AppCompatImageView>(R.id.iv_restaurant_image)
                    .setImageResource(R.drawable.ic_store_picture_placeholder)
            }
            if (isNew) {
                holder.itemView.findViewById<TextView>(R.id.tv_isNew).visible()
            } else {
                holder.itemView.findViewById<TextView>(R.id.tv_isNew).gone()
            }
            holder.itemView.findViewById<TextView>(R.id.tvAvailableRestaurantName).text =
                this.localize("name")
            // The banner shows only when the localized freeText is neither null nor empty.
            // Otherwise it is hidden, and its old text stays but cannot be seen.
            val freeTextData = this.localize("freeText")
            if (freeTextData.isNullOrEmpty().not()) {
                holder.itemView.findViewById<TextView>(R.id.tv_restaurant_discount_info).visible()
                holder.itemView.findViewById<TextView>(R.id.tv_restaurant_discount_info).text =
                    this.localize("freeText")
            } else {
                holder.itemView.findViewById<TextView>(R.id.tv_restaurant_discount_info).gone()
            }
            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_cusine).text =
                getSublistOfCusines()

            // A rating of zero or below hides the whole rating layout, so an unrated restaurant
            // shows no "0" value.
            if (averageRating > 0) {
                holder.itemView.findViewById<LinearLayout>(R.id.rating_layout).visible()
                holder.itemView.findViewById<AppCompatTextView>(R.id.rating_value).text =
                    averageRating.formatNumberOneDigit()
            } else {
                holder.itemView.findViewById<LinearLayout>(R.id.rating_layout).gone()
            }

            // A restaurant counts as closed if its status is CLOSED or isRestaurantOpen() is
            // false. Either one shows the closed label and hides the express badge, whatever the
            // express settings are.
            if (status == RestaurantStatus.CLOSED || !this.isRestaurantOpen()) {
                holder.itemView.findViewById<TextView>(R.id.tvExpressDelivery).gone()

                holder.itemView.findViewById<TextView>(R.id.tv_restaurant_closed).visible()
                holder.itemView.findViewById<TextView>(R.id.tv_restaurant_closed).text =
                    holder.itemView.context.getString(
                        R.string.closed,
                    )
            } else {
                // Both labels are hidden if the restaurant offers no express delivery or
                // isExpressDeliveryDate() is false.
                if (!expressDeliveryOption || !isExpressDeliveryDate()) {
                    holder.itemView.findViewById<TextView>(R.id.tvExpressDelivery).gone()
                    holder.itemView.findViewById<TextView>(R.id.tv_restaurant_closed).gone()
                } else {
                    // Within this branch the restaurant is already open, not CLOSED and offers
                    // express delivery, so the test that can still fail here is status BUSY. A
                    // busy restaurant shows neither label.
                    if (isRestaurantOpen() && expressDeliveryOption && status != RestaurantStatus.CLOSED && status != RestaurantStatus.BUSY) {
                        holder.itemView.findViewById<TextView>(R.id.tvExpressDelivery).visible()
                        holder.itemView.findViewById<TextView>(R.id.tv_restaurant_closed).gone()
                        // toMinutes truncates the millisecond time. For example, 1,800,000 ms
                        // gives "30" and 1,799,999 ms gives "29", and the digits are then passed
                        // through localizeArabicNumbers.
                        holder.itemView.findViewById<TextView>(R.id.tvExpressDelivery).text =
                            TimeUnit.MILLISECONDS.toMinutes(expressDeliveryTime)
                                .toString().localizeArabicNumbers()
                    } else {
                        holder.itemView.findViewById<TextView>(R.id.tvExpressDelivery).gone()
                        holder.itemView.findViewById<TextView>(R.id.tv_restaurant_closed).gone()
                    }
                }
            }

            // The minimum-order and cost-for-two texts are written on every bind in every state,
            // including closed restaurants.
            holder.itemView.findViewById<TextView>(R.id.tv_restaurantMinOrderAmount).text =
                holder.itemView.context.getString(
                    R.string.minimum_order,
                ).displayPriceWithoutStrike(holder.itemView.context, restaurantMinOrderAmount)

            holder.itemView.findViewById<TextView>(R.id.tv_min_per_person).text =
                holder.itemView.context.getString(
                    R.string.cost_of_two,
                ).displayCostOfTwo(holder.itemView.context, costForTwo)

            // The listener is replaced on each bind, so a recycled row reports the restaurant it
            // shows now; this@with refers to that Restaurant.
            holder.itemView.setOnClickListener { itemClickListener(this@with) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterViewHolder {
        return AdapterViewHolder(parent.inflateView(R.layout.item_restuarant_home_listing, false))
    }

    /**
     * The holder keeps no view references; binding looks up its children each time.
     */
    class AdapterViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
