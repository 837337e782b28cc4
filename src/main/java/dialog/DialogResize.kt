/*
 * Shows AlertDialogs and then resizes their window to a share of the screen width, centred. One
 * pair of extensions covers the AndroidX builder and one pair covers the framework builder. The
 * "2" variants also force the soft keyboard up for dialogs with a text field. All of them resize
 * through resizeDialogWindow after show(), once the dialog's window exists.
 */
package dialog

import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import app.util.ScreenUtils

/** Shows the dialog at 95% of the screen width in portrait, 60% in landscape. */
fun androidx.appcompat.app.AlertDialog.Builder.showAndResize(): androidx.appcompat.app.AlertDialog =
    show().also { resizeDialogWindow(it.window) }

/**
 * Same as the AndroidX builder's version, for the framework AlertDialog.
 */
fun android.app.AlertDialog.Builder.showAndResize(): android.app.AlertDialog =
    show().also { resizeDialogWindow(it.window) }

/** As showAndResize, for a dialog with a text field: the keyboard comes up with it. */
fun androidx.appcompat.app.AlertDialog.Builder.showAndResize2(): androidx.appcompat.app.AlertDialog =
    showAndResize().also { showKeyboard(it.window) }

/**
 * Same keyboard behaviour as above, for the framework AlertDialog.
 */
fun android.app.AlertDialog.Builder.showAndResize2(): android.app.AlertDialog =
    showAndResize().also { showKeyboard(it.window) }

private fun showKeyboard(window: Window?) {
    // Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog window take input-method focus, so the
    // ALWAYS_VISIBLE state below can bring the keyboard up.
    window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
    window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
}

fun resizeDialogWindow(window: Window?) {
    window ?: return
    val layoutParams = window.attributes
    try {
        val wh = ScreenUtils.getScreenSize()
        // A width greater than the height is treated as landscape. For example, 1080x2400 portrait
        // gives 0.95, a window width of 1026 px.
        val ratio = if (wh[0] > wh[1]) 0.6 else 0.95
        layoutParams.width = (wh[0] * ratio).toInt()
    } catch (e: Exception) {
        // If the screen size can't be read, the dialog spans the full width instead.
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
    }
    layoutParams.gravity = Gravity.CENTER
    // Setting the attributes back is what applies the new width and gravity to the window.
    window.attributes = layoutParams
}
