package app.ui

import android.app.Activity
import android.graphics.Color
import android.view.View
import androidx.core.view.WindowCompat

/**
 * Pages of the phone's main tabs are drawn under a transparent status bar: initActivity sets that
 * up, and initView moves the page's top view below the bar.
 */
object FragmentUtils {
    fun initActivity(activity: Activity?) {
        val window = activity?.window ?: return
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
    }

    /** Adds the status bar height to [view]'s top padding, once. */
    fun initView(activity: Activity?, view: View) {
        if (activity == null || view.getTag(view.id) == true) return
        val res = activity.resources
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        val height = if (id > 0) res.getDimensionPixelSize(id) else 0
        view.setPadding(view.paddingLeft, view.paddingTop + height, view.paddingRight, view.paddingBottom)
        view.setTag(view.id, true)
    }
}
