/*
 * A two-step phone sign-in: the user enters an 11-digit number and requests an SMS code, then
 * signs in with the number and that code. Three remembered states drive it: the phone and code
 * text, both filtered to digits, and a countdown that disables the send button for 60 seconds
 * after each request. Both network calls put +86 in front of the number and report back through
 * toasts from observer callbacks. The login result goes to AccountManager.login only when it is
 * valid and not deleted.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import cn.leancloud.LCUser
import cn.leancloud.sms.LCSMS
import cn.leancloud.sms.LCSMSOption
import cn.leancloud.types.LCNull
import com.valvotix.logic.AccountManager
import com.valvotix.model.Account
import com.zenberia.gsxb.ui.activity.LoginActivity
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.delay
import toast.ToastUtil
import ui.dimens.AppDimens

/**
 * TV sign-in with phone number and SMS code, the same LeanCloud calls as the phone app's
 * LoginActivity. A successful login sets AccountManager's account, which the screens observe.
 */
@Composable
fun LoginScreen() {
    val context = LocalContext.current
    var phone by remember { mutableStateOf("") }
    var code by remember { mutableStateOf("") }
    // Seconds until the code may be sent again.
    var countdown by remember { mutableIntStateOf(0) }
    // The effect restarts whenever countdown changes: it waits one second and decrements, which
    // changes the key and starts the next step. So 60 reaches 0 in about 60 seconds and then
    // stops, because the guard fails at 0.
    LaunchedEffect(countdown) {
        if (countdown > 0) {
            delay(1000)
            countdown--
        }
    }
    Column(
        Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(AppDimens.spacing18, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text("手机号登录", style = MaterialTheme.typography.headlineMedium)
        // Non-digits are dropped and the result is capped at 11 characters, e.g. pasting
        // "138-0013-8000x" leaves "13800138000".
        LoginField(phone, "请输入手机号") { phone = it.filter(Char::isDigit).take(11) }
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(AppDimens.spacing12)) {
            // The code keeps at most 6 digits, so a longer paste is cut.
            LoginField(code, "验证码", 188.dp) { code = it.filter(Char::isDigit).take(6) }
            // Disabled while the countdown runs, so no second request can go out before it ends.
            TvLightButton(modifier = Modifier.width(160.dp), enabled = countdown == 0, onClick = {
                if (phone.length != 11) {
                    ToastUtil.makeText(context, "请输入正确的手机号").show()
                } else if (AccountManager.isWrittenOffingAccount("+86$phone")) {
                    ToastUtil.makeText(context, "该账号已被永久移除").show()
                } else {
                    val option = LCSMSOption()
                    option.setSignatureName(LoginActivity.signatureName)
                    option.setTemplateName(LoginActivity.templateName)
                    // The countdown starts before the server answers; onError sets it back to 0 so
                    // the user can retry at once.
                    countdown = 60
                    LCSMS.requestSMSCodeInBackground("+86$phone", option).subscribe(object : Observer<LCNull> {
                        override fun onSubscribe(d: Disposable) {}
                        override fun onNext(t: LCNull) {
                            ToastUtil.makeText(context, "验证码发送成功").show()
                        }
                        override fun onError(e: Throwable) {
                            countdown = 0
                            ToastUtil.makeText(context, "验证码发送失败").show()
                        }
                        override fun onComplete() {}
                    })
                }
            }) {
                Text(if (countdown > 0) "重新发送（$countdown）" else "发送验证码")
            }
        }
        // Login is enabled once the number has 11 digits and any code is typed; the code's length
        // is not checked against 6.
        TvDarkButton(modifier = Modifier.width(360.dp), enabled = phone.length == 11 && code.isNotEmpty(), onClick = {
            LCUser.signUpOrLoginByMobilePhoneInBackground("+86$phone", code).subscribe(object : Observer<LCUser> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(t: LCUser) {
                    // Validity is checked before deletion, so an invalid account shows the plain
                    // failure toast even if it is also deleted; only the else branch logs in.
                    val account = Account.fromAVUser(t)
                    when {
                        !account.isValid() -> ToastUtil.makeText(context, "登录失败").show()
                        account.isDeleted() -> ToastUtil.makeText(context, "该账号已被永久移除").show()
                        else -> AccountManager.login(account)
                    }
                }
                override fun onError(e: Throwable) {
                    // The throwable's message is appended as is; a null message shows as the text
                    // "null".
                    ToastUtil.makeText(context, "登录失败:${e.message}").show()
                }
                override fun onComplete() {}
            })
        }) {
            Text("登录", modifier = Modifier.padding(horizontal = AppDimens.spacing24))
        }
    }
}

/** One-line digit input with a hint while empty. */
@Composable
private fun LoginField(value: String, hint: String, width: androidx.compose.ui.unit.Dp = 360.dp, onValueChange: (String) -> Unit) {
    // One shape feeds both background and border so their rounded corners line up.
    val shape = RoundedCornerShape(8.dp)
    BasicTextField(
        value, onValueChange,
        modifier = Modifier.width(width).background(Color.White.copy(alpha = 0.1f), shape)
            .border(1.dp, MaterialTheme.colorScheme.border, shape).padding(AppDimens.spacing12),
        textStyle = MaterialTheme.typography.titleMedium.copy(color = Color.White),
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
        cursorBrush = SolidColor(Color.White),
        decorationBox = { inner ->
            Box {
                // The hint and the inner field share one Box; the hint draws only while value is
                // empty, while inner() always draws so the cursor and typed text stay visible.
                if (value.isEmpty()) Text(hint, color = Color.White.copy(alpha = 0.5f), style = MaterialTheme.typography.titleMedium)
                inner()
            }
        },
    )
}
