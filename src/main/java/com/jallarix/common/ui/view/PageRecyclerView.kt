/*
 * Combines a pull-to-refresh frame with a swipe list that has a load-more footer, and both read
 * one shared list, datas, that the adapter displays. A pull resets loadedCount and, only when the
 * list is empty, runs a background step whose result is applied on the UI thread if the list is
 * still empty and loadedCount is still 0. Load-more only records the current size in loadedCount.
 * The adapter is attached to the list only by setPageGenerater, and the header's text is chosen
 * from the app's package name.
 */
package com.jallarix.common.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jallarix.common.R
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import app.ui.binding.PageRecyclerViewBinding
import decoration.DividerDecoration
import app.util.dpToPx
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout
import `in`.srain.cube.views.ptr.PtrHandler
import `in`.srain.cube.views.ptr.PtrUIHandler
import `in`.srain.cube.views.ptr.header.StoreHouseHeader
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import app.util.AppLogger
import widget.LoadMoreView

open class PageRecyclerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Null until setItemDecoration is called; DividerDecoration.DEFAULT is what init added.
     */
    private var itemDecoration: DividerDecoration? = null
    private var binding: PageRecyclerViewBinding =
        PageRecyclerViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * 0 after each refresh and set to datas.size on each load-more; a refresh result is only
     * applied while it is still 0.
     */
    private var loadedCount = 0
    val adapter = PageAdapter()
    /**
     * getDatas hands out this same list, so callers see later additions.
     */
    private val datas = ArrayList<Any>()
    private val pageGenerater: ButtonListener? = null
    var pageCount = 10

    /**
     * The adapter passes each holder the item at its position in datas.
     */
    abstract class PageViewHolder protected constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: Any?)
    }

    inner class PageAdapter : RecyclerView.Adapter<PageViewHolder>() {

        override fun getItemCount(): Int {
            return datas.size
        }

        override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
            holder.bind(datas[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
            // pageGenerater is never set, so no view holder can be created
            pageGenerater!!
            throw NullPointerException()
        }
    }

    init {

        binding.let {
            val header = createHeader()
            it.prPull.headerView = header
            // Registered both as the header view and as a UI handler so it follows the pull
            // progress.
            it.prPull.addPtrUIHandler(header as PtrUIHandler)
            it.prPull.setPtrHandler(object : PtrHandler {
                override fun onRefreshBegin(frame: PtrFrameLayout?) {
                    AppLogger.debug("PageRecyclerView onRefreshBegin")
                    loadedCount = 0
                    // A non-empty list just ends the refresh without reloading.
                    if (datas.isEmpty()) {
                        doAsync {
                            // no page generator is set, so there is no page to add
                            val onBindData: List<Any>? = null

                            uiThread {
                                // Checked again on the UI thread because a load-more or another
                                // refresh may have changed datas or loadedCount meanwhile.
                                if (onBindData != null && !onBindData.isEmpty() && loadedCount == 0 && datas.isEmpty()) {
                                    datas.addAll(onBindData)
                                    adapter.notifyDataSetChanged()
                                }
                                // Called whether or not items were added, so the header always
                                // resets.
                                frame?.refreshComplete()
                            }
                        }
                    } else {
                        frame?.refreshComplete()
                    }
                }

                override fun checkCanDoRefresh(
                    frame: PtrFrameLayout?,
                    content: View?,
                    header: View?
                ): Boolean {
                    // Pulling is allowed only when the library's default check says the content
                    // can be pulled down.
                    val checkCanDoRefresh =
                        PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header)
                    AppLogger.debug("PageRecyclerView checkCanDoRefresh  $checkCanDoRefresh")
                    return checkCanDoRefresh
                }

            })
            it.rvPageList.layoutManager = LinearLayoutManager(context)
            it.rvPageList.addItemDecoration(DividerDecoration.DEFAULT)
            val loadMoreView = LoadMoreView(context)
            // The same view serves as footer and as load-more indicator.
            it.rvPageList.addFooterView(loadMoreView)
            it.rvPageList.setLoadMoreView(loadMoreView)
            it.rvPageList.setLoadMoreListener {
                AppLogger.debug("PageRecyclerView onLoadMore")
                loadedCount = datas.size
            }
        }
    }

    fun getDatas(): List<Any> {
        return datas
    }

    fun setItemDecoration(item: DividerDecoration) {
        // On the first call nothing is stored yet, so DEFAULT is removed; later calls remove the
        // previous one.
        binding.rvPageList.removeItemDecoration(itemDecoration ?: DividerDecoration.DEFAULT)
        itemDecoration = item
        binding.rvPageList.addItemDecoration(item)
    }

    fun setPageGenerater(generater: ButtonListener) {
        // Until this is called the list has no adapter.
        binding.rvPageList.adapter = adapter
    }

    fun getPtrFrameLayout(): PtrFrameLayout {
        return binding.prPull
    }

    fun getRecyclerView(): SwipeRecyclerView {
        return binding.rvPageList
    }

    fun createHeader(): View {
        val header = StoreHouseHeader(context)
        header.setPadding(0, context.dpToPx(15f), 0, 0)

        // "tinglee" is tested first, so a package name containing both strings gets "tinglee"; a
        // name with neither gets "refresh".
        header.initWithString(
            if (context.packageName.contains(
                    "tinglee"
                )
            ) "tinglee" else if (context.packageName.contains("pollykann")) "pollykann" else "refresh"
        )
        header.setTextColor(context.getColor(R.color.pull_refresh_head_text_color))
        return header
    }

}
