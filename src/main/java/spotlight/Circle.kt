package spotlight

import android.graphics.Canvas
import android.graphics.Paint

/** Circle cut-out of a spotlight guide, [radius] px around the target's centre. */
class Circle(val radius: Float) {
    fun draw(canvas: Canvas, cx: Float, cy: Float, paint: Paint) {
        canvas.drawCircle(cx, cy, radius, paint)
    }
}
