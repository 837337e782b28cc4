package com.zenberia.gsxb.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.EpisodeDownloadSelectBinding
import com.zenberia.gsxb.model.GSEpisode
import com.zenberia.gsxb.model.GsDownloadInfo
import com.zenberia.gsxb.tv.R
import app.util.NullSafe

class EpisodeDownloadSelectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    interface SelectListener{
        /**
         * Receives the view's own set, not a copy, so later taps change what the listener holds.
         */
        fun onSelectionChanged(episodes:HashSet<Int>)
    }

    var binding: EpisodeDownloadSelectBinding
    private var selectListener: SelectListener? = null
    private var episodes: List<GSEpisode>? = null
    private var downloadInfos: Map<String, GsDownloadInfo>? = null
    /**
     * Holds 0-based list positions; the label shown is position + 1.
     */
    private val selectedEpisodes = HashSet<Int>()
    private val adapter = EpisodeAdapter()

    init {
        binding = EpisodeDownloadSelectBinding.inflate(LayoutInflater.from(context), this, true)

        val layoutManager = GridLayoutManager(context, 4) // ✅ 每行4个
        binding.episodeList.layoutManager = layoutManager
        binding.episodeList.adapter = adapter

        // Nothing is selected yet, so confirm starts disabled.
        updateConfirmButton()
        binding.confirmText.setOnClickListener {
            selectListener?.onSelectionChanged(selectedEpisodes)
        }
    }

    fun setEpisodes(episodeInfos: List<GSEpisode>?): EpisodeDownloadSelectView {
        episodes = episodeInfos
        // Selections are kept, so stored positions now point into the new list.
        adapter.notifyDataSetChanged()
        return this
    }

    fun setDownloadInfos(downloadInfos: Map<String, GsDownloadInfo>?): EpisodeDownloadSelectView {
        this.downloadInfos = downloadInfos
        adapter.notifyDataSetChanged()
        return this
    }

    fun setSelectListener(selectListener: SelectListener): EpisodeDownloadSelectView {
        this.selectListener = selectListener
        return this
    }

    private fun updateConfirmButton() {
        if (selectedEpisodes.isEmpty()) {
            binding.confirmText.text = "确定"
            binding.confirmText.isEnabled = false
        } else {
            binding.confirmText.text = "确定（${selectedEpisodes.size}）"
            binding.confirmText.isEnabled = true
        }
    }

    // ✅ 封装 Adapter
    inner class EpisodeAdapter : RecyclerView.Adapter<EpisodeViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeViewHolder {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.itemview_episode_select, parent, false)
            return EpisodeViewHolder(view)
        }

        override fun onBindViewHolder(holder: EpisodeViewHolder, position: Int) {
            // getItemCount returns 0 for a null list, so this only runs when episodes is set.
            holder.bind(position, episodes!![position])
        }

        override fun getItemCount(): Int {
            return NullSafe.orZero(episodes?.size)
        }
    }

    inner class EpisodeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val episodeText: TextView = itemView.findViewById(R.id.tvEpisode)
        private val downStatusIcon: ImageView = itemView.findViewById(R.id.ivDownStatus)
        private val checkIcon: ImageView = itemView.findViewById(R.id.ivCheckd)
        /**
         * Null until the first bind; the click handler's !! relies on bind running first.
         */
        private var position: Int? = null
        private var enabled = true

        init {
            itemView.setOnClickListener {
                if (enabled) {
                    if (selectedEpisodes.contains(position)) {
                        selectedEpisodes.remove(position)
                    } else {
                        selectedEpisodes.add(position!!)
                    }
                    updateConfirmButton()
                    // Only this holder is redrawn; other items keep their state.
                    updateSelectionState()
                }
            }
        }

        fun bind(pos: Int, episode: GSEpisode) {
            position = pos
            episodeText.text = (pos + 1).toString()
            // Holders are recycled, so selection state is recomputed for each new position.
            updateSelectionState()

            // Download info is matched by the episode id, the key MediaInfoView fills the map with.
            val downloadInfo = downloadInfos?.get(episode.id)
            downloadInfo?.updateDownloadStatusImageView(downStatusIcon, true)
            if (downloadInfo == null) downStatusIcon.setImageDrawable(null)

            // Status 2 or 0 blocks toggling; no info at all leaves the item clickable. An already
            // selected position stays selected.
            val canClick = when (downloadInfo?.status) {
                2, 0 -> false
                else -> true
            }
            this.enabled = canClick
        }

        private fun updateSelectionState() {
            val isSelect = selectedEpisodes.contains(position)
            if (isSelect) {
                episodeText.isSelected = true
            } else {
                episodeText.isSelected = false
            }
            checkIcon.visibility = if (isSelect) VISIBLE else GONE
        }
    }
}
