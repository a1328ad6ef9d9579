/*
 * Reserves space above items that start a section and draws section header labels over the list.
 * getItemOffsets asks the SectionCallback which positions start sections. On its first call,
 * onDrawOver inflates and measures one shared header view. On every call it rebinds the view's
 * text for each visible child and draws it just above that child when the title changes. When
 * sticky, each header is clamped to the list's top edge, so a header whose section is partly
 * scrolled off stays visible.
 */
package com.cymevo.retail.views.decorators

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.utils.inflateView

class RecyclerSectionItemDecoration(
    private val headerOffset: Int,
    private val sticky: Boolean,
    var sectionCallback: SectionCallback? = null
) : RecyclerView.ItemDecoration() {

    /**
     * One view is reused for every header drawn; only its text changes between draws.
     */
    private var headerView: View? = null
    private var header: TextView? = null

    interface SectionCallback {
        fun getSectionHeader(position: Int): CharSequence?
        fun isSection(position: Int): Boolean
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val pos: Int = parent.getChildAdapterPosition(view)
        // With no callback set, no item starts a section and none gets the offset.
        if (sectionCallback?.isSection(pos) == true) {
            outRect.top = headerOffset
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        // Inflating and measuring happen once, on the first draw, and the size measured then is
        // kept for every later draw.
        if (headerView == null) {
            headerView = inflateHeaderView(parent)
            header = headerView?.findViewById(R.id.header_text)
            fixLayoutSize(headerView, parent)
        }
        val childCount: Int = parent.childCount
        // Starting empty means the first visible child with a non-empty title always gets a
        // header, which lets the sticky header appear for a section that started off-screen.
        var previousHeader: CharSequence = ""
        for (layoutPos in 0 until childCount) {
            val child = parent.getChildAt(layoutPos)
            val adapterPos = parent.getChildAdapterPosition(child)
            val title = sectionCallback?.getSectionHeader(adapterPos) ?: ""
            header?.text = title
            // Draw a header only when the section title changes or the item starts a section
            if (previousHeader != title || sectionCallback?.isSection(adapterPos) == true) {
                drawHeader(c, child, headerView)
                previousHeader = title
            }
        }
    }

    private fun drawHeader(c: Canvas, child: View, headerView: View?) {
        // Saving and restoring the canvas keeps this translation from shifting anything drawn
        // afterwards.
        c.save()
        if (sticky) {
            c.translate(
                0f,
                0.coerceAtLeast(child.top - (headerView?.height ?: 0)).toFloat()
            )
        } else {
            c.translate(0f, (child.top - (headerView?.height ?: 0)).toFloat())
        }
        headerView?.draw(c)
        c.restore()
    }

    private fun inflateHeaderView(parent: RecyclerView): View =
        parent.inflateView(R.layout.order_history_header)

    private fun fixLayoutSize(view: View?, parent: ViewGroup) {

        // The header takes the parent's width minus its horizontal padding, while the unspecified
        // height lets it use its natural height.
        val widthSpec: Int = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec: Int = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)

        val childWidth: Int = ViewGroup.getChildMeasureSpec(
            widthSpec,
            parent.paddingLeft + parent.paddingRight,
            view?.layoutParams?.width ?: 0
        )
        val childHeight: Int = ViewGroup.getChildMeasureSpec(
            heightSpec,
            parent.paddingTop + parent.paddingBottom,
            view?.layoutParams?.height ?: 0
        )

        view?.measure(childWidth, childHeight)
        // Laying out at the origin only fixes the size; the canvas translation in drawHeader
        // decides where the header appears on screen.
        view?.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }
}
