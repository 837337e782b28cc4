/*
 * Shows a horizontal TV row of items in which only the item at selectedIndex is marked, plus an
 * episode wrapper that gives each cell a fixed 80dp width and keys items by episode id. The
 * generic SingleSelectRows holds no selection of its own: clicks report an index through the
 * callback, and the mark moves only after the caller passes that index back as selectedIndex. A
 * new list instance animates in, and the scroll state and focus modifiers are created inside the
 * animated content.
 */
package app.ui.compose

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.tv.foundation.PivotOffsets
import androidx.tv.foundation.lazy.list.TvLazyRow
import androidx.tv.foundation.lazy.list.itemsIndexed
import androidx.tv.foundation.lazy.list.rememberTvLazyListState
import androidx.tv.material3.ListItem
import androidx.tv.material3.ListItemColors
import androidx.tv.material3.ListItemScale
import app.ui.theme.TvColors
import ui.dimens.AppDimens
import com.zenberia.gsxb.model.GSEpisode

@Composable
fun EpisodesSelectRows(
    modifier: Modifier = Modifier,
    datas: List<GSEpisode>,
    selectedIndex: Int,
    onEpisodeSelected: (Int) -> Unit
) {
    // Keying by episode id lets the row keep each item's identity when the list changes.
    SingleSelectRows<GSEpisode>(
        modifier, Modifier.width(80.dp),
        datas, { _, item -> item.id },
        selectedIndex, onEpisodeSelected, itemContent = TvRowsLambdas.EpisodeNumberRenderer
    )
}

@Composable
fun <T> SingleSelectRows(
    rowModifier: Modifier,
    itemModifier: Modifier,
    datas: List<T>,
    keyProvider: ((Int, T) -> Any)?,
    selectedIndex: Int,
    onSelecteChanged: (Int) -> Unit,
    colors: ListItemColors = TvColors.getTransSelectColors(),
    trailingIcon: @Composable (() -> Unit)? = null,
    itemContent: @Composable (Int, T) -> Unit
) {
    // The content reads movieState, the list this transition is showing, rather than datas
    // directly.
    AnimatedContent(datas, label = "") { movieState ->
        val focusModifiers = rememberFocusRequesterModifiers()
        // Start scrolled so the item before the selected one is first
        val state = rememberTvLazyListState(
            if (selectedIndex > 1) {
                selectedIndex - 1
            } else 0
        )
        TvLazyRow(
            modifier = rowModifier.then(focusModifiers.parentModifier),
            state = state,
            horizontalArrangement = Arrangement.spacedBy(AppDimens.spacing12),
            verticalAlignment = Alignment.CenterVertically,
            pivotOffsets = PivotOffsets(0.07f),
        ) {
            itemsIndexed(movieState, keyProvider) { index, item ->
                val selected = selectedIndex == index
                val modifier =
                    itemModifier.itemModifier(selected, focusModifiers.childModifier)
                        .wrapContentWidth(Alignment.CenterHorizontally)
                ListItem(
                    selected,
                    { onSelecteChanged(index) },
                    modifier,
                    true,
                    colors = colors,
                    scale = ListItemScale.None,
                ) {
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .wrapContentSize(Alignment.Center),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        if (selected) {
                            // A supplied trailingIcon replaces the default check icon, and either
                            // one appears only on the selected item.
                            if (trailingIcon != null) {
                                trailingIcon()
                            } else {
                                Icon(
                                    Icons.Default.CheckCircle,
                                    null,
                                    tint = TvColors.getSelectContentColor()
                                )
                            }
                        }
                        // The spacer is added whether or not an icon is shown.
                        Spacer(Modifier.width(AppDimens.spacing6))
                        itemContent(index, item)
                    }
                }
            }
        }
    }
}
