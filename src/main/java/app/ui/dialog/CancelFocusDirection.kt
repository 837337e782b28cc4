/*
 * Supplies a focus handler that answers every direction with FocusRequester.Cancel, so focus stays
 * put.
 */
package app.ui.dialog

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester

// Cancels focus movement in every direction
val CancelFocusDirection = object : (FocusDirection) -> FocusRequester {
  override fun invoke(focusDirection: FocusDirection): FocusRequester = FocusRequester.Cancel
}
