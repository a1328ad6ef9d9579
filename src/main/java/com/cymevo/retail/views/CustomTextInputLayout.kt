package com.cymevo.retail.views

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputLayout

/**
 * The phone field's layout: a TextInputLayout whose error line is shown only while there is an
 * error, so the field takes no room for it otherwise.
 */
class CustomTextInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.textInputStyle
) : TextInputLayout(context, attrs, defStyleAttr) {

    override fun setError(errorText: CharSequence?) {
        isErrorEnabled = errorText != null
        super.setError(errorText)
    }
}
