/*
 * Shows a dialog window whose presence follows showDialog through a transition state, so the
 * window stays composed until its exit animation finishes and is dropped afterwards. Inside, a
 * column sized by StandardDialogDefaults stacks an optional title, an optional body and the
 * buttons. Each part gets its own content color or text style from those defaults.
 * DialogPaddedContainer supplies a centered, wrapping row that places buttons inside the actions
 * padding.
 */
package app.ui.dialog

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.tv.material3.ExperimentalTvMaterial3Api
import androidx.tv.material3.LocalContentColor
import androidx.tv.material3.ProvideTextStyle

/**
 * Standard TV dialog: title, body and a row of buttons (confirm first), in its own window. It
 * scales and fades in and out, and focus stays inside it while it shows.
 */
@OptIn(ExperimentalTvMaterial3Api::class)
@Composable
fun TvDialog(
    showDialog: Boolean,
    onDismissRequest: () -> Unit,
    confirmButton: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    dismissButton: (@Composable () -> Unit)? = null,
    title: (@Composable () -> Unit)? = null,
    content: (@Composable () -> Unit)? = null,
) {
    val visibleState = remember { MutableTransitionState(false) }
    // Setting the target on each recomposition starts the enter animation on true and the exit on
    // false; currentState turns false only after the exit completes.
    visibleState.targetState = showDialog
    // Kept in composition until the exit animation has finished.
    if (!visibleState.currentState && !visibleState.targetState) return
    val defaults = StandardDialogDefaults
    // usePlatformDefaultWidth = false stops the platform from fixing the width, so the sizeIn
    // bounds below decide it.
    Dialog(onDismissRequest, DialogProperties(usePlatformDefaultWidth = false)) {
        // Enter takes 300 ms and exit 200 ms; both fade while scaling between 0.9 and full size.
        AnimatedVisibility(
            visibleState,
            enter = fadeIn(tween(300, easing = DialogEasings.enterEasing)) +
                scaleIn(tween(300, easing = DialogEasings.enterEasing), initialScale = 0.9f),
            exit = fadeOut(tween(200, easing = DialogEasings.exitEasing)) +
                scaleOut(tween(200, easing = DialogEasings.exitEasing), targetScale = 0.9f),
        ) {
            // Only the width range and a minimum height are set, so height grows with the content;
            // sizeIn comes before background and padding so the padding sits inside the painted,
            // sized area.
            Column(
                modifier
                    .sizeIn(minWidth = defaults.minWidth, maxWidth = defaults.maxWidth, minHeight = defaults.minHeight)
                    .dialogFocusable()
                    .background(defaults.containerColor, defaults.shape)
                    .padding(defaults.dialogPadding),
                verticalArrangement = Arrangement.spacedBy(defaults.itemSpacing),
            ) {
                if (title != null) {
                    CompositionLocalProvider(LocalContentColor provides defaults.titleContentColor) {
                        ProvideTextStyle(defaults.titleTextStyle) { title() }
                    }
                }
                if (content != null) {
                    CompositionLocalProvider(LocalContentColor provides defaults.textContentColor) {
                        // The body gets its text color here, while its text style comes from
                        // DialogTextStyleContent.
                        DialogTextStyleContent(this, content).invoke()
                    }
                }
                ProvideTextStyle(defaults.buttonsTextStyle) {
                    // Buttons get buttonsTextStyle here; their arrangement comes from
                    // DialogActionsLayout.
                    DialogActionsLayout(confirmButton, dismissButton).invoke()
                }
            }
        }
    }
}

/** Lays the dialog's buttons out in rows, wrapping when they do not fit. */
@OptIn(ExperimentalLayoutApi::class, ExperimentalTvMaterial3Api::class)
@Composable
internal fun DialogPaddedContainer(horizontalSpacing: Dp, verticalSpacing: Dp, content: @Composable () -> Unit) {
    Box(Modifier.fillMaxWidth().padding(StandardDialogDefaults.actionsPadding)) {
        // The FlowRow is centered in the padded box; each row is centered, with horizontalSpacing
        // between buttons and verticalSpacing between wrapped rows.
        FlowRow(
            Modifier.align(Alignment.Center),
            horizontalArrangement = Arrangement.spacedBy(horizontalSpacing, Alignment.CenterHorizontally),
            verticalArrangement = Arrangement.spacedBy(verticalSpacing),
        ) { content() }
    }
}
