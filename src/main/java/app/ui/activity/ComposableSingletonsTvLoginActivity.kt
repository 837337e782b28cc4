package app.ui.activity

import androidx.compose.runtime.Composable
import app.ui.compose.LoginScreen
import app.ui.theme.TvDarkTheme

@Suppress("unused")
object ComposableSingletonsTvLoginActivity {
  val `loginScreenLambda-1`: @Composable () -> Unit = @Composable {
    LoginScreen()
  }

  /**
   * Passes the stored screen lambda as the theme's content, so the same instance is reused on
   * every call.
   */
  val `loginPreviewLambda-1`: @Composable () -> Unit = @Composable {
    TvDarkTheme(content = `loginScreenLambda-1`)
  }
}
