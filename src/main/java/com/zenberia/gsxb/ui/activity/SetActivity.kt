/*
 * Builds the settings screen: each row of the layout opens a web page or another screen, clears
 * the cache, exports logs, logs in or out, or deletes the account. Visibility of the feedback and
 * account-deletion rows and the login button's text all depend on whether the current account has
 * a non-blank token. They are set once in onCreate and again whenever an EventAccountChanged event
 * is delivered. Cache size is measured off the main thread and shown in the clear-cache row on the
 * UI thread, both at start and after each clear. Account deletion marks the user record remotely,
 * then records the email or phone locally and logs out.
 */
package com.zenberia.gsxb.ui.activity

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.binding.SetBinding
import app.flags.FeatureFlags
import app.media2.MultiClickDetector
import app.settings.StoragePaths
import dialog.showAndResize
import app.util.AppNavigator
import app.util.DateUtils
import app.util.SystemInfo
import cn.leancloud.LCObject
import com.solratra.common.ui.activity.base.BaseActivity
import com.solratra.common.util.NetworkUtil
import com.valvotix.logic.AccountManager
import com.valvotix.model.EventAccountChanged
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jallarix.common.ui.activity.webview.WebviewActivity
import com.jallarix.common.util.LogRecorder
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import org.apache.commons.io.FileUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import org.json.JSONObject
import toast.ToastUtil
import java.io.File

//设置
class SetActivity : BaseActivity() {
    /**
     * Assigned in onCreate before any listener or helper reads it, so every method below relies on
     * onCreate having run.
     */
    lateinit var binding: SetBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated first because every later step reads or writes its views.
        binding = SetBinding.inflate(layoutInflater)
        setContentViewWithToolbar(binding.root)
        addTitleBackButton()
        setToolbarTitle("设置")

        binding.stvPlayerSet.setOnClickListener {
            AppNavigator.startActivity(this, PlayerSetActivity::class.java)
        }
        binding.stvPrivacyAgreement.setOnClickListener {
            WebviewActivity.start(this,"https://13.s.bookln.cn/qr/rich.htm?rsId=61353529&sign=40274b&validate=sign")
        }
        binding.stvUserAgreement.setOnClickListener {
            WebviewActivity.start(this,"https://13.s.bookln.cn/qr/rich.htm?rsId=61353538&sign=a9bc41&validate=sign")
        }
        binding.stvAboutUs.setOnClickListener {
            WebviewActivity.start(this,"https://13.s.bookln.cn/qr/rich.htm?rsId=61353531&sign=667665&validate=sign")
        }
        binding.stvClearCache.setOnClickListener {
            // The indicator shown here is hidden only in the uiThread block of the task below.
            showLoading("")
            // Deletes every file under the external storage directory on a background thread,
            // keeping its folders, which later writes use. Any failure is only printed, so the UI
            // block below always runs and the loading indicator is always hidden.
            binding.stvClearCache.doAsync {
                try {
                    // walkBottomUp visits children before their parent directory, and the filter
                    // keeps only files, so no directory is passed to delete.
                    File(StoragePaths.externalDir).walkBottomUp().filter { it.isFile }.forEach { it.delete() }
                }catch (e : Exception) {
                    e.printStackTrace()
                }
                uiThread {
                    // Measured again after deletion so the row shows what is left rather than the
                    // old size.
                    calculateCacheSize()
                    hideLoading()
                }
            }
        }
        // Gives the clear-cache row its first value when the screen opens.
        calculateCacheSize()

        binding.stvCooperation.setOnClickListener {
            WebviewActivity.start(this,"https://13.s.bookln.cn/qr/rich.htm?rsId=61352304&sign=7c4fe1&validate=sign")
        }

        binding.stvExportLog.setOnClickListener {
            // Hands the log directory to a screen that lists its files for sharing.
            FileListShareActivity.start(this, LogRecorder.logDir)
        }

        binding.btnLogOutLogin.setOnClickListener {
            // A null account or a blank token both count as logged out, so the button opens login;
            // otherwise it logs out.
            if (AccountManager.account?.token.isNullOrBlank()) {
                navigateTo(LoginActivity::class.java)
            } else {
                AccountManager.logout()
            }
        }
        binding.stvFeedback.setOnClickListener {
            WebviewActivity.start(this,"https://www.wjx.cn/vm/PVlhXVN.aspx")
        }
        binding.stvAccountWrittenOff.setOnClickListener {
            // The positive button only closes the dialog; the negative button starts the deletion.
            val builder = MaterialAlertDialogBuilder(activity)
                .setTitle("账号注销须知")
                .setMessage("1.注销之后您当前购买的所有资源都会清空，无法再查看;\n\n2.注销账号会删除您在盖世小宝 APP的所有数据，包括但不限于：订购产品、缓存、播放数据等所有账号里的权益产品;\n\n3.解除账号的绑定关系，包括手机号等;\n\n4.一旦注销，再次登录需要重新注册，且无法追回以往数据。")
                .setPositiveButton("我再想想") { dialog: DialogInterface, which: Int -> dialog.dismiss() }
                .setNegativeButton("申请注销") { dialog: DialogInterface, _: Int ->
                    val context = binding.stvAccountWrittenOff.context
                    // Checked before anything is built or sent, so no request goes out offline;
                    // each early exit also closes the dialog.
                    if (!NetworkUtil.isConnected()) {
                        ToastUtil.makeText(context, "网络连接异常！", Toast.LENGTH_LONG)
                            .show()
                        dialog.dismiss()
                        return@setNegativeButton
                    }
                    val account = AccountManager.account
                    if (account == null) {
                        ToastUtil.makeText(context, "请先登录！", Toast.LENGTH_LONG)
                            .show()
                        dialog.dismiss()
                        return@setNegativeButton
                    }
                    // Deletion is a remote mark, not a removal: a JSON object with deleted=true
                    // and the current time is stored as a string.
                    val userProfile = JSONObject()
                    userProfile.put("deleted", true)
                    // The time uses the pattern year-month-day hour:minute:second.
                    userProfile.put("ModifyDate", DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss", ""))
                    // createWithoutData refers to the existing _User record by the account's
                    // objectId without fetching it first, so only the UserProfile field set next
                    // is sent.
                    val lcObject = LCObject.createWithoutData("_User", account.objectId)
                    lcObject.put("UserProfile", userProfile.toString())
                    showLoading("注销申请中")
                    // Each callback that ends the request calls hideLoading, so the indicator is
                    // cleared on both success and failure.
                    lcObject.saveInBackground()
                        .subscribe(object : Observer<LCObject> {
                            override fun onSubscribe(disposable: Disposable) {}
                            // On failure the dialog stays open, so the user can tap the deletion
                            // button again.
                            override fun onError(throwable: Throwable) {
                                hideLoading()
                                ToastUtil.error(context, "注销失败")
                                    .show()
                            }

                            override fun onComplete() {
                                hideLoading()
                            }

                            override fun onNext(t: LCObject) {
                                hideLoading()
                                //将账号放入已注销账号列表中
                                val email = account.email
                                // Email takes priority and the phone is recorded only when there
                                // is no email; if both are blank nothing is recorded, but logout
                                // still happens.
                                if (!email.isNullOrBlank()) {
                                    AccountManager.addWrittenOffingEmailAccount(account.email ?: "")
                                } else {
                                    val phone = account.mobilePhoneNumber
                                    if (!phone.isNullOrBlank()) {
                                        AccountManager.addWrittenOffingPhoneAccount(account.mobilePhoneNumber ?: "")
                                    }
                                }
                                //退出登录
                                AccountManager.logout()

                                // Hides the deletion row straight after logout, since the token
                                // test now reports no login.
                                updateAccountWriteOff()

                                LogRecorder.logAsync("Common", "logout 注销了")
                                ToastUtil.success(context, "账号已注销！")
                                    .show()
                                // The dialog is closed only on success or on the two early exits
                                // above.
                                dialog.dismiss()
                            }
                        })
                }
            builder.showAndResize()
        }

        //多次点击进入开发者页面
        binding.tvVersion.setOnClickListener { developerAction.recordClick() }

        //更新反馈的显示
        updateFeedbackVisibility()

        //更新注销账号的显示
        updateAccountWriteOff()

        //更新登录退出字样
        updateLoginButtonText()

        //版本号
        binding.tvVersion.text = "Version：" + SystemInfo.getVersionName()
    }

    /**
     * Built lazily on the first version tap; it is constructed with 6, and its onThresholdReached
     * callback opens the developer screen.
     */
    private val developerAction by lazy {
        object :MultiClickDetector(6) {
            override fun onThresholdReached() {
                AppNavigator.startActivity(this@SetActivity, DeveloperActivity::class.java)
            }
        }
    }

    /**
     * Delivered on the main thread, so the three update helpers can change views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventAccountChanged) {
        //当账号变化时更新反馈界面
        updateFeedbackVisibility()
        //更新注销账号的显示
        updateAccountWriteOff()
        //更新登录退出字样
        updateLoginButtonText()
    }

    /**
     * 注销账号只有在登录的状态下才会出现
     */
    private fun updateAccountWriteOff() {
        // Uses the same token test as the login button, so the deletion row shows exactly when the
        // button reads as logout.
        if (AccountManager.account?.token.isNullOrBlank()) {
            binding.stvAccountWrittenOff.visibility = View.GONE
        } else {
            binding.stvAccountWrittenOff.visibility = View.VISIBLE
        }
    }

    /**
     * 计算缓存大小
     */
    private fun calculateCacheSize() {
        // The directory walk runs in the background; only the text update goes back to the UI
        // thread.
        doAsync {
            val filesDir = File(StoragePaths.externalDir)
            var cacheSize = 0L
            //获取目录下文件大小，获取不到或文件夹不存在就给0
            try {
                // A missing directory leaves the size at 0.
                if (filesDir.exists()) {
                    // sizeOfDirectory adds up the bytes of every file under the directory
                    // recursively; any exception it throws is caught and the size stays 0.
                    cacheSize = FileUtils.sizeOfDirectory(filesDir)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            uiThread {
                // byteCountToDisplaySize rounds down to whole units, e.g. 1572864 bytes is 1.5 of
                // 1048576 and is shown as "1 MB".
                binding.stvClearCache.rightTextView.text = FileUtils.byteCountToDisplaySize(cacheSize)
            }
        }
    }

    private fun updateFeedbackVisibility() {
        // Shown only when the feature flag is on and the account also has a non-blank token;
        // either condition failing hides the row.
        binding.stvFeedback.visibility = if (FeatureFlags.overrideEnabled && !AccountManager.account?.token.isNullOrBlank()) View.VISIBLE else View.GONE
    }

    /**
     * 更新登录退出字样
     */
    private fun updateLoginButtonText() {
        // The same token test as the button's click handler, so the label always matches the
        // action a tap will take.
        binding.btnLogOutLogin.text = if (AccountManager.account?.token.isNullOrBlank()) "登录" else "退出登录"
    }

}
