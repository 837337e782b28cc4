package com.zenberia.gsxbtv

import android.app.Activity
import android.view.KeyEvent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import app.database.SubTitleFrameDao
import app.media.ApiClient
import app.util.TimeUtils
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.video.VideoSize
import com.jallarix.kankan.ui.view.exo.ExoVideoView
import com.zenberia.gsxb.testing.Cloud
import com.zenberia.gsxb.testing.ComposeNodes
import com.zenberia.gsxb.testing.await
import com.zenberia.gsxb.testing.dropCachedLines
import com.zenberia.gsxb.testing.serve
import com.zenberia.gsxb.testing.srt
import com.zenberia.gsxb.testing.until
import com.zenberia.gsxb.testing.wav
import com.zenberia.gsxb.model.GSEpisode
import com.zenberia.gsxbtv.ui.activity.TvPlayerActivity
import db.RecentlyWatchDao
import db.VideoPlayDao
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import server.GsxbServer
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The TV player on episodes of the stand-in server. Each episode is served here as a 60 s
 * clip (a mu-law WAV: no decoder here takes its track, so the player runs on its own clock, which
 * the main looper's idling advances) with four lines of 10 s each (0-9 s, 10-19 s, ...).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class TvPlayerTest {
    private val opened = mutableListOf<TvPlayerActivity>()

    @Before
    fun setUp() {
        GsxbServer.reset()
        Cloud.start()
        Cloud.signIn("13800000003")
        RecentlyWatchDao.clearAll()
        listOf("m101e1", "m101e2", "m102e1").forEach { VideoPlayDao.delete(it) }
        dropCachedLines()
        serve("tone.wav", wav(60, 1000, format = 7))
        serve("lesson.en.srt", srt("Line one.", "Line two.", "Line three.", "Line four."))
        serve("lesson.zh.srt", srt("一", "二", "三", "四"))
    }

    @After
    fun tearDown() {
        // Players stop and the main looper runs dry, so no screen of this test plays on into the next.
        // Compose's pending frames run too: one left queued at a test's end is dropped with the
        // queue, and Compose, still waiting for it, would draw nothing in later tests.
        opened.forEach { it.videoView.stopPlay() }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        dropCachedLines()
        listOf("tone.wav", "lesson.en.srt", "lesson.zh.srt").forEach { serve(it, File("stubs/server/files/$it").readBytes()) }
    }

    private fun detail(mediaId: String) = ApiClient.gsService.getVideoDetail(mediaId, null).execute().body()!!.data!!

    /**
     * TvPlayerActivity.launch as the favourites grid calls it for a VIP account (the grid's VIP
     * check stays in force: the stand-in's accounts are never VIP, so tests start behind it).
     */
    private fun open(mediaId: String): ActivityController<TvPlayerActivity> {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        TvPlayerActivity.launch(detail(mediaId), null)
        return Robolectric.buildActivity(TvPlayerActivity::class.java, shadowOf(host).nextStartedActivity).setup()
            .also { opened += it.get(); ComposeNodes.frames(it.get()) }
    }

    private fun texts(player: TvPlayerActivity) = ComposeNodes.texts(player)

    private fun position(player: TvPlayerActivity) = player.videoView.getMediaCurrentTime()

    /** Moves focus onto the control row's item [label], as the remote does once Down has shown the row. */
    private fun focusControl(player: TvPlayerActivity, label: String) =
        ComposeNodes.focus(player, ComposeNodes.nodes(player).last { label in ComposeNodes.textsOf(it) && it.config.getOrNull(SemanticsActions.RequestFocus) != null })

    @Test
    fun freeEpisodePlaysWithItsLinesAndLeftRightStepThem() {
        val player = open("m101").get()
        until(100) { position(player) > 0 && "Line one." in texts(player) }
        assertTrue(texts(player).contains("一"))
        assertFalse(texts(player).contains("选集"))

        // Center pauses and the control row shows; Back hides it.
        ComposeNodes.key(player, KeyEvent.KEYCODE_DPAD_CENTER)
        assertFalse(player.videoView.isStarted)
        assertTrue(texts(player).containsAll(listOf("选集", "Morning Song 1")))
        ComposeNodes.key(player, KeyEvent.KEYCODE_BACK)
        assertFalse(texts(player).contains("选集"))
        assertFalse(player.isFinishing)

        ComposeNodes.key(player, KeyEvent.KEYCODE_DPAD_RIGHT)
        assertTrue(texts(player).containsAll(listOf("Line two.", "二")))
        assertTrue(position(player) in 9_000L..19_000L)
        ComposeNodes.key(player, KeyEvent.KEYCODE_DPAD_RIGHT)
        ComposeNodes.key(player, KeyEvent.KEYCODE_DPAD_LEFT)
        assertTrue(texts(player).contains("Line two."))

        ComposeNodes.key(player, KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(player.videoView.isStarted)

        // The control row's progress reads the position (line two's, after the steps), then the episode's length.
        ComposeNodes.key(player, KeyEvent.KEYCODE_DPAD_DOWN)
        val times = texts(player).filter { it.matches(Regex("\\d\\d:\\d\\d:\\d\\d")) }
        assertEquals(TimeUtils.formatHms(player.videoView.getMediaDuration()), times[1])
        assertTrue(times[0] >= "00:00:09" && times[0] < times[1])
    }

    @Test
    fun episodePanelSwitchesEpisodeAndLoopPanelNeedsVip() {
        val player = open("m101").get()
        until(100) { position(player) > 0 }
        ComposeNodes.key(player, KeyEvent.KEYCODE_DPAD_DOWN)
        focusControl(player, "选集")
        ComposeNodes.click(player, "2")
        until(100) { position(player) > 0 && player.videoView.isStarted }
        assertTrue(GsxbServer.requests.count { it.path == "/files/tone.wav" } >= 2)
        ComposeNodes.key(player, KeyEvent.KEYCODE_DPAD_DOWN)
        assertTrue(texts(player).contains("Morning Song 2"))

        focusControl(player, "重复模式")
        ComposeNodes.click(player, "仅播放")
        assertEquals("单句循环播放 需要升级为VIP解锁", ShadowToast.getTextOfLatestToast())
        // With the row hidden, no loop-mode tip shows over the video.
        ComposeNodes.key(player, KeyEvent.KEYCODE_BACK)
        assertFalse(texts(player).any { "循环" in it })
    }

    /** Lines that finish loading after another episode was picked are dropped: that episode keeps its own. */
    @Test
    fun linesLoadedAfterTheEpisodeChangedAreDropped() {
        val held = CountDownLatch(1)
        GsxbServer.route("GET", "/files/lesson.en.srt") { held.await(20, TimeUnit.SECONDS); GsxbServer.Reply(200, "application/octet-stream", srt("A stale line.")) }
        serve("two.en.srt", srt("Episode two."))
        val lines = { player: TvPlayerActivity -> player.getPlayerControl().originSubtitles.flatMap { f -> f.lines!!.map { it.text } } }
        var two: GSEpisode? = null
        try {
            // Episode 1's lines wait for the server while episode 2, with lines of its own, is picked.
            val player = open("m101").get()
            until(100) { position(player) > 0 }
            two = player.viewModel.episodes.value!![1].apply { subEnUrl = "${GsxbServer.url}files/two.en.srt" }
            ComposeNodes.key(player, KeyEvent.KEYCODE_DPAD_DOWN)
            focusControl(player, "选集")
            ComposeNodes.click(player, "2")
            until(100) { "Episode two." in lines(player) }
            held.countDown()
            until { SubTitleFrameDao.query("${GsxbServer.url}files/lesson.en.srt;;${GsxbServer.url}files/lesson.zh.srt").isNotEmpty() }
            repeat(20) { Thread.sleep(50); ShadowLooper.idleMainLooper(); assertFalse("A stale line." in lines(player)) }
        } finally {
            held.countDown()
            // The episode is the one the app keeps for later screens.
            two?.subEnUrl = "${GsxbServer.url}files/lesson.en.srt"
        }
    }

    @Test
    fun accessChainRefusesVipOnlyUnboughtAndSignedOut() {
        assertTrue(texts(open("m105").get()).contains("此资源需要vip才能播放，请先在手机上升级vip"))
        assertTrue(texts(open("m104").get()).contains("此资源需要购买才能播放，请先在手机上购买"))
        assertTrue(GsxbServer.requests.any { it.path == "/api/media/isPurchased" })
        Cloud.start()
        assertTrue(texts(open("m101").get()).contains("请先登录"))
        assertFalse(GsxbServer.requests.any { it.path == "/api/media/episode/list" })
    }

    @Test
    fun positionIsSavedEvery10sAndOnLeavingThenRestored() {
        val screen = open("m102")
        val player = screen.get()
        // Robolectric decodes no video: the size a video track reports goes to the view's player listener.
        val listener = ExoVideoView::class.java.getDeclaredField("playerListener").apply { isAccessible = true }
        (listener.get(player.videoView) as Player.Listener).onVideoSizeChanged(VideoSize(640, 360))
        until(100) { position(player) >= 10_000 }
        await { VideoPlayDao.findByEpisodeId("m102e1")?.takeIf { it.currentTime >= 10_000 } }!!
        assertEquals(0, await { RecentlyWatchDao.findByMediaId("m102") }!!.episodePosition)

        ComposeNodes.key(player, KeyEvent.KEYCODE_DPAD_CENTER)
        val paused = position(player)
        screen.pause().stop().destroy()
        assertEquals(paused, VideoPlayDao.findByEpisodeId("m102e1")!!.currentTime)

        val again = open("m102").get()
        until(100) { position(again) > 0 }
        assertTrue(position(again) >= paused)
        until(100) { "Line two." in texts(again) }
    }
}
