/*
 * Glide calls transform with the loaded bitmap. It returns a mutable ARGB_8888 copy one eighth the
 * size, blurred by three rounds of a horizontal then a vertical box blur on an int pixel array.
 * The cache key, equals and hashCode all depend only on the fixed id and the radius, so results
 * are cached and matched per radius.
 */
package app.image

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Glide transformation for a blurred page background: the image is shrunk 8 times and box-blurred
 * (three passes) with [radius] given in pixels of the original.
 */
class BackgroundTransformation(private val radius: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // For example, a 1080x1920 image becomes 135x240; each side is at least 1 pixel.
        val w = maxOf(1, toTransform.width / SCALE)
        val h = maxOf(1, toTransform.height / SCALE)
        val small = Bitmap.createScaledBitmap(toTransform, w, h, true).copy(Bitmap.Config.ARGB_8888, true)
        val pixels = IntArray(w * h)
        small.getPixels(pixels, 0, w, 0, 0, w, h)
        // The radius is scaled like the image: 25 becomes 3 after integer division, and anything
        // under 16 becomes 1.
        val r = maxOf(1, radius / SCALE)
        repeat(3) {
            boxBlur(pixels, w, h, r, true)
            boxBlur(pixels, w, h, r, false)
        }
        small.setPixels(pixels, 0, w, 0, 0, w, h)
        return small
    }

    /** One box-blur pass along rows (horizontal) or columns. */
    private fun boxBlur(px: IntArray, w: Int, h: Int, r: Int, horizontal: Boolean) {
        val lines = if (horizontal) h else w
        val len = if (horizontal) w else h
        val out = IntArray(len)
        for (line in 0 until lines) {
            // Indexes are clamped to the line, so the window past either end repeats the edge
            // pixel.
            fun at(i: Int): Int = px[if (horizontal) line * w + i.coerceIn(0, len - 1) else i.coerceIn(0, len - 1) * w + line]
            var a = 0; var red = 0; var g = 0; var b = 0
            for (i in -r..r) {
                val c = at(i)
                a += c ushr 24; red += (c shr 16) and 0xFF; g += (c shr 8) and 0xFF; b += c and 0xFF
            }
            val n = 2 * r + 1
            // A sliding sum: write the average of the window around i, then add the pixel entering
            // at i+r+1 and drop the one leaving at i-r. With r = 1, the first window is pixels 0,
            // 0 and 1, divided by 3.
            for (i in 0 until len) {
                out[i] = ((a / n) shl 24) or ((red / n) shl 16) or ((g / n) shl 8) or (b / n)
                val add = at(i + r + 1)
                val sub = at(i - r)
                a += (add ushr 24) - (sub ushr 24)
                red += ((add shr 16) and 0xFF) - ((sub shr 16) and 0xFF)
                g += ((add shr 8) and 0xFF) - ((sub shr 8) and 0xFF)
                b += (add and 0xFF) - (sub and 0xFF)
            }
            // Writing back only after the whole line is done keeps later window reads on unblurred
            // values.
            for (i in 0 until len) {
                px[if (horizontal) line * w + i else i * w + line] = out[i]
            }
        }
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("$ID$radius".toByteArray(CHARSET))
    }

    override fun equals(other: Any?) = other is BackgroundTransformation && other.radius == radius

    override fun hashCode() = ID.hashCode() * 31 + radius

    private companion object {
        const val SCALE = 8
        const val ID = "app.image.BackgroundTransformation"
    }
}
