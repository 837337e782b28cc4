package app.util

import android.content.Context
import android.view.WindowManager

object ScreenUtils {
    /** Full display size in pixels, [width, height], in the current orientation. */
    @JvmStatic
    fun getScreenSize(): IntArray {
        val context = ContextHolder.getContext()
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val bounds = wm.maximumWindowMetrics.bounds
        return intArrayOf(bounds.width(), bounds.height())
    }
}
