/*
 * Copies player callbacks into the activity's view model states, so any UI reading those states
 * follows playback. Mode, subtitle, progress and repeat-count callbacks each write one matching
 * state. The next-episode request is handed to the view model together with the activity's player
 * control. Callbacks with empty bodies are accepted and ignored.
 */
package com.zenberia.gsxbtv.ui.activity

import com.jallarix.common.model.IPlayerControlor
import com.jallarix.common.model.SubTitleFrame
import com.jallarix.common.model.TimeRange

class PlayerControlListener(private val activity: TvPlayerActivity) : IPlayerControlor {
    override fun onOnlyPlayCollectedChanged(onlyPlayCollectedItems: Boolean) {

    }

    override fun onLineVisibleChanged(line: Int) {
        activity.viewModel.subtitleMode.value = line
    }

    override fun onCurrentSubTitleChanged(curFrame: SubTitleFrame?) {
        activity.viewModel.subtitleFrame.value = curFrame
    }

    override fun onItemProgress(index: Int, curPlayData: SubTitleFrame, progress: Float) {

    }

    override fun onOriginSubTitlesChanges(originLines: List<SubTitleFrame>) {
        // The video starts only when the activity is resumed, but the new subtitle frames are
        // stored in either case.
        if (activity.isResumed())
            activity.videoView.startPlay()
        activity.viewModel.subtitleFrames.value = originLines
    }

    override fun onPlaySubTitlesChanges(playSubLines: List<SubTitleFrame>) {

    }

    override fun onNoCollectedData() {

    }

    override fun onPlayRecycleModeChanged(mode: Int) {
        activity.viewModel.loopMode.value = mode
    }

    override fun onSpeedLoopModeChanged(enable: Boolean) {

    }

    override fun onAbRepeatModeChanged(timeRange: TimeRange?) {

    }

    override fun onHandlePlayNextEpisode(): Boolean {
        // The view model decides the result and receives the activity's current player control.
        return activity.viewModel.playNextEpisode(activity.getPlayerControl())
    }

    override fun onPlayProgress(curTime: Long, totalTime: Long) {
        activity.viewModel.duration.value = totalTime
        activity.viewModel.currentTime.value = curTime
    }

    override fun onSingleLoopFollowProgress(value: Int) {
        activity.viewModel.volume.value = value
    }

    override fun onSkipSpaceChanged(skip: Boolean) {

    }

    override fun onSingleLoopRepeatNum(index: Int) {
        activity.viewModel.countdown.value = index
    }

}
