/*
 * Lays rows out vertically and uses a PagerSnapHelper so a fling settles on one row. It reports
 * that row's position to the listener once after the first usable layout, then on every scroll
 * state change.
 */
package com.jallarix.kankan.util

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Vertical list that snaps one row at a time, like a pager, and reports the row it rests on: after
 * the first layout and on every scroll state change.
 */
class ReadLayoutManager(context: Context) : LinearLayoutManager(context, VERTICAL, false) {

    interface OnItemSelectedListener {
        fun onItemSelected(position: Int, isScrolling: Boolean)
    }

    private val snapHelper = PagerSnapHelper()
    private var listener: OnItemSelectedListener? = null
    /**
     * Limits the first-layout report to once per instance; after that, reports come from scroll
     * state changes.
     */
    private var reported = false

    fun setOnItemSelectedListener(listener: OnItemSelectedListener?) {
        this.listener = listener
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        // The helper follows the window lifecycle. Passing null on detach unhooks it from the
        // list.
        snapHelper.attachToRecyclerView(view)
    }

    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
        super.onDetachedFromWindow(view, recycler)
        snapHelper.attachToRecyclerView(null)
    }

    override fun onLayoutCompleted(state: RecyclerView.State) {
        super.onLayoutCompleted(state)
        if (!reported && itemCount > 0) {
            // With no snap view yet, reported stays false, so a later layout tries again.
            val view = snapHelper.findSnapView(this) ?: return
            reported = true
            listener?.onItemSelected(getPosition(view), false)
        }
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        val view = snapHelper.findSnapView(this) ?: return
        // isScrolling is true while dragging or settling; at idle the position is final.
        listener?.onItemSelected(getPosition(view), state != RecyclerView.SCROLL_STATE_IDLE)
    }
}
