/*
 * Describes a ripple by its length, its timing curve, and a draw step that renders it at a point
 * for a given progress fraction.
 */
package ripple

import android.animation.TimeInterpolator
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF

interface Ripple {
    val duration: Long
    val interpolator: TimeInterpolator
    fun draw(canvas: Canvas, point: PointF, fraction: Float, paint: Paint)
}
