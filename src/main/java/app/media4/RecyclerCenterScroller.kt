/*
 * Scrolls a RecyclerView so that an item sits vertically centred between the given top and bottom
 * paddings. centerPosition asks isCentered first and scrolls only when needed. scrollToCenter
 * smooth-scrolls when the item is already visible. Otherwise it jumps using an estimated offset,
 * then corrects the jump once the item's real height can be measured. visibleRange skips items
 * hidden wholly behind the paddings and feeds isCentered, scrollToCenter and visibleCenter.
 */
package app.media4

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.numberOrZero
import app.util.AppLogger
import app.util.dpToPxFromAppContext
import com.jallarix.kankan.util.layoutmanager.CenterLinearLayoutManager
import kotlin.math.abs

/**
 * RecyclerView自动滚动到目标项，并刚好居中
 */
internal object RecyclerCenterScroller {

    /**
     * This is 10dp in pixels, computed once when the object initialises. isCentered accepts a
     * difference between the gaps above and below the item that is smaller than this.
     */
    @JvmField
    val tolerance = dpToPxFromAppContext(10f)

    /**
     * 目标项居中显示
     * @param paddingTop RecyclerView的paddingTop
     * @param paddingBottom RecyclerView的paddingBottom
     */
    fun centerPosition(position: Int, recyclerView: RecyclerView, linearLayoutManager: LinearLayoutManager,
                       paddingTop: Int = 0, paddingBottom: Int = 0) {

        // An item that is already centred within tolerance triggers no scroll at all.
        if (!isCentered(position, recyclerView, linearLayoutManager, paddingTop, paddingBottom)) {
            scrollToCenter(position, recyclerView, linearLayoutManager, paddingTop, paddingBottom)
        }
    }

    /**
     * 滚动到距RecyclerView顶部的offset位置，再被RecyclerView拉伸到居中位置
     * @param paddingTop RecyclerView的paddingTop
     * @param paddingBottom RecyclerView的paddingBottom
     */
    fun scrollToCenter(position: Int, recyclerView: RecyclerView, linearLayoutManager: LinearLayoutManager, paddingTop: Int = 0, paddingBottom: Int = 0) {

        // A position below 0, or not below the adapter's item count, is ignored.
        if (position < 0 || position >= (recyclerView.adapter?.itemCount).numberOrZero()) {
            return
        }

        // Visibility here uses zero paddings, so an item that lies under a padding area still
        // counts as on screen and takes the smooth path.
        val range = visibleRange(recyclerView, linearLayoutManager, 0, 0)
        AppLogger.error("checkCenter  position = $position ,  range = ${range?.get(0)} ~ ${range?.get(1)} ,  recyclerViewHeight = ${recyclerView.height}")

        if (range != null && position >= range[0] && position <= range[1]) { //在屏幕范围内，平滑居中滚动
            AppLogger.error("checkCenter  smoothScrollToPosition")

            // The paddings are set through CenterLinearLayoutManager before smoothScrollToPosition
            // starts.
            CenterLinearLayoutManager.setPaddingTop(recyclerView, paddingTop)
            CenterLinearLayoutManager.setPaddingBottom(recyclerView, paddingBottom)

            recyclerView.smoothScrollToPosition(position)

        } else { //不在屏幕的范围内，先跳转再精确居中

            // The height is estimated as 50dp, unless the first visible item has a positive
            // height, which is then used instead.
            var viewHeight = dpToPxFromAppContext(50f)

            val firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition()
            if (firstVisibleItemPosition >= 0) {
                val firstView = linearLayoutManager.findViewByPosition(firstVisibleItemPosition)
                if (firstView != null && firstView.height > 0) {
                    viewHeight = firstView.height
                }
            }

            // This offset centres an item of that height within the padded area. For example,
            // height 1000, item 100 and paddings 40 and 60 give (1000-100-40-60)/2+40 = 440.
            var offset = (recyclerView.height - viewHeight - paddingTop - paddingBottom) / 2 + paddingTop
            AppLogger.error("checkCenter  scrollToPosition1  viewHeight = $viewHeight , offset = $offset")

            linearLayoutManager.scrollToPositionWithOffset(position, offset) //先跳转


            // After 10 ms, if the target view is found with a positive height, its real height
            // replaces the estimate. A second jump happens only when its top differs from the
            // recomputed offset.
            recyclerView.postDelayed({ //精确居中
                val posView = linearLayoutManager.findViewByPosition(position)
                if (posView != null && posView.height > 0) {
                    viewHeight = posView.height

                    offset = (recyclerView.height - viewHeight - paddingTop - paddingBottom) / 2 + paddingTop

                    if (posView.top != offset) {
                        AppLogger.error("checkCenter  scrollToPosition2  viewHeight = $viewHeight , offset = $offset , posView.top = ${posView.top}")
                        linearLayoutManager.scrollToPositionWithOffset(position, offset)
                    }
                }
            }, 10)
        }
    }

    /**
     * 是否已居中显示。若不在屏幕范围内，返回false。
     */
    fun isCentered(position: Int, recyclerView: RecyclerView, linearLayoutManager: LinearLayoutManager, paddingTop: kotlin.Int, paddingBottom: kotlin.Int): Boolean {
        val range = visibleRange(recyclerView, linearLayoutManager, paddingTop, paddingBottom)
        if (range != null && position >= range[0] && position <= range[1]) {
            val viewAtPosition = linearLayoutManager.findViewByPosition(position)
            if (viewAtPosition != null) {
                // These are the gap above the item inside paddingTop and the gap below it above
                // paddingBottom. For example, top 440 and bottom 540 in height 1000 with paddings
                // 40 and 60 give 400 and 400, a difference of 0.
                val offset1 = (viewAtPosition.top - paddingTop)
                val offset2 = recyclerView.height - viewAtPosition.bottom - paddingBottom
                val diff = abs(offset1 - offset2)

                if (diff < tolerance) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 返回屏幕可见的第一项和最后一项。
     * @param paddingTop RecyclerView的paddingTop
     * @param paddingBottom RecyclerView的paddingBottom
     */
    fun visibleRange(recyclerView: RecyclerView, linearLayoutManager: LinearLayoutManager, paddingTop: kotlin.Int, paddingBottom: kotlin.Int): IntArray? {

        // The layout manager's first visible item may be only partly shown, so this loop walks
        // forward past items whose bottom is above paddingTop. A position with no view ends the
        // walk, because paddingTop is then used as its bottom.
        var firstVisibleItemPosition: Int = linearLayoutManager.findFirstVisibleItemPosition() //第一个可见项
        while (true) {
            val first = linearLayoutManager.findViewByPosition(firstVisibleItemPosition)
            val bottom = first?.bottom ?: paddingTop

            if (bottom < paddingTop) {
                firstVisibleItemPosition++
            } else {
                break
            }
        }


        // This loop mirrors the first one, walking back past items whose top is below height minus
        // paddingBottom. A position with no view also stops it.
        var lastVisibleItemPosition: Int = linearLayoutManager.findLastVisibleItemPosition() //最后一个可见项
        while (true) {
            val last = linearLayoutManager.findViewByPosition(lastVisibleItemPosition)
            val top = last?.top ?: (recyclerView.height - paddingBottom)

            if (top > recyclerView.height - paddingBottom) {
                lastVisibleItemPosition--
            } else {
                break
            }
        }

        // The result is null only when trimming leaves the last position before the first. With no
        // items, both stay at -1 and [-1, -1] is returned.
        return if (lastVisibleItemPosition >= firstVisibleItemPosition) {
            intArrayOf(firstVisibleItemPosition, lastVisibleItemPosition)
        } else {
            null
        }
    }

    //屏幕可见项的中心位置
    fun visibleCenter(recyclerView: RecyclerView, linearLayoutManager: LinearLayoutManager, paddingTop: kotlin.Int = 0, paddingBottom: kotlin.Int = 0): Int? {
        val range = visibleRange(recyclerView, linearLayoutManager, paddingTop, paddingBottom)
        range?.apply {
            // This is the integer midpoint of the range. For example, items 4 to 9 give 6.
            return (this[0] + this[1]) / 2
        }
        return null
    }
}
