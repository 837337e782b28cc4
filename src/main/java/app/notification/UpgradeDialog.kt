/*
 * Offers an upgrade when the stored config names a newer version than the installed one.
 * showUpgradeDialog works out whether the upgrade is forced and wires its buttons to the market,
 * direct download or cancel paths. The download path ends in downloadApk, where a background task
 * fetches the APK and the UI thread opens it for install. The forced flag is passed down every
 * path; when it is set, the market, exit and cancel paths and a failed download all finish every
 * activity.
 */
package app.notification

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import app.media2.FileDownloader
import app.storage.CachePaths
import app.util.StringUtils
import toast.ToastUtil
import dialog.showAndResize
import app.util.ActivityStack
import app.util.AppNavigator
import app.util.SystemInfo
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenberia.gsxb.model.AppConfig
import com.zenberia.gsxb.tv.R
import com.jallarix.common.ui.view.VerticalChoiceButtonView
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import java.io.File

/**
 * 升级弹窗和更新弹窗
 */
object UpgradeDialog {

    /**
     * 去应用市场升级
     */
    private fun upgradeFromMarket(activity: Activity, forced: Boolean) {
        // A forced upgrade closes every activity right after sending the user to the market.
        AppNavigator.goToMarket(activity)
        if (forced) {
            ActivityStack.finishAllActivities()
        }
    }

    /**
     * 通过下载apk升级
     */
    private fun upgradeByDownload(activity: Activity, config: AppConfig, forced: Boolean) {
        // Both values use !!, so this must only run when the config has a URL and a latest
        // version; showUpgradeDialog adds this button only for a non-empty URL.
        val apkUrl = config.getGsApkDownloadUrl()!!
        val latestVersion = config.getGsLatestVersion()!!
        downloadApk(activity, apkUrl, forced, latestVersion)
    }

    private fun exitIfForced(forced: Boolean) {
        if (forced) {
            ActivityStack.finishAllActivities()
        }
    }

    private fun onUpgradeDialogCancel(forced: Boolean, di: DialogInterface) {
        if (forced) {
            // 如果是强制更新，当窗口取消的时候退出应用
            ActivityStack.finishAllActivities()
        }
    }

    private fun onDownloadDialogCancel(forced: Boolean, di: DialogInterface) {
        if (forced) {
            // 如果是强制更新，当窗口取消的时候退出应用
            ActivityStack.finishAllActivities()
        }
    }

    fun showUpgradeDialog(activity: Activity?) {
        val config = AppSettings.getGsAppConfig()
        val newVersion = config?.getGsLatestVersion()
        // Returns without a dialog when there is no config, no latest version, or no live
        // activity.
        if (config == null || newVersion == null || activity == null || activity.isFinishing) {
            return
        }
        // 显示更新弹窗
        if (SystemInfo.isNewerThanCurrentVersion(newVersion)) {
            val lowestVersion = config.getGsForceUpdateLowestVersion()
            // Forced when the config's minimum allowed version is above the installed one, e.g. a
            // minimum of 120 with 115 installed; a missing minimum never forces.
            val forced = lowestVersion != null && lowestVersion > SystemInfo.getVersionNumber()
            var message = "检测到有新版本V${config.getGsLatestVersion()}：\n${config.getGsUpgradeChangeInfo()}\n\n"
            val apkUrl = config.getGsApkDownloadUrl()
            // A null or empty URL hides the download button, leaving only the market and cancel
            // choices.
            val noDownloadUrl = apkUrl == null || StringUtils.isEmpty(apkUrl)
            if (forced) {
                message += "需要升级才能使用"
            }
            // 显示升级弹窗
            val dialogBuilder = VerticalChoiceButtonView(activity)
                .setTitle("升级提醒")
                .setMessage(message)
            dialogBuilder.findViewById<TextView>(R.id.tvMessage1)?.gravity = Gravity.LEFT
            dialogBuilder.addButton("去应用市场升级", R.color.app_yellow) {
                upgradeFromMarket(activity, forced)
            }
            if (!noDownloadUrl) {
                dialogBuilder.addButton("下载升级", R.color.app_yellow) {
                    upgradeByDownload(activity, config, forced)
                }
            }
            // For a forced upgrade this button reads as exit and closes all activities; otherwise
            // exitIfForced does nothing.
            dialogBuilder.addButton(if (forced) "退出" else "取消", R.color.app_blue) {
                exitIfForced(forced)
            }
            val dialog = dialogBuilder.buildDialog()
            dialog.setCancelable(false)
            dialog.setOnCancelListener {
                onUpgradeDialogCancel(forced, it)
            }
        }
    }

    /**
     * 下载apk文件
     */
    fun downloadApk(
        activity: Activity,
        apkUrl: String,
        forced: Boolean,
        latestVersion: String
    ) {
        // Declared before the background task so that its completion can dismiss the progress
        // dialog, which is assigned at the end of this method.
        var dialog: Dialog? = null
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_upgrade, null)
        val bar = view.findViewById<ProgressBar>(R.id.pbDownload)
        doAsync {
            val fileName = "${SystemInfo.getAppName()}-v$latestVersion.apk"
            val file = File(CachePaths.getApkDir(), fileName)
            // The download starts only if the built name has no directory part, so the file lands
            // directly in the APK cache directory; otherwise success is false and the failure path
            // runs.
            val success = File(fileName).name == fileName && FileDownloader.download(apkUrl, file, object : FileDownloader.DownloadListener {
                override fun onProgress(current: Int, total: Int) {
                    // E.g. 512 of 2048 gives 25.0, which the bar's thread truncates to 25.
                    val progress = current * 100.0f / total
                    bar.post {
                        bar.progress = progress.toInt()
                    }
                }

                override fun isCanceled(): Boolean {
                    return false
                }

            })
            uiThread {
                dialog?.dismiss()
                // On failure a toast asks the user to restart the upgrade, and a forced upgrade
                // then closes the app.
                if (success) {
                    bar.post { bar.progress = 100 }
                    // 通过打开文件安装
                    AppNavigator.openFile(file)
                } else {
                    ToastUtil.makeText(activity, "升级失败，请重新启动升级", Toast.LENGTH_LONG).show()
                    if (forced) {
                        // 如果是强制更新，则退出
                        ActivityStack.finishAllActivities()
                    }
                }
            }
        }

        // Non-cancelable, so the progress dialog stays until the download result dismisses it.
        val dialogBuilder = MaterialAlertDialogBuilder(activity)
                .setTitle("升级中")
                .setView(view)
                .setCancelable(false)
                .setOnCancelListener {
                    onDownloadDialogCancel(forced, it)
                }
        dialog = dialogBuilder.showAndResize()
    }

}
