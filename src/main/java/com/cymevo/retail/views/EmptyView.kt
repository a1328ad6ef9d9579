/*
 * A centred vertical placeholder with an image, a title and a description, filled from the
 * EmptyView styleable attributes when declared in XML. titleText and descriptionText read and
 * write the inflated TextViews directly, so they depend on init having inflated the layout.
 */
package com.cymevo.retail.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.cymevo.retail.R
import com.cymevo.retail.utils.inflateView

class EmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var titleText: CharSequence?
        get() = findViewById<TextView>(R.id.title).text
        set(text) { findViewById<TextView>(R.id.title).text = text }

    var descriptionText: CharSequence?
        get() = findViewById<TextView>(R.id.description).text
        set(text) { findViewById<TextView>(R.id.description).text = text }

    init {
        orientation = VERTICAL
        // Inflation must come before the findViewById calls below and in the properties.
        inflateView(this, R.layout.view_empty, true)
        gravity = Gravity.CENTER

        // Indices 1, 2 and 0 supply the image, title and description. When an attribute is absent,
        // getString returns null and the matching text is left empty.
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.EmptyView, 0, 0)
        try {
            findViewById<AppCompatImageView>(R.id.image).setImageDrawable(a.getDrawable(1))
            findViewById<TextView>(R.id.title).text = a.getString(2)
            findViewById<TextView>(R.id.description).text = a.getString(0)
        } finally {
            // The finally block recycles the TypedArray even if one of the lookups throws.
            a.recycle()
        }
    }
}
