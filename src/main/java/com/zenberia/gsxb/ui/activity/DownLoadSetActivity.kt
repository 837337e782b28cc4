/*
 * Shows a download settings screen with a single Wi-Fi-only switch. The switch starts from
 * AppSettings, and its value is saved only when the activity is destroyed.
 */
package com.zenberia.gsxb.ui.activity

import android.os.Bundle
import app.binding.DownloadSetBinding
import com.solratra.common.ui.activity.base.BaseActivity
import app.notification.AppSettings

class DownLoadSetActivity : BaseActivity() {
    private lateinit var binding: DownloadSetBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DownloadSetBinding.inflate(layoutInflater)
        setContentViewWithToolbar(binding.root)

        addTitleBackButton()
        setToolbarTitle("下载设置")

        binding.stvOnlyWifi.setSwitchIsChecked(AppSettings.isDownloadOnlyWifi())
    }

    override fun onDestroy() {
        super.onDestroy()
        val isOnlyWifi = AppSettings.isDownloadOnlyWifi()
        // A change is stored only when the screen is destroyed, and only if it differs from the
        // saved value; leaving the switch as it was writes nothing.
        if (isOnlyWifi != binding.stvOnlyWifi.getSwitchIsChecked()) {
            AppSettings.setDownloadOnlyWifi(binding.stvOnlyWifi.getSwitchIsChecked())
        }
    }
}
