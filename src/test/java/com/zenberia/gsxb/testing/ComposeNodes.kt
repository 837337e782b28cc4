package com.zenberia.gsxb.testing

import android.app.Activity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Compose screens as a user meets them: the merged semantics nodes of an activity and its showing dialog. */
object ComposeNodes {
    /** Runs a second of frames. Compose lays out in draw, which doesn't run here, so layouts are run too. */
    fun frames(activity: Activity) = repeat(3) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        owners(activity).forEach { it.measureAndLayoutForTest() }
    }

    private fun owners(activity: Activity) =
        listOfNotNull(activity.window.decorView, ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView).flatMap { owners(it) }

    fun nodes(activity: Activity): List<SemanticsNode> = owners(activity).flatMap { all(it.semanticsOwner.rootSemanticsNode) }

    fun texts(activity: Activity) = nodes(activity).flatMap { textsOf(it) }.distinct()

    fun textsOf(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /** Taps the clickable node that shows [text]. */
    fun click(activity: Activity, text: String) {
        val node = nodes(activity).last { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && textsOf(n).contains(text) }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        frames(activity)
    }

    /** Presses and releases a key (remote buttons) on the activity. */
    fun key(activity: Activity, code: Int) {
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
        frames(activity)
    }

    fun focus(activity: Activity, node: SemanticsNode) {
        node.config[SemanticsActions.RequestFocus].action!!.invoke()
        frames(activity)
    }

    private fun owners(v: View): List<ViewRootForTest> = when (v) {
        is ViewRootForTest -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { owners(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
}
