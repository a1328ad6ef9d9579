/*
 * Fills one basket-product row: title, size text, unit price, a checkbox or radio button, a
 * quantity stepper, the product image and a total price that is struck through when discounted.
 * bind sets every view and listener from the given BasketProductItem, and updatePrices recomputes
 * the totals from priceWithDiscount, priceBeforeDiscount and quantity. When the stepper reports a
 * new number, the row writes isSelected and quantity back onto the same item, redraws its opacity,
 * checkbox and prices, and then forwards the change to OnBucketItemsClickListener. Because holders
 * are recycled, bind resets every view, including hidden ones, on each call.
 */
package com.cymevo.retail.home.grocery.cart.instruction.adapter

import android.graphics.Paint
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.home.grocery.cart.adapter.OnBucketItemsClickListener
import com.cymevo.retail.model.enums.WeightedProductsSellingBy
import com.cymevo.retail.model.response.BasketProductItem
import com.cymevo.retail.utils.ImageSuffixType
import com.cymevo.retail.utils.formatNumber
import com.cymevo.retail.utils.formatNumberTwoDigits
import com.cymevo.retail.utils.formatWeight
import com.cymevo.retail.utils.getProductsApproxSize
import com.cymevo.retail.utils.getSafeIncrementalStep
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.invisible
import com.cymevo.retail.utils.loadImage
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.retailerPrice
import com.cymevo.retail.utils.safeDivide
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.NumberChangeListener
import kotlinx.android.synthetic.main.item_online_basket_product.view.*
import java.math.BigDecimal

class OnlineInstructionsProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * A selected item shows its image at half opacity; an unselected one shows it fully opaque.
     */
    fun updateOpacity(item: BasketProductItem) {
       if (item.isSelected){
           itemView.imageViewProduct.alpha= 0.5F
       }else{
           itemView.imageViewProduct.alpha= 1F
       }
    }

    /**
     * Totals are unit price times quantity; a discount is shown only when priceBeforeDiscount is
     * strictly greater than priceWithDiscount, so equal prices show one plain total.
     */
    fun updatePrices(item: BasketProductItem) {
        val price = item.priceWithDiscount.multiply(item.quantity)
        val oldPrice = item.priceBeforeDiscount.multiply(item.quantity)
        val currency = itemView.context.getString(R.string.aed)
        if (item.isWeighted) {

            // Weighted items scale the total by swanSize over retailerSize: priceBeforeDiscount
            // 10, quantity 2, swanSize 500 and retailerSize 1000 give 10 × 2 × 500 / 1000 = 10,
            // printed with two decimals.
            val oldPriceSwanSize = item.priceBeforeDiscount.multiply(item.quantity).multiply(
                item.swanSize
            ).safeDivide(item.retailerSize)
            val priceDecimalOldPrice =
                oldPriceSwanSize.formatNumberTwoDigits(true)
            val differenceItem = item.priceBeforeDiscount.subtract(item.priceWithDiscount)

            if (differenceItem > BigDecimal.ZERO) {
                val newPriceSwanSize = item.priceWithDiscount.multiply(item.quantity).multiply(
                    item.swanSize
                ).safeDivide(item.retailerSize)
                val priceDecimalNewPrice =
                    newPriceSwanSize.formatNumberTwoDigits(true)

                showNewPrice(
                    this,
                    "$priceDecimalOldPrice ${currency.uppercase()}",
                    "$priceDecimalNewPrice ${currency.uppercase()}",
                )
            } else {
                showOldPrice(this, "$priceDecimalOldPrice ${currency.uppercase()}")
            }
        } else {
            // Non-weighted items use the plain products, e.g. priceBeforeDiscount 5 and quantity 3
            // give an old total of 15.
            val differenceItem = item.priceBeforeDiscount.subtract(item.priceWithDiscount)

            if (differenceItem > BigDecimal.ZERO) {
                showNewPrice(
                    this,
                    "${oldPrice.formatNumber()} ${currency.uppercase()}",
                    "${price.formatNumber()} ${currency.uppercase()}"
                )
            } else {
                showOldPrice(this, "${oldPrice.formatNumber()} ${currency.uppercase()}")
            }
        }

Log.d("InstructionStepper_TAG", "itemView.price.text = ${itemView.price.text}")

    }

    /**
     * Puts the discounted total in price and the undiscounted one in oldPrice, which gets the
     * strike-through flag added to its existing paint flags and a muted colour, while price and
     * pricePerUnit use the highlight colour.
     */
    private fun showNewPrice(
        holder: OnlineInstructionsProductViewHolder,
        oldPrice: String,
        newPrice: String
    ) {
        holder.itemView.oldPrice.paintFlags = holder.itemView.oldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        holder.itemView.price.text = newPrice

        holder.itemView.price.setTextColor(
            ContextCompat.getColor(
                holder.itemView.context,
                R.color.H300
            )
        )
        holder.itemView.oldPrice.visible()
        holder.itemView.oldPrice.text = oldPrice
        holder.itemView.pricePerUnit.setTextColor(
            ContextCompat.getColor(
                holder.itemView.context,
                R.color.H300
            )
        )
        holder.itemView.oldPrice.setTextColor(
            ContextCompat.getColor(
                holder.itemView.context,
                R.color.N400
            )
        )
    }


    /**
     * Hides oldPrice and restores the plain colours for price and pricePerUnit, undoing what
     * showNewPrice may have set on a recycled row.
     */
    private fun showOldPrice(
        holder: OnlineInstructionsProductViewHolder,
        price: String
    ) {
        holder.itemView.oldPrice.gone()
        holder.itemView.pricePerUnit.setTextColor(
            ContextCompat.getColor(
                holder.itemView.context,
                R.color.N400
            )
        )
        holder.itemView.price.setTextColor(
            ContextCompat.getColor(
                holder.itemView.context,
                R.color.N600
            )
        )
        holder.itemView.price.text = price
    }

    /**
     * Listeners are attached again on each bind so their lambdas capture this item and not one
     * from an earlier use of the holder.
     */
    fun bind(
        multiSelect: Boolean,
        item: BasketProductItem,
        listener: OnBucketItemsClickListener
    ) {
        itemView.productItem.setOnClickListener {
            listener.onItemClicked.invoke(item)
        }
        itemView.pricePerUnit.text = item.retailerPrice(itemView.context)
        // Multi-select rows use a checkbox drawable and single-select rows a radio drawable; both
        // paths make the box visible and checked from item.isSelected.
        if(multiSelect){
            itemView.cbProductSelected.buttonDrawable = ContextCompat.getDrawable(itemView.context, R.drawable.small_checkbox_selector)
        }else{
            itemView.cbProductSelected.buttonDrawable = ContextCompat.getDrawable(itemView.context, R.drawable.small_radio_selector)

        }
        itemView.cbProductSelected.visible()
        itemView.cbProductSelected.isChecked = item.isSelected
        itemView.cbProductSelected.setOnClickListener {
            listener.onItemSelected.invoke(item)

        }
        itemView.title.text = item.localize("name")
        // Weighted items show an approximate size; other items show sizeUnit, with a space and
        // dimensions appended when dimensions is non-null, and the field is hidden when sizeUnit
        // is null or blank.
        if (item.isWeighted) {
            itemView.measureUnit.visible()
            itemView.measureUnit.text = item.getProductsApproxSize(itemView.context)
        } else {
            if (!item.localize("sizeUnit").isNullOrBlank()) {
                itemView.measureUnit.visible()
                itemView.measureUnit.text = item.localize("sizeUnit")
                item.localize("dimensions")?.let {
                    itemView.measureUnit.text =
                        "${item.localize("sizeUnit")} $it"
                }
                itemView.measureUnit.visible()
            } else {
                itemView.measureUnit.gone()
            }
        }
        updatePrices(item)
        val isWeighted = item.isWeighted
        // sellingBy is held as a string, so it is compared with the enum constant's name.
        val isSellingByWeight = item.sellingBy == WeightedProductsSellingBy.WEIGHT.name

        // The stepper always uses the cart stepper look and fixed step sizes here:
        // setCanChangeSize(false) and setIsInInstruction(true) are applied on every row.
        itemView.numberProducts
            .setClickListener()
            .setIsWeightedProduct(isWeighted)
            .setProductsSwanSize(item.swanSize)
            .setDimensions(item.localize("dimensions") ?: "")
            .setChangeSize(item.getSafeIncrementalStep())
            .setCanChangeSize(false)
            .setIsInInstruction(true)

        // Only weighted items sold by weight show a weight label, built from quantity, swanSize
        // and dimensions; every other item has this mode switched off so that a recycled row does
        // not keep it.
        if (isWeighted && isSellingByWeight) {
            itemView.numberProducts.setIsSellingByWeighted(true)
                .setWeight(
                    formatWeight(
                        item.quantity,
                        item.swanSize,
                        item.localize("dimensions") ?: ""
                    )
                )
        } else {
            itemView.numberProducts.setIsSellingByWeighted(false)
        }

        itemView.numberProducts.setNumber(item.quantity)
        itemView.numberProducts.setViewAsStepperInCart()
        // Drops any listener left by a previous bind before attaching one that refers to this
        // item.
        itemView.numberProducts.setEventListener(null)
        itemView.numberProducts.setEventListener(
            object : NumberChangeListener {
                override fun onChangeNumber(number: BigDecimal, quantityChange: BigDecimal) {
Log.d("InstructionStepper_TAG", "onNumberChangeListener ViewHolder:number = $number")

                    // A positive quantity selects the item; zero or less deselects it. Opacity is
                    // refreshed when the item becomes selected or is deselected.
                    if (number > BigDecimal.ZERO) {
                        if (!item.isSelected) {
                            item.isSelected = true
                            updateOpacity(item)
                        }

                    }else {
                        item.isSelected = false
                        updateOpacity(item)

                    }
                    // The checkbox is synced after the selection rule above, then quantity and
                    // prices are updated, so the listener below receives an item that already
                    // holds the new quantity.
                    itemView.cbProductSelected.isChecked = item.isSelected

                    item.quantity = number
                    updatePrices(item)

                    listener.onNumberChanged.invoke(
                        item,
                        number
                    )
                }

                override fun onNumberClicked() {

                }

                override fun onDeleteClicked() {
                    listener.onPrepareToRemove.invoke(item)
                }

                // The card is hidden with invisible, not gone, while the picker is shown, so it
                // keeps its layout space and reappears when the picker is dismissed.
                override fun onPickerDismiss() {
                    itemView.numberProducts.findViewById<FrameLayout>(R.id.card).visible()
                }

                override fun onPickerSelected() {
                    itemView.numberProducts.findViewById<FrameLayout>(R.id.card).invisible()
                }

            })
        // When imageUrl is null the placeholder is set directly, so a recycled row never keeps the
        // previous item's picture.
        item.imageUrl?.let { items ->
            itemView.imageViewProduct.loadImage(
                items,
                ImageSuffixType.CART,
                R.drawable.ic_product_picture_placeholder
            )
        } ?: itemView.imageViewProduct.setImageResource(R.drawable.ic_product_picture_placeholder)
        // Opacity is applied last so the row matches isSelected even when the stepper has not
        // fired.
        updateOpacity(item)
    }

}
