package com.zenberia.gsxb.accounts

import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import android.view.View
import android.view.ViewGroup
import com.valvotix.logic.AccountManager
import com.zenberia.gsxb.testing.Cloud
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

    private fun root(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { root(view.getChildAt(it)) }
        else -> null
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun text(node: SemanticsNode): String =
        (node.config.getOrNull(SemanticsProperties.Text).orEmpty() + node.children.map { AnnotatedString(text(it)) }).joinToString("")

    @Test
    fun loginScreenSignsInAndOpensMain() {
        val screen = Robolectric.buildActivity(TvLoginActivity::class.java).setup()
        val activity = screen.get()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val all = { nodes(root(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode) }
        assertTrue(all().any { text(it) == "手机号登录" })
        val fields = all().filter { it.config.getOrNull(SemanticsActions.SetText) != null }
        fun click(label: String) = all().first { it.config.getOrNull(SemanticsActions.OnClick) != null && text(it) == label }
            .config[SemanticsActions.OnClick].action!!()

        fields[0].config[SemanticsActions.SetText].action!!(AnnotatedString("13500135000"))
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        click("发送验证码")
        val code = await { Cloud.standIn.lastCode("+8613500135000") }!!
        fields[1].config[SemanticsActions.SetText].action!!(AnnotatedString(code))
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertNull(shadowOf(activity).nextStartedActivity)
        click("登录")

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
