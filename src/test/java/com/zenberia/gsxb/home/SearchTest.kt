package com.zenberia.gsxb.home

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.notification.AppSettings
import com.zenberia.gsxb.model.GSResourceDetail
import com.zenberia.gsxb.tv.R
import com.zenberia.gsxb.ui.activity.MainSearchActivity
import com.zenberia.gsxb.ui.view.GsAutoLineLayout
import com.zenberia.gsxb.ui.view.GsPageRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import server.GsxbServer
import java.util.concurrent.TimeUnit

/** MainSearchActivity: keyword search on the server, with a kept, expandable, clearable history. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    private lateinit var root: View

    @Before
    fun reset() {
        GsxbServer.reset()
        AppSettings.clearSearchRecords()
    }

    private fun launch() {
        root = Robolectric.buildActivity(MainSearchActivity::class.java).setup().get().window.decorView
        waitFor(60) { false }
    }

    private fun search(text: String) {
        root.findViewById<EditText>(R.id.etSearch).setText(text)
        root.findViewById<View>(R.id.btnSearch).performClick()
    }

    @Test
    fun searchListsMatchesAndKeepsTheHistory() {
        launch()
        search("kite")
        waitFor { titles() == listOf("The Red Kite", "The Dragon Kite") }
        assertEquals(listOf("The Red Kite", "The Dragon Kite"), titles())
        assertTrue(GsxbServer.requests.any { it.path == "/api/media/list" && it.query["text"] == "kite" })
        assertEquals(listOf("kite"), chips())
        // The history outlives the screen, and a chip searches again.
        launch()
        assertEquals(listOf("kite"), chips())
        chipViews().single().performClick()
        waitFor { titles() == listOf("The Red Kite", "The Dragon Kite") }
        assertEquals("kite", root.findViewById<EditText>(R.id.etSearch).text.toString())
    }

    @Test
    fun emptyQueryIsIgnoredAndHistoryExpandsAndClears() {
        launch()
        search("  ")
        waitFor(60) { false }
        assertTrue(GsxbServer.requests.none { it.path == "/api/media/list" })
        assertEquals(View.GONE, root.findViewById<View>(R.id.rlHistory).visibility)
        // More chips than two rows hold.
        (1..12).forEach { search("a longer keyword, number $it of twelve, to fill a row") }
        waitFor(60) { false }
        val history = root.findViewById<GsAutoLineLayout>(R.id.allHistory)
        val expand = root.findViewById<View>(R.id.btnExpand)
        val folded = history.height
        expand.performClick()
        waitFor(60) { false }
        assertTrue("${history.height} > $folded", history.height > folded)
        root.findViewById<View>(R.id.btnDelete).performClick()
        waitFor(60) { false }
        assertEquals(View.GONE, root.findViewById<View>(R.id.rlHistory).visibility)
        assertEquals(emptyList<String>(), AppSettings.getSearchRecords())
    }

    /** Runs up to [frames] frames until [what] holds; `{ false }` just runs them. */
    private fun waitFor(frames: Int = 600, what: () -> Boolean) {
        repeat(frames) { if (what()) return; Thread.sleep(50); ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); root.draw(Canvas()) }
    }

    private fun <T : View> View.all(cls: Class<T>): List<T> = listOfNotNull(cls.takeIf { it.isInstance(this) }?.cast(this)) +
        if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).all(cls) } else emptyList()

    private fun titles() = root.all(GsPageRecyclerView::class.java).singleOrNull { it.isShown && it.getGlobalVisibleRect(Rect()) }
        ?.datas?.map { (it as GSResourceDetail).titleEn }

    private fun chipViews() = root.findViewById<View>(R.id.allHistory).all(TextView::class.java).filter { it.id == R.id.tvHistory }

    private fun chips() = chipViews().map { it.text.toString() }
}
