/*
 * A two-pane settings screen: a lazy column of three menu entries on the left, and a pane on the
 * right showing the page of the entry that last had focus. focusedIndex is the state both panes
 * share: the row content writes it on focus, and the right pane switches on it. The
 * focus-requester modifiers make focus entering the column land on the marked item.
 */
package app.ui.tvmenu

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import androidx.tv.foundation.lazy.list.TvLazyColumn
import app.ui.compose.AboutScreen
import app.ui.compose.AccountScreen
import app.ui.compose.PlayerSetScreen
import app.ui.compose.rememberFocusRequesterModifiers
import com.zenberia.gsxb.model.TvSetMenu
import ui.dimens.AppDimens

/** Settings tab: the menu on the left, the page of the focused entry on the right. */
@Composable
fun SetScreen() {
    val menus = remember {
        listOf(
            TvSetMenu("账号", Icons.Default.AccountCircle),
            TvSetMenu("播放设置", Icons.Default.PlayArrow),
            TvSetMenu("关于", Icons.Default.Info),
        )
    }
    val focusedIndex = remember { mutableStateOf(0) }
    val itemStyle = rememberFocusRequesterModifiers()
    val focusManager = LocalFocusManager.current
    // Rebuilt only when menus, the modifiers or the focus manager change; focusedIndex is one
    // remembered state object, so its value changes need no rebuild.
    val row = remember(menus, itemStyle, focusManager) { SetMenuItemContent(menus, itemStyle, focusedIndex, focusManager) }
    Row(Modifier.fillMaxSize()) {
        TvLazyColumn(
            modifier = Modifier.width(260.dp).padding(AppDimens.spacing12).then(itemStyle.parentModifier),
            verticalArrangement = Arrangement.spacedBy(AppDimens.spacing6),
        ) {
            items(menus.size) { index -> row.invoke(this, index) }
        }
        Box(Modifier.weight(1f).fillMaxHeight().padding(AppDimens.spacing12)) {
            // The cases must follow the order of menus: 0 is the account page, 1 is player
            // settings, and any other index shows the about page.
            when (focusedIndex.value) {
                0 -> AccountScreen()
                1 -> PlayerSetScreen()
                else -> AboutScreen()
            }
        }
    }
}
