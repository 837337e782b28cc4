/*
 * Shows a TV dialog that lists strings as rows and marks the row at selectedIndex with a check
 * icon. The caller's showDialog state controls whether it is visible, and each way of closing it
 * sets that state to false. Picking a different row reports its index through
 * onSelectedIndexChange and then closes the dialog. Picking the row that is already selected only
 * closes it.
 */
package app.ui.dialog

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.tv.foundation.lazy.list.TvLazyColumn
import androidx.tv.material3.ExperimentalTvMaterial3Api
import androidx.tv.material3.Icon
import androidx.tv.material3.ListItem
import androidx.tv.material3.ListItemScale
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import ui.dimens.AppDimens
import app.ui.theme.TvColors

/**
 * The default selectedIndex of -1 matches no row index, so no row starts selected and every click
 * reports a change.
 */
@ExperimentalTvMaterial3Api
@Composable
fun TvSingleSelectDialog(
    title: String,
    itemList: List<String>,
    selectedIndex: Int = -1,
    onSelectedIndexChange: (Int) -> Unit,
    showDialog: MutableState<Boolean>
) {
    TvDialog(
        showDialog = showDialog.value,
        onDismissRequest = remember(showDialog) {
            {
                showDialog.value = false
            }
        },
        modifier = Modifier,
        dismissButton = {},
        title = {
            Text(
                text = title,
                modifier = Modifier.padding(start = AppDimens.spacing12),
                style = MaterialTheme.typography.headlineSmall
            )
        },
        content = {
            TvLazyColumn(
                modifier = Modifier
                    .padding(horizontal = AppDimens.spacing12)
            ) {
                // Rows are built by count, so the index both finds the label in itemList and is
                // the value reported to the callback.
                items(itemList.size) { index ->
                    val isSelect = index == selectedIndex
                    ListItem(
                        modifier = Modifier.padding(top = AppDimens.spacing12),
                        colors = TvColors.getListSelectColors(false),
                        scale = ListItemScale.None,
                        selected = isSelect,
                        onClick = remember(isSelect, onSelectedIndexChange, index, showDialog) {
                            {
                                // With selectedIndex 1, clicking row 1 only closes the dialog,
                                // while clicking row 2 calls onSelectedIndexChange(2) first.
                                if (!isSelect) {
                                    onSelectedIndexChange(index)
                                }
                                showDialog.value = false
                            }
                        },
                        trailingContent = if (isSelect) {
                            {
                                Icon(
                                    Icons.Default.Check,
                                    null,
                                )
                            }
                        } else {
                            // Rows that are not selected get no trailing slot at all.
                            null
                        }
                    ) {
                        Text(
                            text = itemList[index],
                            style = MaterialTheme.typography.titleLarge
                        )
                    }
                }
            }
        },
        confirmButton = {}
    )
}
