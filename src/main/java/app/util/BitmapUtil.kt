/*
 * Converts drawables to bitmaps, tests a bitmap for low contrast, rescales bitmaps and writes them
 * to files. getBitmapFromDrawable hands back a BitmapDrawable's own bitmap and calls
 * drawableToBitmap only for other drawables, which draws into a new bitmap. Both scaling methods
 * build a new bitmap and leave the input untouched; the one exception is scaleToMax, which returns
 * its input when the longer side already equals maxSize.
 */
package app.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream

object BitmapUtil {

    //Drawabel转换成Bitmap
    fun drawableToBitmap(drawable: Drawable?): Bitmap? {
        if (drawable == null) return null
        val iw = drawable.intrinsicWidth.coerceAtLeast(1)
        val ih = drawable.intrinsicHeight.coerceAtLeast(1)
        // A missing intrinsic width or height falls back to 1, because createBitmap rejects sizes of zero
        // or less. ARGB_4444 trades colour depth for memory.
        val bitmap =
            Bitmap.createBitmap(iw, ih, Bitmap.Config.ARGB_4444)
        val canvas = Canvas(bitmap)
        // draw paints within the drawable's current bounds, so they are set to cover the whole new
        // bitmap first.
        drawable.setBounds(0, 0, iw, ih)
        drawable.draw(canvas)
        return bitmap
    }

    //获取Drawable的Bitmap
    fun getBitmapFromDrawable(d: Drawable?): Bitmap? {
        return if (d == null) {
            null
        } else if (d is BitmapDrawable) {
            d.bitmap
        } else {
            drawableToBitmap(d)
        }
    }

    fun isLowContrast(bitmap: Bitmap): Boolean {
        try {
            val h = bitmap.height
            val w = bitmap.width
            // Samples a grid of about 50 by 50 points, with steps of at least 2 px; a 1000 x 400
            // bitmap steps 20 px across and 8 px down.
            val dw = Math.max(2, w / 50)
            val dh = Math.max(2, h / 50)
            var max = 0.0
            var min = 0.0
            for (x in 0 until w step dw)
                for (y in 0 until h step dh) {
                    val color = bitmap.getPixel(x, y)
                    // Weighted brightness of the sampled pixel, ranging from 0 to 255.
                    val value = 0.299 * Color.red(color) +
                            0.587 * Color.green(color) +
                            0.114 * Color.blue(color)
                    // The first sample at (0,0) seeds both extremes, so a uniform image ends with
                    // a spread of 0.
                    if (x == 0 && y == 0) {
                        max = value;
                        min = value;
                    } else if (value > max) {
                        max = value;
                    } else if (value < min) {
                        min = value;
                    }
                }

            // Low contrast means the brightest and darkest samples differ by less than 50 on that
            // 0 to 255 scale; any exception while sampling is printed and reports false.
            return max - min < 50
        } catch (t: Exception) {
            t.printStackTrace()
            return false
        }
    }

    //放大缩小图片
    fun scaleToMax(bitmap: Bitmap?, maxSize: Int): Bitmap? {
        if (bitmap == null) {
            return null
        }
        val width = bitmap.width
        val height = bitmap.height
        val max = Math.max(width, height)
        // Otherwise scales up or down so the longer side equals maxSize: 2000 x 1000 with maxSize
        // 500 gives scale 0.25 and a 500 x 250 result, with sizes truncated by toInt.
        if (max == maxSize) {
            return bitmap
        }
        val scale = maxSize / max.toFloat()
        val width1 = (bitmap.width * scale).toInt()
        val height1 = (bitmap.height * scale).toInt()
        val scaleBitmap = Bitmap.createBitmap(width1, height1, bitmap.config)
        val canvas = Canvas(scaleBitmap)
        //抗锯齿
        canvas.drawFilter = PaintFlagsDrawFilter(
            0,
            Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG
        )
        val paint = Paint()
        paint.isAntiAlias = true
        canvas.drawBitmap(
            bitmap,
            Rect(0, 0, bitmap.width, bitmap.height),
            Rect(0, 0, scaleBitmap.width, scaleBitmap.height),
            paint
        )
        return scaleBitmap
    }

    fun scaleTo(bitmap: Bitmap?, w: Int, h: Int): Bitmap? {
        if (bitmap == null) {
            return null
        }
        val width = bitmap.width
        val height = bitmap.height
        // 计算缩放比例
        val sx: Float = w / width.toFloat()
        val sy: Float = h / height.toFloat()
        // 取得想要缩放的matrix参数
        val matrix = Matrix()
        matrix.postScale(sx, sy)
        // 得到新的图片
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
    }

    fun saveBitmap(
        bm: Bitmap,
        savePath: String,
        format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG,
        quality: Int = 100
    ): Boolean {

        val file = File(savePath)
        // The parent folder is created first so that FileOutputStream can open the path.
        FileUtils2.createFolder(file.parentFile.absolutePath)
        var stream: FileOutputStream? = null
        try {
            stream = FileOutputStream(savePath)
            // Returns compress's own result. Only FileNotFoundException is caught, and it gives
            // false; other exceptions leave the method. The stream is closed in the finally block
            // either way.
            val result: Boolean = bm.compress(format, quality, stream)
            return result
        } catch (t: FileNotFoundException) {
            t.printStackTrace()
        } finally {
            stream?.close()
        }

        return false
    }

    fun toDrawable(context: Context, b: Bitmap?): Drawable? {
        if (b == null) {
            return null
        }

        // Wrapping with the context's resources lets the drawable take its density from them.
        return BitmapDrawable(context.resources, b)
    }

}
