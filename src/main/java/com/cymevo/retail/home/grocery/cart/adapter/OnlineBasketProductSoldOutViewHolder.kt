/*
 * Binds one basket product row: its title, size text, price lines, selection background, image and
 * a quantity stepper. bind fills every view and then calls updatePrices, which picks showNewPrice
 * or showOldPrice depending on whether a discount exists. The stepper's listener writes the new
 * quantity straight into the bound BasketProductItem and re-runs updatePrices, so the row
 * re-prices in place without a rebind. The same item object is shared between the holder and the
 * listener callbacks.
 */
package com.cymevo.retail.home.grocery.cart.adapter

import android.graphics.Color
import android.graphics.Paint
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.model.enums.WeightedProductsSellingBy
import com.cymevo.retail.model.enums.findNeededSellingByUnit
import com.cymevo.retail.model.response.BasketProductItem
import com.cymevo.retail.utils.ImageSuffixType
import com.cymevo.retail.utils.applyStyle
import com.cymevo.retail.utils.disable
import com.cymevo.retail.utils.enable
import com.cymevo.retail.utils.formatNumber
import com.cymevo.retail.utils.formatNumberTwoDigits
import com.cymevo.retail.utils.formatWeight
import com.cymevo.retail.utils.getProductsApproxSize
import com.cymevo.retail.utils.getSafeIncrementalStep
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.loadImage
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.retailerPrice
import com.cymevo.retail.utils.roundMathHalf
import com.cymevo.retail.utils.safeDivide
import com.cymevo.retail.utils.blinkBackground
import com.cymevo.retail.utils.toSpannableString
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.NumberChangeListener
import com.cymevo.retail.views.OnlineShoppingNumberPicker
import java.math.BigDecimal

/**
 * Looks up its child views with findViewById on every call rather than keeping references, so each
 * method reads whatever layout the row view currently holds.
 */
class OnlineBasketProductSoldOutViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    /**
     * Totals are unit price times quantity, and a discount counts only when priceBeforeDiscount
     * exceeds priceWithDiscount. For example, a unit price of 10 discounted to 8 with quantity 3
     * shows 30 struck through beside 24.
     */
    private fun updatePrices(item: BasketProductItem) {
        val priceWithDiscount = roundMathHalf(item.priceWithDiscount.multiply(item.quantity))
        val priceBeforeDiscount = roundMathHalf(item.priceBeforeDiscount.multiply(item.quantity))
        val aed = itemView.context.getString(R.string.aed)
        if (!item.isWeighted) {
            val discountAmount = item.priceBeforeDiscount.subtract(item.priceWithDiscount)
            if (discountAmount > BigDecimal.ZERO) {
                showNewPrice(
                    "${priceBeforeDiscount.formatNumber()} ${aed.toUpperCase()}",
                    "${priceWithDiscount.formatNumber()} ${aed.toUpperCase()}"
                )
            } else {
                showOldPrice("${priceBeforeDiscount.formatNumber()} ${aed.toUpperCase()}")
            }
        } else {
            // Weighted totals scale by swanSize over retailerSize. For example, a price of 20 with
            // retailerSize 1000, swanSize 250 and quantity 2 gives 20×2×250/1000 = 10.
            val priceBeforeSwan = item.priceBeforeDiscount
                .multiply(item.quantity)
                .multiply(item.swanSize).safeDivide(item.retailerSize)
            val priceBeforeDiscountSwan = priceBeforeSwan.formatNumberTwoDigits(forceTwoDigits = true)

            val sellingBy = item.sellingBy
            // An empty label still leaves a trailing space after the currency in the built
            // strings.
            val sellingByLabel = if (sellingBy == WeightedProductsSellingBy.WEIGHT.name) {
                // no unit label for products sold by weight
                ""
            } else {
                findNeededSellingByUnit(sellingBy)
            }

            val discountAmount = item.priceBeforeDiscount.subtract(item.priceWithDiscount)
            if (discountAmount > BigDecimal.ZERO) {
                val priceAfterSwan = item.priceWithDiscount
                    .multiply(item.quantity)
                    .multiply(item.swanSize).safeDivide(item.retailerSize)
                val priceAfterDiscountSwan =
                    priceAfterSwan.formatNumberTwoDigits(forceTwoDigits = true)
                showNewPrice(
                    "$priceBeforeDiscountSwan ${aed.toUpperCase()} $sellingByLabel",
                    "$priceAfterDiscountSwan ${aed.toUpperCase()} $sellingByLabel"
                )
            } else {
                showOldPrice(
                    "$priceBeforeDiscountSwan ${aed.toUpperCase()} $sellingByLabel"
                )
            }
        }
    }

    /**
     * Strikes through the old price, then colours both the new price and the per-unit price H300
     * and the old price N400.
     */
    private fun showNewPrice(oldPriceText: String, newPriceText: String) {
        with(itemView) {
            val oldPrice = findViewById<TextView>(R.id.oldPrice)
            val price = findViewById<TextView>(R.id.price)
            oldPrice.paintFlags = oldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            price.text = newPriceText
            price.setTextColor(ContextCompat.getColor(context, R.color.H300))
            oldPrice.visible()
            oldPrice.text = oldPriceText
            findViewById<TextView>(R.id.pricePerUnit).setTextColor(ContextCompat.getColor(context, R.color.H300))
            oldPrice.setTextColor(ContextCompat.getColor(context, R.color.N400))
        }
    }

    /**
     * Hides the old price and resets colours to N400 and N600, undoing what showNewPrice set on a
     * reused row. The strike-through flag stays on the hidden view, and showNewPrice sets it again
     * anyway.
     */
    private fun showOldPrice(oldPriceText: String) {
        with(itemView) {
            val price = findViewById<TextView>(R.id.price)
            findViewById<TextView>(R.id.oldPrice).gone()
            findViewById<TextView>(R.id.pricePerUnit).setTextColor(ContextCompat.getColor(context, R.color.N400))
            price.setTextColor(ContextCompat.getColor(context, R.color.N600))
            price.text = oldPriceText
        }
    }

    /**
     * Rows are recycled, so each branch below sets both states (background colour, visibility,
     * enabled state) to overwrite whatever the previous item left.
     */
    fun bind(
        item: BasketProductItem,
        isReadOnly: Boolean,
        actionModeCallback: ActionMode.Callback?,
        listener: OnBucketItemsClickListener?,
        itemClickListener: OnCartItemClickListener,
    ) {
        Log.d("Rebind", item.name.toString())
        // A tap goes to the optional bucket listener first and then always to itemClickListener.
        itemView.findViewById<ConstraintLayout>(R.id.productItem).setOnClickListener {
            listener?.onItemClicked?.invoke(item)
            itemClickListener.onItemClicked(item)
        }

        itemView.findViewById<TextView>(R.id.pricePerUnit).text = item.retailerPrice(itemView.context)

        if (item.isSelected) {
            itemView.setBackgroundColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.N200
                )
            )
        } else {
            itemView.setBackgroundColor(Color.WHITE)
        }

        // Starts action mode only for an unselected item when a callback is given, which needs the
        // view's context to be an AppCompatActivity. The long click is always consumed.
        itemView.setOnLongClickListener { v ->
            if (!item.isSelected && actionModeCallback != null) {
                (v.context as AppCompatActivity).startSupportActionMode(actionModeCallback)
            }
            itemClickListener.onItemLongClicked(item)
            return@setOnLongClickListener true
        }

        // When localize returns null for "name", the title is set to null.
        val titleTextSpannable = item.localize("name")?.toSpannableString()
        titleTextSpannable?.applyStyle()
        itemView.findViewById<TextView>(R.id.title).text = titleTextSpannable

        with(itemView) {
            val measureUnit = findViewById<TextView>(R.id.measureUnit)
            // In the weighted branch only the text changes, and visibility is left as it is.
            if (item.isWeighted) {
                measureUnit.text = item.getProductsApproxSize(itemView.context)
            } else {
                if ((item.localize("sizeUnit")?.isNotBlank()) == true) {
                    measureUnit.visible()
                    measureUnit.text = item.localize("sizeUnit")
                    // When dimensions exist they are appended after the size unit. For example,
                    // sizeUnit "1.5" with dimensions "L" shows "1.5 L".
                    item.localize("dimensions")
                        ?.let { measureUnit.text = "${item.localize("sizeUnit")} $it" }
                    measureUnit.visible()
                } else {
                    measureUnit.gone()
                }
            }
        }

        updatePrices(item)
        with(itemView.findViewById<OnlineShoppingNumberPicker>(R.id.numberProducts)) {
            // True only for weighted items sold by WEIGHT, so the check on the later if matches
            // this flag alone.
            val isPriceAndWeight =
                item.isWeighted && item.sellingBy == WeightedProductsSellingBy.WEIGHT.name

            // These setters are chained, so each one returns the picker.
            setIsWeightedProduct(item.isWeighted)
                .setDimensions(item.localize("dimensions") ?: "")
                .setProductsSwanSize(item.swanSize)
                .setChangeSize(item.getSafeIncrementalStep())
            setViewAsStepperInCart()

            if (item.isWeighted && isPriceAndWeight) {
                // Weight mode gets its display text from formatWeight, using the quantity,
                // swanSize and dimensions, with an empty string when dimensions are missing.
                setIsSellingByWeighted(true)
                    .setWeight(
                        formatWeight(
                            item.quantity,
                            item.swanSize,
                            item.localize("dimensions") ?: ""
                        )
                    )
            } else {
                setIsSellingByWeighted(false)
            }
            setNumber(item.quantity)
            // Drops any listener left from a previous item before enabling or disabling the
            // picker. After that, the next listener is attached for this item.
            setEventListener(null)
            if (isReadOnly) disable() else enable()
            // Mutates the bound item's quantity in place and refreshes the price views right away.
            // Only then does it pass the new number to the optional listener.
            setEventListener(object : NumberChangeListener {
                override fun onChangeNumber(number: BigDecimal, quantityChange: BigDecimal) {
                    item.quantity = number
                    updatePrices(item)

                    listener?.onNumberChanged?.invoke(item, number)

                    // The blink runs only while the picker is enabled: a 300 ms fade from white to
                    // S100.
                    if (itemView.findViewById<OnlineShoppingNumberPicker>(R.id.numberProducts).isEnabled) {
                        itemView.blinkBackground(
                            startColor = Color.WHITE,
                            endColor = ContextCompat.getColor(
                                itemView.context,
                                R.color.S100
                            ),
                            300L
                        )
                    }
                }

                override fun onNumberClicked() {
                    // A tap on the number is reported to the bucket listener as an item click.
                    listener?.onItemClicked?.invoke(item)
                }

                override fun onDeleteClicked() {
                    // Delete is only passed on to the listener as onPrepareToRemove, and nothing
                    // in the row changes here.
                    listener?.onPrepareToRemove?.invoke(item)
                }

                override fun onPickerSelected() {

                }

                override fun onPickerDismiss() {

                }
            })
        }

        // A null imageUrl falls back to the placeholder drawable. Setting it explicitly also
        // replaces any image left from a recycled row.
        item.imageUrl?.let { url ->
            itemView.findViewById<ImageView>(R.id.imageViewProduct).loadImage(
            link = url,
            suffix = ImageSuffixType.CART,
            placeholder = R.drawable.ic_product_picture_placeholder
        )
        } ?: itemView.findViewById<ImageView>(R.id.imageViewProduct).setImageResource(R.drawable.ic_product_picture_placeholder)
    }
}
