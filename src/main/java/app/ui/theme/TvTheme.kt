/*
 * Builds the TV Material theme from a fixed type scale and a color scheme made from a seeded
 * palette. TvDarkTheme calls colorScheme(true), hands it and typography to MaterialTheme, and
 * wraps the content in a full-size box with onSurface as the default content color. colorScheme
 * creates a palette from one seed and copies its roles onto the library's default dark or light
 * scheme. Any role it does not copy keeps the library default.
 */
package app.ui.theme

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextMotion
import androidx.compose.ui.unit.sp
import androidx.tv.material3.ColorScheme
import androidx.tv.material3.LocalContentColor
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Typography
import androidx.tv.material3.darkColorScheme
import androidx.tv.material3.lightColorScheme
import app.theme.SchemeVariant
import app.theme.createColorScheme

/**
 * Type scale shared by the theme. Every style uses the default font family and
 * TextMotion.Animated, which suits text that is scaled or moved. Each line height is larger than
 * its font size, for example displayLarge puts 57sp text in a 64sp line. Only titles and labels
 * from titleMedium down use Medium weight; all other styles use Normal.
 */
val typography = Typography(
    displayLarge = TextStyle(fontSize = 57.sp, fontWeight = FontWeight.Normal, fontFamily = FontFamily.Default, letterSpacing = (-0.25).sp, lineHeight = 64.sp, textMotion = TextMotion.Animated),
    displayMedium = TextStyle(fontSize = 45.sp, fontWeight = FontWeight.Normal, fontFamily = FontFamily.Default, letterSpacing = 0.sp, lineHeight = 52.sp, textMotion = TextMotion.Animated),
    displaySmall = TextStyle(fontSize = 36.sp, fontWeight = FontWeight.Normal, fontFamily = FontFamily.Default, letterSpacing = 0.sp, lineHeight = 44.sp, textMotion = TextMotion.Animated),
    headlineLarge = TextStyle(fontSize = 32.sp, fontWeight = FontWeight.Normal, fontFamily = FontFamily.Default, letterSpacing = 0.sp, lineHeight = 40.sp, textMotion = TextMotion.Animated),
    headlineMedium = TextStyle(fontSize = 28.sp, fontWeight = FontWeight.Normal, fontFamily = FontFamily.Default, letterSpacing = 0.sp, lineHeight = 36.sp, textMotion = TextMotion.Animated),
    headlineSmall = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Normal, fontFamily = FontFamily.Default, letterSpacing = 0.sp, lineHeight = 32.sp, textMotion = TextMotion.Animated),
    titleLarge = TextStyle(fontSize = 22.sp, fontWeight = FontWeight.Normal, fontFamily = FontFamily.Default, letterSpacing = 0.sp, lineHeight = 28.sp, textMotion = TextMotion.Animated),
    titleMedium = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamily.Default, letterSpacing = 0.15.sp, lineHeight = 24.sp, textMotion = TextMotion.Animated),
    titleSmall = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamily.Default, letterSpacing = 0.1.sp, lineHeight = 20.sp, textMotion = TextMotion.Animated),
    labelLarge = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamily.Default, letterSpacing = 0.1.sp, lineHeight = 20.sp, textMotion = TextMotion.Animated),
    labelMedium = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamily.Default, letterSpacing = 0.25.sp, lineHeight = 16.sp, textMotion = TextMotion.Animated),
    labelSmall = TextStyle(fontSize = 11.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamily.Default, letterSpacing = 0.1.sp, lineHeight = 16.sp, textMotion = TextMotion.Animated),
    bodyLarge = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, fontFamily = FontFamily.Default, letterSpacing = 0.5.sp, lineHeight = 24.sp, textMotion = TextMotion.Animated),
    bodyMedium = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal, fontFamily = FontFamily.Default, letterSpacing = 0.25.sp, lineHeight = 20.sp, textMotion = TextMotion.Animated),
    bodySmall = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal, fontFamily = FontFamily.Default, letterSpacing = 0.2.sp, lineHeight = 16.sp, textMotion = TextMotion.Animated)
)

@Composable
fun TvDarkTheme(content: @Composable () -> Unit) {
    // remember has no keys, so the scheme is built on the first composition and reused on every
    // recomposition. The theme is always dark, whatever the system setting.
    val dark = remember { colorScheme(true) }
    // shapes is read from the enclosing MaterialTheme, so it keeps whatever shapes are already in
    // effect, or the library defaults when there is no outer theme.
    MaterialTheme(colorScheme = dark, typography = typography, shapes = MaterialTheme.shapes) {
        // The box fills the space it is given and pins children to the top-start corner. Several
        // children overlap because a Box stacks them.
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // Text and icons that set no color of their own get onSurface, so they contrast with
            // the scheme's surface color.
            CompositionLocalProvider(LocalContentColor provides dark.onSurface) {
                content()
            }
        }
    }
}

// Overlays a palette generated from a fixed seed color onto the default TV scheme.
fun colorScheme(isDark: Boolean): ColorScheme {
    // The same seed and variant are used in both modes, so only isDark changes the generated
    // palette.
    val palette = createColorScheme(0xFFFF7C02, isDark, SchemeVariant.Content)
    // The base scheme supplies every role that the copy below leaves out, such as the inverse
    // colors.
    val scheme = if (isDark) darkColorScheme() else lightColorScheme()
    // copy returns a new scheme with the palette roles in place. border is set to white in both
    // light and dark modes instead of coming from the palette.
    return scheme.copy(
        primary = palette.primary,
        onPrimary = palette.onPrimary,
        primaryContainer = palette.primaryContainer,
        onPrimaryContainer = palette.onPrimaryContainer,
        secondary = palette.secondary,
        onSecondary = palette.onSecondary,
        secondaryContainer = palette.secondaryContainer,
        onSecondaryContainer = palette.onSecondaryContainer,
        tertiary = palette.tertiary,
        onTertiary = palette.onTertiary,
        tertiaryContainer = palette.tertiaryContainer,
        onTertiaryContainer = palette.onTertiaryContainer,
        background = palette.background,
        onBackground = palette.onBackground,
        surface = palette.surface,
        onSurface = palette.onSurface,
        surfaceVariant = palette.surfaceVariant,
        onSurfaceVariant = palette.onSurfaceVariant,
        error = palette.error,
        onError = palette.onError,
        errorContainer = palette.errorContainer,
        onErrorContainer = palette.onErrorContainer,
        border = Color.White
    )
}
