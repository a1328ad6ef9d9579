/*
 * Shows the products of a past order as selectable rows in a RecyclerView, where each row's
 * quantity can be changed before the order is placed again. The caller attaches an
 * OnReorderItemsClickListener through setNumberChangeListener. Rows are bound only once that
 * listener is set. A row's click toggles its selection, and a delete or a quantity change in its
 * stepper writes selection and quantity straight into the shared ReorderProductItem and then
 * reports to the listener. getAllSelectedItems later reads those flags back from the same item
 * list to collect the products the user kept.
 */
package com.cymevo.retail.reorder.details.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.model.OnReorderItemsClickListener
import com.cymevo.retail.model.ReorderProductItem
import com.cymevo.retail.model.enums.WeightedProductsSellingBy
import com.cymevo.retail.model.enums.findNeededSellingByUnit
import com.cymevo.retail.utils.ImageSuffixType
import com.cymevo.retail.utils.formatNumberTwoDigits
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.getProductsApproxSize
import com.cymevo.retail.utils.formatWeight
import com.cymevo.retail.utils.getSafeIncrementalStep
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.invisible
import com.cymevo.retail.utils.loadImage
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.retailerPrice
import com.cymevo.retail.utils.safeDivide
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.NumberChangeListener
import com.cymevo.retail.views.OnlineShoppingNumberPicker
import com.cymevo.retail.views.adapter.BaseAdapter
import com.google.android.material.checkbox.MaterialCheckBox
import java.math.BigDecimal

class ReorderProductsAdapter :
    BaseAdapter<ReorderProductsAdapter, ReorderProductItem, ReorderProductsAdapter.ReorderProductsViewHolder>() {

    private var numberChangeListener: OnReorderItemsClickListener? = null

    /**
     * Walks itemList in order and returns a new list, so changing the result does not change the
     * adapter's items. An empty or fully deselected list gives an empty result.
     */
    fun getAllSelectedItems(): MutableList<ReorderProductItem> {
        val selectedProducts = mutableListOf<ReorderProductItem>()
        for (item in itemList) {
            if (item.isSelected) {
                selectedProducts.add(item)
            }
        }
        return selectedProducts
    }

    /**
     * The result is the position of the first item whose barcode matches.
     */
    fun getItemByBarcode(barcode: Long): Int? = itemList.indexOfFirst { it.barcode == barcode }

    /**
     * Returns the adapter itself so that the call can be chained after construction.
     */
    fun setNumberChangeListener(numberChangeListener: OnReorderItemsClickListener): ReorderProductsAdapter {
        this.numberChangeListener = numberChangeListener
        return this
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReorderProductsViewHolder {
        return ReorderProductsViewHolder(parent.inflateView(R.layout.item_online_basket_product))
    }

    /**
     * Without a listener, no data is put into the inflated row. The listener must therefore be set
     * before the first layout pass.
     */
    override fun onBindViewHolder(holder: ReorderProductsViewHolder, position: Int) {
        numberChangeListener?.let {
            holder.bind(itemList[position], it)
        }
    }

    class ReorderProductsViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Also hides the old-price view and resets the price colour, because a recycled row may
         * still show another product's styling.
         */
        private fun ReorderProductsViewHolder.showPrice(title: String?) {
            itemView.findViewById<TextView>(R.id.oldPrice).gone()
            itemView.findViewById<TextView>(R.id.price)
                .setTextColor(ContextCompat.getColor(itemView.context, R.color.N600))
            itemView.findViewById<TextView>(R.id.price).text = title
        }

        /**
         * Shows the row total. The total is worked out again on every call, so the caller must
         * store the new quantity on the product before calling it.
         */
        fun updatePrices(product: ReorderProductItem) {
            if (product.isWeighted) {
                // price * quantity * swan size / retailer size
                val productTotalPrice =
                    (product.price * product.quantity * product.swanSize).safeDivide(product.retailerSize)
                val priceWithoutUnit = productTotalPrice.formatNumberTwoDigits(true)
                // Products sold by weight get no suffix. Other weighted products get the unit from
                // findNeededSellingByUnit appended after the formatted money string.
                val unitOfMeasure =
                    if (product.sellingBy == WeightedProductsSellingBy.WEIGHT.name) {
                        ""
                    } else {
                        findNeededSellingByUnit(product.sellingBy)
                    }
                showPrice(
                    priceWithoutUnit.let {
                        itemView.context.getString(R.string.money_aed, priceWithoutUnit)
                    } + unitOfMeasure
                )
            } else {
                // For items that are not weighted, the total is simply price × quantity. For
                // example, 4.5 × 3 gives 13.5, which is formatted to two decimals.
                itemView.context.getString(
                    R.string.money_aed,
                    (product.price * product.quantity).formatNumberTwoDigits(true)
                ).let {
                    showPrice(it)
                }
            }
        }

        fun bind(
            product: ReorderProductItem,
            numberChangeListener: OnReorderItemsClickListener
        ) {
            with(itemView) {
                findViewById<MaterialCheckBox>(R.id.cbProductSelected).visible()
                findViewById<MaterialCheckBox>(R.id.cbProductSelected).isChecked =
                    product.isSelected

                // The checkbox is not changed here. It shows the toggled flag the next time the
                // row is bound.
                setOnClickListener {
                    product.isSelected = !product.isSelected
                    numberChangeListener.onItemSelected(product)
                }

                findViewById<TextView>(R.id.title).text = product.localize("name")
                findViewById<TextView>(R.id.pricePerUnit).text = product.retailerPrice(context)

                if (product.isWeighted) {
                    findViewById<TextView>(R.id.measureUnit).visible()
                    findViewById<TextView>(R.id.measureUnit).text = product.getProductsApproxSize(
                        context
                    )
                } else {
                    // When the size unit is non-blank, the row shows it, followed by a space and
                    // the dimensions if dimensions are present. Otherwise the view is hidden so
                    // that a recycled row does not keep another product's text.
                    val sizeUnit = product.localize("sizeUnit")
                    if (sizeUnit.isNullOrBlank().not()) {
                        findViewById<TextView>(R.id.measureUnit).apply {
                            visible()
                            text = product.localize("sizeUnit")
                            val dimensions = product.localize("dimensions")
                            if (dimensions != null) {
                                text = "${product.localize("sizeUnit")} $dimensions"
                            }
                        }
                    } else {
                        findViewById<TextView>(R.id.measureUnit).gone()
                    }
                }

                updatePrices(product)
                val productIsWeighted = product.isWeighted
                val sellingByWeightedProduct =
                    product.sellingBy == WeightedProductsSellingBy.WEIGHT.name
                // The stepper is set up for the current product on every bind, because recycled
                // views keep the settings of the product bound before.
                findViewById<OnlineShoppingNumberPicker>(R.id.numberProducts)
                    .setClickListener()
                    .setIsWeightedProduct(productIsWeighted)
                    .setProductsSwanSize(product.swanSize)
                    .setDimensions(product.localize("dimensions") ?: "")
                    .setChangeSize(product.getSafeIncrementalStep())
                    .setCanChangeSize(false)
                    .setIsInInstruction(true)
                    .setCanChangeSize(false)
                // A weight reading is shown only when the product is weighted and also sold by
                // weight. In every other case the weighted selling mode is turned off explicitly,
                // which undoes it on a recycled view.
                if (productIsWeighted && sellingByWeightedProduct) {
                    findViewById<OnlineShoppingNumberPicker>(R.id.numberProducts)
                        .setIsSellingByWeighted(true)
                        .setWeight(
                            formatWeight(
                                product.quantity,
                                product.swanSize,
                                product.localize("dimensions") ?: ""
                            )
                        )
                } else {
                    findViewById<OnlineShoppingNumberPicker>(R.id.numberProducts)
                        .setIsSellingByWeighted(false)
                }
                findViewById<OnlineShoppingNumberPicker>(R.id.numberProducts).setNumber(
                    product.quantity
                )
                findViewById<OnlineShoppingNumberPicker>(R.id.numberProducts).setViewAsStepperInCart()
                findViewById<OnlineShoppingNumberPicker>(R.id.numberProducts).setEventListener(
                    null
                )
                // The new listener is created for this product. Because it replaces the earlier
                // one, stepper events on a recycled view always update the product that is
                // currently bound.
                findViewById<OnlineShoppingNumberPicker>(R.id.numberProducts).setEventListener(
                    object : NumberChangeListener {
                        override fun onNumberClicked() {
                        }

                        override fun onDeleteClicked() {
                            product.isSelected = false
                            numberChangeListener.onPrepareToRemove(product)
                        }

                        override fun onChangeNumber(
                            number: BigDecimal,
                            quantityChange: BigDecimal
                        ) {
                            // Any quantity above zero selects the product, and zero or less
                            // deselects it. The checkbox is then set to match that result.
                            if (number > BigDecimal.ZERO) {
                                if (!product.isSelected) {
                                    product.isSelected = true
                                }
                            } else {
                                product.isSelected = false
                            }
                            findViewById<MaterialCheckBox>(R.id.cbProductSelected).isChecked =
                                product.isSelected
                            // The quantity must be stored before updatePrices, which reads
                            // product.quantity. The listener is told last, once the row already
                            // shows the new total.
                            product.quantity = number
                            updatePrices(product)
                            numberChangeListener.onNumberChanged(product, number)
                        }

                        // While the picker is open, the stepper's inner card is hidden.
                        // onPickerDismiss shows the card again.
                        override fun onPickerSelected() {
                            findViewById<OnlineShoppingNumberPicker>(
                                R.id.numberProducts
                            ).findViewById<FrameLayout>(R.id.card)
                                .invisible()
                        }

                        override fun onPickerDismiss() {
                            findViewById<OnlineShoppingNumberPicker>(
                                R.id.numberProducts
                            ).findViewById<FrameLayout>(R.id.card)
                                .visible()
                        }
                    }
                )

                // A null image URL shows the placeholder directly. Otherwise the image loads with
                // the cart size suffix and uses the same placeholder.
                product.imageUrl?.let {
                    findViewById<ImageView>(R.id.imageViewProduct).loadImage(
                        it,
                        ImageSuffixType.CART,
                        R.drawable.ic_product_picture_placeholder
                    )
                } ?: run {
                    findViewById<ImageView>(R.id.imageViewProduct).setImageResource(R.drawable.ic_product_picture_placeholder)
                }
                // Both branches set alpha, because a recycled view keeps the alpha left by the
                // product bound before. Selected rows show the image at half opacity.
                if (product.isSelected) {
                    findViewById<ImageView>(R.id.imageViewProduct).alpha = 0.5f
                } else {
                    findViewById<ImageView>(R.id.imageViewProduct).alpha = 1f
                }
            }
        }
    }
}
