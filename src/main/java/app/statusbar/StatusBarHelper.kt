package app.statusbar

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

/** Status bar colour and icon mode for screens that draw under the status bar. */
object StatusBarHelper {

    /**
     * Makes the status bar transparent with the content drawn under it; [offsetView] (a toolbar)
     * is moved down by the status bar height once, so it stays clear of the bar.
     */
    @JvmStatic
    fun setToolbar(activity: Activity, offsetView: View?) {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        if (offsetView != null && offsetView.getTag(OFFSET_TAG) == null) {
            val height = statusBarHeight(activity)
            offsetView.setPadding(offsetView.paddingLeft, offsetView.paddingTop + height, offsetView.paddingRight, offsetView.paddingBottom)
            offsetView.layoutParams?.let { lp ->
                if (lp.height > 0) {
                    lp.height += height
                    offsetView.layoutParams = lp
                }
            }
            offsetView.setTag(OFFSET_TAG, true)
        }
    }

    /** Light status bar icons, for a dark or image background. */
    @JvmStatic
    fun setStatusBar(activity: Activity) {
        controller(activity).isAppearanceLightStatusBars = false
    }

    /** Dark status bar icons, for a light background. */
    @JvmStatic
    fun setLightMode(activity: Activity) {
        controller(activity).isAppearanceLightStatusBars = true
    }

    /** An opaque status bar of [color] darkened by [alpha] (0 = the colour itself, 255 = black). */
    @JvmStatic
    fun setColor(activity: Activity, color: Int, alpha: Int) {
        val a = 1 - alpha / 255f
        val r = ((color shr 16 and 0xFF) * a + 0.5).toInt()
        val g = ((color shr 8 and 0xFF) * a + 0.5).toInt()
        val b = ((color and 0xFF) * a + 0.5).toInt()
        activity.window.statusBarColor = Color.rgb(r, g, b)
    }

    private fun controller(activity: Activity) =
        WindowInsetsControllerCompat(activity.window, activity.window.decorView)

    private fun statusBarHeight(activity: Activity): Int {
        val id = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
    }

    private val OFFSET_TAG = "app.statusbar.offset".hashCode()
}
