/*
 * Callback that receives the GSEpisode passed on selection.
 */
package app.subtitle

import com.zenberia.gsxb.model.GSEpisode

interface EpisodeListener {
    fun onEpisodeSelected(episode: GSEpisode)
}
