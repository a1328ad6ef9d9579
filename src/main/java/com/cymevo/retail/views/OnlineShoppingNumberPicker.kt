/*
 * A quantity stepper view that shows a plus button while its count is zero and the formatted count
 * otherwise. Assigning number runs updateNumber, which redraws the text and calls checkState to
 * swap the two views. Once setClickListener has been called, a tap opens an
 * OnlineShoppingPopUpNumberPicker in a PopupWindow anchored to this view and copies this view's
 * configuration into it. Changes made in the popup come back into number and go on to
 * eventListener. OnlineShoppingNumberPickerHolder holds this view while its popup is open.
 */
package com.cymevo.retail.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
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
import kotlinx.android.synthetic.main.online_shopping_number_picker.view.*
import java.math.BigDecimal
import java.util.Locale
import androidx.core.text.TextUtilsCompat

class OnlineShoppingNumberPicker : FrameLayout {

    enum class NumberPickerState{
        ZERO, VALUED
    }

    /**
     * Kept apart from number and changed only by changeState, so the two can disagree until
     * checkState runs.
     */
    var state = NumberPickerState.ZERO
    /**
     * Every assignment, even of the same value, redraws tvNumber and rechecks the state.
     */
    var number: BigDecimal = BigDecimal.ZERO
        set(value) {
            field = value
            updateNumber()
        }
    private var isWeightedProduct = false
    private var isSellingByWeighted = false
    /**
     * In weighted mode the shown amount is swanSize times number: with swanSize 0.5 and number 3,
     * the text is 1.5 formatted by formatNumberThreeDigits, followed by dimensions.
     */
    private var swanSize: BigDecimal = BigDecimal.ONE
    private var changeSize: BigDecimal = BigDecimal.ONE
    private var isViewInCart = false
    private var isInInstruction = false
    private var dimensions = ""
    private var canChangeSize = true
    /**
     * Writes tvNumber directly without calling updateNumber, so the next assignment to number
     * replaces this text.
     */
    var weight:String = ""
        set(value) {
            field = value
            findViewById<TextView>(R.id.tvNumber).text = value
        }
    var eventListener: NumberChangeListener? = null
    /**
     * Holds only the most recently opened popup.
     */
    private var popup: PopupWindow? = null

    private fun changeState(state: NumberPickerState) {
        this.state = state
        when(state) {
            NumberPickerState.ZERO -> {
                visible(buttonPlus)
                gone(tvNumber)
            }
            NumberPickerState.VALUED -> {
                gone(buttonPlus)
                visible(tvNumber)
            }
        }
    }


    /**
     * When canChangeSize is true, only the ZERO to VALUED and VALUED to ZERO changes happen, so a
     * negative number leaves a ZERO picker as it is. When it is false, the picker is forced to
     * VALUED even at zero.
     */
    private fun checkState() {
        if (canChangeSize) {
            if (state == NumberPickerState.ZERO && number > BigDecimal.ZERO) {
                changeState(NumberPickerState.VALUED)
            } else if (state == NumberPickerState.VALUED && number.isEquals(BigDecimal.ZERO)) {
                changeState(NumberPickerState.ZERO)
            }
        }else{
            changeState(NumberPickerState.VALUED)
        }
    }

    /**
     * Every constructor inflates the same layout into this view, and buttonPlus, tvNumber and card
     * are taken from it.
     */
    constructor(context: Context) : super(context) {
        inflateView(this, R.layout.online_shopping_number_picker, true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateView(this, R.layout.online_shopping_number_picker, true)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflateView(this, R.layout.online_shopping_number_picker, true)
    }


    @SuppressLint("NewApi")
    fun setClickListener(): OnlineShoppingNumberPicker {
        // Replaces any click listener already set on this view.
        setOnClickListener{
            // A tap on an empty picker first sets it to one and reports a change of one, so the
            // popup opens showing 1.
            if (number.isEquals(BigDecimal.ZERO)) {
                number = BigDecimal.ONE
                eventListener?.onChangeNumber(number, BigDecimal.ONE)
            }

            // A new popup is built on each tap, and the field is pointed at it.
            popup = PopupWindow(context)
            val numberPicker = OnlineShoppingPopUpNumberPicker(context)
            if (isViewInCart){
                numberPicker.setViewAsStepperInCart()
            }
            // Weighted display needs both flags, the same test that updateNumber uses.
            numberPicker.setIsWeightedProduct(isWeightedProduct && isSellingByWeighted)
            numberPicker.elevation = 0f
            numberPicker.setNumber(number)
            numberPicker.setProductsSwanSize(swanSize)
            numberPicker.setChangeSize(changeSize)
            numberPicker.setDimensions(dimensions)
            if (isWeightedProduct && isSellingByWeighted){
                numberPicker.setWeight(weight)
            }
            numberPicker.setEventListener(object : NumberChangeListener {
                override fun onChangeNumber(number: BigDecimal, quantityChange: BigDecimal) {
                    // This goes through the number setter, so this view redraws before the
                    // listener hears of the change.
                    this@OnlineShoppingNumberPicker.number = number
                    eventListener?. onChangeNumber(number, quantityChange)
                }

                override fun onDeleteClicked() {
                    // In instruction mode a delete keeps the current number and only re-runs the
                    // state check.
                    if (isInInstruction){
                        checkState()
                    }else {
                        number = BigDecimal.ZERO
                    }
                    eventListener?.onDeleteClicked()
                    popup?.dismiss()
                }

                override fun onNumberClicked() {
                    eventListener?.onNumberClicked()
                    popup?.dismiss()
                }

                override fun onPickerDismiss() {
                }

                override fun onPickerSelected() {
                }
            })
            popup?.contentView = numberPicker
            popup?.isFocusable = false
            // Clears the holder and notifies the listener however the popup is closed.
            popup?.setOnDismissListener {
                OnlineShoppingNumberPickerHolder.setPicker(null)
                eventListener?.onPickerDismiss()
            }
            popup?.isOutsideTouchable = true
            popup?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The interceptor belongs to this popup, not to whichever popup the field holds later
            val shownPopup = popup
            shownPopup?.setTouchInterceptor { _, motionEvent ->
                if (motionEvent.action == MotionEvent.ACTION_OUTSIDE)
                    shownPopup?.dismiss()
                // Returning false lets the popup handle the touch in the usual way.
                return@setTouchInterceptor false
            }
            PopupWindowCompat.setOverlapAnchor(popup!!, true)
            var leftRightSide = true

            // Uses the default locale rather than this view's layout direction, and any nonzero
            // value is treated as right to left.
            val directionality = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault())

            if (directionality != 0) {
                leftRightSide = false
            }
            // Measures the content so that measuredWidth is available for the left-to-right
            // offset.
            popup?.contentView?.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            if (leftRightSide) {
                popup?.animationStyle = R.style.stepper_popup_animation_ltr
                // Moves the popup left by its own width, less getPx(2), so it opens over the
                // anchor. For example, a width of 200 with getPx(2) equal to 4 gives an x offset
                // of -196.
                PopupWindowCompat.showAsDropDown(
                    popup!!, this@OnlineShoppingNumberPicker, -(popup?.contentView?.measuredWidth
                        ?: 0) + getPx(2), getPx(-2), Gravity.TOP or Gravity.END
                )
            } else {
                popup?.animationStyle = R.style.stepper_popup_animation_rtl

                PopupWindowCompat.showAsDropDown(popup!!, this@OnlineShoppingNumberPicker,
                    getPx(-2), getPx(-2), Gravity.TOP or Gravity.END)
            }
            // Set after the popup is shown and cleared by the dismiss listener above.
            OnlineShoppingNumberPickerHolder.setPicker(this)
            eventListener?.onPickerSelected()
        }
        return this
    }

    /** number for the callers that set it in call form. */
    @JvmName("setNumberOf")
    fun setNumber(number: BigDecimal): OnlineShoppingNumberPicker {
        this.number = number
        return this
    }

    /** eventListener for the callers that set it in call form. */
    @JvmName("setEventListenerOf")
    fun setEventListener(listener: NumberChangeListener?): OnlineShoppingNumberPicker {
        eventListener = listener
        return this
    }

    /**
     * Read only when the display is redrawn or the popup is opened, so a change here shows on
     * tvNumber only after number is next assigned.
     */
    fun setIsWeightedProduct(isWeightedProduct: Boolean): OnlineShoppingNumberPicker {
        this.isWeightedProduct = isWeightedProduct
        return this
    }

    /**
     * Read by checkState, so it takes effect on the next assignment to number.
     */
    fun setCanChangeSize(canChangeSize: Boolean): OnlineShoppingNumberPicker {
        this.canChangeSize = canChangeSize
        return this
    }

    fun setIsSellingByWeighted(isSellingByWeighted: Boolean): OnlineShoppingNumberPicker {
        this.isSellingByWeighted = isSellingByWeighted
        return this
    }

    /** weight for the callers that set it in a chain. */
    @JvmName("setWeightInChain")
    fun setWeight(weight: String): OnlineShoppingNumberPicker {
        this.weight = weight
        return this
    }

    fun setProductsSwanSize(swanSize: BigDecimal): OnlineShoppingNumberPicker {
        this.swanSize = swanSize
        return this
    }

    /**
     * Only passed on to the popup when it opens, and not used by this view itself.
     */
    fun setChangeSize(changeSize: BigDecimal): OnlineShoppingNumberPicker {
        this.changeSize = changeSize
        return this
    }

    fun setIsInInstruction(isInInstruction : Boolean): OnlineShoppingNumberPicker {
        this.isInInstruction = isInInstruction
        return this
    }

    fun setDimensions(dimensions : String): OnlineShoppingNumberPicker {
        this.dimensions = dimensions
        return this
    }

    /**
     * Makes the next popup open in cart style too, and restyles this view as a 44-pixel-high card
     * with no margins that wraps its width.
     */
    fun setViewAsStepperInCart(): OnlineShoppingNumberPicker {
        isViewInCart = true
        val params = tvNumber.layoutParams
        minimumWidth = getPx(44)
        tvNumber.layoutParams = params
        tvNumber.setTextColor(ContextCompat.getColor(context, R.color.N600))
        tvNumber.setTextAppearanceCompat(R.style.Body1Highlight)
        tvNumber.setPadding(getPx(8),0 ,getPx(8),0)
        val containerParams = card.layoutParams
        card.minimumWidth = getPx(44)
        card.minimumHeight = getPx(44)
        containerParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        containerParams.height = getPx(44)
        (containerParams as ViewGroup.MarginLayoutParams).setMargins(0,0,0,0)
        card.layoutParams = containerParams
        card.background = ContextCompat.getDrawable(context, R.drawable.rounded_white_background_stroke_n_200)
        return this
    }

    /**
     * Shows the scaled weight with dimensions in weighted mode, and number.getFormat() otherwise.
     */
    private fun updateNumber() {
        findViewById<TextView>(R.id.tvNumber).text = if (isWeightedProduct && isSellingByWeighted){
            val number = swanSize * number
            "${number.formatNumberThreeDigits()} $dimensions"

        }else{
            number.getFormat()
        }
        checkState()
    }

    /**
     * Dismisses only the popup opened last.
     */
    fun dismissPopUp() {
        popup?.dismiss()
    }
}
