/*
 * Colors every match of a keyword inside a Spannable in place by adding foreground color spans,
 * matching without regard to case by lowercasing both the keyword and the text with the default
 * locale before searching.
 */
package app.util

import android.text.Spannable
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

object HighlightUtils {
    /**
     * 高亮
     *
     * @param text 需要操作的内容
     * @param specifiedTexts 需要高亮的关键字
     */
    fun highlight(
        text: Spannable,
        specifiedTexts: String, @ColorInt color: Int
    ) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(specifiedTexts)) {
            return
        }
        try {
            // The keyword is compiled as a regular expression, so characters such as '.' or '*'
            // act as pattern syntax. A pattern that fails to compile is caught below and nothing
            // is highlighted.
            val pattern: Pattern = Pattern.compile(specifiedTexts.lowercase(Locale.getDefault()))
            val matcher: Matcher =
                pattern.matcher(text.toString().lowercase(Locale.getDefault()))
            var start = 0
            var end = 0
            while (matcher.find()) {
                start = matcher.start()
                end = matcher.end()
                // Zero-length matches are skipped, since a span whose start equals its end would
                // color nothing.
                if (0 <= start && start < end) {
                    text.setSpan(
                        ForegroundColorSpan(color),
                        start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

}
