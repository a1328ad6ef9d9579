/*
 * A TextInputLayout subclass that inflates a layout into itself and then works on the inner
 * EditText through editText for every operation. Each constructor inflates first; the two
 * constructors that take attributes then read initial text, input mode and an end drawable from
 * styled attributes and apply them through invalidateView. Setting a click listener switches the
 * field between typing and tap-only use. While editText is null, the ?. chains make these calls do
 * nothing.
 */
package com.cymevo.retail.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.EditText
import android.widget.TextView
import com.cymevo.retail.R
import com.cymevo.retail.utils.afterTextChanged
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.setMaxLength
import com.google.android.material.textfield.TextInputLayout

/**
 * Text input field inflated from the profile settings item layout, with an optional end icon
 */
class SwanEditText : TextInputLayout {
    /**
     * Read from attribute index 3 with true as the default, and passed to enableInput when the
     * view is refreshed.
     */
    private var enableInput: Boolean = true

    private var hintText: String? = null
    private var contentText: String? = null
    private var contentLength: Int? = null
    private var iconEnd: Drawable? = null


    /**
     * Passing false turns off touch focus, focus, long click and cursor so the text cannot be
     * typed into or selected, while it stays visible; true restores all four.
     */
    private fun enableInput(enable: Boolean) {
        editText?.isFocusableInTouchMode = enable
        editText?.isFocusable = enable
        editText?.isLongClickable = enable
        editText?.isCursorVisible = enable
    }

    private fun inflate() =
        inflateView(this, R.layout.profile_settings_item,true)

    /**
     * AppTheme_TextInputLayout is the default style resource, so attributes missing from the XML
     * fall back to that style.
     */
    private fun init(context: Context, attributeSet: AttributeSet) {
        setHintTextAppearance(R.style.AppTheme_TextInputLayout_HintText)
        setErrorTextAppearance(R.style.AppTheme_TextInputLayout_ErrorText)

        val a = context.theme.obtainStyledAttributes(
            attributeSet,
            R.styleable.SwanEditText,
            0, R.style.AppTheme_TextInputLayout
        )
        try {
            // Indices within R.styleable.SwanEditText
            contentText = a.getString(0)
            hintText = a.getString(1)
            enableInput = a.getBoolean(3, true)
            iconEnd = a.getDrawable(4)

            // This runs inside try, so the finally block still recycles the attributes if applying
            // them throws.
            invalidateView()
        } finally {
            a.recycle()
        }
    }

    /**
     * A null contentText or contentLength leaves the field unchanged; the floating hint is always
     * turned off here.
     */
    private fun invalidateView() {
        contentText?.apply {
            editText?.setText(this)
        }


        isHintEnabled = false

        contentLength?.apply {
            editText?.setMaxLength(this)
        }

        // Null is passed for start, top and bottom, so any drawables there are cleared; a null
        // iconEnd also clears the end spot.
        editText?.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, iconEnd, null)


        enableInput(enableInput)
    }

    fun afterTextChanged(listener: (text: String) -> Unit = {}) {
        editText?.afterTextChanged { listener(it) }
    }

    var text: String
        get() = editText?.text.toString()
        set(value) {
            editText?.setText(value)
        }

    fun setText(text: CharSequence?) {
        editText?.setText(text)
    }

    fun setMaxLength(maxLength: Int) {
        editText?.setMaxLength(maxLength)
    }

    /**
     * A non-null listener makes the field tap-only (enable is false, both views become clickable),
     * while null makes it typeable and not clickable again. The listener goes on both the layout
     * and the inner field, so a tap on either fires it.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        val enable = listener == null
        enableInput(enable)
        isClickable = !enable
        editText?.isClickable = !enable

        super.setOnClickListener(listener)
        editText?.setOnClickListener(listener)
    }

    fun setOnEditorActionListener(listener: TextView.OnEditorActionListener?) {
        editText?.setOnEditorActionListener(listener)
    }

    /**
     * With no attributes, only inflation happens, so input stays enabled and no end icon is set.
     */
    constructor(context: Context) : super(context) {
        inflate()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        inflate()
        init(context, attributeSet)
    }

    constructor(context: Context, attributeSet: AttributeSet, defTypeStyle: Int) : super(
        context,
        attributeSet,
        defTypeStyle
    ) {
        inflate()
        init(context, attributeSet)
    }
}
