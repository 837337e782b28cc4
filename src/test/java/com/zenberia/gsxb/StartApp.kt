/*
 * Boots the app under Robolectric with native graphics, saves its launcher screen as a PNG and
 * prints the texts on it. The companion holds the text readers that the other tests call. start
 * reads the ui system property to choose TV qualifiers and finds the launcher activity from the
 * package's launch intent. It lets that activity settle, then draws the activity window and any
 * showing dialog onto one bitmap. texts goes through the Android view tree. At a Compose host it
 * switches to the semantics tree, so Compose text is read as well.
 */
package com.zenberia.gsxb

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * The README's start command (`mvn -B test -Dtest=StartApp`, `-Dui=tv` for the TV UI): Robolectric's
 * host part only. It boots the app from its manifest, launches the launcher activity, saves a PNG
 * screenshot of the screen to target/ and prints the texts on it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val tv = System.getProperty("ui") == "tv"
        // The leading "+" adds these qualifiers to the current configuration instead of replacing
        // it.
        if (tv) RuntimeEnvironment.setQualifiers("+w960dp-h540dp-land-television")
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(cls, launch).setup().get()
        // Sleeps in real time and idles the main looper in turns, about one second in all. This
        // lets background threads post their results before the screen is captured.
        repeat(10) { Thread.sleep(100); ShadowLooper.idleMainLooper() }
        val roots = listOfNotNull(activity.window.decorView, ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView)
        // The bitmap takes its size from the activity's root view. coerceAtLeast(1) keeps
        // createBitmap from getting a zero size when nothing was laid out.
        val shot = Bitmap.createBitmap(roots[0].width.coerceAtLeast(1), roots[0].height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(shot)
        roots.forEach { root ->
            canvas.save()
            // Centres each root on the bitmap. For example, a dialog 900 wide on a 1080-wide shot
            // is drawn 90 px in from the left.
            canvas.translate((shot.width - root.width) / 2f, (shot.height - root.height) / 2f)
            root.draw(canvas)
            canvas.restore()
        }
        // The path is relative, so the file lands under target/ in the working directory of the
        // test run.
        val file = File("target/start-${if (tv) "tv" else "phone"}.png")
        file.outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("${activity.javaClass.simpleName}: screenshot ${file.absolutePath}")
        roots.flatMap { texts(it) }.forEach { println("text: $it") }
    }

    companion object {
        /** Texts shown in a view tree, Compose text included. */
        fun texts(view: View): List<String> = when {
            // An invisible or gone view hides its whole subtree, so no child is visited.
            view.visibility != View.VISIBLE -> emptyList()
            // This is checked before ViewGroup. A Compose host is itself a ViewGroup, and its text
            // lives in semantics, not in child TextViews.
            view is ViewRootForTest -> texts(view.semanticsOwner.unmergedRootSemanticsNode)
            view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }

        /** Texts of the latest dialog while it shows, else none. */
        fun dialogTexts(): List<String> = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { texts(it.window!!.decorView) }.orEmpty()

        /**
         * Reads each node's own Text property before its children, in tree order. The tree is
         * unmerged, so text merged into a parent is not returned twice.
         */
        private fun texts(node: SemanticsNode): List<String> =
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
    }
}
