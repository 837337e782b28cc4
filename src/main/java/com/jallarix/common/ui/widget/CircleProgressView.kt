/*
 * Draws a circular progress arc as a stroked outline, starting at the top and sweeping clockwise
 * in proportion to progress. Setting progress, stroke width or color updates the shared Paint and
 * schedules a redraw. XML attributes can set all three when the view is inflated.
 */
package com.jallarix.common.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.util.dpToPxFromAppContext
import com.jallarix.common.R
import kotlin.math.min

class CircleProgressView(
        context: Context, attrs: AttributeSet?
) : View(context, attrs) {

    init {
        // Clears the will-not-draw flag so that onDraw is called for this view.
        setWillNotDraw(false)
    }

    var progress = 0f
        set(value) {
            // Values outside 0..1 are ignored and the previous progress stays in place.
            if (value in 0.0f..1.0f) {
                field = value
                postInvalidate()
            }
        }

    var progressWidth = dpToPxFromAppContext(6f)
        set(value) {
            field = value
            paint.strokeWidth = value.toFloat()
            postInvalidate()
        }

    var progressColor = Color.BLACK
        set(value) {
            field = value
            paint.color = value
            postInvalidate()
        }

    /**
     * Must be declared before the second init block, because the setters called there write to
     * paint, which would still be unset if that block ran first.
     */
    private val paint = Paint()

    init {
        paint.isAntiAlias = true
        paint.strokeWidth = progressWidth.toFloat()
        paint.style = Paint.Style.STROKE
        paint.color = progressColor

        if (attrs != null) {
            val params = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressView)
            if (params.hasValue(R.styleable.CircleProgressView_progress)) {
                progress = params.getFloat(R.styleable.CircleProgressView_progress, 0f)
            }
            if (params.hasValue(R.styleable.CircleProgressView_progress_width)) {
                progressWidth = params.getDimensionPixelSize(R.styleable.CircleProgressView_progress_width, dpToPxFromAppContext(6f))
            }
            if (params.hasValue(R.styleable.CircleProgressView_progress_color)) {
                progressColor = params.getColor(R.styleable.CircleProgressView_progress_color, Color.BLACK)
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val w = this.width
        val h = this.height
        if (w > 0 && h > 0) {
            // Shrinking by the stroke width keeps the stroke, which straddles the oval edge,
            // inside the view: w=100, h=80 and width 6 give size 74 and the box 13,3 to 87,77.
            val size = min(w, h) - progressWidth
            val left = ((w - size) / 2).toFloat()
            val top = ((h - size) / 2).toFloat()
            val right = left + size
            val bottom = top + size
            // -90 degrees is twelve o'clock; a progress of 0.25 sweeps 90 degrees.
            canvas.drawArc(left, top, right, bottom, -90f, 360 * progress, false, paint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Takes the spec size whatever its mode, so wrap_content fills all the space offered.
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(width, height)
    }
}
