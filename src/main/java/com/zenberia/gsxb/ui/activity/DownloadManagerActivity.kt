/*
 * Shows the stored download records in a swipeable list and lets the user play, pause, resume or
 * delete each one, keeping rows current from event-bus messages. loadDownloads reads every record
 * off the main thread and assigns it to listDatas on the UI thread, and filterDatas passes all
 * records through unchanged. DownloadViewHolder tags its size text and progress bar with the
 * episode id, so progress events can write into visible views without rebinding. Created and
 * deleted events add or remove rows, while updated events copy new fields into the held record and
 * rebind only that row.
 */
package com.zenberia.gsxb.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import app.dialog2.DialogHelper
import app.media.DownloadManager
import app.player.PlayerUtils
import toast.ToastUtil
import dialog.showAndResize
import app.util.ColorResolver
import app.util.getSwDimenPx
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenberia.gsxb.model.DownloadStatus
import com.zenberia.gsxb.model.EventGsDownloadInfoCreated
import com.zenberia.gsxb.model.EventGsDownloadInfoDeleted
import com.zenberia.gsxb.model.EventGsDownloadInfoProgress
import com.zenberia.gsxb.model.EventGsDownloadInfoUpdated
import com.zenberia.gsxb.model.GsDownloadInfo
import com.zenberia.gsxb.tv.R
import com.jallarix.common.ui.activity.base.BaseListActivity
import com.yanzhenjie.recyclerview.SwipeMenuItem
import db.DownloadInfoDao
import org.apache.commons.io.FileUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import java.io.File

class DownloadManagerActivity : BaseListActivity() {

    /**
     * One layout serves every row, and getItemType returns it as the view type, so the adapter
     * only ever sees a single type.
     */
    private val itemLayout = R.layout.itemview_download

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarTitle("我的下载")
        addTitleBackButton()
        // Called after the toolbar is set up; the list fills in later, when the background load
        // posts back to the UI thread.
        loadDownloads()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_set -> {
                navigateTo(DownLoadSetActivity::class.java)
            }
        }
        // Only action_set is handled here, but every item still reaches the base class through its
        // return value.
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_set, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun initViews() {
        // Each row gets exactly one right-side delete item, sized from the 65 smallest-width unit
        // so it scales with the screen.
        binding.recyclerView.setSwipeMenuCreator { _, swipeRightMenu, _ ->
            val width = getSwDimenPx(65f)
            val deleteItem = SwipeMenuItem(activity)
                    .setBackgroundColor(0xFFDA544B.toInt())
                    .setText("删除").setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            swipeRightMenu.addMenuItem(deleteItem)
        }
        // The menu is closed before the dialog opens, so the row slides back whether or not the
        // user confirms.
        binding.recyclerView.setOnItemMenuClickListener { menuBridge, position ->
            menuBridge.closeMenu()
            // The swipe position indexes mListDatas, the list the adapter displays.
            val data = mListDatas[position]
            showDeleteDialog(data)
        }
    }

    override fun getEmptyText() = "您还没有下载记录"

    override fun filterDatas(allDatas: MutableList<Any>, searchKey: String): MutableList<Any> {
        // The search key is ignored, so mListDatas holds the same items as listDatas.
        return allDatas
    }

    override fun getItemType(position: Int) = itemLayout

    override fun createViewHolder(parent: ViewGroup, viewType: Int): BaseListActivity.BaseViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(itemLayout, parent, false)
        return DownloadViewHolder(itemView)
    }

    /**
     * Values that are not GsDownloadInfo are ignored. Confirming only calls
     * DownloadManager.delete; the row leaves the list when the deleted event reaches its handler
     * below, not here.
     */
    private fun showDeleteDialog(data: Any?) {
        if (data is GsDownloadInfo) {
            val builder = MaterialAlertDialogBuilder(activity).setTitle("删除任务")
                    .setMessage("您确定要删除此下载任务及文件吗？")
                    .setPositiveButton("确定") { dialog, _ ->
                        DownloadManager.delete(data)
                        dialog.dismiss()
                    }
                    .setNegativeButton("取消") { dialog, _ ->
                        dialog.dismiss()
                    }
            builder.showAndResize()
        }
    }

    inner class DownloadViewHolder(itemView: View) : BaseListActivity.BaseViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val ivCtrl: ImageView = itemView.findViewById(R.id.ivCtrl)
        val tvCtrl: TextView = itemView.findViewById(R.id.tvCtrl)
        val tvSize: TextView = itemView.findViewById(R.id.tvSize)
        val pbDownload: ProgressBar = itemView.findViewById(R.id.pbDownload)
        val ivType: View = itemView.findViewById(R.id.ivType)

        /**
         * Set in bind and read by the click listener, which is registered once in init, so a
         * recycled view acts on the record it last showed; before the first bind it is null and
         * clicks do nothing.
         */
        var currentInfo: GsDownloadInfo? = null

        init {
            // The action follows the status: a finished download plays if its file still exists
            // and otherwise shows a toast, a running one pauses, and a paused or failed one
            // resumes when downloading is allowed and otherwise opens the Wi‑Fi-only dialog. Any
            // other status does nothing.
            itemView.setOnClickListener {
                val info = currentInfo ?: return@setOnClickListener
                if (info.status == DownloadStatus.StatusSuccess) {
                    if (File(info.mediaFilePath).exists()) {
                        val episode = info.gsEpisode
                        val resource = info.gsResource
                        // Playback needs both the episode and the resource; if either is null the
                        // click does nothing.
                        if (episode != null && resource != null) {
                            PlayerUtils.playEpisode(activity, episode, resource)
                        }
                    } else {
                        ToastUtil.makeText(this@DownloadManagerActivity, "下载的文件丢失", Toast.LENGTH_LONG).show()
                    }
                } else if (info.status == DownloadStatus.StatusStart) {
                    DownloadManager.pauseDownload(info)
                } else if (info.status == DownloadStatus.StatusPause || info.status == DownloadStatus.StatusFail) {
                    if (DownloadManager.isDownloadAllowed()) {
                        DownloadManager.resumeDownload(info)
                    } else {
                        DialogHelper.showWifiOnlyDialog(this@DownloadManagerActivity)
                    }
                }
            }

            // Returning true consumes the long press, which only shows the swipe-left hint.
            itemView.setOnLongClickListener {
                ToastUtil.makeText(itemView.context, R.string.list_left_slide_tips, Toast.LENGTH_SHORT).show()
                return@setOnLongClickListener true
            }
        }

        override fun bind(data: Any, position: Int) {
            if (data is GsDownloadInfo) {
                currentInfo = data
                // These tags let the progress handler find the views with findViewWithTag.
                // Rebinding a recycled view moves the tags to the new episode, so updates never
                // land on a row showing another record.
                tvSize.tag = sizeTag(data.episodeId)
                pbDownload.tag = progressTag(data.episodeId)
                ivType.visibility = View.GONE
                tvName.text = data.title
                // status: 0 downloading, 1 paused, 2 finished, 3 failed
                when (data.status) {
                    // A status outside 0 to 3 matches no branch and leaves the label and icon from
                    // the view's previous record.
                    2 -> {
                        tvCtrl.text = "已完成"
                        tvCtrl.setTextColor(resources.getColor(R.color.app_green))
                        ivCtrl.setImageResource(R.mipmap.icon_play_start)
                        ivCtrl.imageTintList = ColorResolver.getColorStateList2(this@DownloadManagerActivity, R.color.app_blue)
                    }
                    0 -> {
                        tvCtrl.text = "下载中"
                        tvCtrl.setTextColor(resources.getColor(R.color.white))
                        ivCtrl.setImageResource(R.mipmap.icon_play_pause)
                        ivCtrl.imageTintList = ColorResolver.getColorStateList2(this@DownloadManagerActivity, R.color.app_blue)
                    }
                    1 -> {
                        tvCtrl.text = "已暂停"
                        tvCtrl.setTextColor(resources.getColor(R.color.app_yellow))
                        ivCtrl.setImageResource(R.mipmap.ic_download)
                        ivCtrl.imageTintList = ColorResolver.getColorStateList2(this@DownloadManagerActivity, R.color.app_blue)
                    }
                    3 -> {
                        tvCtrl.text = "下载失败"
                        tvCtrl.setTextColor(resources.getColor(R.color.app_red))
                        ivCtrl.setImageResource(R.mipmap.ic_download)
                        ivCtrl.imageTintList = ColorResolver.getColorStateList2(this@DownloadManagerActivity, R.color.app_blue)
                    }
                }
                // Index 0 is read as the total byte count and index 1 as the bytes done. For
                // example, 512 of 2048 gives 512 * 100 / 2048 = 25 percent. Finished rows show
                // only the total and hide the bar.
                val progress = data.downloadProgress
                if (data.status == DownloadStatus.StatusSuccess) {
                    tvSize.text = FileUtils.byteCountToDisplaySize(progress[0]).toString()
                    pbDownload.visibility = View.GONE
                } else {
                    pbDownload.visibility = View.VISIBLE
                    // A total of zero or less blanks the text and zeroes the bar, so the
                    // percentage is never divided by a zero total.
                    if (progress[0] > 0) {
                        tvSize.text = "${FileUtils.byteCountToDisplaySize(progress[1])} / ${FileUtils.byteCountToDisplaySize(progress[0])}"
                        pbDownload.progress = (progress[1].toFloat() * 100 / progress[0]).toInt()
                    } else {
                        tvSize.text = ""
                        pbDownload.progress = 0
                    }
                }
            }
        }
    }

    private fun loadDownloads() {
        doAsync {
            val datas = mutableListOf<Any>()
            datas.addAll(DownloadInfoDao.getAll())
            // This flag is set when any paused or failed record exists while downloading is
            // disallowed. It asks for the dialog and has nothing to do with enabling downloads.
            var isDownloadEnable = false
            datas.forEach {
                it as GsDownloadInfo
                // A paused or failed entry (status 1 or 3) makes the Wi‑Fi-only dialog show once
                // the list is loaded, when DownloadManager does not allow downloading.
                if ((it.status == DownloadStatus.StatusPause || it.status == DownloadStatus.StatusFail) && !DownloadManager.isDownloadAllowed()) {
                    isDownloadEnable = true
                }
            }
            // listDatas is assigned on the UI thread because the base list drives the adapter from
            // it. The dialog shows at most once, however many records set the flag.
            uiThread {
                listDatas = datas
                if (isDownloadEnable) {
                    DialogHelper.showWifiOnlyDialog(this@DownloadManagerActivity)
                }
            }
        }
    }

    /**
     * A linear scan that returns the first matching index in mListDatas, the list the adapter
     * shows, or -1 when the episode is absent.
     */
    private fun findPosition(episodeId: String): Int {
        mListDatas.forEachIndexed { index, data ->
            if (data is GsDownloadInfo && data.episodeId == episodeId) {
                return index
            }
        }
        return -1
    }

    /**
     * Each view type gets its own suffix, so a row's text view and progress bar have distinct
     * tags, for example "42-ProgressBar" and "42-TextView-size" for episode 42.
     */
    private fun progressTag(episodeId: String) = "${episodeId}-ProgressBar"
    private fun sizeTag(episodeId: String) = "${episodeId}-TextView-size"

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventGsDownloadInfoCreated) {
        // New records are inserted at index 0, so the newest download appears at the top.
        addData(event.downloadInfo, 0)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventGsDownloadInfoDeleted) {
        // Searches listDatas and takes the last match. With no match the event is ignored.
        val delete = listDatas?.findLast { it is GsDownloadInfo && it.episodeId == event.episodeId }
        if (delete != null) {
            removeData(delete)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventGsDownloadInfoUpdated) {
        // The held object is updated in place, so its position and identity stay the same, and
        // notifyItemChanged rebinds just that row through bind.
        val position = findPosition(event.downloadInfo.episodeId)
        if (position >= 0) {
            val data = mListDatas[position] as GsDownloadInfo
            data.copyCanChangeInfo(event.downloadInfo)
            getAdapter().notifyItemChanged(position)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventGsDownloadInfoProgress) {
        // Only rows whose views are attached can be found by tag, so off-screen rows are not
        // touched. This handler never changes the stored record, so a later rebind shows what the
        // record itself holds.
        val position = findPosition(event.episodeId)
        if (position >= 0) {
            val tvSize = binding.recyclerView.findViewWithTag<TextView>(sizeTag(event.episodeId))
            if (tvSize != null) {
                // The speed is appended only when a third entry exists and the total exceeds the
                // bytes done. For example, [2048, 512, 128] shows "512 bytes / 2 KB     128
                // bytes/s".
                tvSize.text = if (event.progress.size > 2 && event.progress[0] > event.progress[1]) {
                    "${FileUtils.byteCountToDisplaySize(event.progress[1])} / ${FileUtils.byteCountToDisplaySize(event.progress[0])}     ${FileUtils.byteCountToDisplaySize(event.progress[2])}/s"
                } else {
                    "${FileUtils.byteCountToDisplaySize(event.progress[1])} / ${FileUtils.byteCountToDisplaySize(event.progress[0])}"
                }
            }
            val proBar = binding.recyclerView.findViewWithTag<ProgressBar>(progressTag(event.episodeId))
            if (proBar != null) {
                // Uses the same percentage and zero-total guard as bind, so live updates match
                // what a rebind would draw.
                proBar.progress = if (event.progress[0] > 0) (event.progress[1].toFloat() * 100 / event.progress[0]).toInt() else 0
            }
        }
    }
}
