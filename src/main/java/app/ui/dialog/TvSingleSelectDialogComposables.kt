/*
 * Shared composable lambdas for single-select dialog slots: two that draw nothing and one that
 * draws a check-mark icon.
 */
package app.ui.dialog

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.tv.material3.Icon

object TvSingleSelectDialogComposables {
    val emptyContent: @Composable () -> Unit = {}

    /**
     * The contentDescription is what accessibility services read for the icon.
     */
    val checkIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Check,
            contentDescription = "check"
        )
    }

    val placeholderContent: @Composable () -> Unit = {}
}
