/*
 * Small character and string helpers: counting ASCII letters, checking for characters in the
 * U+4E00 to U+9FA5 range, and two ways of joining strings with a delimiter.
 */
package app.util

import android.os.Build
import android.text.TextUtils
import androidx.annotation.RequiresApi
import java.util.StringJoiner
import kotlin.jvm.JvmStatic

object StringUtils2 {
    /**
     * StringJoiner is available only from API 24, hence the annotation; elements are joined in
     * argument order.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    @JvmStatic
    fun join(delimiter: CharSequence?,  vararg elements: CharSequence): String {
        val joiner = StringJoiner(delimiter)
        elements.forEach {
            element -> joiner.add(element)
        }
        return joiner.toString()
    }

    fun containsChinese(str: String): Boolean {
        for (c in str) {
            if (isChinese(c)) {
                return true
            }
        }
        return false
    }

    fun countLetters(text: String): Int {
        if (TextUtils.isEmpty(text)) {
            return 0
        }
        var count = 0
        for (c in text.toCharArray()) {
            if (isLetter(c)) {
                count++
            }
        }
        return count
    }

    // CJK 统一汉字范围
    fun isChinese(c: Char): Boolean {
        // The upper bound is exclusive, so U+9FA5 is the last code unit counted.
        return c >= '\u4e00' && c < '\u9fa6'
    }

    // 仅 ASCII 字母
    fun isLetter(c: Char): Boolean {
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')
    }

    fun joinList(list: Collection<String>, separate: String?): String {
        val sep = separate ?: ","
        val sb = StringBuilder()
        for (s in list) {
            // The separator is added only once the builder holds text, so leading empty strings
            // add none: ["", "a"] gives "a". A null separator falls back to a comma.
            if (sb.isNotEmpty()) {
                sb.append(sep)
            }
            sb.append(s)
        }
        return sb.toString()
    }
}
