/*
 * Resizes and tints drawables. scaleToFit turns a target size into a factor from the larger
 * intrinsic side and passes it to scaleDrawable. scaleDrawable turns the drawable into a bitmap,
 * scales it and wraps the result in a new drawable sized to the new bitmap. The tint methods wrap
 * the drawable with DrawableCompat and apply either a color state list or a single color. Callers
 * must use the returned drawable rather than the one they passed in.
 */
package app.util

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.DrawableCompat
import app.util.NullSafe
import kotlin.math.max

object DrawableUtil {
    /**
     * 缩放Drawable到适合的大小
     * 
     * @param drawable 需要缩放的drawable
     * @param fitSize 适合的大小
     * @return 缩放后的drawable
    
     */
    fun scaleToFit(drawable: Drawable?, fitSize: Int): Drawable? {
        if (drawable == null) {
            return null
        }
        // For example, a 48x32 drawable with fitSize 24 gives a maximum of 48 and a scale of 0.5,
        // so the result is 24x16.
        val maxDimension: Int = max(drawable.intrinsicWidth, drawable.intrinsicHeight)
        val scale: Float = fitSize / maxDimension.toFloat()
        return scaleDrawable(drawable, scale)
    }

    /**
     * 用颜色状态列表资源给Drawable着色
     * 
     * @param drawable 需要着色的drawable
     * @param colorStateResId 颜色状态资源ID
     * @return 着色后的drawable
    
     */
    fun tintWithColorRes(drawable: Drawable?, colorStateResId: Int): Drawable? {
        if (drawable == null) {
            return null
        }
        // The tint is set on the wrapped object, which may differ from the input, so only the
        // returned drawable shows it.
        val drawable2: Drawable = DrawableCompat.wrap(drawable)
        val colorStateList: ColorStateList? =
            ColorResolver.getColorStateList2(ContextHolder.getContext(), colorStateResId)
        DrawableCompat.setTintList(drawable2, colorStateList)
        return drawable2
    }

    /**
     * 给Drawable着色
     * 
     * @param drawable 需要着色的drawable
     * @param color 着色的颜色
     * @return 着色后的drawable
    
     */
    fun tintWithColor(drawable: Drawable?, @ColorInt color: Int): Drawable? {
        if (drawable == null) {
            return null
        }
        val drawable2: Drawable = DrawableCompat.wrap(drawable)
        DrawableCompat.setTint(drawable2, color)
        return drawable2
    }

    /**
     * 按比例缩放Drawable大小
     * 
     * @param drawable 需要缩放的drawable
     * @param scale 缩放比例
     * @return 缩放后的drawable
    
     */
    fun scaleDrawable(drawable: Drawable?, scale: Float): Drawable? {
        if (drawable == null) {
            return null
        }
        val oldBmp: Bitmap? = BitmapUtil.getBitmapFromDrawable(drawable)
        // The target sizes are truncated by toInt, so a width of 25 at scale 0.5 becomes 12, not
        // 13.
        val newBmp: Bitmap? = BitmapUtil.scaleTo(
            oldBmp,
            (NullSafe.orZero(oldBmp?.width).toFloat() * scale).toInt(),
            (NullSafe.orZero(oldBmp?.height).toFloat() * scale).toInt()
        )
        val drawable2: Drawable? = BitmapUtil.toDrawable(ContextHolder.getContext(), newBmp)
        if (drawable2 != null) {
            // The bounds match the scaled bitmap, so the result draws at that size without the
            // caller calling setBounds.
            drawable2.setBounds(0, 0, NullSafe.orZero(newBmp?.width), NullSafe.orZero(newBmp?.height))
        }
        return drawable2
    }
}
