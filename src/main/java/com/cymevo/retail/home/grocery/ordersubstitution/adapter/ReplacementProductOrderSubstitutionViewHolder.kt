package com.cymevo.retail.home.grocery.ordersubstitution.adapter

import android.annotation.SuppressLint
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView

import com.cymevo.retail.R
import com.cymevo.retail.home.grocery.ordersubstitution.SubstitutionOrderSection
import com.cymevo.retail.model.firebase_models.ReplacementOrderProduct
import com.cymevo.retail.model.firebase_models.getSafeIncrementalStep
import com.cymevo.retail.model.firebase_models.isSellingByWeighted
import com.cymevo.retail.utils.formatWeight
import com.cymevo.retail.utils.formatNumber
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.loadImageWithoutSuffix
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.setSafeOnClickListener
import com.cymevo.retail.utils.setTextAppearanceCompat
import com.cymevo.retail.utils.toRounded2Double
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.NumberChangeListener
import com.cymevo.retail.views.OnlineShoppingNumberPicker

import java.math.BigDecimal
import java.util.Locale


class ReplacementProductOrderSubstitutionViewHolder(
    itemView: View,
    listener: OrderSubstitutionAdapter.SubstitutionsTypeHolder.OrderSubstitutionInternalListener
) : AbstractOrderSubstitutionViewHolder(itemView, listener) {

    /**
     * Shows the line total on the price label. Weighted items are scaled by swanSize over
     * retailerSize; non-weighted items show price times quantity.
     */
    fun updatePrices(product: ReplacementOrderProduct) {
        fun showOldPrice(price: String) {
            itemView.findViewById<TextView>(R.id.tvProductPrice).text = price
        }

        val totalPrice =
            product.price.times(product.quantity)
        val aed = itemView.context.getString(R.string.aed)
        if (product.isWeighted) {
            // Example: price 10.0, quantity 2, swanSize 0.5, retailerSize 1.0 gives 10.0, rounded
            // to 2 decimals. A missing swanSize makes the total 0, and a missing retailerSize
            // divides by 1.
            val weight = product.price.times(product.quantity).times(
                product.swanSize ?: 0.0
            ).div(product.retailerSize ?: 1.0).toRounded2Double()
            showOldPrice(
                "${weight} ${aed.uppercase(Locale.getDefault())}"
            )
        } else {
            showOldPrice(
                "${
                    totalPrice.formatNumber()
                } ${aed.uppercase(Locale.getDefault())}"
            )
        }
    }

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    override fun <T : SubstitutionOrderSection> bind(item: T) {

        // These are set on every bind so a rebound view does not keep the look of an earlier item.
        itemView.alpha = 1f
        itemView.findViewById<TextView>(R.id.tvOrderItemStatus).gone()
        itemView.findViewById<RadioButton>(R.id.radioButton).visible()

        // Throws ClassCastException if this holder is given any other section type.
        val product = item as SubstitutionOrderSection.ReplaceProduct
        // A null localized name falls back to the "don't replace" label.
        itemView.findViewById<TextView>(R.id.tvProductName).text = product.product.localize("name") ?: itemView.context.getString(R.string.dont_replace_the_item)

        // A barcode of -1 stands for the "don't replace" choice, which has no product details
        if (product.product.barcode == -1L) {
            itemView.findViewById<ImageView>(R.id.ivProductImage).gone()
            itemView.findViewById<TextView>(R.id.tvMeasureUnit).gone()
            itemView.findViewById<OnlineShoppingNumberPicker>(R.id.tvProductQuantity).gone()
            itemView.findViewById<TextView>(R.id.tvProductPrice).gone()
            itemView.findViewById<View>(R.id.bottomDivider).visible()
            itemView.findViewById<TextView>(R.id.tvProductName).setTextAppearanceCompat(com.cymevo.retail.R.style.Body1)
        } else {

            itemView.findViewById<ImageView>(R.id.ivProductImage).visible()
            itemView.findViewById<TextView>(R.id.tvMeasureUnit).visible()
            itemView.findViewById<OnlineShoppingNumberPicker>(R.id.tvProductQuantity).visible()
            itemView.findViewById<TextView>(R.id.tvProductPrice).visible()
            itemView.findViewById<View>(R.id.bottomDivider).visible()
            itemView.findViewById<TextView>(R.id.tvProductName).setTextAppearanceCompat(com.cymevo.retail.R.style.Body2)

            // A null imageUrls passes null to the loader together with the placeholder.
            itemView.findViewById<ImageView>(R.id.ivProductImage).loadImageWithoutSuffix(
                product.product.imageUrls?.let { it.firstOrNull() },
                R.drawable.ic_store_picture_placeholder
            )

            itemView.findViewById<TextView>(R.id.tvMeasureUnit).text = product.product.localize("sizeUnit")

            updatePrices(
                product = product.product
            )

            // Sizes go through toString() before BigDecimal so a double like 0.1 becomes exactly
            // 0.1, not its binary expansion. A missing swanSize becomes zero.
            itemView.findViewById<OnlineShoppingNumberPicker>(R.id.tvProductQuantity)
                .setClickListener()
                .setIsWeightedProduct(product.product.isWeighted)
                .setDimensions(product.product.localize("dimensions").orEmpty())
                .setProductsSwanSize(
                    product.product.swanSize?.toString()?.toBigDecimal() ?: BigDecimal.ZERO
                )
                .setChangeSize(product.product.getSafeIncrementalStep().toString().toBigDecimal())
                .setCanChangeSize(false)
                .setIsInInstruction(true)
            itemView.findViewById<OnlineShoppingNumberPicker>(R.id.tvProductQuantity).setViewAsStepperInCart()

            itemView.findViewById<OnlineShoppingNumberPicker>(R.id.tvProductQuantity).setEventListener(null)
            // The listener captures this bind's item and writes the picked quantity back into it,
            // so it is replaced on every bind.
            itemView.findViewById<OnlineShoppingNumberPicker>(R.id.tvProductQuantity).setEventListener(object :
                NumberChangeListener {
                override fun onChangeNumber(number: BigDecimal, quantityChange: BigDecimal) {
                    Log.d(
                        "InstructionStepper_TAG",
                        "onNumberChangeListener ViewHolder:number = $number"
                    )
                    // Zero or below deselects the item, but the quantity is still stored as given.
                    if (number <= BigDecimal.ZERO) {
                        item.isSelected = false
                    }
                    (item as SubstitutionOrderSection.ReplaceProduct).product.quantity =
                        number.toDouble()

                    // The price label follows the new quantity at once.
                    updatePrices(
                        product = (item as SubstitutionOrderSection.ReplaceProduct).product
                    )
                    // The weight label is updated only for weighted items sold by weight, the same
                    // test used at bind time.
                    if ((item as SubstitutionOrderSection.ReplaceProduct).product.isWeighted && (item as SubstitutionOrderSection.ReplaceProduct).product.isSellingByWeighted) {
                        itemView.findViewById<OnlineShoppingNumberPicker>(R.id.tvProductQuantity).setWeight(
                            number.formatWeight(
                                (item as SubstitutionOrderSection.ReplaceProduct).product.swanSize?.toString()
                                    ?.toBigDecimal(), (item as SubstitutionOrderSection.ReplaceProduct).product.localize("dimensions").orEmpty()
                            )
                        )
                    }
                }

                override fun onPickerSelected() {
                }

                override fun onNumberClicked() {
                }

                override fun onDeleteClicked() {
                    // Removal is left to the listener; nothing here changes the item.
                    listener.onProductRemoved.invoke(item)
                }

                override fun onPickerDismiss() {
                }
            })
            if (product.product.isWeighted && product.product.isSellingByWeighted) {
                itemView.findViewById<OnlineShoppingNumberPicker>(R.id.tvProductQuantity).setIsSellingByWeighted(
                    true
                ).setWeight(
                    product.product.quantity.toString().toBigDecimal().formatWeight(
                        product.product.swanSize?.toString()?.toBigDecimal(), product.product.localize("dimensions").orEmpty()
                    )
                )
            }
            // This takes the same toString() route as the sizes, so the picker starts at the exact
            // decimal quantity.
            itemView.findViewById<OnlineShoppingNumberPicker>(R.id.tvProductQuantity).setNumber(product.product.quantity.toString().toBigDecimal())
        }

        // The radio state comes from isSelected on each bind.
        itemView.findViewById<RadioButton>(R.id.radioButton).isChecked = product.isSelected

        // The row and the radio button both report the same item.
        itemView.setSafeOnClickListener {
            listener.onProductChecked.invoke(item)
        }
        itemView.findViewById<RadioButton>(R.id.radioButton).setSafeOnClickListener {
            listener.onProductChecked.invoke(item)
        }
    }
}
