/*
 * A quantity stepper view that shows a plus icon at zero and a formatted quantity otherwise, and
 * on click opens an OnlineShoppingPopUpNumberPicker popup over itself. Chained setters only store
 * fields, and the popup copies them when it opens, so they must be set before the first click.
 * Setting number reformats the label at once, so the weighted flags, swanSize and dimensions
 * should be set before number. Popup events flow back through eventListener. The open picker is
 * registered in RestaurantNumberPickerHolder, and the popup's dismiss listener clears that
 * registration.
 */
package com.cymevo.retail.views

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.PopupWindowCompat
import com.cymevo.retail.R
import com.cymevo.retail.utils.formatNumberThreeDigits
import com.cymevo.retail.utils.getFormat
import com.cymevo.retail.utils.getPx
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.isEquals
import com.cymevo.retail.utils.setTextAppearanceCompat
import com.cymevo.retail.utils.visible
import java.math.BigDecimal
import java.util.Locale
import androidx.core.text.TextUtilsCompat

class RestaurantNumberPicker : FrameLayout {
    /**
     * ZERO shows the plus button and hides the quantity text; VALUED does the reverse, as applied
     * in changeState.
     */
    enum class NumberPickerState {
        ZERO, VALUED
    }

    private var popup: PopupWindow? = null
    private var isViewInCart: Boolean = false
    private var isWeightedProduct: Boolean = false
    private var isSellingByWeighted: Boolean = false
    private var isCustomListener: Boolean = false
    /**
     * Only passed on to the popup picker; this view never uses it for its own arithmetic.
     */
    private var changeSize: BigDecimal = BigDecimal.ONE
    /**
     * When false, checkState keeps the view VALUED, so the quantity text shows even at zero.
     */
    private var canChangeSize: Boolean = true
    private var dimensions: String = ""
    /**
     * Multiplier for the weighted label: with swanSize 0.25 and number 3, updateNumber formats
     * 0.75 and appends a space and dimensions.
     */
    private var swanSize: BigDecimal = BigDecimal.ONE
    var state: NumberPickerState = NumberPickerState.ZERO
    /**
     * The setter re-renders through updateNumber, which also runs checkState, so assigning number
     * can switch state.
     */
    var number: BigDecimal = BigDecimal.ZERO
        set(value) {
            field = value
            updateNumber()
        }
    /**
     * Writes straight into tvNumber and skips updateNumber and checkState, so the next number
     * assignment overwrites this text.
     */
    var weight: String = ""
        set(value) {
            field = value
            findViewById<TextView>(R.id.tvNumber).text = value
        }
    var eventListener: NumberChangeListener? = null

    /**
     * Every constructor inflates the same layout into this view; all findViewById calls below
     * depend on its ids.
     */
    constructor(context: Context) : super(context) {
        inflateView(this, R.layout.online_shopping_number_picker, true)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflateView(this, R.layout.online_shopping_number_picker, true)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflateView(this, R.layout.online_shopping_number_picker, true)
    }

    private fun changeState(state: NumberPickerState) {
        this.state = state
        when (state) {
            NumberPickerState.VALUED -> {
                findViewById<ImageView>(R.id.buttonPlus).gone()
                findViewById<TextView>(R.id.tvNumber).visible()
            }
            NumberPickerState.ZERO -> {
                findViewById<ImageView>(R.id.buttonPlus).visible()
                findViewById<TextView>(R.id.tvNumber).gone()
            }
        }
    }

    /**
     * When canChangeSize is false, the quantity is always shown, even at zero. Otherwise state
     * changes only on the edges ZERO to positive and VALUED to zero. Zero is compared with isEquals,
     * so a zero of any scale counts here.
     */
    private fun checkState() {
        if (!canChangeSize) {
            changeState(NumberPickerState.VALUED)
        } else {
            if (state == NumberPickerState.ZERO && number > BigDecimal.ZERO) {
                changeState(NumberPickerState.VALUED)
            } else if (state == NumberPickerState.VALUED && number.isEquals(BigDecimal.ZERO)) {
                changeState(NumberPickerState.ZERO)
            }
        }
    }

    /**
     * PopupWindow.dismiss runs the dismiss listener set when the popup opened, which clears the
     * holder and reports onPickerDismiss.
     */
    fun dismissPopUp() {
        popup?.dismiss()
    }

    /**
     * In custom mode number is never written back from the popup; the caller owns the quantity and
     * must set number itself.
     */
    private fun processCustomListener() {
        if (number.isEquals(BigDecimal.ZERO)) {
            // At zero no popup opens and number stays zero; the listener is only told about a
            // change of one to a quantity of one.
            eventListener?.onChangeNumber(BigDecimal.ONE, BigDecimal.ONE)
        } else {
            popup = PopupWindow(context)
            val pickerView = OnlineShoppingPopUpNumberPicker(context)
            if (isViewInCart) {
                pickerView.setViewAsStepperInCart()
            }
            // Weighted mode in the popup needs both flags, the same test updateNumber uses for the
            // label.
            pickerView.setIsWeightedProduct(isWeightedProduct && isSellingByWeighted)
            pickerView.elevation = 0F
            pickerView.setNumber(number)
            pickerView.setProductsSwanSize(swanSize)
            pickerView.setChangeSize(changeSize)
            pickerView.setDimensions(dimensions)
            if (isWeightedProduct && isSellingByWeighted) {
                pickerView.setWeight(weight)
            }
            // Changes are forwarded without touching number, unlike processListener.
            pickerView.setEventListener(object : NumberChangeListener {
                override fun onChangeNumber(number: BigDecimal, quantityChange: BigDecimal) {
                    eventListener?.onChangeNumber(number, quantityChange)
                }

                override fun onDeleteClicked() {
                    // Assigning zero runs updateNumber, which returns the view to ZERO unless
                    // canChangeSize is false.
                    number = BigDecimal.ZERO
                    eventListener?.onDeleteClicked()
                    popup?.dismiss()
                }

                override fun onPickerSelected() {
                    // Ignore
                }

                override fun onPickerDismiss() {
                    // Ignore
                }

                override fun onNumberClicked() {
                    eventListener?.onNumberClicked()
                    popup?.dismiss()
                }
            })
            popup?.contentView = pickerView
            popup?.apply {
                // Non-focusable so the window underneath keeps focus; outside touches are handled
                // by the interceptor below.
                isFocusable = false
                setOnDismissListener {
                    RestaurantNumberPickerHolder.setPicker(null)
                    eventListener?.onPickerDismiss()
                }
                isOutsideTouchable = true
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // ACTION_OUTSIDE dismisses the popup, and returning false lets the event continue
                // to the popup's normal touch handling.
                setTouchInterceptor { _, event ->
                    if (event.action == MotionEvent.ACTION_OUTSIDE) {
                        dismiss()
                    }
                    return@setTouchInterceptor false
                }
                // The popup is drawn over the anchor rather than below it.
                PopupWindowCompat.setOverlapAnchor(this, true)
                val isLtr =
                    TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_LTR
                // Measured before showing so measuredWidth is available for the LTR x offset.
                popup?.contentView?.measure(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                if (isLtr) {
                    animationStyle = R.style.stepper_popup_animation_ltr
                    // For content 300 px wide and getPx(2) returning 6, the x offset is -294; RTL
                    // uses only getPx(-2) on both axes.
                    PopupWindowCompat.showAsDropDown(
                        this,
                        this@RestaurantNumberPicker,
                        -(popup?.contentView?.measuredWidth ?: 0) + getPx(2),
                        getPx(-2),
                        Gravity.TOP or Gravity.END
                    )
                } else {
                    animationStyle = R.style.stepper_popup_animation_rtl
                    PopupWindowCompat.showAsDropDown(
                        this,
                        this@RestaurantNumberPicker,
                        getPx(-2),
                        getPx(-2),
                        Gravity.TOP or Gravity.END
                    )
                }
            }
            // Registered after showing so RestaurantNumberPickerHolder.dismiss reaches this popup.
            RestaurantNumberPickerHolder.setPicker(this)
            eventListener?.onPickerSelected()
        }
    }

    /**
     * At zero the quantity first becomes one and is reported as (1, 1), and then the popup always
     * opens; canIncrement false is handed on to the popup.
     */
    private fun processListener(canIncrement: Boolean = true) {
        if (number.isEquals(BigDecimal.ZERO)) {
            number = BigDecimal.ONE
            eventListener?.onChangeNumber(number, BigDecimal.ONE)
        }
        // A new popup replaces the field on each open; dismissPopUp only reaches the latest one.
        popup = PopupWindow(context)
        val pickerView = OnlineShoppingPopUpNumberPicker(context)
        if (isViewInCart) {
            pickerView.setViewAsStepperInCart()
        }
        if (!canIncrement) {
            pickerView.setCanIncrement(false)
        }
        pickerView.setIsWeightedProduct(isWeightedProduct && isSellingByWeighted)
        pickerView.elevation = 0F
        pickerView.setNumber(number)
        pickerView.setProductsSwanSize(swanSize)
        pickerView.setChangeSize(changeSize)
        pickerView.setDimensions(dimensions)
        if (isWeightedProduct && isSellingByWeighted) {
            pickerView.setWeight(weight)
        }
        pickerView.setEventListener(object : NumberChangeListener {
            override fun onChangeNumber(number: BigDecimal, quantityChange: BigDecimal) {
                // Writing back keeps the label in step with the popup before the outer listener
                // hears of the change.
                this@RestaurantNumberPicker.number = number
                eventListener?.onChangeNumber(number, quantityChange)
            }

            override fun onDeleteClicked() {
                number = BigDecimal.ZERO
                eventListener?.onDeleteClicked()
                popup?.dismiss()
            }

            override fun onPickerSelected() {
                // Ignore
            }

            override fun onPickerDismiss() {
                // Ignore
            }

            override fun onNumberClicked() {
                eventListener?.onNumberClicked()
                popup?.dismiss()
            }

        })
        popup?.contentView = pickerView
        popup?.apply {
            isFocusable = false
            setOnDismissListener {
                RestaurantNumberPickerHolder.setPicker(null)
                eventListener?.onPickerDismiss()
            }
            isOutsideTouchable = true
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setTouchInterceptor { _, event ->
                if (event.action == MotionEvent.ACTION_OUTSIDE) {
                    dismiss()
                }
                return@setTouchInterceptor false
            }
            PopupWindowCompat.setOverlapAnchor(this, true)
            val isLtr =
                TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_LTR
            popup?.contentView?.measure(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            if (isLtr) {
                animationStyle = R.style.stepper_popup_animation_ltr
                PopupWindowCompat.showAsDropDown(
                    this,
                    this@RestaurantNumberPicker,
                    -(popup?.contentView?.measuredWidth ?: 0) + getPx(2),
                    getPx(-2),
                    Gravity.TOP or Gravity.END
                )
            } else {
                animationStyle = R.style.stepper_popup_animation_rtl
                PopupWindowCompat.showAsDropDown(
                    this,
                    this@RestaurantNumberPicker,
                    getPx(-2),
                    getPx(-2),
                    Gravity.TOP or Gravity.END
                )
            }
        }
        RestaurantNumberPickerHolder.setPicker(this)
        eventListener?.onPickerSelected()
    }

    /**
     * Weighted example: swanSize 0.5 and number 4 give amount 2.0, then formatNumberThreeDigits
     * output, a space, and dimensions; otherwise number.getFormat() is shown.
     */
    private fun updateNumber() {
        val numberString: String
        if (isWeightedProduct && isSellingByWeighted) {
            val amount = swanSize * number
            numberString = amount.formatNumberThreeDigits() + " " + dimensions
        } else {
            numberString = number.getFormat()
        }
        findViewById<TextView>(R.id.tvNumber).text = numberString
        // Runs after the text is set, so the quantity is already current when the text becomes
        // visible.
        checkState()
    }

    /**
     * canIncrement is captured now, but isCustomListener is read on each click, so changing it
     * later still takes effect.
     */
    fun setClickListener(canIncrement: Boolean = true): RestaurantNumberPicker {
        setOnClickListener {
            if (isCustomListener) {
                processCustomListener()
            } else {
                processListener(canIncrement)
            }
        }
        return this
    }

    fun setChangeSize(changeSize: BigDecimal): RestaurantNumberPicker {
        this.changeSize = changeSize
        return this
    }

    fun setCanChangeSize(canChangeSize: Boolean): RestaurantNumberPicker {
        this.canChangeSize = canChangeSize
        return this
    }

    fun setDimensions(dimensions: String): RestaurantNumberPicker {
        this.dimensions = dimensions
        return this
    }

    fun setProductsSwanSize(swanSize: BigDecimal): RestaurantNumberPicker {
        this.swanSize = swanSize
        return this
    }

    fun setIsWeightedProduct(isWeightedProduct: Boolean): RestaurantNumberPicker {
        this.isWeightedProduct = isWeightedProduct
        return this
    }

    fun setIsSellingByWeighted(isSellingByWeighted: Boolean): RestaurantNumberPicker {
        this.isSellingByWeighted = isSellingByWeighted
        return this
    }

    /** number for the callers that set it in call form. */
    @JvmName("setNumberOf")
    fun setNumber(number: BigDecimal): RestaurantNumberPicker {
        this.number = number
        return this
    }

    /** eventListener for the callers that set it in call form. */
    @JvmName("setEventListenerOf")
    fun setEventListener(listener: NumberChangeListener?): RestaurantNumberPicker {
        eventListener = listener
        return this
    }

    /**
     * Selects processCustomListener over processListener on the next click.
     */
    fun setIsCustomListener(isCustomListener: Boolean): RestaurantNumberPicker {
        this.isCustomListener = isCustomListener
        return this
    }

    /**
     * Besides restyling, isViewInCart makes every later popup use its in-cart look.
     */
    fun setViewAsStepperInCart(highlighted: Boolean = false): RestaurantNumberPicker {
        isViewInCart = true
        val tvNumber = findViewById<TextView>(R.id.tvNumber)
        val params = tvNumber.layoutParams
        // This sets the minimum width of the whole picker, not of tvNumber; the unchanged params
        // are reassigned so the view lays out again.
        minimumWidth = getPx(44)
        tvNumber.layoutParams = params
        // highlighted picks the P300 text colour and stroke, otherwise N600 text with the N200
        // stroke.
        if (highlighted) {
            tvNumber.setTextColor(ContextCompat.getColor(context, R.color.P300))
            findViewById<FrameLayout>(R.id.card).background = ContextCompat.getDrawable(
                context,
                R.drawable.rounded_white_background_stroke_p_300
            )
        } else {
            tvNumber.setTextColor(ContextCompat.getColor(context, R.color.N600))
            findViewById<FrameLayout>(R.id.card).background = ContextCompat.getDrawable(
                context,
                R.drawable.rounded_white_background_stroke_n_200
            )
        }
        tvNumber.setTextAppearanceCompat(R.style.Body1Highlight)
        tvNumber.setPadding(getPx(8), 0, getPx(8), 0)
        val cardParams = findViewById<FrameLayout>(R.id.card).layoutParams
        findViewById<FrameLayout>(R.id.card).minimumWidth = getPx(44)
        findViewById<FrameLayout>(R.id.card).minimumHeight = getPx(44)
        cardParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        cardParams.height = getPx(44)
        (cardParams as ViewGroup.MarginLayoutParams).setMargins(0, 0, 0, 0)
        // Reassigning the params is what applies the new width, height and margins.
        findViewById<FrameLayout>(R.id.card).layoutParams = cardParams
        return this
    }

}
