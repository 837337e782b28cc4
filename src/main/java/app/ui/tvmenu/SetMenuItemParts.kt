package app.ui.tvmenu

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusState
import androidx.tv.material3.Icon
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import com.zenberia.gsxb.model.TvSetMenu

/** Marks the row at [index] as the focused one when it gains focus. */
class FocusChangeHandler(private val index: Int, private val focusedIndex: MutableState<Int>) : (FocusState) -> Unit {
    override fun invoke(state: FocusState) {
        if (state.isFocused) {
            focusedIndex.value = index
        }
    }
}

/** A click on a menu row moves focus right, into the page it opened. */
class MenuItemClickHandler(private val focusManager: FocusManager) : () -> Unit {
    override fun invoke() {
        focusManager.moveFocus(FocusDirection.Right)
    }
}

@Composable
fun MenuItemHeadline(menu: TvSetMenu) {
    Text(menu.name, style = MaterialTheme.typography.titleMedium)
}

@Composable
fun MenuItemTrailing(menu: TvSetMenu) {
    Icon(menu.icon, menu.name)
}
