/*
 * Shows the app's about page as a single centered column: launcher icon, version label, and two
 * equal-width buttons that each open a fixed web page in TvWebviewActivity, one for the privacy
 * policy and one for the user agreement. The only state read is the current Context, captured once
 * during composition so both click lambdas can hand it to the activity starter.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Icon
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text

import com.zenberia.gsxb.tv.R
import com.zenberia.gsxbtv.ui.activity.TvWebviewActivity

import app.util.SystemInfo
import ui.dimens.AppDimens

@Composable
fun AboutScreen() {
    // LocalContext can only be read inside composition, so it is captured here and then used later
    // from the onClick lambdas, which run outside composition.
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(AppDimens.spacing18),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Color.Unspecified keeps the launcher bitmap's own colors; without it Icon would tint the
        // whole image with the current content color.
        Icon(
            painter = painterResource(R.mipmap.ic_launcher),
            contentDescription = "logo",
            modifier = Modifier.size(120.dp),
            tint = Color.Unspecified,
        )

        Spacer(modifier = Modifier.height(AppDimens.spacing12))
        // The version name gets a "V" prefix, so a version name of 2.3.1 is shown as V2.3.1.
        Text(
            text = "V${SystemInfo.getVersionName()}",
            style = MaterialTheme.typography.titleLarge,
            fontWeight = FontWeight.Bold,
        )
        Spacer(modifier = Modifier.height(AppDimens.spacing24))

        // Both buttons use the same 250.dp width so they line up under each other in the centered
        // column.
        TvLightButton(
            modifier = Modifier.width(250.dp),
            onClick = {
                TvWebviewActivity.start(
                    context,
                    "https://13.s.bookln.cn/qr/rich.htm?rsId=61353529&sign=40274b&validate=sign",
                )
            },
        ) {
            Text(text = stringResource(R.string.setting_privacy_policy))
        }

        Spacer(modifier = Modifier.height(AppDimens.spacing12))
        TvLightButton(
            modifier = Modifier.width(250.dp),
            onClick = {
                TvWebviewActivity.start(
                    context,
                    "https://13.s.bookln.cn/qr/rich.htm?rsId=61353538&sign=a9bc41&validate=sign",
                )
            },
        ) {
            Text(text = stringResource(R.string.setting_user_agreement))
        }
    }
}
