/*
 * Lets a RecyclerView size itself to its content by measuring every adapter item in onMeasure. For
 * each position, measureScrapChild takes a view from the Recycler, binds it and measures it
 * against the incoming specs minus padding. It then writes the margin-inclusive size into the
 * shared mMeasuredDimension buffer and recycles the view. onMeasure sums these sizes along the
 * orientation and takes the cross-axis size from the first item only.
 */
package com.cymevo.retail.views

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class DynamicLinearLayoutManager : LinearLayoutManager {

    constructor(context: Context?) : super(context, LinearLayoutManager.VERTICAL, false)

    constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout)

    /**
     * A reused output buffer: index 0 holds the last measured width and index 1 the height, and
     * each measureScrapChild call overwrites both.
     */
    private val mMeasuredDimension = IntArray(2)

    private fun measureScrapChild(recycler: RecyclerView.Recycler, position: Int, widthSpec: Int, heightSpec: Int, measuredDimension: IntArray) {
        val view = recycler.getViewForPosition(position)
        // Binding fills the view with this position's data, so its measured size matches its real
        // content.
        recycler.bindViewToPosition(view, position)
        val p = view.layoutParams as RecyclerView.LayoutParams
        val childWidthSpec = ViewGroup.getChildMeasureSpec(
            widthSpec, paddingLeft + paddingRight, p.width)
        val childHeightSpec = ViewGroup.getChildMeasureSpec(
            heightSpec, paddingTop + paddingBottom, p.height)
        view.measure(childWidthSpec, childHeightSpec)
        measuredDimension[0] = view.measuredWidth + p.leftMargin + p.rightMargin
        measuredDimension[1] = view.measuredHeight + p.bottomMargin + p.topMargin
        // Returns the view to the pool so that later layout passes can reuse it.
        recycler.recycleView(view)
    }

    // For List class, we will calculate width and height to accommodate for all item sizes
    override fun onMeasure(
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State,
        widthSpec: Int,
        heightSpec: Int
    ) {
        val widthMode = View.MeasureSpec.getMode(widthSpec)
        val heightMode = View.MeasureSpec.getMode(heightSpec)
        val widthSize = View.MeasureSpec.getSize(widthSpec)
        val heightSize = View.MeasureSpec.getSize(heightSpec)
        var width = 0
        var height = 0
        try {
            val count = itemCount
            for (i in 0 until count) {
                // In the horizontal case, widths add up and the height comes from item 0; the
                // vertical branch is the mirror case.
                if (orientation == LinearLayoutManager.HORIZONTAL) {
                    measureScrapChild(
                        recycler,
                        i,
                        View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                        heightSpec,
                        mMeasuredDimension
                    )
                    width += mMeasuredDimension[0]
                    if (i == 0) {
                        height += mMeasuredDimension[1]
                    }
                } else {
                    measureScrapChild(
                        recycler,
                        i,
                        widthSpec,
                        View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                        mMeasuredDimension
                    )
                    height += mMeasuredDimension[1]
                    if (i == 0) {
                        width += mMeasuredDimension[0]
                    }
                }
            }
        } catch (ex: java.lang.Exception){
            // On any exception the default measurement runs, but setMeasuredDimension below still
            // applies the totals summed so far on non-EXACTLY axes.
            super.onMeasure(recycler, state, widthSpec, heightSpec)
        }
        // An EXACTLY spec wins; otherwise the summed size is used. For example, a vertical list
        // with item heights 40, 60 and 50 and a non-exact height gets 150, with the width taken
        // from item 0.
        setMeasuredDimension(
            if (widthMode == View.MeasureSpec.EXACTLY) (widthSize) else width,
            if (heightMode == View.MeasureSpec.EXACTLY) (heightSize) else height
        )

    }
}
