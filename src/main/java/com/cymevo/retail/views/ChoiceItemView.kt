package com.cymevo.retail.views

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import com.cymevo.retail.R
import com.cymevo.retail.home.restaurant.model.ChoiceNetwork
import com.cymevo.retail.utils.formatNumber
import com.cymevo.retail.utils.getPx
import com.cymevo.retail.utils.localize

/**
 * One choice of a dish customization: a radio button when only one choice may be taken
 * ([maxQuantity] 1), else a check box, with the choice's name and price. The row takes the clicks
 * (CustomizationItemView decides what they do); [isChecked] is the button's state.
 */
@SuppressLint("ViewConstructor")
class ChoiceItemView(context: Context, choice: ChoiceNetwork, maxQuantity: Int) : LinearLayout(context) {

    private val button: CompoundButton =
        (if (maxQuantity == 1) RadioButton(context) else CheckBox(context)).apply {
            isClickable = false
            isFocusable = false
        }

    var isChecked: Boolean
        get() = button.isChecked
        set(value) {
            button.isChecked = value
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setPadding(0, getPx(4), 0, getPx(4))
        addView(button)
        addView(TextView(context).apply {
            text = choice.localize("name") ?: choice.name
        }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(TextView(context).apply {
            text = context.getString(R.string.money_aed, choice.price.formatNumber())
        })
    }
}
