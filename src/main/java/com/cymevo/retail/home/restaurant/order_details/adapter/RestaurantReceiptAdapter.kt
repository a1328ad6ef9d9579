/*
 * Renders each restaurant order line of a receipt in a RecyclerView and picks the row's look from
 * the line's status. The adapter holds settings shared by every row: the currency, the promotions
 * and the restaurant mode. Chained setters store them, and onBindViewHolder passes them, together
 * with the item and a first-row flag, into the holder's bind. bind shows a priced first-product
 * block for normal lines and a struck-through, labelled block for removed ones. It makes no view
 * changes for any other status.
 */
package com.cymevo.retail.home.restaurant.order_details.adapter

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.home.restaurant.model.OrderDish
import com.cymevo.retail.home.restaurant.model.RestaurantOrder
import com.cymevo.retail.home.restaurant.model.getPrice
import com.cymevo.retail.home.restaurant.model.toChoices
import com.cymevo.retail.model.OrderProduct
import com.cymevo.retail.model.OrderPromotionDetails
import com.cymevo.retail.model.PromoType
import com.cymevo.retail.model.getSafePickedSize
import com.cymevo.retail.utils.formatNumber
import com.cymevo.retail.utils.formatNumberTwoDigits
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.getFormat
import com.cymevo.retail.utils.getPx
import com.cymevo.retail.utils.getSafeBigDecimal
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.safeDivide
import com.cymevo.retail.utils.setMargins
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.adapter.BaseAdapter
import kotlinx.android.synthetic.main.item_order_receipt_product.view.*
import com.cymevo.retail.utils.applyStrikeThrough
import com.cymevo.retail.utils.applyTextColor
import java.math.RoundingMode

class RestaurantReceiptAdapter :
    BaseAdapter<RestaurantReceiptAdapter, RestaurantOrder, RestaurantReceiptAdapter.OrderReceiptViewHolder>() {

    /**
     * Appended after every formatted amount. It stays empty until setCurrency is called, so
     * amounts then end with only a trailing space.
     */
    private var currency: String = ""
    /**
     * Null until setPromotionList runs, and in that case every row receives a null promotion.
     */
    private var promotionsList: List<OrderPromotionDetails>? = null
    /**
     * When true, bind hides the change label on every row, including the 'removed' label.
     */
    private var fromRestaurant = false

    /**
     * Returns the adapter itself so the setters can be chained. The value is only read during
     * binding, so rows already on screen keep the old currency until they are rebound.
     */
    fun setCurrency(currency: String): RestaurantReceiptAdapter {
        this.currency = currency
        return this
    }

    fun setPromotionList(promotionsList: List<OrderPromotionDetails>): RestaurantReceiptAdapter {
        this.promotionsList = promotionsList
        return this
    }
    /**
     * Unlike the other setters, this one returns nothing, so it can't be chained.
     */
    fun setRestaurantOrder(fromRestaurant: Boolean) {
        this.fromRestaurant = fromRestaurant
    }


    override fun onBindViewHolder(holder: OrderReceiptViewHolder, position: Int) {
        // Only the first promotion of product type is used. That same promotion is handed to every
        // row and is not matched to the row's dish.
        val promotionDetails = promotionsList?.firstOrNull {
            it.promoType == PromoType.product
        }
        // position == 0 marks the top row, and changeLabelVisibility uses it to skip the extra top
        // margin.
        holder.bind(itemList[position], currency, promotionDetails, position == 0,fromRestaurant)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderReceiptViewHolder {
        val view = parent.inflateView(R.layout.item_order_receipt_product)
        return OrderReceiptViewHolder(view)
    }

    class OrderReceiptViewHolder(view: View) : RecyclerView.ViewHolder(view) {


        private fun fillFirstProduct(
            view: View,
            dish: OrderDish,
            currency: String,
            promotionDetails: OrderPromotionDetails?
        ) {
            view.tvFirstProductTitle.text = dish.localize("name")
            // The dish price plus the summed choice prices goes through toString before
            // toBigDecimal, so 10.0 + 2.5 becomes exactly 12.5 and not the double's binary
            // expansion. With quantity 2 that gives 25.0, and subtracting a totalDiscount of 3
            // gives 22.0.
            val price = (dish.price + (dish.choices?.toChoices()?.getPrice() ?: 0.0)).toString()
                .toBigDecimal()
                .multiply(dish.quantity.toBigDecimal())
                .subtract(promotionDetails?.totalDiscount.getSafeBigDecimal())
            view.tvFirstProductTotalPrice.text = price.formatNumber() + " " + currency
            // Spreads the discounted total back over the quantity, so the example above reads 2 x
            // 11.0. The result keeps price's scale, rounded half-even, and a zero quantity makes
            // divide throw ArithmeticException.
            val amount = price.divide(dish.quantity.toBigDecimal(), RoundingMode.HALF_EVEN).formatNumber()
            view.tvFirstProductPrice.text =
                dish.quantity.getFormat() + " x " + amount + " " + currency
        }

        private fun getProductTotalPrice(product: OrderProduct, currencyLabel: String): String {
            val pickedQuantity = product.getSafePickedSize()
            val pricePerProduct = product.price.getSafeBigDecimal()
            val quantity = product.retailerSize!!
            val price = pickedQuantity
                .multiply(pricePerProduct)
                .safeDivide(quantity)
                .formatNumberTwoDigits(true)
            return "$price $currencyLabel"
        }

        /**
         * Only REMOVED rows are struck through, and only on the second-product views, because bind
         * hides the first-product block for those rows.
         */
        private fun makeProductStrokedThrough(status: RestaurantOrder.Status, view: View) {
            when (status) {
                RestaurantOrder.Status.REMOVED -> {
                    view.tvSecondProductTitle.applyStrikeThrough()
                    view.tvSecondProductTotalPrice.applyStrikeThrough()
                    view.tvSecondProductPrice.applyStrikeThrough()
                }
                else -> {
                }
            }
        }

        /**
         * Styles the change label as 'removed', with colour E200 and the removed icon at the
         * start. Visibility is already decided earlier in bind, so in restaurant mode this styling
         * stays hidden.
         */
        private fun changeLabelVisibility(status: RestaurantOrder.Status, view: View, isFirst: Boolean = false) {
            when (status) {
                RestaurantOrder.Status.REMOVED -> {
                    view.tvProductChangeLabel.text = view.resources.getString(R.string.removed_label)
                    view.tvProductChangeLabel.applyTextColor(
                        ContextCompat.getColor(
                            view.context,
                            R.color.E200
                        )
                    )
                    view.tvProductChangeLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.ic_removed,
                        0,
                        0,
                        0
                    )
                    // Only rows after the first get an extra top margin of getPx(26).
                    if (!isFirst) {
                        view.tvProductChangeLabel.setMargins(top = getPx(26))
                    }
                }
                else -> {
                }
            }
        }

        fun bind(
            item: RestaurantOrder,
            currency: String,
            promotionDetails: OrderPromotionDetails?,
            isFirst:Boolean,
            fromRestaurant:Boolean
        ) {
            // Label visibility is settled before the status branch, so the branches below only
            // change the label's content, never whether it shows.
            if (fromRestaurant){
                itemView.tvProductChangeLabel.gone()
            }else{
                itemView.tvProductChangeLabel.visible()
            }
            when (item.getOrderStatus()) {
                RestaurantOrder.Status.NORMAL -> {
                    // A NORMAL line with a null dish makes no view changes at all.
                    item.dish?.let {
                        itemView.containerFirstProduct.visible()
                        fillFirstProduct(itemView, it, currency, promotionDetails)
                    }
                }
                RestaurantOrder.Status.REMOVED -> {
                    itemView.containerFirstProduct.gone()
                    changeLabelVisibility(RestaurantOrder.Status.REMOVED, itemView, isFirst)
                    makeProductStrokedThrough(RestaurantOrder.Status.REMOVED, itemView)
                }
                else -> {
                }
            }
        }
    }
}
