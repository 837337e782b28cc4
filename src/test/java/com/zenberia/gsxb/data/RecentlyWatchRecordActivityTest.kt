/*
 * Covers the watch history screen. Before each test the store is cleared and three records are
 * saved with 2 ms pauses: an episode, then a local file, then a URL. This makes their order newest
 * first: URL, file, episode. launch reaches the screen the way a user does, through MainActivity's
 * Mine tab. titles lays out the list and waits for the background query to fill it. The tests
 * check the order, what a tap does for each record kind, a swipe delete and clear-all, both on
 * screen and in RecentlyWatchDao.
 */
package com.zenberia.gsxb.data

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zenberia.gsxb.StartApp
import com.zenberia.gsxb.model.GSEpisode
import com.zenberia.gsxb.model.GSResourceDetail
import com.zenberia.gsxb.model.RecentlyWatchRecord
import com.zenberia.gsxb.model.VideoUrlInfo
import com.zenberia.gsxb.testing.all
import com.zenberia.gsxb.testing.await
import com.zenberia.gsxb.tv.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zenberia.gsxb.ui.activity.MainActivity
import com.zenberia.gsxb.ui.activity.PlayerActivity
import com.zenberia.gsxb.ui.activity.RecentlyWatchRecordActivity
import db.RecentlyWatchDao
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The watch history: what was played (files, URLs, episodes) shows newest first, a swipe deletes one, clear empties it, a tap plays again. */
@RunWith(RobolectricTestRunner::class)
class RecentlyWatchRecordActivityTest {

    @Before
    fun history() {
        // Clearing first means only the three records below are shown.
        RecentlyWatchDao.clearAll()
        val media = GSResourceDetail().apply { id = "m328"; titleZh = "音频·Story Time Radio" }
        // The first number is the position in milliseconds, as the URL record's 65_000 shows: 65 s
        // is displayed as 00:01:05.
        RecentlyWatchDao.saveProgress(RecentlyWatchRecord(media, GSEpisode().apply { id = "m328e2"; title = "Part 2" }, 1), 1_000, 30_000, 1)
        // The 2 ms pauses give each save a distinct time, so newest-first order is fixed.
        Thread.sleep(2)
        // The path is percent-encoded and shown decoded as clip one.mp4. No file exists there,
        // which the test later expects the screen to flag.
        RecentlyWatchDao.saveProgress(RecentlyWatchRecord("/sdcard/Movies/clip%20one.mp4"), 5_000, 60_000, 0)
        Thread.sleep(2)
        // Port 1 on localhost serves nothing; only the player intent is checked, not playback.
        val url = VideoUrlInfo("http://127.0.0.1:1/v/talk.mp4").apply { title = "Talk" }
        RecentlyWatchDao.saveProgress(RecentlyWatchRecord(url), 65_000, 90_000, 0)
    }

    /** Opened as the user does: the main screen's Mine tab, then its watch history item. */
    private fun launch(): RecentlyWatchRecordActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.tbTab).selectedItemId = R.id.navigation_mine
        // Idling lets the Mine tab's fragment attach before its history item is looked up.
        ShadowLooper.idleMainLooper()
        main.findViewById<View>(R.id.stvRecentlyWatchRecord).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(RecentlyWatchRecordActivity::class.java.name, intent.component?.className)
        // The history screen is built from the intent the main screen started, with whatever
        // extras it carries.
        return Robolectric.buildActivity(RecentlyWatchRecordActivity::class.java, intent).setup().get()
    }

    /** Titles in the list, once the background query has filled it. */
    private fun titles(activity: RecentlyWatchRecordActivity, count: Int): List<String> {
        fun shown(): List<String> {
            val list = activity.binding.recyclerView
            // Measuring and laying the list out at 1080×1920 makes the RecyclerView bind its rows;
            // without it childCount stays 0.
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvTitle).text.toString() }
        }
        // If the count never matches, the rows shown last are returned, so the failing assertion
        // prints them.
        return await { shown().takeIf { it.size == count } } ?: shown()
    }

    @Test
    fun showsRecordsNewestFirstAndATapPlaysAgain() {
        val activity = launch()
        assertEquals(listOf("Talk", "clip one.mp4", "音频·Story Time Radio - Part 2"), titles(activity, 3))
        val row = activity.binding.recyclerView.getChildAt(0)
        // The URL record's position of 65_000 ms reads as 00:01:05 after the watched-until label.
        assertTrue(StartApp.texts(row).any { it.endsWith("观看至 00:01:05") })

        // The first child of swipe_content is the part of the row that takes a tap.
        row.findViewById<ViewGroup>(R.id.swipe_content).getChildAt(0).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, started.component?.className)
        // The player gets the URL record through the EXTRA_URL_INFO string extra.
        assertTrue(started.getStringExtra(PlayerActivity.EXTRA_URL_INFO)!!.contains("talk.mp4"))

        // the local file is gone: its title shows red, and a tap says so instead of playing
        val gone = activity.binding.recyclerView.getChildAt(1).findViewById<ViewGroup>(R.id.swipe_content).getChildAt(0)
        // Because the file at the saved path is missing, the title is drawn in red1.
        assertEquals(activity.getColor(R.color.red1), gone.findViewById<TextView>(R.id.tvTitle).currentTextColor)
        gone.performClick()
        assertEquals("视频文件已删除！", ShadowToast.getTextOfLatestToast())
        // The missing file only raises a toast; nothing is started.
        assertNull(shadowOf(activity).nextStartedActivity)

        // an episode plays again in the player, as the episode it was
        activity.binding.recyclerView.getChildAt(2).findViewById<ViewGroup>(R.id.swipe_content).getChildAt(0).performClick()
        // The episode record hands the player its GSEpisode by the EXTRA_MEDIA_EPISODE extra,
        // keeping the id m328e2.
        val episode = shadowOf(activity).nextStartedActivity.getSerializableExtra(PlayerActivity.EXTRA_MEDIA_EPISODE) as GSEpisode
        assertEquals("m328e2", episode.id)
    }

    @Test
    fun swipeDeletesOneAndClearEmptiesAll() {
        val activity = launch()
        titles(activity, 3)
        // Opens row 0's swipe menu; idling lets it finish opening before its delete item is
        // tapped.
        activity.binding.recyclerView.smoothOpenRightMenu(0)
        ShadowLooper.idleMainLooper()
        (activity.binding.recyclerView.getChildAt(0).all(TextView::class.java).first { it.text.toString() == "删除" }.parent as View).performClick()
        // Idling lets the deletion reach the list before the titles are read again.
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("clip one.mp4", "音频·Story Time Radio - Part 2"), titles(activity, 2))
        // The delete also removed the row from the store, not only from the list.
        assertEquals(2, RecentlyWatchDao.findRecent().size)

        // The clear menu item only asks first; the positive button of its dialog confirms.
        shadowOf(activity).clickMenuItem(R.id.action_clear)
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(emptyList<String>(), titles(activity, 0))
        // With no rows left, the empty view is shown.
        assertEquals(View.VISIBLE, activity.binding.emptyView.visibility)
        assertEquals(0, RecentlyWatchDao.findRecent().size)
    }
}
