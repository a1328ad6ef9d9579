/*
 * Binds one basket product row in a RecyclerView. bind fills the title, size text, deposit and
 * instructions labels, image and number picker, then calls updatePrices. updatePrices chooses
 * showNewPrice or showOldPrice by whether priceBeforeDiscount exceeds priceWithDiscount. Both show
 * methods use the same deposit arithmetic and write the same price, tvDeposit and colour fields.
 * The picker's change callback writes the new quantity into the bound BasketProductItem and reruns
 * updatePrices, so the price text refreshes without a rebind. Clicks go to the optional listener's
 * function properties, and row taps also go to itemClickListener.
 */
package com.cymevo.retail.home.grocery.cart.adapter

import android.graphics.Color
import android.graphics.Paint
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.model.enums.WeightedProductsSellingBy
import com.cymevo.retail.model.response.BasketProductItem
import com.cymevo.retail.utils.ImageSuffixType
import com.cymevo.retail.utils.blinkBackground
import com.cymevo.retail.utils.disable
import com.cymevo.retail.utils.enable
import com.cymevo.retail.utils.formatNumber
import com.cymevo.retail.utils.formatNumberTwoDigits
import com.cymevo.retail.utils.formatWeight
import com.cymevo.retail.utils.getProductsApproxSize
import com.cymevo.retail.utils.getSafeIncrementalStep
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.invisible
import com.cymevo.retail.utils.isGreaterThan
import com.cymevo.retail.utils.loadImage
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.retailerPrice
import com.cymevo.retail.utils.roundMathHalf
import com.cymevo.retail.utils.safeDivide
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.NumberChangeListener
import com.cymevo.retail.views.OnlineShoppingNumberPicker
import java.math.BigDecimal

/**
 * The holder keeps no view references; every view is looked up by id on each call. listener is
 * nullable, so each callback through it is skipped when it is absent. itemClickListener is
 * required and is used only for the row tap.
 */
class OnlineBasketProductViewHolder(
    itemView: View,
    val listener: OnBucketItemsClickListener?, val itemClickListener: OnCartItemClickListener
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Builds the price strings from per-unit prices times quantity. Weighted products are also
     * scaled by swanSize over retailerSize and formatted to two digits. Other products use the
     * quantity totals rounded with roundMathHalf. Non-weighted example: priceBeforeDiscount 5,
     * priceWithDiscount 4 and quantity 3 give totals of 15 and 12, both passed to showNewPrice.
     */
    fun updatePrices(product: BasketProductItem) {

        // These two totals are read only in the non-weighted branch; the weighted branch
        // recomputes its totals with the size ratio.
        val priceWithDiscount =
            product.priceWithDiscount.multiply(product.quantity).roundMathHalf()
        val priceBeforeDiscount =
            product.priceBeforeDiscount.multiply(product.quantity).roundMathHalf()
        val aedMeasuringUnit = itemView.context.getString(R.string.aed)

        if (product.isWeighted) {

            // Example: priceBeforeDiscount 10, quantity 2, swanSize 500 and retailerSize 1000 give
            // 10000 / 1000 = 10 before two-digit formatting.
            val productSize =
                product.priceBeforeDiscount.multiply(product.quantity).multiply(product.swanSize)
            val roundedProductPrice =
                productSize.safeDivide(product.retailerSize)
                    .formatNumberTwoDigits(true)

            // Counts as a discount only when the difference is strictly positive. Equal prices, or
            // a discounted price above the original, take the showOldPrice path.
            if (product.priceBeforeDiscount.minus(product.priceWithDiscount)
                    .compareTo(BigDecimal.ZERO) > 0
            ) {
                // has discount
                val productPriceWeighted =
                    product.priceWithDiscount.multiply(product.quantity).multiply(product.swanSize)
                val roundedProductPriceWeighted =
                    productPriceWeighted.safeDivide(product.retailerSize)
                        .formatNumberTwoDigits(true)

                // The pre-discount total becomes the struck-through oldPrice and the discounted
                // total becomes the main price.
                showNewPrice(
                    product,
                    "$roundedProductPrice ${aedMeasuringUnit.toUpperCase()} ",
                    "$roundedProductPriceWeighted ${aedMeasuringUnit.toUpperCase()} "
                )
            } else {
                // not discount
                showOldPrice(
                    product,
                    "$roundedProductPrice ${aedMeasuringUnit.toUpperCase()}"
                )
            }
        } else {
            // Kotlin's > on BigDecimal uses compareTo, so differing scales such as 5.0 against
            // 5.00 count as equal and mean no discount.
            val hasDiscount =
                product.priceBeforeDiscount.minus(product.priceWithDiscount) > BigDecimal.ZERO

            if (hasDiscount) {
                val oldPrice = "${priceBeforeDiscount.formatNumber()} ${
                    aedMeasuringUnit.toUpperCase()
                }"
                val newPrice = "${priceWithDiscount.formatNumber()} ${
                    aedMeasuringUnit.toUpperCase()
                }"

                showNewPrice(product, oldPrice, newPrice)
            } else {
                // Only the pre-discount total is shown; showOldPrice receives it as its newPrice
                // parameter and uses it as the main price text.
                val oldPrice =
                    "${priceBeforeDiscount.formatNumber()} ${
                        aedMeasuringUnit.toUpperCase()
                    }"

                showOldPrice(product, oldPrice)
            }
        }
    }

    /**
     * Shows a discounted price: the struck-through oldPrice in N400 next to newPrice in H300, with
     * pricePerUnit also in H300. The deposit total is appended only when depositRequired is set
     * and the count left after subtracting depositQuantity is above zero.
     */
    private fun showNewPrice(
        product: BasketProductItem,
        oldPrice: String,
        newPrice: String
    ) {

        // The old-price view is hidden in showOldPrice, so it is not reset there.
        itemView.findViewById<TextView>(R.id.oldPrice).paintFlags =
            itemView.findViewById<TextView>(R.id.oldPrice).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        val numberProducts = product.quantity
        val depositProducts = product.depositQuantity ?: BigDecimal.ZERO

        // The count the deposit is charged on is quantity minus depositQuantity, clamped at zero.
        // Example: quantity 3 and depositQuantity 1 give 2. Quantity 1 and depositQuantity 2 give
        // -1, which is clamped to 0, so no deposit is appended.
        var selectedProductsNumber =
            numberProducts.minus(depositProducts)
        if (selectedProductsNumber < BigDecimal.ZERO)
            selectedProductsNumber = BigDecimal.ZERO

        // Example: a safeDepositAmount of 0.5 on 2 units gives 1.0, which is formatted to two
        // digits for the plus_deposit string.
        val depositPrice =
            product.safeDepositAmount.multiply(
                selectedProductsNumber

            )
        val depositPriceRounded = depositPrice.formatNumberTwoDigits(true)

        // The count check means a zero count shows the no_deposit text even when depositRequired
        // is true.
        if (product.depositRequired && selectedProductsNumber.isGreaterThan(BigDecimal.ZERO)) {
            //has deposit selection
            itemView.findViewById<TextView>(R.id.price).text =
                itemView.context.getString(R.string.plus_deposit, newPrice, depositPriceRounded)
            itemView.findViewById<TextView>(R.id.tvDeposit).text =
                "${itemView.context.getString(R.string.deposit_selected)}"
        } else {
            //no deposit selected
            itemView.findViewById<TextView>(R.id.price).text = "$newPrice"
            itemView.findViewById<TextView>(R.id.tvDeposit).text =
                "${itemView.context.getString(R.string.no_deposit)}"
        }

        itemView.findViewById<TextView>(R.id.price).setTextColor(
            ContextCompat.getColor(
                itemView.context,
                R.color.H300
            )
        )

        itemView.findViewById<TextView>(R.id.pricePerUnit).setTextColor(
            ContextCompat.getColor(
                itemView.context,
                R.color.H300
            )
        )

        // Made visible here because showOldPrice sets this view to gone, and a recycled row can
        // arrive in either state.
        itemView.findViewById<TextView>(R.id.oldPrice).visible()
        itemView.findViewById<TextView>(R.id.oldPrice).text = oldPrice
        itemView.findViewById<TextView>(R.id.oldPrice).setTextColor(
            ContextCompat.getColor(
                itemView.context,
                R.color.N400
            )
        )
    }

    /**
     * Shows a single undiscounted price. It hides oldPrice and colours price N600 and pricePerUnit
     * N400, unlike showNewPrice's H300 for both. Its deposit logic repeats showNewPrice's, so a
     * change to the deposit rule has to be made in both places.
     */
    private fun showOldPrice(product: BasketProductItem, newPrice: String) {
        val numberProducts = product.quantity
        val depositProducts = product.depositQuantity ?: BigDecimal.ZERO

        var selectedProductsNumber =
            numberProducts.minus(depositProducts)
        if (selectedProductsNumber < BigDecimal.ZERO)
            selectedProductsNumber = BigDecimal.ZERO

        val depositPrice =
            product.safeDepositAmount.multiply(
                selectedProductsNumber

            )
        val depositPriceRounded = depositPrice.formatNumberTwoDigits(true)

        // gone rather than invisible, so the old price takes no layout space.
        itemView.findViewById<TextView>(R.id.oldPrice).gone()

        itemView.findViewById<TextView>(R.id.price).setTextColor(
            ContextCompat.getColor(
                itemView.context,
                R.color.N600
            )
        )

        itemView.findViewById<TextView>(R.id.pricePerUnit).setTextColor(
            ContextCompat.getColor(
                itemView.context,
                R.color.N400
            )
        )

        // Same deposit condition as in showNewPrice: depositRequired plus a clamped count above
        // zero.
        if (product.depositRequired && selectedProductsNumber.isGreaterThan(BigDecimal.ZERO)) {
            itemView.findViewById<TextView>(R.id.price).text =
                itemView.context.getString(R.string.plus_deposit, newPrice, depositPriceRounded)

            itemView.findViewById<TextView>(R.id.tvDeposit).text =
                "${itemView.context.getString(R.string.deposit_selected)}"
        } else {
            itemView.findViewById<TextView>(R.id.price).text = "$newPrice"
            itemView.findViewById<TextView>(R.id.tvDeposit).text =
                "${itemView.context.getString(R.string.no_deposit)}"
        }


    }

    /**
     * Sets every view the row owns on each call because holders are reused. Visibility, text,
     * colours and click listeners are set in both branches of each condition. isDisabled affects
     * only whether the number picker is enabled.
     */
    fun bind(
        product: BasketProductItem,
        isDisabled: Boolean
    ) {
        // Logs each rebind under the Rebind tag; a null name prints as the text null.
        Log.d("Rebind", product.name.toString())
        itemView.findViewById<TextView>(R.id.tvRemove).visible()

        // A row tap notifies the optional onItemClicked property first, then itemClickListener.
        itemView.findViewById<ConstraintLayout>(R.id.productItem).setOnClickListener {
            listener?.onItemClicked?.invoke(product)
            itemClickListener.onItemClicked(product)
        }
        // Selected rows get the N200 background; the else branch resets recycled rows to white.
        if (product.isSelected) {
            itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.N200))
        } else {
            itemView.setBackgroundColor(Color.WHITE)
        }

        itemView.findViewById<TextView>(R.id.pricePerUnit).text =
            product.retailerPrice(itemView.context)
        itemView.findViewById<TextView>(R.id.title).text = product.localize("name")

        // Weighted products show the approximate-size text from getProductsApproxSize instead of
        // sizeUnit.
        if (product.isWeighted) {
            itemView.findViewById<TextView>(R.id.measureUnit).text =
                product.getProductsApproxSize(itemView.context)
            itemView.findViewById<TextView>(R.id.measureUnit).visible()

        } else {

            // Shows sizeUnit, or sizeUnit followed by dimensions when dimensions is non-null. The
            // view is hidden when sizeUnit is null or blank, even if dimensions is set.
            if (product.localize("sizeUnit").isNullOrBlank().not()) {
                itemView.findViewById<TextView>(R.id.measureUnit).text = product.localize("sizeUnit")

                product.localize("dimensions")?.let {
                    itemView.findViewById<TextView>(R.id.measureUnit).text = "${product.localize("sizeUnit")} $it"
                }
                itemView.findViewById<TextView>(R.id.measureUnit).visible()
            } else {
                itemView.findViewById<TextView>(R.id.measureUnit).gone()
            }
        }

        // Only visibility is set here; the tvDeposit text is written later by updatePrices.
        if (product.depositRequired) {
            itemView.findViewById<TextView>(R.id.tvDeposit).visible()
        } else {
            itemView.findViewById<TextView>(R.id.tvDeposit).gone()
        }

        // The label and colour show whether instructions already exist: edit in P300, add in N600.
        if (product.hasInstructions) {
            itemView.findViewById<TextView>(R.id.tvInstructions).text =
                itemView.context.getString(R.string.edit_instructions)
            itemView.findViewById<TextView>(R.id.tvInstructions).setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.P300
                )
            )
        } else {
            itemView.findViewById<TextView>(R.id.tvInstructions).text =
                itemView.context.getString(R.string.add_instructions)
            itemView.findViewById<TextView>(R.id.tvInstructions).setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.N600
                )
            )
        }

        itemView.findViewById<TextView>(R.id.tvInstructions).visible()
        itemView.findViewById<TextView>(R.id.tvInstructions).setOnClickListener {
            listener?.onInstructionsClicked?.invoke(product)
        }

        itemView.findViewById<TextView>(R.id.tvRemove).setOnClickListener {
            listener?.onRemoveClicked?.invoke(product)
        }

        itemView.findViewById<TextView>(R.id.tvDeposit).setOnClickListener {
            listener?.onDepositeRequiredSelected?.invoke(product)
        }

        // Called before the picker is set up, so the price text matches product.quantity as bound.
        updatePrices(product)

        // sellingBy is compared with the enum constant's name as a string, so only an exact WEIGHT
        // value counts.
        val sellingByValue = product.sellingBy == WeightedProductsSellingBy.WEIGHT.name

        // Reconfigures the reused picker on every bind with this product's weighting, dimensions,
        // swanSize and step size.
        itemView.findViewById<OnlineShoppingNumberPicker>(R.id.numberProducts)
            .setClickListener()
            .setIsWeightedProduct(product.isWeighted)
            .setDimensions(
                product.localize("dimensions").orEmpty()
            )
            .setProductsSwanSize(swanSize = product.swanSize)
            .setChangeSize(product.getSafeIncrementalStep())
        itemView.findViewById<OnlineShoppingNumberPicker>(R.id.numberProducts).setViewAsStepperInCart()

        // Weight display needs both isWeighted and selling by WEIGHT; any other weighted product
        // shows the plain number.
        if (product.isWeighted && sellingByValue) {
            itemView.findViewById<OnlineShoppingNumberPicker>(R.id.numberProducts)
                .setIsSellingByWeighted(true)
                .setWeight(formatWeight(product.quantity, product.swanSize, product.localize("dimensions").orEmpty()))
        } else {
            itemView.findViewById<OnlineShoppingNumberPicker>(R.id.numberProducts)
                .setIsSellingByWeighted(false)
        }

        itemView.findViewById<OnlineShoppingNumberPicker>(R.id.numberProducts).setNumber(
            product.quantity
        )


        // The listener is removed here and reattached below, so the previous bind's callback,
        // which holds the previous product, is not attached while enable or disable runs.
        itemView.findViewById<OnlineShoppingNumberPicker>(R.id.numberProducts).setEventListener(null)

        if (isDisabled) {
            itemView.findViewById<OnlineShoppingNumberPicker>(R.id.numberProducts).disable()
        } else {
            itemView.findViewById<OnlineShoppingNumberPicker>(R.id.numberProducts).enable()
        }

        itemView.findViewById<OnlineShoppingNumberPicker>(R.id.numberProducts).setEventListener(object : NumberChangeListener {

            override fun onChangeNumber(number: BigDecimal, quantityChange: BigDecimal) {

                // Writes the quantity into the bound BasketProductItem itself, then redraws prices
                // from it before onNumberChanged fires.
                product.quantity = number
                updatePrices(product)

                listener?.onNumberChanged?.invoke(product, number)

                // Blinks only while the picker is enabled, from white to S100 over 300.
                if (itemView.findViewById<OnlineShoppingNumberPicker>(R.id.numberProducts).isEnabled) {
                    itemView.blinkBackground(
                        startColor = Color.WHITE,
                        endColor = ContextCompat.getColor(
                            itemView.context,
                            R.color.S100
                        ),
                        duration = 300
                    )
                }
            }

            // Hides the picker's card while it is open; onPickerDismiss shows it again.
            override fun onPickerSelected() {
                itemView.findViewById<OnlineShoppingNumberPicker>(R.id.numberProducts)
                    .findViewById<FrameLayout>(R.id.card).invisible()
            }

            override fun onPickerDismiss() {
                itemView.findViewById<OnlineShoppingNumberPicker>(R.id.numberProducts)
                    .findViewById<FrameLayout>(R.id.card).visible()
            }

            // Delete from the picker calls onPrepareToRemove, not the onRemoveClicked used by
            // tvRemove.
            override fun onDeleteClicked() {
                listener?.onPrepareToRemove?.invoke(product)
            }

            override fun onNumberClicked() {
                listener?.onItemClicked?.invoke(product)
            }
        })

        // With no imageUrl the placeholder is set directly, so a recycled row does not keep the
        // previous product's image.
        product.imageUrl?.let {
            itemView.findViewById<ImageView>(R.id.imageViewProduct).loadImage(
                it,
                ImageSuffixType.CART,
                R.drawable.ic_product_picture_placeholder
            )
        } ?: run {
            itemView.findViewById<ImageView>(R.id.imageViewProduct).setImageResource(
                R.drawable.ic_product_picture_placeholder
            )
        }


    }
}
