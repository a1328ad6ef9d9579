/*
 * Custom row that inflates profile_item into itself and fills an icon, title and arrow from XML
 * attributes, plus a badge set from code. Each constructor inflates first, so the child views
 * exist before any findViewById. Only the constructors taking an AttributeSet read attributes and
 * call invalidateView. The single-argument one leaves the layout's own state. Later changes go
 * through badge and setText, which write straight to the child views.
 */
package com.cymevo.retail.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cymevo.retail.R
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.visible

/**
 * Profile item custom View with an optional icon, a title, an optional badge
 * and an arrow image that is shown by default.
 */
class ProfileItem : ConstraintLayout {

    /**
     * -1 means no icon and is also the default given to getResourceId, so a missing attribute
     * takes the gone() branch in invalidateView.
     */
    private var iconRef: Int = -1
    private var titleText: String? = null
    private var showArrow = true
    var badge: String = ""
        set(value) {
            field = value
            // A blank badge calls gone() and returns before writing text, so the TextView keeps
            // whatever text it had.
            if (value.isBlank()) {
                findViewById<TextView>(R.id.textViewBadge).gone()
                return
            }
            findViewById<TextView>(R.id.textViewBadge).visible()
            findViewById<TextView>(R.id.textViewBadge).text = value
        }

    constructor(context: Context) : super(context) {
        inflate()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate()
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        inflate()
        init(context, attrs)
    }

    private fun inflate() {
        inflateView(this, R.layout.profile_item, true)
    }

    private fun init(context: Context, attrs: AttributeSet) {
        val ta = context.theme.obtainStyledAttributes(attrs, R.styleable.ProfileItem, 0, 0)
        try {
            // Styleable indices 0, 1 and 2 give the title, the arrow flag and the icon; the arrow
            // defaults to true when unset.
            iconRef = ta.getResourceId(2, -1)
            titleText = ta.getString(0)
            showArrow = ta.getBoolean(1, true)
            invalidateView()
        } finally {
            // Recycling in finally returns the TypedArray even if a read or invalidateView throws.
            ta.recycle()
        }

    }

    private fun invalidateView() {
        if (iconRef == -1) {
            findViewById<ImageView>(R.id.profileItemImage).gone()
        } else {
            findViewById<ImageView>(R.id.profileItemImage).setImageResource(iconRef)
        }
        if (titleText != null) {
            findViewById<TextView>(R.id.profileItemTitle).text = titleText
        }
        if (showArrow) {
            findViewById<ImageView>(R.id.profileArrowImage).visible()
        } else {
            findViewById<ImageView>(R.id.profileArrowImage).gone()
        }
    }

    /**
     * Writes only the TextView; titleText keeps the XML value.
     */
    fun setText(text: String) {
        findViewById<TextView>(R.id.profileItemTitle).text = text
    }
}
