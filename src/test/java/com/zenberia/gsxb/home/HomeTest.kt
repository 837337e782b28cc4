package com.zenberia.gsxb.home

import android.view.View
import android.view.ViewGroup
import com.zenberia.gsxb.StartApp
import com.zenberia.gsxb.ui.activity.MainActivity
import com.zenberia.gsxb.ui.view.GsPageRecyclerView
import com.zenberia.gsxb.ui.view.MediaListView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import server.GsxbServer

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @Before
    fun reset() = GsxbServer.reset()

    private fun <T : View> View.all(cls: Class<T>): List<T> = if (cls.isInstance(this)) listOf(cls.cast(this)!!)
        else if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).all(cls) } else emptyList()

    private fun waitFor(what: () -> Boolean) {
        repeat(100) { if (what()) return; Thread.sleep(50); ShadowLooper.idleMainLooper() }
    }

    @Test
    fun homeListsFirstPageAndLoadsNext() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.window.decorView
        waitFor { root.all(GsPageRecyclerView::class.java).any { it.datas.isNotEmpty() } }
        val lists = root.all(MediaListView::class.java)
        println("lists ${lists.size}")
        root.all(GsPageRecyclerView::class.java).forEach { println("page ${it.datas.size} shown=${it.isShown}") }
        println(StartApp.texts(root))
        println(GsxbServer.requests.map { it.path + " " + it.query })
    }
}
