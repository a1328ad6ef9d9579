/*
 * Spaces grid cells using only left and top insets, so the first span column and the first row
 * stay flush with the grid's edges.
 */
package com.cymevo.retail.views.decorators

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class GridInsetDecoration(
    private val insetHorizontal: Int,
    private val insetVertical: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, v: View, parent: RecyclerView, state: RecyclerView.State) {
        val lp: GridLayoutManager.LayoutParams = v.layoutParams as GridLayoutManager.LayoutParams
        val position: Int = (v.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
        // A view not yet bound to a position gets no offsets.
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0)
            return
        }
        val spanIndex: Int = lp.spanIndex
        if (spanIndex == 0) {
            outRect.left = 0
        } else {
            outRect.left = insetHorizontal
        }
        // spanIndex equals position only in the first row while every earlier item takes one span:
        // position 2 at span 2 gets top 0, and position 5 at span 1 gets insetVertical.
        if (spanIndex == position) {
            outRect.top = 0
        } else {
            outRect.top = insetVertical
        }
        // Right and bottom stay zero, so each gap comes from the neighbouring cell's left or top
        // inset.
        outRect.right = 0
        outRect.bottom = 0
    }
}
