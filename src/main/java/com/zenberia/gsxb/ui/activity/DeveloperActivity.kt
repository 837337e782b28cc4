/*
 * Shows a developer settings screen. Two switches take their starting state from AppSettings and
 * write each toggle straight back. A text block lists build and runtime details.
 */
package com.zenberia.gsxb.ui.activity

import android.os.Bundle
import app.binding.DeveloperBinding
import com.solratra.common.ui.activity.base.BaseActivity
import com.zenberia.gsxb.MyApplication
import com.zenberia.gsxb.tv.R
import app.media4.AppPaths
import app.notification.AppSettings
import app.util.SystemInfo

class DeveloperActivity : BaseActivity() {
    private lateinit var binding: DeveloperBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DeveloperBinding.inflate(layoutInflater)
        setContentViewWithToolbar(binding.root)
        setToolbarTitle("开发者模式")
        addTitleBackButton()

        binding.swTestEnv.isChecked = AppSettings.isTestEnvironment()
        binding.swTestEnv.setOnCheckedChangeListener { _, isChecked ->
            AppSettings.setTestEnvironment(isChecked)
            // After the test environment flag is stored, the SDKs are set up again so they pick up
            // the new environment right away.
            MyApplication.reinitSdks()
        }
        binding.swShowTestProducts.isChecked = AppSettings.isSTPs()
        binding.swShowTestProducts.setOnCheckedChangeListener { _, isChecked ->
            AppSettings.setSTPs(isChecked)
        }
        binding.tvAppInfo.text = buildString {
            // The value labelled channel is the AppPaths base path, and debug is always printed as
            // false.
            append("flavor=tv, channel=${AppPaths.getBasePath()}, debug=false")
            appendLine()
            append("tbsPkg=${SystemInfo.isWebViewAvailable()}")
            appendLine()
            append("sw_dimen_from=" + getString(R.string.sw_dimen_from))
            appendLine()
        }
    }
}
