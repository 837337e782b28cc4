/*
 * Parses an XML timed-text document with Android's pull parser and makes one frame for each
 * qualifying text element. The stream is opened from the uri, made markable and rewound, then read
 * as UTF-8 with no charset detection, so fileEncode is never used. Each text element's start and
 * dur attributes are treated as seconds and multiplied by 1000 to give the frame's start and end
 * in milliseconds. Exceptions are printed and the frames built before the failure are returned,
 * and the stream is closed in the finally block.
 */
package app.subtitle.parser

import android.util.Xml
import app.util.HttpUtils
import app.util.UriUtils
import com.jallarix.common.model.SubTitleFrame
import com.jallarix.common.model.SubTitleFrameLine
import org.xmlpull.v1.XmlPullParser
import java.io.InputStream

class YtXmlSubtitleParser {
    fun parse(uri: String, fileEncode: String?): List<SubTitleFrame> {
        val subtitles: MutableList<SubTitleFrame> = ArrayList<SubTitleFrame>()
        var inputStream: InputStream? = null
        try {
            inputStream = UriUtils.openStream(uri)
            if (inputStream != null) {
                inputStream = HttpUtils.ensureMarkable(inputStream)
                if (inputStream != null) {
                    inputStream.reset()
                }

                val parser = Xml.newPullParser()
                parser.setInput(inputStream, "UTF-8")
                var eventType = parser.eventType
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        if (parser.getName() == "text") {
                            // A missing or non-numeric start or dur attribute throws here, which
                            // ends the whole parse, and only the frames already added are kept.
                            val start = parser.getAttributeValue(null, "start").toDouble()
                            val duration = parser.getAttributeValue(null, "dur").toDouble()
                            // nextText returns the element's text and leaves the parser on its end
                            // tag, so the next() call at the loop's end moves past it.
                            var text = parser.nextText()
                            text = text.replace("\n", " ")

                            // Elements starting at 0 or with zero duration are dropped. Example:
                            // start "1.5" and dur "2.25" give a frame from 1500 to 3750 ms.
                            if (text != null && !text.isBlank() && start > 0 && duration > 0) {
                                val texts: MutableList<SubTitleFrameLine> = ArrayList()
                                texts.add(SubTitleFrameLine(text, null))
                                subtitles.add(
                                    SubTitleFrame(
                                        (start * 1000).toInt(),
                                        ((start + duration) * 1000).toInt(),
                                        texts,
                                        0
                                    )
                                )
                            }
                        }
                    }
                    eventType = parser.next()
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
