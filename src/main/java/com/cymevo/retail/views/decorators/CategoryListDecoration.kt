package com.cymevo.retail.views.decorators

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.views.adapter.BaseViewHolder

/**
 * Separates the categories of a list with header rows: a line_divider above every header row
 * (a BaseViewHolder) except the one at the top of the list.
 */
class CategoryListDecoration : RecyclerView.ItemDecoration() {

    private var divider: Drawable? = null

    private fun divider(parent: RecyclerView): Drawable? =
        divider ?: ContextCompat.getDrawable(parent.context, R.drawable.line_divider).also { divider = it }

    private fun opensSection(view: View, parent: RecyclerView): Boolean =
        parent.getChildViewHolder(view) is BaseViewHolder && parent.getChildAdapterPosition(view) > 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (opensSection(view, parent)) {
            outRect.set(0, divider(parent)?.intrinsicHeight ?: 0, 0, 0)
        } else {
            outRect.set(0, 0, 0, 0)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = divider(parent) ?: return
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!opensSection(child, parent)) continue
            val params = child.layoutParams as RecyclerView.LayoutParams
            // The line fills the offset reserved above the header, moving with it while it animates.
            val bottom = child.top - params.topMargin + child.translationY.toInt()
            drawable.setBounds(left, bottom - drawable.intrinsicHeight, right, bottom)
            drawable.draw(c)
        }
    }
}
