/*
 * Answers questions about the device from the configuration of the context held by ContextHolder,
 * and builds rounded color backgrounds.
 */
package app.media4

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import app.util.ColorResolver
import app.util.ContextHolder
import com.zenberia.gsxb.tv.R

object UiHelper {
    fun isSupported(): Boolean {
        // Unconditionally true.
        return true
    }

    /** True on a television (leanback) UI mode. */
    fun isTv(): Boolean {
        val uiMode = ContextHolder.getContext().resources.configuration.uiMode
        return uiMode and Configuration.UI_MODE_TYPE_MASK == Configuration.UI_MODE_TYPE_TELEVISION
    }

    fun isLargeScreen(): Boolean {
        val screenSize = ContextHolder.getContext().resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        // Size classes are ordered, so both large and xlarge layouts count.
        return screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }

    fun isDarkMode(): Boolean {
        // True only when the night bits of uiMode say yes; an undefined night mode counts as
        // false.
        return ContextHolder.getContext().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    }

    fun createRoundedBackground(context: Context, color: Int): Drawable {
        return GradientDrawable().apply {
            setColor(ColorResolver.getColorStateList2(context, color))
            // The corner radius is the corners_radius_large dimension converted to whole pixels.
            cornerRadius = context.resources.getDimensionPixelSize(R.dimen.corners_radius_large).toFloat()
        }
    }
}
