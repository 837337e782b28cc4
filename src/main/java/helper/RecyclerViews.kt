package helper

import androidx.recyclerview.widget.RecyclerView
import app.translate.scrollToPosition

/** Scrolls the item at [position] to the top, clamped to the list; does nothing on an empty list. */
fun RecyclerView.scrollToPositionSafely(position: Int) {
    val count = adapter?.itemCount ?: 0
    if (count == 0) return
    scrollToPosition(this, position.coerceIn(0, count - 1))
}
