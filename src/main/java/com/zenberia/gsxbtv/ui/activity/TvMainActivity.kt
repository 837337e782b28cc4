/*
 * Hosts the TV main screen: a navigation drawer with two tabs, where the focused tab chooses
 * between Screen and SetScreen, plus an exit dialog that the back key toggles. onCreate sets the
 * Compose content and runs initData on a background thread. It also observes the account live
 * data: when the account becomes null, it calls ActivityStack.finishAllActivities and opens
 * TvLoginActivity. onResume calls refreshVipIfStale, which reads and writes lastVipCheckMillis to
 * limit VIP refreshes to one per ten minutes.
 */
package com.zenberia.gsxbtv.ui.activity

import android.os.Bundle
import android.view.KeyEvent

import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.lifecycle.ViewModel
import androidx.tv.material3.DrawerValue
import androidx.tv.material3.NavigationDrawer
import androidx.tv.material3.NavigationDrawerItem
import androidx.tv.material3.rememberDrawerState

import com.solratra.common.ui.activity.base.BaseActivity
import com.valvotix.logic.AccountManager
import com.valvotix.logic.VipManager
import com.jallarix.common.util.LogRecorder

import app.util.ActivityStack
import app.util.AppLogger
import app.util.AppNavigator
import app.notification.AppSettings
import app.media.AppConfigCache
import app.ui.theme.TvDarkTheme
import app.ui.dialog.TvConfirmDialog
import app.ui.tvmenu.Screen
import app.ui.tvmenu.SetScreen
import app.ui.activity.TvMainComposables
import player.fetchVipInfo

import org.jetbrains.anko.doAsync

class TvMainActivity : BaseActivity() {

    /**
     * Held by the viewModels delegate, so the exit-dialog flag survives configuration changes;
     * changing that flag recomposes ExitConfirmDialog.
     */
    internal val viewModel: MainViewModel by viewModels()
    /**
     * Epoch millis of the last VIP refresh attempt; starting at zero lets the first onResume pass
     * the staleness check.
     */
    internal var lastVipCheckMillis: Long = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            TvDarkTheme {
                TvMainBody()
            }
        }
        // doAsync runs initData off the main thread, so nothing it calls may touch views.
        doAsync { initData() }

        AccountManager.accountLive.observe(this@TvMainActivity) { account ->
            if (account == null) {
                // 退出登录并跳转至登录页
                ActivityStack.finishAllActivities()
                AppNavigator.startActivity(this@TvMainActivity, TvLoginActivity::class.java)
            }
        }
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // Back flips the dialog flag instead of finishing, so a second press hides the
                // dialog; returning true keeps super from handling the key.
                viewModel.showExitDialog.value = !viewModel.showExitDialog.value
                return true
            }
        }
        return super.onKeyUp(keyCode, event)
    }

    @Composable
    fun ExitConfirmDialog() {
        // While the flag is false nothing is composed; reading the state here subscribes this
        // composable to changes.
        if (viewModel.showExitDialog.value) {
            var showDialog = viewModel.showExitDialog.value
            TvConfirmDialog(
                title = null,
                cancelButtonText = "再看一会",
                cancelButtonOnClick = {
                    viewModel.showExitDialog.value = false
                },
                confirmButtonText = "退出不看了",
                confirmButtonOnClick = {
                    viewModel.showExitDialog.value = false
                    finish()
                },
                visible = showDialog,
                extra = TvMainComposables.goodbyeText
            )
        }
    }

    @Composable
    fun TvMainBody() {
        // Index of the selected tab: 0 shows Screen, 1 shows SetScreen; it is set when a tab gains
        // focus, not when it is clicked.
        val selectedIndex = remember { mutableIntStateOf(0) }
        AppLogger.error("TvMainActivity selectedIndex=${selectedIndex.value}")
        val drawerState = rememberDrawerState(DrawerValue.Open)
        val focusManager = LocalFocusManager.current
        val focusRequester = remember { FocusRequester() }
        // One requester per tab; the size 2 must match the loop range below.
        val tabRequesters = remember { List(2) { FocusRequester() } }
        NavigationDrawer(
            drawerContent = {
                // Focus group of the drawer tabs; remembers the focused tab when focus leaves and re-enters
                Column(
                    Modifier
                        .focusRequester(focusRequester)
                        .focusProperties(FocusPropertiesSetup(focusRequester))
                ) {
                    for (index in 0 until 2) {
                        // Clicking a tab only moves focus right into the content; the selection
                        // was already made by the focus listener.
                        NavigationDrawerItem(
                            selected = selectedIndex.intValue == index,
                            onClick = MoveRightAction(focusManager),
                            leadingContent = { TabIconContent(index) },
                            modifier = Modifier
                                .focusRequester(tabRequesters[index])
                                .onFocusChanged(FocusSelectionListener(selectedIndex, index))
                        ) {}
                    }
                }
            },
            modifier = Modifier,
            drawerState = drawerState,
            content = {
                if (selectedIndex.intValue == 0) Screen() else SetScreen()
            }
        )
        // Composed on every recomposition of the body, but it shows nothing unless showExitDialog
        // is true.
        ExitConfirmDialog()
    }

    class MainViewModel : ViewModel() {
        // 显示退出确认弹窗
        val showExitDialog: MutableState<Boolean> = mutableStateOf(false)
    }

    override fun onResume() {
        super.onResume()

        // 每次回到前台时, 最多每 10 分钟刷新一次会员信息
        refreshVipIfStale()
    }

    fun initData() {

        AppSettings.recordColdLaunch()
        // 刷新用户信息
        AccountManager.updateFromLeancloud()
        LogRecorder.clearExpiredLogs()
        AppConfigCache.update()
    }

    fun refreshVipIfStale() {
        val currentTimeMillis = System.currentTimeMillis()
        // 600000 ms is ten minutes: with a last check at 0, a resume at 300000 is skipped and one
        // at 600001 refreshes. The time is stamped before the account check, so a resume while
        // logged out still starts a new ten-minute window.
        if (currentTimeMillis - lastVipCheckMillis > 600000L) {
            lastVipCheckMillis = currentTimeMillis
            if (AccountManager.account != null) {
                fetchVipInfo(VipManager)
            }
        }
    }

}
