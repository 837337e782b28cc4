/*
 * Starts a media item on the activity's video view by taking its first downloaded video URI,
 * applying the request headers, setting the path and starting playback, then seeking by the saved
 * time.
 */
package com.zenberia.gsxbtv.ui.activity

import com.zenberia.gsxb.model.MediaPlayInfo

internal suspend fun startPlayback(info: MediaPlayInfo, activity: TvPlayerActivity) {
    val uri = info.getVideoUriFirstDownloaded()
    activity.videoView.setMediaRequestHeaders(info.videoRequestHeaders)
    activity.videoView.setMediaPath(uri)
    activity.videoView.startPlay()
    // Resume from the saved position unless less than 20 seconds would remain
    if (activity.viewModel.currentTime.value > 0 && activity.viewModel.duration.value - activity.viewModel.currentTime.value >= 20 * 1000) {
        activity.playerController.seekTo(activity.viewModel.currentTime.value)
    } else {
        // E.g. at 590 s of a 600 s episode only 10 s remain, so it restarts from 0; a zero saved
        // time also lands here.
        activity.playerController.seekTo(0L)
    }
}
