package com.zenberia.gsxb.player

import android.app.Activity
import android.app.Notification
import android.content.ComponentName
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.database.SubTitleFrameDao
import app.media.ApiClient
import app.notification.AppSettings
import app.player.PlayTimeTracker
import app.player.PlayerUtils
import com.zenberia.gsxb.StartApp
import com.zenberia.gsxb.service.PlayerService
import com.zenberia.gsxb.testing.PacedAudioTrack
import com.zenberia.gsxb.testing.all
import com.zenberia.gsxb.testing.dropCachedLines
import com.zenberia.gsxb.testing.serve
import com.zenberia.gsxb.testing.srt
import com.zenberia.gsxb.testing.wav
import com.zenberia.gsxb.tv.R
import com.zenberia.gsxb.ui.activity.PlayerActivity
import com.zenberia.gsxb.testing.until
import db.RecentlyWatchDao
import db.VideoPlayDao
import server.GsxbServer
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * The phone player on episodes of the stand-in server, with lesson.en.srt (line 1 from 0 to
 * 200 ms, line 2 from 200 to 500 ms) and, while these tests run, a 4 s tone.wav. The media plays
 * through Robolectric's audio shadows, paced on the main looper's clock (PacedAudioTrack).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PacedAudioTrack::class])
class PlayerTest {
    private val line1 = "Hello, how are you?"
    private val line2 = "I am fine, thank you."
    private lateinit var service: PlayerService
    private lateinit var screen: ActivityController<PlayerActivity>

    @Before
    fun longerTone() = GsxbServer.route("GET", "/files/tone.wav") { GsxbServer.Reply(200, "audio/wav", wav(4, 8000)) }

    /** The screen is closed, so its player stops before the next test class runs on the same looper. */
    @After
    fun closeAndShippedTone() {
        if (::screen.isInitialized && !screen.get().isDestroyed) screen.pause().stop().destroy()
        GsxbServer.route("GET", "/files/tone.wav") { GsxbServer.Reply(200, "audio/wav", File("stubs/server/files/tone.wav").readBytes()) }
    }

    /** Opens the first episode of a medium as the details screen does, and waits until it plays with its subtitles. */
    private fun open(mediaId: String, fresh: Boolean = true): PlayerActivity {
        if (fresh) (1..3).forEach { VideoPlayDao.delete("${mediaId}e$it") }
        val app = RuntimeEnvironment.getApplication()
        service = Robolectric.buildService(PlayerService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, PlayerService::class.java), service.onBind(Intent()))
        val detail = ApiClient.gsService.getVideoDetail(mediaId, null).execute().body()!!.data!!
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        PlayerUtils.playEpisode(host, null, detail)
        screen = Robolectric.buildActivity(PlayerActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        val player = screen.get()
        until { !player.subtitleFrames.isNullOrEmpty() && player.videoView!!.getMediaDuration() > 0 }
        // Playback starts by itself when the subtitles come after onResume (always on a device,
        // where onCreate..onResume run in one message); else the user taps play.
        if (!player.videoView!!.isStarted) player.play()
        assertTrue(player.videoView!!.isStarted)
        return player
    }

    /** The subtitle lines shown over the video. */
    private fun texts(player: PlayerActivity) = StartApp.texts(player.findViewById(R.id.videoSubtitleView))

    private fun position(player: PlayerActivity) = player.videoView!!.getMediaCurrentTime()

    @Test
    fun episodeFromServerPlaysAndSeekMovesLineAndPosition() {
        val player = open("m113")
        val start = position(player)
        until { position(player) > start }
        // Paused, the position holds still while it is checked.
        player.pause()
        player.seekTo(100)
        assertTrue(position(player) < 200 && texts(player).contains(line1))

        player.seekTo(300)
        assertTrue(position(player) in 200..499 && texts(player).contains(line2))
        assertFalse(texts(player).contains(line1))
    }

    @Test
    fun reopeningResumesFromTheSavedPositionAndTheWatchIsInHistory() {
        var player = open("m113")
        player.seekTo(2500)
        screen.pause().stop().destroy()
        until { (VideoPlayDao.findByEpisodeId("m113e1")?.currentTime ?: 0) >= 2500 }
        until { RecentlyWatchDao.findByMediaId("m113")?.gSEpisodeDetail?.id == "m113e1" }

        // Playback waits for the subtitles, so without the saved position it would still be near 0.
        player = open("m113", fresh = false)
        assertTrue(position(player) >= 2500)
    }

    @Test
    fun theEndGoesOnToTheNextEpisodeUnlessTheSettingsLoopIt() {
        AppSettings.setEpisodeSingleLoop(true)
        val player = open("m114")
        player.seekTo(3800)
        until { position(player) < 1000 }
        assertEquals("m114e1", player.mediaPlayInfo!!.videoThirdId)

        AppSettings.setEpisodeSingleLoop(false)
        player.seekTo(3800)
        until { player.mediaPlayInfo!!.videoThirdId == "m114e2" }
        until { player.videoView!!.getMediaDuration() > 0 && position(player) > 100 }
    }

    @Test
    fun headsetKeyPausesAndPlayTimeIsCounted() {
        val player = open("m115")
        val before = PlayTimeTracker.getPlayedTime()
        // The tracker counts wall-clock time (each step here sleeps at least 10 ms).
        until { PlayTimeTracker.getPlayedTime() > before }
        assertTrue(player.videoView!!.isStarted)

        player.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK))
        until { !player.videoView!!.isStarted }
    }

    @Test
    fun notificationShowsTheLineAndItsPlayButtonPauses() {
        val player = open("m118")
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals(player.mediaPlayInfo!!.name, notification.tickerText)
        // Posted again as the lines change, it alerts only the first time.
        assertTrue(notification.flags and Notification.FLAG_ONLY_ALERT_ONCE != 0)
        val app = RuntimeEnvironment.getApplication()
        val view = notification.bigContentView.apply(app, FrameLayout(app))
        // Notification controls are a VIP function: for others the title says so.
        assertTrue(StartApp.texts(view).contains("需要升级为VIP解锁"))

        view.findViewById<View>(R.id.ivPlay).performClick()
        until { player.videoView?.isStarted == false }
    }

    /** A-B repeat and the subtitle list's tap-to-seek are VIP functions: a non-VIP user is refused. */
    @Test
    fun abRepeatAndSubtitleListTapAreRefusedWithoutVip() {
        val player = open("m225")
        player.pause()
        player.seekTo(50)
        val list = player.findViewById<View>(R.id.vSubListVertical).findViewById<RecyclerView>(R.id.rvSubTitle)
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 600, 800)
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        // The row's own view, inside the swipe menu's wrapper.
        row.all(View::class.java).first { it != row && it.hasOnClickListeners() }.performClick()
        ShadowLooper.idleMainLooper()

        assertTrue(vipDialogShows("点击句子跳转播放"))
        assertTrue(position(player) < 200)

        player.findViewById<View>(R.id.ivAbRepeat).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(vipDialogShows("AB复读"))
        assertFalse(player.findViewById<android.widget.TextView>(R.id.tvCtrlTips).text.contains(" - "))
    }

    /** Lines that finish loading after another episode was picked are dropped: that episode keeps its own. */
    @Test
    fun linesLoadedAfterTheEpisodeChangedAreDropped() {
        val player = open("m113")
        val (en, zh, two) = listOf("lesson.en", "lesson.zh", "two.en").map { "${GsxbServer.url}files/$it.srt" }
        dropCachedLines()
        val held = CountDownLatch(1)
        GsxbServer.route("GET", "/files/lesson.en.srt") { held.await(20, TimeUnit.SECONDS); GsxbServer.Reply(200, "application/octet-stream", srt("A stale line")) }
        serve("two.en.srt", srt("Episode two"))
        val lines = { player.subtitleFrames.flatMap { f -> f!!.lines!!.map { it.text } } }
        val second = player.resourceDetail!!.mediaEpisodes!![1]
        try {
            // Episode 1's lines load again (as the retry after a failed load does) and wait for the server.
            player.loadSubtitlesOf()
            player.playEpisodeOf(second.apply { subEnUrl = two })
            until { "Episode two" in lines() }
            held.countDown()
            until { SubTitleFrameDao.query("$en;;$zh").isNotEmpty() || SubTitleFrameDao.query("$zh;;$en").isNotEmpty() }
            repeat(20) { Thread.sleep(50); ShadowLooper.idleMainLooper(); assertFalse("A stale line" in lines()) }
        } finally {
            held.countDown()
            serve("lesson.en.srt", File("stubs/server/files/lesson.en.srt").readBytes())
            dropCachedLines()
            second.subEnUrl = en
        }
    }

    private fun vipDialogShows(function: String): Boolean {
        val dialog = ShadowDialog.getLatestDialog()
        return dialog.isShowing && StartApp.texts(dialog.window!!.decorView).any { it.contains(function) }
    }
}
