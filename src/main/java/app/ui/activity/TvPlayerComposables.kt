/*
 * Exposes four composable lambdas of type (Int, String) -> Unit, each drawing the given string as
 * plain Text.
 */
package app.ui.activity

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.tv.material3.Text

@Suppress("unused")
object TvPlayerComposables {
  /**
   * The empty Modifier leaves the text's size and placement to the enclosing layout.
   */
  val playerItem1: @Composable (Int, String) -> Unit = @Composable { index: Int, item: String ->
    Text(text = item, modifier = Modifier)
  }

  val playerItem2: @Composable (Int, String) -> Unit = @Composable { index: Int, item: String ->
    Text(text = item, modifier = Modifier)
  }

  val playerItem3: @Composable (Int, String) -> Unit = @Composable { index: Int, item: String ->
    Text(text = item, modifier = Modifier)
  }

  /**
   * Each lambda is a separate value, so editing one leaves the other three unchanged.
   */
  val playerItem4: @Composable (Int, String) -> Unit = @Composable { index: Int, item: String ->
    Text(text = item, modifier = Modifier)
  }
}
