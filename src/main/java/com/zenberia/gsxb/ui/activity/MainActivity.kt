/*
 * Hosts three pages in a ViewPager that stays in step with a bottom tab view. Turning a page
 * selects the matching tab, and tapping a tab turns to the matching page. onCreate wires both
 * listeners, records daily use on a background thread, then runs the startup calls in onInit once
 * per activity creation. Leaving by back press needs a second press within 1500 ms. Each resume
 * refreshes VIP info, at most once per ten minutes and only when an account is present.
 */
package com.zenberia.gsxb.ui.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.solratra.common.ui.activity.base.BaseActivity
import com.google.android.material.snackbar.Snackbar
import com.valvotix.logic.AccountManager
import com.valvotix.logic.VipManager
import com.zenberia.gsxb.MyApplication
import com.zenberia.gsxb.tv.R
import com.jallarix.common.util.LogRecorder
import org.jetbrains.anko.doAsync
import app.binding.MainBinding
import app.media.AppConfigCache
import app.media.EpisodeAudioUploader
import app.media.MediaApi
import app.launch.LoadingFragment
import app.launch.MediaTabFragment
import app.launch.MineFragment
import app.notification.AppSettings
import app.notification.UpgradeDialog
import player.fetchVipInfo

class MainActivity : BaseActivity() {
    private lateinit var binding: MainBinding
    private var lastBackPressTime: Long = 0
    /**
     * Starts at zero, so the first onResume after creation always passes the interval check, since
     * now minus zero far exceeds ten minutes.
     */
    private var lastVipCheckTime: Long = 0

    companion object {
        private const val VIP_CHECK_INTERVAL = 10 * 60 * 1000L // 10 minutes
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.vpPager.apply {
            // A limit of 5 is more than the three pages, so each page's fragment stays attached
            // once it has been created.
            offscreenPageLimit = 5
            adapter = MainPagerAdapter(supportFragmentManager)
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    //Don't care!!!
                }

                override fun onPageSelected(position: Int) {
                    // Position 0 maps to home, 1 to book, and anything else to mine. This order
                    // must match getItem and the tab listener below.
                    val itemId = when (position) {
                        0 -> R.id.navigation_home
                        1 -> R.id.navigation_book
                        else -> R.id.navigation_mine
                    }
                    // Setting selectedItemId also fires the item-selected listener registered
                    // below, which sets currentItem to this same position.
                    binding.tbTab.selectedItemId = itemId
                }

                override fun onPageScrollStateChanged(state: Int) {
                    //Don't care!!!
                }

            })
        }
        binding.tbTab.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.navigation_home -> {
                    binding.vpPager.currentItem = 0
                }

                R.id.navigation_book -> {
                    binding.vpPager.currentItem = 1
                }

                else -> {
                    binding.vpPager.currentItem = 2
                }
            }

            // Returning true lets the tab view show the tapped item as selected.
            true
        }
        doAsync {
            AppSettings.recordDailyUse()
        }
        onInit()
    }

    //按两次返回键退出应用
    override fun onBackPressed() {
        // Presses at 0 ms and 1200 ms exit on the second press. Presses at 0 ms and 2000 ms only
        // show the Snackbar again.
        if (System.currentTimeMillis() - lastBackPressTime < 1500) {
            super.onBackPressed()
            MyApplication.initSdks()
        } else {
            Snackbar.make(
                findViewById(android.R.id.content),
                this@MainActivity.getString(R.string.exit_text),
                Snackbar.LENGTH_SHORT
            ).show()
        }
        // This is updated on both branches, so every press, including the one that exits, restarts
        // the 1500 ms window.
        lastBackPressTime = System.currentTimeMillis()
    }

    private fun onInit() {
        AppSettings.recordColdLaunch()
        UpgradeDialog.showUpgradeDialog(this)
        AccountManager.updateFromLeancloud()
        LogRecorder.clearExpiredLogs()

        AppConfigCache.update()
        AppConfigCache.refreshServiceConfig()
        MediaApi.fetchSaleCodeInfo(null)

        EpisodeAudioUploader.startUploads()
    }

    override fun onResume() {
        super.onResume()
        refreshVipIfDue()
    }

    private fun refreshVipIfDue() {
        val now = System.currentTimeMillis()
        // Because the check uses <=, a resume exactly ten minutes after the last check is still
        // skipped.
        if (now - lastVipCheckTime <= VIP_CHECK_INTERVAL) return
        // The time is stored before the account check, so a resume with no account still uses up
        // the interval.
        lastVipCheckTime = now
        if (AccountManager.account == null) return
        fetchVipInfo(VipManager)
    }

    inner class MainPagerAdapter @Suppress("DEPRECATION") constructor(fm: FragmentManager) :
        FragmentPagerAdapter(fm) {
        override fun getCount(): Int {
            // Must equal the number of positions handled by getItem and onPageSelected.
            return 3
        }

        /**
         * A new fragment instance is built on every call. The position order matches the tab
         * mapping in onPageSelected.
         */
        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> {
                    MediaTabFragment()
                }

                1 -> {
                    LoadingFragment()
                }

                else -> {
                    MineFragment()
                }
            }
        }

    }
}
