/*
 * Draws a ripple as a circle whose radius grows in proportion to the animation fraction, with fill
 * or stroke taken from the paint, and uses a default length of 500 ms and a decelerating timing
 * curve.
 */
package ripple

import android.animation.TimeInterpolator
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.view.animation.DecelerateInterpolator
import java.util.concurrent.TimeUnit

class CircleRipple @JvmOverloads constructor(private val radius: Float, override val duration: Long = DEFAULT_DURATION, override val interpolator: TimeInterpolator = DEFAULT_INTERPOLATOR) : Ripple {

    override fun draw(canvas: Canvas, point: PointF, fraction: Float, paint: Paint) {
        // For example, with radius 100 and fraction 0.5 the circle is drawn with radius 50.
        canvas.drawCircle(point.x, point.y, fraction*radius, paint)
    }

    companion object {
        /**
         * toMillis on a value already in milliseconds returns it unchanged, so this is 500.
         */
        val DEFAULT_DURATION = TimeUnit.MILLISECONDS.toMillis(500L)
        val DEFAULT_INTERPOLATOR = DecelerateInterpolator(2f)
    }
}
