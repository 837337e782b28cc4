/*
 * Supplies one composable lambda that renders a fixed farewell line as bold, centred,
 * display-medium text.
 */
package app.ui.activity

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text

@Suppress("unused")
object TvMainComposables {
  val goodbyeText: @Composable () -> Unit = @Composable {
    // Padding comes before fillMaxWidth, so the 50dp vertical space sits outside the full-width
    // text box, and TextAlign.Center centres the line within that box.
    Text(
      text = "小朋友，再见啦",
      modifier = Modifier.padding(horizontal = 0.dp, vertical = 50.dp).fillMaxWidth(),
      fontWeight = FontWeight.Bold,
      textAlign = TextAlign.Center,
      style = MaterialTheme.typography.displayMedium
    )
  }
}
