/*
 * Default sizes, paddings, shape, colors and text styles for a standard TV dialog. Sizes and
 * paddings are plain constants. Colors and text styles are read-only composable getters that
 * resolve against the current MaterialTheme each time they are read. They therefore follow theme
 * changes, and they can only be read inside composition.
 */
package app.ui.dialog

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.tv.material3.ExperimentalTvMaterial3Api
import androidx.tv.material3.LocalContentColor
import androidx.tv.material3.MaterialTheme

@ExperimentalTvMaterial3Api
object StandardDialogDefaults {
    val minWidth = 280.dp
    val maxWidth = 560.dp
    val minHeight = 56.dp

    val horizontalPadding = 16.dp
    val verticalPadding = 16.dp
    val dialogPadding = PaddingValues(24.dp)

    val titlePadding = PaddingValues(top = 32.dp)
    val contentPadding = PaddingValues(top = 20.dp)
    val actionsPadding = PaddingValues(top = 24.dp)

    val shape = RoundedCornerShape(28.dp)

    /**
     * Reuses the shared 3 dp small spacing, so gaps between items match other dialog parts.
     */
    val itemSpacing = DialogDimensions.smallSpacing

    val buttonsTextStyle: TextStyle
        @Composable
        @ReadOnlyComposable
        get() = MaterialTheme.typography.labelLarge

    val containerColor: Color
        @Composable
        @ReadOnlyComposable
        get() = MaterialTheme.colorScheme.inverseSurface

    val iconContentColor: Color
        @Composable
        @ReadOnlyComposable
        get() = MaterialTheme.colorScheme.surfaceVariant

    /**
     * Surface color at 90% alpha; the first argument of copy is alpha.
     */
    val textContentColor: Color
        @Composable
        @ReadOnlyComposable
        get() = MaterialTheme.colorScheme.surface.copy(0.9f)

    /**
     * Body text takes its color from LocalContentColor at 80% alpha, so it depends on the content
     * color that the enclosing composable provides.
     */
    val textStyle: TextStyle
        @Composable
        @ReadOnlyComposable
        get() = MaterialTheme.typography.bodyLarge.copy(
            color = LocalContentColor.current.copy(0.8f)
        )

    val titleContentColor: Color
        @Composable
        @ReadOnlyComposable
        get() = MaterialTheme.colorScheme.surface

    val titleTextStyle: TextStyle
        @Composable
        @ReadOnlyComposable
        get() = MaterialTheme.typography.headlineMedium
}
