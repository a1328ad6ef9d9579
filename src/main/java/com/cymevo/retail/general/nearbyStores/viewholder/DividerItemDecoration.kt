/*
 * Draws the divider drawable over the list under each visible row except the last, spanning the
 * list's width inside its horizontal padding.
 */
package com.cymevo.retail.general.nearbyStores.viewholder

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView

class DividerItemDecoration(private val mDivider: Drawable?) : RecyclerView.ItemDecoration() {

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight

        // no divider after the last child
        val childCount = parent.childCount - 1
        // With 3 visible children this runs for indexes 0 and 1; with none, childCount is -1 and
        // the range is empty.
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)

            val params = child.layoutParams as RecyclerView.LayoutParams

            // The divider starts below the child's bottom margin, so it does not cover the row
            // itself.
            val top = child.bottom + params.bottomMargin
            // A null drawable gives height 0, and the ?. calls then draw nothing.
            val bottom = top + (mDivider?.intrinsicHeight ?: 0)

            mDivider?.setBounds(left, top, right, bottom)
            mDivider?.draw(c)
        }
    }
}
