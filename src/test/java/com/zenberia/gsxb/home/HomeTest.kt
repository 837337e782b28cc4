package com.zenberia.gsxb.home

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import com.zenberia.gsxb.model.GSResourceDetail
import com.zenberia.gsxb.testing.all
import com.zenberia.gsxb.testing.until
import com.zenberia.gsxb.ui.activity.BuyVipActivity
import com.zenberia.gsxb.ui.activity.MainActivity
import com.zenberia.gsxb.ui.activity.MediaDetailsActivity
import com.zenberia.gsxb.ui.view.GsPageRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowLooper
import server.GsxbServer

/** The phone's home tab: media lists paged from the server by level and type. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @Before
    fun reset() = GsxbServer.reset()

    private lateinit var root: View
    private lateinit var activity: MainActivity

    private fun launch() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        root = activity.window.decorView
        waitFor { shownList()?.datas?.isNotEmpty() == true }
    }

    @Test
    fun homeListsFirstPageOfLevelAndLoadsTheNext() {
        launch()
        val list = shownList()!!
        assertEquals(20, list.datas.size)
        assertTrue(shown().contains("视频1·Morning Song"))
        val first = GsxbServer.requests.last { it.path == "/api/media/list" && it.query["mediaType"] == null && it.query["level"] == "1" }
        assertEquals("0", first.query["from"])
        assertTrue("signed", first.query["plkSign"].orEmpty().isNotEmpty())
        // A user flings to the end of the list.
        list.getRecyclerView().smoothScrollToPosition(list.datas.size)
        waitFor { list.datas.size > 20 }
        assertEquals(23, list.datas.size)
        assertTrue(GsxbServer.requests.any { it.path == "/api/media/list" && it.query["from"] == "20" })
    }

    @Test
    fun switchingLevelOrTypeChangesTheList() {
        launch()
        click("L3")
        waitFor { titles() == listOf("Space Trip", "Story Time Radio", "The Brave Mouse") }
        assertEquals(listOf("Space Trip", "Story Time Radio", "The Brave Mouse"), titles())
        click("音频")
        waitFor { titles() == listOf("Story Time Radio") }
        assertEquals(listOf("Story Time Radio"), titles())
        assertTrue(shown().contains("音频·Story Time Radio"))
    }

    @Test
    fun tappingAnItemOpensTheScreenItsTypeCallsFor() {
        launch()
        val openFirst = { titles: List<String> ->
            waitFor { titles() == titles }
            shownList()!!.getRecyclerView().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            Shadows.shadowOf(activity).nextStartedActivity?.component?.className
        }
        click("L3")
        waitFor { titles()?.size == 3 }
        click("音频")
        assertEquals(MediaDetailsActivity::class.java.name, openFirst(listOf("Story Time Radio")))
        // A VIP-only video with no account signed in leads to the VIP purchase.
        click("L4")
        assertEquals(BuyVipActivity::class.java.name, openFirst(listOf("Science Lab", "Island Adventure")))
    }

    /** Runs frames until [what] holds; drawing lets the pagers' scrolls advance. */
    private fun waitFor(what: () -> Boolean) = until(50) { root.draw(Canvas()); what() }

    private fun View.onScreen() = isShown && getGlobalVisibleRect(Rect())

    private fun shownList() = root.all(GsPageRecyclerView::class.java).singleOrNull { it.onScreen() }

    /** The titles of the list on the screen, once the pagers have settled on one. */
    private fun titles() = shownList()?.datas?.map { (it as GSResourceDetail).titleEn }

    /** Texts a user sees: the other pages of the pagers lie off the screen. */
    private fun shown() = root.all(TextView::class.java).filter { it.onScreen() }.map { it.text.toString() }

    private fun click(text: String) {
        val view = root.all(TextView::class.java).first { it.onScreen() && it.text.toString() == text }
        // A tab's title sits in the tab view that takes the click.
        (if (view.isClickable) view else view.parent as View).performClick()
        ShadowLooper.idleMainLooper()
    }
}
