/*
 * A footer for SwipeRecyclerView's paging. The list calls its state methods as pages load, and
 * each call sets the visibility and the text. The load-more listener passed to onWaitToLoadMore is
 * kept, and a tap on the footer then starts a load through it. The spinner's visibility doubles as
 * a busy flag: taps are ignored while it is visible.
 */
package widget

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.yanzhenjie.recyclerview.SwipeRecyclerView

/**
 * Footer of a paged SwipeRecyclerView: a spinner while a page loads, then the state as text.
 * After an error or while waiting, a tap loads the next page.
 */
class LoadMoreView(context: Context) : LinearLayout(context), SwipeRecyclerView.LoadMoreView, View.OnClickListener {
    private val progress = ProgressBar(context)
    private val text = TextView(context)
    private var listener: SwipeRecyclerView.LoadMoreListener? = null

    init {
        val density = resources.displayMetrics.density
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        minimumHeight = (48 * density).toInt()
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        val size = (20 * density).toInt()
        addView(progress, LayoutParams(size, size).apply { marginEnd = (8 * density).toInt() })
        addView(text)
        // The footer stays hidden until the list reports its first state.
        visibility = GONE
        setOnClickListener(this)
    }

    override fun onLoading() {
        visibility = VISIBLE
        progress.visibility = VISIBLE
        text.text = "正在加载…"
    }

    override fun onLoadFinish(dataEmpty: Boolean, hasMore: Boolean) {
        if (!hasMore) {
            visibility = VISIBLE
            progress.visibility = GONE
            text.text = if (dataEmpty) "暂无数据" else "没有更多了"
        } else {
            // INVISIBLE keeps the footer's height while more pages remain, but leaves the spinner
            // marked visible from onLoading, so taps do nothing until a wait or error state hides
            // it.
            visibility = INVISIBLE
        }
    }

    override fun onWaitToLoadMore(loadMoreListener: SwipeRecyclerView.LoadMoreListener?) {
        // This is the only place the listener is set, so a retry tap after an error uses the one
        // stored here earlier.
        listener = loadMoreListener
        visibility = VISIBLE
        progress.visibility = GONE
        text.text = "点击加载更多"
    }

    override fun onLoadError(errorCode: Int, errorMessage: String?) {
        visibility = VISIBLE
        progress.visibility = GONE
        // The caller's error message replaces the default text when there is one.
        text.text = if (errorMessage.isNullOrEmpty()) "加载失败，点击重试" else errorMessage
    }

    override fun onClick(v: View?) {
        if (progress.visibility != VISIBLE) {
            listener?.let {
                // The spinner is shown before the load starts, so a second tap during the load is
                // ignored.
                onLoading()
                it.onLoadMore()
            }
        }
    }
}
