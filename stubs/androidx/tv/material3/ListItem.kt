// Stand-in for androidx.tv:tv-material (not served): ListItem in the two forms this app calls
// (a content slot, or headlineContent), with its state-dependent colours, scale, shape, border, glow.
package androidx.tv.material3

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max

class ListItemColors(
    val containerColor: Color, val contentColor: Color,
    val focusedContainerColor: Color, val focusedContentColor: Color,
    val pressedContainerColor: Color, val pressedContentColor: Color,
    val selectedContainerColor: Color, val selectedContentColor: Color,
    val disabledContainerColor: Color, val disabledContentColor: Color,
    val focusedSelectedContainerColor: Color, val focusedSelectedContentColor: Color,
    val pressedSelectedContainerColor: Color, val pressedSelectedContentColor: Color,
)

/**
 * Has no focusedDisabledScale, unlike tv-material's ListItemScale, and the shape and border
 * holders below lack the focused-disabled entry too.
 */
class ListItemScale(
    val scale: Float, val focusedScale: Float, val pressedScale: Float, val selectedScale: Float,
    val disabledScale: Float, val focusedSelectedScale: Float, val pressedSelectedScale: Float,
) {
    companion object {
        val None = ListItemScale(1f, 1f, 1f, 1f, 1f, 1f, 1f)
    }
}

class ListItemShape(
    val shape: Shape, val focusedShape: Shape, val pressedShape: Shape, val selectedShape: Shape,
    val disabledShape: Shape, val focusedSelectedShape: Shape, val pressedSelectedShape: Shape,
)

class ListItemBorder(
    val border: Border, val focusedBorder: Border, val pressedBorder: Border, val selectedBorder: Border,
    val disabledBorder: Border, val focusedSelectedBorder: Border, val pressedSelectedBorder: Border,
)

class ListItemGlow(val glow: Glow, val focusedGlow: Glow, val pressedGlow: Glow, val selectedGlow: Glow,
                   val focusedSelectedGlow: Glow, val pressedSelectedGlow: Glow)

object ListItemDefaults {
    @Composable
    fun colors(
        containerColor: Color = Color.Transparent,
        contentColor: Color = MaterialTheme.colorScheme.onSurface,
        focusedContainerColor: Color = MaterialTheme.colorScheme.inverseSurface,
        focusedContentColor: Color = MaterialTheme.colorScheme.inverseOnSurface,
        pressedContainerColor: Color = focusedContainerColor,
        pressedContentColor: Color = focusedContentColor,
        selectedContainerColor: Color = MaterialTheme.colorScheme.secondaryContainer.copy(alpha = 0.4f),
        selectedContentColor: Color = MaterialTheme.colorScheme.primary,
        disabledContainerColor: Color = Color.Transparent,
        disabledContentColor: Color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f),
        focusedSelectedContainerColor: Color = focusedContainerColor,
        focusedSelectedContentColor: Color = focusedContentColor,
        pressedSelectedContainerColor: Color = pressedContainerColor,
        pressedSelectedContentColor: Color = pressedContentColor,
    ) = ListItemColors(containerColor, contentColor, focusedContainerColor, focusedContentColor,
        pressedContainerColor, pressedContentColor, selectedContainerColor, selectedContentColor,
        disabledContainerColor, disabledContentColor, focusedSelectedContainerColor, focusedSelectedContentColor,
        pressedSelectedContainerColor, pressedSelectedContentColor)

    fun scale(
        scale: Float = 1f, focusedScale: Float = 1.05f, pressedScale: Float = scale, selectedScale: Float = scale,
        disabledScale: Float = scale, focusedSelectedScale: Float = focusedScale, pressedSelectedScale: Float = pressedScale,
    ) = ListItemScale(scale, focusedScale, pressedScale, selectedScale, disabledScale, focusedSelectedScale, pressedSelectedScale)

    fun shape(
        shape: Shape = RoundedCornerShape(8.dp), focusedShape: Shape = shape, pressedShape: Shape = shape,
        selectedShape: Shape = shape, disabledShape: Shape = shape, focusedSelectedShape: Shape = shape,
        pressedSelectedShape: Shape = shape,
    ) = ListItemShape(shape, focusedShape, pressedShape, selectedShape, disabledShape, focusedSelectedShape, pressedSelectedShape)

    fun border(
        border: Border = Border.None, focusedBorder: Border = border, pressedBorder: Border = focusedBorder,
        selectedBorder: Border = border, disabledBorder: Border = border, focusedSelectedBorder: Border = focusedBorder,
        pressedSelectedBorder: Border = pressedBorder,
    ) = ListItemBorder(border, focusedBorder, pressedBorder, selectedBorder, disabledBorder, focusedSelectedBorder, pressedSelectedBorder)

    fun glow(
        glow: Glow = Glow.None, focusedGlow: Glow = glow, pressedGlow: Glow = glow, selectedGlow: Glow = glow,
        focusedSelectedGlow: Glow = focusedGlow, pressedSelectedGlow: Glow = pressedGlow,
    ) = ListItemGlow(glow, focusedGlow, pressedGlow, selectedGlow, focusedSelectedGlow, pressedSelectedGlow)
}

/** List row whose middle is a free [content] slot. */
@Composable
fun ListItem(
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onLongClick: (() -> Unit)? = null,
    leadingContent: (@Composable BoxScope.() -> Unit)? = null,
    supportingContent: (@Composable () -> Unit)? = null,
    trailingContent: (@Composable () -> Unit)? = null,
    elevation: Dp = 0.dp,
    shape: ListItemShape = ListItemDefaults.shape(),
    colors: ListItemColors = ListItemDefaults.colors(),
    scale: ListItemScale = ListItemDefaults.scale(),
    border: ListItemBorder = ListItemDefaults.border(),
    glow: ListItemGlow = ListItemDefaults.glow(),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable () -> Unit,
) {
    TvSurface(onClick, onLongClick, modifier, enabled, selected, interactionSource, { s ->
        val g = s.pick(glow.glow, glow.focusedGlow, glow.pressedGlow, glow.selectedGlow, glow.glow, glow.focusedSelectedGlow, glow.pressedSelectedGlow)
        // As in Button, elevation only raises the glow's elevation here rather than tinting the
        // container as tonal elevation does in tv-material.
        SurfaceLook(
            s.pick(colors.containerColor, colors.focusedContainerColor, colors.pressedContainerColor, colors.selectedContainerColor,
                colors.disabledContainerColor, colors.focusedSelectedContainerColor, colors.pressedSelectedContainerColor),
            s.pick(colors.contentColor, colors.focusedContentColor, colors.pressedContentColor, colors.selectedContentColor,
                colors.disabledContentColor, colors.focusedSelectedContentColor, colors.pressedSelectedContentColor),
            s.pick(scale.scale, scale.focusedScale, scale.pressedScale, scale.selectedScale, scale.disabledScale,
                scale.focusedSelectedScale, scale.pressedSelectedScale),
            s.pick(shape.shape, shape.focusedShape, shape.pressedShape, shape.selectedShape, shape.disabledShape,
                shape.focusedSelectedShape, shape.pressedSelectedShape),
            s.pick(border.border, border.focusedBorder, border.pressedBorder, border.selectedBorder, border.disabledBorder,
                border.focusedSelectedBorder, border.pressedSelectedBorder),
            Glow(g.elevationColor, max(g.elevation, elevation)),
        )
    }) {
        Row(Modifier.defaultMinSize(minHeight = 48.dp).padding(horizontal = 16.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically) {
            leadingContent?.let { Box(Modifier.padding(end = 12.dp), contentAlignment = Alignment.Center, content = it) }
            // Only the headline and supporting text are stacked here, since tv-material's ListItem
            // also takes an overlineContent shown above the headline.
            Column(Modifier.weight(1f)) {
                ProvideTextStyle(MaterialTheme.typography.titleMedium, content)
                supportingContent?.let { ProvideTextStyle(MaterialTheme.typography.bodySmall, it) }
            }
            trailingContent?.let { Box(Modifier.padding(start = 12.dp)) { it() } }
        }
    }
}

/** List row with a headline, as in the later API. */
@Composable
fun ListItem(
    selected: Boolean,
    onClick: () -> Unit,
    headlineContent: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onLongClick: (() -> Unit)? = null,
    supportingContent: (@Composable () -> Unit)? = null,
    leadingContent: (@Composable BoxScope.() -> Unit)? = null,
    trailingContent: (@Composable () -> Unit)? = null,
    tonalElevation: Dp = 0.dp,
    shape: ListItemShape = ListItemDefaults.shape(),
    colors: ListItemColors = ListItemDefaults.colors(),
    scale: ListItemScale = ListItemDefaults.scale(),
    border: ListItemBorder = ListItemDefaults.border(),
    glow: ListItemGlow = ListItemDefaults.glow(),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) = ListItem(selected, onClick, modifier, enabled, onLongClick, leadingContent, supportingContent, trailingContent,
    tonalElevation, shape, colors, scale, border, glow, interactionSource, headlineContent)
