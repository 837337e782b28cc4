/*
 * A vertical RecyclerView list of IconTextItem rows that tracks which row indices are selected, in
 * either multi-select or single-select mode. Callers give the rows to setDatas and pick the mode
 * by calling setSelectedPositions for multi or selectSingle for single. Taps from each row's
 * holder go to selectPosition, which updates the sorted index set, refreshes only the affected
 * rows and reports the change to the CheckChangeListener as a (checked, unchecked) pair. The
 * adapter and holder read datas, selectedSet and margin straight from the outer view.
 */
package com.zenberia.gsxb.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.booleanOrFalse
import app.ui.numberOrZero
import app.subtitle.CheckChangeListener
import app.subtitle.IconTextItem
import com.allen.library.SuperTextView
import com.zenberia.gsxb.tv.R
import java.util.TreeSet

class BaseSelectView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    init {
        layoutManager = LinearLayoutManager(context)
        adapter = SelectAdapter()
    }

    /**
     * Starts false; only setSelectedPositions and selectSingle change it, so the mode follows
     * whichever of them ran last.
     */
    private var singleSelect = false
    private var datas: List<IconTextItem>? = null
    private val margin = resources.getDimension(R.dimen.margin_medium).toInt()
    private var selectChangeListener: CheckChangeListener? = null
    /**
     * Sorted, so first() is the smallest index; in single mode it holds at most one entry.
     */
    private val selectedSet = TreeSet<Int>()

    /**
     * Returns the live set itself, so a caller that keeps it sees later taps.
     */
    val selectedPositions: Set<Int>
        get() = selectedSet

    val singleSelectPosition: Int
        get() = selectedSet.firstOrNull().numberOrZero()

    fun setDatas(list: List<IconTextItem>?) {
        datas = list
        adapter?.notifyDataSetChanged()
    }

    fun setSelectChangeListener(lis: CheckChangeListener) {
        selectChangeListener = lis
    }

    fun setSelectedPositions(selectPositions: Set<Int>) {
        singleSelect = false
        selectedSet.clear()
        selectedSet.addAll(selectPositions)
        adapter?.notifyDataSetChanged()
    }

    /**
     * In single mode a tap on the selected row does nothing, so the one selection cannot be
     * cleared; with {1} selected, tapping 3 gives {3}, refreshes rows 1 and 3 and reports (3, 1).
     * In multi mode a tap toggles the row.
     */
    fun selectPosition(position: Int) {
        if (singleSelect) {
            if (selectedSet.isEmpty()) {
                selectedSet.add(position)
                adapter?.notifyItemChanged(position)
                selectChangeListener?.onCheckChanged(position, null)
            } else {
                val lastPos = selectedSet.first()
                if (lastPos != position) {
                    selectedSet.clear()
                    selectedSet.add(position)
                    adapter?.notifyItemChanged(lastPos)
                    adapter?.notifyItemChanged(position)
                    selectChangeListener?.onCheckChanged(position, lastPos)
                }
            }
        } else {
            if (selectedSet.contains(position)) {
                selectedSet.remove(position)
                adapter?.notifyItemChanged(position)
                selectChangeListener?.onCheckChanged(null, position)
            } else {
                selectedSet.add(position)
                adapter?.notifyItemChanged(position)
                selectChangeListener?.onCheckChanged(position, null)
            }
        }

    }

    /**
     * Adds without toggling and ignores an index already selected; it reports (index, null), so a
     * listener that calls it sees its own call come back.
     */
    fun addSelection(unCheckedPosition: Int) {
        if (!selectedSet.contains(unCheckedPosition)) {
            selectedSet.add(unCheckedPosition)
            adapter?.notifyItemChanged(unCheckedPosition)
            selectChangeListener?.onCheckChanged(unCheckedPosition, null)
        }
    }

    fun selectSingle(position: Int) {
        singleSelect = true
        selectedSet.clear()
        selectedSet.add(position)
        adapter?.notifyDataSetChanged()
    }

    inner class SelectAdapter : RecyclerView.Adapter<SelectViewHolder>() {
        override fun getItemCount(): Int {
            return datas?.size.numberOrZero()
        }

        override fun getItemViewType(position: Int): Int {
            return 0
        }

        override fun onBindViewHolder(holder: SelectViewHolder, position: Int) {
            holder.bind(datas!![position], position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectViewHolder {
            return SelectViewHolder(
                LayoutInflater.from(context)
                    .inflate(R.layout.itemview_base_select, parent, false)
            )
        }
    }

    inner class SelectViewHolder(private val rView: View) : RecyclerView.ViewHolder(rView) {
        private val textView: SuperTextView = rView.findViewById(R.id.stvText)
        /**
         * Kept because holders are reused: the click listener reads this field, so a tap acts on
         * the row last bound here.
         */
        private var bindPosition: Int = 0

        fun bind(iconTextItem: IconTextItem, pos: Int) {
            bindPosition = pos
            textView.leftTextView.text = iconTextItem.text
            textView.leftTextView.visibility = View.VISIBLE
            val iconResId = iconTextItem.iconResId
            if (iconResId != null) {
                textView.ؤ(iconResId)
            } else {
                textView.إ(null)
            }
            // With four rows, index 0 takes the first branch, 3 the second, and 1 and 2 the third;
            // a list of one row matches index 0 first.
            when (bindPosition) {
                0 -> {
                    textView.آ(3)
                    textView.ډ = margin
                }
                datas?.size.numberOrZero() - 1 -> {
                    textView.آ(2)
                    textView.ډ = 0
                }
                else -> {
                    textView.آ(2)
                    textView.ډ = margin
                }
            }

            if (selectedSet.contains(pos).booleanOrFalse()) {
                textView.ئ(R.mipmap.ic_comm_check)
            } else {
                textView.ا(null)
            }
            textView.setOnClickListener {
                selectPosition(bindPosition)
            }
        }
    }

}
