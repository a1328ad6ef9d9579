/*
 * Shows the cart entries that can still be edited, one row each, with an image or a left-side
 * dish-type badge, the total price, a quantity stepper and expandable customization text.
 * updateItems diffs the new list against the held one by cartItemId and by content, then swaps it
 * in. Each bind rewires the row: stepper changes and deletes go to onNumberChanged, a tap on the
 * number goes to onItemClicked, and the remove label goes to onItemRemoved. The per-holder flag
 * isPopupOpened is set by picker events and cleared one second after the picker is dismissed. The
 * remove label checks it, so a tap while the picker is up is ignored.
 */
package com.cymevo.retail.home.restaurant.cart.adapter

import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.home.beauty.utils.formatTwoDigits
import com.cymevo.retail.home.restaurant.model.RestaurantCartViewDto
import com.cymevo.retail.home.restaurant.model.displayDishType
import com.cymevo.retail.home.restaurant.model.getStringDescription
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.invisible
import com.cymevo.retail.utils.visible
import com.cymevo.retail.utils.enable
import com.cymevo.retail.utils.blinkBackground
import com.cymevo.retail.utils.loadImageWithRoundedCorners
import com.cymevo.retail.utils.localizeArabicNumbers
import com.cymevo.retail.views.NumberChangeListener
import com.cymevo.retail.views.OnlineShoppingNumberPicker
import com.cymevo.retail.views.adapter.BaseAdapter
import com.cymevo.retail.views.transformations.RoundedCornersTransformation
import java.math.BigDecimal

class CartAdapter(
    private val listener: RestaurantCartItemClickListener,
) :
    BaseAdapter<CartAdapter, RestaurantCartViewDto, CartAdapter.AdapterViewHolder>() {

    /**
     * The diff must be calculated while itemList still holds the old rows. The list is then
     * replaced by a copy before dispatching, so RecyclerView already sees the new rows when it
     * asks for counts and binds during dispatch. Because it is a copy, later edits to the caller's
     * list do not reach the adapter.
     */
    fun updateItems(products: List<RestaurantCartViewDto>) {
        val diffCallback = RestaurantCartDiffCallback(itemList, products)
        val diff = DiffUtil.calculateDiff(diffCallback)

        itemList = ArrayList(products)
        diff.dispatchUpdatesTo(this)
    }

    /**
     * itemList and itemClickListener come from BaseAdapter. The row click is set again on each
     * bind, so it reports the dto now at this position and not one from an earlier use of the
     * recycled holder.
     */
    override fun onBindViewHolder(holder: AdapterViewHolder, position: Int) {
        val dto = itemList[position]
        holder.itemView.setOnClickListener {
            itemClickListener.invoke(dto)
        }
        holder.bind(dto)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterViewHolder {
        val view = parent.inflateView(R.layout.item_restaurant_selected_cart, false)
        return AdapterViewHolder(view, listener)
    }

    /**
     * Keeps no reference to its item between binds. bind captures the cart entry in fresh
     * listeners each time, and setting a listener replaces the previous one, so callbacks act on
     * the latest bound entry.
     */
    class AdapterViewHolder(
        view: View,
        val listener: RestaurantCartItemClickListener,
    ) :
        RecyclerView.ViewHolder(view) {

        /**
         * Public and kept per holder. bind does not reset it, so its value carries over when the
         * holder is rebound for another entry.
         */
        var isPopupOpened = false
        /**
         * Kept per holder, not per item, and reset on bind, so a recycled view starts as a new one
         * for the cart entry it binds next.
         */
        private var isCollapsed = true
        /**
         * Milliseconds that onPickerDismiss waits before clearing isPopupOpened.
         */
        private val removeActionDelayAfterPopupClosed = 1000L
        fun bind(cartItems: RestaurantCartViewDto) {
            itemView.findViewById<TextView>(R.id.tv_dish_name).text = cartItems.dishName
            // A null or empty imageUrl hides the picture and moves the dish-type badge to the left
            // ImageView. Otherwise the badge is drawn on img_dish_type beside the loaded picture.
            // Both branches set the visibility of all three views because a recycled row may still
            // show the other layout.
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
                    R.string.price_menu, cartItems.totalPrice.formatTwoDigits()
                        .localizeArabicNumbers()
                )

            // Quantity is an Int on the DTO, but the picker works in BigDecimal: a quantity of 3
            // becomes BigDecimal 3 with scale 0.
            itemView.findViewById<OnlineShoppingNumberPicker>(R.id.numberProducts)
                .setNumber(BigDecimal.valueOf(cartItems.quantity.toLong()))
            itemView.findViewById<OnlineShoppingNumberPicker>(R.id.numberProducts)
                .setViewAsStepperInCart()

            itemView.findViewById<OnlineShoppingNumberPicker>(R.id.numberProducts)
                .setClickListener()
            itemView.findViewById<OnlineShoppingNumberPicker>(R.id.numberProducts).enable()

            if (cartItems.dishChoices.isNotEmpty()) {
                itemView.findViewById<TextView>(R.id.tvCustomized).visible()
            } else
                itemView.findViewById<TextView>(R.id.tvCustomized).gone()

            // Each bind starts the toggle as collapsed and shows the open arrow.
            isCollapsed = true
            if (isCollapsed) {
                itemView.findViewById<TextView>(R.id.tvCustomized)
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_customize_arrow_open,
                        0
                    )
            } else {
                itemView.findViewById<TextView>(R.id.tvCustomized)
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_customize_arrow_close,
                        0
                    )
            }

            // getStringDescription builds this text from dishChoices. The tvCustomized label is
            // hidden when that list is empty, but this text view is filled and shown either way.
            itemView.findViewById<TextView>(R.id.tvCustomizedDescr)
                .text = cartItems.dishChoices.getStringDescription()
            itemView.findViewById<TextView>(R.id.tvCustomizedDescr).visible()

            // Each tap updates the views before flipping isCollapsed. From collapsed, it shows the
            // description with the close arrow; otherwise it hides the description and shows the
            // open arrow.
            itemView.findViewById<TextView>(R.id.tvCustomized).setOnClickListener {
                if (isCollapsed) {
                    itemView.findViewById<TextView>(R.id.tvCustomizedDescr).visible()
                    itemView.findViewById<TextView>(R.id.tvCustomized)
                        .setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_customize_arrow_close,
                            0
                        )
                } else {
                    itemView.findViewById<TextView>(R.id.tvCustomizedDescr).gone()
                    itemView.findViewById<TextView>(R.id.tvCustomized)
                        .setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_customize_arrow_open,
                            0
                        )
                }
                isCollapsed = !isCollapsed
            }

            itemView.findViewById<OnlineShoppingNumberPicker>(R.id.numberProducts)
                .setEventListener(object : NumberChangeListener {
                    // number.toInt() drops any fraction, so 2.5 is stored as 2, while the listener
                    // still receives the full BigDecimal. The DTO is changed in place, so the
                    // instance held in itemList already carries the new quantity before the
                    // listener reacts.
                    override fun onChangeNumber(number: BigDecimal, quantityChange: BigDecimal) {
                        cartItems.quantity = number.toInt()
                        listener.onNumberChanged(cartItems, number)
                        isPopupOpened = true
                        // The background blink runs only while the picker is enabled.
                        if (itemView.findViewById<OnlineShoppingNumberPicker>(R.id.numberProducts).isEnabled)
                            itemView.blinkBackground(
                                -1,
                                ContextCompat.getColor(itemView.context, R.color.S100),
                                300
                            )

                    }

                    // The delete action reports a quantity of zero through onNumberChanged, not
                    // through onItemRemoved.
                    override fun onDeleteClicked() {
                        isPopupOpened = true
                        listener.onNumberChanged(cartItems, BigDecimal.ZERO)
                    }

                    // Reports the whole entry through onItemClicked and also blocks the remove
                    // label.
                    override fun onNumberClicked() {
                        isPopupOpened = true
                        listener.onItemClicked(cartItems)
                    }

                    override fun onPickerDismiss() {
                        // Keep blocking the remove action for a short while after the popup closes
                        Handler().postDelayed({
                            isPopupOpened = false
                        }, removeActionDelayAfterPopupClosed)

                        // The card hidden in onPickerSelected is shown again at once; only the
                        // reset of the flag is delayed.
                        itemView.findViewById<OnlineShoppingNumberPicker>(R.id.numberProducts)
                            .findViewById<FrameLayout>(R.id.card).visible()
                    }

                    override fun onPickerSelected() {
                        isPopupOpened = true

                        // Uses invisible rather than gone, so the card keeps its space and the row
                        // does not shift while the picker is open.
                        itemView.findViewById<OnlineShoppingNumberPicker>(R.id.numberProducts)
                            .findViewById<FrameLayout>(R.id.card).invisible()
                    }
                })

            // Taps are ignored while isPopupOpened is true, which covers the open picker and the
            // second after it closes. Otherwise the entry is reported for removal with a quantity
            // of zero.
            itemView.findViewById<TextView>(R.id.tvRemove).setOnClickListener {
                if (!isPopupOpened)
                    listener.onItemRemoved(cartItems, BigDecimal.ZERO)
            }
        }
    }
}
