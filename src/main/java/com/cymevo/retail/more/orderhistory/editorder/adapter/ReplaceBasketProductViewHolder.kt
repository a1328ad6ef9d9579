/*
 * Binds one basket product to a row layout. It fills in the title, the size or approximate weight,
 * the old price, the image and selection shading. It also sets up a quantity stepper that shows
 * the stored quantity and is then disabled. A click on the row goes first to the optional
 * OnBucketItemsClickListener and then to the adapter's OnCartItemClickListener. Every view is
 * reset on each bind because rows are recycled.
 */
package com.cymevo.retail.more.orderhistory.editorder.adapter

import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.cymevo.retail.R
import com.cymevo.retail.home.grocery.cart.adapter.OnBucketItemsClickListener
import com.cymevo.retail.home.grocery.cart.adapter.OnCartItemClickListener
import com.cymevo.retail.model.enums.WeightedProductsSellingBy
import com.cymevo.retail.model.response.BasketProductItem
import com.cymevo.retail.utils.ImageSuffixType
import com.cymevo.retail.utils.disable
import com.cymevo.retail.utils.formatNumber
import com.cymevo.retail.utils.formatNumberTwoDigits
import com.cymevo.retail.utils.formatWeight
import com.cymevo.retail.utils.getProductsApproxSize
import com.cymevo.retail.utils.getSafeIncrementalStep
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.loadImage
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.roundMathHalf
import com.cymevo.retail.utils.safeDivide
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.OnlineShoppingNumberPicker

class ReplaceBasketProductViewHolder(
    itemView: View,
    val listener: OnBucketItemsClickListener?,
    val itemClickListener: OnCartItemClickListener
) :
    RecyclerView.ViewHolder(itemView) {

    /**
     * Shows only the pre-discount total in the price view. The weighted and non-weighted branches
     * compute it differently.
     */
    private fun updatePrices(item: BasketProductItem) {
        val priceWithDiscount =
            roundMathHalf(item.priceWithDiscount.multiply(item.quantity))
        val priceBeforeDiscount =
            roundMathHalf(item.priceBeforeDiscount.multiply(item.quantity))
        val currency = itemView.context.getString(R.string.aed)
        // For weighted items, the total is priceBeforeDiscount × quantity × swanSize ÷
        // retailerSize, formatted to two digits without roundMathHalf. For example, 10 × 2 × 500 ÷
        // 1000 gives 10.
        if (item.isWeighted == true) {
            showOldPrice(
                this,
                "${(item.priceBeforeDiscount.multiply(item.quantity).multiply(item.swanSize).safeDivide(item.retailerSize)).formatNumberTwoDigits(true)} ${currency.toUpperCase()}"
            )
        } else {
            showOldPrice(this, "${priceBeforeDiscount.formatNumber()} ${currency.toUpperCase()}")
        }
    }

    /**
     * Sets both the colour and the text on every call, so a recycled view never keeps another
     * row's styling.
     */
    private fun showOldPrice(holder: ReplaceBasketProductViewHolder, priceBeforeDiscount: String) {
        holder.itemView.findViewById<TextView>(R.id.price)
            .setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.N600
                )
            )
        holder.itemView.findViewById<TextView>(R.id.price).text = priceBeforeDiscount
    }

    fun bind(
        item: BasketProductItem,
        multiSelect: Boolean
    ) {
        Log.d("Rebind", item.name.toString())
        with(itemView) {
            // The optional listener's onItemClicked is a nullable function property, so it is only
            // invoked when set.
            findViewById<ConstraintLayout>(R.id.productItem).setOnClickListener {
                listener?.onItemClicked?.invoke(item)
                itemClickListener.onItemClicked(item)
            }
            // Both branches set a colour, so a recycled row never keeps another product's
            // selection shading.
            if (item.isSelected) {
                itemView.setBackgroundColor(
                    ContextCompat.getColor(
                        itemView.context, R.color.N200
                    )
                )
            } else {
                itemView.setBackgroundColor(Color.WHITE)
            }

            findViewById<TextView>(R.id.title).text =
                item.localize("name")
            // For weighted items, the unit line shows the approximate size. Otherwise it is hidden
            // when sizeUnit is blank, or shows sizeUnit followed by dimensions when dimensions is
            // present, e.g. "1" and "L" give "1 L".
            if (item.isWeighted == true) {
                findViewById<TextView>(R.id.measureUnit).visible()
                findViewById<TextView>(R.id.measureUnit).text =
                    item.getProductsApproxSize(itemView.context)
            } else {
                if (item.localize("sizeUnit").isNullOrBlank()) {
                    findViewById<TextView>(R.id.measureUnit).gone()
                } else {
                    findViewById<TextView>(R.id.measureUnit).visible()
                    findViewById<TextView>(R.id.measureUnit).text =
                        item.localize("sizeUnit")
                    val dimensions = item.localize("dimensions")
                    if (dimensions != null) {
                        findViewById<TextView>(R.id.measureUnit).text =
                            "${item.localize("sizeUnit")} $dimensions"
                    }
                    findViewById<TextView>(R.id.measureUnit).visible()
                }
            }
            updatePrices(item)
            val isSellingByWeighted =
                item.sellingBy == WeightedProductsSellingBy.WEIGHT.name
            val isWeighted = item.isWeighted
            // The stepper is fully reconfigured on each bind: weighted flag, dimensions, swanSize
            // and the step from getSafeIncrementalStep. The cart stepper look is then applied.
            findViewById<OnlineShoppingNumberPicker>(R.id.numberProducts)
                .setClickListener()
                .setIsWeightedProduct(isWeighted)
                .setDimensions(
                    item.localize("dimensions") ?: ""
                )
                .setProductsSwanSize(item.swanSize)
                .setChangeSize(item.getSafeIncrementalStep())
            findViewById<OnlineShoppingNumberPicker>(R.id.numberProducts).setViewAsStepperInCart()
            // The weight label is set only when the product is weighted and also sold by weight.
            if (
                item.isWeighted == true &&
                isSellingByWeighted
            ) {
                findViewById<OnlineShoppingNumberPicker>(R.id.numberProducts).setIsSellingByWeighted(
                    true
                ).setWeight(
                    item.quantity.formatWeight(
                        item.swanSize,
                        item.localize("dimensions") ?: ""
                    )
                )
            }
            // The stepper shows the stored quantity but is disabled, so quantity cannot be changed
            // from this row.
            findViewById<OnlineShoppingNumberPicker>(R.id.numberProducts).setNumber(item.quantity)
            findViewById<OnlineShoppingNumberPicker>(R.id.numberProducts).disable()

            // Without an image URL, the placeholder is set explicitly so a recycled row does not
            // show the previous product's picture.
            item.imageUrl?.let {
                findViewById<ImageView>(R.id.imageViewProduct).loadImage(
                    it,
                    ImageSuffixType.CART,
                    R.drawable.ic_product_picture_placeholder
                )
            } ?: findViewById<ImageView>(R.id.imageViewProduct)
                .setImageResource(R.drawable.ic_product_picture_placeholder)
        }
    }
}
