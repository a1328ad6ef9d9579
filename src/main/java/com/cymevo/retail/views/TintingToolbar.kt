/*
 * A Toolbar that paints one colour onto its navigation, overflow and menu-item icons and its title
 * and subtitle text. The colour starts from the N0 colour resource. It is reapplied after every
 * menu inflation and every layout pass, so icons and items added later also get it.
 */
package com.cymevo.retail.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.cymevo.retail.R

class TintingToolbar @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = R.attr.toolbarStyle
) : Toolbar(context, attributeSet, defStyleAttr) {

    /**
     * The colour is repainted only when it changes; the new value is stored either way.
     */
    var tint = ContextCompat.getColor(context, R.color.N0)
        set(tintColour) {
            if (tintColour != field) {
                updateTint(tintColour)
            }
            field = tintColour
        }

    /**
     * The tint property already produces a JVM setTint(int), so this method gets another JVM name
     * to avoid a signature clash.
     */
    @JvmName("setTintOf")
    fun setTint(tintColour: Int) {
        tint = tintColour
    }

    private fun paint(icon: Drawable?, colour: Int) {
        icon?.let {
            // mutate keeps the tint from spreading to other users of the same drawable resource.
            icon.mutate()
            icon.setTint(colour)
        }
    }

    private fun paintIcons(colour: Int) {
        // Navigation icon
        paint(navigationIcon, colour)
        // Overflow icon
        paint(overflowIcon, colour)

        // MenuItems
        with(menu) {
            // Items without an icon are skipped by the null check in paint.
            val size = size()
            if (size > 0) {
                for (index in 0 until size) {
                    val item = getItem(index)
                    paint(item.icon, colour)
                }
            }
        }
    }

    private fun updateTint(colour: Int) {
        paintIcons(colour)
        setTitleTextColor(colour)
        setSubtitleTextColor(colour)
    }

    override fun inflateMenu(resId: Int) {
        super.inflateMenu(resId)
        updateTint(tint)
    }

    /**
     * Repainting on layout catches icons replaced since the last tint, such as a newly set
     * navigation icon.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        updateTint(tint)
    }
}
