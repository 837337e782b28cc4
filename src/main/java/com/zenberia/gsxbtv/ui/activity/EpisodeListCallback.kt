/*
 * Takes the loaded episode list, stores it in the view model and starts playback. It writes
 * loadStatus 2 after a non-empty list and 3 on an error or an empty list.
 */
package com.zenberia.gsxbtv.ui.activity

import com.zenberia.gsxb.model.GSEpisode
import com.jallarix.common.model.Result
import app.translate.SubTitleController

class EpisodeListCallback(private val viewModel: TvPlayerActivity.PlayerViewModel, private val controller: SubTitleController) : Result<List<GSEpisode>> {
    override fun onError(msg: String?, err: Throwable?) {
        viewModel.loadStatus.value = 3
    }

    override fun onResult(result: List<GSEpisode>) {
        if (result.isNotEmpty()) {
            viewModel.episodes.value = result
            // Plays the episode already set in the view model, otherwise the list's first one.
            viewModel.playEpisode(viewModel.episode.value?: result[0], controller)
            viewModel.loadStatus.value = 2
        } else {
            viewModel.loadStatus.value = 3
        }
    }
}
