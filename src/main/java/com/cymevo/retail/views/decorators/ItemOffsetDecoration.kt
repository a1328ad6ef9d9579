/*
 * Pads a horizontal row of items with offset on the outer side of the first and last items and
 * between on every inner side, mirrored when the user language is Arabic.
 */
package com.cymevo.retail.views.decorators

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.model.PreferredLocaleEnum
import com.cymevo.retail.utils.userLanguage

class ItemOffsetDecoration(var offset: Int, private var between :Int) : RecyclerView.ItemDecoration(){

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {

        // Arabic puts the first item's offset on its right and the last item's offset on its left,
        // the mirror of the branch below.
        if (userLanguage == PreferredLocaleEnum.ar) {
            val itemPosition = parent.getChildAdapterPosition(view)
            // A one-item list matches only this branch, so its second side gets between rather
            // than offset.
            if (itemPosition == 0) {
                outRect.left = between
                outRect.right = offset
            } else if (itemPosition == state.itemCount - 1) {
                outRect.left = offset
                outRect.right = between
            } else {
                // Middle items get between on both sides, so two neighbours end up 2 × between
                // apart.
                outRect.right = between
                outRect.left = between
            }
        } else {
            val itemPosition = parent.getChildAdapterPosition(view)
            if (itemPosition == 0) {
                outRect.left = offset
                outRect.right = between
            } else if (itemPosition == state.itemCount - 1) {
                outRect.left = between
                outRect.right = offset
            } else {
                outRect.right = between
                outRect.left = between
            }
        }
    }


}
