/*
 * Turns a timed lyric file into subtitle frames, where each lyric line lasts until the next timed
 * line starts. The stream is opened from the uri and made markable. Its charset is detected unless
 * one is given, then it is rewound and handed to LyricParser. The parsed sentences are walked in
 * order, holding the previous timed sentence so that each new one closes the previous frame, and
 * the file offset is added to every start and end. Any exception is printed, the frames built so
 * far are returned, and the stream is closed in every case.
 */
package app.subtitle.parser

import app.media2.CharsetDetector
import app.util.HttpUtils
import app.util.UriUtils
import java.io.InputStream
import com.jallarix.common.model.SubTitleFrame
import com.jallarix.common.model.SubTitleFrameLine
import subtitle.cue.LyricParser
import subtitle.cue.Cue

class LyricSubtitleParser {
    fun parse(uri: String, fileEncode: String?): List<SubTitleFrame> {
        val subtitles: MutableList<SubTitleFrame> = ArrayList<SubTitleFrame>()
        var inputStream: InputStream? = null
        try {
            inputStream = UriUtils.openStream(uri)
            if (inputStream != null) {
                inputStream = HttpUtils.ensureMarkable(inputStream)
                val charset = fileEncode ?: CharsetDetector.detectCharset(inputStream)
                if (fileEncode == null && inputStream != null) {
                    // Rewinds to the start so the parser also reads the bytes the charset detector
                    // consumed.
                    inputStream.reset()
                }
                val file = LyricParser.parse(inputStream, charset)
                val sentences = file.sentenceList
                val totalCount = sentences.size
                var index = 0
                var sentence: Cue? = null
                for (new in sentences) {
                    val last = ++index == totalCount
                    // Sentences with a time of zero or less are skipped entirely and neither close
                    // nor open a frame.
                    if (new.timeMillis > 0) {
                        if (sentence != null) {
                            val texts: MutableList<SubTitleFrameLine> = ArrayList<SubTitleFrameLine>(1)
                            texts.add(SubTitleFrameLine(sentence.text, null))
                            val start = (sentence.timeMillis + file.offset).toInt()
                            val end = (new.timeMillis + file.offset).toInt()
                            subtitles.add(SubTitleFrame(start, end, texts, 0))

                            // the last sentence runs until the lyric's duration, or 5 seconds if that is not later
                            if (last) {
                                val endText: MutableList<SubTitleFrameLine> = ArrayList<SubTitleFrameLine>(1)
                                endText.add(SubTitleFrameLine(new.text, null))
                                val endTime = (new.timeMillis + file.offset).toInt()
                                val duration = file.duration
                                // Example: with offset 200 and a last time of 3000, endTime is
                                // 3200, and a duration of 2000 is not later, so the frame ends at
                                // 8200.
                                val dur = if (duration > endTime) duration.toInt() else endTime + 5000
                                subtitles.add(SubTitleFrame(endTime, dur, endText, 0))
                            }
                        }
                        sentence = new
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
