/*
 * Binds a Product section into a product row. It shows the image, name, size unit, the issue title
 * and a read-only quantity stepper. It then writes a computed line price through the updatePrices
 * extension. The stepper is configured in order: weight mode, dimensions, size and step, then
 * stepper styling, then selling-by-weight mode and weight text. Only after all of that does it
 * receive the quantity.
 */
package com.cymevo.retail.home.grocery.ordersubstitution.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cymevo.retail.R
import com.cymevo.retail.home.grocery.ordersubstitution.SubstitutionOrderSection
import com.cymevo.retail.model.firebase_models.ReplacementOrderProduct
import com.cymevo.retail.model.firebase_models.safeIncrementalStep
import com.cymevo.retail.model.firebase_models.isSellingByWeighted
import com.cymevo.retail.utils.disable
import com.cymevo.retail.utils.formatNumber
import com.cymevo.retail.utils.formatWeight
import com.cymevo.retail.utils.loadImageWithoutSuffix
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.toRounded2Double
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.OnlineShoppingNumberPicker
import java.math.BigDecimal
import java.util.Locale

class ProductOrderSubstitutionViewHolder(
    itemView: View,
    listener: OrderSubstitutionAdapter.SubstitutionsTypeHolder.OrderSubstitutionInternalListener
) :
    AbstractOrderSubstitutionViewHolder(itemView, listener) {
    override fun <T : SubstitutionOrderSection> bind(item: T) {
        itemView.apply {
            val tvProductQuantity = findViewById<OnlineShoppingNumberPicker>(R.id.tvProductQuantity)
            // The stepper is disabled before it is configured, so quantity can be shown here but
            // not edited.
            tvProductQuantity.disable()
            val productItem = item as SubstitutionOrderSection.Product
            val product = productItem.product
            findViewById<ImageView>(R.id.ivProductImage).loadImageWithoutSuffix(
                product.imageUrls?.firstOrNull(),
                R.drawable.ic_store_picture_placeholder
            )
            tvProductQuantity.setClickListener()
                .setIsWeightedProduct(product.isWeighted)
                .setDimensions(product.localize("dimensions") ?: "")
                .setProductsSwanSize(product.swanSize?.toDouble()?.toString()?.toBigDecimal() ?: BigDecimal.ZERO)
                .setChangeSize(product.safeIncrementalStep.toString().toBigDecimal())
            tvProductQuantity.setViewAsStepperInCart()
            // The weight text is only built when both flags are true. Here a null swanSize is
            // passed to formatWeight as null, not as zero.
            if (product.isWeighted && product.isSellingByWeighted) {
                tvProductQuantity.setIsSellingByWeighted(true)
                    .setWeight(
                        formatWeight(
                            product.quantity.toString().toBigDecimal(),
                            product.swanSize?.toDouble()?.toString()?.toBigDecimal(),
                            product.localize("dimensions") ?: ""
                        )
                    )
            } else {
                // Explicitly resets the mode, because a recycled stepper may still be in
                // selling-by-weight mode from an earlier product.
                tvProductQuantity.setIsSellingByWeighted(false)
            }
            // The quantity is set last, after every mode and size setting it may depend on is in
            // place.
            tvProductQuantity.setNumber(product.quantity.toString().toBigDecimal())
            val tvOrderItemStatus = findViewById<TextView>(R.id.tvOrderItemStatus)
            tvOrderItemStatus.visible()
            product.updatePrices()
            // The status line is made visible on every bind and shows the string resource of this
            // product's issue.
            tvOrderItemStatus.text = context.getString(productItem.issue.titleRes)
            findViewById<TextView>(R.id.tvProductName).text = product.localize("name")
            findViewById<TextView>(R.id.tvMeasureUnit).text = product.localize("sizeUnit")
        }
    }

    /**
     * Writes the row's price text as the amount followed by the uppercased R.string.aed text.
     * Weighted products scale by swanSize/retailerSize and are rounded to two decimals; a null
     * swanSize gives 0 and a null retailerSize gives 1. For example, price 12.0, quantity 3,
     * swanSize 0.25 and retailerSize 1.0 give 12 × 3 × 0.25 / 1 = 9.0. Other products use price ×
     * quantity passed through formatNumber.
     */
    private fun ReplacementOrderProduct.updatePrices() {
        val total = price * quantity
        val aedString = itemView.context.getString(R.string.aed)

        if (isWeighted) {
            // Weighted products are priced by their size relative to the retailer's size
            val totalPrice = (
                price * quantity * (swanSize ?: 0.0) / (retailerSize ?: 1.0)
            ).toRounded2Double()
            itemView.findViewById<TextView>(R.id.tvProductPrice).text =
                "$totalPrice ${aedString.uppercase(Locale.getDefault())}"
        } else {
            val totalPrice = total.formatNumber()
            itemView.findViewById<TextView>(R.id.tvProductPrice).text =
                "$totalPrice ${aedString.uppercase(Locale.getDefault())}"
        }
    }
}
