// Stand-in for androidx.tv:tv-foundation (not served): pivot offsets for the TV lazy lists, on the
// served Compose foundation. A focused item is scrolled so its own pivot point sits at the
// list's pivot point.
package androidx.tv.foundation

import androidx.compose.foundation.gestures.BringIntoViewSpec

class PivotOffsets(val parentFraction: Float = 0.3f, val childFraction: Float = 0f) {
    internal fun spec() = object : BringIntoViewSpec {
        override fun calculateScrollDistance(offset: Float, size: Float, containerSize: Float): Float =
            offset + childFraction * size - parentFraction * containerSize
    }
}
