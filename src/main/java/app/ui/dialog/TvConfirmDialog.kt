/*
 * Builds a TV confirmation dialog on top of TvDialog. It fills the title, optional extra content
 * and two TvDarkButton slots with the cancel and confirm actions. Whether the dialog shows depends
 * only on the visible flag, and on first composition the confirm button requests focus.
 */
package app.ui.dialog

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.ui.compose.TvDarkButton
import ui.dimens.AppDimens

@Composable
fun TvConfirmDialog(
    title: String?,
    confirmButtonText: String,
    confirmButtonOnClick: () -> Unit,
    cancelButtonText: String,
    cancelButtonOnClick: () -> Unit,
    visible: Boolean,
    extra: (@Composable () -> Unit)? = null
) {
    // The empty dismiss handler ignores dismiss requests, so only the button callbacks and the
    // caller's visible flag close the dialog.
    TvDialog(
        showDialog = visible,
        onDismissRequest = { },
        modifier = Modifier,
        dismissButton = {
            val requester = remember { FocusRequester() }
            TvDarkButton(
                modifier = Modifier
                    .focusable(false)
                    .focusRequester(requester),
                onClick = cancelButtonOnClick,
            ) {
                // With a 130 dp minimum plus wrapContentWidth, a short label is centred inside a
                // button at least that wide. The confirm label uses the same sizing, so both
                // buttons match.
                Text(
                    cancelButtonText,
                    modifier = Modifier
                        .widthIn(min = 130.dp)
                        .wrapContentWidth()

                )
            }
        },
        title = {
            if (!title.isNullOrBlank()) {
                // A null, empty or blank title such as "  " renders nothing; after the check,
                // title is smart-cast to non-null.
                Text(
                    title,
                    modifier = Modifier.padding(start = AppDimens.titlePaddingStart),
                    style = MaterialTheme.typography.titleLarge,
                )
            }
        },
        content = extra,
        confirmButton = {
            val requester = remember { FocusRequester() }
            // Give the confirm button the initial focus
            LaunchedEffect(Unit) {
                try {
                    // The requester is remembered, so this effect and the modifier share one
                    // instance. If requestFocus throws, for example because the requester is not
                    // yet attached, the catch only logs it and focus stays where it was.
                    requester.requestFocus()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            TvDarkButton(
                modifier = Modifier
                    .focusable(false)
                    .focusRequester(requester),
                onClick = confirmButtonOnClick,
            ) {
                Text(
                    confirmButtonText,
                    modifier = Modifier
                        .widthIn(min = 130.dp)
                        .wrapContentWidth()
                )
            }
        },
    )
}
