/*
 * Tests MainSearchActivity against GsxbServer, with the server and the stored search records reset
 * before each test. launch builds a new screen and keeps its decor view in root. search types into
 * the field and taps the button. frames and waitFor advance the looper and draw, so layouts and
 * animations run. titles reads the result list on screen, or null when none is shown. chips reads
 * the history entries, which AppSettings keeps across screens.
 */
package com.zenberia.gsxb.home

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.notification.AppSettings
import com.zenberia.gsxb.model.GSResourceDetail
import com.zenberia.gsxb.testing.all
import com.zenberia.gsxb.testing.until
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
    /**
     * Reassigned by every launch, so the helpers always read the newest screen.
     */
    private lateinit var root: View

    @Before
    fun reset() {
        GsxbServer.reset()
        AppSettings.clearSearchRecords()
    }

    private fun launch() {
        root = Robolectric.buildActivity(MainSearchActivity::class.java).setup().get().window.decorView
        frames()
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
        // The searched keyword joins the history once.
        assertEquals(listOf("kite"), chips())
        // The history outlives the screen, and a chip searches again.
        launch()
        // A new screen reads the history back from the stored records.
        assertEquals(listOf("kite"), chips())
        chipViews().single().performClick()
        waitFor { titles() == listOf("The Red Kite", "The Dragon Kite") }
        // Tapping a chip also puts its keyword back in the field.
        assertEquals("kite", root.findViewById<EditText>(R.id.etSearch).text.toString())
        // Clearing the search hides the matches and shows the history again.
        root.findViewById<View>(R.id.btnClose).performClick()
        frames()
        // titles gives null because no result list is on screen any more.
        assertEquals(null, titles())
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.rlHistory).visibility)
        assertEquals(listOf("kite"), chips())
    }

    @Test
    fun emptyQueryIsIgnoredAndHistoryExpandsAndClears() {
        launch()
        // A blank query sends no request and adds no chip, so the history stays hidden.
        search("  ")
        frames()
        assertTrue(GsxbServer.requests.none { it.path == "/api/media/list" && it.query["text"]?.isBlank() == true })
        assertEquals(View.GONE, root.findViewById<View>(R.id.rlHistory).visibility)
        // More chips than two rows hold.
        (1..12).forEach { search("a longer keyword, number $it of twelve, to fill a row") }
        frames()
        val history = root.findViewById<GsAutoLineLayout>(R.id.allHistory)
        val expand = root.findViewById<View>(R.id.btnExpand)
        val folded = history.height
        // Padding adds to the folded rows' size instead of squeezing them.
        val width = history.width
        // 30 px of padding on each side should leave the width alone and add 30 + 30 = 60 px to
        // the folded height.
        history.setPadding(30, 30, 30, 30)
        frames()
        assertEquals(width to folded + 60, history.width to history.height)
        expand.performClick()
        frames()
        // Expanding shows the rows beyond the folded ones, so the height grows.
        assertTrue("${history.height} > $folded", history.height > folded)
        root.findViewById<View>(R.id.btnDelete).performClick()
        frames()
        assertEquals(View.GONE, root.findViewById<View>(R.id.rlHistory).visibility)
        // Deleting also clears the stored records, not only the chips.
        assertEquals(emptyList<String>(), AppSettings.getSearchRecords())
    }

    /** Runs 60 frames of 50 ms; drawing lets the screen lay out and animate. */
    private fun frames() = repeat(60) { Thread.sleep(50); ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); root.draw(Canvas()) }

    /** Runs frames until [what] holds. */
    private fun waitFor(what: () -> Boolean) = until(50) { root.draw(Canvas()); what() }

    private fun titles() = root.all(GsPageRecyclerView::class.java).singleOrNull { it.isShown && it.getGlobalVisibleRect(Rect()) }
        ?.datas?.map { (it as GSResourceDetail).titleEn }

    /**
     * Only views with the id tvHistory count as chips, so other text inside the history layout is
     * ignored.
     */
    private fun chipViews() = root.findViewById<View>(R.id.allHistory).all(TextView::class.java).filter { it.id == R.id.tvHistory }

    private fun chips() = chipViews().map { it.text.toString() }
}
