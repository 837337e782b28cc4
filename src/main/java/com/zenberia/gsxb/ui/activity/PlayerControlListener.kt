/*
 * Implements the IPlayerControlor callbacks by forwarding each event to PlayerActivity, its
 * presenters or its video control view. Subtitle lists go through CollectionUtils2.copyOf before
 * they reach the view. Mode changes are stored on the activity first, and then a selection dialog
 * shows the chosen mode. Playback progress updates the activity only when the time crosses a 500
 * ms step. Playing the next episode moves one place forward in the resource's episode list and
 * posts an EventEpisodePositionChanged. Several callbacks have empty bodies and do nothing.
 */
package com.zenberia.gsxb.ui.activity

import android.content.DialogInterface
import app.util.CollectionUtils
import app.collection.CollectionUtils2
import app.dialog2.DialogHelper
import dialog.showAndResize
import app.util.EventBusHelper
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jallarix.common.model.IPlayerControlor
import com.jallarix.common.model.SubTitleFrame
import com.jallarix.common.model.TimeRange
import com.jallarix.kankan.model.EventEpisodePositionChanged
import app.media2.PlaybackSettings
import kotlin.math.abs

class PlayerControlListener(
    private val activity: PlayerActivity
) : IPlayerControlor {

    override fun onAbRepeatModeChanged(range: TimeRange?) {
        activity.binding.videoCtrlView.setAbRepeatMode(range)
    }

    override fun onCurrentSubTitleChanged(currentSub: SubTitleFrame?) {
        activity.binding.videoCtrlView.setCurrentSubtitle(
            currentSub,
            activity.playPresenter.getCurrentIndex()
        )
    }

    /**
     * Returns true only when mediaType is 1, the resource is a series, the current episode is
     * found by id, and it is not the last episode. In every other case it returns false without
     * playing anything.
     */
    override fun onHandlePlayNextEpisode(): Boolean {
        if (activity.mediaType != 1)
            return false
        if (activity.resourceDetail?.isSeriesMedia() != true)
            return false

        var index = -1
        val episodes = activity.resourceDetail?.mediaEpisodes
        if (episodes != null) {
            index = episodes.indexOfFirst { it.id == activity.episode?.id }
        }
        if (index < 0)
            return false

        val episodeSize = activity.resourceDetail?.mediaEpisodes?.size ?: 0
        // With 5 episodes, a current index of 4 meets 4 >= 4, so it returns false. A current index
        // of 3 plays the episode at index 4.
        if (index >= episodeSize - 1)
            return false

        // The index + 1 lookup stays in range because index < size - 1 has already been checked.
        val episode = activity.resourceDetail?.mediaEpisodes!![index + 1]
        activity.playEpisodeOf(episode)
        EventBusHelper.instance.post2(
            EventEpisodePositionChanged(
                activity.resourceDetail?.id ?: "",
                episode.id
            )
        )
        return true
    }

    override fun onItemProgress(type: Int, curPlayData: SubTitleFrame, progress: Float) {
        // A repeated report for the index already selected is ignored, so detachFromServiceOf runs
        // only when the selection changes.
        if (type == activity.lastSelectedIndex)
            return
        activity.setLastSelectedIndex(type)
        activity.detachFromServiceOf()
    }

    override fun onLineVisibleChanged(type: Int) {
        activity.setLineVisibleOf(type)
        // The dialog lists only the modes enabled in the config, so the index is a position in
        // that filtered list. For example, config {0, 2} with type 2 gives [双语, 中文] and index 1. A
        // type whose mode is not enabled gives -1.
        val subtitleLineVisibleConfig2 = PlaybackSettings.subtitleLineVisibleConfig
        val items = ArrayList<String>(4)
        if (subtitleLineVisibleConfig2.contains(0)) {
            items.add("双语")
        }
        if (subtitleLineVisibleConfig2.contains(1)) {
            items.add("英语")
        }
        if (subtitleLineVisibleConfig2.contains(2)) {
            items.add("中文")
        }
        if (subtitleLineVisibleConfig2.contains(3)) {
            items.add("隐藏")
        }
        val index = items.indexOf(
            when (type) {
                0 -> "双语"
                1 -> "英语"
                2 -> "中文"
                else -> "隐藏"
            }
        )
        // The dialog is shown only while the activity is resumed. The visibility mode has already
        // been set either way.
        if (activity.isResumed()) {
            DialogHelper.showModeDialog(activity.getActivityOf(), "字幕切换", items, index)
        }
    }

    override fun onNoCollectedData() {
        val builder = MaterialAlertDialogBuilder(activity.getActivityOf())
            .setTitle("提示")
            .setMessage("没有标记句子，向左侧滑字幕对句子进行标记")
            .setPositiveButton("OK") { dialog, _ -> dismissDialog(dialog) }
        builder.showAndResize()
    }

    override fun onOnlyPlayCollectedChanged(onlyPlayCollected: Boolean) {
    }

    override fun onOriginSubTitlesChanges(originLines: List<SubTitleFrame>) {
        // Playback restarts on new original subtitles only while the activity is resumed. The view
        // gets the list in every case.
        if (activity.isResumed()) {
            val player = activity.videoView
            player?.startPlay()
        }
        activity.binding.videoCtrlView.setAllSubtitles(CollectionUtils2.copyOf(originLines))
    }

    override fun onPlayProgress(currTime: Long, totalTime: Long) {
        activity.binding.videoCtrlView.updateProgress(currTime, totalTime)

        // Both times are divided by 500 using integer division, so the update runs only when the
        // 500 ms step changes. For example, 1200 against a stored 900 gives steps 2 and 1, a
        // difference of 1, so the new time is stored.
        val newIdx = (currTime / 500)
        if (abs(newIdx - activity.getCurrentLineIndex() / 500) >= 1) {
            activity.setCurrentLineIndex(currTime.toInt())
            activity.detachFromServiceOf()
        }
    }

    override fun onPlayRecycleModeChanged(mode: Int) {
        activity.setRecycleModeOf(mode)
        val recycleItems = CollectionUtils.asArrayList(arrayOf("关闭", "仅播放", "播放并跟读"))
        DialogHelper.showModeDialog(
            activity.getActivityOf(), "重复模式", recycleItems, when (mode) {
                1 -> 1
                2 -> 2
                else -> 0
            }
        )
    }

    override fun onPlaySubTitlesChanges(playSubLines: List<SubTitleFrame>) {
        activity.binding.videoCtrlView.setShowSubtitles(CollectionUtils2.copyOf(playSubLines))
    }

    override fun onSingleLoopFollowProgress(curRepeatNumber: Int) {
        val ctrlView = activity.binding.videoCtrlView
        // A repeat count of exactly 100 hides the mute-volume indicator; any other count is passed
        // to the view.
        if (curRepeatNumber == 100) {
            ctrlView.hideMuteVolume()
        } else {
            ctrlView.showMuteVolume(curRepeatNumber)
        }
    }

    override fun onSingleLoopRepeatNum(maxRepeatNumber: Int) {
        // The maximum repeat count is kept on the presenter and on the control view so both stay
        // in step.
        activity.playPresenter.repeatNum = maxRepeatNumber
        activity.binding.videoCtrlView.setSingleLoopRepeatNum(maxRepeatNumber)
    }

    override fun onSkipSpaceChanged(skipSpace: Boolean) {
    }

    override fun onSpeedLoopModeChanged(isOpened: Boolean) {
    }

    companion object {

        private fun dismissDialog(dialog: DialogInterface) {
            dialog.dismiss()
        }

    }
}
