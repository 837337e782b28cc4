package com.zenberia.gsxb.player

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.media.ApiClient
import app.player.PlayerUtils
import com.zenberia.gsxb.StartApp
import com.zenberia.gsxb.service.PlayerService
import com.zenberia.gsxb.tv.R
import com.zenberia.gsxb.ui.activity.PlayerActivity
import db.VideoPlayDao
import server.GsxbServer
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The phone player on episodes of the stand-in server, with lesson.en.srt (line 1 from 0 to
 * 200 ms, line 2 from 200 to 500 ms). The media plays through Robolectric's audio shadows, on the
 * main looper's clock; they play out a file that fits in the audio buffer at once, so while these
 * tests run the server's tone.wav is a 4 s one.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    private val line1 = "Hello, how are you?"
    private val line2 = "I am fine, thank you."
    private lateinit var service: PlayerService
    private lateinit var screen: ActivityController<PlayerActivity>

    @Before
    fun longerTone() = GsxbServer.route("GET", "/files/tone.wav") { GsxbServer.Reply(200, "audio/wav", wav(4)) }

    @After
    fun shippedTone() = GsxbServer.route("GET", "/files/tone.wav") { GsxbServer.Reply(200, "audio/wav", File("stubs/server/files/tone.wav").readBytes()) }

    /** A silent 16-bit mono WAV. */
    private fun wav(seconds: Int, rate: Int = 8000): ByteArray {
        val data = seconds * rate * 2
        return ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN)
            .put("RIFF".toByteArray()).putInt(36 + data).put("WAVEfmt ".toByteArray())
            .putInt(16).putShort(1).putShort(1).putInt(rate).putInt(rate * 2).putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(data).array()
    }

    /** Opens the first episode of a medium as the details screen does, and waits until it plays. */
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
        until { texts(player).any { it == line1 || it == line2 } }
        // Playback starts by itself when the subtitles come after onResume (always on a device,
        // where onCreate..onResume run in one message); else the user taps play.
        if (!player.videoView!!.isStarted) player.play()
        assertTrue(player.videoView!!.isStarted)
        return player
    }

    /** The subtitle lines shown over the video. */
    private fun texts(player: PlayerActivity) = StartApp.texts(player.findViewById(R.id.videoSubtitleView))

    private fun position(player: PlayerActivity) = player.videoView!!.getMediaCurrentTime()

    /** Runs the main looper's clock in 20 ms steps until [done]. */
    private fun until(steps: Int = 250, done: () -> Boolean) {
        repeat(steps) {
            if (done()) return
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        fail("timed out")
    }

    @Test
    fun episodeFromServerPlaysAndSeekMovesLineAndPosition() {
        val player = open("m113")
        assertTrue(position(player) < 200 && texts(player).contains(line1))

        player.seekTo(300)
        until { texts(player).contains(line2) }
        assertTrue(position(player) >= 200)
        assertFalse(texts(player).contains(line1))
    }

    @Test
    fun notificationShowsTheLineAndItsPlayButtonPauses() {
        val player = open("m118")
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals(player.mediaPlayInfo!!.name, notification.tickerText)
        val app = RuntimeEnvironment.getApplication()
        val view = notification.bigContentView.apply(app, FrameLayout(app))
        // Notification controls are a VIP function: for others the title says so.
        assertTrue(StartApp.texts(view).contains("需要升级为VIP解锁"))

        view.findViewById<View>(R.id.ivPlay).performClick()
        until { player.videoView?.isStarted == false }
    }

    @Test
    fun subtitleListTapIsRefusedWithoutVip() {
        val player = open("m225")
        player.pause()
        val list = player.findViewById<View>(R.id.vSubListVertical).findViewById<RecyclerView>(R.id.rvSubTitle)
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 600, 800)
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        // The row's own view, inside the swipe menu's wrapper.
        fun clickable(v: View): View? = if (v != row && v.hasOnClickListeners()) v else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { clickable(g.getChildAt(it)) } }
        clickable(row)!!.performClick()
        ShadowLooper.idleMainLooper()

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing && StartApp.texts(dialog.window!!.decorView).any { it.contains("点击句子跳转播放") })
        assertTrue(position(player) < 200)
    }
}
