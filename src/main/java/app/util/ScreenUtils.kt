package app.util

object ScreenUtils {
    /** Display size in pixels, [width, height], in the current orientation. */
    @JvmStatic
    fun getScreenSize(): IntArray {
        val metrics = ContextHolder.getContext().resources.displayMetrics
        return intArrayOf(metrics.widthPixels, metrics.heightPixels)
    }
}
