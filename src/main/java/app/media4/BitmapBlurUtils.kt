package app.media4

import android.graphics.Bitmap

/**
 * Box blur (two passes, horizontal then vertical) of a mutable bitmap's pixels.
 */
object BitmapBlurUtils {
    /** Blurs with the given radius in pixels; inPlace writes back into [bitmap], else into a copy. */
    fun blur(bitmap: Bitmap, radius: Int, inPlace: Boolean): Bitmap {
        val out = if (inPlace) bitmap else bitmap.copy(Bitmap.Config.ARGB_8888, true)
        val w = out.width
        val h = out.height
        if (radius < 1 || w == 0 || h == 0) return out
        val pixels = IntArray(w * h)
        out.getPixels(pixels, 0, w, 0, 0, w, h)
        val temp = IntArray(w * h)
        boxPass(pixels, temp, h, w, radius, 1, w)
        boxPass(temp, pixels, w, h, radius, w, 1)
        out.setPixels(pixels, 0, w, 0, 0, w, h)
        return out
    }

    /**
     * Averages each run of [len] pixels (step [step]) over a window of 2 * radius + 1; there are
     * [lines] runs, [lineStep] apart.
     */
    private fun boxPass(src: IntArray, dst: IntArray, lines: Int, len: Int, radius: Int, step: Int, lineStep: Int) {
        val window = radius * 2 + 1
        for (line in 0 until lines) {
            val base = line * lineStep
            var a = 0; var r = 0; var g = 0; var b = 0
            // Edges repeat the first and last pixel.
            for (i in -radius..radius) {
                val p = src[base + i.coerceIn(0, len - 1) * step]
                a += p ushr 24; r += (p shr 16) and 0xff; g += (p shr 8) and 0xff; b += p and 0xff
            }
            for (i in 0 until len) {
                dst[base + i * step] = ((a / window) shl 24) or ((r / window) shl 16) or ((g / window) shl 8) or (b / window)
                val outP = src[base + (i - radius).coerceIn(0, len - 1) * step]
                val inP = src[base + (i + radius + 1).coerceIn(0, len - 1) * step]
                a += (inP ushr 24) - (outP ushr 24)
                r += ((inP shr 16) and 0xff) - ((outP shr 16) and 0xff)
                g += ((inP shr 8) and 0xff) - ((outP shr 8) and 0xff)
                b += (inP and 0xff) - (outP and 0xff)
            }
        }
    }
}
