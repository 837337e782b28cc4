package app.widget

import androidx.annotation.DrawableRes
import androidx.appcompat.widget.Toolbar

object ToolbarIconHelper {
    /** Sets the toolbar's navigation (back) icon from a drawable resource. */
    @JvmStatic
    fun setNavigationIcon(toolbar: Toolbar, @DrawableRes iconResId: Int) {
        toolbar.setNavigationIcon(iconResId)
    }
}
