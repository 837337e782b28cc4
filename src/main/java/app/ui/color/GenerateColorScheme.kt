package app.ui.color

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.google.android.material.color.utilities.DynamicColor
import com.google.android.material.color.utilities.Hct
import com.google.android.material.color.utilities.MaterialDynamicColors
import com.google.android.material.color.utilities.SchemeContent

/** How the palette is derived from the seed colour. */
enum class SchemeVariant {
    /** Keeps the seed's own chroma, so the primary colour stays close to the seed. */
    Content
}

/**
 * Material colour roles generated from [seed] with the material library's dynamic colour
 * utilities. Roles the generator does not cover keep the default scheme's values.
 */
fun generateColorScheme(seed: Color, isDark: Boolean, variant: SchemeVariant): ColorScheme {
    val scheme = when (variant) {
        SchemeVariant.Content -> SchemeContent(Hct.fromInt(seed.toArgb()), isDark, 0.0)
    }
    val roles = MaterialDynamicColors()
    fun role(color: DynamicColor) = Color(color.getArgb(scheme))
    return (if (isDark) darkColorScheme() else lightColorScheme()).copy(
        primary = role(roles.primary()),
        onPrimary = role(roles.onPrimary()),
        primaryContainer = role(roles.primaryContainer()),
        onPrimaryContainer = role(roles.onPrimaryContainer()),
        secondary = role(roles.secondary()),
        onSecondary = role(roles.onSecondary()),
        secondaryContainer = role(roles.secondaryContainer()),
        onSecondaryContainer = role(roles.onSecondaryContainer()),
        tertiary = role(roles.tertiary()),
        onTertiary = role(roles.onTertiary()),
        tertiaryContainer = role(roles.tertiaryContainer()),
        onTertiaryContainer = role(roles.onTertiaryContainer()),
        background = role(roles.background()),
        onBackground = role(roles.onBackground()),
        surface = role(roles.surface()),
        onSurface = role(roles.onSurface()),
        surfaceVariant = role(roles.surfaceVariant()),
        onSurfaceVariant = role(roles.onSurfaceVariant()),
        error = role(roles.error()),
        onError = role(roles.onError()),
        errorContainer = role(roles.errorContainer()),
        onErrorContainer = role(roles.onErrorContainer()),
    )
}
