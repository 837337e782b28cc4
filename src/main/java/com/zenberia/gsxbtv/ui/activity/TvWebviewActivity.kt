/*
 * Shows a web page in a screen with a toolbar. start() puts a URL and an optional title into an
 * Intent, onCreate adds a SystemWebView to the layout and loads that URL, and later Intents reload
 * the page in the same screen. The toolbar shows the passed title while the web view cannot go
 * back, and the page's own title otherwise. Back first steps through the web history, and the web
 * view follows the activity's pause, resume and destroy calls.
 */
package com.zenberia.gsxbtv.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.ViewGroup

import app.ui.binding.WebViewBinding
import app.util.AppNavigator

import com.solratra.common.ui.activity.base.BaseActivity
import com.jallarix.common.ui.view.webview.BaseWebLayout
import com.jallarix.common.ui.view.webview.SystemWebView

/**
 * 显示网址的页面
 */
class TvWebviewActivity : BaseActivity() {

    private lateinit var extraUrl: String
    /**
     * Always set by loadUrlFromIntent, as an empty string when the extra is missing, and read by
     * onStatus to pick the toolbar title.
     */
    private lateinit var extraTitle: String
    private lateinit var webView: BaseWebLayout
    private lateinit var binding: WebViewBinding

    companion object {
        /**
         * 启动该页面
         * [title] 标题有值是显示该标题，没有时显示页面的TITLE
         */
        fun start(context: Context, url: String, title: String? = null) {
            val intent = Intent(context, TvWebviewActivity::class.java)
            intent.putExtra("url", url)
            // A blank title is left out, so the screen falls back to the page's own title.
            if (!title.isNullOrBlank()) {
                intent.putExtra("title", title)
            }
            AppNavigator.startActivity(context, intent)
        }
    }

    /**
     * 返回时先让webView回退，都退完了才结束界面
     */
    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
            setToolbarTitle(webView.title)
        } else {
            super.onBackPressed()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebViewBinding.inflate(layoutInflater)
        setContentViewWithToolbar(binding.root)

        webView = SystemWebView(this)

        val lyWebViewContainer = binding.lyWebViewContainer
        lyWebViewContainer.addView(webView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // Passing true means a first launch with no URL closes the screen instead of showing an
        // empty page.
        loadUrlFromIntent(true)

        webView.loadListener = object : BaseWebLayout.WebLoadListener {


            override fun onPageStarted(url: String?) {//网页开始加载
            }

            override fun onPageFinished(url: String?, favicon: Bitmap?) {//网页结束加载
            }

            override fun onStatus(title: String) {//获取到网页的标题
                if (extraTitle.isNotBlank() && !webView.canGoBack()) {//有传入的标题且不能回退时，显示传入的标题
                    setToolbarTitle(extraTitle)
                } else {//其他状态，都显示网页的标题
                    setToolbarTitle(title)
                }
            }

            override fun onError(errorCode: Int, description: String?, failingUrl: String?) {//网页加载出错
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        webView.releaseResources()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // loadUrlFromIntent reads the activity's intent property, so without this it would reload
        // the first Intent's URL.
        setIntent(intent)
        // Passing false keeps the screen open; a new Intent without a URL loads an empty address.
        loadUrlFromIntent(false)
    }

    override fun onPause() {
        super.onPause()
        webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView.onResume()
    }

    /**
     * 从意图里拿到该加载的网页地址
     * finishIfEmpty 为 true时，url没取到，会直接finish该页面
     */
    fun loadUrlFromIntent(finishIfEmpty: Boolean) {
        extraUrl = intent.getStringExtra("url") ?: ""
        if (extraUrl.isBlank() && finishIfEmpty) {
            finish()
            return
        }
        // The title is read only after the URL check, so a screen that finishes early skips the
        // title and the load.
        extraTitle = intent.getStringExtra("title") ?: ""
        setToolbarTitle(extraTitle)
        webView.setUrl(BaseWebLayout.WebUrl(extraUrl, extraTitle))
    }
}
