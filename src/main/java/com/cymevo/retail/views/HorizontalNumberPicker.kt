/*
 * A quantity stepper view with minus and plus buttons around a number label. It counts plain items
 * in steps of one and weighted products in steps of minSize, and reports each change to a
 * NumberChangeListener. Button clicks reach calculateNumber through onClick. calculateNumber
 * updates currentNumber, refreshes the label, icons and enabled states, then notifies the
 * listener. Dropping below minSize reports a delete and, for a collapsible picker, flips expanded.
 * Chained setters configure it, and setIsWeightedProduct must come before setChangeSize or
 * setProductsSwanSize because only those two recompute minSize.
 */
package com.cymevo.retail.views

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.cymevo.retail.R
import com.cymevo.retail.utils.formatNumberThreeDigits
import com.cymevo.retail.utils.getFormat
import com.cymevo.retail.utils.px
import com.cymevo.retail.utils.forEachChildView
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.isEquals
import com.cymevo.retail.utils.isGreaterThan
import com.cymevo.retail.utils.safeDivide
import com.cymevo.retail.utils.scaleViewWithReverse
import com.cymevo.retail.utils.setMargins

import kotlinx.android.synthetic.main.horizontal_number_picker.view.*

import java.math.BigDecimal

class HorizontalNumberPicker : LinearLayout, View.OnClickListener {
    /**
     * Callbacks get the picker's expanded flag as it is when they fire, so a caller can tell which
     * mode the change came from.
     */
    interface NumberChangeListener {
        fun onChangeNumber(expanded: Boolean, number: BigDecimal, quantityChange: BigDecimal)
        fun onDeleteClicked(expanded: Boolean)
        fun onNumberClicked(expanded: Boolean)
        fun onNumberPickerExpanded(expanded: Boolean)
    }

    /**
     * No-op adapter, so callers override only the callbacks they need.
     */
    open class SimpleNumberChangeListener: NumberChangeListener {
        override fun onChangeNumber(expanded: Boolean, number: BigDecimal, quantityChange: BigDecimal) {}
        override fun onDeleteClicked(expanded: Boolean) {}
        override fun onNumberClicked(expanded: Boolean) {}
        override fun onNumberPickerExpanded(expanded: Boolean) {}
    }

    /**
     * Only wires the click handlers and skips init(), so expanded, collapsible and the count keep
     * their field defaults.
     */
    constructor(context: Context) : super(context) {
        inflateView(this, R.layout.horizontal_number_picker, true)
        mLeftButton.setOnClickListener(this)
        mRightButton.setOnClickListener(this)
        mNumber.setOnClickListener(this)
    }

    /**
     * Property initializers run before any secondary constructor body, so the values init() reads
     * from XML are not reset by them afterwards.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateView(this, R.layout.horizontal_number_picker, true)
        mLeftButton.setOnClickListener(this)
        mRightButton.setOnClickListener(this)
        mNumber.setOnClickListener(this)
        init(context, attrs)
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        inflateView(this, R.layout.horizontal_number_picker, true)
        mLeftButton.setOnClickListener(this)
        mRightButton.setOnClickListener(this)
        mNumber.setOnClickListener(this)
        init(context, attrs)
    }
    
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflateView(this, R.layout.horizontal_number_picker, true)
        mLeftButton.setOnClickListener(this)
        mRightButton.setOnClickListener(this)
        mNumber.setOnClickListener(this)
        init(context, attrs)
    }

    //MARK: Members
    var disableValuesLessThanOne = false
    private var isSellingByWeighted = false
    private var isWeightedProduct = false
    /**
     * Weight of one step unit: getWeight multiplies it by currentNumber, and recalculateMinSize
     * divides changeSize by it.
     */
    private var swanSize: BigDecimal = BigDecimal.ONE
    private var changeSize: BigDecimal = BigDecimal.ONE
    private var dimensions = ""
    var eventListener: NumberChangeListener? = null

    /** eventListener for the callers that set it in call form. */
    @JvmName("setEventListenerOf")
    fun setEventListener(listener: NumberChangeListener?) {
        eventListener = listener
    }
    /**
     * Both the step size for weighted products and the threshold below which a decrement counts as
     * a delete.
     */
    private var minSize: BigDecimal = BigDecimal.ONE
    private var initialValue: BigDecimal = BigDecimal.ZERO

    private var collapsible = true
    var expanded:Boolean = false
    private var currentNumber: BigDecimal = BigDecimal.ZERO
    /**
     * Zero or below means no cap: plus stays untouched and minus follows the minSize rules.
     */
    private var maxNumber = BigDecimal.ZERO

    //MARK: Private Methods
    private fun calculateNumber(value: BigDecimal) {
        //weighted products step by minSize; dropping below minSize removes the item
        currentNumber += if(isWeightedProduct){ value.multiply(minSize) }else{ value }
        // Refreshes the minus icon from the raw sum, before the value is passed through safeDivide
        // below.
        toggleNumberView()
        // The minSize comparison, the label and the callback all see this result rather than the
        // raw sum.
        currentNumber = currentNumber.safeDivide(BigDecimal.ONE,3)
        if(currentNumber >= minSize){
            mNumber.setText(if(isWeightedProduct) getWeight().getFormat() else formatNumberThreeDigits(currentNumber));
            mNumber.scaleViewWithReverse(1F,1.2F,200)

            // quantityChange is the raw ±1, not the scaled step. For a weighted product with
            // minSize 2, plus moves 4 to 6 but still reports 1.
            eventListener?.onChangeNumber(expanded,currentNumber,value)
        }else{
            // Below minSize: a plain item at 1 going to 0 takes this branch.
            toggleNumberView()
            eventListener?.onDeleteClicked(expanded)

            // The listener hears the delete once, with the expanded state before a collapsible
            // picker flips it.
            if(collapsible){
                expanded = !expanded
                toggleNumberView()
            }else{
                // A non-collapsible picker keeps the sub-minimum value (for example 0) and also
                // reports it as a change, after the delete callback.
                mNumber.setText(if(isWeightedProduct) getWeight().getFormat() else formatNumberThreeDigits(currentNumber));
                eventListener?.onChangeNumber(expanded,currentNumber,value)
            }
        }
        // Runs on both branches so the enabled states match the final count and any max.
        updateMinusButtonState()
        updatePlusButtonState()
    }


    /**
     * Reads the XML attributes. If context is null, the attribute array is null, every field takes
     * the default shown, and recycle is skipped.
     */
    private fun init(context: Context?, attrs: AttributeSet?) {
        // Set values from attributes set inside XML
        val a = context?.theme?.obtainStyledAttributes(attrs, R.styleable.HorizontalNumberPicker, 0, 0)
        try
        {
            // these fall back on the default if we don't explicitly get a value in the attribs
            expanded = a?.getBoolean(R.styleable.HorizontalNumberPicker_expanded, false) == true
            // XML can only give a whole-number initial value.
            initialValue = BigDecimal( a?.getInt(R.styleable.HorizontalNumberPicker_initial_value, 0) ?:0)
            collapsible = a?.getBoolean(R.styleable.HorizontalNumberPicker_collapsible, true) ?: true
            disableValuesLessThanOne = a?.getBoolean(R.styleable.HorizontalNumberPicker_disable_values_less_than_one, false) == true

            // Pushes the parsed values into the label, button states and layout.
            invalidateView()
        }
        finally{
            a?.recycle()
        }
    }

    private fun invalidateView() {

        number = initialValue
        showExpanded(expanded)
    }

    /**
     * For weighted products the step is changeSize divided by swanSize at scale 20. Otherwise it
     * is one, whatever the sizes are.
     */
    private fun recalculateMinSize(): BigDecimal {
        return if(isWeightedProduct) changeSize.safeDivide(swanSize,20) else BigDecimal.ONE
    }

    private fun toggleNumberView() {
        // Icons change only for collapsible pickers.
        if(collapsible){

            if (currentNumber == BigDecimal.ZERO){
                Log.d("Instruction", currentNumber.toString())
            }
            // With minSize 1, a count of 2 shows minus and a count of 1 shows the trash icon,
            // since the next decrement would delete.
            if (currentNumber > minSize){
                mLeftButton.setImageResource(R.drawable.ic_stepper_minus_grey)
            }else{
                mLeftButton.setImageResource(R.drawable.ic_stepper_trash)
            }
        }
    }

    private fun updateMinusButtonState() {
        // With a cap set, minus stays usable down to zero.
        if (maxNumber.isGreaterThan(BigDecimal.ZERO)){
            mLeftButton.isEnabled = currentNumber.isGreaterThan(BigDecimal.ZERO)
        } else {
            // Without a cap, disableValuesLessThanOne stops minus at minSize. Otherwise it works
            // until zero.
            mLeftButton.isEnabled = if (disableValuesLessThanOne) currentNumber.isGreaterThan(minSize) else currentNumber.isGreaterThan(BigDecimal.ZERO)
        }
    }

    private fun updatePlusButtonState() {
        if (maxNumber.isGreaterThan(BigDecimal.ZERO)){
            // Plus disables only when the count equals the cap exactly. Without a cap, this method
            // leaves plus as it was.
            mRightButton.isEnabled = !currentNumber.isEquals(maxNumber)
        }
    }

    //MARK: Public Methods
    fun disable() = forEachChildView{it.isEnabled = false}

    fun enable() = forEachChildView{it.isEnabled = true}

    /** number for the callers that set it in call form. */
    @JvmName("setNumberOf")
    fun setNumber(number: BigDecimal) {
        // The named functions exist because a plain setNumber would clash with the property
        // setter's JVM signature. @JvmName gives them distinct names.
        this.number = number
    }

    /** disableValuesLessThanOne for the callers that set it in call form. */
    @JvmName("setDisableValuesLessThanOneOf")
    fun setDisableValuesLessThanOne(disable: Boolean) {
        disableValuesLessThanOne = disable
    }

    fun getWeight(): String {
        // With swanSize 0.25 and count 6, this formats 1.5, then adds a space and dimensions.
        return "${formatNumberThreeDigits(swanSize.multiply(currentNumber))} $dimensions"
    }

    var number: BigDecimal
        get() = currentNumber
        set(number) {
            if (!isWeightedProduct) { // if product is being sold by weight, don't set the number text
                // toInt drops any fraction, so 2.7 shows as 2. Weighted callers set the label
                // through setWeight instead.
                mNumber.text = number.toInt().getFormat()
            }
            currentNumber = number
            // Does not notify the listener or refresh the icon; only user clicks trigger
            // callbacks.
            updatePlusButtonState()
            updateMinusButtonState()
        }


    override fun onClick(v: View) {
        when(v.id) {
            // These ids come from the prod R class, not the one imported for layouts.
            com.cymevo.retail.prod.R.id.mLeftButton -> calculateNumber(BigDecimal(-1))
            com.cymevo.retail.prod.R.id.mRightButton -> calculateNumber(BigDecimal.ONE)
            com.cymevo.retail.prod.R.id.mNumber -> {
                if(collapsible){
                    // Non-collapsible pickers ignore taps on the number.
                    expanded = !expanded
                    showExpanded(expanded)
                    eventListener?.onNumberClicked(expanded)
                }
            }
        }
    }

    //MARK: Public Initializers
    fun setChangeSize(changeSize: BigDecimal): HorizontalNumberPicker {
        // Changing either size recomputes minSize from both, so the two setters can run in any
        // order.
        this.changeSize = changeSize
        this.minSize = recalculateMinSize()
        return this
    }
    fun setDimensions(dimensions: String): HorizontalNumberPicker {
        this.dimensions = dimensions
        return this
    }

    fun setIsSellingByWeighted(isSellingByWeighted: Boolean): HorizontalNumberPicker {
        this.isSellingByWeighted = isSellingByWeighted
        return this
    }

    /**
     * Does not recompute minSize, so it must precede the size setters.
     */
    fun setIsWeightedProduct(isWeightedProduct: Boolean): HorizontalNumberPicker {
        this.isWeightedProduct = isWeightedProduct
        return this
    }
    
    fun setMaxNumberForDepositWater(number: BigDecimal) {
        maxNumber = number

        // Clamps the count down to the new maximum through the number setter, which refreshes the view.
        if (currentNumber > number) {
            // Lowering the cap from 10 to 6 with a count of 8 sets the count to 6.
            this.number = maxNumber
        }
        // Runs even without clamping, so raising or setting the cap re-enables plus at once.
        updatePlusButtonState()
    }

    fun setProductsSwanSize(swanSize: BigDecimal): HorizontalNumberPicker {
        this.swanSize = swanSize
        this.minSize = recalculateMinSize()
        return this
    }

    fun setRoundedDesign(): HorizontalNumberPicker {
        mLeftButton.setMargins(12.px, 0, 8.px, 0)
        mRightButton.setMargins(8.px, 0, 12.px, 0)

        // Height and minimum width both come from the xxl dimension, giving the number a
        // fixed-size slot.
        mNumber.apply {
            val params = layoutParams
            params.height = resources.getDimension(R.dimen.xxl).toInt()
            mNumber.minimumWidth = resources.getDimension(R.dimen.xxl).toInt()
            layoutParams = params
        }
        background = ContextCompat.getDrawable(context, R.drawable.rounded_white_background_stroke_n_200_radius_50)
        return this
    }

    fun setSquareBackground(): HorizontalNumberPicker {
        background = ContextCompat.getDrawable(context, R.drawable.rounded_white_background_stroke_n_200)
        return this
    }

    fun setWeight(weight: String) {
       mNumber.text = weight.getFormat()
    }

    fun showButtonsForDepositWater() {
        mLeftButton.setImageResource(R.drawable.ic_stepper_minus_depo)
        mRightButton.setImageResource(R.drawable.ic_deposit_stepper_plus_selector)
    }

    fun showExpanded(expanded: Boolean): Boolean {
        val hide = 8
        // Expanded drops the left inset that collapsed mode uses to line the label up where the
        // buttons would be.
        if(expanded){
            setMargins(0,0,0,0)
            mNumber.setPadding(0,0,0,0)
        }else{
            setMargins(44.px,0,0,0)
            mNumber.setPadding(8.px,0,8.px,0)
        }
        // Also called by invalidateView with the XML value. The return value is just the argument.
        this.expanded = expanded
        // Collapsed hides both buttons with the hide value, leaving only the number.
        mLeftButton.visibility = if(expanded) View.VISIBLE else hide
        mRightButton.visibility = if(expanded) View.VISIBLE else hide
        // Refreshes the minus icon for buttons that are now visible.
        toggleNumberView()
        return expanded
    }


    
}
