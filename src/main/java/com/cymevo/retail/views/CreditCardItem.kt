/*
 * Inflates the credit card list item layout into itself. Each of the three constructors runs the
 * same inflate step, so the view is built the same way whether it is created in code or from XML.
 */
package com.cymevo.retail.views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.cymevo.retail.R
import com.cymevo.retail.utils.inflateView

class CreditCardItem : ConstraintLayout {

    constructor(context: Context) : super(context) {
        inflate()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate()
    }

    private fun inflate() {
        this.inflateView(R.layout.credit_card_list_item, true)
    }

}
