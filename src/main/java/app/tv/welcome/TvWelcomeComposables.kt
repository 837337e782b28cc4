/*
 * Builds a Compose for TV welcome panel that asks the user to read two policy documents before
 * agreeing. welcomeContent stacks, top to bottom, an introduction naming the app, a centered row
 * of two buttons and a closing consent note. Each button takes its label from privacyPolicyLabel
 * or userAgreementLabel. Clicking a button passes the composition's context and a document address
 * to TvWebviewActivity.start.
 */
package app.tv.welcome

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.tv.material3.ExperimentalTvMaterial3Api
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.ui.compose.TvLightButton
import com.zenberia.gsxbtv.ui.activity.TvWebviewActivity
import com.umeng.umzid.R
import ui.dimens.AppDimens

@OptIn(ExperimentalTvMaterial3Api::class)
object TvWelcomeComposables {
    /**
     * Privacy policy button label, typed with a RowScope receiver to match the content slot it is
     * passed to; fillMaxWidth with centered alignment keeps the text centered inside the 160 dp
     * button.
     */
    val privacyPolicyLabel: @Composable (RowScope.() -> Unit) = {
        Text(
            text = "《隐私政策》",
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center
        )
    }

    /**
     * User agreement button label, built the same way as privacyPolicyLabel.
     */
    val userAgreementLabel: @Composable (RowScope.() -> Unit) = {
        Text(
            text = "《用户注册协议》",
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center
        )
    }

    val welcomeContent: @Composable () -> Unit = {
        Column(
            modifier = Modifier.padding(horizontal = AppDimens.contentHorizontalPadding)
        ) {
            // Read during composition so the click lambdas below can capture it; they run later,
            // outside composition.
            val context = LocalContext.current
            // The app name comes from string resources and is interpolated into both sentences of
            // the description.
            val appName = context.resources.getString(R.string.app_name)

            // appendLine ends each sentence with a newline, so the two sentences render on
            // separate lines, followed by a trailing line break.
            val welcomeDescription = buildString {
                appendLine("感谢您信任并使用${appName}。")
                appendLine("在您使用${appName}服务前，请认真阅读下面《隐私政策》和《用户服务协议》的全部内容，以了解用户权利义务和个人信息处理规则。")
            }

            Text(
                modifier = Modifier.wrapContentSize(),
                text = welcomeDescription,
                style = MaterialTheme.typography.bodyMedium,
                textAlign = TextAlign.Center
            )

            // wrapContentSize keeps the row only as wide as two 160 dp buttons plus one spacing18
            // gap, which lets the ColumnScope align center it.
            Row(
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(AppDimens.spacing18)
            ) {
                TvLightButton(
                    modifier = Modifier.width(160.dp),
                    onClick = {
                        TvWebviewActivity.start(
                            context,
                            "https://docs.example/privacy-policy"
                        )
                    },
                    content = privacyPolicyLabel
                )
                TvLightButton(
                    modifier = Modifier.width(160.dp),
                    onClick = {
                        TvWebviewActivity.start(
                            context,
                            "https://docs.example/user-agreement"
                        )
                    },
                    content = userAgreementLabel
                )
            }

            // Spans the full width with centered text; only the spacing6 top and bottom padding
            // separates it from the buttons.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 0.dp,
                        end = 0.dp,
                        top = AppDimens.spacing6,
                        bottom = AppDimens.spacing6
                    ),
                text = "点击同意即表示您已知悉并同意政策的全部条款",
                style = MaterialTheme.typography.labelMedium,
                textAlign = TextAlign.Center
            )
        }
    }
}
