package com.zenberia.gsxb.accounts

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.valvotix.logic.AccountManager
import com.zenberia.gsxb.testing.Cloud
import com.zenberia.gsxb.testing.ComposeNodes
import com.zenberia.gsxb.testing.await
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
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** TV login: the Compose login screen signs in by phone and SMS code, then the main screen opens. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "television")
class TvLoginTest {
    @Before
    fun start() = Cloud.start()

    @Test
    fun loginScreenSignsInAndOpensMain() {
        val screen = Robolectric.buildActivity(TvLoginActivity::class.java).setup()
        val activity = screen.get()
        ComposeNodes.frames(activity)
        assertTrue("手机号登录" in ComposeNodes.texts(activity))
        val fields = ComposeNodes.nodes(activity).filter { it.config.getOrNull(SemanticsActions.SetText) != null }

        fields[0].config[SemanticsActions.SetText].action!!(AnnotatedString("13500135000"))
        ComposeNodes.frames(activity)
        ComposeNodes.click(activity, "发送验证码")
        val code = await { Cloud.standIn.lastCode("+8613500135000") }!!
        fields[1].config[SemanticsActions.SetText].action!!(AnnotatedString(code))
        ComposeNodes.frames(activity)
        assertNull(shadowOf(activity).nextStartedActivity)
        ComposeNodes.click(activity, "登录")

        assertEquals(TvMainActivity::class.java.name, await { shadowOf(activity).nextStartedActivity }?.component?.className)
        assertEquals("+8613500135000", AccountManager.account?.mobilePhoneNumber)
        assertTrue(activity.isFinishing)
        // Closed as the system would close it, so it no longer hears account changes of later tests,
        // and Compose's pending frames run here: a frame left queued at a test's end is dropped with
        // the queue, and Compose, still waiting for it, would draw nothing in later tests.
        screen.pause().stop().destroy()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }
}
