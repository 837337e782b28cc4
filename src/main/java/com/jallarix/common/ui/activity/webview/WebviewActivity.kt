/*
 * Shows a web page from the extras "url", "title" and "webType", which start puts on the intent it
 * launches. onCreate picks a web layout by webType and adds it to the container. It then loads the
 * extras before installing the listener that keeps the toolbar title in sync. onNewIntent swaps in
 * the new intent and reloads from it, while pause, resume and destroy are passed on to the same
 * layout, which is released after super.onDestroy.
 */
package com.jallarix.common.ui.activity.webview

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import com.solratra.common.ui.activity.base.BaseActivity
import com.tencent.smtt.sdk.QbSdk
import com.jallarix.common.R
import com.jallarix.common.ui.view.webview.BaseWebLayout
import com.jallarix.common.ui.view.webview.SystemWebView
import com.jallarix.common.ui.view.webview.TbsWebView
import com.jallarix.common.ui.view.webview.ZmkWebview
import app.ui.binding.WebViewBinding
import app.flags.FeatureFlags
import toast.ToastUtil
import app.util.AppLogger
import app.util.AppNavigator
import app.util.ClipboardUtils
import app.util.ContextHolder

class WebviewActivity : BaseActivity() {

    private lateinit var binding: WebViewBinding
    private lateinit var webView: BaseWebLayout
    /**
     * Read from the intent in onCreate. 2 selects ZmkWebview and 0 selects SystemWebView; any
     * other value, such as 5, gets TbsWebView only when both feature flags are on, else
     * SystemWebView.
     */
    private var webType = 1

    companion object {
        @Retention(AnnotationRetention.RUNTIME)
        annotation class WebType

        /**
         * Does nothing unless supportsOfflineMode is on. The settings map is applied before
         * initX5Environment is called with the holder's context, and both callbacks only log.
         */
        fun initTbs() {
            if (FeatureFlags.supportsOfflineMode) {
                val map = HashMap<String, Any>()
                map["use_speedy_classloader"] = true
                map["use_dexloader_service"] = true
                QbSdk.initTbsSettings(map)

                QbSdk.initX5Environment(ContextHolder.getContext(), object : QbSdk.PreInitCallback {

                    override fun onViewInitFinished(boolean: Boolean) {
                        AppLogger.debug("X5 onViewInitFinished $boolean")
                    }

                    override fun onCoreInitFinished() {
                        AppLogger.debug("X5 onCoreInitFinished")
                    }
                })
            }
        }

        /**
         * A null or blank title is left off the intent, so loadFromIntent reads "" and the page's
         * own title is shown instead, while webType is always put.
         */
        fun start(
            context: Context,
            url: String,
            title: String? = null,
            @WebType webType: Int = 1
        ) {
            val intent = Intent(context, WebviewActivity::class.java)
            intent.putExtra("url", url)
            if (title != null && !title.isBlank()) {
                intent.putExtra("title", title)
            }
            intent.putExtra("webType", webType)
            AppNavigator.startActivity(context, intent)
        }

        /**
         * The word is appended to the query as given. No title is passed here, whereas
         * searchYoudao passes the word so the toolbar shows it on the first page.
         */
        fun searchBaidu(context: Context, word: String) {
            start(context, "https://www.baidu.com/s?wd=$word", null)
        }

        fun searchYoudao(context: Context, word: String) {
            start(context, "https://m.youdao.com/dict?q=$word", word)
        }
    }

    /**
     * Steps back through web history first and closes the screen only when there is nothing to go
     * back to. The title is refreshed right after goBack from the layout's current title.
     */
    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
            setToolbarTitle(webView.title)
        } else
            super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebViewBinding.inflate(layoutInflater)
        setContentViewWithToolbar(binding.root)
        // Routing through onBackPressed makes the toolbar button walk history too.
        addTitleBackButton {
            onBackPressed()
        }

        webType = intent.getIntExtra("webType", 1)
        webView = when (webType) {
            2 -> ZmkWebview(this)

            0 -> SystemWebView(this)

            else -> {
                if (FeatureFlags.supportsOfflineMode && FeatureFlags.testMode) TbsWebView(this) else SystemWebView(
                    this
                )
            }
        }

        //add webView
        binding.lyWebViewContainer.addView(
            webView,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )

        // Runs before the listener is set, so the extras' title shows first. A blank URL finishes
        // the screen, but onCreate still goes on to set the listener.
        loadFromIntent(true)

        webView.loadListener = (object : BaseWebLayout.WebLoadListener {
            override fun onStatus(title: String) {
                // While on the first page the caller's title wins. For example, if it was opened
                // with "Help", the toolbar shows "Help"; after following a link, canGoBack is true
                // and the page title is used.
                if (extraTitle.isNotBlank() && !webView.canGoBack()) {
                    setToolbarTitle(extraTitle)
                } else {
                    setToolbarTitle(title)
                }
            }

            override fun onPageStarted(url: String?) {
            }

            override fun onPageFinished(url: String?, text: Bitmap?) {
            }

            override fun onError(errorCode: Int, description: String?, failingUrl: String?) {

            }
        })
    }

    /**
     * Both are assigned only in loadFromIntent, which runs before the listener can call onStatus.
     */
    private lateinit var extraTitle: String
    private lateinit var extraUrl: String

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        if (menu != null) {
            menuInflater.inflate(R.menu.menu_webview, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        webView.releaseResources()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes loadFromIntent read the new extras; with initial=false a blank URL is
        // loaded rather than closing the screen.
        setIntent(intent)
        loadFromIntent(false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_close -> {
                finish()
            }

            R.id.action_copy_url -> {
                // Copies the layout's current URL, which can differ from extraUrl after
                // navigation.
                ClipboardUtils.copy(webView.getUrl())
                ToastUtil.makeText(this, "已复制链接到剪切板").show()
            }
        }
        // Both menu items still fall through to super, whose result is returned.
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView.onResume()
    }

    private fun loadFromIntent(initial: Boolean) {
        val url = intent.getStringExtra("url") ?: ""
        extraUrl = url

        if (extraUrl.isBlank() && initial) {
            finish()
            return
        }

        val title = intent.getStringExtra("title") ?: ""
        extraTitle = title
        setToolbarTitle(title)
        webView.setUrl(BaseWebLayout.WebUrl(extraUrl, extraTitle))

    }
}
