/*
 * Handles the result of loading an episode list for PlayerActivity. It hides the loading indicator
 * if one was shown, picks an episode and hands it to the video control view. On an error or an
 * empty result, it shows a failure toast and closes the activity only when no media play info
 * exists yet.
 */
package com.zenberia.gsxb.ui.activity

import android.widget.Toast
import toast.ToastUtil
import com.zenberia.gsxb.model.GSEpisode
import com.jallarix.common.model.Result

//加载剧集数据回调
class EpisodeLoadCallback(
    private val showLoading: Boolean,
    private val activity: PlayerActivity,
    private val episode: GSEpisode?
) : Result<List<GSEpisode>> {

    override fun onError(s: String?, t: Throwable?) {
        if (showLoading) {
            activity.hideLoading()
        }
        if (activity.mediaPlayInfo == null) {
            ToastUtil.makeText(activity, "数据加载失败", Toast.LENGTH_LONG).show()
            activity.finish()
        }
    }

    override fun onResult(result: List<GSEpisode>) {
        if (showLoading) {
            activity.hideLoading()
        }
        if (result.isNotEmpty()) {
            var episode = this.episode
            // When no episode was passed in, the first loaded episode becomes the activity's
            // current episode.
            if (episode == null) {
                activity.episode = result[0]
                episode = activity.episode
            }
            // Only a load that showed the loading indicator also sets up play info.
            if (showLoading) {
                activity.setupPlayInfoOf(episode!!)
            }
            activity.binding.videoCtrlView.setMediaInfo(activity.resourceDetail, episode!!)
        } else {
            if (activity.mediaPlayInfo == null) {
                ToastUtil.makeText(activity, "数据加载失败", Toast.LENGTH_LONG).show()
                activity.finish()
            }
        }
    }
}
