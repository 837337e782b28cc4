/*
 * Shows the user's recently watched playback records from RecentlyWatchDao and keeps the list in
 * step through EventBus handlers that run on the main thread. loadRecords queries on a background
 * thread and assigns listDatas on the UI thread; the base list activity then draws each item with
 * RecordViewHolder. The swipe-delete and clear-all actions only call the DAO, and the shown list
 * itself changes only in loadRecords and the event handlers. Tapping a row picks a player by the
 * record's type: local file or content uri, resource episode, or network url.
 */
package com.zenberia.gsxb.ui.activity

import android.content.ContentResolver
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import app.player.PlayerUtils
import dialog.showAndResize
import app.util.DateUtils
import app.util.TimeUtils
import app.util.UriUtils
import app.util.getSwDimenPx
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenberia.gsxb.model.EventRecentlyWatchRecordCleared
import com.zenberia.gsxb.model.EventRecentlyWatchRecordDeleted
import com.zenberia.gsxb.model.EventRecentlyWatchRecordUpdated
import com.zenberia.gsxb.model.RecentlyWatchRecord
import com.zenberia.gsxb.model.VideoLocalFileInfo
import com.zenberia.gsxb.tv.R
import com.jallarix.common.ui.activity.base.BaseListActivity
import com.yanzhenjie.recyclerview.SwipeMenuItem
import db.RecentlyWatchDao
import java.io.File
import toast.ToastUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class RecentlyWatchRecordActivity : BaseListActivity() {
    /**
     * Layout used for every row; it is also returned as the single item type.
     */
    val itemLayoutRes: Int = R.layout.itemview_common_image_title_description

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventRecentlyWatchRecordCleared) {
        // A clear event reloads the whole list from the DAO instead of emptying it locally.
        loadRecords()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventRecentlyWatchRecordDeleted) {
        // Removes the first record with the matching database id. If no record matches, for
        // example because the list has not loaded yet, nothing changes.
        listDatas?.firstOrNull { it is RecentlyWatchRecord && it.id == event.dbId }
            ?.let { removeData(it) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventRecentlyWatchRecordUpdated) {
        // The updated record is put at the front only if it was already listed; a record that is
        // not in the list is not added.
        if (listDatas?.removeIf { it is RecentlyWatchRecord && it.id == event.db.id } == true) {
            listDatas?.add(0, event.db)
        }
        listDatas?.let {
            // Sorts newest first. The lambda names its arguments (r, l) and compares l before r.
            // With watch times r=100 and l=300, compareValues(300, 100) is positive, so 300 comes
            // first.
            if (it.size > 1) {
                it.sortWith { r, l -> compareValues((l as RecentlyWatchRecord).watchTime, (r as RecentlyWatchRecord).watchTime) }
            }
        }
        // Reassigning runs the setter, which refreshes the shown list.
        listDatas = listDatas
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarTitle("最近观看")
        addTitleBackButton()
        loadRecords()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_recently_watch_record, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_clear) {
            // Confirming only calls clearAll; the rows are refreshed by the cleared-event handler.
            MaterialAlertDialogBuilder(this).setTitle("清空提醒")
                .setMessage("您确定要删除所有的播放记录吗？")
                .setPositiveButton("继续") { di, _ ->
                    RecentlyWatchDao.clearAll()
                    di.dismiss()
                }
                .setNegativeButton("取消") { di, _ ->
                    di.dismiss()
                }
                .showAndResize()
        }
        // Every item, action_clear included, still falls through to the base handling.
        return super.onOptionsItemSelected(item)
    }

    override fun initViews() {
        // Each row gets a single right-side swipe item, labelled "删除", full row height and 65
        // sw-dimen wide.
        binding.recyclerView.setSwipeMenuCreator { _, rightMenu, _ ->
            rightMenu.addMenuItem(
                SwipeMenuItem(activity)
                    .setBackgroundColor(0xffda544b.toInt())
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(getSwDimenPx(65f))
                    .setHeight(LinearLayout.LayoutParams.MATCH_PARENT)
            )
        }
        // Position indexes mListDatas. Items that are not records are ignored. Only the database
        // row is deleted here; the screen row is removed by the deleted-event handler.
        binding.recyclerView.setOnItemMenuClickListener { menuBridge, position ->
            menuBridge.closeMenu()
            (mListDatas[position] as? RecentlyWatchRecord)?.let {
                RecentlyWatchDao.deleteById(it.id)
            }
        }
    }

    override fun getEmptyText(): String = "您还没有观看记录"

    /**
     * No search filtering: every record is kept whatever the key.
     */
    override fun filterDatas(allDatas: MutableList<Any>, searchKey: String): MutableList<Any> {
        return allDatas
    }

    override fun getItemType(position: Int): Int {
        return itemLayoutRes
    }

    /**
     * viewType is ignored because getItemType always returns the same layout.
     */
    override fun createViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(itemLayoutRes, parent, false)
        return RecordViewHolder(view)
    }

    fun loadRecords() {
        // The DAO query runs off the main thread, and the result is assigned back on the UI thread
        // because the listDatas setter refreshes views. The copy into ArrayList<Any> matches the
        // element type the base list expects.
        doAsync {
            val records = ArrayList<Any>()
            records.addAll(RecentlyWatchDao.findRecent())
            uiThread {
                listDatas = records
            }
        }
    }

    /**
     * Looks up the child views once when the holder is created.
     */
    inner class RecordViewHolder(val rootView: View) : BaseViewHolder(rootView) {
        val coverImage: ImageView = rootView.findViewById(R.id.ivImage)
        val titleView: TextView = rootView.findViewById(R.id.tvTitle)
        val descriptionView: TextView = rootView.findViewById(R.id.tvDescription)
        override fun bind(record: Any, position: Int) {
            if (record is RecentlyWatchRecord) {
                if (record.videoCover.isNullOrBlank()) {
                    // A blank cover clears the image, so a recycled row does not keep the previous
                    // cover.
                    coverImage.setImageDrawable(null)
                } else {
                    PlayerUtils.loadImage(coverImage, record.videoCover)
                }
                // With resource title "A" and media title "Ep1", this gives "A - Ep1"; with no
                // resource title it gives just "Ep1".
                titleView.text = if (record.gSResourceDetail?.title.isNullOrBlank()) {
                    record.mediaTitle
                } else {
                    record.gSResourceDetail?.title + " - " + record.mediaTitle
                }
                // type 0: local file or content uri, 1: episode of a resource, otherwise: network url
                val textColorRes = if (record.type == 0 && !record.typeInfo.orEmpty().contains(ContentResolver.SCHEME_CONTENT) && !File(record.typeInfo).exists()) {
                    // Red marks a type-0 record whose path is not a content uri and no longer
                    // exists as a file; every other record gets the normal colour.
                    R.color.red1
                } else {
                    R.color.text_color_nor
                }
                titleView.setTextColor(getColor(textColorRes))
                // Produces "<date to minute>   观看至 <h:m:s>". Only the part after the three-space
                // prefix is coloured green2.
                val watchPrefix = DateUtils.formatDateMinute(record.watchTime) + "   "
                val watchTimeString = "观看至 " + TimeUtils.formatHms(record.videoPlayTime)
                val string = SpannableStringBuilder().append(watchPrefix + watchTimeString)
                string.setSpan(ForegroundColorSpan(getColor(R.color.green2)), watchPrefix.length, watchPrefix.length + watchTimeString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                descriptionView.text = string

                // The listener is set on each bind and captures the record bound now, so a
                // recycled row plays its current record.
                rootView.setOnClickListener {
                    if (record.type == 0) {
                        if (File(record.typeInfo).exists()) {
                            // A file that still exists is played with whatever subtitle path
                            // findSubtitleFile returns.
                            val subtitlePath = PlayerUtils.findSubtitleFile(record.typeInfo.orEmpty())
                            PlayerUtils.playLocalVideo(activity, VideoLocalFileInfo(record.typeInfo.orEmpty(), subtitlePath))
                        } else {
                            if (record.typeInfo.orEmpty().contains(ContentResolver.SCHEME_CONTENT)) {
                                // A content uri counts as readable only if the stream opens and
                                // available() is above zero. A null stream counts as unreadable.
                                // use closes the stream before playback starts.
                                val inputStream = UriUtils.openStream(record.typeInfo.orEmpty())
                                val readable = inputStream?.use { it.available() > 0 } == true
                                if (readable) {
                                    PlayerUtils.playLocalVideo(activity, VideoLocalFileInfo(record.typeInfo.orEmpty(), null))
                                    return@setOnClickListener
                                }
                            }
                            // The toast tells a missing or unreadable content uri apart from a
                            // deleted plain file path.
                            ToastUtil.makeText(activity, if (record.typeInfo.orEmpty().contains(ContentResolver.SCHEME_CONTENT)) "视频文件不存在或者不可读！" else "视频文件已删除！", Toast.LENGTH_LONG).show()
                        }
                    } else if (record.type == 1) {
                        record.mediaResourceInfo?.let {
                            // Type 1 plays the stored episode of its resource; if
                            // mediaResourceInfo is null, a tap does nothing.
                            PlayerUtils.playEpisode(rootView.context, it.episode!!, it.resource!!)
                        }
                    } else {
                        record.videoUrlInfo?.let {
                            // All other types play the stored url info; if that info is null, a
                            // tap does nothing.
                            PlayerUtils.playNetVideo(activity, it)
                        }
                    }
                }
                rootView.setOnLongClickListener {
                    // A long press only shows a hint to slide left, and returns true to consume
                    // the press.
                    ToastUtil.makeText(rootView.context, R.string.list_left_slide_tips, Toast.LENGTH_SHORT).show()
                    true
                }
            }
        }
    }
}
