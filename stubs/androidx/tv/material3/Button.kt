// Stand-in for androidx.tv:tv-material (not served): Button and CompactCard with their
// state-dependent colours, scale, shape, border and glow.
package androidx.tv.material3

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max

class ButtonColors(
    val containerColor: Color, val contentColor: Color,
    val focusedContainerColor: Color, val focusedContentColor: Color,
    val pressedContainerColor: Color, val pressedContentColor: Color,
    val disabledContainerColor: Color, val disabledContentColor: Color,
)

/**
 * Lacks the focusedDisabledScale that tv-material's ButtonScale carries, and the shape and border
 * holders below likewise lack a focused-disabled entry.
 */
class ButtonScale(val scale: Float, val focusedScale: Float, val pressedScale: Float, val disabledScale: Float) {
    companion object {
        val None = ButtonScale(1f, 1f, 1f, 1f)
    }
}

class ButtonShape(val shape: Shape, val focusedShape: Shape, val pressedShape: Shape, val disabledShape: Shape)
class ButtonBorder(val border: Border, val focusedBorder: Border, val pressedBorder: Border, val disabledBorder: Border)
class ButtonGlow(val glow: Glow, val focusedGlow: Glow, val pressedGlow: Glow)

object ButtonDefaults {
    val ContentPadding = PaddingValues(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 10.dp)

    @Composable
    fun colors(
        containerColor: Color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.8f),
        contentColor: Color = MaterialTheme.colorScheme.surface,
        focusedContainerColor: Color = MaterialTheme.colorScheme.onSurface,
        focusedContentColor: Color = MaterialTheme.colorScheme.inverseOnSurface,
        pressedContainerColor: Color = focusedContainerColor,
        pressedContentColor: Color = focusedContentColor,
        disabledContainerColor: Color = containerColor.copy(alpha = 0.4f),
        disabledContentColor: Color = contentColor,
    ) = ButtonColors(containerColor, contentColor, focusedContainerColor, focusedContentColor,
        pressedContainerColor, pressedContentColor, disabledContainerColor, disabledContentColor)

    fun shape(shape: Shape = RoundedCornerShape(50), focusedShape: Shape = shape, pressedShape: Shape = shape,
              disabledShape: Shape = shape) = ButtonShape(shape, focusedShape, pressedShape, disabledShape)

    fun border(border: Border = Border.None, focusedBorder: Border = border, pressedBorder: Border = focusedBorder,
               disabledBorder: Border = border) = ButtonBorder(border, focusedBorder, pressedBorder, disabledBorder)

    fun glow(glow: Glow = Glow.None, focusedGlow: Glow = glow, pressedGlow: Glow = glow) = ButtonGlow(glow, focusedGlow, pressedGlow)
}

@Composable
fun Button(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    onLongClick: (() -> Unit)? = null,
    enabled: Boolean = true,
    scale: ButtonScale = ButtonScale(1f, 1.1f, 1f, 1f),
    glow: ButtonGlow = ButtonDefaults.glow(),
    shape: ButtonShape = ButtonDefaults.shape(),
    colors: ButtonColors = ButtonDefaults.colors(),
    tonalElevation: Dp = 0.dp,
    border: ButtonBorder = ButtonDefaults.border(),
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable RowScope.() -> Unit,
) {
    TvSurface(onClick, onLongClick, modifier, enabled, false, interactionSource, { s ->
        val g = s.pick(glow.glow, glow.focusedGlow, glow.pressedGlow)
        // tonalElevation here only sets a floor on the glow's elevation, while in tv-material it
        // tints a surface-coloured container and leaves the glow alone.
        SurfaceLook(
            s.pick(colors.containerColor, colors.focusedContainerColor, colors.pressedContainerColor, disabled = colors.disabledContainerColor),
            s.pick(colors.contentColor, colors.focusedContentColor, colors.pressedContentColor, disabled = colors.disabledContentColor),
            s.pick(scale.scale, scale.focusedScale, scale.pressedScale, disabled = scale.disabledScale),
            s.pick(shape.shape, shape.focusedShape, shape.pressedShape, disabled = shape.disabledShape),
            s.pick(border.border, border.focusedBorder, border.pressedBorder, disabled = border.disabledBorder),
            Glow(g.elevationColor, max(g.elevation, tonalElevation)),
        )
    }) {
        Row(Modifier.defaultMinSize(minWidth = 58.dp, minHeight = 40.dp).padding(contentPadding),
            horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
            ProvideTextStyle(MaterialTheme.typography.labelLarge) { content() }
        }
    }
}

class CardScale(val scale: Float, val focusedScale: Float, val pressedScale: Float)

object CardDefaults {
    fun scale(scale: Float = 1f, focusedScale: Float = 1.1f, pressedScale: Float = scale) =
        CardScale(scale, focusedScale, pressedScale)
}

/** Card whose title and subtitle lie over the bottom of the image. */
@Composable
fun CompactCard(
    onClick: () -> Unit,
    image: @Composable BoxScope.() -> Unit,
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    subtitle: @Composable () -> Unit = {},
    onLongClick: (() -> Unit)? = null,
    scale: CardScale = CardDefaults.scale(),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    val colors = MaterialTheme.colorScheme
    // The card is always enabled, and its colours, shape, border, glow and scrim are fixed here,
    // since the shape, colors, border, glow and scrimBrush parameters of tv-material's CompactCard
    // are not accepted.
    TvSurface(onClick, onLongClick, modifier, true, false, interactionSource, { s ->
        SurfaceLook(colors.surfaceVariant, colors.onSurface, s.pick(scale.scale, scale.focusedScale, scale.pressedScale),
            RoundedCornerShape(8.dp),
            s.pick(Border.None, Border(androidx.compose.foundation.BorderStroke(3.dp, colors.border)), Border.None),
            Glow.None)
    }) {
        Box(Modifier.fillMaxSize()) {
            image()
            Column(Modifier.align(Alignment.BottomStart).fillMaxWidth()
                .background(Brush.verticalGradient(listOf(Color.Transparent, Color.Black.copy(alpha = 0.8f))))) {
                title()
                subtitle()
            }
        }
    }
}
