/*
 * Lays out the confirm and optional dismiss buttons in a container padded with the standard dialog
 * values.
 */
package app.ui.dialog

import androidx.compose.runtime.Composable

// Places the dialog's buttons inside the padded container
internal class DialogActionsLayout(
  private val confirmButton: @Composable () -> Unit,
  private val dismissButton: @Composable (() -> Unit)?
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    val defaults = StandardDialogDefaults
    // A new DialogActionsContent is built on each recomposition and invoked right away.
    DialogPaddedContainer(defaults.horizontalPadding, defaults.verticalPadding, { DialogActionsContent(confirmButton, dismissButton).invoke() })
  }
}
