/*
 * Binds the lines of an online order receipt in a RecyclerView, one OnlineOrder per row, choosing
 * the layout from the row's order status. onBindViewHolder looks up a product promotion for the
 * row and passes it to OrderReceiptViewHolder.bind, along with the adapter-wide currency and
 * restaurant flag. Each row has two product containers: the first shows an unchanged or previous
 * product, and the second shows a removed, substituting or updated product under a change label.
 * Weighted products are priced by picked size against retailer size, and other products by
 * quantity times unit price less any promotion discount. The setters trigger no rebind, so values
 * set after binding reach only rows bound later.
 */
package com.cymevo.retail.more.orderhistory.receipt.adapter

import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.model.OrderProduct
import com.cymevo.retail.model.OrderPromotionDetails
import com.cymevo.retail.model.PromoType
import com.cymevo.retail.model.getSafePickedSizeStringed
import com.cymevo.retail.model.response.OnlineOrder
import com.cymevo.retail.model.getSafePickedSize
import com.cymevo.retail.utils.formatNumber
import com.cymevo.retail.utils.formatNumberTwoDigits
import com.cymevo.retail.utils.getFormat
import com.cymevo.retail.utils.getSafeBigDecimal
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.px
import com.cymevo.retail.utils.safeDivide
import com.cymevo.retail.utils.setMargins
import com.cymevo.retail.utils.strikeThrough
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.adapter.BaseAdapter
import kotlinx.android.synthetic.main.item_order_receipt_product.view.*
import java.math.BigDecimal
import java.math.RoundingMode

class OrderReceiptAdapter :
    BaseAdapter<OrderReceiptAdapter, OnlineOrder, OrderReceiptAdapter.OrderReceiptViewHolder>(){

    /**
     * Read on every bind; while it is null, no row gets a promotion discount.
     */
    private var promotionsList: List<OrderPromotionDetails>? = null
    /**
     * Appended after every price text; it stays empty until setCurrency runs.
     */
    private var currency: String = ""
    /**
     * When true, bind hides the change label at the start of every row.
     */
    private var fromRestaurant: Boolean = false

    /**
     * Returns the adapter so the call can be chained with setPromotionList.
     */
    fun setCurrency(currency: String): OrderReceiptAdapter {
        this.currency = currency
        return this
    }
    fun setPromotionList(promotionsList: List<OrderPromotionDetails>): OrderReceiptAdapter {
        this.promotionsList = promotionsList
        return this
    }

    /**
     * Unlike the other two setters, this returns nothing, so it cannot sit inside the chain.
     */
    fun setRestaurantOrder(fromRestaurant: Boolean) {
        this.fromRestaurant = fromRestaurant
    }

    override fun onBindViewHolder(holder: OrderReceiptViewHolder, position: Int) {
        // Product promotion whose target barcode matches the current or the replaced item
        val productPromo = promotionsList?.firstOrNull {
            // A target that is not a whole number parses to null and matches nothing. When several
            // promotions match, the first in list order wins, and the same promotion is applied to
            // whichever product the row shows, including a replaced one.
            it.promoType == PromoType.product &&
                    ((it.target?.toLongOrNull() == itemList[position].item?.barcode)

                            || it.target?.toLongOrNull() == itemList[position].replacedItem?.barcode)
        }
        // position == 0 tells the holder the row is first, which skips the extra top margin on the
        // change label.
        holder.bind(
            itemList[position],
            currency,
            promotionalDetails = productPromo,
            position == 0,
            fromRestaurant
        )
    }

    /**
     * Every row uses the same layout; viewType is not read.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderReceiptViewHolder {
        return OrderReceiptViewHolder(
            parent.inflateView(
                R.layout.item_order_receipt_product
            )
        )
    }


    /**
     * Holds one receipt row. All views are reached through itemView's synthetic properties, so the
     * holder keeps no view fields.
     */
    class OrderReceiptViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(
            item: OnlineOrder,
            currency: String,
            promotionalDetails: OrderPromotionDetails?,
            isFirst: Boolean,
            fromRestaurant: Boolean
        ) {
            // Visibility of the label is decided only here; changeLabelVisibility later changes
            // its text, color, icon and margin but never shows or hides it.
            if (fromRestaurant) itemView.tvProductChangeLabel.gone()
            else itemView.tvProductChangeLabel.visible()

            when (item.getOrderStatus()) {
                // With no status, the row's views are left as they were.
                null -> {}

                OnlineOrder.Status.NORMAL -> {
                    // A normal row shows only the first container, without change label or strike-through.
                    itemView.tvProductChangeLabel.gone()
                    itemView.containerFirstProduct.visible()
                    itemView.containerSecondProduct.gone()
                    // A recycled holder may still show strike-through from a REPLACED row, so the
                    // flag is masked out of paintFlags on the first container's three texts.
                    listOf(itemView.tvFirstProductTitle, itemView.tvFirstProductTotalPrice, itemView.tvFirstProductPrice)
                        .forEach { it.paintFlags = it.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv() }

                    item.item?.let {
                        if (it.isWeighted) {
                            fillFirstWeightedProduct(itemView, it, currency)
                        } else {
                            fillFirstProduct(itemView, it, currency, promotionalDetails)
                        }
                    }
                }

                OnlineOrder.Status.REMOVED -> {

                    // A removed product is shown only in the second container, taken from
                    // replacedItem rather than item, and is then struck through.
                    itemView.containerFirstProduct.gone()


                    changeLabelVisibility(OnlineOrder.Status.REMOVED, itemView,isFirst)

                    item.replacedItem?.let {
                        if (it.isWeighted) {
                            fillSecondWeightedProduct(itemView, it, currency)
                        } else {
                            fillSecondProduct(itemView, it, currency, promotionalDetails)
                        }
                    }

                    makeProductStrokedThrough(OnlineOrder.Status.REMOVED, itemView)

                }

                OnlineOrder.Status.REPLACED -> {

                    val replacedItem = item.replacedItem
                    val newItem = item.item
                    // Both products are needed; if either is null, nothing in the row is refilled.
                    // The old product fills the first container and is struck through, and the new
                    // one fills the second below the label.
                    if (replacedItem != null && newItem != null) {
                        if (replacedItem.isWeighted) {
                            fillFirstWeightedProduct(itemView, replacedItem, currency)
                        } else {
                            fillFirstProduct(itemView, replacedItem, currency, promotionalDetails)
                        }

                        makeProductStrokedThrough(OnlineOrder.Status.REPLACED, itemView)

                        changeLabelVisibility(OnlineOrder.Status.REPLACED, itemView,isFirst)

                        if (newItem.isWeighted) {
                            fillSecondWeightedProduct(itemView, newItem, currency)
                        } else {
                            fillSecondProduct(itemView, newItem, currency, promotionalDetails)
                        }
                    }
                }

                OnlineOrder.Status.QUANTITY_UPDATED -> {

                    itemView.containerFirstProduct.gone()

                    changeLabelVisibility(OnlineOrder.Status.QUANTITY_UPDATED,itemView ,isFirst)


                    itemView.containerSecondProduct.visible()

                    item.item?.let {
                        itemView.tvSecondProductTitle.text = it.localize("name")

                        // Weighted rows show the old and new counts as plural strings, with the
                        // old one struck through. A null count shows as 0, and toInt drops any
                        // fraction, so a quantity of 2.7 reads as 2.
                        if (it.isWeighted) {
                            itemView.tvSecondProductTitle.text = it.localize("name")

                            val selectedWeight = "${it.getSafePickedSizeStringed()} ${it.localize("dimensions")}"

                            val totalWeight = "${it.price?.getFormat()} $currency / ${it.retailerSize?.getFormat()} ${it.localize("dimensions")}"


                            itemView.tvSecondProductPrice.text = "$selectedWeight x $totalWeight"


                            itemView.tvSecondProductTotalPrice.text = getProductTotalPrice(it, currency)

                            itemView.tvSecondProductQuantityReplaced.visible()

                            itemView.tvSecondProductQuantityReplaced.text = itemView.resources
                                .getQuantityString(
                                R.plurals.itemsCount, item.replacedQuantity ?: 0,
                                    item.replacedQuantity ?: 0
                            )

                            itemView.tvSecondProductQuantityReplaced.strikeThrough()

                            itemView.tvSecondProductQuantity.visible()

                            itemView.tvSecondProductQuantity.text = itemView.resources
                                .getQuantityString(
                                    R.plurals.itemsCount, it.quantity?.toInt() ?: 0,
                                    it.quantity?.toInt() ?: 0
                                )
                        } else {

                            // This total is price times quantity with no promotion discount, and a
                            // null quantity counts as one; for example, price 4.5 and quantity 2
                            // give 9.0.
                            val totalQuantityPrice =
                                it.price?.let { price -> BigDecimal(price.toString()).multiply(it.quantity ?: BigDecimal.ONE) }

                            val totalPrice = totalQuantityPrice?.formatNumber()

                            itemView.tvSecondProductTotalPrice.text = "$totalPrice $currency"

                            // The struck line repeats the same unit price with the earlier
                            // quantity, so only the count differs between the two lines.
                            val quantityReplaced = "${item.replacedQuantity?.getFormat()} x ${it.price?.formatNumber()} $currency"

                            val quantity = "${it.quantity?.getFormat()} x ${it.price?.formatNumber()} $currency"

                            itemView.tvSecondProductPrice.text = quantity

                            itemView.tvSecondProductPriceReplaced.text = quantityReplaced

                            itemView.tvSecondProductPriceReplaced.strikeThrough()
                            itemView.tvSecondProductPriceReplaced.visible()
                        }
                    }
                }

                OnlineOrder.Status.PRICE_UPDATED -> {
                    // Show the price change only when the price actually differs
                    if (item.replacedPrice?.toDouble() != item.item?.price) {

                        itemView.containerFirstProduct.gone()

                        changeLabelVisibility(OnlineOrder.Status.PRICE_UPDATED,itemView,isFirst)

                        itemView.containerSecondProduct.visible()

                        item.item?.let {
                            if (it.isWeighted) {
                                itemView.tvSecondProductTitle.text = it.localize("name")

                                val selectedWeight = "${it.getSafePickedSizeStringed()} ${it.localize("dimensions")}"

                                // The struck line shows the old price per retailer size, while the
                                // total below uses only the current price.
                                val replacedTotalWeight = "${item.replacedPrice?.getFormat()} $currency / ${it.retailerSize?.getFormat()} ${it.localize("dimensions")}"

                                val currentTotalWeight = "${it.price?.getFormat()} $currency / ${it.retailerSize?.getFormat()} ${it.localize("dimensions")}"

                                itemView.tvSecondProductPrice.text =
                                    "$selectedWeight x $currentTotalWeight"

                                itemView.tvSecondProductPriceReplaced.text = replacedTotalWeight

                                itemView.tvSecondProductTotalPrice.text = getProductTotalPrice(it, currency)



                            } else {
                                itemView.tvSecondProductTitle.text = it.localize("name")
                                val currentTotalPrice =
                                    it.price?.let { price ->
                                        BigDecimal(price.toString()).multiply(it.quantity ?: BigDecimal.ONE) }

                                itemView.tvSecondProductTotalPrice.text = "${currentTotalPrice?.formatNumber()} $currency"

                                val oneProductPriceReplaced =  item.replacedPrice?.formatNumber()

                                val oneProductPrice =  it.price?.formatNumber()

                                // quantityPrice carries the old unit price and goes to the struck
                                // line; quantityPriceReplaced carries the current unit price and
                                // goes to the main price line.
                                val quantityPrice = "${it.quantity?.getFormat()} x $oneProductPriceReplaced $currency"

                                val quantityPriceReplaced = "${it.quantity?.getFormat()} x $oneProductPrice $currency"

                                itemView.tvSecondProductPrice.text = quantityPriceReplaced

                                itemView.tvSecondProductPriceReplaced.text = quantityPrice

                            }
                        }

                        // Runs after both branches, so the old price is struck and shown for
                        // weighted and non-weighted products alike.
                        itemView.tvSecondProductPriceReplaced.strikeThrough()
                        itemView.tvSecondProductPriceReplaced.visible()


                    } else {
                        // With an equal price, the product is drawn in the first container the
                        // same way as a normal row.
                        item.item?.let {
                            if (it.isWeighted) {
                                fillFirstWeightedProduct(itemView, it, currency)
                            } else {
                                fillFirstProduct(itemView, it, currency, promotionalDetails)
                            }
                        }
                    }
                }
            }
        }

        /**
         * The total is price times quantity minus the promotion's totalDiscount, with a null
         * quantity counted as one. The price goes through its string form so that BigDecimal gets
         * the decimal digits rather than the binary double's full expansion.
         */
        private fun fillFirstProduct(
            rootView: View, item: OrderProduct, currency: String, orderPromotionDetails: OrderPromotionDetails?, ) {
            rootView.tvFirstProductTitle.text = item.localize("name")
            val totalPrice = item.price?.let { BigDecimal(it.toString()).multiply(item.quantity ?: BigDecimal.ONE)
                .subtract(
                    orderPromotionDetails?.totalDiscount.getSafeBigDecimal()
                )}

            rootView.tvFirstProductTotalPrice.text = "${totalPrice?.formatNumber()} $currency"

            val quantity =  item.quantity ?: BigDecimal.ONE

            // The unit price is derived back from the discounted total, keeping the total's scale
            // with HALF_EVEN rounding. For example, price 10.0, quantity 3 and a discount of 4.5
            // give 30.0 minus 4.5 = 25.5, and 25.5 / 3 = 8.5. The quantity must be non-zero, since
            // BigDecimal.divide throws ArithmeticException on zero.
            val oneProductPrice = totalPrice?.divide(quantity, RoundingMode.HALF_EVEN)?.formatNumber()

            rootView.tvFirstProductPrice.text =
                "${item.quantity?.getFormat()} x $oneProductPrice $currency"
        }

        /**
         * Weighted products take no promotion. The price line reads picked size times price per
         * retailer size, and the total comes from getProductTotalPrice.
         */
        private fun fillFirstWeightedProduct(
            rootView: View,
            item: OrderProduct,
            currency: String,
        ) {
            rootView.tvFirstProductTitle.text = item.localize("name")

            val selectedWeight = "${item.getSafePickedSizeStringed()} ${item.localize("dimensions")}"

            val totalWeight = "${item.price?.getFormat()} $currency / ${item.retailerSize?.getFormat()} ${item.localize("dimensions")}"

            rootView.tvFirstProductPrice.text = "$selectedWeight x $totalWeight"

            rootView.tvFirstProductTotalPrice.text = getProductTotalPrice(item, currency)
        }

        /**
         * Uses the same discount arithmetic as fillFirstProduct but writes the second container
         * and makes it visible, so callers need not show it themselves.
         */
        private fun fillSecondProduct(
            rootView: View,
            item: OrderProduct,
            currency: String,
            orderPromotionDetails: OrderPromotionDetails?
        ) {
            rootView.tvSecondProductTitle.text = item.localize("name")
            val totalPrice = item.price?.let { BigDecimal(it.toString()).multiply(item.quantity ?: BigDecimal.ONE)
                .subtract(
                    orderPromotionDetails?.totalDiscount.getSafeBigDecimal())
            }

            rootView.tvSecondProductTotalPrice.text = "${totalPrice?.formatNumber()} $currency"

            val quantity =  item.quantity ?: BigDecimal.ONE

            val oneProductPrice = totalPrice?.divide(quantity, RoundingMode.HALF_EVEN)

            rootView.tvSecondProductPrice.text =
                "${item.quantity?.getFormat()} x ${oneProductPrice?.formatNumber()?.getFormat()} $currency"

            rootView.containerSecondProduct.visible()
        }

        /**
         * Also makes the second container visible. The count line is filled only when showQuantity
         * is true.
         */
        private fun fillSecondWeightedProduct(
            rootView: View,
            item: OrderProduct,
            currency: String,
            showQuantity: Boolean = false
        ) {
            rootView.tvSecondProductTitle.text = item.localize("name")

            val selectedWeight = "${item.getSafePickedSizeStringed()} ${item.localize("dimensions")}"

            val totalWeight = "${item.price?.getFormat()} $currency / ${item.retailerSize?.getFormat()} ${item.localize("dimensions")}"

            rootView.tvSecondProductPrice.text = "$selectedWeight x $totalWeight"


            rootView.containerSecondProduct.visible()

            rootView.tvSecondProductTotalPrice.text = getProductTotalPrice(item, currency)


            if (showQuantity) {

                rootView.tvSecondProductQuantity.visible()

                rootView.tvSecondProductQuantity.text = rootView.resources
                    .getQuantityString(
                        R.plurals.itemsCount, item.quantity?.toInt() ?: 0,
                        item.quantity?.toInt() ?: 0
                    )
            }
        }

        private fun getProductTotalPrice(
            item: OrderProduct,
            currency: String
        ): String {
            // Picked size is multiplied by price and then divided by retailerSize through
            // safeDivide. With plain division, picking 500 at a price of 20 per retailerSize 1000
            // gives 10. A null retailerSize throws NullPointerException from the !! before any
            // division.
            val productPrice = item.getSafePickedSize()
                .multiply(item.price.getSafeBigDecimal()).safeDivide(item.retailerSize!!)
            return productPrice.formatNumberTwoDigits(true) + " $currency"
        }

        /**
         * REPLACED strikes the first container, which holds the old product, and REMOVED strikes
         * the second; other statuses change nothing, so strike-through is never removed here.
         */
        private fun makeProductStrokedThrough(state: OnlineOrder.Status, rootView: View) {
            when (state) {
                OnlineOrder.Status.REPLACED -> {
                    rootView.tvFirstProductTitle.strikeThrough()
                    rootView.tvFirstProductTotalPrice.strikeThrough()
                    rootView.tvFirstProductPrice.strikeThrough()
                }

                OnlineOrder.Status.REMOVED -> {
                    rootView.tvSecondProductTitle.strikeThrough()
                    rootView.tvSecondProductTotalPrice.strikeThrough()
                    rootView.tvSecondProductPrice.strikeThrough()
                }

                else -> {}
            }
        }

        /**
         * Sets the label's text, color and start icon for each status. For every status except
         * REPLACED, rows after the first get a top margin of 26.px. A REPLACED row keeps whatever
         * margin the view already had.
         */
        private fun changeLabelVisibility(state: OnlineOrder.Status, rootView: View, isFirst: Boolean = false) {
            when (state) {
                OnlineOrder.Status.REPLACED -> {

                    rootView.tvProductChangeLabel.text = rootView.resources.getString(R.string.replaced_with_label)

                    rootView.tvProductChangeLabel.setTextColor(ContextCompat.getColor(rootView.context, R.color.H300))
                    rootView.tvProductChangeLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_replaced,0,0,0)
                }

                OnlineOrder.Status.REMOVED -> {

                    rootView.tvProductChangeLabel.text = rootView.resources.getString(R.string.removed_label)

                    rootView.tvProductChangeLabel.setTextColor(ContextCompat.getColor(rootView.context, R.color.E200))
                    rootView.tvProductChangeLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_removed,0,0,0)

                    if (isFirst.not()) {
                        rootView.tvProductChangeLabel.setMargins(top = 26.px)
                    }
                }

                OnlineOrder.Status.QUANTITY_UPDATED -> {

                    rootView.tvProductChangeLabel.text = rootView.resources.getString(R.string.quantity_update_label)

                    rootView.tvProductChangeLabel.setTextColor(ContextCompat.getColor(rootView.context, R.color.H300))
                    rootView.tvProductChangeLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_update,0,0,0)

                    if (isFirst.not()) {
                        rootView.tvProductChangeLabel.setMargins(top = 26.px)
                    }
                }

                OnlineOrder.Status.PRICE_UPDATED -> {

                    rootView.tvProductChangeLabel.text = rootView.resources.getString(R.string.price_update_label)

                    rootView.tvProductChangeLabel.setTextColor(ContextCompat.getColor(rootView.context, R.color.H300))
                    rootView.tvProductChangeLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_update,0,0,0)

                    if (isFirst.not()) {
                        rootView.tvProductChangeLabel.setMargins(top = 26.px)
                    }
                }

                else -> {}
            }
        }
    }
}
