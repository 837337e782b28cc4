package spotlight

import android.graphics.Canvas
import android.graphics.Paint

/** Ripple around a spotlight target: a ring growing from [radius] to [maxRadius] px while fading, in [color]. */
class RippleEffect(val radius: Float, val maxRadius: Float, val color: Int) {
    /** [progress] 0..1 of one ripple cycle. */
    fun draw(canvas: Canvas, cx: Float, cy: Float, progress: Float, paint: Paint) {
        paint.color = color
        paint.alpha = ((1 - progress) * (color ushr 24)).toInt()
        canvas.drawCircle(cx, cy, radius + (maxRadius - radius) * progress, paint)
    }
}
