/*
 * Settings screen with two rows: one toggles the episode single-loop flag in AppSettings, and the
 * other shows PlaybackSettings.singleLoopRepeatNum and opens a picker dialog to change it. Each
 * change is saved to its settings object first and then copied into local Compose state so the row
 * redraws. The dialog stays on screen while showDialog is true and receives that same state
 * object.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.tv.material3.ListItem
import androidx.tv.material3.ListItemScale
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Switch
import androidx.tv.material3.SwitchDefaults
import androidx.tv.material3.Text
import app.media2.PlaybackSettings
import app.notification.AppSettings
import app.ui.dialog.TvSingleSelectDialog
import ui.dimens.AppDimens
import app.ui.theme.TvColors
import app.ui.orDefault

@Composable
fun PlayerSetScreen() {
    // Kept as a MutableState object rather than a delegated var because the object itself is
    // passed to TvSingleSelectDialog.
    val showDialog = remember {
        mutableStateOf(false)
    }

    // Remembered without keys, so PlaybackSettings is read only when the screen enters
    // composition. After that, only the dialog's callback changes this value.
    var repeatNum by remember {
        mutableStateOf(
            PlaybackSettings.singleLoopRepeatNum
        )
    }

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Not remembered: re-read from the settings on every recomposition
        val isSingleLoop = mutableStateOf(AppSettings.isEpisodeSingleLoop())

        // The row's click does the toggling; the Switch's onCheckedChange is empty, so the Switch
        // only displays isSingleLoop. The setting is saved before the local state changes, so the
        // read on the next recomposition already returns the new value.
        ListItem(
            selected = false,
            onClick = {
                val newValue = !isSingleLoop.value
                AppSettings.setEpisodeSingleLoop(newValue)
                isSingleLoop.value = newValue
            },
            modifier = Modifier,
            trailingContent = {
                Switch(
                    checked = isSingleLoop.value,
                    onCheckedChange = {},
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = MaterialTheme.colorScheme.primaryContainer,
                        checkedTrackColor = MaterialTheme.colorScheme.primary,
                        uncheckedThumbColor = Color.White.copy(0.8f),
                        uncheckedTrackColor = Color.DarkGray.copy(0.8f),
                    )
                )
            },
            colors = TvColors.getListSelectColors(),
            scale = ListItemScale.None,
            headlineContent = {
                Text("电视剧连播")
            }
        )

        ListItem(
            selected = false,
            onClick = {
                showDialog.value = true
            },
            modifier = Modifier.padding(top = AppDimens.spacingSmall),
            trailingContent = {
                Text(repeatNum.toString(), style = MaterialTheme.typography.titleMedium)
            },
            colors = TvColors.getListSelectColors(),
            scale = ListItemScale.None,
            headlineContent = {
                Text("单句复读重复次数")
            }
        )
    }

    if (showDialog.value) {
        val itemList = arrayListOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "10")
        // The selected index is repeatNum's position among the options. A stored value of 3 gives
        // index 2, while a value outside 1 to 10 makes indexOfFirst return -1.
        TvSingleSelectDialog(
            title = "单句复读重复次数",
            itemList = itemList,
            selectedIndex = itemList.indexOfFirst { it.toInt() == repeatNum }.orDefault(-1),
            onSelectedIndexChange = { currentIndex ->
                val v = itemList[currentIndex]
                v.toInt().also {
                    // Picking index 4 yields "5", which is saved here and then put into repeatNum
                    // so the second row's trailing text shows 5.
                    PlaybackSettings.setSingleLoopRepeatNum(it)
                    repeatNum = it
                }
            },
            showDialog = showDialog,
        )
    }
}
