package app.util

import android.app.ActionBar
import android.os.Build

/** Checks for vendor system bars (Meizu's SmartBar), reached by reflection where the ROM has them. */
object DeviceUtils {
    @JvmStatic
    fun hasSmartBar(): Boolean = try {
        Build::class.java.getMethod("hasSmartBar").invoke(null) as Boolean
    } catch (e: Exception) {
        false
    }

    /** Lets the SmartBar ROM fold the action bar into the bottom bar; no effect elsewhere. */
    @JvmStatic
    fun setActionBarCollapsable(actionBar: ActionBar, collapsable: Boolean) {
        try {
            actionBar.javaClass.getMethod("setActionBarViewCollapsable", Boolean::class.javaPrimitiveType)
                .invoke(actionBar, collapsable)
        } catch (e: Exception) {
            AppLogger.debug("setActionBarViewCollapsable not available")
        }
    }
}
