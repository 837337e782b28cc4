/*
 * Wraps the TV Material3 ListItem in a selectable row with its own defaults: a pill shape, a faint
 * theme-coloured border, no focus scaling and colours from TvColors. Every argument is passed
 * straight through, and only the main content is placed in a centering Box.
 */
package app.ui.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import androidx.tv.material3.ListItem
import androidx.tv.material3.ListItemBorder
import androidx.tv.material3.ListItemColors
import androidx.tv.material3.ListItemDefaults
import androidx.tv.material3.ListItemGlow
import androidx.tv.material3.ListItemScale
import androidx.tv.material3.ListItemShape
import androidx.tv.material3.MaterialTheme
import app.ui.theme.TvColors

/**
 * RoundedCornerShape(50) rounds corners by 50 percent of the height, which gives a pill. The two
 * 1f scale values keep the item at its normal size, even when focused. The border is a 1.dp stroke
 * in the theme border colour at 60 percent alpha. The default interactionSource is remembered, so
 * one instance lasts across recompositions at this call site.
 */
@Composable
fun SelectItem(
    selected: Boolean,
    onClick: () -> Unit,
    leadingContent: (@Composable BoxScope.() -> Unit)? =null,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onLongClick: (() -> Unit)? = null,
    supportingContent: (@Composable (() -> Unit))? = null,
    trailingContent: (@Composable (() -> Unit))? = null,
    elevation: Dp = 0.dp,
    shape: ListItemShape = ListItemDefaults.shape(RoundedCornerShape(50)),
    colors: ListItemColors = TvColors.getListSelectColors(),
    scale: ListItemScale = ListItemDefaults.scale(1f, 1f),
    border: ListItemBorder = ListItemDefaults.border(border = Border(
        BorderStroke(
            1.dp, MaterialTheme.colorScheme.border.copy(alpha = .6f)
        )
    )),
    glow: ListItemGlow = ListItemDefaults.glow(),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable () -> Unit,
) {
  // ListItem itself handles focus, selection, click and long click.
  ListItem(selected = selected,
           onClick = onClick,
           modifier = modifier,
           enabled = enabled,
           onLongClick = onLongClick,
           supportingContent = supportingContent,
           leadingContent = leadingContent,
           trailingContent = trailingContent,
           elevation = elevation,
           shape = shape,
           colors = colors,
           scale = scale,
           border = border,
           glow = glow,
           interactionSource = interactionSource, content = {
    Box(
        modifier = Modifier.fillMaxWidth().wrapContentSize(Alignment.Center),
        contentAlignment = Alignment.TopStart,
        propagateMinConstraints = false) {
      // Because wrapContentSize follows fillMaxWidth, the Box may measure smaller than the full
      // width and is then centered in it. With propagateMinConstraints set to false, content is
      // not stretched to the Box's minimum size.
      content.invoke()
    }
  })

}
