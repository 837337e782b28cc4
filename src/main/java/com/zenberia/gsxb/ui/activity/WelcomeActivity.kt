/*
 * Launch screen that hosts one fragment chosen by device type and, on teardown, records the
 * current version code as the last launched version.
 */
package com.zenberia.gsxb.ui.activity

import android.os.Bundle
import app.fragment.SimpleMvpFragment
import app.launch.LaunchFragment
import app.media4.UiHelper
import app.notification.AppSettings
import app.tv.welcome.TvWelcomeFragment
import app.util.AppLogger
import app.util.SystemInfo
import com.solratra.common.ui.activity.base.BaseActivity
import com.zenberia.gsxb.tv.R
import org.jetbrains.anko.doAsync

/**
 *  介绍：应用启动界面
 */
class WelcomeActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome)
        val isTv = UiHelper.isTv()
        AppLogger.info("isTv = $isTv")
        // TV devices get TvWelcomeFragment and all others LaunchFragment; both are typed as
        // SimpleMvpFragment so one transaction serves either.
        val fragment: SimpleMvpFragment = if (isTv) {
            TvWelcomeFragment()
        } else {
            LaunchFragment()
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment)
            .commit()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The settings write runs on a background thread through Anko's doAsync, so onDestroy does
        // not wait for it.
        doAsync {
            AppSettings.setLastLaunchAppVersion(SystemInfo.getVersionCode())
        }
    }
}
