/*
 * Adds one spacing gap before every item except the adapter's first, on top in a vertical list or
 * on the leading side in a horizontal one.
 */
package com.cymevo.retail.views.decorators

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.utils.isRtl

/**
 * Simple class to add spacing between items either vertically or horizontally
 * depending upon the given orientation.
 */
class LinearSpacingItemDecoration(
    private val spacing: Int,
    private val orientation: Orientation = Orientation.VERTICAL
) : RecyclerView.ItemDecoration() {

    private fun addOffsetsHorizontal(rect: Rect, view: View, parent: RecyclerView) {
        // In RTL the gap goes on the right; for example, spacing 8 gives left 0 and right 8 to
        // every item after the first.
        val isRtl = parent.context.isRtl
        if (parent.getChildAdapterPosition(view) != 0) {
            rect.left = if (isRtl) 0 else spacing
            rect.right = if (isRtl) spacing else 0
        }
    }

    private fun addOffsetsVertical(rect: Rect, view: View, parent: RecyclerView) {
        // Only top is set, so the gap between two items equals spacing once and the last item has
        // no trailing gap.
        if (parent.getChildAdapterPosition(view) != 0) {
            rect.top = spacing
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Each enum value maps to exactly one helper, so only one axis is ever padded.
        when(orientation) {
            Orientation.VERTICAL -> addOffsetsVertical(outRect, view, parent)
            Orientation.HORIZONTAL -> addOffsetsHorizontal(outRect, view, parent)
        }
    }

    enum class Orientation {
        VERTICAL, HORIZONTAL
    }
}
