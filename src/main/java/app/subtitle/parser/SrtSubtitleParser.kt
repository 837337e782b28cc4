/*
 * Converts an SRT-style document into subtitle frames, one per cue whose start and end times are
 * valid. The stream is opened, made markable, charset-detected unless an encoding is passed,
 * rewound, and read by SrtDocumentParser. Each cue's lines become the frame text, and the
 * document's source value is carried into every frame. Cues of the styled Cue type also copy
 * alignment, collected state and note onto the frame. Exceptions are printed, the frames collected
 * so far are returned, and the stream is always closed.
 */
package app.subtitle.parser

import app.media2.CharsetDetector
import app.subtitle3.SrtDocumentParser
import app.subtitle.content.CueContent
import app.subtitle3.styled.Cue
import app.util.HttpUtils
import app.util.UriUtils
import com.jallarix.common.model.SubTitleFrame
import com.jallarix.common.model.SubTitleFrameLine
import java.io.InputStream

class SrtSubtitleParser {
    fun parse(uri: String, fileEncode: String?): List<SubTitleFrame> {
        val subtitles: MutableList<SubTitleFrame> = ArrayList<SubTitleFrame>()
        var inputStream: InputStream? = null
        try {
            inputStream = UriUtils.openStream(uri)
            if (inputStream != null) {
                inputStream = HttpUtils.ensureMarkable(inputStream)
                val charset = fileEncode ?: CharsetDetector.detectCharset(inputStream)
                if (fileEncode == null && inputStream != null) {
                    // Rewinds so SrtDocumentParser sees the bytes the charset detector already
                    // read.
                    inputStream.reset()
                }

                val parser = SrtDocumentParser(charset)
                val file = parser.parse(inputStream)
                if (file != null) {
                    for (cue in file.cues) {
                        if (cue != null && cue.startTime.isValid && cue.endTime.isValid) {
                            val texts: MutableList<SubTitleFrameLine> = ArrayList()
                            // Only documents whose source is 1 get the per-line check; every other
                            // source always joins the lines into one text.
                            if (file.source == 1) {
                                // when every line starts with "[" and contains ":]", each line is parsed on its own
                                var bLyric = true
                                if (cue.lines != null) {
                                    for (l in cue.lines) {
                                        val line: String = l.toString()
                                        if (line.startsWith("[") && line.contains(":]")) {
                                            continue
                                        } else {
                                            bLyric = false
                                        }
                                    }
                                }
                                // A cue with null or no lines leaves bLyric true, so it yields a
                                // frame with no text lines at all.
                                if (bLyric) {
                                    if (cue.lines != null) {
                                        for (l in cue.lines) {
                                            val line: String = l.toString()
                                            texts.add(SubTitleFrameLine.parse(file.source, line))
                                        }
                                    }
                                } else {
                                    // A cue with any line outside the "[...:]" pattern falls back
                                    // to one joined text, the same as other sources.
                                    val `val`: String = joinLines(cue.lines)
                                    texts.add(SubTitleFrameLine(`val`, null))
                                }
                            } else {
                                val `val`: String = joinLines(cue.lines)
                                texts.add(SubTitleFrameLine(`val`, null))
                            }
                            // Millisecond totals are narrowed to Int, so values beyond the Int
                            // range wrap.
                            val frame = SubTitleFrame(
                                cue.startTime.totalMillis().toInt(),
                                cue.endTime.totalMillis().toInt(),
                                texts,
                                file.source
                            )
                            if (cue is Cue) {
                                frame.isAlign = cue.align
                                frame.isCollected = cue.isCollected
                                frame.note = cue.note
                            }
                            subtitles.add(frame)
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

    /**
     * Joins cue lines with newlines and turns each "|br|" into "<br>": lines "a|br|b" and "c" give
     * "a<br>b\nc", and a null list gives an empty string.
     */
    private fun joinLines(lines: Iterable<CueContent>?): String {
        val sb = StringBuilder()
        if (lines != null) {
            var i = 0
            for (s in lines) {
                if (i > 0) {
                    sb.append("\n")
                }
                sb.append(s.toString().replace("|br|", "<br>"))
                i++
            }
        }
        return sb.toString()
    }
}
