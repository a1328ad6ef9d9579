/*
 * A compound view that inflates a label, price and icon layout into itself and styles it from XML
 * attributes once, at construction. The attribute-taking constructors inflate first and then call
 * init, which reads the attributes into fields and hands them to invalidateView. The context-only
 * constructor just inflates, so the layout's own defaults stay. After construction, the public
 * setters change the child views directly; only setTextColor also updates the stored fields.
 */
package com.cymevo.retail.views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.cymevo.retail.R
import com.cymevo.retail.utils.px
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.invisible
import com.cymevo.retail.utils.setSafeOnClickListener
import com.cymevo.retail.utils.setTextAppearanceCompat
import com.cymevo.retail.utils.setTextColorByResource
import kotlinx.android.synthetic.main.label_with_price.view.*

class LabelPriceItem : ConstraintLayout {
    constructor(context: Context) : super(context) {
        inflate()
    }

    // Inflation must come before init, because invalidateView touches the inflated children
    // contactUs, label and price.
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate()
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate()
        init(context, attrs)
    }

    private fun inflate() {
        inflateView(R.layout.label_with_price, true)
    }

    private var labelText: String? = null
    private var priceText: String? = null

    // -1 means "not set". getResourceId returns it when an attribute is missing, and
    // invalidateView skips each step whose field is still -1.
    private var priceTextAppearance = -1
    private var labelTextAppearance = -1

    private var iconRef = -1

    private var labelTextColor = -1
    private var priceTextColor = -1

    private fun init(context: Context, attributeSet: AttributeSet) {
        // The default style attribute and resource are both 0, so values come only from the XML
        // attributes and the theme.
        val typedArray = context.theme.obtainStyledAttributes(
            attributeSet,
            R.styleable.LabelPriceItem,
            0,
            0
        )

        try {
            iconRef = typedArray.getResourceId(R.styleable.LabelPriceItem_image, -1)
            labelTextColor = typedArray.getResourceId(R.styleable.LabelPriceItem_labelColor, -1)
            priceTextColor = typedArray.getResourceId(R.styleable.LabelPriceItem_priceColor, -1)
            labelText = typedArray.getString(R.styleable.LabelPriceItem_label)
            priceText = typedArray.getString(R.styleable.LabelPriceItem_price)
            labelTextAppearance = typedArray.getResourceId(R.styleable.LabelPriceItem_labelAppearance, -1)
            priceTextAppearance = typedArray.getResourceId(R.styleable.LabelPriceItem_priceAppearance, -1)

            invalidateView()
        } finally {
            // Recycling in finally returns the TypedArray even if applying the values throws.
            typedArray.recycle()
        }
    }

    private fun invalidateView() {
        // With no icon, the image is hidden and the label keeps its XML constraints. With an icon,
        // the label is re-anchored next to it.
        if (iconRef == -1)
            invisible(contactUs)
        else {
            contactUs.setImageResource(iconRef)
            setLabelLayoutParams()
        }

        if (labelTextAppearance != -1) {
            label.setTextAppearanceCompat(labelTextAppearance)
        }

        if (priceTextAppearance != -1) {
            price.setTextAppearanceCompat(priceTextAppearance)
        }

        if (labelTextColor != -1)
            label.setTextColorByResource(labelTextColor)


        if (priceTextColor != -1)
            price.setTextColorByResource(priceTextColor)

        // Texts are applied only when non-null, so a missing attribute leaves the layout's own
        // text.
        labelText?.let { label.text = it }
        priceText?.let { price.text = it }
    }

    // Re-anchors the label to this view and the icon once an icon is shown
    private fun setLabelLayoutParams() {
        // The fresh params carry no constraints from XML, so every constraint the label needs is set
        // below.
        label.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        (label.layoutParams as ConstraintLayout.LayoutParams).apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToStart = contactUs.id
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            // 2 is the packed chain style, and a bias of 0 places the packed group at the start
            // edge instead of centring it.
            horizontalChainStyle = 2
            horizontalBias = 0F
            setMarginStart(20.px)
            setMarginEnd(4.px)
        }

        // Requests a new layout pass so the replaced params are measured and applied.
        label.requestLayout()
    }

    fun setImageClickListener(listener: () -> Unit) {
        contactUs setSafeOnClickListener {
            listener.invoke()
        }
    }

    fun setImageResource(resId: Int) {
        contactUs.setImageResource(resId)
    }

    fun setLabel(labelText: String) {
        label.text = labelText
    }

    fun setPrice(priceText: String) {
        price.text = priceText
    }

    // One colour resource is stored in both fields and applied to both label and price, despite
    // the parameter's name.
    fun setTextColor(priceTextColor: Int) {
        labelTextColor = priceTextColor
        this.priceTextColor = priceTextColor

        label.setTextColorByResource(priceTextColor)
        price.setTextColorByResource(priceTextColor)
    }
}
