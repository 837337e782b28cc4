/*
 * Shows the info panel for a media resource: the episode title and description, a horizontal row
 * of episode buttons, and refresh, share, favorite and download actions. bindMedia stores the
 * resource and the current episode. The inner adapter and view holders read those fields directly
 * to size, number and highlight the episode list. A map of download records keyed by episode id is
 * filled from the database when the view is built and then kept current by download events, and it
 * drives the per-episode status icons. Event bus subscriptions are active only while the view is
 * attached to a window, and every handler is delivered on the main thread.
 */
package com.zenberia.gsxb.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.binding.MediaInfoViewBinding
import app.dialog2.BottomSheetTemplateDialog
import app.dialog2.DialogHelper
import app.player.PlayerUtils
import app.media.ApiClient
import app.media.DownloadManager
import app.subtitle.EpisodeListener
import toast.ToastUtil
import dialog.showAndResize
import app.util.ColorResolver
import app.util.EventBusHelper
import db.DownloadInfoDao

import com.valvotix.logic.AccountManager
import com.valvotix.model.BaseResponseInfo
import com.valvotix.model.EventAccountChanged
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenberia.gsxb.logic.VipFuncManager
import com.zenberia.gsxb.model.EventExportEpisodeAudio
import com.zenberia.gsxb.model.EventExportEpisodeSubtitle
import com.zenberia.gsxb.model.EventFavoriteChanged
import com.zenberia.gsxb.model.EventGsDownloadInfoCreated
import com.zenberia.gsxb.model.EventGsDownloadInfoDeleted
import com.zenberia.gsxb.model.EventGsDownloadInfoUpdated
import com.zenberia.gsxb.model.EventKannMediaPurchase
import com.zenberia.gsxb.model.FavoriteRequest
import com.zenberia.gsxb.model.GSEpisode
import com.zenberia.gsxb.model.GSResourceDetail
import com.zenberia.gsxb.model.GsDownloadInfo
import com.zenberia.gsxb.tv.R
import com.jallarix.common.model.EventPauseVideoBecauseCover
import com.jallarix.common.model.EventVipInfoChanged
import com.jallarix.common.model.Result
import com.jallarix.kankan.model.EventEpisodePositionChanged

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MediaInfoView : FrameLayout {
    /**
     * The episode shown as selected; the list highlight, the title text and the refresh and export
     * actions all follow it.
     */
    private var currentEpisode: GSEpisode? = null
    /**
     * Null until bindMedia is called; while it is null the list is empty and the favorite and
     * download clicks do nothing.
     */
    private var resourceDetail: GSResourceDetail? = null
    private val binding = MediaInfoViewBinding.inflate(LayoutInflater.from(context), this, true)
    private val adapter = EpisodeAdapter()
    private var episodeListener: EpisodeListener? = null
    private var purchased: Boolean = false
    /**
     * Cache of download records by episode id, used for the per-item status icons and passed to
     * the download selection view.
     */
    private val downloadInfos = HashMap<String, GsDownloadInfo>()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding.rvEpisode.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvEpisode.adapter = adapter

        // Refresh re-sends the current episode to the listener, so playback is reloaded for the
        // same episode.
        binding.ivRefresh.setOnClickListener {
            currentEpisode?.let {
                episodeListener?.onEpisodeSelected(it)
            }
        }
        binding.ivPolyglot.setOnClickListener {
        }
        binding.ivShare.setOnClickListener {
            showShareDialog()
        }
        // Order of checks: no login token goes to the login flow first, and only adding a favorite
        // needs VIP function 16, so removing one is always allowed for a logged-in user.
        binding.ivFavorite.setOnClickListener {
            if (null != resourceDetail) {
                if (AccountManager.account?.token.isNullOrBlank()) {
                    PlayerUtils.checkLoginOrRedirect()
                } else if (!resourceDetail!!.isFavorite && !VipFuncManager.isVip(16)) {
                    DialogHelper.showVipDialog(
                        context,
                        16
                    )
                } else {
                    // The request sends the negated flag, so it asks the server for the opposite
                    // of the current local state.
                    ApiClient.gsService.addFavorite(
                        FavoriteRequest(
                            resourceDetail!!.id,
                            !resourceDetail!!.isFavorite
                        )
                    )
                        .enqueue(object : Callback<BaseResponseInfo> {
                            override fun onFailure(call: Call<BaseResponseInfo>, t: Throwable) {
                                ToastUtil.makeText(context, t.message.toString(), Toast.LENGTH_LONG)
                                    .show()
                            }

                            override fun onResponse(
                                call: Call<BaseResponseInfo>,
                                response: Response<BaseResponseInfo>
                            ) {
                                if (response.isSuccessful) {
                                    val favoriteResult = response.body()
                                    if (favoriteResult?.isSuccess == true) {
                                        // The message is built before the flag is flipped, so it
                                        // names the action just done, for example the removed text
                                        // when isFavorite was true.
                                        val toast =
                                            "${if (resourceDetail!!.isFavorite) "已取消收藏 " else "已收藏 "}${resourceDetail!!.title}"
                                        resourceDetail!!.isFavorite = !resourceDetail!!.isFavorite
                                        updateFavoriteIcon(resourceDetail!!)
                                        EventBusHelper
                                            .post(EventFavoriteChanged(resourceDetail!!.isFavorite))
                                        ToastUtil.success(context, toast, Toast.LENGTH_LONG).show()
                                        return
                                    }
                                }
                                // Reached on an HTTP error or when the body does not report
                                // success; the server's msg is preferred, else the HTTP status
                                // message.
                                val msg = response.body()?.msg ?: response.message()
                                ToastUtil.makeText(context, msg, Toast.LENGTH_LONG).show()
                            }
                        })
                }
            }
        }
        binding.ivDownload.setOnClickListener {
            if (null != resourceDetail) {
                if (AccountManager.account?.token.isNullOrBlank()) {
                    PlayerUtils.checkLoginOrRedirect()
                } else if (resourceDetail!!.isFree && !VipFuncManager.isVip(9)) {
                    DialogHelper.showVipDialog(context, 9)
                } else {
                    // The answer comes back through a callback. True opens the episode chooser,
                    // false shows an alert saying the resource must be bought first, and an error
                    // changes nothing.
                    resourceDetail!!.isFreeOrPurchased(object : Result<Boolean> {
                        override fun onResult(result: Boolean) {
                            val isFreeOrPurchased = result as Boolean
                            if (isFreeOrPurchased) {
                                showEpisodeDownloadDialog()
                            } else {
                                MaterialAlertDialogBuilder(context)
                                    .setTitle("您得先购买“${resourceDetail!!.title}”才能下载")
                                    .setNegativeButton("知道了") { dialog, _ ->
                                        dialog?.dismiss()
                                    }
                                    .showAndResize()
                            }
                        }

                        override fun onError(msg: String?, err: Throwable?) {}
                    })
                }
            }
        }
        loadDownloadInfos()
    }

    /**
     * Registering on attach and unregistering on detach keeps the bus from holding this view after
     * it leaves the window.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBusHelper.register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBusHelper.unregister(this)
    }

    fun setEpisodeListener(listener: EpisodeListener) {
        this.episodeListener = listener
    }

    fun disableDownloadButton() {
        binding.ivDownload.isEnabled = false
    }

    /**
     * With more than one episode a bottom sheet lets the user pick several, and each picked
     * position starts its own download. With a single episode only index 0 is downloaded, after
     * the download-allowed check, or a Wi-Fi-only dialog is shown.
     */
    private fun showEpisodeDownloadDialog() {
        if (adapter.itemCount > 1) {
            val bottomSheetDialog = BottomSheetTemplateDialog(context)
            bottomSheetDialog.setTitle("下载选择")
            val episodeDownloadSelectView = EpisodeDownloadSelectView(context)
            episodeDownloadSelectView.setEpisodes(resourceDetail?.mediaEpisodes)
                .setDownloadInfos(downloadInfos)
                .setSelectListener(
                    object : EpisodeDownloadSelectView.SelectListener {
                        // Positions index into the same mediaEpisodes list that the selection view
                        // received, so position 2 starts the third episode.
                        override fun onSelectionChanged(selectPositions: HashSet<Int>) {
                            selectPositions.forEach { i ->
                                resourceDetail?.mediaEpisodes?.get(i)?.let {
                                    DownloadManager.tryStartDownload(resourceDetail!!, it, 0)
                                }
                            }
                            bottomSheetDialog.dismiss()
                        }
                    }
                )
            bottomSheetDialog.setContentView(episodeDownloadSelectView)
            bottomSheetDialog.showInTopActivity()
        } else {
            resourceDetail?.mediaEpisodes?.get(0)?.let {
                if (DownloadManager.isDownloadAllowed()) {
                    DownloadManager.tryStartDownload(resourceDetail!!, it, 0, downingLaunchActivity = false)
                } else {
                    DialogHelper.showWifiOnlyDialog(context)
                }
            }
        }
    }

    fun enableDownloadButton() {
        binding.ivDownload.isEnabled = true
    }

    /**
     * Opening the sheet also posts an event asking playback to pause while the sheet covers the
     * video.
     */
    fun showShareDialog() {
        val bottomSheetDialog = BottomSheetTemplateDialog(context)
        bottomSheetDialog.setTitle("分享")
        bottomSheetDialog.setContentLayout(R.layout.bottom_sheet_share_media)
        // Each export row is a VIP function: without VIP the VIP dialog shows, else the player is asked to export.
        fun exportRow(rowId: Int, vipType: Int, event: (String) -> Any) {
            bottomSheetDialog.findContentViewById<View>(rowId)?.setOnClickListener {
                if (!VipFuncManager.isVip(vipType)) {
                    DialogHelper.showVipDialog(it.context, vipType)
                } else {
                    currentEpisode?.let { currentEpisode ->
                        EventBusHelper.post(event(currentEpisode.id ?: ""))
                    }
                    bottomSheetDialog.dismiss()
                }
            }
        }
        // The subtitle export needs VIP function 8 and the audio export VIP function 7; an episode
        // without an id is sent as an empty string.
        exportRow(R.id.lyExportSubtitle, 8) { EventExportEpisodeSubtitle(it) }
        exportRow(R.id.lyExportAudio, 7) { EventExportEpisodeAudio(it) }
        bottomSheetDialog.showInTopActivity()
        EventBusHelper.post(EventPauseVideoBecauseCover())
    }

    /**
     * The database is read off the main thread, and the records are merged on the UI thread.
     * Entries are added without clearing, so a database record replaces one with the same episode
     * id and others already put there by events stay.
     */
    private fun loadDownloadInfos() {
        doAsync {
            val loaded = DownloadInfoDao.getAll()
            uiThread {
                loaded?.forEach {
                    downloadInfos[it.episodeId] = it
                }
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * For episodes [a, b, c] and id "b", indexOfFirst gives 1 and only that item is redrawn. An
     * unknown id gives -1 and nothing is redrawn.
     */
    private fun refreshEpisodeItem(episodeId: String) {
        val index = resourceDetail?.mediaEpisodes?.indexOfFirst { it.id == episodeId }
        if (index != null && index >= 0) {
            adapter.notifyItemChanged(index)
        }
    }

    /**
     * State is set before notifying because the adapter counts and binds straight from
     * resourceDetail. For 12 episodes the label shows the count 12 and the list is visible; with
     * one episode both are hidden.
     */
    fun bindMedia(mediaInfo: GSResourceDetail, episodeInfo: GSEpisode) {
        resourceDetail = mediaInfo
        currentEpisode = episodeInfo
        adapter.notifyDataSetChanged()
        if (adapter.itemCount > 1) {
            binding.tvSelectEpisode.visibility = View.VISIBLE
            binding.tvSelectEpisode.text = "选集（${adapter.itemCount}）"
        } else {
            binding.tvSelectEpisode.visibility = View.GONE
        }
        binding.rvEpisode.visibility =
            if (adapter.itemCount > 1) View.VISIBLE else View.GONE
        binding.tvName.text = episodeInfo.showTitle
        binding.tvDescription.text = mediaInfo.detail
        updateFavoriteIcon(mediaInfo)
        refreshDownloadButton()
        refreshPurchaseState(mediaInfo)
    }

    /**
     * The check runs asynchronously, and an error is treated as not purchased.
     */
    fun refreshPurchaseState(mediaInfo: GSResourceDetail) {
        mediaInfo.isFreeOrPurchased(object : Result<Boolean> {
            override fun onResult(result: Boolean) {
                setPurchased(result as Boolean)
            }

            override fun onError(msg: String?, err: Throwable?) {
                setPurchased(false)
            }
        })
    }

    private fun setPurchased(purchased: Boolean) {
        this.purchased = purchased
    }

    /**
     * Only when there is at most one episode does the button show that episode's download state.
     * With more, it keeps the plain white icon, and the state is shown per item in the list.
     */
    private fun refreshDownloadButton() {
        if (adapter.itemCount <= 1 && currentEpisode != null) {
            val downloadInfo =
                DownloadManager.getDownloadInfo(episodeId = currentEpisode!!.id ?: "")
            if (downloadInfo != null) {
                downloadInfo.updateDownloadStatusImageView(binding.ivDownload, false)
            } else {
                binding.ivDownload.setImageResource(R.mipmap.ic_download)
                binding.ivDownload.imageTintList =
                    ColorResolver.getColorStateList2(context, R.color.white)
            }
        } else {
            binding.ivDownload.setImageResource(R.mipmap.ic_download)
            binding.ivDownload.imageTintList =
                ColorResolver.getColorStateList2(context, R.color.white)
        }
    }

    /**
     * Icon and tint change together: red icon with red tint when favorited, white icon with white
     * tint otherwise.
     */
    private fun updateFavoriteIcon(mediaInfo: GSResourceDetail) {
        binding.ivFavorite.setImageResource(if (mediaInfo.isFavorite) R.mipmap.ic_praise_red_48 else R.mipmap.ic_praise_white_48)
        binding.ivFavorite.imageTintList =
            resources.getColorStateList(
                if (mediaInfo.isFavorite) R.color.md_red_400 else R.color.white,
                context.theme
            )
    }

    private inner class EpisodeAdapter : RecyclerView.Adapter<EpisodeViewHolder>() {
        /**
         * Zero when no resource is bound, which keeps the list empty before bindMedia.
         */
        override fun getItemCount(): Int = resourceDetail?.mediaEpisodes?.size ?: 0

        override fun onBindViewHolder(holder: EpisodeViewHolder, position: Int) {
            holder.bind(position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeViewHolder {
            val view =
                LayoutInflater.from(context).inflate(R.layout.itemview_episode_select, parent, false)
            return EpisodeViewHolder(view)
        }
    }

    private inner class EpisodeViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val episodeText: TextView = itemView.findViewById(R.id.tvEpisode)
        private val freeText: TextView = itemView.findViewById(R.id.tvFree)
        private val downloadStatusIcon: ImageView = itemView.findViewById(R.id.ivDownStatus)
        /**
         * Set on every bind, because the click listener is attached once in init and has to know
         * which position the recycled holder shows now.
         */
        private var position: Int? = null

        init {
            itemView.setOnClickListener { v ->
                val episode = resourceDetail?.mediaEpisodes?.get(position ?: 0)
                if (position != null && episode != null) {
                    // Clicking the episode that is already current does nothing. Otherwise the
                    // listener is told, the current episode moves, and a full refresh moves the
                    // highlight.
                    if (episode.id != currentEpisode?.id) {
                        if (!resourceDetail?.mediaEpisodes.isNullOrEmpty()) {
                            episodeListener?.onEpisodeSelected(episode)
                            currentEpisode = episode
                            adapter.notifyDataSetChanged()
                            v.doAsync { }
                        }
                    }
                }
            }
        }

        fun bind(position: Int) {
            this.position = position
            // Labels are one-based: position 0 shows 1.
            episodeText.text = "${position + 1}"
            episodeText.isSelected =
                resourceDetail?.mediaEpisodes?.get(position)?.id == currentEpisode?.id
            // 选中剧集变动时，更新标题
            val episode = resourceDetail?.mediaEpisodes?.let {
                if (it.isNotEmpty()) it[position] else null
            }
            if (episode != null) {
                if (episodeText.isSelected) {
                    // The selected item writes its title into the panel header, so after any full
                    // refresh the header follows currentEpisode.
                    binding.tvName.text = episode.showTitle
                }
                val episodeDownloadInfo = downloadInfos[episode.id]
                if (episodeDownloadInfo != null) {
                    episodeDownloadInfo.updateDownloadStatusImageView(
                        downloadStatusIcon,
                        true
                    )
                } else {
                    // The icon is cleared explicitly because holders are recycled and would
                    // otherwise keep another episode's status.
                    downloadStatusIcon.setImageDrawable(null)
                }
            } else {
                downloadStatusIcon.setImageDrawable(null)
            }
            freeText.visibility = View.GONE
        }
    }

    //////////////////// events ////////////////////
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventAccountChanged) {
        // A login or logout can change whether the resource counts as purchased, so the state is
        // asked for again.
        resourceDetail?.let {
            refreshPurchaseState(it)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventGsDownloadInfoCreated) {
        // The main button only reflects the current episode, so it is redrawn only when the
        // changed record is for that episode.
        if (event.downloadInfo.episodeId == currentEpisode?.id) {
            refreshDownloadButton()
        }
        downloadInfos[event.downloadInfo.episodeId] = event.downloadInfo
        refreshEpisodeItem(event.downloadInfo.episodeId)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventGsDownloadInfoDeleted) {
        if (event.episodeId == currentEpisode?.id) {
            refreshDownloadButton()
        }
        // The item is redrawn only when a record was actually removed from the cache.
        if (null != downloadInfos.remove(event.episodeId)) {
            refreshEpisodeItem(event.episodeId)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventGsDownloadInfoUpdated) {
        if (event.downloadInfo.episodeId == currentEpisode?.id) {
            refreshDownloadButton()
        }
        downloadInfos[event.downloadInfo.episodeId] = event.downloadInfo
        refreshEpisodeItem(event.downloadInfo.episodeId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventKannMediaPurchase) {
        // A purchase of this resource marks it purchased directly, with no new request.
        if (event.mediaId == resourceDetail?.id) {
            setPurchased(true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventVipInfoChanged) {
        // A VIP change can change whether the resource counts as free or purchased, so the state
        // is asked for again.
        resourceDetail?.let {
            refreshPurchaseState(it)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventEpisodePositionChanged) {
        // Events for another resource are ignored. If no episode id matches, currentEpisode stays
        // as it was, but the list is still refreshed.
        if (event.kannMediaInfoId == resourceDetail?.id) {
            resourceDetail?.mediaEpisodes?.forEach {
                if (it.id == event.episodeId) {
                    currentEpisode = it
                }
            }
            adapter.notifyDataSetChanged()
        }
    }
}
