// Stand-in for androidx.tv:tv-material (not served): the focusable surface behind ListItem, Button
// and CompactCard. Colours, scale, shape, border and glow follow the focus, press, selection and
// enabled states; Enter/D-pad centre clicks through foundation's clickable.
package androidx.tv.material3

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Border.inset is kept but never read, so the border sits on the surface's edge; in tv-material
 * the inset sets how far the border is drawn from the surface.
 */
class Border(val border: BorderStroke, val inset: Dp = 0.dp, val shape: Shape? = null) {
    companion object {
        val None = Border(BorderStroke(0.dp, Color.Transparent))
    }
}

class Glow(val elevationColor: Color, val elevation: Dp) {
    companion object {
        val None = Glow(Color.Transparent, 0.dp)
    }
}

/** The interaction state of one surface; [pick] chooses the value for it. */
internal class ItemState(val enabled: Boolean, val selected: Boolean, val focused: Boolean, val pressed: Boolean) {
    fun <T> pick(normal: T, focused: T, pressed: T, selected: T = normal, disabled: T = normal,
                 focusedSelected: T = focused, pressedSelected: T = pressed): T = when {
        !enabled -> disabled
        this.selected && this.pressed -> pressedSelected
        this.selected && this.focused -> focusedSelected
        this.selected -> selected
        this.pressed -> pressed
        this.focused -> focused
        else -> normal
    }
}

internal class SurfaceLook(val container: Color, val content: Color, val scale: Float, val shape: Shape, val border: Border, val glow: Glow)

@Composable
internal fun TvSurface(
    onClick: () -> Unit,
    onLongClick: (() -> Unit)?,
    modifier: Modifier,
    enabled: Boolean,
    selected: Boolean,
    interactionSource: MutableInteractionSource,
    look: (ItemState) -> SurfaceLook,
    content: @Composable BoxScope.() -> Unit,
) {
    val focused by interactionSource.collectIsFocusedAsState()
    val pressed by interactionSource.collectIsPressedAsState()
    val l = look(ItemState(enabled, selected, focused, pressed))
    val scale by animateFloatAsState(l.scale, label = "scale")
    Box(
        modifier
            .graphicsLayer { scaleX = scale; scaleY = scale }
            .shadow(l.glow.elevation, l.shape, clip = false, ambientColor = l.glow.elevationColor, spotColor = l.glow.elevationColor)
            .background(l.container, l.shape)
            .border(l.border.border, l.border.shape ?: l.shape)
            .clip(l.shape)
            .combinedClickable(interactionSource = interactionSource, indication = null, enabled = enabled,
                onLongClick = onLongClick, onClick = onClick),
        propagateMinConstraints = true,
    ) {
        CompositionLocalProvider(LocalContentColor provides l.content) { content() }
    }
}
