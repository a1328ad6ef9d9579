/*
 * Splits a spacing amount into per-column offsets for a grid with a fixed column count, and swaps
 * left and right when the user language is Arabic.
 */
package com.cymevo.retail.views.decorators

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.model.PreferredLocaleEnum
import com.cymevo.retail.utils.userLanguage
import kotlin.math.roundToInt

class GridItemDecorator(val context: Context, private val spacingPx : Float, private val mGridSize : Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

        // Example: 30f over 3 columns gives a unit of 10; spacing not greater than the column
        // count falls back to 1 px.
        val spacing: Int = if(spacingPx > mGridSize){
            spacingPx.div(mGridSize).roundToInt()
        }else{
            1
        }

        val position = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
        // Every row after the first gets spacing times mGridSize on top, 30 px in the example.
        outRect.top = if(position < mGridSize) 0 else (spacing * mGridSize)
        outRect.bottom = 0

        // Column c gets c units on its leading side and (mGridSize - c - 1) on the other; with 3
        // columns and unit 10, column 1 gets 10 on each side.
        val column = (position % mGridSize)

        if(userLanguage == PreferredLocaleEnum.ar){
            outRect.right = (column * spacing)
            outRect.left = ((mGridSize - column - 1) * spacing)
        }else{
            outRect.left = (column * spacing)
            outRect.right = ((mGridSize - column - 1) * spacing)
        }
    }
}
