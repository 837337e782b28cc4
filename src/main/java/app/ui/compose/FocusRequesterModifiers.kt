/*
 * Pairs a parent Modifier and a child Modifier in one value-compared holder.
 */
package app.ui.compose

import androidx.compose.ui.Modifier

data class FocusRequesterModifiers(
    val parentModifier: Modifier,
    val childModifier: Modifier,
)
