/*
 * Provides a shared base for MVP screens. It records each lifecycle stage in activityStatus, runs
 * onFirstStart and onFirstResume once per instance, and keeps the activity registered on the event
 * bus from onCreate to onDestroy. In onCreate, handleIntent parses deep-link data into
 * queryParams, which getIntExtraOrQuery and getStringExtraOrQuery consult after Intent extras.
 * Loading feedback is reference counted: each showLoadingDialog raises pendingRequests, each
 * hideLoading lowers it, and the single LoadingDialog is dismissed only when the count reaches
 * zero. Export results from onActivityResult are processed on a background thread and passed to
 * ExportResultHandler on the UI thread.
 */
package com.solratra.common.ui.activity.base

import android.annotation.TargetApi
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.Window
import app.util.AppLogger
import app.util.AppNavigator
import app.util.DeviceUtils
import app.util.DocumentExporter
import app.util.EventBusHelper
import app.util.SystemInfo
import app.util.UriUtils2
import app.util.UrlParser
import com.solratra.common.R
import com.solratra.common.model.ActivtyStatus
import com.google.android.material.appbar.MaterialToolbar
import com.hannesdorfmann.mosby3.mvp.MvpActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import org.json.JSONObject
import event.MessageEvent
import dialog.LoadingDialog
import mvp.BasePresenter
import mvp.BaseView

/**
 * Base activity that counts overlapping loading requests so that one dialog serves all of them. It
 * also tracks lifecycle state for isActivityResumed and merges deep-link parameters into queryParams.
 */
abstract class BaseMvpActivity<V : BaseView?, P : BasePresenter<V>?> : MvpActivity<V, P>() {
    /**
     * Set to this at the start of onCreate; the non-resumed branch of showLoadingDialog builds its
     * dialog from it.
     */
    lateinit var activity: Activity
    /**
     * Created lazily by showLoadingDialog and reset to null after each dismissal, so the next show
     * builds a fresh dialog.
     */
    @Volatile
    var loadingDialog: LoadingDialog? = null
    /**
     * Filled either by the lazy lookup in getToolbar or directly by setContentViewWithToolbar.
     */
    private var toolbar: MaterialToolbar? = null

    /** 尚未完成的加载操作计数 */
    @Volatile
    private var pendingRequests = 0
    /**
     * Last stage written through setActivityStatus; isActivityResumed is true only while it equals
     * StatusOnResume.
     */
    @ActivtyStatus
    private var activityStatus = ActivtyStatus.StatusUnknow
    /**
     * Cleared on the first onStart, so onFirstStart fires once per instance even after later
     * restarts.
     */
    var firstStart = true
    /**
     * Cleared on the first onResume, so onFirstResume fires once per instance.
     */
    var firstResume = true
    /**
     * When the deep-link URL carries a query, parseIntent replaces the whole map, which drops keys
     * that came from the data extra.
     */
    var queryParams = HashMap<String, String>()

    /**
     * Only request codes that DocumentExporter reports as pending are handled here. The loading
     * dialog shown here is hidden by ExportResultHandler once the export finishes on a background
     * thread.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (DocumentExporter.hasPending(this, requestCode)) {
            showLoading("")
            doAsync {
                val exported = DocumentExporter.handleResult(this@BaseMvpActivity, requestCode, resultCode, data)
                // uiThread runs ExportResultHandler on the main thread with this activity as its
                // argument. The handler's hideLoading call balances the showLoading above.
                uiThread(ExportResultHandler(this@BaseMvpActivity, exported))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        activity = this
        SystemInfo.fixActivityOrientation(this)
        // When hasSmartBar is true the action bar is kept and configured; otherwise the title bar
        // is removed. Window features must be requested before any content view is set, which is
        // why this runs ahead of super.onCreate.
        val hasNavBar = DeviceUtils.hasSmartBar()
        if (hasNavBar) {
            setupActionBar()
        } else {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        super.onCreate(savedInstanceState)
        setActivityStatus(ActivtyStatus.StatusOnCreate)
        // Paired with the unregister in onDestroy, so onEvent only receives events while the
        // activity exists.
        EventBusHelper.register(this)
        // Runs inside super.onCreate from a subclass's point of view, so queryParams is already
        // filled when the subclass's own onCreate code runs after its super call.
        handleIntent()
    }

    /**
     * On smart-bar devices the menu is cleared and false is returned, so no options menu is shown.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        return if (DeviceUtils.hasSmartBar()) {
            menu?.clear()
            false
        } else {
            super.onCreateOptionsMenu(menu)
        }
    }

    /**
     * The dialog is dismissed before the window goes away. Any exception from dismissal is only
     * printed, so destruction continues.
     */
    override fun onDestroy() {
        try {
            loadingDialog?.dismiss()
            loadingDialog = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
        EventBusHelper.unregister(this)
        setActivityStatus(ActivtyStatus.StatusOnDestroy)
    }

    /**
     * Delivered on the main thread. Subclasses override it to react to MessageEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(event: MessageEvent) {
    }

    override fun onPause() {
        super.onPause()
        setActivityStatus(ActivtyStatus.StatusOnPause)
    }

    /**
     * A restart is recorded as StatusOnStart; the onStart call that follows records it again.
     */
    override fun onRestart() {
        super.onRestart()
        setActivityStatus(ActivtyStatus.StatusOnStart)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        setActivityStatus(ActivtyStatus.StatusOnResume)
        if (firstResume) {
            firstResume = false
            onFirstResume()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        setActivityStatus(ActivtyStatus.StatusOnStart)
        if (firstStart) {
            firstStart = false
            onFirstStart()
        }
    }

    override fun onStop() {
        super.onStop()
        setActivityStatus(ActivtyStatus.StatusOnStop)
    }

    /**
     * On API 26 a translucent activity ignores orientation requests entirely; every other case
     * passes through to super.
     */
    override fun setRequestedOrientation(requestedOrientation: Int) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            if (SystemInfo.isActivityTranslucent(this)) {
                return
            }
        }
        super.setRequestedOrientation(requestedOrientation)
    }

    /**
     * With onBack null, tapping the navigation icon finishes the activity; otherwise only onBack
     * runs.
     */
    fun addTitleBackButton(onBack: (() -> Unit)? = null) {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        getToolbar()?.setNavigationOnClickListener {
            onBack?.run { onBack() } ?: finish()
        }
    }

    fun setActivityStatus(@ActivtyStatus activityStatus: Int) {
        this.activityStatus = activityStatus
    }

    open fun hideLoading() {
        // Each call undoes one showLoadingDialog, and the count is clamped at zero. Example: two
        // shows and one hide leave the count at 1, so the dialog stays visible until a second hide
        // brings it to 0.
        pendingRequests--
        if (pendingRequests < 0) {
            pendingRequests = 0
        }
        runOnUiThread {
            if (pendingRequests <= 0) {
                try {
                    loadingDialog?.dismiss()
                    loadingDialog = null
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /*
     * 优先使用Intent extra的值，其次是query
     */
    open fun getIntExtraOrQuery(paramName: String, defaultValue: Int): Int {
        val intent: Intent? = getIntent()
        if (intent != null) {
            if (intent.hasExtra(paramName)) {
                try {
                    // A String extra throws here on purpose so the catch branch parses it.
                    // Example: an extra of "42" returns 42, while "abc" fails to parse and falls
                    // through to queryParams, then to defaultValue.
                    if (intent.extras?.get(paramName) is String) {
                        throw NumberFormatException(paramName)
                    }
                    return intent.getIntExtra(paramName, defaultValue)
                } catch (e: Exception) {
                    AppLogger.info(javaClass.toString() + e)
                    val strVal: String? = intent.getStringExtra(paramName)
                    if (!TextUtils.isEmpty(strVal)) {
                        try {
                            return (strVal ?: "").toInt()
                        } catch (ee: Exception) {
                            AppLogger.info(javaClass.toString() + ee)
                        }
                    }
                }
            }
            if (queryParams.containsKey(paramName)) {
                // A query value that does not parse, such as "7x", returns defaultValue without
                // any further fallback.
                return try {
                    (queryParams.get(paramName) ?: "").toInt()
                } catch (e: Exception) {
                    AppLogger.info(javaClass.toString() + e)
                    defaultValue
                }
            }
        }
        return defaultValue
    }

    /*
     * 优先使用Intent extra的值，其次是query
     */
    open fun getStringExtraOrQuery(paramName: String, defaultValue: String?): String? {
        val intent: Intent? = getIntent()
        if (intent != null) {
            // If the extra exists but is not a String, getStringExtra yields null, and that null
            // is returned instead of falling back to queryParams.
            if (intent.hasExtra(paramName)) {
                try {
                    return intent.getStringExtra(paramName)
                } catch (e: Exception) {
                    AppLogger.info(javaClass.toString() + e)
                }
            }
            if (queryParams.containsKey(paramName)) {
                return queryParams.get(paramName)
            }
        }
        return defaultValue
    }

    /**
     * The view is looked up once and then cached; the result is null when the current layout has
     * no tbBaseToolbar.
     */
    fun getToolbar(): MaterialToolbar? {
        if (toolbar == null) {
            toolbar = findViewById(R.id.tbBaseToolbar)
        }
        return toolbar
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    fun setupActionBar() {
        // Works on the framework action bar rather than the support one, and does nothing when the
        // window has none.
        if (actionBar != null) {
            DeviceUtils.setActionBarCollapsable(actionBar!!, true)
        }
    }

    open fun handleIntent() {
        parseIntent(getIntent())
    }

    open fun parseIntent(intent: Intent?) {
        if (intent != null) {
            val uri = intent.data
            if (uri != null) {
                val url: String? = UriUtils2.decodeUri(uri)
                AppLogger.info("Activtiy Intent : " + javaClass.simpleName + " -> " + url)
                val scheme = uri.scheme
                if (scheme != null) {
                    // Only deep links whose scheme starts with "jallarix" fill queryParams.
                    if (scheme.startsWith("jallarix")) {
                        val extras = intent.extras
                        if (extras != null) {
                            // A JSON object in the data extra is flattened into queryParams, with
                            // each value stored as its string form. Malformed JSON is printed and
                            // skipped.
                            val dataStr = extras.getString("data")
                            if (!TextUtils.isEmpty(dataStr)) {
                                try {
                                    val json = JSONObject(dataStr)
                                    for (key in json.keys()) {
                                        val `val` = json.optString(key)
                                        queryParams.put(key, `val`)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                        val host = uri.host
                        val indexQuestion = (if (url != null) url else "").indexOf("?")
                        // Requires a non-blank host and a "?" after position 0 of the decoded URL.
                        // A URL with no "?" gives -1, and one starting with "?" gives 0; both
                        // leave queryParams untouched. Otherwise the map is replaced by
                        // UrlParser's result.
                        if (host != null && !host.isBlank() && indexQuestion > 0) {
                            queryParams = UrlParser.parseUrlParams(if (url != null) url else "")
                        }
                    }
                }
            }
        }
    }

    open fun isActivityResumed(): Boolean {
        return ActivtyStatus.StatusOnResume == activityStatus
    }

    fun navigateTo(actClass: Class<*>) {
        val it = Intent(this, actClass)
        AppNavigator.startActivity(this, it)
    }

    open fun onFirstResume() {}

    open fun onFirstStart() {}

    fun setContentViewWithToolbar(contentView: View) {
        // Calls super.setContentView directly, so subclass overrides of setContentView are
        // bypassed. The given view is then placed inside flViewContainer, and the toolbar becomes
        // the support action bar with an empty title.
        super.setContentView(R.layout.activity_base_with_toolbar)
        toolbar = findViewById(R.id.tbBaseToolbar)
        val flViewContainer = findViewById<ViewGroup>(R.id.flViewContainer)!!
        flViewContainer.addView(contentView)
        setSupportActionBar(toolbar)
        setToolbarTitle("")
    }

    open fun setLoadingCancelable(cancelable: Boolean) {
        // Has no effect when no dialog exists yet, and a dialog created later does not inherit
        // this setting.
        loadingDialog?.setCancelable(cancelable)
    }

    fun setToolbarTitle(title: String?) {
        supportActionBar?.setTitle(title)
    }

    open fun showLoading(msg: String?) {
        showLoadingDialog(msg, null)
    }

    /**
     * 展示当前线程正在加载的情况
     * @param msg
     * @param onCancelListener
     * 与 [hideLoading] 一一对应
     */
    open fun showLoadingDialog(msg: String?, onCancelListener: DialogInterface.OnCancelListener?) {
        // Must be matched by exactly one hideLoading. When resumed, the existing dialog is reused
        // with the new message and listener. Otherwise a background task polls every 200 ms, up to
        // 20 times (about 4 s), until the activity resumes or finishes or every request has been
        // hidden.
        pendingRequests++
        if (isActivityResumed()) {
            runOnUiThread {
                // Checked again on the UI thread because hideLoading may have run before this
                // block was posted.
                if (pendingRequests > 0 && !isFinishing) {
                    if (loadingDialog == null) {
                        loadingDialog = LoadingDialog(this)
                    }
                    loadingDialog?.setMessage(msg)
                    loadingDialog?.setOnCancelListener(onCancelListener)
                    loadingDialog?.show()
                }
            }
        } else {
            doAsync {
                // 最多等待约4秒，直到页面恢复或结束
                var count = 20
                while (pendingRequests > 0) {
                    if (count-- <= 0 || isActivityResumed() || isFinishing) {
                        break
                    }
                    try {
                        Thread.sleep(200)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                }
                runOnUiThread {
                    if (pendingRequests > 0 && !isFinishing) {
                        if (loadingDialog == null) {
                            // In this branch an existing dialog keeps its earlier message; only a
                            // newly created dialog gets msg.
                            loadingDialog = LoadingDialog(activity)
                            loadingDialog?.setMessage(msg)
                        }
                        loadingDialog?.setOnCancelListener(onCancelListener)
                        loadingDialog?.show()
                    }
                }
            }
        }
    }
}
