/*
 * Defines fixed row-content lambdas that draw centered, full-width agreement labels; as vals,
 * every caller gets the same lambda instance.
 */
package app.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.tv.material3.Text

// AboutScreen 的静态 Lambda
object AboutScreenLambdas {
    /**
     * Full width plus centered alignment keeps the title centered across whatever row slot
     * receives it.
     */
    val PrivacyPolicyLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = "《隐私政策》",
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center
        )
    }

    val UserAgreementLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = "《用户注册协议》",
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center
        )
    }
}
