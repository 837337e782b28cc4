package com.zenberia.gsxb.read

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.media4.ExoRangeLooperPlayer
import com.google.gson.JsonObject
import com.valvotix.logic.AccountManager
import com.valvotix.model.Account
import com.zenberia.gsxb.StartApp
import com.zenberia.gsxb.model.GsEpisodeAudioInfo
import com.zenberia.gsxb.testing.Cloud
import com.zenberia.gsxb.testing.PacedAudioTrack
import com.zenberia.gsxb.testing.await
import com.zenberia.gsxb.testing.withRoute
import com.zenberia.gsxb.tv.R
import com.zenberia.gsxb.ui.activity.ReadInfoActivity
import com.zenberia.gsxb.ui.activity.ReadPlayerActivity
import db.EpisodeAudioDao
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import server.GsxbServer
import java.io.File
import java.net.ServerSocket
import java.util.concurrent.TimeUnit

/**
 * Picture-book read-along against the stand-in server: book info, pages, recording and its upload.
 * The book's audio plays paced on the test's clock (PacedAudioTrack): Robolectric's own track plays
 * it out at once, and the book could end before a page's range end is seen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PacedAudioTrack::class])
class ReadAlongTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        Cloud.start()
        GsxbServer.reset()
    }

    private fun login() = AccountManager.login(Account().apply {
        objectId = "reader"; mobilePhoneNumber = "+8613800000009"; token = "t"
    })

    private fun started(from: Activity? = null): Intent? =
        if (from != null) shadowOf(from).nextStartedActivity else shadowOf(app).nextStartedActivity

    private fun list(activity: Activity) = activity.findViewById<RecyclerView>(R.id.rvList)

    private fun player(activity: ReadPlayerActivity) =
        ReadPlayerActivity::class.java.getDeclaredField("audioPlayer").apply { isAccessible = true }.get(activity) as ExoRangeLooperPlayer?

    private fun openPlayer(id: String, type: Int): ActivityController<ReadPlayerActivity> {
        ReadPlayerActivity.start(app, id, type)
        val controller = Robolectric.buildActivity(ReadPlayerActivity::class.java, started()).setup()
        await(50, 60) { list(controller.get()).findViewHolderForAdapterPosition(0) }
        return controller
    }

    @Test
    fun bookInfoOpensListeningForAllAndReadingAfterLogin() {
        ReadInfoActivity.start(app, "m119")
        val info = Robolectric.buildActivity(ReadInfoActivity::class.java, started()).setup().get()
        assertNotNull(await(50, 60) { StartApp.texts(info.window.decorView).takeIf { "Tom's Cat" in it } })

        info.findViewById<View>(R.id.tvHear).performClick()
        assertEquals(0, started(info)!!.getIntExtra("EXTRA_TYPE", -1))
        info.findViewById<View>(R.id.tvRead).performClick()
        // Reading needs an account (the login screen opens from the app's top activity instead).
        assertNotEquals(ReadPlayerActivity::class.java.name, started()?.component?.className)
        login()
        info.findViewById<View>(R.id.tvRead).performClick()
        assertEquals(1, started(info)!!.getIntExtra("EXTRA_TYPE", -1))

        info.findViewById<View>(R.id.tvDescribe).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(StartApp.texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("Tom's Cat, a level 1 picture book."))
    }

    @Test
    fun pagesListFromTheServerAndEachLoopsOverItsRange() {
        val screen = openPlayer("m226", 0)
        val activity = screen.get()
        val rv = list(activity)
        assertEquals(3, rv.adapter!!.itemCount)
        val row = rv.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("1/3", row.findViewById<TextView>(R.id.tvNum).text.toString())

        val audio = player(activity)!!
        val states = ArrayList<Int>()
        val own = audio.stateCallback
        audio.stateCallback = { states.add(it); own?.invoke(it) }
        // Page 1 plays its range of the book's audio, starts it over (6) and, listening, the list moves on.
        assertNotNull(await(50, 60) { states.takeIf { 6 in it } })
        assertNotNull(await(50, 60) { (rv.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition().takeIf { it == 1 } })
        // The toggle shows the page's Chinese line in place of its English one.
        val holder = rv.findViewHolderForAdapterPosition(1) as ReadPlayerActivity.ReadViewHolder
        holder.translateButton.performClick()
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(holder.subtitleText.visibility, holder.translationText.visibility))
        assertTrue(holder.translationText.text.startsWith("第2页"))

        // Closing the screen releases its player.
        screen.pause().stop().destroy()
        assertEquals(0, audio.state)
    }

    @Test
    fun recordingIsScoredKeptAndReplays() {
        login()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, "android.permission.READ_MEDIA_IMAGES")
        // The microphone (Robolectric's part) hears a loud voice, paced like a real one.
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(data: ByteArray, offset: Int, size: Int, blocking: Boolean): Int {
                Thread.sleep(5)
                for (i in offset until offset + size step 2) { data[i] = 0; data[i + 1] = if (i % 4 == 0) 0x40 else -0x40 }
                return size
            }
        })
        val activity = openPlayer("m119", 1).get()
        val holder = list(activity).findViewHolderForAdapterPosition(0) as ReadPlayerActivity.ReadViewHolder
        holder.soundLayout.performClick()
        assertEquals(View.VISIBLE, holder.soundProgress.visibility)
        // The 10 s countdown ends the recording, and the stand-in evaluator hands back its score.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        val saved = await(50, 60) { EpisodeAudioDao.findByEpisodeId("m119e1") }!!
        assertEquals(100, saved.rating)
        assertEquals("100", holder.ratingText.text.toString())

        // Once uploaded, the row replays the recording from the server.
        assertNotNull(await(50, 60) { EpisodeAudioDao.findByEpisodeId("m119e1")?.takeIf { it.status == 1 } })
        ShadowLooper.idleMainLooper()
        holder.audioButton.performClick()
        // Playing (3), or paused (4) or ended (5) after playing.
        assertNotNull(await(50, 60) { holder.player?.state?.takeIf { it >= 3 } })
        ShadowAudioRecord.clearSource()
    }

    @Test
    fun uploaderSendsAPendingRecordingAndRetriesAFailedUpload() {
        login()
        val wav = File(app.cacheDir, "take.wav").apply { writeBytes(ByteArray(800) { it.toByte() }) }
        // The first upload goes to an address where nothing answers; the retry reaches the server.
        val dead = ServerSocket(0).use { "http://127.0.0.1:${it.localPort}/" }
        var calls = 0
        withRoute("POST", "/api/file/signatureUpload", { signature, r ->
            (signature(r) as JsonObject).apply { if (calls++ == 0) addProperty("uploadUrl", dead) }
        }) {
            EpisodeAudioDao.insertIfAbsent(GsEpisodeAudioInfo("m119e2", wav.path, 88))
            val done = await(50, 60) { EpisodeAudioDao.findByEpisodeId("m119e2")?.takeIf { it.status == 1 } }!!
            assertEquals(2, calls)
            assertTrue(done.audioPath.startsWith(GsxbServer.url + "uploads/"))
            assertEquals(800, GsxbServer.stored.values.single().size)
            val rating = GsxbServer.ratings.single()
            assertEquals(listOf("m119e2", "88", "reader"), listOf("episodeId", "rating", "user").map { rating[it].asString })
        }
    }

    @Test
    fun anUploadedRecordingWhoseRatingFailsKeepsTheServersCopy() {
        login()
        val wav = File(app.cacheDir, "page.wav").apply { writeBytes(ByteArray(800) { it.toByte() }) }
        // The file reaches the server; the rating after it is refused.
        withRoute("POST", "/api/media/episode/rating", { _, _ -> throw GsxbServer.Refusal("busy") }) {
            EpisodeAudioDao.insertIfAbsent(GsEpisodeAudioInfo("m226e1", wav.path, 70))
            // The local file is gone once uploaded, so the row must name the server's copy to be replayed and rated later.
            val kept = await(50, 20) { EpisodeAudioDao.findByEpisodeId("m226e1")?.takeIf { it.audioId > 0 } }
            assertNotNull(kept)
            assertTrue(kept!!.audioPath, kept.audioPath.startsWith(GsxbServer.url + "uploads/"))
            assertEquals(0, kept.status)
        }
    }
}
