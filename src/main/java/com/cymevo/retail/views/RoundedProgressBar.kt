/*
 * Draws a horizontal progress bar as two rounded rectangles: a background covering the whole
 * canvas, then a fill on top whose width is progressBarValue percent of that background. The value
 * comes from the layout attribute or from setValue, which redraws the view.
 */
package com.cymevo.retail.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.cymevo.retail.R

class RoundedProgressBar : View {

    var progressBarValue = 0

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs){
        // Read from the raw attribute set with a null namespace, falling back to 0 when the
        // attribute is absent.
        progressBarValue = attrs.getAttributeIntValue(null,"progressBarValue",0)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val backgroundPaint = Paint()
        backgroundPaint.color = resources.getColor(R.color.H100) //BACKGROUND COLOR
        backgroundPaint.style = Paint.Style.FILL
        backgroundPaint.isAntiAlias = true

        val backgroundRectF = RectF(0f, 0f, (canvas.width).toFloat(), (canvas.height).toFloat())
        canvas.drawRoundRect(backgroundRectF, 30f, 30f, backgroundPaint)

        val paint = Paint()
        paint.color = resources.getColor(R.color.H300)
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true

        // The value is treated as a percentage, so a 400 px wide bar at value 25 gives a 100 px
        // fill, and value 0 gives a zero-width fill.
        val width = backgroundRectF.width() / 100 * (progressBarValue)
        val progressBarRectF = RectF(0f, 0f, width, (canvas.clipBounds.bottom).toFloat())
        canvas.drawRoundRect(progressBarRectF, 30f, 30f, paint)
    }

    fun setValue(value: Int) {
        this.progressBarValue = value
        // Schedules a redraw so that onDraw picks up the new width.
        invalidate()
    }

}
