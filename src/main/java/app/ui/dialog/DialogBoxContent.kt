/*
 * Draws the dialog body as a padded spacer above a box that holds the content, aligned to the top
 * start.
 */
package app.ui.dialog

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

// Dialog body: a spacer followed by a weighted box holding the content
internal class DialogBoxContent(
  private val scope: ColumnScope,
  private val content: @Composable () -> Unit
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    Spacer(modifier = Modifier.padding(StandardDialogDefaults.contentPadding))
    // With fill set to false, the box takes at most the column's leftover space, so short content
    // keeps its own height.
    Box(modifier = with(scope) { Modifier.weight(1f, false) }, contentAlignment = Alignment.TopStart) {
      content()
    }
  }
}
