/*
 * Animation that moves a ProgressBar between two values, writing either the primary or the
 * secondary progress depending on setActive.
 */
package com.cymevo.retail.views

import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ProgressBar
import kotlin.math.roundToInt

class ProgressBarAnimation(private val progressBar: ProgressBar) : Animation() {
    private var from = 0f
    private var to = 0f
    private var isActive = false

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        super.applyTransformation(interpolatedTime, t)
        if (isActive) {
            // Linear blend of from and to by interpolatedTime, rounded; from 20 to 80 at 0.5 gives
            // 50, and the other progress is reset to 0 each frame.
            progressBar.progress = (from + (to - from) * interpolatedTime).roundToInt()
            progressBar.secondaryProgress = 0
        } else {
            progressBar.secondaryProgress = (from + (to - from) * interpolatedTime).roundToInt()
            progressBar.progress = 0
        }
    }

    fun setActive(isActive: Boolean) {
        this.isActive = isActive
    }

    /**
     * Argument order is to, then from; both are read on every frame.
     */
    fun setValue(to: Float, from: Float) {
        this.to = to
        this.from = from
    }
}
