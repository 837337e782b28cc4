/*
 * Builds subtitle frames from an SSA/ASS document parsed by SsaDocumentParser. The stream follows
 * the same steps as the sibling parsers: open from the uri, wrap as markable, detect the charset
 * when none is given, rewind, then parse. A segment becomes a single-line frame with source 0 only
 * if its length is at least 400 and its text is not blank, and the frame keeps the segment's own
 * start and end. Failures are printed and yield whatever frames were already added, and the stream
 * is closed afterwards.
 */
package app.subtitle.parser

import app.media2.CharsetDetector
import app.subtitle2.SsaDocumentParser
import app.util.HttpUtils
import app.util.UriUtils
import java.io.InputStream
import com.jallarix.common.model.SubTitleFrame
import com.jallarix.common.model.SubTitleFrameLine

/** Parses SSA/ASS files into frames, one per segment that has text. */
class SsaSubtitleParser {
    fun parse(uri: String, fileEncode: String?): List<SubTitleFrame> {
        val subtitles: MutableList<SubTitleFrame> = ArrayList<SubTitleFrame>()
        var inputStream: InputStream? = null
        try {
            inputStream = UriUtils.openStream(uri)
            if (inputStream != null) {
                inputStream = HttpUtils.ensureMarkable(inputStream)
                val charset = fileEncode ?: CharsetDetector.detectCharset(inputStream)
                if (fileEncode == null && inputStream != null) {
                    // Rewinds so parsing starts at the first byte, not where charset detection
                    // stopped.
                    inputStream.reset()
                }
                val parser = SsaDocumentParser(charset)
                val doc = parser.parse(inputStream)
                if (doc != null) {
                    val segments = doc.segments
                    if (segments != null) {
                        for (segment in segments) {
                            // Segments with a length below 400 are dropped even when they carry
                            // text.
                            if (segment.length >= 400) {
                                val text = segment.getText()
                                if (text != null && !text.isBlank()) {
                                    val lines: MutableList<SubTitleFrameLine> = ArrayList<SubTitleFrameLine>()
                                    lines.add(SubTitleFrameLine(text, null))
                                    subtitles.add(
                                        SubTitleFrame(
                                            segment.getStart(),
                                            segment.getEnd(),
                                            lines,
                                            0
                                        )
                                    )
                                }
                            }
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
