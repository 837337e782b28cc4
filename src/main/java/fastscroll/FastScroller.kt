/*
 * A fast-scroll bar for a RecyclerView, with a draggable handle kept in step with the list in both
 * directions. List scrolls come in through onScrollListener, which the caller must add to the list
 * itself; setRecyclerView only stores the list for dragging and item lookup. Both scrolls and
 * drags go through moveHandle, which positions the handle and updates an optional section
 * indicator. Every movement shows the bar and restarts a 1.5 s timer that fades it out again.
 */
package fastscroll

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * A vertical fast-scroll bar beside a RecyclerView: its handle follows the list, dragging it
 * scrolls the list. It shows while the list moves and fades out 1.5 s after.
 */
class FastScroller @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val density = resources.displayMetrics.density
    private val handle = View(context).apply {
        background = GradientDrawable().apply { setColor(Color.GRAY); cornerRadius = 3 * density }
    }
    private var recyclerView: RecyclerView? = null
    /**
     * Stored with its type erased so any indicator can receive whatever getItem returns.
     */
    private var indicator: ScrollSectionIndicator<Any?>? = null
    /**
     * The same Runnable instance is posted and removed, so removeCallbacks can cancel a pending
     * fade-out.
     */
    private val hide = Runnable { fade(0f) }

    val onScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
            // range is how far the list can scroll. For example, with range 5000 and extent 1000
            // it is 4000, and an offset of 1000 gives progress 0.25. When range is zero or less,
            // the whole list fits and the handle stays put.
            val range = rv.computeVerticalScrollRange() - rv.computeVerticalScrollExtent()
            if (range <= 0) return
            moveHandle(rv.computeVerticalScrollOffset().toFloat() / range)
            // dy is 0 for scroll callbacks that follow a layout change, so the handle is
            // repositioned but the bar isn't shown for them.
            if (dy != 0) showForAWhile()
        }
    }

    init {
        addView(handle, LayoutParams((6 * density).toInt(), (48 * density).toInt(), Gravity.END or Gravity.TOP))
    }

    fun setRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    @Suppress("UNCHECKED_CAST")
    fun setSectionIndicator(indicator: ScrollSectionIndicator<*>) {
        this.indicator = indicator as ScrollSectionIndicator<Any?>
    }

    private fun fade(alpha: Float) {
        // When an indicator is set, it receives the alpha in place of this view, and the
        // scroller's own alpha is left untouched.
        indicator?.applyAlpha(alpha) ?: setAlpha(alpha)
    }

    private fun showForAWhile() {
        // Removing the pending fade first means each new scroll or drag restarts the full 1.5 s.
        removeCallbacks(hide)
        fade(1f)
        postDelayed(hide, 1500)
    }

    private fun moveHandle(progress: Float) {
        val p = progress.coerceIn(0f, 1f)
        // The handle travels the view's height minus its own. For example, a 1000 px bar with a
        // 144 px handle at progress 0.25 gives a translation of 214 px.
        handle.translationY = p * (height - handle.height)
        indicator?.setProgress(p)
        val rv = recyclerView ?: return
        val adapter = rv.adapter ?: return
        // The item reported to the indicator is the one under the list's left edge at the same
        // fraction of the list's height.
        val child = rv.findChildViewUnder(0f, p * rv.height)
        val position = child?.let { rv.getChildAdapterPosition(it) } ?: RecyclerView.NO_POSITION
        indicator?.setSection(if (position in 0 until adapter.itemCount) itemAt(adapter, position) else null)
    }

    /** The item for the indicator: adapters that expose getItem(Int) give it, others give the position. */
    private fun itemAt(adapter: RecyclerView.Adapter<*>, position: Int): Any? = try {
        // Looked up by reflection, so it works with any adapter that has a public getItem(int);
        // adapters without one give null.
        adapter.javaClass.getMethod("getItem", Int::class.javaPrimitiveType).invoke(adapter, position)
    } catch (e: Exception) {
        null
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val rv = recyclerView ?: return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // Stops the parent from claiming the gesture as its own scroll while the handle is
                // dragged.
                parent?.requestDisallowInterceptTouchEvent(true)
                val progress = (event.y / height).coerceIn(0f, 1f)
                val count = rv.adapter?.itemCount ?: 0
                // Jumps straight to the proportional item. For example, 101 items at progress 0.5
                // go to position 50.
                if (count > 0) rv.scrollToPosition(((count - 1) * progress).toInt())
                moveHandle(progress)
                showForAWhile()
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
                return true
            }
        }
        // Without a RecyclerView, touches are refused, so they pass to the views beneath.
        return super.onTouchEvent(event)
    }
}
