package app.media2

import android.graphics.Canvas
import android.graphics.Rect
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint

/**
 * Draws wrapped text inside a rect, with the given alignment and horizontal padding, centred
 * vertically and clipped to the rect.
 */
object TextDrawer {
    fun drawText(canvas: Canvas, rect: Rect, text: String, alignment: Layout.Alignment, paint: TextPaint, padding: Int) {
        val width = (rect.width() - padding * 2).coerceAtLeast(0)
        val layout = StaticLayout.Builder.obtain(text, 0, text.length, paint, width)
            .setAlignment(alignment)
            .build()
        canvas.save()
        canvas.clipRect(rect)
        canvas.translate((rect.left + padding).toFloat(), rect.top + (rect.height() - layout.height) / 2f)
        layout.draw(canvas)
        canvas.restore()
    }
}
