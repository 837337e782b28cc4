/*
 * Draws a horizontal ruler whose ticks slide under a fixed centre mark, and keeps the value under
 * that mark snapped to whole steps between a minimum and a maximum. setRange sets the range and
 * the step, then passes the start value through setValue. setValue is the one place that clamps,
 * snaps, notifies the listener and redraws. onTouchEvent turns horizontal drags into whole steps,
 * and onDraw places every tick relative to the current value.
 */
package com.jallarix.common.ui.view.ruleview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Horizontal ruler: dragging moves the scale under a fixed centre mark, and the value under the
 * mark snaps to the step. Every [stepsPerLabel]-th tick is long and labelled.
 */
class RuleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private var minValue = 0f
    private var maxValue = 100f
    private var step = 1f
    private var stepsPerLabel = 10
    private var currentValue = 0f
    private var listener: ((Float) -> Unit)? = null

    private val density = resources.displayMetrics.density
    private val tickGap = 8 * density
    private val tickPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY
        strokeWidth = density
        textSize = 11 * density
        textAlign = Paint.Align.CENTER
    }
    private val markPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#43A047")
        strokeWidth = 2 * density
    }
    private var lastX = 0f

    fun setRange(min: Float, max: Float, value: Float, step: Float, stepsPerLabel: Int) {
        minValue = min
        maxValue = max
        // A step or label interval of zero or less falls back to a default, because setValue
        // divides by the step and onDraw divides by it and takes a modulo of the label interval.
        // min must not exceed max, or coerceIn in setValue throws.
        this.step = if (step > 0) step else 1f
        this.stepsPerLabel = if (stepsPerLabel > 0) stepsPerLabel else 10
        setValue(value)
    }

    fun setOnValueChangedListener(listener: (Float) -> Unit) {
        this.listener = listener
    }

    fun getCurrentValue(): Float = currentValue

    private fun setValue(value: Float) {
        // Example: min 0, step 0.1 and value 1.26 give index round(12.6) = 13, so the stored value
        // is 1.3. A value outside the range is first clamped to min or max.
        val index = ((value.coerceIn(minValue, maxValue) - minValue) / step).roundToInt()
        // Rounded to 1/1000 so that 0.1 steps give 1.3, not 1.3000001.
        val newValue = ((minValue + index * step) * 1000).roundToInt() / 1000f
        // The listener fires only when the snapped value changes, so a drag held at a limit sends
        // nothing, but the view still redraws.
        if (newValue != currentValue) {
            currentValue = newValue
            listener?.invoke(newValue)
        }
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                // Stops a scrolling parent from taking over a drag that started on the ruler.
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                // Dragging left gives positive steps and raises the value. Truncation keeps only
                // whole tick gaps. With tickGap 16 px, a 40 px move gives 2 steps and lastX moves
                // 32 px, so the other 8 px count toward the next move.
                val steps = ((lastX - event.x) / tickGap).toInt()
                if (steps != 0) {
                    lastX -= steps * tickGap
                    setValue(currentValue + steps * step)
                }
            }
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerX = width / 2f
        val bottom = height.toFloat()
        // With 0 to 100 in steps of 1, count is 100 and ticks 0 through 100 are drawn. Ticks that
        // fall outside the view are skipped.
        val count = ((maxValue - minValue) / step).roundToInt()
        val currentIndex = (currentValue - minValue) / step
        for (i in 0..count) {
            val x = centerX + (i - currentIndex) * tickGap
            if (x < 0 || x > width) continue
            // Labels count from minValue, so with min 5 and 10 steps per label the labels read 5,
            // 15, 25.
            val isLabel = i % stepsPerLabel == 0
            val tickHeight = if (isLabel) bottom / 2 else bottom / 4
            canvas.drawLine(x, 0f, x, tickHeight, tickPaint)
            if (isLabel) {
                val value = minValue + i * step
                // A whole value prints without a decimal part, for example 20 instead of 20.0.
                val label = if (abs(value - value.roundToInt()) < 0.001f) value.roundToInt().toString() else value.toString()
                canvas.drawText(label, x, bottom - 4 * density, tickPaint)
            }
        }
        // The mark is drawn last so it lies over the ticks.
        canvas.drawLine(centerX, 0f, centerX, bottom * 0.6f, markPaint)
    }
}
