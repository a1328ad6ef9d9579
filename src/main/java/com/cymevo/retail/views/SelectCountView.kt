/*
 * Shows either a plus sign or a count inside a selectable framed view with xs padding on every
 * side. Setting number or isSelectable re-renders through updateViewState, which picks the icon or
 * the text and sets the text colour and the view's selected state.
 */
package com.cymevo.retail.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cymevo.retail.R
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.localizeArabicNumbers
import com.cymevo.retail.utils.visible

class SelectCountView @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0,
): FrameLayout(context, set,defStyleAttr) {

    init {
        inflate(context, R.layout.view_select_count, this)
        setBackgroundResource(R.drawable.bg_selectable_view)
        val padding = resources.getDimensionPixelSize(R.dimen.xs)
        setPadding(padding, padding, padding, padding)
    }

    /**
     * A property initializer writes the field directly without calling the setter, so nothing is
     * rendered from this value until number or isSelectable is first assigned.
     */
    var number: Int = 0
    set(value) {
        field = value
        updateViewState(field)
    }

    /**
     * Re-renders with the current number because selectability changes both the text colour and
     * the selected state.
     */
    var isSelectable: Boolean = true
        set(value) {
            field = value
            updateViewState(number)
        }

    private fun updateViewState(number: Int) {
        // For number 3 with isSelectable false, the text shows 3 in N300 and the view stays
        // unselected. For 0 or a negative number, the plus sign shows and the view is unselected
        // whatever isSelectable is.
        if(number > 0) {
            findViewById<ImageView>(R.id.plus_sign_image_view).gone()
            findViewById<TextView>(R.id.count_text_view).also { textView ->
                textView.visible()
                textView.text = number.toString().localizeArabicNumbers()
                textView.setTextColor(
                    ContextCompat.getColor(
                        context,
                        if(isSelectable) R.color.P300 else R.color.N300
                    )
                )
            }
            isSelected = isSelectable
        } else {
            findViewById<ImageView>(R.id.plus_sign_image_view).visible()
            findViewById<TextView>(R.id.count_text_view).gone()
            isSelected = false
        }
    }
}
