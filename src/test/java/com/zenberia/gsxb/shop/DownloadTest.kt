package com.zenberia.gsxb.shop

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.media.DownloadManager
import app.media.MediaDetailRepository
import app.notification.AppSettings
import com.allen.library.SuperTextView
import com.jallarix.common.model.Result
import com.liulishuo.okdownload.OkDownloadProvider
import com.valvotix.logic.AccountManager
import com.valvotix.model.Account
import com.zenberia.gsxb.model.GSEpisode
import com.zenberia.gsxb.model.GSResourceDetail
import com.zenberia.gsxb.model.MediaPlayInfo
import com.zenberia.gsxb.testing.until
import com.zenberia.gsxb.tv.R
import com.zenberia.gsxb.ui.activity.DownLoadSetActivity
import com.zenberia.gsxb.ui.activity.DownloadManagerActivity
import com.zenberia.gsxb.ui.activity.MediaDetailsActivity
import db.DownloadInfoDao
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowStatFs
import server.GsxbServer
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** Episode downloads from the stand-in server, the download manager screen and the Wi-Fi-only setting. */
@RunWith(RobolectricTestRunner::class)
class DownloadTest {

    @Before
    fun setUp() {
        GsxbServer.reset()
        // Android creates the library's provider (manifest) at process start; Robolectric leaves it to the test.
        Robolectric.setupContentProvider(OkDownloadProvider::class.java)
        // okdownload checks free space before a file of known length; Robolectric's disk has none.
        ShadowStatFs.registerStats("/", 1 shl 20, 1 shl 20, 1 shl 20)
        AccountManager.login(Account().apply { objectId = "downloader"; token = "t" + System.nanoTime() })
        DownloadInfoDao.getAll().forEach { DownloadManager.delete(it) }
    }

    private fun network(wifi: Boolean) {
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val type = if (wifi) ConnectivityManager.TYPE_WIFI else ConnectivityManager.TYPE_MOBILE
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED))
    }

    /** The media and its first episode, as the app reads them from the server. */
    private fun media(id: String): Pair<GSResourceDetail, GSEpisode> {
        var detail: GSResourceDetail? = null
        var episode: GSEpisode? = null
        MediaDetailRepository.loadDetail(id, object : Result<GSResourceDetail> {
            override fun onResult(result: GSResourceDetail) {
                detail = result
                result.queryEpisodes(true, object : Result<List<GSEpisode>> {
                    override fun onResult(result: List<GSEpisode>) { episode = result.first() }
                    override fun onError(code: String?, msg: Throwable?) {}
                })
            }
            override fun onError(code: String?, msg: Throwable?) {}
        })
        // The clock moves 100 ms a round in these waits, so okdownload's 200 ms progress ticks come.
        until(100) { episode != null }
        return detail!! to episode!!
    }

    private fun fileRequests() = GsxbServer.requests.count { it.path == "/files/tone.wav" }

    private fun details(id: String): MediaDetailsActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), MediaDetailsActivity::class.java).putExtra("EXTRA_ID", id)
        return Robolectric.buildActivity(MediaDetailsActivity::class.java, intent).setup().get()
    }

    private fun firstRow(a: MediaDetailsActivity): View {
        val rv = a.findViewById<RecyclerView>(R.id.rvList)
        until(100) { rv.childCount > 0 }
        return rv.getChildAt(0)
    }

    @Test
    fun episodeDownloadsAndThePlayerFindsIt() {
        network(wifi = true)
        // Picking an episode on the details screen: downloads need VIP, which the check refuses here.
        val screen = details("m101")
        screen.findViewById<View>(R.id.btnMediaDownload).performClick()
        firstRow(screen).performClick()
        screen.findViewById<View>(R.id.btnDownload).performClick()
        ShadowLooper.idleMainLooper()
        assertNull(DownloadManager.getDownloadInfo("m101e1"))
        assertEquals(0, fileRequests())

        // Behind that check, the download runs from the server into the download folder.
        val (detail, episode) = media("m101")
        assertTrue(DownloadManager.createDownload(detail, episode, 0))
        until(100) { DownloadManager.getDownloadInfo(episode.id)?.status == 2 }
        val info = DownloadManager.getDownloadInfo(episode.id)!!
        assertTrue(File("stubs/server/files/tone.wav").readBytes().contentEquals(File(info.mediaFilePath).readBytes()))
        assertEquals(info.mediaFilePath, MediaPlayInfo.newKankanPlayInfo(episode, "", detail).getVideoUriFirstDownloaded())
        // The finished notice sounds once: the next download's notice replaces it without alerting again.
        val notices = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        assertTrue(shadowOf(notices).getNotification(2).flags and Notification.FLAG_ONLY_ALERT_ONCE != 0)

        // The details screen marks the downloaded episode.
        assertEquals(View.VISIBLE, firstRow(details("m101")).findViewById<View>(R.id.ivDownStatus).visibility)
    }

    /** Taps a download row (its item view sits inside the swipe-menu layout) or a view in it. */
    private fun tap(row: View) {
        var v = row.findViewById<View>(R.id.tvName) ?: row
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
    }

    @Test
    fun wifiOnlyHoldsDownloadsUntilTheSettingIsOff() {
        network(wifi = false)
        val (detail, episode) = media("m113")
        DownloadManager.createDownload(detail, episode, 0)
        ShadowLooper.idleMainLooper()
        assertEquals(1, DownloadManager.getDownloadInfo(episode.id)!!.status)
        assertEquals(0, fileRequests())

        // The screen lists the held task; a tap while only Wi-Fi is allowed still holds it.
        val screen = Robolectric.buildActivity(DownloadManagerActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rvList)
        until(100) { list.childCount > 0 }
        val row = list.getChildAt(0)
        assertEquals("ABC Chant 1", row.findViewById<TextView>(R.id.tvName).text.toString().substringAfter(" - "))
        assertEquals("已暂停", row.findViewById<TextView>(R.id.tvCtrl).text.toString())
        tap(row)
        ShadowLooper.idleMainLooper()
        assertEquals(0, fileRequests())

        // The settings screen saves the switch on leaving; then a tap resumes and the task completes.
        val set = Robolectric.buildActivity(DownLoadSetActivity::class.java).setup()
        set.get().findViewById<SuperTextView>(R.id.stvOnlyWif).setSwitchIsChecked(false)
        set.pause().stop().destroy()
        assertFalse(AppSettings.isDownloadOnlyWifi())
        // Downloads are allowed now, so the screen opened again on the held task warns of nothing.
        val warnings = ShadowDialog.getShownDialogs().size
        val again = Robolectric.buildActivity(DownloadManagerActivity::class.java).setup().get().findViewById<RecyclerView>(R.id.rvList)
        until(100) { again.childCount > 0 }
        assertEquals(warnings, ShadowDialog.getShownDialogs().size)
        tap(row)
        until(100) { (list.getChildAt(0).findViewById<TextView>(R.id.tvCtrl).text.toString()) == "已完成" }
        val info = DownloadManager.getDownloadInfo(episode.id)!!
        assertEquals("3 KB", list.getChildAt(0).findViewById<TextView>(R.id.tvSize).text.toString())
        assertTrue(File(info.mediaFilePath).exists())

        // Deleting from the row's swipe menu, once confirmed, removes the task, its row and its file.
        tap(ArrayList<View>().also { list.getChildAt(0).findViewsWithText(it, "删除", View.FIND_VIEWS_WITH_TEXT) }.single())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        until(100) { list.childCount == 0 }
        assertNull(DownloadManager.getDownloadInfo(episode.id))
        assertFalse(File(info.mediaFilePath).exists())
    }

    /**
     * A file host for [body] that honours Range: a whole-file transfer sends the first half in
     * steps and then holds until [go] opens, so a download can be seen running and paused midway.
     */
    private class HoldingHost(val body: ByteArray) {
        val ranges = CopyOnWriteArrayList<String>()
        val go = CountDownLatch(1)
        val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { ex ->
                val range = ex.requestHeaders.getFirst("Range")
                if (ex.requestMethod == "GET") ranges += range.orEmpty()
                val m = Regex("bytes=(\\d+)-(\\d*)").find(range.orEmpty())
                val from = m?.groupValues?.get(1)?.toInt() ?: 0
                val to = m?.groupValues?.get(2)?.toIntOrNull() ?: (body.size - 1)
                if (m != null) ex.responseHeaders.add("Content-Range", "bytes $from-$to/${body.size}")
                ex.responseHeaders.add("Accept-Ranges", "bytes")
                ex.sendResponseHeaders(if (m != null) 206 else 200, if (ex.requestMethod == "HEAD") -1 else (to - from + 1).toLong())
                try {
                    ex.responseBody.use { out ->
                        var at = from
                        if (from == 0 && to == body.size - 1) while (at < body.size / 2) {
                            out.write(body, at, 4096); out.flush(); at += 4096; Thread.sleep(150)
                            if (at == body.size / 2) go.await(20, TimeUnit.SECONDS)
                        }
                        out.write(body, at, to + 1 - at)
                    }
                } catch (_: Exception) { // the app dropped the connection
                }
            }
            executor = Executors.newCachedThreadPool { r -> Thread(r).apply { isDaemon = true } }
            start()
        }
        val url get() = "http://127.0.0.1:${server.address.port}/lesson.wav"
    }

    @Test
    fun runningDownloadShowsProgressAndResumesWhereItPaused() {
        network(wifi = true)
        val body = ByteArray(64 shl 10) { (it % 251).toByte() }
        val host = HoldingHost(body)
        val (detail, episode) = media("m114")
        episode.mediaUrl = host.url
        try {
            DownloadManager.createDownload(detail, episode, 0)
            // The screen lists the running task with its size, speed and progress.
            val screen = Robolectric.buildActivity(DownloadManagerActivity::class.java).setup().get()
            val list = screen.findViewById<RecyclerView>(R.id.rvList)
            until(100) { list.childCount > 0 && list.getChildAt(0).findViewById<TextView>(R.id.tvSize).text.endsWith("/s") }
            val row = list.getChildAt(0)
            assertEquals("下载中", row.findViewById<TextView>(R.id.tvCtrl).text.toString())
            assertTrue(row.findViewById<TextView>(R.id.tvSize).text.contains(" / 64 KB"))
            assertTrue(row.findViewById<ProgressBar>(R.id.pbDownload).progress in 1..99)

            // A tap pauses it; the next tap resumes from the bytes already there, not from the start.
            tap(row)
            until(100) { DownloadManager.getDownloadInfo(episode.id)?.status == 1 }
            assertEquals("已暂停", list.getChildAt(0).findViewById<TextView>(R.id.tvCtrl).text.toString())
            host.go.countDown()
            tap(list.getChildAt(0))
            until(100) { DownloadManager.getDownloadInfo(episode.id)?.status == 2 }
            val resumedFrom = host.ranges.last().substringAfter("=").substringBefore("-").toInt()
            assertTrue(host.ranges.toString(), resumedFrom in 1..body.size / 2)
            assertArrayEquals(body, File(DownloadManager.getDownloadInfo(episode.id)!!.mediaFilePath).readBytes())
        } finally {
            host.go.countDown()
            host.server.stop(0)
        }
    }
}
