/*
 * Runs as a launched effect that focuses the dialog's requester and then moves focus into its
 * children.
 */
package app.ui.dialog

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

class FocusRequestEffect(
  private val focusRequester: FocusRequester,
  private val focusManager: FocusManager
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    try {
      // The request must come first, because Enter moves focus into the children of the focused
      // group.
      focusRequester.requestFocus()
      focusManager.moveFocus(FocusDirection.Enter)
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }
}
