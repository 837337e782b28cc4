/*
 * Provides one fixed row-content lambda that draws the retry label, reused as a single val
 * instance.
 */
package app.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.tv.material3.Text

// RetryView 的静态 Lambda
object RetryViewLambdas {
    /**
     * Takes half the row width, so the text is centered within that half.
     */
    val RetryLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = "重试",
            modifier = Modifier.fillMaxWidth(0.5f),
            textAlign = TextAlign.Center
        )
    }
}
