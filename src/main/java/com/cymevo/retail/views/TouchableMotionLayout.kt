/*
 * A MotionLayout that reports each finger lift to touchedUpListener, passing itself and the
 * current transition progress, before normal touch dispatch.
 */
package com.cymevo.retail.views

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import androidx.constraintlayout.motion.widget.MotionLayout

class TouchableMotionLayout : MotionLayout {
    /**
     * The default listener ignores both arguments.
     */
    var touchedUpListener: (MotionLayout, Float) -> Unit = { _, _ -> }
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if(event?.action == MotionEvent.ACTION_UP) {
            Log.d("TRANS", "TOUCHED UP")
            // This runs before super dispatch, so progress is the value at the moment of lift.
            touchedUpListener(this, progress)
        }

        return super.dispatchTouchEvent(event)
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )
}
