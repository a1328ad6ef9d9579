package com.cymevo.retail.views

import android.content.Context
import android.util.AttributeSet
import android.widget.RatingBar
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cymevo.retail.R
import com.cymevo.retail.utils.getRatingLabel
import com.cymevo.retail.utils.inflateView
import unnamed.formatLabel

/**
 * Rating bar view with a title that shows the label of the selected rating.
 */

class RatingView : ConstraintLayout {

    private var titleText: String? = null
    private var changeListener: RatingBar.OnRatingBarChangeListener? = null

    constructor(context: Context) : super(context) {
        inflate(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context)
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        inflate(context)
        init(context, attrs)
    }

    private fun inflate(context: Context) {
        inflateView(this, R.layout.view_rating_bar, true)
        // The listener is attached during inflation, so every constructor gets it; the external
        // listener is called only after the title is updated.
        findViewById<AppCompatRatingBar>(R.id.rating_star).onRatingBarChangeListener =
            RatingBar.OnRatingBarChangeListener { bar, rate, fromUser ->
                val ratingLabel = context.getString(getRatingLabel(rate))
                // A rating of 0 or less restores the plain title.
                if (rate > 0) {
                    val ratingTitle = context.getString(R.string.rating_view_label, titleText, ratingLabel)
                    findViewById<AppCompatTextView>(R.id.rating_title).text =
                        ratingTitle.formatLabel(ratingLabel)
                } else {
                    // titleText comes only from the attribute, so text given through setText is
                    // replaced here; if the attribute is absent, the title becomes empty.
                    findViewById<AppCompatTextView>(R.id.rating_title).text = titleText
                }
                changeListener?.onRatingChanged(bar, rate, fromUser)
            }
    }

    private fun init(context: Context, attrs: AttributeSet) {
        val ta = context.theme.obtainStyledAttributes(attrs, R.styleable.RatingViewItem, 0, 0)
        try {
            // Index 0 is the first entry of R.styleable.RatingViewItem.
            titleText = ta.getString(0)
            invalidateView()
        } finally {
            ta.recycle()
        }

    }

    private fun invalidateView() {
        if (titleText != null) {
            findViewById<AppCompatTextView>(R.id.rating_title).text = titleText
        }
    }

    /**
     * Only one external listener is kept; a later call replaces the earlier one.
     */
    fun setOnRatingListener(changeListener: RatingBar.OnRatingBarChangeListener) {
        this.changeListener = changeListener
    }
    fun setText(text: String) {
        findViewById<AppCompatTextView>(R.id.rating_title).text = text
    }
}
