/*
 * A ViewPager that ignores all touch input, so pages change only from code, and whose page changes
 * jump without animation. Both constructors use reflection to replace ViewPager's private scroller
 * with one that forces a zero duration. If that lookup fails, the stack trace is printed and the
 * default scroller stays.
 */
package com.cymevo.retail.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.DecelerateInterpolator
import android.widget.Scroller
import androidx.viewpager.widget.ViewPager

class NonSwipeableViewPager : ViewPager {
    constructor(context: Context) : super(context) {
        setSwipeDetectScroller()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setSwipeDetectScroller()
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // Returning false means the pager never takes a gesture away from its children.
        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return false
    }

    private fun setSwipeDetectScroller() {
        try {
            val classViewPager = ViewPager::class.java
            val mScroller = classViewPager.getDeclaredField("mScroller")
            mScroller.isAccessible = true
            // The field name must match ViewPager's private field. If it differs, the lookup
            // throws into the catch below.
            mScroller.set(this, SwipeDetectScroller(context))
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    inner class SwipeDetectScroller(context: Context) : Scroller(
        context,
        DecelerateInterpolator()
    ) {
        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            // Forcing the duration to 0 makes every scroll finish at once, whatever duration the
            // caller asked for.
            super.startScroll(startX, startY, dx, dy, 0)
        }
    }
}
