/*
 * Exposes the Material 3 colour roles as DynamicColor objects, each taken from the one
 * MaterialDynamicColors instance the class holds. A role gives a concrete colour only when it is
 * resolved against a scheme, for example through DynamicColorResolver with a scheme from
 * DynamicSchemeFactory.
 */
package app.theme.roles

import com.google.android.material.color.utilities.DynamicColor
import com.google.android.material.color.utilities.MaterialDynamicColors

/**
 * The Material 3 colour roles. The served colour utilities have the standard role set only, so
 * [isExtendedFidelity] is kept for callers but every role resolves the standard way.
 */
class ColorRoles(val isExtendedFidelity: Boolean) {
    /**
     * Every method below delegates to this instance, so the role definitions are the library's
     * own.
     */
    private val colors = MaterialDynamicColors()

    /**
     * These are the neutral roles: background, then the surfaces from dim to bright, the five
     * container levels from lowest to highest, and the content colours drawn on them.
     */
    fun background(): DynamicColor = colors.background()
    fun onBackground(): DynamicColor = colors.onBackground()
    fun surface(): DynamicColor = colors.surface()
    fun surfaceDim(): DynamicColor = colors.surfaceDim()
    fun surfaceBright(): DynamicColor = colors.surfaceBright()
    fun surfaceContainerLowest(): DynamicColor = colors.surfaceContainerLowest()
    fun surfaceContainerLow(): DynamicColor = colors.surfaceContainerLow()
    fun surfaceContainer(): DynamicColor = colors.surfaceContainer()
    fun surfaceContainerHigh(): DynamicColor = colors.surfaceContainerHigh()
    fun surfaceContainerHighest(): DynamicColor = colors.surfaceContainerHighest()
    fun onSurface(): DynamicColor = colors.onSurface()
    fun surfaceVariant(): DynamicColor = colors.surfaceVariant()
    fun onSurfaceVariant(): DynamicColor = colors.onSurfaceVariant()
    fun inverseSurface(): DynamicColor = colors.inverseSurface()
    fun inverseOnSurface(): DynamicColor = colors.inverseOnSurface()
    /**
     * Outline, scrim and surface tint sit between the neutral roles and the accent groups.
     */
    fun outline(): DynamicColor = colors.outline()
    fun outlineVariant(): DynamicColor = colors.outlineVariant()
    fun scrim(): DynamicColor = colors.scrim()
    fun surfaceTint(): DynamicColor = colors.surfaceTint()
    /**
     * Primary, secondary and tertiary each have four roles: the colour, its on colour, a container
     * and the on-container colour. Primary also has an inverse role.
     */
    fun primary(): DynamicColor = colors.primary()
    fun onPrimary(): DynamicColor = colors.onPrimary()
    fun primaryContainer(): DynamicColor = colors.primaryContainer()
    fun onPrimaryContainer(): DynamicColor = colors.onPrimaryContainer()
    fun inversePrimary(): DynamicColor = colors.inversePrimary()
    fun secondary(): DynamicColor = colors.secondary()
    fun onSecondary(): DynamicColor = colors.onSecondary()
    fun secondaryContainer(): DynamicColor = colors.secondaryContainer()
    fun onSecondaryContainer(): DynamicColor = colors.onSecondaryContainer()
    fun tertiary(): DynamicColor = colors.tertiary()
    fun onTertiary(): DynamicColor = colors.onTertiary()
    fun tertiaryContainer(): DynamicColor = colors.tertiaryContainer()
    fun onTertiaryContainer(): DynamicColor = colors.onTertiaryContainer()
    /**
     * The error roles follow the same four-role pattern as the accent groups.
     */
    fun error(): DynamicColor = colors.error()
    fun onError(): DynamicColor = colors.onError()
    fun errorContainer(): DynamicColor = colors.errorContainer()
    fun onErrorContainer(): DynamicColor = colors.onErrorContainer()
}
