package app.ui.activity

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.tv.material3.Text

@Suppress("unused")
object ComposableSingletonsTvPlayerActivity {
  /**
   * All four lambdas are identical: index is ignored and only the item string is shown, with no
   * added modifier.
   */
  val `playerItemLambda-1`: @Composable (Int, String) -> Unit = @Composable { index: Int, item: String ->
    Text(text = item, modifier = Modifier)
  }

  val `playerItemLambda-2`: @Composable (Int, String) -> Unit = @Composable { index: Int, item: String ->
    Text(text = item, modifier = Modifier)
  }

  val `playerItemLambda-3`: @Composable (Int, String) -> Unit = @Composable { index: Int, item: String ->
    Text(text = item, modifier = Modifier)
  }

  val `playerItemLambda-4`: @Composable (Int, String) -> Unit = @Composable { index: Int, item: String ->
    Text(text = item, modifier = Modifier)
  }
}
