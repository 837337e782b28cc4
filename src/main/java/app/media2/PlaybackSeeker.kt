package app.media2

import android.view.View
import android.view.ViewGroup
import app.util.ActivityStack
import app.util.UiThread2
import com.jallarix.common.model.IBasePlayer

/**
 * Seeks the player shown in the top activity by whole seconds (headset and volume keys).
 */
object PlaybackSeeker {
    fun seekForward(seconds: Int) = seekBy(seconds * 1000L)

    fun seekBackward(seconds: Int) = seekBy(-seconds * 1000L)

    private fun seekBy(deltaMs: Long) {
        UiThread2.runOnMain {
            val root = ActivityStack.topActivity?.window?.decorView ?: return@runOnMain
            val player = findPlayer(root) ?: return@runOnMain
            if (!player.isSeekable) return@runOnMain
            val duration = player.getMediaDuration()
            var target = player.getMediaCurrentTime() + deltaMs
            // Capped at the duration when it is known, and never below 0.
            if (duration in 1 until target) target = duration
            player.seekTo(target.coerceAtLeast(0L))
        }
    }

    private fun findPlayer(view: View): IBasePlayer? {
        if (view is IBasePlayer) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findPlayer(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }
}
