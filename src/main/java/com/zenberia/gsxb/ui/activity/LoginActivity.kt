/*
 * Runs a phone-number login screen. The user requests an SMS code through LeanCloud using the
 * companion's signature and template, and a 60-second countdown then locks the send button.
 * Signing in goes through LCUser with a +86 prefix, and the resulting Account is checked and
 * stored in AccountManager. If the user record was created less than ten minutes earlier, a VIP
 * gift request runs first. The fields sendCount, remainingMillis and timer are shared by the
 * countdown and the two update methods that draw the send button. Every successful login path ends
 * in finishLogin.
 */
package com.zenberia.gsxb.ui.activity

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.util.onClick
import cn.leancloud.LCObject
import cn.leancloud.LCUser
import cn.leancloud.sms.LCSMS
import cn.leancloud.sms.LCSMSOption
import cn.leancloud.types.LCNull
import com.solratra.common.ui.activity.base.BaseActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valvotix.logic.AccountManager
import com.valvotix.logic.VipManager
import com.valvotix.model.Account
import com.valvotix.model.VipUser
import com.zenberia.gsxb.model.NewUserGiveVipResponse
import com.zenberia.gsxb.tv.R
import app.util.NullSafe
import app.binding.LoginBinding
import app.flags.FeatureFlags
import app.ui.FragmentUtils
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import app.media.ApiClient
import org.jetbrains.anko.textColorResource
import app.player.PlayerUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.media4.ClickableUrlSpan
import toast.ToastUtil
import dialog.showAndResize
import app.util.ActivityStack
import app.util.AppNavigator
import app.util.ContextHolder
import app.util.StringUtils

class LoginActivity : BaseActivity() {

    /**
     * These two values are set on the LCSMSOption for every code request made in onSendCodeClick.
     */
    companion object {
        val signatureName = "gaishixiaobao"
        val templateName = "UserSign"
    }

    /**
     * Counts countdowns started after successful sends; it only decides whether the idle label
     * reads as a first send or a resend.
     */
    private var sendCount = 0

    /**
     * A value of 0 means no countdown is running, which is the condition updateSendButton needs
     * before it enables sending; it is written from the timer callbacks.
     */
    @Volatile
    private var remainingMillis = 0L
    /**
     * Non-null only while a countdown runs, and startCountdown uses null as its guard against
     * starting a second timer.
     */
    @Volatile
    private var timer: CountDownTimer? = null
    private lateinit var binding: LoginBinding
    /**
     * The binding must be assigned before setupViews, because every update method reads views from
     * it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        FragmentUtils.initView(this, binding.btnBack)
        FragmentUtils.initActivity(this)
        setupViews()
    }

    /**
     * Cancelling here keeps a running countdown from calling back into this activity's views after
     * it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancelTimer()
    }

    private fun cancelTimer() {
        timer?.cancel()
        timer = null
    }

    /**
     * A success that arrives while a timer is active neither resets the countdown nor bumps
     * sendCount. Setting remainingMillis to 60000 first disables the button and shows a 60-second
     * resend label immediately, before the first tick.
     */
    private fun startCountdown() {
        if (timer == null) {
            sendCount++
            remainingMillis = 60_000
            updateSendButton()
            updateSendText()
            timer = object : CountDownTimer(60_000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // For example, 42300 ms left is shown as 42 seconds, because updateSendText
                    // uses integer division.
                    remainingMillis = millisUntilFinished
                    runOnUiThread {
                        updateSendText()
                    }
                }

                // Clearing timer lets the next startCountdown run, and resetting remainingMillis
                // to 0 re-enables the button if the current number is still valid.
                override fun onFinish() {
                    remainingMillis = 0
                    timer = null
                    runOnUiThread {
                        updateSendButton()
                        updateSendText()
                    }
                }
            }.also {
                it.start()
            }
        }
    }

    /**
     * A non-successful first response retries once with allowRetry false. Every other path ends in
     * finishLogin, either directly or from the gift dialog's dismiss listener.
     */
    private fun giveNewUserVip(allowRetry: Boolean = true) {
        showLoading("")
        ApiClient.gsService.getVipGift().enqueue(object : Callback<NewUserGiveVipResponse> {
            override fun onFailure(call: Call<NewUserGiveVipResponse>, t: Throwable) {
                hideLoading()
                finishLogin()
            }

            override fun onResponse(
                call: Call<NewUserGiveVipResponse>,
                response: Response<NewUserGiveVipResponse>
            ) {
                hideLoading()
                val data = response.body()
                if (response.isSuccessful) {
                    // VIP state is stored only when the response reports success and a positive
                    // day count.
                    if (NullSafe.isTrue(data?.data?.success) && NullSafe.nonNull(data?.data?.days) > 0) {
                        val vip = data?.data?.vipState
                        if (vip != null) {
                            // If no account is logged in, the token falls back to an empty string.
                            VipManager.setVipInfo(VipUser(vip, AccountManager.account?.token ?: ""))
                            // 显示送vip信息
                            try {
                                // If no top activity exists or it is finishing, no message is
                                // shown and control falls through to finishLogin below.
                                ActivityStack.topActivity?.let { activity ->
                                    if (!activity.isFinishing) {
                                        MaterialAlertDialogBuilder(this@LoginActivity).setTitle("提醒")
                                                .setMessage("系统已为您赠送${NullSafe.nonNull(data?.data?.days)}天会员体验资格!")
                                                .setPositiveButton("知道了") { dialog, which ->
                                                    dialog.dismiss()
                                                }.setOnDismissListener { finishLogin() }
                                                .setCancelable(false).showAndResize()
                                        // Returning here avoids finishing twice, since dismissing
                                        // the dialog already calls finishLogin.
                                        return
                                    }
                                }
                            } catch (e: Exception) {
                                // If building or showing the dialog throws, a long toast shows the
                                // same gift message instead, and control still reaches
                                // finishLogin.
                                e.printStackTrace()
                                ToastUtil.makeText(
                                        ContextHolder.getContext(),
                                        "系统已为您赠送${NullSafe.nonNull(data?.data?.days)}天会员体验资格!",
                                        Toast.LENGTH_LONG
                                ).show()
                            }
                        }
                    }
                } else {
                    // After a second HTTP failure, allowRetry is false, so control reaches
                    // finishLogin without a gift.
                    if (allowRetry) {
                        giveNewUserVip(false)
                        return
                    }
                }
                finishLogin()
            }
        })
    }

    private fun setupViews() {
        // The span offsets below are hand-counted from this exact text, so editing the wording
        // means recounting them. The prefix is 4 characters, so the first title covers 4..12 (8
        // characters). Skipping two characters gives 14..20 for the 6-character second title. The
        // total length is 29, so the last title covers 21..29.
        val protocol = "我已同意" + "《用户注册协议》" + "以及" + "《隐私政策》" + "和" + "《儿童隐私政策》"
        val spannable = SpannableString(protocol)
        var start = 4
        var end = start + 8
        spannable.setSpan(
            ClickableUrlSpan(
                "https://policy.example/user-agreement",
                "",
                ContextCompat.getColor(this, R.color.text_color_blue),
                true
            ), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Skips the two connecting characters between the first and second titles.
        start = end + 2
        end = start + 6
        spannable.setSpan(
            ClickableUrlSpan(
                "https://policy.example/privacy-policy",
                "",
                ContextCompat.getColor(this, R.color.text_color_blue),
                true
            ), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The third span is measured back from the end of the text, so it stays correct as long as
        // the 8-character title remains last.
        end = spannable.length
        start = end - 8
        spannable.setSpan(
            ClickableUrlSpan(
                "https://policy.example/children-privacy-policy",
                "",
                ContextCompat.getColor(this, R.color.text_color_blue),
                true
            ), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.cbLoginProtocol.autoLinkMask = Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS or Linkify.MAP_ADDRESSES
        // LinkMovementMethod is what routes taps on the checkbox text to the clickable spans.
        binding.cbLoginProtocol.movementMethod = LinkMovementMethod.getInstance()
        binding.cbLoginProtocol.text = spannable

        // Sets the initial button states and label before any text has been typed.
        updateSendButton()
        updateSendText()
        updateLoginButton()
        binding.etPhoneNum.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // A phone change affects both the send and login buttons, while a code change affects
            // only the login button.
            override fun afterTextChanged(s: Editable?) {
                updateSendButton()
                updateLoginButton()
            }
        })
        binding.etVerificationCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                updateLoginButton()
            }
        })
        binding.tvSendCode.setOnClickListener(::onSendCodeClick)
        binding.btnBack.onClick {
            finish()
        }
        binding.btnLogin.onClick {
            // Logging in requires the protocol checkbox to be ticked; otherwise only a toast
            // appears and no request is made.
            if (binding.cbLoginProtocol.isChecked) {
                val phoneNumber = binding.etPhoneNum.text.toString()
                val code = binding.etVerificationCode.text.toString()
                showLoading("")
                // Uses the same +86 prefix as the SMS request, so the code is checked against the
                // same number it was sent to.
                LCUser.signUpOrLoginByMobilePhoneInBackground("+86${phoneNumber}", code).subscribe(
                    object : Observer<LCUser> {
                        override fun onSubscribe(d: Disposable) {}

                        override fun onNext(t: LCUser) {
                            // Loading is hidden in onNext, onError and onComplete, so whichever of
                            // them fires closes the indicator.
                            hideLoading()
                            val newAccount = Account.fromAVUser(t)
                            // An invalid account shows a login-failed toast, and a deleted account
                            // shows the removed-account toast; in both cases the screen stays
                            // open.
                            if (newAccount.isValid()) {
                                if (!newAccount.isDeleted()) {
                                    val regFrom = t.getString("reg_from")
                                    // A blank reg_from marks a first registration, and the user is
                                    // saved again after setUserProfile. The result of that save is
                                    // ignored.
                                    val isNewRegUser = regFrom.isNullOrBlank()
                                    PlayerUtils.setUserProfile(t)
                                    // Save again when the user has no registration source yet
                                    if (isNewRegUser) {
                                        t.saveInBackground().subscribe(object : Observer<LCObject> {
                                            override fun onSubscribe(d: Disposable) {}
                                            override fun onNext(t: LCObject) {}
                                            override fun onError(e: Throwable) {}
                                            override fun onComplete() {}
                                        })
                                    }
                                    AccountManager.login(newAccount)
                                    // Ten minutes is 600000 ms. For example, an account created 3
                                    // minutes ago gives a diff of 180000, so it receives the gift
                                    // before finishing.
                                    val diff = System.currentTimeMillis() - t.createdAt.time
                                    if (diff < 10 * 60 * 1000) {
                                        giveNewUserVip()
                                        return
                                    }
                                    finishLogin()
                                } else {
                                    ToastUtil.makeText(activity, "该账号已被永久移除", Toast.LENGTH_LONG).show()
                                }
                            } else {
                                ToastUtil.makeText(activity, "登录失败", Toast.LENGTH_LONG).show()
                            }
                        }

                        // Shows the error message text in the toast so the user sees why the login
                        // failed.
                        override fun onError(e: Throwable) {
                            ToastUtil.makeText(
                                activity,
                                "登录失败:${e.message}",
                                Toast.LENGTH_LONG
                            ).show()
                            hideLoading()
                        }

                        override fun onComplete() {
                            hideLoading()
                        }
                    }
                )
            } else {
                ToastUtil.makeText(activity, "请先阅读并同意隐私政策", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Opens EditInfoActivity only when an account exists, it has no profile, and the override flag
     * is off. This activity is finished in every case.
     */
    private fun finishLogin() {
        if (AccountManager.account != null) {
            if (AccountManager.account?.profile == null) {
                if (!FeatureFlags.overrideEnabled) {
                    ActivityStack.topActivity?.let {
                        AppNavigator.startActivity(
                            it, EditInfoActivity::class.java
                        )
                    }
                }
            }
        }
        finish()
    }

    /**
     * The login button is enabled only when the number passes StringUtils.isPhoneNumber and the
     * code is exactly 6 characters long.
     */
    private fun updateLoginButton() {
        val phoneNumber = binding.etPhoneNum.text.toString()
        val verificationCode = binding.etVerificationCode.text.toString()
        binding.btnLogin.isEnabled =
            StringUtils.isPhoneNumber(phoneNumber) && verificationCode.length == 6
    }

    private fun updateSendButton() {
        val phoneNumber = binding.etPhoneNum.text.toString()
        // Full validation runs only at 11 characters with no countdown active, so the
        // invalid-number toast appears only for full-length wrong numbers. That includes the
        // moment the countdown finishes while such a number is entered.
        if (phoneNumber.length != 11 || remainingMillis != 0L) {
            binding.tvSendCode.isEnabled = false
        } else {
            if (StringUtils.isPhoneNumber(phoneNumber)) {
                binding.tvSendCode.isEnabled = true
                // Returning here keeps the blue color; every disabled path falls through to the
                // gray color below.
                binding.tvSendCode.textColorResource = R.color.btn_blue_normal
                return
            } else {
                binding.tvSendCode.isEnabled = false
                ToastUtil.makeText(this, "请输入正确的手机号!", Toast.LENGTH_LONG).show()
            }
        }
        binding.tvSendCode.textColorResource = R.color.text_color_gray_invalid
    }

    private fun updateSendText() {
        // Under one second the idle label is shown; for example, 59999 ms displays as 59.
        binding.tvSendCode.text = if (remainingMillis < 1000) {
            if (sendCount == 0) "发送验证码" else "重新发送"
        } else {
            "重新发送（${remainingMillis / 1000}）"
        }
    }

    private fun onSendCodeClick(view: View) {
        val phoneNumber = binding.etPhoneNum.text.toString()
        // An invalid number does nothing here. Written-off accounts are rejected before any SMS
        // request is made.
        if (StringUtils.isPhoneNumber(phoneNumber)) {
            // 查询是否是注销用户
            if (AccountManager.isWrittenOffingAccount("+86$phoneNumber")) {
                ToastUtil.makeText(activity, "该账号已被永久移除", Toast.LENGTH_LONG).show()
                return
            }
            val option = LCSMSOption()
            option.setSignatureName(signatureName)
            option.setTemplateName(templateName)
            showLoading("")
            LCSMS.requestSMSCodeInBackground("+86$phoneNumber", option).subscribe(
                object : Observer<LCNull> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    // On failure only a toast is shown and no countdown starts, so the user can
                    // try again right away.
                    override fun onError(e: Throwable) {
                        ToastUtil.error(this@LoginActivity, "验证码发送失败").show()
                        hideLoading()
                    }

                    override fun onComplete() {
                        hideLoading()
                    }

                    override fun onNext(t: LCNull) {
                        ToastUtil.success(this@LoginActivity, "验证码发送成功").show()
                        // The countdown starts only after the code was reported as sent.
                        startCountdown()
                        hideLoading()
                    }
                }
            )
        }
    }
}
