/*
 * Converts subtitle timestamps to milliseconds and writes subtitle frames as plain text to a
 * stream the caller supplies. The output has an optional origin header, a fixed notice, then one
 * blank-line-separated block per frame; marks, notes and language prefixes appear only when an
 * origin is given.
 */
package app.notification

import androidx.compose.runtime.internal.StabilityInferred
import com.jallarix.common.model.SubTitleFrame
import java.io.BufferedWriter
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.io.PrintWriter

@StabilityInferred(parameters = 0)
object SubtitleExporter {
    // Parses "hh:mm:ss,fff" / "hh:mm:ss.ff" into milliseconds; a two-digit fraction counts as centiseconds
    fun parseTimeToMillis(timeString: String): Int {
        // Turning both separators into ':' lets one split handle either format. Example:
        // "00:01:02,345" gives 60000 + 2000 + 345 = 62345, and "00:00:01.50" gives 1000 + 500 =
        // 1500.
        val normalized = timeString.replace(",", ":").replace(".", ":")
        val parts = Regex(":").split(normalized, 0)
        val trimmedParts = parts.dropLastWhile { it.isEmpty() }
        val arr = trimmedParts.toTypedArray()
        // Only a two-digit fraction is scaled; a fraction of any other length is added as it is.
        val extraMillis = if (arr.size > 3) {
            if (arr[3].length == 2) arr[3].toInt() * 10 else arr[3].toInt()
        } else 0
        val base = arr[0].toInt() * 3600000 + arr[1].toInt() * 60000 + arr[2].toInt() * 1000
        return base + extraMillis
    }

    fun writeSubtitles(frames: List<SubTitleFrame>, outputStream: OutputStream, origin: String? = null) {
        val writer = PrintWriter(BufferedWriter(OutputStreamWriter(outputStream)))
        val hasOrigin = !origin.isNullOrBlank()
        if (hasOrigin) {
            writer.println("origin:$origin")
            writer.println("")
        }
        writer.println("本字幕由【示例助手】App导出，请用于个人学习，不要用于商业用途，否则法律后果由您承担。\n---------------------------------------------")
        frames.forEachIndexed { _, frame ->
            if (hasOrigin && frame.isCollected) {
                writer.println("[MARK:]1")
            }
            if (hasOrigin) {
                val note = frame.note
                if (!note.isNullOrBlank()) {
                    writer.println("[NOTE:]${frame.note}")
                }
            }
            // Prefixes are all-or-nothing per frame: if one line has no language, no line in that
            // frame gets a prefix.
            var allHaveLanguage = true
            frame.lines?.forEach { line ->
                if (line.language.isNullOrBlank()) {
                    allHaveLanguage = false
                }
            }
            frame.lines?.forEach { line ->
                val text = line.text.replace("\n", "<br>")
                // Newlines in the text become <br>, so each subtitle line stays on a single output
                // line.
                val output = if (allHaveLanguage && hasOrigin) {
                    "[${line.language}:]$text"
                } else {
                    text
                }
                writer.println(output)
            }
            writer.println("")
            // Flushed after every frame but never closed, so the stream stays open for the caller.
            writer.flush()
        }
    }
}
