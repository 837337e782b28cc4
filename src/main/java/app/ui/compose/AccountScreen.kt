/*
 * Shows the signed-in account's avatar, display name, VIP status and a logout button, recomposing
 * whenever AccountManager.accountLive changes. Nothing is drawn while the observed account is
 * null. VIP state is read from VipNative with the current Context on each composition. An active
 * VIP shows its expiry date, or a permanent label, in green. A lapsed VIP with a positive expiry
 * timestamp shows when it ended, in yellow. In every other case no status line appears. The avatar
 * request is passed through AvatarCircleCrop, and the button hands logout to the Logout object.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text

import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.valvotix.jni.VipNative
import com.valvotix.logic.AccountManager
import com.zenberia.gsxb.tv.R

import app.util.DateUtils
import ui.dimens.AppDimens

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun AccountScreen() {
    // observeAsState starts from the LiveData's current value, so this is null until an account
    // has been posted and again whenever null is posted.
    val accountLive by AccountManager.accountLive.observeAsState()
    val ctx = LocalContext.current

    // Returning early emits no layout at all, so the screen is blank rather than showing
    // placeholders for a missing account.
    if (accountLive == null) {
        return
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(AppDimens.spacing18))
        val account = accountLive
        GlideImage(
            model = account?.profile?.Avatar,
            contentDescription = null,
            modifier = Modifier.size(160.dp),
            loading = placeholder(R.mipmap.ic_user_potrait_default),
            failure = placeholder(R.mipmap.ic_user_potrait_default),
            requestBuilderTransform = AvatarCircleCrop,
        )
        Spacer(modifier = Modifier.height(AppDimens.spacing18))

        // The name falls back in order: profile Nickname, then the account id, then an empty
        // string if both are null.
        Text(
            text = account?.profile?.Nickname ?: account?.getAccoutId() ?: "",
            style = MaterialTheme.typography.titleLarge,
            fontWeight = FontWeight.Bold,
        )

        // VIP失效时间
        val vipExpireDate = VipNative.getVipExpireDate(ctx)
        var vipStatusText: String? = null
        // Green is only the starting value; each branch below sets the color together with its
        // text.
        var vipStatusTextColor: Color = colorResource(R.color.light_green2)
        if (VipNative.isVip(ctx)) {
            val expire = if (VipNative.isVipValidPermanently(ctx, vipExpireDate)) {
                "永久"
            } else {
                DateUtils.formatDate(vipExpireDate)
            }
            vipStatusText = "VIP有效期至$expire"
            vipStatusTextColor = colorResource(R.color.light_green2)
        } else if (vipExpireDate > 0L) {
            vipStatusText =
                "VIP已失效于${DateUtils.formatDate(vipExpireDate)}"
            vipStatusTextColor =
                colorResource(R.color.app_light_yellow)
        }

        // A null or blank status skips both the spacer and the label, so the gap above the button
        // stays the same.
        if (!vipStatusText.isNullOrBlank()) {
            Spacer(modifier = Modifier.height(AppDimens.spacing6))

            Text(
                text = vipStatusText,
                color = vipStatusTextColor,
                style = MaterialTheme.typography.labelLarge,
            )
        }

        Spacer(modifier = Modifier.height(AppDimens.spacing24))
        TvLightButton(
            modifier = Modifier.width(200.dp),
            onClick = Logout,
        ) {
            Text(text = stringResource(R.string.account_logout))
        }
    }
}
