package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester

/**
 * A row's focus pair: focus entering the row (parentModifier) goes to the item that carries
 * childModifier, i.e. the selected one, instead of the nearest item.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun rememberFocusRequesterModifiers(): FocusRequesterModifiers = remember {
    val requester = FocusRequester()
    FocusRequesterModifiers(
        parentModifier = Modifier.focusProperties {
            enter = {
                // No selected item on screen: default entry.
                try {
                    if (requester.requestFocus()) FocusRequester.Cancel else FocusRequester.Default
                } catch (e: IllegalStateException) {
                    FocusRequester.Default
                }
            }
        },
        childModifier = Modifier.focusRequester(requester),
    )
}

/** Adds [childModifier] to the selected item only. */
fun Modifier.itemModifier(selected: Boolean, childModifier: Modifier): Modifier =
    if (selected) then(childModifier) else this
