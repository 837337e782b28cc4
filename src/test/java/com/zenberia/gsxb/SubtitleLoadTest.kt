/*
 * Checks that SubtitleFileUtils and SubtitleLoader turn subtitle sources into SubTitleFrame lists.
 * Each frame has start and end times in milliseconds and one line per language. The sources are
 * local files, a content URI, the test server, a redirect loop and a 7z archive. The formats are
 * SRT, VTT, ASS, SSA, LRC and a YouTube transcript XML. file writes each fixture into the app's
 * cache directory in a chosen charset. show reduces frames to triples, so each expectation is a
 * plain list. Several cases pin down how bad input behaves. A bad SRT cue is dropped alone, while
 * a bad XML entry ends parsing.
 */
package com.zenberia.gsxb

import android.net.Uri
import app.media2.SevenZipExtractor
import app.media2.SubtitleFileUtils
import app.subtitle.parser.SubtitleLoader
import com.jallarix.common.model.SubTitleFrame
import server.GsxbServer
import com.sun.net.httpserver.HttpServer
import org.apache.commons.compress.archivers.sevenz.SevenZOutputFile
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayInputStream
import java.io.File
import java.net.InetSocketAddress
import java.nio.charset.Charset

/** An episode's subtitle files, each format the loader reads, become timed frames with their lines. */
@RunWith(RobolectricTestRunner::class)
class SubtitleLoadTest {
    private val dir: File = RuntimeEnvironment.getApplication().cacheDir

    /**
     * Writes the text in the given charset, so a test can supply bytes that are not UTF-8, and
     * gives back the absolute path the loader expects.
     */
    private fun file(name: String, text: String, charset: String = "UTF-8") =
        File(dir, name).apply { writeBytes(text.toByteArray(Charset.forName(charset))) }.absolutePath

    /** start, end and the lines' texts of each frame. */
    private fun List<SubTitleFrame>.show() = map { Triple(it.startTime, it.endTime, it.lines!!.map { l -> l.text }) }

    @Test
    fun englishSrtAndChineseVttWithCueNumbersAndANoteMergeIntoOneList() {
        // 00:01:01,000 is 61000 ms and 01:00:00,000 is 3600000 ms, which are the starts expected
        // below.
        val en = file("ep1.en.srt", "1\n00:01:01,000 --> 00:01:02,500\nHello there\n\n2\n01:00:00,000 --> 01:00:01,200\nBye\n")
        // The VTT uses the short mm:ss.mmm form for its first cue, plus a NOTE block and cue
        // numbers. All of these must be skipped or read so that its times match the SRT's.
        val zh = file("ep1.zh.vtt", "WEBVTT\n\nNOTE cue numbers below\n\n1\n01:01.000 --> 01:02.500\n你好\n\n2\n01:00:00.000 --> 01:00:01.200\n再见\n")

        // Paths and languages are both joined by ";;" in the same order. Frames with equal times
        // merge into one frame whose lines follow that order.
        val frames = SubtitleFileUtils.loadSubtitles("$en;;$zh", dir.path, "en;;zh")

        assertEquals(
            listOf(Triple(61000, 62500, listOf("Hello there", "你好")), Triple(3600000, 3601200, listOf("Bye", "再见"))),
            frames.show()
        )
        assertEquals(listOf("en", "zh"), frames[0].lines!!.map { it.language })
    }

    @Test
    fun episodeSubtitlesDownloadFromTheServer() {
        // Clears the request log, so the path check below sees only this test's downloads.
        GsxbServer.reset()
        val files = "${GsxbServer.url}files/"
        val frames = SubtitleFileUtils.loadSubtitles("${files}lesson.en.srt;;${files}lesson.zh.srt", dir.path, "en;;zh")

        assertEquals(Triple(0, 200, listOf("Hello, how are you?", "你好，你好吗？")), frames.show()[0])
        // distinct() makes the check about which files were fetched, not how many times.
        assertEquals(listOf("/files/lesson.en.srt", "/files/lesson.zh.srt"), GsxbServer.requests.map { it.path }.filter { it.startsWith("/files/") }.distinct())
    }

    @Test
    fun subtitleAddressThatRedirectsToItselfLoadsNothing() {
        // Port 0 lets the system choose a free port, which is read back through loop.address.port.
        val loop = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            // Every reply is a 302 pointing at the same path, so the redirects never end. The
            // loader is expected to give up with an empty list.
            createContext("/") { ex -> ex.responseHeaders.add("Location", ex.requestURI.path); ex.sendResponseHeaders(302, -1); ex.close() }
            start()
        }
        try {
            assertEquals(0, SubtitleLoader.load("http://127.0.0.1:${loop.address.port}/loop.srt", null).size)
        } finally {
            loop.stop(0)
        }
    }

    @Test
    fun assSsaAndLrcLoad() {
        val ass = file("a.ass", "[Script Info]\nTitle: t\n\n[Events]\nFormat: Layer, Start, End, Style, Name, MarginL, MarginR, MarginV, Effect, Text\n" +
                "Dialogue: 0,0:00:01.50,0:00:03.00,Default,,0,0,0,,{\\i1}Hi,{\\i0} you\\Nthere\n" +
                "Dialogue: 0,0:00:04.00,0:00:04.20,Default,,0,0,0,,too short\n")
        // The override tags are stripped and \N becomes a newline. 0:00:01.50 is read as 1500 ms.
        // The second dialogue lasts only 200 ms and is expected to be left out.
        assertEquals(listOf(Triple(1500, 3000, listOf("Hi, you\nthere"))), SubtitleLoader.load(ass, null).show())

        // SSA's Marked first field and its hour-first time 1:00:00.00 (3600000 ms) must be read
        // too.
        val ssa = file("a.ssa", "[Events]\nFormat: Marked, Start, End, Style, Name, MarginL, MarginR, MarginV, Effect, Text\n" +
                "Dialogue: Marked=0,1:00:00.00,1:00:02.00,Default,,0,0,0,,Line one\n")
        assertEquals(listOf(Triple(3600000, 3602000, listOf("Line one"))), SubtitleLoader.load(ssa, null).show())

        // The 200 offset moves every time 200 ms earlier: 1.00 s gives 800 and 3.50 s gives 3300.
        // Each line ends where the next timestamp begins. The line with two timestamps yields two
        // frames, the second starting at 01:10.00, which is 70000 minus 200, so 69800. The last
        // frame runs 5000 ms, to 74800.
        val lrc = file("song.lrc", "[ti:Song]\n[offset:200]\n[00:01.00]First\n[00:03.50][01:10.00]Again\n")
        assertEquals(
            listOf(Triple(800, 3300, listOf("First")), Triple(3300, 69800, listOf("Again")), Triple(69800, 74800, listOf("Again"))),
            SubtitleLoader.load(lrc, null).show()
        )
    }

    @Test
    fun youtubeXmlStopsAtAMalformedEntryKeepingTheFramesBefore() {
        val xml = file("yt.ytxml", "<?xml version=\"1.0\" encoding=\"utf-8\" ?><transcript>" +
                "<text start=\"1.5\" dur=\"2\">Hello\nworld</text><text start=\"0\" dur=\"1\">dropped</text>" +
                "<text start=\"4\" dur=\"1.25\">Next</text><text start=\"x\" dur=\"1\">bad</text><text start=\"9\" dur=\"1\">lost</text></transcript>")

        // The newline inside the first entry becomes a space. The entry starting at 0 comes before
        // the previous one and is expected to be dropped. "Next" runs from 4 s for 1.25 s. The
        // unreadable start "x" ends parsing, so the entry after it is lost as well.
        assertEquals(listOf(Triple(1500, 3500, listOf("Hello world")), Triple(4000, 5250, listOf("Next"))), SubtitleLoader.load(xml, null).show())
    }

    @Test
    fun srtCueWithUnreadableTimeIsDroppedAndUnknownExtensionGivesNothing() {
        val srt = file("bad.srt", "1\n00:00:01,000 --> 00:00:02,000\nGood\n\n2\n00:00:aa,000 --> 00:00:04,000\nBad time\n\n3\n00:00:05,000 --> 00:00:06,000\nAlso good\n")
        // Unlike the XML case, the cue with the unreadable seconds is dropped alone and the cue
        // after it is kept.
        assertEquals(listOf("Good", "Also good"), SubtitleLoader.load(srt, null).map { it.lines!![0].text })
        // The content looks like SRT, but a .txt name gives no frames.
        assertEquals(0, SubtitleLoader.load(file("a.txt", "00:00:01,000 --> 00:00:02,000\nx\n"), null).size)
    }

    @Test
    fun gbkSrtFromAContentUriReadsInItsCharset() {
        val uri = Uri.parse("content://com.example.files/subs/ep2.srt")
        val bytes = "1\n00:00:01,000 --> 00:00:02,000\n这是中文字幕\n".toByteArray(Charset.forName("GBK"))
        // The shadow content resolver serves these GBK bytes for the URI. No charset is named by
        // the test, so the loader has to read the Chinese text correctly on its own.
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStream(uri, ByteArrayInputStream(bytes))

        assertEquals(listOf(Triple(1000, 2000, listOf("这是中文字幕"))), SubtitleLoader.load(uri.toString(), null).show())
    }

    @Test
    fun srtInsideA7zArchiveLoadsAfterExtraction() {
        // The space in the archive's name is part of what this case covers.
        val archive = File(dir, "subs pack.7z")
        SevenZOutputFile(archive).use { out ->
            out.putArchiveEntry(out.createArchiveEntry(File("x"), "inner/ep3.srt"))
            out.write("1\n00:00:10,000 --> 00:00:12,000\nFrom the archive\n".toByteArray())
            out.closeArchiveEntry()
        }

        // 0 is the result expected when extraction succeeds.
        assertEquals(0, SevenZipExtractor.extract(archive.path, null))
        // The entry keeps its inner folder under the output folder derived from the archive's
        // path.
        val srt = File(SevenZipExtractor.defaultOutputFolder(archive.path), "inner/ep3.srt").path
        assertEquals(listOf(Triple(10000, 12000, listOf("From the archive"))), SubtitleLoader.load(srt, null).show())
    }
}
