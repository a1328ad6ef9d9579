/*
 * Vertical popup showing one product recommendation: its name, first image and promotion. The
 * promotion appears either as a percent-off label or as a discounted price next to a
 * struck-through original. init inflates the layout into this LinearLayout and sets orientation
 * and padding. setRecomendation then fills the children and finally calls the supplied callback.
 */
package com.cymevo.retail.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.cymevo.retail.R
import com.cymevo.retail.model.DiscountType
import com.cymevo.retail.model.response.ProductRecommendation
import com.cymevo.retail.utils.ImageSuffixType
import com.cymevo.retail.utils.formatNumber
import com.cymevo.retail.utils.getPx
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.loadImage
import com.cymevo.retail.utils.visible

class RecomendationPopup : LinearLayout {
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        inflate(context, R.layout.recomendation_popup, this)
        orientation = VERTICAL
        setPadding(8.getPx(), 5.getPx(), 8.getPx(), 0)
    }

    @SuppressLint("SetTextI18n")
    fun setRecomendation(recommendation: ProductRecommendation?, listener: () -> Unit = {}) {
        findViewById<TextView>(R.id.recSubtitle).text = recommendation?.name
        findViewById<ImageView>(R.id.recommendationLogo).loadImage(
                recommendation?.imageUrls?.getOrNull(0), ImageSuffixType.POPUP,
                R.drawable.ic_product_picture_placeholder
        )
        // Only percent and valueType touch the price views; any other value or null leaves them as
        // the layout or an earlier call left them.
        when (recommendation?.promotion?.conditions?.discountType) {
            DiscountType.percent -> {
                findViewById<TextView>(R.id.newPrice).gone()
                findViewById<TextView>(R.id.oldPrice).gone()
                findViewById<TextView>(R.id.percentPromo).visible()
                findViewById<TextView>(R.id.percentPromo).text =
                        context.getString(R.string.percent_discount_off_text, recommendation?.promotion?.conditions?.discountAmount?.formatNumber(true))
            }
            DiscountType.valueType -> {
                findViewById<TextView>(R.id.newPrice).visible()
                findViewById<TextView>(R.id.oldPrice).visible()
                findViewById<TextView>(R.id.percentPromo).gone()
                // New price is price minus discountAmount, with a missing amount counted as 0.0.
                // It is passed through formatNumber, then followed by a space and the currency, or
                // the aed string if the currency is null. For example, price 100 with discount 15
                // gives 85 before formatting.
                findViewById<TextView>(R.id.newPrice).text = StringBuilder()
                        .append(recommendation?.price?.minus(recommendation.promotion?.conditions?.discountAmount ?: 0.0)?.formatNumber())
                        .append(' ')
                        .append(recommendation?.currency ?: context.getString(R.string.aed))
                        .toString()
                // Unlike the new price, the old price appends the raw price without formatNumber.
                findViewById<TextView>(R.id.oldPrice).text = StringBuilder()
                        .append(recommendation?.price)
                        .append(' ')
                        .append(recommendation?.currency ?: context.getString(R.string.aed))
                        .toString()
                // Strike-through is added to the view's existing paint flags.
                findViewById<TextView>(R.id.oldPrice).paintFlags =
                        findViewById<TextView>(R.id.oldPrice).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
            else -> {}
        }
        // Called synchronously after all views are set; the default does nothing.
        listener()
    }
}
