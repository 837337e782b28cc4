/*
 * Holds the signed-in account in three places that are kept together: the mAccount field, the
 * accountLive LiveData it posts to, and a JSON copy in shared preferences under KeyAccount. login,
 * logout and profile updates change all three and then post an event through EventBusHelper. A
 * second map, keyed by email or phone and also saved as JSON, records accounts being written off,
 * and each record counts for ten days. updateFromLeancloud matches the stored account with the
 * LeanCloud user session and merges fresh user data through updateByLCUser.
 */
package com.valvotix.logic

import androidx.lifecycle.MutableLiveData
import cn.leancloud.LCObject
import cn.leancloud.LCUser
import com.solratra.common.util.NetworkUtil
import com.valvotix.model.Account
import com.valvotix.model.EventAccountChanged
import com.valvotix.model.EventAccountUpdated
import com.valvotix.model.WrittenOffingAccount
import com.valvotix.util.SharedPreferenceUtilEn
import app.util.EventBusHelper
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import app.media2.JsonHelper

object AccountManager {
    const val KeyAccount = "GsAccount"
    const val KeyWrittenOffingAccounts = "WrittenOffingAccounts" //注销中的账号记录


    val accountLive = MutableLiveData<Account?>()
    /**
     * Parsed on first use. A missing or blank stored value gives an empty map.
     */
    private val mWrittenOffingAccounts: HashMap<String, WrittenOffingAccount> by lazy {
        var hashMap: HashMap<String, WrittenOffingAccount>? = null
        val content = SharedPreferenceUtilEn.getString(KeyWrittenOffingAccounts, null)
        if (!content.isNullOrBlank()) {
            hashMap = JsonHelper.parseMap(
                content,
                String::class.java,
                WrittenOffingAccount::class.java
            )
        }
        // Falls back to an empty map when nothing was stored or parsing returned null.
        hashMap ?: HashMap<String, WrittenOffingAccount>()

    }

    /**
     * Must stay below accountLive, because this initializer posts the account restored from
     * preferences and object properties are initialized in order.
     */
    private var mAccount: Account? = accountSp?.apply { accountLive.postValue(this) }
        set(account) {
            field = account
            accountLive.postValue(account)
        }

    val account: Account?
        get() = mAccount

    /**
     * Changes the held Account in place, so the setter does not run and accountLive gets no new
     * post. Listeners learn of the change only through EventAccountUpdated, which is sent only
     * when update reports a change.
     */
    internal fun updateByLCUser(user: LCUser) {
        account?.apply {
            if (this.update(user)) {
                saveAccountSp(this)
                EventBusHelper.post2(EventAccountUpdated())
            }
        }
    }

    /**
     * Rewrites the whole map each time, so one change saves every record.
     */
    private fun updateWrittenOffingSp() {
        SharedPreferenceUtilEn.saveString(
            KeyWrittenOffingAccounts,
            JsonHelper.toJson(mWrittenOffingAccounts)
        )
    }

    /**
     * A repeat email replaces the earlier record under the same key.
     */
    fun addWrittenOffingEmailAccount(email: String) {
        mWrittenOffingAccounts[email] = WrittenOffingAccount.newEmailAccount(email)
        updateWrittenOffingSp()
    }

    fun addWrittenOffingPhoneAccount(phone: String) {
        mWrittenOffingAccounts[phone] = WrittenOffingAccount.newPhoneAccount(phone)
        updateWrittenOffingSp()

    }

    /**
     * Reads preferences on every access. It returns null when the value is missing or blank, or
     * when parsing throws.
     */
    val accountSp: Account?
        get() {
            var account: Account? = null
            val content = SharedPreferenceUtilEn.getString(KeyAccount, null)
            if (!content.isNullOrBlank()) {
                try {
                    account = JsonHelper.parseObject(content, Account::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            return account
        }

    fun isWrittenOffingAccount(emailOrPhone: String): Boolean {
        val account = mWrittenOffingAccounts[emailOrPhone]
        if (account != null) {
            val time = System.currentTimeMillis() - account.time
            // 10 days is 864,000,000 ms. A record 3 days old returns true. A record 11 days old is
            // removed and saved, and the method returns false.
            if (time < 10L * 24 * 60 * 60 * 1000) {
                return true
            } else {//超过10天，删除
                mWrittenOffingAccounts.remove(emailOrPhone)
                updateWrittenOffingSp()
            }
        }
        return false
    }

    //-------------account operations---------------------------

    fun login(account: Account?) {
        // The setter posts to accountLive first, then the account is persisted, and only then is
        // the change event sent.
        mAccount = account
        saveAccountSp(account)

        EventBusHelper.post2(EventAccountChanged())
    }

    fun logout() {
        mAccount = null
        saveAccountSp(null)
        // Also ends the LeanCloud session, so updateFromLeancloud will take the session-token
        // branch next time.
        LCUser.logOut()

        EventBusHelper.post2(EventAccountChanged())
    }

    fun saveAccountSp(account: Account?) {
        if (account == null) {
            SharedPreferenceUtilEn.remove(KeyAccount)
        } else {
            val content = JsonHelper.toJson(account)
            SharedPreferenceUtilEn.saveString(KeyAccount, content)
        }
    }

    //更新leancloud上的信息
    fun updateFromLeancloud() {
        val account = account
        if (account != null) {
            // There are three paths. An existing but unauthenticated LeanCloud user leads to
            // logout, but only while the network is available; offline, the method simply returns.
            // An authenticated user is refreshed. With no current user, the session is restored
            // from the stored token.
            if (LCUser.currentUser() != null) {
                if (!LCUser.getCurrentUser().isAuthenticated()) {
                    if (NetworkUtil.isNetworkAvailable()) {
                        logout()
                    }
                    return
                }
                LCUser.currentUser()?.refreshInBackground()?.subscribe(object : Observer<LCObject> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(t: LCObject) {
                        // Only LCUser results are merged into the account.
                        if (t is LCUser) {
                            updateByLCUser(t)
                        }
                    }

                    override fun onError(e: Throwable) {
                        NetworkUtil.isNetworkAvailable()
                    }

                    override fun onComplete() {
                    }
                })
            } else {
                LCUser.becomeWithSessionTokenInBackground(account.token, true)
                    .subscribe(object : Observer<LCUser> {
                        override fun onSubscribe(d: Disposable) {

                        }

                        override fun onNext(t: LCUser) {
                            updateByLCUser(t)
                        }

                        override fun onError(e: Throwable) {
                            NetworkUtil.isNetworkAvailable()

                        }

                        override fun onComplete() {

                        }
                    })
            }

        }
    }

    fun updateUserProfile(token: String, profile: String?) {
        val account = account
        // The call has no effect unless the token matches the signed-in account, so a stale token
        // cannot overwrite another user's profile.
        if (account != null && account.token == token) {
            account.setProfile(profile)
            saveAccountSp(account)

            EventBusHelper.post2(EventAccountUpdated())
        }

    }

}
