/*
 * Shows one selectable place as a row inflated from places_item, with setters for its name,
 * address and image resource.
 */
package com.cymevo.retail.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cymevo.retail.R
import com.cymevo.retail.utils.inflateView

class PlaceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val root = inflateView(this, R.layout.places_item, true)

    fun setAddress(address: String) {
        findViewById<TextView>(R.id.placeAddress).text = address
    }

    fun setImage(image: Int) {
        findViewById<ImageView>(R.id.placeImage).setImageResource(image)
    }

    fun setName(name: String) {
        findViewById<TextView>(R.id.placeName).text = name
    }

    /**
     * The check mark is gone rather than invisible when unselected, so it takes no space in the
     * row.
     */
    fun setPlaceSelected(checked: Boolean) {
        findViewById<ImageView>(R.id.placeCheck).visibility =
            if(checked)
                View.VISIBLE
            else
                View.GONE
    }
}
