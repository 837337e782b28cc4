package app.media4

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.ColorInt
import com.jallarix.common.ui.activity.webview.WebviewActivity

/**
 * Link text in the given colour; a tap opens the url in the in-app web page with the title.
 */
class ClickableUrlSpan(
    private val url: String,
    private val title: String,
    @ColorInt private val color: Int,
    private val underline: Boolean,
) : ClickableSpan() {
    override fun onClick(widget: View) {
        WebviewActivity.start(widget.context, url, title)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = underline
    }
}
