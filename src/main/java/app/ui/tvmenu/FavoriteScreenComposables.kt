/*
 * A grid-item composable lambda that shows a loading view, held as one shared value.
 */
package app.ui.tvmenu

import androidx.compose.runtime.Composable
import androidx.tv.foundation.lazy.grid.TvLazyGridItemScope
import app.ui.compose.LoadingView

object FavoriteScreenComposables {
    val itemLambda: @Composable TvLazyGridItemScope.() -> Unit = {
        LoadingView()
    }
}
