/*
 * Shows cart entries that are currently unavailable as read-only rows. updateItems and
 * onBindViewHolder follow the same diff-then-swap and row-click path as the editable cart list,
 * using the same diff callback. bind fills in the name, an unavailable label, the image or
 * left-side badge, the total price and the quantity, then disables the stepper. No quantity or
 * remove callbacks are wired, so the only interaction is the row click from the base adapter.
 */
package com.cymevo.retail.home.restaurant.cart.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.home.beauty.utils.formatTwoDigits
import com.cymevo.retail.home.restaurant.model.RestaurantCartViewDto
import com.cymevo.retail.home.restaurant.model.displayDishType
import com.cymevo.retail.utils.toSpannableString
import com.cymevo.retail.utils.applyStyle
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.visible
import com.cymevo.retail.utils.disable
import com.cymevo.retail.utils.loadImageWithRoundedCorners
import com.cymevo.retail.utils.localizeArabicNumbers
import com.cymevo.retail.views.OnlineShoppingNumberPicker
import com.cymevo.retail.views.adapter.BaseAdapter
import com.cymevo.retail.views.transformations.RoundedCornersTransformation
import java.math.BigDecimal

class CartUnAvailableAdapter() :
    BaseAdapter<CartUnAvailableAdapter, RestaurantCartViewDto, CartUnAvailableAdapter.AdapterViewHolder>() {

    /**
     * Diffs against the old itemList first, then replaces it with a copy before dispatching, so
     * RecyclerView reads the new rows.
     */
    fun updateItems(products: List<RestaurantCartViewDto>) {
        val diffCallback = RestaurantCartDiffCallback(itemList, products)
        val diff = DiffUtil.calculateDiff(diffCallback)

        itemList = ArrayList(products)
        diff.dispatchUpdatesTo(this)
    }


    override fun onBindViewHolder(holder: AdapterViewHolder, position: Int) {
        val dto = itemList[position]
        // Set again on every bind, so the row click reports the entry now at this position.
        holder.itemView.setOnClickListener {
            itemClickListener.invoke(dto)
        }
        holder.bind(dto)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterViewHolder {
        val view = parent.inflateView(R.layout.item_restaurant_unavailable_cart, false)
        return AdapterViewHolder(view)
    }

    /**
     * Takes no listener, because rows here have no editing callbacks.
     */
    class AdapterViewHolder(
        view: View,
    ) :
        RecyclerView.ViewHolder(view) {

        private var isCollapsed = true

        fun bind(cartItems: RestaurantCartViewDto) {
            // A null dishName leaves the safe-call chain null, so the name text is cleared rather
            // than keeping a recycled row's value. applyStyle runs on the spannable before it is
            // set.
            itemView.findViewById<TextView>(R.id.tv_dish_name).text =
                cartItems.dishName?.toSpannableString()?.apply { applyStyle() }

            itemView.findViewById<TextView>(R.id.tvCurrentlyUnavailable).text =
                itemView.context.getString(R.string.currently_unavailable)

            // Same rule as the editable rows: with no image URL, the picture and its overlay badge
            // are hidden and the badge appears on the left ImageView instead. All three
            // visibilities are set each time because views are recycled.
            if (!cartItems.imageUrl.isNullOrEmpty()) {
                itemView.findViewById<ImageView>(R.id.img_dish).visible()
                itemView.findViewById<ImageView>(R.id.img_dish_type).visible()
                itemView.findViewById<ImageView>(R.id.img_left_dish_type).gone()

                itemView.findViewById<ImageView>(R.id.img_dish).loadImageWithRoundedCorners(
                    link = cartItems.imageUrl,
                    placeholder = R.drawable.ic_store_picture_placeholder,
                    cornersType = RoundedCornersTransformation.CornerType.ALL,
                    cornersRadius = itemView.context.resources.getDimension(R.dimen.xs),
                )
                cartItems.dish.dishType.displayDishType(
                    itemView.findViewById<ImageView>(R.id.img_dish_type)
                )
            } else {
                itemView.findViewById<ImageView>(R.id.img_dish).gone()

                itemView.findViewById<ImageView>(R.id.img_dish_type).gone()
                itemView.findViewById<ImageView>(R.id.img_left_dish_type).visible()

                cartItems.dish.dishType.displayDishType(
                    itemView.findViewById<ImageView>(R.id.img_left_dish_type)
                )
            }

            itemView.findViewById<TextView>(R.id.tv_total_price).text =
                itemView.context.getString(
                    R.string.price_menu,
                    cartItems.totalPrice.formatTwoDigits().localizeArabicNumbers()
                )

            // The stepper still shows the quantity in the cart style but is disabled last, so it
            // displays the count without accepting changes.
            itemView.findViewById<OnlineShoppingNumberPicker>(R.id.numberProducts)
                .setNumber(BigDecimal.valueOf(cartItems.quantity.toLong()))
            itemView.findViewById<OnlineShoppingNumberPicker>(R.id.numberProducts)
                .setViewAsStepperInCart()

            itemView.findViewById<OnlineShoppingNumberPicker>(R.id.numberProducts).disable()

        }
    }
}
