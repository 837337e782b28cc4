/*
 * Converts a Material dynamic colour role into a Compose Color by resolving its ARGB value against
 * the given scheme.
 */
package app.theme.dynamic

import androidx.compose.ui.graphics.Color
import com.google.android.material.color.utilities.DynamicColor
import com.google.android.material.color.utilities.DynamicScheme

object DynamicColorResolver {
    /** The role's colour in [scheme]. */
    fun resolve(role: DynamicColor, scheme: DynamicScheme): Color = Color(role.getArgb(scheme))
}
