/*
 * Gives each item vertical spacing and equal left and right padding, so an item of fixed width
 * sits centred in a slot half the screen wide.
 */
package com.cymevo.retail.views.decorators

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.utils.getPx
import com.cymevo.retail.utils.screenWidth

class CentralizedItemDecorator(val context: Context) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

        val position = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
        // Positions 0 and 1 get a smaller top gap than later items, and no item gets bottom space.
        if (position == 0 || position == 1){
            outRect.top = getPx(16)
            outRect.bottom = 0
        } else {
            outRect.top = getPx(32)
            outRect.bottom = 0
        }

        // Centre the item inside half of the screen width
        val size = view.layoutParams.width
        // Example: a 1080 px screen and a 400 px item give (540 - 400) / 2 = 70 px on each side.
        val outset: Int = (context.screenWidth() / 2 - size) / 2
        outRect.right = outset
        outRect.left = outset
    }
}
