package com.cymevo.retail.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * Image view that, once zoomable, is pinched to zoom (1x to MAX_ZOOM) and dragged while zoomed in.
 * The zoom is drawn over the view's own scale type, so the image shows as the layout fits it until
 * it is zoomed, and it never leaves the view's bounds. A single tap goes to the click listener.
 */
class ZoomImageView : AppCompatImageView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private val zoomMatrix = Matrix()
    private val matrixValues = FloatArray(9)
    private var zoomable = false
    private var clickListener: (() -> Boolean)? = null
    private var resetAnimator: ValueAnimator? = null

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val zoom = currentZoom()
            val factor = (zoom * detector.scaleFactor).coerceIn(1f, MAX_ZOOM) / zoom
            zoomMatrix.postScale(factor, factor, detector.focusX, detector.focusY)
            keepInside()
            return true
        }
    })

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // A listener that returns false leaves the tap to a plain click listener, if any.
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean =
            clickListener?.invoke() == true || performClick()

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (!zoomable || currentZoom() <= 1f) return false
            zoomMatrix.postTranslate(-distanceX, -distanceY)
            keepInside()
            return true
        }
    })

    /**
     * Turning zoom off also drops the current zoom at once.
     */
    fun setZoomable(zoomable: Boolean) {
        this.zoomable = zoomable
        if (!zoomable) reset(false)
    }

    /**
     * The listener returns true when it has handled the tap.
     */
    fun setClickListener(listener: () -> Boolean) {
        clickListener = listener
    }

    /**
     * Returns to the unzoomed image, over RESET_DURATION ms when animate is true.
     */
    fun reset(animate: Boolean) {
        resetAnimator?.cancel()
        if (!animate) {
            zoomMatrix.reset()
            invalidate()
            return
        }
        val from = FloatArray(9).also { zoomMatrix.getValues(it) }
        val to = FloatArray(9).also { Matrix().getValues(it) }
        resetAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = RESET_DURATION
            addUpdateListener { animator ->
                val fraction = animator.animatedValue as Float
                for (i in matrixValues.indices) matrixValues[i] = from[i] + (to[i] - from[i]) * fraction
                zoomMatrix.setValues(matrixValues)
                invalidate()
            }
            start()
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (zoomable) {
            scaleDetector.onTouchEvent(event)
            // While pinching or zoomed in, drags move the image instead of the parent pager.
            parent?.requestDisallowInterceptTouchEvent(scaleDetector.isInProgress || currentZoom() > 1f)
        }
        gestureDetector.onTouchEvent(event)
        return true
    }

    override fun onDraw(canvas: Canvas) {
        val saveCount = canvas.save()
        canvas.concat(zoomMatrix)
        super.onDraw(canvas)
        canvas.restoreToCount(saveCount)
    }

    private fun currentZoom(): Float {
        zoomMatrix.getValues(matrixValues)
        return matrixValues[Matrix.MSCALE_X]
    }

    /**
     * Shifts the zoomed image back so that it still covers the whole view.
     */
    private fun keepInside() {
        zoomMatrix.getValues(matrixValues)
        val zoom = matrixValues[Matrix.MSCALE_X]
        matrixValues[Matrix.MTRANS_X] = matrixValues[Matrix.MTRANS_X].coerceIn(width * (1 - zoom), 0f)
        matrixValues[Matrix.MTRANS_Y] = matrixValues[Matrix.MTRANS_Y].coerceIn(height * (1 - zoom), 0f)
        zoomMatrix.setValues(matrixValues)
        invalidate()
    }

    companion object {
        private const val MAX_ZOOM = 4f
        private const val RESET_DURATION = 200L
    }
}
