/*
 * Supplies a reusable item renderer for episode rows.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import com.zenberia.gsxb.model.GSEpisode

// 可复用的 TvRows 传入 Lambda
object TvRowsLambdas {
    /**
     * Turns the 0-based index into a 1-based label, so index 0 shows "1"; the episode is unused.
     */
    val EpisodeNumberRenderer: @Composable (Int, GSEpisode) -> Unit = { index, _ ->
        Text(text = (index + 1).toString(), style = MaterialTheme.typography.bodyMedium)
    }
}
