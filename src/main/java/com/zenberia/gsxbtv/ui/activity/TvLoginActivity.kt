/*
 * Shows the Compose login screen and moves to the main activity once an account is available.
 */
package com.zenberia.gsxbtv.ui.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import com.solratra.common.ui.activity.base.BaseActivity
import com.valvotix.logic.AccountManager
import com.valvotix.model.Account
import app.util.AppNavigator
import app.ui.activity.TvLoginComposables

/**
 * TV 版登录界面，登录成功后进入主界面
 */
class TvLoginActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            TvLoginComposables.loginPreview()
        }

        // Null emissions are ignored, so this screen stays shown; the observer is tied to this
        // activity's lifecycle.
        AccountManager.accountLive.observe(this) { account: Account? ->
            account?.let {
                AppNavigator.startActivity(this@TvLoginActivity, TvMainActivity::class.java)
                // Finishing keeps Back from returning to the login screen.
                finish()
            }
        }
    }
}
