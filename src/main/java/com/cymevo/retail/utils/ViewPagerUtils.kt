/*
 * Advances a ViewPager2 from a Handler. At each interval it moves one page forward while
 * isOnScreen() is true, and after the last page it jumps back to page 0 without animation.
 */
package com.cymevo.retail.utils

import android.os.Handler
import androidx.viewpager2.widget.ViewPager2

fun ViewPager2.autoScroll(
    handler: Handler,
    interval: Long = 3000
) {
    val runnable = object : Runnable {
        override fun run() {
            if (isOnScreen()) {
                val count = adapter?.itemCount ?: 0
                if (count > 0) {
                    if (currentItem < count - 1)
                        setCurrentItem(currentItem + 1, true)
                    else
                        setCurrentItem(0, false)
                }
            }
            // It reposts itself on every run, even when off screen or empty.
            handler.postDelayed(this, interval)
        }
    }

    handler.postDelayed(runnable, interval)
}
