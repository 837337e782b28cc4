/*
 * Reads a WebVTT document through WebVttParser and turns every cue with valid start and end times
 * into one frame. Opening follows the shared order: stream from the uri, markable wrapper, charset
 * detection unless an encoding is given, rewind, parse. All of a cue's lines are joined into a
 * single frame line, and the document's source value is stored on each frame. Errors are printed
 * and leave the frames gathered so far, and the stream is closed in the finally block.
 */
package app.subtitle.parser

import app.media2.CharsetDetector
import app.subtitle3.WebVttParser
import app.util.HttpUtils
import app.util.UriUtils
import java.io.InputStream
import com.jallarix.common.model.SubTitleFrame
import com.jallarix.common.model.SubTitleFrameLine

class VttSubtitleParser {
    fun parse(uri: String, fileEncode: String?): List<SubTitleFrame> {
        val subtitles: MutableList<SubTitleFrame> = ArrayList<SubTitleFrame>()
        var inputStream: InputStream? = null
        try {
            inputStream = UriUtils.openStream(uri)
            if (inputStream != null) {
                inputStream = HttpUtils.ensureMarkable(inputStream)
                val charset = fileEncode ?: CharsetDetector.detectCharset(inputStream)
                if (fileEncode == null && inputStream != null) {
                    // Rewinds so WebVttParser reads from the first byte, including those the
                    // detector consumed.
                    inputStream.reset()
                }

                val parser = WebVttParser(charset)
                val file = parser.parse(inputStream)
                if (file != null) {
                    for (cue in file.cues) {
                        if (cue != null && cue.startTime.isValid && cue.endTime.isValid) {
                            val texts: MutableList<SubTitleFrameLine> = ArrayList()
                            val `val` = StringBuilder()
                            // A cue with null lines still yields a frame, with empty text.
                            if (cue.lines != null) {
                                var i = 0
                                for (s in cue.lines) {
                                    if (i > 0) {
                                        `val`.append("\n")
                                    }
                                    // Unlike the SRT path, "|br|" becomes a space here: lines
                                    // "a|br|b" and "c" give "a b\nc".
                                    `val`.append(s.toString().replace("|br|", " "))
                                    i++
                                }
                            }
                            texts.add(SubTitleFrameLine(`val`.toString(), null))
                            // Millisecond totals are narrowed to Int, so values beyond the Int
                            // range wrap.
                            subtitles.add(
                                SubTitleFrame(
                                    cue.startTime.totalMillis().toInt(),
                                    cue.endTime.totalMillis().toInt(),
                                    texts,
                                    file.source
                                )
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                inputStream?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return subtitles
    }
}
