/*
 * Provides one fixed row-content lambda that draws a centered logout label, reused as a single val
 * instance.
 */
package app.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.tv.material3.Text

// AccountScreen 的静态 Lambda
object AccountScreenLambdas {
    /**
     * Filling the row makes the centering apply across the whole slot.
     */
    val LogoutLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = "退出登录",
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center
        )
    }
}
