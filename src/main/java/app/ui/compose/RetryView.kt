/*
 * Full-screen placeholder that centres a message with a button below it. The button runs the
 * caller's onClick, so what a retry does is left entirely to the caller.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Text
import ui.dimens.AppDimens

@Composable
fun RetryView(text: String, onClick: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(8.dp),
            style = MaterialTheme.typography.titleMedium,
        )

        // The gap between the message and the button comes from the shared AppDimens spacing
        // rather than a fixed dp value.
        Spacer(modifier = Modifier.height(AppDimens.spacingMedium))

        // The button's label is fixed; only the message above it changes with the text argument.
        TvLightButton(
            modifier = Modifier,
            onClick = onClick,
            content = { Text("重试") },
        )
    }
}
