// Stand-in for androidx.tv:tv-foundation (not served): TvLazyVerticalGrid over the served
// foundation lazy grid, keeping the focused item at the pivot offsets.
package androidx.tv.foundation.lazy.grid

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.LocalBringIntoViewSpec
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.tv.foundation.PivotOffsets

/**
 * Plain aliases of the foundation types, whereas tv-foundation declares its own grid state and
 * scope types.
 */
typealias TvLazyGridState = LazyGridState
typealias TvLazyGridScope = LazyGridScope
typealias TvLazyGridItemScope = LazyGridItemScope

object TvGridCells {
    /** [count] columns of equal width. */
    fun Fixed(count: Int): GridCells = GridCells.Fixed(count)
}

@Composable
fun rememberTvLazyGridState(): TvLazyGridState = rememberLazyGridState()

/**
 * Unlike tv-foundation, no reverseLayout or userScrollEnabled is accepted, so the foundation
 * defaults apply.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TvLazyVerticalGrid(
    columns: GridCells,
    modifier: Modifier = Modifier,
    state: TvLazyGridState = rememberTvLazyGridState(),
    contentPadding: PaddingValues = PaddingValues(0.dp),
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    pivotOffsets: PivotOffsets = PivotOffsets(),
    content: TvLazyGridScope.() -> Unit,
) {
    CompositionLocalProvider(LocalBringIntoViewSpec provides pivotOffsets.spec()) {
        LazyVerticalGrid(columns, modifier, state, contentPadding, verticalArrangement = verticalArrangement,
            horizontalArrangement = horizontalArrangement, content = content)
    }
}
