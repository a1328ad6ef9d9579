/*
 * Wraps a PIN entry field and an error message for entering an SMS code. Callers register a
 * callback that gets the code from the field's pin-entered listener, and every text change hides
 * the error. showError toggles both the field's error state and the message's visibility, and
 * clearView resets both.
 */
package com.cymevo.retail.views

import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cymevo.retail.R
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.hideKeyboard
import com.cymevo.retail.utils.hideSoftKeyboard
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.visible
import com.alimuzaffar.lib.pin.PinEntryEditText
import com.google.android.material.textfield.TextInputLayout

class SmsCodeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached to this layout at construction, so the findViewById lookups below
     * resolve inside it.
     */
    private val root = inflateView(R.layout.sms_code_layout, true)

    private fun showEmptyError(layout: TextInputLayout) {
        layout.error = " "
        if(layout.childCount == 2)
            layout.getChildAt(1).visibility = View.GONE
    }

    fun clearView() {
        // Hides the error before emptying the field; if setAfterTextChangedListener was called,
        // the emptying edit also runs the watcher that hides it.
        showError(false)
        findViewById<PinEntryEditText>(R.id.txt_pin_entry).setText("")
    }

    fun hideKeyboard() {
        findViewById<PinEntryEditText>(R.id.txt_pin_entry).hideKeyboard()
        findViewById<PinEntryEditText>(R.id.txt_pin_entry).hideSoftKeyboard()
    }

    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        // Moves focus to the PIN field before this layout's default focus handling runs.
        findViewById<PinEntryEditText>(R.id.txt_pin_entry).focus()
        return super.requestFocus(direction, previouslyFocusedRect)
    }

    fun setAfterTextChangedListener(afterTextChanged: (String) -> Unit) {
        findViewById<PinEntryEditText>(R.id.txt_pin_entry).apply {
            setOnPinEnteredListener {
                // Forwards the entered code as a String.
                afterTextChanged(it.toString())
            }
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(p0: Editable?) {
                    // Any edit, including one made by setText or clearView, hides the error again.
                    this@SmsCodeView.showError(false)
                }
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }
            })
        }
    }

    fun setText(code: String) {
        findViewById<PinEntryEditText>(R.id.txt_pin_entry).setText(code)
    }

    fun showError(show: Boolean){
        findViewById<PinEntryEditText>(R.id.txt_pin_entry).setError(show)
        if(show){
            findViewById<TextView>(R.id.errorMessage).visible()
        }else{
            findViewById<TextView>(R.id.errorMessage).gone()
        }
    }

}
