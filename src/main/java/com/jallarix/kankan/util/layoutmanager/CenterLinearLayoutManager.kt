/*
 * Scrolls smoothly to a position and stops with the target item centred between the list's edges.
 * The edges are first moved inward by centerPaddingTop and centerPaddingBottom.
 */
package com.jallarix.kankan.util.layoutmanager

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * LinearLayoutManager whose smooth scroll stops with the target item centred, within extra top and
 * bottom insets set per list.
 */
open class CenterLinearLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {

    var centerPaddingTop = 0
    var centerPaddingBottom = 0

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            // snapPreference is ignored. Example: box 0 to 1000 with paddings 100 and 200 gives a
            // centre of 450. A view spanning 900 to 1000 has centre 950, so dt is -500, which
            // moves the view's centre onto 450.
            override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
                val start = boxStart + centerPaddingTop
                val end = boxEnd - centerPaddingBottom
                return (start + (end - start) / 2) - (viewStart + (viewEnd - viewStart) / 2)
            }
        }
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }

    /**
     * The helpers do nothing when the list uses a different layout manager.
     */
    companion object {
        @JvmStatic
        fun setPaddingTop(recyclerView: RecyclerView, padding: Int) {
            (recyclerView.layoutManager as? CenterLinearLayoutManager)?.centerPaddingTop = padding
        }

        @JvmStatic
        fun setPaddingBottom(recyclerView: RecyclerView, padding: Int) {
            (recyclerView.layoutManager as? CenterLinearLayoutManager)?.centerPaddingBottom = padding
        }
    }
}
