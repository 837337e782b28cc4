/*
 * Hosts a paged list inside a pull-to-refresh frame and fills it from a PageDataSource. A refresh
 * or a load-more request calls loadPage with a start value and the page size. The start value is a
 * page number when page indexing is on. Otherwise it is an item count or an extra offset. Results
 * come back through loadListener, which drops any reply whose start does not match the pending
 * request. A first page replaces the list, and later pages are appended. setPageGenerater must be
 * called first, because it attaches the adapter and the adapter builds holders from the generator.
 */
package com.zenberia.gsxb.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.PageRecyclerViewBinding
import decoration.DividerDecoration
import app.subtitle.ResultCallback2
import widget.LoadMoreView
import app.util.AppLogger
import app.util.getSwDimenPx
import com.zenberia.gsxb.tv.R
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout
import `in`.srain.cube.views.ptr.PtrHandler
import `in`.srain.cube.views.ptr.header.StoreHouseHeader
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class GsPageRecyclerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Number of items already held when the last load-more began. It is the start value in item
     * mode.
     */
    private var loadedCount = 0
    private var usePageIndex = false
    /**
     * Extra start position set by extendLoadMore. While it is above zero, replies are matched
     * against it instead of loadedCount.
     */
    private var offset = 0
    private var generator: PageDataSource? = null
    private var itemDecoration: DividerDecoration? = null
    val adapter = PageAdapter()
    val datas = mutableListOf<Any>()
    private var pageCount = 10
    /**
     * Next page to request in page-index mode. It starts at 1 and is incremented after every
     * accepted reply.
     */
    private var pageNumber = 1

    private val loadListener = object : ResultCallback2<Any> {
        override fun onFailed(startIndex: Int, msg: String?) {
            // Failures are only shown when the start matches the pending request; other failures
            // are ignored.
            if (if (usePageIndex) startIndex == pageNumber
                else if (offset > 0) startIndex == offset else startIndex == loadedCount) {
                binding.prPull.refreshComplete()
                binding.rvPageList.loadMoreError(-1,
                    if (msg.isNullOrBlank()) "数据加载失败，请检查网络连接" else msg)
            }
        }

        override fun onLoaded(startIndex: Int, datas: List<Any>, total: Int) {
            // For example, in item mode with 20 items and no offset, only a reply with startIndex
            // 20 is accepted.
            val requestMatch = if (usePageIndex) startIndex == pageNumber
                               else if (offset > 0) startIndex == offset else startIndex == loadedCount
            if (requestMatch) {
                binding.prPull.refreshComplete()
                // A first-page reply is start 1 in page mode or start 0 otherwise. It replaces the
                // list, so the old rows are discarded.
                if (if (usePageIndex) startIndex == 1 else startIndex == 0) {
                    this@GsPageRecyclerView.datas.clear()
                    this@GsPageRecyclerView.datas.addAll(datas)
                    adapter.notifyDataSetChanged()
                    doAsync {
                        // Passes the new first page to the generator on a background thread.
                        generator?.setData(datas)
                    }
                } else {
                    val size = this@GsPageRecyclerView.datas.size
                    this@GsPageRecyclerView.datas.addAll(datas)
                    // Appends after the current rows, so only the inserted range is redrawn. For
                    // example, with 10 rows and 10 new items, positions 10 to 19 are inserted.
                    adapter.notifyItemRangeInserted(size, datas.size)
                }
                pageNumber++
                binding.rvPageList.loadMoreFinish(this@GsPageRecyclerView.datas.isEmpty(), total > 0)
            }
        }
    }

    private var binding: PageRecyclerViewBinding

    init {
        val inflater = LayoutInflater.from(context)
        binding = PageRecyclerViewBinding.inflate(inflater, this, true)
        val header = StoreHouseHeader(context).apply {
            setPadding(0, context.getSwDimenPx(15f), 0, 0)
            initWithString("refresh")
            setTextColor(context.getColor(R.color.pull_refresh_head_text_color))
        }
        binding.prPull.setHeaderView(header)
        binding.prPull.addPtrUIHandler(header)
        binding.prPull.setPtrHandler(object : PtrHandler {
            override fun onRefreshBegin(frame: PtrFrameLayout?) {
                AppLogger.debug("GsPageRecyclerView onRefreshBegin")
                // Resets every start value, so the request below always asks for page 1 or item 0.
                loadedCount = 0
                offset = 0
                pageNumber = 1
                generator?.startRefresh()
                generator?.loadPage(if (usePageIndex) pageNumber else loadedCount, pageCount, loadListener)
                // When the list is still empty, whatever the generator's getData returns is shown
                // while the real request runs.
                if (datas.isEmpty()) {
                    doAsync {
                        val data = generator?.getData()
                        uiThread {
                            // The fallback data is applied only if neither the refresh reply nor a
                            // load-more has filled the list in the meantime.
                            if (!data.isNullOrEmpty() && loadedCount == 0 && datas.isEmpty()) {
                                datas.addAll(data)
                                adapter.notifyDataSetChanged()
                            }
                        }
                    }
                }
            }

            override fun checkCanDoRefresh(frame: PtrFrameLayout?, content: View?, header: View?): Boolean {
                val isOnTop = PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header)
                AppLogger.debug("GsPageRecyclerView checkCanDoRefresh  $isOnTop")
                return isOnTop
            }
        })
        binding.rvPageList.setLayoutManager(LinearLayoutManager(context))
        binding.rvPageList.addItemDecoration(DividerDecoration.DEFAULT)
        val loadMoreView = LoadMoreView(context)
        // The same view serves as the list footer and as the load-more indicator that shows
        // success or failure.
        binding.rvPageList.addFooterView(loadMoreView)
        binding.rvPageList.setLoadMoreView(loadMoreView)
        binding.rvPageList.setLoadMoreListener {
            loadMore()
        }
    }

    private fun loadMore() {
        AppLogger.debug("GsPageRecyclerView onLoadMore")
        // Uses the current row count as the next start. For example, with 30 rows and page size
        // 10, the request is loadPage(30, 10).
        loadedCount = datas.size
        generator?.loadPage(if (usePageIndex) pageNumber else loadedCount, pageCount, loadListener)
    }

    private fun reloadPage() {
        // Requests at the offset set by extendLoadMore instead of the row count. Replies with that
        // start are appended.
        generator?.loadPage(if (usePageIndex) pageNumber else offset, pageCount, loadListener)
    }

    fun getRecyclerView(): SwipeRecyclerView {
        return binding.rvPageList
    }

    fun setItemDecoration(item: DividerDecoration) {
        this.itemDecoration = item
        binding.rvPageList.addItemDecoration(item)
    }

    fun setPageCount(count: Int) {
        pageCount = count
    }

    /**
     * Attaching the adapter here means no view holder is created before a generator exists.
     */
    fun setPageGenerater(generater: PageDataSource) {
        this.generator = generater
        binding.rvPageList.setAdapter(adapter)
    }

    fun setPageIndex(usePageIndex: Boolean) {
        this.usePageIndex = usePageIndex
    }

    fun extendLoadMore(add: Int) {
        // 通过反射将 SwipeRecyclerView 的 isLoadMore 置为 true
        try {
            val loadMoreField = SwipeRecyclerView::class.java.getDeclaredField("isLoadMore")
            loadMoreField.isAccessible = true
            // If the field cannot be found or set, the error is only printed, and the offset
            // change and reload below still happen.
            loadMoreField.setBoolean(binding.rvPageList, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // For example, starting from offset 0, a call with add 5 sets offset to 5. One second
        // later it requests loadPage(5, pageCount).
        offset += add
        // 延迟 1 秒后按新的偏移量重新加载
        postDelayed({
            reloadPage()
        }, 1000)
    }

    fun resetAndRefresh() {
        // pageNumber is not reset here. The autoRefresh call triggers onRefreshBegin, which resets
        // it to 1.
        loadedCount = 0
        offset = 0
        binding.prPull.autoRefresh()
    }

    fun clearItemDecorations() {
        // This removes every decoration, including the default divider added during setup.
        while (binding.rvPageList.itemDecorationCount > 0) {
            binding.rvPageList.removeItemDecorationAt(0)
        }
    }

    abstract class PageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(data: Any?)
    }

    inner class PageAdapter : RecyclerView.Adapter<PageViewHolder>() {
        override fun getItemCount(): Int {
            return datas.size
        }

        override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
            // Each holder receives the element at the same position in datas.
            holder.bind(datas[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
            // Each view holder comes from the generator, so every row uses whatever layout that
            // generator builds.
            return generator!!.createViewHolder(parent)
        }
    }
}
