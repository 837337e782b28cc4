/*
 * Passes each detected gesture on to the callback. The callback is public so that
 * VideoGestureDetector can also send it the end of a gesture.
 */
package app.gesture

import android.view.GestureDetector
import android.view.MotionEvent

/** Hands GestureDetector's events to a GestureCallback. */
class GestureAdapter(val callback: GestureCallback) : GestureDetector.SimpleOnGestureListener() {
    var scrollEnabled = true

    /**
     * Returning true claims the down event; a view that reports the down as unhandled gets none of
     * the rest of the gesture.
     */
    override fun onDown(e: MotionEvent): Boolean {
        callback.onDown(e)
        return true
    }

    override fun onLongPress(e: MotionEvent) {
        callback.onLongPress(e)
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        callback.onDoubleTap(e)
        return true
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        // With scrolling off, the callback sees no scroll and the event counts as unhandled.
        if (!scrollEnabled) return false
        callback.onScroll(e1, e2, distanceX, distanceY)
        return true
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        callback.onSingleTapConfirmed(e)
        return true
    }
}
