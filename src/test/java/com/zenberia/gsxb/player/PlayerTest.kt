package com.zenberia.gsxb.player

import android.app.Activity
import app.player.PlayerUtils
import com.zenberia.gsxb.StartApp
import com.zenberia.gsxb.model.VideoLocalFileInfo
import com.zenberia.gsxb.ui.activity.PlayerActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    @Test
    fun localFilePlays() {
        val dir = RuntimeEnvironment.getApplication().filesDir
        val wav = File(dir, "a.wav"); wav.writeBytes(Media.wav(6))
        File(dir, "a.srt").writeText(Media.SRT)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        PlayerUtils.playLocalVideo(host, VideoLocalFileInfo(wav.absolutePath, File(dir, "a.srt").absolutePath))
        val intent = shadowOf(host).nextStartedActivity
        val player = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        println("started=${player.videoView?.isStarted}")
        if (player.videoView?.isStarted != true) player.findViewById<android.view.View>(com.zenberia.gsxb.tv.R.id.ivPlay).performClick()
        repeat(60) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(30)
            if (it % 5 == 0) println("t=${player.videoView?.getMediaCurrentTime()} started=${player.videoView?.isStarted} playing=${player.videoView?.isPlaying} toast=${org.robolectric.shadows.ShadowToast.getTextOfLatestToast()} texts=${StartApp.texts(player.window.decorView)}")
        }
        assertTrue((player.videoView?.getMediaCurrentTime() ?: 0) > 1000)
    }
}
