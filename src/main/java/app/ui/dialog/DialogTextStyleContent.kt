/*
 * Provides the standard dialog text style and renders the content through DialogBoxContent, so
 * text in the body inherits that style.
 */
package app.ui.dialog

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.tv.material3.ExperimentalTvMaterial3Api
import androidx.tv.material3.ProvideTextStyle

// Dialog body rendered with the dialog's text style
@OptIn(ExperimentalTvMaterial3Api::class)
internal class DialogTextStyleContent(
  private val scope: ColumnScope,
  private val content: @Composable () -> Unit
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    ProvideTextStyle(StandardDialogDefaults.textStyle) {
      // The caller's column scope is passed on so that the inner box can apply a column weight.
      DialogBoxContent(scope, { content() }).invoke()
    }
  }
}
