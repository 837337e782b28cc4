/*
 * Builds a Material 3 ColorScheme from one seed color. DynamicSchemeFactory turns the seed, dark
 * flag, variant and contrast level into a single scheme. ColorRoles, set up by isExtendedFidelity,
 * supplies one role per slot. DynamicColorResolver resolves each role against that scheme, so
 * every color comes from the same inputs.
 */
package app.theme

import androidx.compose.material3.ColorScheme
import app.theme.dynamic.DynamicColorResolver
import app.theme.dynamic.DynamicSchemeFactory
import app.theme.roles.ColorRoles

/**
 * By default the variant is TonalSpot, the contrast is ContrastLevel.Default and extended fidelity
 * is off. Passing the same seed with isDark true and then false gives a dark and a light scheme
 * that use identical role definitions. seedColor is a Long, so an ARGB value such as 0xFF336699
 * fits without conversion.
 */
fun createColorScheme(
    seedColor: Long,
    isDark: Boolean,
    style: SchemeVariant = SchemeVariant.TonalSpot,
    contrastLevel: Double = ContrastLevel.Default.value,
    isExtendedFidelity: Boolean = false
): ColorScheme {
    // One scheme is built and shared by every resolve call below. Because of this, all slots agree
    // on seed, mode, variant and contrast, and the scheme work happens once rather than per color.
    val scheme = DynamicSchemeFactory.create(
        seedColor,
        isDark,
        style,
        contrastLevel,
    )
    // isExtendedFidelity reaches only the role model. It changes which role definitions are used,
    // not the scheme they are resolved against.
    val roleModel = ColorRoles(isExtendedFidelity)

    // Each ColorScheme parameter is filled by the same resolve(role, scheme) pattern. A slot that
    // is left out takes whatever default ColorScheme gives it rather than a seed-derived color. A
    // new slot needs its own role from roleModel, resolved against this same scheme.
    return ColorScheme(
        // Primary
        primary = DynamicColorResolver.resolve(roleModel.primary(), scheme),
        onPrimary = DynamicColorResolver.resolve(roleModel.onPrimary(), scheme),
        primaryContainer = DynamicColorResolver.resolve(roleModel.primaryContainer(), scheme),
        onPrimaryContainer = DynamicColorResolver.resolve(roleModel.onPrimaryContainer(), scheme),
        inversePrimary = DynamicColorResolver.resolve(roleModel.inversePrimary(), scheme),

        // Secondary
        secondary = DynamicColorResolver.resolve(roleModel.secondary(), scheme),
        onSecondary = DynamicColorResolver.resolve(roleModel.onSecondary(), scheme),
        secondaryContainer = DynamicColorResolver.resolve(roleModel.secondaryContainer(), scheme),
        onSecondaryContainer = DynamicColorResolver.resolve(roleModel.onSecondaryContainer(), scheme),

        // Tertiary
        tertiary = DynamicColorResolver.resolve(roleModel.tertiary(), scheme),
        onTertiary = DynamicColorResolver.resolve(roleModel.onTertiary(), scheme),
        tertiaryContainer = DynamicColorResolver.resolve(roleModel.tertiaryContainer(), scheme),
        onTertiaryContainer = DynamicColorResolver.resolve(roleModel.onTertiaryContainer(), scheme),

        // Background
        background = DynamicColorResolver.resolve(roleModel.background(), scheme),
        onBackground = DynamicColorResolver.resolve(roleModel.onBackground(), scheme),

        // Surface
        surface = DynamicColorResolver.resolve(roleModel.surface(), scheme),
        onSurface = DynamicColorResolver.resolve(roleModel.onSurface(), scheme),
        surfaceVariant = DynamicColorResolver.resolve(roleModel.surfaceVariant(), scheme),
        onSurfaceVariant = DynamicColorResolver.resolve(roleModel.onSurfaceVariant(), scheme),
        surfaceTint = DynamicColorResolver.resolve(roleModel.surfaceTint(), scheme),
        inverseSurface = DynamicColorResolver.resolve(roleModel.inverseSurface(), scheme),
        inverseOnSurface = DynamicColorResolver.resolve(roleModel.inverseOnSurface(), scheme),

        // Error
        error = DynamicColorResolver.resolve(roleModel.error(), scheme),
        onError = DynamicColorResolver.resolve(roleModel.onError(), scheme),
        errorContainer = DynamicColorResolver.resolve(roleModel.errorContainer(), scheme),
        onErrorContainer = DynamicColorResolver.resolve(roleModel.onErrorContainer(), scheme),

        // Other
        outline = DynamicColorResolver.resolve(roleModel.outline(), scheme),
        outlineVariant = DynamicColorResolver.resolve(roleModel.outlineVariant(), scheme),
        scrim = DynamicColorResolver.resolve(roleModel.scrim(), scheme),
        surfaceBright = DynamicColorResolver.resolve(roleModel.surfaceBright(), scheme),
        surfaceDim = DynamicColorResolver.resolve(roleModel.surfaceDim(), scheme),
        surfaceContainer = DynamicColorResolver.resolve(roleModel.surfaceContainer(), scheme),
        surfaceContainerHigh = DynamicColorResolver.resolve(roleModel.surfaceContainerHigh(), scheme),
        surfaceContainerHighest = DynamicColorResolver.resolve(roleModel.surfaceContainerHighest(), scheme),
        surfaceContainerLow = DynamicColorResolver.resolve(roleModel.surfaceContainerLow(), scheme),
        surfaceContainerLowest = DynamicColorResolver.resolve(roleModel.surfaceContainerLowest(), scheme),
    )
}
