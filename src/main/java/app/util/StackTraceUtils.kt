/*
 * Renders a throwable's full printed stack trace as a string and puts before it the first frame
 * whose text contains the given package name, followed by a blank line; a null throwable gives an
 * empty string.
 */
package app.util

import java.io.ByteArrayOutputStream
import java.io.PrintStream

object StackTraceUtils {

    /**
     * 格式化堆栈
     */
    fun formatStackTrace(e: Throwable?, packageName : String): String {
        if (e == null) {
            return ""
        } else {
            val baos = ByteArrayOutputStream()
            try {
                val ps = PrintStream(baos)
                e.printStackTrace(ps)
            } finally {
                baos.close()
            }
            val stack = e.stackTrace
            var focus: String? = null
            // Only the throwable's own frames are searched, not those of its causes. With no
            // match, the plain trace is returned.
            for (x in stack) {
                val str = x.toString()
                //找到首个关注堆栈信息
                if (str.contains(packageName)) {
                    //最前面加上首个关注堆栈信息
                    focus = str + "\n\n"
                    break
                }
            }
            return "${focus ?: ""}$baos"
        }
    }
}
