package com.zenberia.gsxb.testing

import android.app.Application
import app.util.ActivityStack
import cn.leancloud.LCUser
import cn.leancloud.sms.LCSMS
import cn.leancloud.sms.LCSMSOption
import com.valvotix.logic.AccountManager
import com.valvotix.model.Account
import com.zenberia.gsxb.MyApplication
import io.reactivex.Observable
import leancloud.LeanCloudStandIn
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** The LeanCloud stand-in (served by stubs/server, where ServerApp points the app) as the login jobs use it. */
object Cloud {
    val standIn = LeanCloudStandIn

    /** Consent given, no account, the SDK pointed at the stand-in. */
    fun start() {
        // A device has one Application a process, here each test has its own: the activity stack
        // (its callbacks registered once) must follow this one's activities too.
        val callbacks = ActivityStack::class.java.getDeclaredField("callbacks").apply { isAccessible = true }.get(null)
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(callbacks as Application.ActivityLifecycleCallbacks)
        MyApplication.agreePrivacy()
        AccountManager.logout()
        ShadowLooper.idleMainLooper()
    }

    fun <T : Any> result(o: Observable<T>): T? {
        var value: T? = null
        var error: Throwable? = null
        o.subscribe({ value = it }, { error = it })
        return await { error?.let { throw it }; value }
    }

    /** Signs the phone number up or in with a code from the stand-in and logs the account in, as the login screen does. */
    fun signIn(phone: String): Account {
        result(LCSMS.requestSMSCodeInBackground("+86$phone", LCSMSOption()))
        val user = result(LCUser.signUpOrLoginByMobilePhoneInBackground("+86$phone", standIn.lastCode("+86$phone")))!!
        return Account.fromAVUser(user).also { AccountManager.login(it); ShadowLooper.idleMainLooper() }
    }
}
