package widget

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.tv.material3.Text
import app.ui.compose.SingleSelectRows
import com.zenberia.gsxbtv.ui.activity.ItemKeyProvider
import ui.dimens.AppDimens

/**
 * A titled row of string options, one of them selected; [label] gives each option's shown text.
 * The options themselves are the list keys, so they must be distinct.
 */
@Composable
fun OptionSelector(
    rowModifier: Modifier,
    itemModifier: Modifier,
    options: List<String>,
    label: (String) -> String,
    selectedIndex: Int,
    onSelected: (Int) -> Unit,
    title: @Composable () -> Unit,
) {
    Column {
        title()
        Spacer(Modifier.height(AppDimens.spacing6))
        SingleSelectRows(rowModifier, itemModifier, options, ItemKeyProvider, selectedIndex, onSelected) { _, item ->
            Text(text = label(item))
        }
    }
}
