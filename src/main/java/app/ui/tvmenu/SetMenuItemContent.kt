/*
 * Draws one focusable TV list row for the menu entry at a given index. Every row shares one
 * focusedIndex state, so a row is drawn selected only when that value equals its own index. Focus
 * changes go to a remembered FocusChangeHandler that holds the index and the shared state, and
 * clicks go to a MenuItemClickHandler built from the focus manager.
 */
package app.ui.tvmenu

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.onFocusChanged
import androidx.tv.foundation.lazy.list.TvLazyListItemScope
import androidx.tv.material3.ListItem
import androidx.tv.material3.ListItemDefaults
import androidx.tv.material3.MaterialTheme
import app.ui.compose.FocusRequesterModifiers
import app.ui.compose.itemModifier
import app.ui.theme.TvColors
import com.zenberia.gsxb.model.TvSetMenu

// Content of one row in the indexed list of menu entries.
class SetMenuItemContent(
    private val menuItems: List<TvSetMenu>,
    private val itemStyle: FocusRequesterModifiers,
    private val focusedIndex: MutableState<Int>,
    private val focusManager: FocusManager
) {
    @Composable
    fun invoke(
        scope: TvLazyListItemScope,
        index: Int
    ) {
        // The index must lie within menuItems, or List.get throws IndexOutOfBoundsException.
        val menu = menuItems[index]
        val isFocused = focusedIndex.value == index

        val baseModifier = Modifier.fillMaxWidth().itemModifier(isFocused, itemStyle.childModifier)
        // Keyed on the state object and the index, so the handler is rebuilt only when either
        // changes, not on every recomposition.
        val focusChangeHandler: FocusChangeHandler = remember(focusedIndex, index) {
            FocusChangeHandler(index, focusedIndex)
        }
        // A focused scale of 1.0 keeps the focused row the same size as the others.
        val scale = ListItemDefaults.scale(focusedScale = 1.0f)
        val colors = TvColors.getListSelectColors()
        val shape = ListItemDefaults.shape(MaterialTheme.shapes.small)

        ListItem(
            selected = isFocused,
            onClick = MenuItemClickHandler(focusManager),
            modifier = baseModifier.onFocusChanged(focusChangeHandler),
            trailingContent = {
                MenuItemTrailing(menu)
            },
            shape = shape,
            colors = colors,
            scale = scale,
            headlineContent = {
                MenuItemHeadline(menu)
            }
        )
    }
}
