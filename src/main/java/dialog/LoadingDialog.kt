/*
 * A modal progress dialog built in code: a spinner above an optional message, on a rounded
 * translucent black panel. The panel is the whole content view, and the window background is made
 * transparent so only the panel shows. setMessage can be called at any time; it both sets the text
 * and switches the line's visibility.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/** A small dialog with a spinner and a message line (hidden while the message is empty). */
class LoadingDialog(context: Context) : Dialog(context) {
    private val messageView: TextView

    init {
        val density = context.resources.displayMetrics.density
        // Padding is 20 dp in pixels; at density 3, pad is 60 px and the message's top gap is 30
        // px.
        val pad = (20 * density).toInt()
        messageView = TextView(context).apply {
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
            setPadding(0, pad / 2, 0, 0)
            // The message line starts hidden, so a dialog with no message shows only the spinner.
            visibility = android.view.View.GONE
        }
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(pad, pad, pad, pad)
            background = GradientDrawable().apply { setColor(0xCC000000.toInt()); cornerRadius = 10 * density }
            addView(ProgressBar(context))
            addView(messageView)
        }
        setContentView(content)
        // Without a transparent window background, the default dialog frame would show around the
        // rounded panel.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        // Taps outside the panel don't dismiss it; cancelability by other means is left at the
        // Dialog default.
        setCanceledOnTouchOutside(false)
    }

    fun setMessage(message: CharSequence?) {
        messageView.text = message
        // Null and empty are treated the same and both hide the line.
        messageView.visibility = if (message.isNullOrEmpty()) android.view.View.GONE else android.view.View.VISIBLE
    }
}
