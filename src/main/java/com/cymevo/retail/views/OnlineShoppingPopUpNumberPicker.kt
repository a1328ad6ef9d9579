/*
 * Shows a bordered quantity stepper with minus, number and plus controls inside a transparent
 * card, and turns taps into quantity changes reported to a NumberChangeListener. Callers configure
 * it through the chainable setters, calling setIsWeightedProduct before setProductsSwanSize and
 * setChangeSize, because those two compute minSize from the weighted flag at call time. A plus or
 * minus tap goes through calculateNumber, which updates currentNumber, swaps the minus icon and
 * then either shows and reports the new value or asks the listener to delete. A tap on the number
 * only forwards to the listener.
 */
package com.cymevo.retail.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import com.cymevo.retail.R
import com.cymevo.retail.utils.formatNumberThreeDigits
import com.cymevo.retail.utils.getFormat
import com.cymevo.retail.utils.getPx
import com.cymevo.retail.utils.getPxFloat
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.isEquals
import com.cymevo.retail.utils.safeDivide
import com.cymevo.retail.utils.scaleViewWithReverse
import com.cymevo.retail.utils.setTextAppearanceCompat
import com.cymevo.retail.utils.setTextColorByResource
import com.cymevo.retail.utils.visible
import com.google.android.material.card.MaterialCardView
import java.math.BigDecimal

class OnlineShoppingPopUpNumberPicker : MaterialCardView, View.OnClickListener {

    /**
     * All three constructors run the same setup. Forcing LTR keeps minus on the left and plus on
     * the right in right-to-left locales, and toggleNumberView runs last so the initial zero
     * quantity shows the trash icon.
     */
    constructor(context: Context) : super(context) {
        inflateView(this, R.layout.online_shopping_popup_number_picker, true)

        findViewById<ImageView>(R.id.bMinus).setOnClickListener(this)
        findViewById<ImageView>(R.id.bPlus).setOnClickListener(this)
        findViewById<TextView>(R.id.tvNumber).setOnClickListener(this)
        this.layoutDirection = View.LAYOUT_DIRECTION_LTR
        setCardBackgroundColor(
            ContextCompat.getColor(
                context,
                android.R.color.transparent
            )
        )
        radius = getPxFloat(5)
        cardElevation = getPxFloat(0)
        maxCardElevation = getPxFloat(0)
        useCompatPadding = true
        strokeColor = ContextCompat.getColor(context, R.color.N200)
        strokeWidth = getPx(1)
        setContentPadding(0, 0, 0, 0)
        findViewById<ImageView>(R.id.bMinus).visible()
        findViewById<ImageView>(R.id.bPlus).visible()

        findViewById<TextView>(R.id.tvNumber).visible()

        findViewById<TextView>(R.id.tvNumber).setTextAppearanceCompat(R.style.Body2Highlight)
        findViewById<TextView>(R.id.tvNumber).setTextColorByResource(R.color.N600)

        toggleNumberView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateView(this, R.layout.online_shopping_popup_number_picker, true)
        findViewById<ImageView>(R.id.bMinus).setOnClickListener(this)
        findViewById<ImageView>(R.id.bPlus).setOnClickListener(this)
        findViewById<TextView>(R.id.tvNumber).setOnClickListener(this)
        this.layoutDirection = View.LAYOUT_DIRECTION_LTR
        setCardBackgroundColor(
            ContextCompat.getColor(
                context,
                android.R.color.transparent
            )
        )
        radius = getPxFloat(5)
        cardElevation = getPxFloat(0)
        maxCardElevation = getPxFloat(0)
        useCompatPadding = true
        strokeColor = ContextCompat.getColor(context, R.color.N200)
        strokeWidth = getPx(1)
        setContentPadding(0, 0, 0, 0)
        findViewById<ImageView>(R.id.bMinus).visible()
        findViewById<ImageView>(R.id.bPlus).visible()

        findViewById<TextView>(R.id.tvNumber).visible()

        findViewById<TextView>(R.id.tvNumber).setTextAppearanceCompat(R.style.Body2Highlight)
        findViewById<TextView>(R.id.tvNumber).setTextColorByResource(R.color.N600)

        toggleNumberView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        inflateView(this, R.layout.online_shopping_popup_number_picker, true)
        findViewById<ImageView>(R.id.bMinus).setOnClickListener(this)
        findViewById<ImageView>(R.id.bPlus).setOnClickListener(this)
        findViewById<TextView>(R.id.tvNumber).setOnClickListener(this)
        this.layoutDirection = View.LAYOUT_DIRECTION_LTR
        setCardBackgroundColor(
            ContextCompat.getColor(
                context,
                android.R.color.transparent
            )
        )
        radius = getPxFloat(5)
        cardElevation = getPxFloat(0)
        maxCardElevation = getPxFloat(0)
        useCompatPadding = true
        strokeColor = ContextCompat.getColor(context, R.color.N200)
        strokeWidth = getPx(1)
        setContentPadding(0, 0, 0, 0)
        findViewById<ImageView>(R.id.bMinus).visible()
        findViewById<ImageView>(R.id.bPlus).visible()

        findViewById<TextView>(R.id.tvNumber).visible()

        findViewById<TextView>(R.id.tvNumber).setTextAppearanceCompat(R.style.Body2Highlight)
        findViewById<TextView>(R.id.tvNumber).setTextColorByResource(R.color.N600)


        toggleNumberView()
    }

    /**
     * Multiplier for the first step from zero and for getWeight; setProductsSwanSize never stores
     * zero here.
     */
    private var swanSize: BigDecimal = 1.toBigDecimal()
    private var changeSize: BigDecimal = 1.toBigDecimal()
    /**
     * Lowest quantity still shown; a result below it triggers onDeleteClicked. Only setChangeSize
     * and setProductsSwanSize recompute it.
     */
    private var minSize: BigDecimal = 1.toBigDecimal()
    private var dimensions: String = ""
    private var isWeightedProduct: Boolean = false
    /**
     * Counted in steps, not weight; starting at zero routes the first tap through
     * fromToZeroQuantityCalculation.
     */
    private var currentNumber: BigDecimal = BigDecimal.ZERO

    var eventListener: NumberChangeListener? = null

    /**
     * The var property already generates a JVM setter with this name and signature, so this
     * function gets another JVM name to avoid the clash; Kotlin callers still write
     * setEventListener.
     */
    @JvmName("setEventListenerOf")
    fun setEventListener(listener: NumberChangeListener?) {
        eventListener = listener
    }

    /**
     * Adds decimal (+1 or -1 from onClick) to currentNumber. Non-weighted example with minSize 1:
     * from 1, minus gives 0, which is below minSize, so onDeleteClicked fires and the label keeps
     * its old text; from 0, minus changes nothing and also fires onDeleteClicked.
     */
    private fun calculateNumber(decimal: BigDecimal) {
        // Kotlin == on BigDecimal uses equals, which compares scale, so a zero such as 0.00 skips
        // this branch and goes to quantityCalculation.
        if (currentNumber == BigDecimal.ZERO) {
            if (decimal > BigDecimal.ZERO) fromToZeroQuantityCalculation(this, decimal)
        } else {
            quantityCalculation(this, decimal)
        }
        toggleNumberView()

        if (currentNumber >= minSize) {
            findViewById<TextView>(R.id.tvNumber).text =
                if (isWeightedProduct) getWeight().getFormat() else currentNumber.formatNumberThreeDigits()

            findViewById<TextView>(R.id.tvNumber).scaleViewWithReverse(
                1f,
                1.2f,
                200L
            )
            this.eventListener?.onChangeNumber(currentNumber, decimal)
        } else {
            toggleNumberView()
            this.eventListener?.onDeleteClicked()
        }
    }

    /**
     * The first step from zero multiplies by swanSize for both product kinds: with swanSize 3, a
     * plus tap from 0 gives 3, while later taps on a non-weighted product add 1 each.
     */
    private fun fromToZeroQuantityCalculation(picker: OnlineShoppingPopUpNumberPicker, decimal: BigDecimal) {
        val number = picker.currentNumber
        val quantity = decimal * picker.swanSize
        picker.currentNumber = number + quantity
    }

    /**
     * Weighted products step by changeSize / swanSize at 20 decimal places; with changeSize 0.1
     * and swanSize 0.5 each tap moves currentNumber by 0.2.
     */
    private fun quantityCalculation(picker: OnlineShoppingPopUpNumberPicker, decimal: BigDecimal) {
        val number = picker.currentNumber
        val quantity =  if (picker.isWeightedProduct) {
            decimal * (picker.changeSize.safeDivide(picker.swanSize, 20))
        } else {
            decimal
        }
        picker.currentNumber = number + quantity
    }

    /**
     * The threshold is minSize for weighted products and 1 otherwise; at or below it the minus
     * button shows the trash icon, above it the normal minus icon.
     */
    private fun toggleNumberView() {
        if (currentNumber > if (isWeightedProduct) this.minSize else BigDecimal.ONE) {
            findViewById<ImageView>(R.id.bMinus)
                .setImageResource(R.drawable.ic_stepper_minus_grey)
        } else {
            findViewById<ImageView>(R.id.bMinus)
                .setImageResource(R.drawable.ic_stepper_trash)
        }
    }

    /**
     * Turns steps back into a weight: swanSize 0.5 and currentNumber 4 give the formatted product
     * 2, a space, then dimensions.
     */
    fun getWeight(): String {
        return swanSize.multiply(currentNumber).formatNumberThreeDigits() + " " + dimensions
    }

    /**
     * Only sets the label; currentNumber is unchanged, so the quantity still has to come from
     * setNumber.
     */
    fun setWeight(weight: String) {
        findViewById<TextView>(R.id.tvNumber).text = weight.getFormat()
        toggleNumberView()
    }

    override fun onClick(v: View) {
        when (v.id) {
            com.cymevo.retail.prod.R.id.bMinus -> {
                calculateNumber((-1).toBigDecimal())
            }
            com.cymevo.retail.prod.R.id.bPlus -> {
                calculateNumber(1.toBigDecimal())
            }
            com.cymevo.retail.prod.R.id.tvNumber -> {
                this.eventListener?.onNumberClicked()
            }
        }
    }

    /**
     * Hiding the minus button also switches the stepper's minimum width to a separate dimension
     * for the no-decrement layout.
     */
    fun setCanDecrement(canDecrement: Boolean): OnlineShoppingPopUpNumberPicker {
        findViewById<ImageView>(R.id.bMinus).visibility =
            if (canDecrement) View.VISIBLE else View.GONE
        val minWidthRes = if (canDecrement) {
            R.dimen.popup_number_picker_min_width
        } else {
            R.dimen.popup_number_picker_no_decrement_min_width
        }
        findViewById<LinearLayout>(R.id.blockOnlineStepper).minimumWidth =
            resources.getDimensionPixelSize(minWidthRes)
        return this
    }

    /**
     * False detaches this view from the plus button so plus taps are ignored; true leaves the
     * current listener as it is.
     */
    fun setCanIncrement(canIncrement: Boolean): OnlineShoppingPopUpNumberPicker {
        if (!canIncrement) {
            findViewById<ImageView>(R.id.bPlus).setOnClickListener(null)
        }
        return this
    }

    /**
     * For a weighted product minSize becomes 1 / (swanSize / changeSize); swanSize 0.5 and
     * changeSize 0.1 give 1 / 5 = 0.2, matching that product's step size.
     */
    fun setChangeSize(changeSize: BigDecimal): OnlineShoppingPopUpNumberPicker {
        this.changeSize = changeSize
        this.minSize = if (isWeightedProduct) {
            BigDecimal.ONE.safeDivide(swanSize.safeDivide(changeSize))
        } else {
            1.toBigDecimal()
        }
        return this
    }

    fun setDimensions(dimensions: String): OnlineShoppingPopUpNumberPicker {
        this.dimensions = dimensions
        return this
    }

    fun setIsWeightedProduct(isWeightedProduct: Boolean): OnlineShoppingPopUpNumberPicker {
        this.isWeightedProduct = isWeightedProduct
        return this
    }

    /**
     * Weighted products keep their current label here; their text comes from setWeight.
     */
    fun setNumber(number: BigDecimal) {
        this.currentNumber = number
        if (!isWeightedProduct) {
            findViewById<TextView>(R.id.tvNumber).text = number.formatNumberThreeDigits()
        }
        toggleNumberView()
    }

    /**
     * Zero becomes 1 so the divisions in minSize and quantityCalculation never receive a zero
     * swanSize.
     */
    fun setProductsSwanSize(swanSize: BigDecimal): OnlineShoppingPopUpNumberPicker {
        if (swanSize.isEquals(BigDecimal.ZERO)) {
            this.swanSize = 1.toBigDecimal()
        } else {
            this.swanSize = swanSize
        }
        minSize = if (isWeightedProduct) {
            BigDecimal.ONE.safeDivide(this.swanSize.safeDivide(this.changeSize))
        } else {
            1.toBigDecimal()
        }
        return this
    }

    /**
     * Overrides the constructor's Body2Highlight style and sets a fixed stepper height for the
     * cart layout.
     */
    fun setViewAsStepperInCart() {
        findViewById<LinearLayout>(R.id.blockOnlineStepper).updateLayoutParams<ViewGroup.LayoutParams> {
            this.height = getPx(44)
        }
        findViewById<TextView>(R.id.tvNumber).setTextAppearanceCompat(R.style.Body1Highlight)
    }
}
