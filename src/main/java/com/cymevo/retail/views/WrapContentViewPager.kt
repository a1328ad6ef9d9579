/*
 * Sizes a ViewPager to its tallest child. Each child is measured with an unbounded height, and the
 * largest result is passed to the standard measurement as an exact height.
 */
package com.cymevo.retail.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

class WrapContentViewPager(context: Context, attrs: AttributeSet?): ViewPager(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightMax = (0 until childCount)
            .fold(0) { heightMax, i ->
                val view = getChildAt(i)
                // UNSPECIFIED lets each child report its natural height instead of one limited by
                // the parent's spec.
                view.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))

                maxOf(view.measuredHeight, heightMax)
            }

        // If every child measures zero height, or there are no children, the caller's original
        // height spec is used.
        super.onMeasure(
            widthMeasureSpec,
            if (heightMax != 0) View.MeasureSpec.makeMeasureSpec(heightMax, View.MeasureSpec.EXACTLY) else heightMeasureSpec
        )
    }
}
