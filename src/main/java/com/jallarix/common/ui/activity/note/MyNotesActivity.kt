/*
 * Shows the subtitle indexes returned by listWithNotes, sorted by name. Each row has an optional
 * icon, the name without suffix and a note count, and tapping a row opens that index's note list.
 * Data loads once in the background and is handed to the base list through listDatas on the UI
 * thread. Typing in the search view sets searchKey, and filterDatas decides which indexes match a
 * key. An EventBus subscriber patches the note counts of rows already shown.
 */
package com.jallarix.common.ui.activity.note

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import app.database.SubTitleFrameIndexDao
import com.bumptech.glide.Glide
import com.jallarix.common.R
import com.jallarix.common.model.EventSubTitleFrameIndexUpdated
import com.jallarix.common.model.SubTitleFrameIndex
import com.jallarix.common.ui.activity.base.BaseListActivity
import com.jallarix.common.ui.activity.subtitle.SubTitleNoteListActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

/**
 * Lists the subtitle indexes that carry notes, searchable by name.
 */
class MyNotesActivity : BaseListActivity() {

    override fun initViews() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarTitle("我的笔记")
        addTitleBackButton()
        loadNotes()
    }

    override fun getEmptyText(): String =
        "您还没有添加笔记"

    /**
     * Matching is case-sensitive on nameWithoutSuffix, and items that are not SubTitleFrameIndex
     * are dropped. An empty key matches every index, because a string always contains the empty
     * string.
     */
    override fun filterDatas(allDatas: MutableList<Any>, searchKey: String): MutableList<Any> {
        return allDatas.filter {
            it is SubTitleFrameIndex && it.nameWithoutSuffix.contains(searchKey)
        }.toMutableList()
    }

    /**
     * Every row uses this one layout, so createViewHolder ignores viewType.
     */
    override fun getItemType(position: Int): Int {
        return R.layout.itemview_common_image_title_description
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.itemview_common_image_title_description, parent, false)
        return NoteViewHolder(itemView)
    }

    /**
     * compareValues orders by name and puts null names first. getDataCount is called only after
     * listDatas is assigned, so the title count comes from the new list.
     */
    private fun loadNotes() {
        doAsync {
            val datas = SubTitleFrameIndexDao.listWithNotes().toMutableList()
            datas.sortWith(Comparator { o1, o2 -> compareValues(o1.name, o2.name) })

            uiThread {
                listDatas = ArrayList(datas)
                setToolbarTitle("我的笔记（" + getDataCount() + "）")
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)

        val searchView = menu!!.findItem(R.id.action_search).actionView as SearchView
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves submit to the SearchView's default handling; searchKey
            // already follows every keystroke.
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                searchKey = newText
                return true
            }

        })
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Updates the note count of the matching row in place and refreshes only that row. pos is its
     * index in mListDatas.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventSubTitleFrameIndexUpdated) {
        // ThreadMode.MAIN delivers the event on the main thread, where the list and adapter may be
        // touched. Only the first row whose id matches is changed, and an id not in the list
        // changes nothing.
        var pos = 0
        for (o in mListDatas) {
            if (o is SubTitleFrameIndex && o.id == event.index.id) {
                o.noteNum = event.index.noteNum
                getAdapter().notifyItemChanged(pos)
                break
            }
            pos++
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        return super.onOptionsItemSelected(item)
    }

    inner class NoteViewHolder(itemView: View) : BaseViewHolder(itemView) {
        override fun bind(item: Any, position: Int) {
            if (item is SubTitleFrameIndex) {
                val ivImage = itemView.findViewById<ImageView>(R.id.ivImage)
                ivImage?.let {
                    // A blank icon URL hides the image and clears its bitmap, so a recycled row
                    // does not keep the previous row's icon.
                    if (item.iconUrl.isNullOrBlank()) {
                        ivImage.visibility = View.GONE
                        ivImage.setImageBitmap(null)
                    } else {
                        ivImage.visibility = View.VISIBLE
                        Glide.with(it.context)
                            .load(item.iconUrl)
                            .centerCrop()
                            .into(it)
                    }
                }

                val tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)
                tvTitle?.let {
                    it.text = item.nameWithoutSuffix
                }

                val tvDesc = itemView.findViewById<TextView>(R.id.tvDescription)
                tvDesc?.let {
                    it.text = "${item.noteNum} notes"
                }

                // Tapping opens SubTitleNoteListActivity with this index's uri, name and icon; the
                // remaining arguments are fixed here.
                itemView.setOnClickListener {
                    SubTitleNoteListActivity.start(
                        activity,
                        item.uri,
                        null,
                        item.name,
                        item.iconUrl,
                        1,
                        false,
                        0,
                        null,
                        null
                    )
                }
            }
        }
    }

    companion object
}
