/*
 * Contract for a paged list source: loads pages asynchronously through a callback, builds page
 * view holders, and stores refreshable data.
 */
package com.zenberia.gsxb.ui.view

import android.view.ViewGroup
import app.subtitle.ResultCallback2

interface PageDataSource {
    fun loadPage(pageNum: Int, pageSize: Int, callback: ResultCallback2<Any>)
    fun createViewHolder(parent: ViewGroup): GsPageRecyclerView.PageViewHolder
    fun startRefresh()
    fun setData(list: List<Any>)
    fun getData(): List<Any>?
}
