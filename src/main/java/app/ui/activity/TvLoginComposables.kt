/*
 * Holds the login screen as a composable lambda, plus a preview lambda that renders that same
 * lambda inside TvDarkTheme.
 */
package app.ui.activity

import androidx.compose.runtime.Composable
import app.ui.compose.LoginScreen
import app.ui.theme.TvDarkTheme

@Suppress("unused")
object TvLoginComposables {
  val loginScreen: @Composable () -> Unit = @Composable {
    LoginScreen()
  }

  val loginPreview: @Composable () -> Unit = @Composable {
    TvDarkTheme(content = loginScreen)
  }
}
