package com.zenberia.gsxbtv

import android.view.KeyEvent
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import app.util.MmkvUtils
import com.valvotix.logic.AccountManager
import app.media.ApiClient
import com.zenberia.gsxb.model.FavoriteRequest
import com.zenberia.gsxb.testing.Cloud
import com.zenberia.gsxb.testing.all
import com.zenberia.gsxb.testing.await
import server.GsxbServer
import com.zenberia.gsxb.testing.ComposeNodes
import com.zenberia.gsxbtv.ui.activity.TvLoginActivity
import com.zenberia.gsxbtv.ui.activity.TvMainActivity
import com.zenberia.gsxbtv.ui.activity.TvWebviewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** The TV main screen: its tabs, the settings pages, logout and the exit dialog. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class TvMainTest {
    /**
     * The order matters: the server is reset first, then Cloud.start() logs any account out, and
     * only then is the fixed number signed in.
     */
    @Before
    fun login() {
        GsxbServer.reset()
        Cloud.start()
        Cloud.signIn("13800000001")
    }

    @Test
    fun favouritesTabListsTheAccountsFavouritesAndPagesOn() {
        // 17 favourites, the newest first: a page of 15, then a page of 2.
        (1..17).forEach {
            // The ids run m101 to m117: "m1%02d" turns 5 into m105.
            ApiClient.gsService.addFavorite(FavoriteRequest("m1%02d".format(it), true)).execute()
            Thread.sleep(2)
        }
        val activity = launch()
        // The list comes from the server on a background thread, so frames keep running until the
        // newest favourite's title shows.
        await { ComposeNodes.frames(activity); ComposeNodes.texts(activity).takeIf { "音频5·Five Little Fish" in it } }
        assertTrue(ComposeNodes.texts(activity).containsAll(listOf("音频5·Five Little Fish", "音频4·Hello Goodbye", "音频3·Animal Sounds")))
        // Seventeen favourites at 15 a page take requests for page 1 and page 2, each with size
        // 15.
        val pages = { GsxbServer.requests.filter { it.method == "GET" && it.path == "/api/favorite" }.map { it.query["page"] to it.query["size"] } }
        await { pages().takeIf { "2" to "15" in it } }
        assertTrue(pages().containsAll(listOf("1" to "15", "2" to "15")))
        // The second page shows once its answer is in: until then index 16 is out of the grid's bounds.
        await {
            ComposeNodes.frames(activity)
            // The grid is the first node offering ScrollToIndex.
            val grid = ComposeNodes.nodes(activity).first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }
            // Scrolling to index 16 throws while only 15 items are in; runCatching turns that into
            // null so await polls again.
            runCatching { grid.config[SemanticsActions.ScrollToIndex].action!!(16) }.getOrNull()
        }
        ComposeNodes.frames(activity)
        assertTrue(ComposeNodes.texts(activity).contains("视频1·Morning Song"))
        // A card opens the player for VIP accounts only; the native check never says VIP here.
        ComposeNodes.click(activity, "视频1·Morning Song")
        assertEquals("VIP才能使用电视端播放功能，请先在手机上升级", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    /**
     * setup() runs the activity through create, start and resume; with an account signed in, it
     * must neither finish nor start another screen.
     */
    private fun launch() = Robolectric.buildActivity(TvMainActivity::class.java).setup().get().also {
        ComposeNodes.frames(it)
        assertFalse(it.isFinishing)
        assertNull(shadowOf(it).nextStartedActivity)
    }

    /** Opens the settings tab (the drawer's second tab, an icon without text; tabs follow focus), focuses its menu and steps Down [row] times. */
    private fun settings(activity: TvMainActivity, row: Int = 0) {
        // Index 1 takes the second textless clickable node in tree order.
        ComposeNodes.focus(activity, ComposeNodes.nodes(activity).filter { it.config.getOrNull(SemanticsActions.OnClick) != null && ComposeNodes.textsOf(it).isEmpty() }[1])
        // Several nodes show 账号; the last focusable one in tree order is taken.
        ComposeNodes.focus(activity, ComposeNodes.nodes(activity).last { "账号" in ComposeNodes.textsOf(it) && it.config.getOrNull(SemanticsActions.RequestFocus) != null })
        repeat(row) { ComposeNodes.key(activity, KeyEvent.KEYCODE_DPAD_DOWN) }
    }

    @Test
    fun settingsTabOpensEachScreen() {
        val activity = launch()
        settings(activity)
        // The account row shows the signed-in number with its +86 prefix.
        assertTrue(ComposeNodes.texts(activity).containsAll(listOf("账号", "播放设置", "关于", "+8613800000001", "退出登录")))
        settings(activity, 1)
        assertTrue(ComposeNodes.texts(activity).containsAll(listOf("电视剧连播", "单句复读重复次数")))
        ComposeNodes.key(activity, KeyEvent.KEYCODE_DPAD_DOWN)
        assertTrue(ComposeNodes.texts(activity).containsAll(listOf("隐私政策", "用户协议")))
        ComposeNodes.click(activity, "隐私政策")
        // The page opens in the web screen under its own title; Back steps back through its history first.
        val page = Robolectric.buildActivity(TvWebviewActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val web = page.window.decorView.all(WebView::class.java).first()
        assertTrue(shadowOf(web).lastLoadedUrl.contains("rsId=61353529"))
        shadowOf(web).webChromeClient!!.onReceivedTitle(web, "Privacy")
        assertEquals("Privacy", page.supportActionBar!!.title)
        // The user follows a link (the host's web view keeps the history).
        listOf(shadowOf(web).lastLoadedUrl, "https://example.org/more").forEach { shadowOf(web).pushEntryToHistory(it) }
        ComposeNodes.key(page, KeyEvent.KEYCODE_BACK)
        // The first Back is spent on the web view's history, so the screen stays open.
        assertEquals(1, shadowOf(web).goBackInvocations)
        assertFalse(page.isFinishing)
        ComposeNodes.key(page, KeyEvent.KEYCODE_BACK)
        assertTrue(page.isFinishing)
    }

    @Test
    fun repeatCountChosenIsSaved() {
        val activity = launch()
        settings(activity, 1)
        ComposeNodes.click(activity, "单句复读重复次数")
        ComposeNodes.click(activity, "3")
        // The chosen count is stored under SingleLoopRepetNum; 10 would be read back only if
        // nothing had been saved.
        assertEquals(3, MmkvUtils.getInt2("SingleLoopRepetNum", 10))
        assertTrue(ComposeNodes.texts(activity).contains("3"))
    }

    @Test
    fun logoutReturnsToLogin() {
        val activity = launch()
        settings(activity)
        ComposeNodes.click(activity, "退出登录")
        assertNull(AccountManager.account)
        // Logout clears the account and starts the TV login screen.
        assertEquals(TvLoginActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    @Test
    fun backThenConfirmExits() {
        val activity = launch()
        // Back opens the exit dialog rather than finishing at once; only its confirm button
        // finishes the activity.
        ComposeNodes.key(activity, KeyEvent.KEYCODE_BACK)
        ComposeNodes.click(activity, "退出不看了")
        assertTrue(activity.isFinishing)
    }
}
