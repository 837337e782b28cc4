/*
 * Defines a focus-properties block whose exit handler cancels every attempt to move focus out of
 * the group.
 */
package app.ui.dialog

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.focus.FocusProperties

// Keeps focus from leaving the dialog
val FocusExitProperties = object : (FocusProperties) -> Unit {
  @OptIn(ExperimentalComposeUiApi::class)
  override fun invoke(focusProperties: FocusProperties) {
    focusProperties.exit = CancelFocusDirection
  }
}
