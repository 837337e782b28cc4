package com.zenberia.gsxbtv

import android.view.KeyEvent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import app.util.MmkvUtils
import com.valvotix.logic.AccountManager
import com.valvotix.model.Account
import com.zenberia.gsxb.testing.ComposeNodes
import com.zenberia.gsxbtv.ui.activity.TvLoginActivity
import com.zenberia.gsxbtv.ui.activity.TvMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The TV main screen: its tabs, the settings pages, logout and the exit dialog. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class TvMainTest {
    @Before
    fun login() {
        AccountManager.login(Account("u1", "tester", null, false, "+8613800000000", true, """{"Nickname":"小明"}""", "tok", 0L))
    }

    private fun launch() = Robolectric.buildActivity(TvMainActivity::class.java).setup().get().also { ComposeNodes.frames() }

    /** Opens the settings tab (the drawer's second tab; tabs are selected by focus) and the menu row [row]. */
    private fun settings(activity: TvMainActivity, row: String? = null) {
        ComposeNodes.focus(ComposeNodes.nodes(activity).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }[1])
        if (row != null) ComposeNodes.focus(ComposeNodes.nodes(activity).last { ComposeNodes.textsOf(it).contains(row) && it.config.getOrNull(SemanticsActions.RequestFocus) != null })
    }

    @Test
    fun settingsTabOpensEachScreen() {
        val activity = launch()
        settings(activity)
        assertTrue(ComposeNodes.texts(activity).containsAll(listOf("账号", "播放设置", "关于", "小明", "退出登录")))
        settings(activity, "播放设置")
        assertTrue(ComposeNodes.texts(activity).containsAll(listOf("电视剧连播", "单句复读重复次数")))
        settings(activity, "关于")
        assertTrue(ComposeNodes.texts(activity).containsAll(listOf("隐私政策", "用户协议")))
    }

    @Test
    fun repeatCountChosenIsSaved() {
        val activity = launch()
        settings(activity, "播放设置")
        ComposeNodes.click(activity, "单句复读重复次数")
        ComposeNodes.click(activity, "3")
        assertEquals(3, MmkvUtils.getInt2("SingleLoopRepetNum", 10))
        assertTrue(ComposeNodes.texts(activity).contains("3"))
    }

    @Test
    fun logoutReturnsToLogin() {
        val activity = launch()
        settings(activity)
        ComposeNodes.click(activity, "退出登录")
        assertNull(AccountManager.account)
        assertEquals(TvLoginActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    @Test
    fun backThenConfirmExits() {
        val activity = launch()
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        ComposeNodes.frames()
        ComposeNodes.click(activity, "退出不看了")
        assertTrue(activity.isFinishing)
    }
}
