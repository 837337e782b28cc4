package app.gesture

import android.view.MotionEvent

/** Gestures VideoGestureView reacts to; onGestureEnd comes when the finger lifts or is cancelled. */
interface GestureCallback {
    fun onGestureEnd()
    fun onDown(e: MotionEvent?)
    fun onLongPress(e: MotionEvent?)
    fun onDoubleTap(e: MotionEvent?)
    fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float)
    fun onSingleTapConfirmed(e: MotionEvent?)
}
