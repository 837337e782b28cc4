/*
 * Wraps the TV Material3 Button in two composables that pass every caller argument through
 * unchanged and fix only the colors, a 0 dp tonal elevation and a 1 dp border taken from the app's
 * color scheme at 60% alpha. TvDarkButton builds its colors from `colorScheme(isDark = false)`.
 * TvLightButton reads its border from `colorScheme(isDark = true)` and takes its colors from
 * `TvColors.getButtonColors()`. Neither keeps state of its own, and the default interaction source
 * is remembered once per call site.
 */
package app.ui.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.ButtonGlow
import androidx.tv.material3.ButtonScale
import androidx.tv.material3.ButtonShape
import app.ui.theme.TvColors
import app.ui.theme.colorScheme

/**
 * Takes the same parameters as TvLightButton, so a call site can switch between the two without
 * other changes.
 */
@Composable
fun TvDarkButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    onLongClick: (() -> Unit)? = null,
    enabled: Boolean = true,
    scale: ButtonScale = ButtonScale.None,
    glow: ButtonGlow = ButtonDefaults.glow(),
    shape: ButtonShape = ButtonDefaults.shape(),
    values: PaddingValues = ButtonDefaults.ContentPadding,
    source: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable RowScope.() -> Unit
){
    val colors = colorScheme(isDark = false)
    // Disabled colors equal the idle colors, so a disabled button looks like an unfocused enabled
    // one. Focus and press both use primaryContainer, and content stays onSurface in every state.
    val tvButton = ButtonDefaults.colors(
        containerColor = colors.surfaceVariant,
        contentColor = colors.onSurface,
        disabledContainerColor = colors.surfaceVariant,
        disabledContentColor = colors.onSurface,
        focusedContainerColor = colors.primaryContainer,
        focusedContentColor = colors.onSurface,
        pressedContainerColor = colors.primaryContainer,
        pressedContentColor = colors.onSurface,
    )
    // The single Border is passed as the base border. Its stroke is 1 dp of the scheme's border
    // color with alpha 0.6.
    val border = ButtonDefaults.border(
        border = Border(
            border = BorderStroke(1.dp, colors.border.copy(alpha = 0.6f)),
        ),
    )
    // Modifier, callbacks, scale, glow, shape, padding and interaction source go straight through.
    // Only colors, border and the 0 dp tonal elevation are set here.
    Button(
        onClick = onClick,
        modifier = modifier,
        onLongClick = onLongClick,
        enabled = enabled,
        scale = scale,
        glow = glow,
        shape = shape,
        colors = tvButton,
        tonalElevation = 0.dp,
        border = border,
        contentPadding = values,
        interactionSource = source,
        content = content,
    )
}

@Composable
fun TvLightButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    onLongClick: (() -> Unit)? = null,
    enabled: Boolean = true,
    scale: ButtonScale = ButtonScale.None,
    glow: ButtonGlow = ButtonDefaults.glow(),
    shape: ButtonShape = ButtonDefaults.shape(),
    values: PaddingValues = ButtonDefaults.ContentPadding,
    source: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable RowScope.() -> Unit,
){
    // Here the scheme is used only for the border color.
    val colors = colorScheme(isDark = true)
    // Unlike TvDarkButton, the button colors come from TvColors instead of being built inline from
    // the scheme.
    val tvButton = TvColors.getButtonColors()
    val border = ButtonDefaults.border(
        border = Border(
            border = BorderStroke(1.dp, colors.border.copy(alpha = 0.6f)),
        ),
    )
    // Forwards everything the same way as TvDarkButton, differing only in the colors and border
    // built above.
    Button(
        onClick = onClick,
        modifier = modifier,
        onLongClick = onLongClick,
        enabled = enabled,
        scale = scale,
        glow = glow,
        shape = shape,
        colors = tvButton,
        tonalElevation = 0.dp,
        border = border,
        contentPadding = values,
        interactionSource = source,
        content = content,
    )
}
