// Stand-in for androidx.tv:tv-material (not served): NavigationDrawer, its items and Switch. The
// drawer opens while focus is inside it and closes when focus moves to the content.
package androidx.tv.material3

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

enum class DrawerValue { Closed, Open }

class DrawerState(initialValue: DrawerValue = DrawerValue.Closed) {
    var currentValue by mutableStateOf(initialValue)
        private set

    fun setValue(value: DrawerValue) {
        currentValue = value
    }
}

@Composable
fun rememberDrawerState(initialValue: DrawerValue): DrawerState =
    remember { DrawerState(initialValue) }

/**
 * drawerContent gets no NavigationDrawerScope here, unlike tv-material, so items cannot learn
 * whether the drawer has focus.
 */
@Composable
fun NavigationDrawer(
    drawerContent: @Composable (DrawerValue) -> Unit,
    modifier: Modifier = Modifier,
    drawerState: DrawerState = rememberDrawerState(DrawerValue.Closed),
    content: @Composable () -> Unit,
) {
    Row(modifier) {
        Box(Modifier.fillMaxHeight().onFocusChanged {
            drawerState.setValue(if (it.hasFocus) DrawerValue.Open else DrawerValue.Closed)
        }, contentAlignment = Alignment.CenterStart) {
            drawerContent(drawerState.currentValue)
        }
        Box(Modifier.weight(1f)) { content() }
    }
}

class NavigationDrawerItemColors(
    val containerColor: Color, val contentColor: Color, val inactiveContentColor: Color,
    val focusedContainerColor: Color, val focusedContentColor: Color,
    val pressedContainerColor: Color, val pressedContentColor: Color,
    val selectedContainerColor: Color, val selectedContentColor: Color,
    val disabledContainerColor: Color, val disabledContentColor: Color, val disabledInactiveContentColor: Color,
    val focusedSelectedContainerColor: Color, val focusedSelectedContentColor: Color,
    val pressedSelectedContainerColor: Color, val pressedSelectedContentColor: Color,
)

/** A drawer row: the icon always, the [content] label beside it. */
@Composable
fun NavigationDrawerItem(
    selected: Boolean,
    onClick: () -> Unit,
    leadingContent: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: NavigationDrawerItemColors? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable () -> Unit,
) {
    val scheme = MaterialTheme.colorScheme
    val c = colors ?: NavigationDrawerItemColors(
        Color.Transparent, scheme.onSurfaceVariant, scheme.onSurface.copy(alpha = 0.4f),
        scheme.inverseSurface, scheme.inverseOnSurface, scheme.inverseSurface, scheme.inverseOnSurface,
        scheme.secondaryContainer.copy(alpha = 0.4f), scheme.onSecondaryContainer,
        Color.Transparent, scheme.onSurface.copy(alpha = 0.38f), scheme.onSurface.copy(alpha = 0.2f),
        scheme.inverseSurface, scheme.inverseOnSurface, scheme.inverseSurface, scheme.inverseOnSurface,
    )
    // The label always shows and the inactive colours are never picked, whereas tv-material hides
    // the label and uses the inactive colours while the drawer lacks focus.
    TvSurface(onClick, null, modifier, enabled, selected, interactionSource, { s ->
        SurfaceLook(
            s.pick(c.containerColor, c.focusedContainerColor, c.pressedContainerColor, c.selectedContainerColor,
                c.disabledContainerColor, c.focusedSelectedContainerColor, c.pressedSelectedContainerColor),
            s.pick(c.contentColor, c.focusedContentColor, c.pressedContentColor, c.selectedContentColor,
                c.disabledContentColor, c.focusedSelectedContentColor, c.pressedSelectedContentColor),
            1f, RoundedCornerShape(50), Border.None, Glow.None,
        )
    }) {
        Row(Modifier.defaultMinSize(minWidth = 56.dp, minHeight = 56.dp).padding(16.dp),
            verticalAlignment = Alignment.CenterVertically) {
            leadingContent()
            Box(Modifier.padding(start = 12.dp)) { content() }
        }
    }
}

object SwitchDefaults {
    @Composable
    fun colors(
        checkedThumbColor: Color = MaterialTheme.colorScheme.onPrimary,
        checkedTrackColor: Color = MaterialTheme.colorScheme.primary,
        uncheckedThumbColor: Color = MaterialTheme.colorScheme.border,
        uncheckedTrackColor: Color = MaterialTheme.colorScheme.surfaceVariant,
    ) = androidx.compose.material3.SwitchDefaults.colors(
        checkedThumbColor = checkedThumbColor, checkedTrackColor = checkedTrackColor,
        uncheckedThumbColor = uncheckedThumbColor, uncheckedTrackColor = uncheckedTrackColor,
    )
}

@Composable
fun Switch(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: androidx.compose.material3.SwitchColors = SwitchDefaults.colors(),
) = androidx.compose.material3.Switch(checked, onCheckedChange, modifier, enabled = enabled, colors = colors)
