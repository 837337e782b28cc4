/*
 * Robolectric tests that drive the settings screens through their views, then read back what
 * PlaybackSettings, AppSettings and LogRecorder hold. Screens open through launch, which idles the
 * main looper after setup. A screen reached by a tap is opened from the intent the earlier
 * activity recorded, via shadowOf(...).nextStartedActivity. Values saved by one screen are checked
 * on another later in the same test, so the order of steps matters, and dialog choices go through
 * clickText.
 */
package com.zenberia.gsxb.settings

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import app.media2.PlaybackSettings
import app.notification.AppSettings
import app.settings.StoragePaths
import com.jallarix.common.ui.activity.TextFileViewActivity
import com.zenberia.gsxb.StartApp
import com.jallarix.common.ui.activity.webview.WebviewActivity
import com.jallarix.common.util.LogRecorder
import com.zenberia.gsxb.testing.all
import com.zenberia.gsxb.testing.until
import com.zenberia.gsxb.tv.R
import com.zenberia.gsxb.ui.activity.DeveloperActivity
import com.zenberia.gsxb.ui.activity.FileListShareActivity
import com.zenberia.gsxb.ui.activity.PlayerSetActivity
import com.zenberia.gsxb.ui.activity.SetActivity
import com.zenberia.gsxb.ui.activity.SubtitleLineVisibleSetActivity
import com.zenberia.gsxb.ui.activity.SubtitleTextSizeSetActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.TreeSet

/** Settings, player settings, the log file list, the developer page and the web page screen. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    /**
     * Runs the activity through setup (create, start, resume), then idles the main looper so work
     * the screen posts while starting has run before the caller reads its views.
     */
    private fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).setup().get().also { ShadowLooper.idleMainLooper() }

    /**
     * The row at that adapter position must already be laid out, or
     * findViewHolderForAdapterPosition returns null and the !! throws; idling afterwards lets the
     * click's posted work finish.
     */
    private fun tapRow(list: RecyclerView, position: Int) {
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.stvText).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun subtitleScreensSaveChoicesThatPlayerSettingsShow() {
        // All four line modes start ticked, so the taps below untick rows; the TreeSet keeps them
        // sorted, which is why the later toList check can expect ascending order.
        PlaybackSettings.setSubtitleLineVisibleConfig(TreeSet(listOf(0, 1, 2, 3)))
        val size = Robolectric.buildActivity(SubtitleTextSizeSetActivity::class.java).setup()
        ShadowLooper.idleMainLooper()
        tapRow(size.get().binding.vSelect, 3)
        // The activity is run to destroy before the assertion, so whatever the screen writes when
        // it leaves is included in the check.
        size.pause().stop().destroy()
        assertEquals(3, AppSettings.getSubtitleTextSizeIndex())

        val lines = Robolectric.buildActivity(SubtitleLineVisibleSetActivity::class.java).setup()
        ShadowLooper.idleMainLooper()
        // Unticking the third would leave one mode: it stays ticked.
        listOf(0, 1, 2).forEach { tapRow(lines.get().binding.vSelect, it) }
        lines.pause().stop().destroy()
        // Tapping 0 and 1 leaves {2, 3}; the tap on 2 is refused, so exactly those two modes
        // remain.
        assertEquals(listOf(2, 3), PlaybackSettings.subtitleLineVisibleConfig.toList())

        val player = launch(PlayerSetActivity::class.java)
        assertEquals("最大", player.binding.textSizeSet.rightTextView.text.toString())
        assertEquals("中文→隐藏", player.binding.lineVisibleSet.rightTextView.text.toString())
    }

    @Test
    fun repeatCountDialogSavesAnyCountButOneAndSwitchesSave() {
        PlaybackSettings.setSingleLoopRepeatNum(10)
        val activity = launch(PlayerSetActivity::class.java)
        val row = activity.binding.singleLoopRepeatNum.rightTextView
        // Each entry opens the count dialog from the row, types into etNum, presses the positive
        // button and idles so the stored value and the row text update.
        fun enter(text: String) {
            activity.binding.singleLoopRepeatNum.performClick()
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            dialog.findViewById<EditText>(R.id.etNum).setText(text)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            ShadowLooper.idleMainLooper()
        }
        enter("0")
        assertEquals("无限", row.text.toString())
        enter("1")
        enter("3a")
        // Neither "1" nor the non-numeric "3a" replaced the stored 0, so both entries were
        // refused.
        assertEquals(0, PlaybackSettings.singleLoopRepeatNum)
        enter("5")
        assertEquals("5", row.text.toString())

        // The switch must be on before the click, so the single click below shows that it writes
        // false.
        assertTrue(AppSettings.isTabScreenPause())
        activity.binding.tabPause.performClick()
        assertEquals(false, AppSettings.isTabScreenPause())
    }

    @Test
    fun clearingTheCacheEmptiesItAndLogsStillWrite() {
        LogRecorder.log("Test", "before")
        val activity = launch(SetActivity::class.java)
        val size = activity.binding.stvClearCache.rightTextView
        // The size text appears later; waiting for a value other than empty or "0 bytes" makes
        // sure the cache has content before the clear is tapped.
        until(0) { size.text.isNotEmpty() && size.text != "0 bytes" }
        activity.binding.stvClearCache.performClick()
        until(0) { size.text == "0 bytes" }
        // Folders that later writes use are kept.
        assertTrue(File(StoragePaths.tempDir).isDirectory)
        LogRecorder.log("Test", "after")
        // single() fails unless the log folder holds exactly one file after this write, and that
        // file must contain the line written after the clear.
        assertTrue(File(LogRecorder.logDir).listFiles()!!.single().readText().contains("Test : after"))
    }

    @Test
    fun logFileListShowsNewestFirstOpensAndSharesAFile() {
        File(LogRecorder.logDir).listFiles()?.forEach { it.delete() }
        LogRecorder.log("Test", "today")
        // A last-modified time of 1,000,000 ms is about 17 minutes after the epoch, far older than
        // today's log, so with newest first old.txt sits at position 1.
        File(LogRecorder.logDir, "old.txt").apply { writeText("old log"); setLastModified(1_000_000L) }
        val set = launch(SetActivity::class.java)
        set.binding.stvExportLog.performClick()
        val list = launch(FileListShareActivity::class.java, shadowOf(set).nextStartedActivity)
        val rv = list.window.decorView.all(RecyclerView::class.java).first()
        assertEquals(2, rv.adapter!!.itemCount)
        val old = rv.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("old.txt", old.findViewById<TextView>(R.id.tvFileName).text.toString())
        old.performClick()
        // Tapping a file opens a dialog of actions; the open action starts TextFileViewActivity
        // for that file.
        clickText("打开浏览")
        val viewer = launch(TextFileViewActivity::class.java, shadowOf(list).nextStartedActivity)
        until(0) { StartApp.texts(viewer.window.decorView).contains("old log") }

        // Sharing hands the file to other apps through the manifest's file provider (which keeps
        // its roots for the process, while each test has files dirs of its own).
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        val app = RuntimeEnvironment.getApplication()
        val dir = File(app.getExternalFilesDir(null), "exports").apply { mkdirs() }
        File(dir, "notes.txt").writeText("my notes")
        FileListShareActivity.start(set, dir.path)
        val shareList = launch(FileListShareActivity::class.java, shadowOf(set).nextStartedActivity)
        shareList.window.decorView.all(RecyclerView::class.java).first().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        clickText("分享")
        val share = shadowOf(shareList).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        val uri = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // Reading the shared uri through the content resolver returns the file's text, so the
        // provider resolved it to the exported file.
        assertEquals("my notes", app.contentResolver.openInputStream(uri)!!.reader().readText())
    }

    /** Taps the control showing [text] in the latest dialog. */
    private fun clickText(text: String) {
        // Finds the first TextView in the dialog whose text matches exactly, then walks up to the
        // nearest view with a click listener, since the listener may sit on a container rather
        // than the label; if none has one, v ends null and the !! throws.
        val root = ShadowDialog.getLatestDialog().window!!.decorView
        var v: View? = root.all(TextView::class.java).first { it.text.toString() == text }
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun developerPageOpensOnTheSixthVersionTapAndSwitchesTheEnvironment() {
        val set = launch(SetActivity::class.java)
        // Five taps start nothing, and nextStartedActivity is null when no activity was started.
        repeat(5) { set.binding.tvVersion.performClick() }
        assertNull(shadowOf(set).nextStartedActivity)
        set.binding.tvVersion.performClick()
        val dev = launch(DeveloperActivity::class.java, shadowOf(set).nextStartedActivity)

        dev.findViewById<View>(R.id.swTestEnv).performClick()
        assertTrue(AppSettings.isTestEnvironment())
        dev.findViewById<View>(R.id.swShowTestProducts).performClick()
        assertTrue(AppSettings.isSTPs())
    }

    @Test
    fun webScreenLoadsTheAddressAndShowsTheGivenOrThePageTitle() {
        // The same checks run with the privacy flag false and then true; the address differs per
        // round, so lastLoadedUrl cannot match the previous round's page.
        for (x5 in listOf(false, true)) {
            AppSettings.setPrivacyPolicyAccepted(x5)
            val url = "https://example.org/page$x5"
            WebviewActivity.start(RuntimeEnvironment.getApplication(), url, "协议")
            val given = launch(WebviewActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
            val web = given.window.decorView.all(WebView::class.java).first()
            assertEquals(url, shadowOf(web).lastLoadedUrl)
            assertEquals("协议", given.getToolbar()!!.title.toString())

            WebviewActivity.start(RuntimeEnvironment.getApplication(), url)
            val plain = launch(WebviewActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
            val web2 = plain.window.decorView.all(WebView::class.java).first()
            // Robolectric's WebView loads no page, so the title is delivered by calling the chrome
            // client directly; with no title given, the toolbar takes it.
            shadowOf(web2).webChromeClient!!.onReceivedTitle(web2, "Page title")
            assertEquals("Page title", plain.getToolbar()!!.title.toString())
        }
    }
}
