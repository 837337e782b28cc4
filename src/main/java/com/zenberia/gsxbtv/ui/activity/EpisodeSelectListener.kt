/*
 * Selection callback for an episode list: picking any index other than the current one plays that
 * episode through the activity's view model and player controller.
 */
package com.zenberia.gsxbtv.ui.activity

import app.util.UiThread2
import com.zenberia.gsxb.model.GSEpisode

internal class EpisodeSelectListener(
    private val currentIndex: Int,
    private val activity: TvPlayerActivity
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        if (index != currentIndex) {
            // episodes.value!! throws if the list is unset, and index must fall within it.
            activity.viewModel.playEpisode(activity.viewModel.episodes.value!![index], activity.playerController)
            // Three seconds after switching, hide the controls.
            UiThread2.runDelayedAlt({
                activity.viewModel.controlsVisible.value = 0
            }, 3000)
        }
    }
}
