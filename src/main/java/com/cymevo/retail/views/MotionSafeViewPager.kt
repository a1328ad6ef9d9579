/*
 * A ViewPager that swallows any exception thrown by the base touch handling and then reports the
 * event as not handled.
 */
package com.cymevo.retail.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class MotionSafeViewPager : ViewPager {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        try {
            return super.onInterceptTouchEvent(event)
        } catch (ignored: Exception) {
        }
        // Reached only after a caught exception. False means not intercepted, so the touch goes on
        // to the children.
        return false
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        try {
            return super.onTouchEvent(event)
        } catch (ignored: Exception) {
        }
        return false
    }
}
