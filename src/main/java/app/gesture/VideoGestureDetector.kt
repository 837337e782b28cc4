/*
 * Wraps a GestureDetector around the adapter and shares the adapter's scroll switch. onTouch feeds
 * events to the detector and, after the detector has seen an up or cancel, calls onGestureEnd on
 * the adapter's callback.
 */
package app.gesture

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent

/** Gesture detector for the video cover: can be switched off, and reports the end of a gesture. */
class VideoGestureDetector(context: Context, private val adapter: GestureAdapter) {
    private val detector = GestureDetector(context, adapter)
    private var gestureEnabled = true

    fun setLongPressEnabled(enabled: Boolean) {
        detector.setIsLongpressEnabled(enabled)
    }

    fun setGestureEnabled(enabled: Boolean) {
        gestureEnabled = enabled
    }

    fun setScrollEnabled(enabled: Boolean) {
        adapter.scrollEnabled = enabled
    }

    fun onTouch(event: MotionEvent?): Boolean {
        // When switched off or given null, nothing reaches the detector and no gesture end is
        // reported.
        if (!gestureEnabled || event == null) return false
        val handled = detector.onTouchEvent(event)
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            adapter.callback.onGestureEnd()
        }
        return handled
    }
}
