/*
 * Base for list screens built on one RecyclerView, where subclasses supply the views, empty text,
 * search filter, item types and view holders. It keeps the full list behind listDatas and the
 * shown list mListDatas, which is the one the adapter reads. Assigning listDatas or searchKey
 * rebuilds the shown list through refreshData, while addData and removeData change both lists in
 * place with finer adapter notifications. An observer registered in onCreate and removed in
 * onDestroy keeps the empty view in step with the shown count.
 */
package com.jallarix.common.ui.activity.base

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solratra.common.ui.activity.base.BaseActivity
import databinding.ActivityBaseListBinding
import decoration.DividerDecoration
import app.util.NullSafe.orZero
import org.jetbrains.anko.childrenSequence

abstract class BaseListActivity : BaseActivity() {
    lateinit var binding: ActivityBaseListBinding
    private val adapter = ItemAdapter()
    /**
     * Any change to this list needs a matching adapter notification, or adapter positions go out
     * of step with the data.
     */
    var mListDatas = ArrayList<Any>()

    // Backing list; assigning through listDatas also refreshes the shown list
    private var allDatas: MutableList<Any>? = null
    var listDatas: MutableList<Any>?
        get() = allDatas
        set(value) {
            allDatas = value
            refreshData()
        }
    /**
     * Setting this rebuilds the shown list, and a null, empty or whitespace-only key shows
     * everything.
     */
    var searchKey: String? = null
        set(value) {
            field = value
            refreshData()
        }

    abstract fun initViews()
    abstract fun getEmptyText(): String
    /**
     * Called only with a non-empty full list and a key that is not blank after trimming.
     */
    abstract fun filterDatas(allDatas: MutableList<Any>, searchKey: String): MutableList<Any>
    abstract fun getItemType(position: Int): Int
    abstract fun createViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder
    abstract inner class BaseViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
        abstract fun bind(data: Any, position: Int)
    }

    inner class ItemAdapter : RecyclerView.Adapter<BaseViewHolder>() {
        override fun getItemViewType(position: Int): Int {
            return getItemType(position)
        }

        override fun onBindViewHolder(holder: BaseViewHolder, pos: Int) {
            val data = mListDatas.get(pos)
            holder.bind(data, pos)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            return this@BaseListActivity.createViewHolder(parent, viewType)
        }

        override fun getItemCount(): Int {
            return orZero(mListDatas.size)
        }

        override fun onViewAttachedToWindow(holder: BaseViewHolder) {
            super.onViewAttachedToWindow(holder)
            // Toggle the enabled state of each EditText in the attached item
            for (v in holder.itemView.childrenSequence()) {
                if (v is EditText) {
                    v.isEnabled = false
                    v.isEnabled = true
                }
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBaseListBinding.inflate(layoutInflater)
        setContentViewWithToolbar(binding.getRoot())
        binding.recyclerView.setLayoutManager(LinearLayoutManager(this))
        binding.recyclerView.addItemDecoration(DividerDecoration.DEFAULT)

        // Runs after the layout manager is set but before the adapter is attached and observed, so
        // data set here is drawn once the adapter is attached.
        initViews()

        binding.recyclerView.setAdapter(adapter)
        // Called directly because the observer is registered only afterwards and did not see any
        // refresh made in initViews.
        updateEmptyView()
        adapter.registerAdapterDataObserver(dataObserver)
    }

    override fun onDestroy() {
        adapter.unregisterAdapterDataObserver(dataObserver)
        super.onDestroy()
    }

    private val dataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            super.onChanged()
            updateEmptyView()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)
            updateEmptyView()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            super.onItemRangeRemoved(positionStart, itemCount)
            updateEmptyView()
        }
    }

    fun getAdapter(): ItemAdapter {
        return adapter
    }

    open fun getDataCount(): Int {
        return mListDatas.size
    }

    fun refreshData() {
        val isShowAll = searchKey?.trim().isNullOrBlank()
        mListDatas.clear()
        if (listDatas?.isNotEmpty() == true) {
            // With a null or empty full list the shown list stays empty. A key of two spaces trims
            // to blank, so the whole list is copied.
            mListDatas.addAll(
                if (isShowAll) listDatas ?: emptyList()
                else filterDatas(listDatas!!, searchKey!!)
            )
        }
        adapter.notifyDataSetChanged()
    }

    open fun updateEmptyView() {
        if (getDataCount() < 1) {
            val isShowAll = searchKey.isNullOrBlank()
            binding.emptyView.text =
                if (isShowAll) getEmptyText() else "没有搜索到相关数据"
            binding.emptyView.visibility = View.VISIBLE
        } else {
            binding.emptyView.visibility = View.GONE
        }
    }

    fun addView2(view: View, lp: RelativeLayout.LayoutParams) {
        binding.container.addView(view, lp)
    }

    open fun addData(data: Any, position: Int) {
        var position = position
        if (listDatas == null) {
            // Assigns the backing field directly, so no refresh is triggered.
            allDatas = ArrayList<Any>()
        }
        // Positions past the end are clamped so the item is appended: with three items, position
        // 10 becomes 3.
        if (position > orZero(listDatas?.size)) {
            position = orZero(listDatas?.size)
        }
        listDatas?.add(position, data)
        if (searchKey?.trim().isNullOrBlank()) {
            mListDatas.add(position, data)
            adapter.notifyItemInserted(position)
            // Later rows shift down and are rebound with their new positions; after inserting at 1
            // into a list that now has five items, rows 2 to 4 are refreshed.
            adapter.notifyItemRangeChanged(position + 1, mListDatas.size - position - 1)
        } else {
            // With a filter active the new item may not match it, so the shown list is rebuilt
            // instead.
            refreshData()
        }
    }

    /**
     * Removes the first equal item from each list; only the shown list is notified, so removing an
     * item hidden by the filter changes nothing on screen.
     */
    open fun removeData(data: Any) {
        listDatas?.remove(data)
        val index = mListDatas.indexOf(data)
        if (index >= 0) {
            mListDatas.removeAt(index)
            adapter.notifyItemRemoved(index)
        }
    }
}
