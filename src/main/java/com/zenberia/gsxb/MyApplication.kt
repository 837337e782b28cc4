package com.zenberia.gsxb

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.os.Process
import app.database.DatabaseManager
import app.media.DownloadManager
import app.flags.FeatureFlags
import app.media4.CrashHandler
import app.notification.AppSettings
import app.settings.StoragePaths
import app.translate.OfflineWordManager
import app.util.ActivityStack
import app.util.AppLogger
import app.util.ContextHolder
import com.jallarix.common.ui.activity.webview.WebviewActivity
import cn.leancloud.cache.InMemorySetting
import cn.leancloud.core.AppConfiguration
import cn.leancloud.core.LeanCloud
import com.tencent.mmkv.MMKV
import io.reactivex.schedulers.Schedulers
import config.AppConfig2
import kotlin.system.exitProcess
import org.jetbrains.anko.doAsync

/**
 * The app: sets up the context holder, the settings store, crash logging, the activity stack and
 * the databases on start. The SDKs start only once the privacy policy is accepted.
 */
open class MyApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        ContextHolder.setContext(this)
        MMKV.initialize(this)
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, ex ->
            CrashHandler.uncaughtException(thread, ex)
            previous?.uncaughtException(thread, ex)
        }
        ActivityStack.register(this, null)
        AppConfig2.refreshBaseUrl()
        // The stores stay open for the process's life, also when the Application is created again in it.
        if (!storesOpen) {
            storesOpen = true
            try {
                DatabaseManager.open(StoragePaths.dbDir, "common")
                db.DatabaseManager.init(StoragePaths.dbDir, "gsxb")
            } catch (e: LinkageError) {
                // ObjectBox has no native library for this machine (none for Linux on Arm): the app runs without its stores.
                AppLogger.error("stores not opened: $e")
            }
        }
        if (AppSettings.isPrivacyPolicyAccepted()) {
            initApp()
        }
    }

    companion object {
        @Volatile
        private var sdksStarted = false

        private var storesOpen = false
        @Volatile
        private var appStarted = false

        /**
         * Starts what needs the user's consent, once: the SDKs, downloads left running, and the
         * offline dictionary (filled in the background). Called at start when consent was given before.
         */
        @JvmStatic
        fun initApp() {
            FeatureFlags.testMode = AppSettings.isPrivacyPolicyAccepted()
            initSdks()
            initLeanCloud()
            if (appStarted || !AppSettings.isPrivacyPolicyAccepted()) return
            appStarted = true
            DownloadManager.restoreDownloads()
            doAsync { OfflineWordManager.loadOfflineWords() }
        }

        /** Starts the SDKs once per process. */
        @JvmStatic
        fun initSdks() {
            if (sdksStarted || !AppSettings.isPrivacyPolicyAccepted()) return
            sdksStarted = true
            WebviewActivity.initTbs()
            AppLogger.info("SDKs started, server ${AppConfig2.baseUrl}")
        }

        private var leanCloudUrl: String? = null

        /**
         * Points the LeanCloud SDK (accounts, profiles, files) at the server the setting names;
         * with none set it stays uninitialized and its calls fail. Answers come on the main thread.
         */
        @JvmStatic
        fun initLeanCloud() {
            if (!AppSettings.isPrivacyPolicyAccepted()) return
            val dir = ContextHolder.getContext().filesDir.absolutePath + "/leancloud/"
            AppConfiguration.configCacheSettings(dir + "important/", dir + "data/", dir + "file/", dir + "query/",
                dir + "command/", dir + "stats/", InMemorySetting())
            val url = AppConfig2.leanCloudUrl ?: return
            if (url == leanCloudUrl) return
            leanCloudUrl = url
            val main = Handler(Looper.getMainLooper())
            AppConfiguration.config(true) { Schedulers.from { main.post(it) } }
            LeanCloud.initialize(AppConfig2.APP_NAME, AppConfig2.APP_NAME, url)
        }

        /** Starts the SDKs again, e.g. after the server environment changed. */
        @JvmStatic
        fun reinitSdks() {
            AppConfig2.refreshBaseUrl()
            sdksStarted = false
            initSdks()
        }

        @JvmStatic
        fun agreePrivacy() {
            AppSettings.setPrivacyPolicyAccepted(true)
            initApp()
        }

        /** Records the refusal; nothing that needs consent starts. */
        @JvmStatic
        fun declinePrivacy() {
            AppSettings.setPrivacyPolicyAccepted(false)
        }

        /** Closes every activity and ends the process. */
        @JvmStatic
        fun exitApp() {
            ActivityStack.finishAllActivities()
            Process.killProcess(Process.myPid())
            exitProcess(0)
        }

        /** Logs an activity that sets itself up outside the usual base classes. */
        @JvmStatic
        fun registerActivity(activity: Activity) {
            AppLogger.info("registerActivity ${activity.javaClass.simpleName}, alive ${ActivityStack.countAliveActivities()}")
        }
    }
}
