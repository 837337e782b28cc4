package app.ui.dialog

import androidx.compose.runtime.Composable

// Confirm button followed by the optional dismiss button
internal class DialogActionsContent(
  private val confirmButton: @Composable () -> Unit,
  private val dismissButton: @Composable (() -> Unit)?
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    // Confirm always comes first; a null dismiss button adds nothing.
    confirmButton()
    dismissButton?.invoke()
  }
}
