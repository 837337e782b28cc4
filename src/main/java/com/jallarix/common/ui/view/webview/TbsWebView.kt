/*
 * Hosts a Tencent X5 web view that fills this layout and maps its callbacks onto the BaseWebLayout
 * contract: titles, page starts, page finishes and errors go to loadListener. Every link the page
 * follows passes through shouldOverrideUrlLoading. It hands app schemes to handleAppScheme, loads
 * web addresses in place through loadWithHeaders, and passes other schemes to the system.
 * curPageUrl is set as each page starts; it decides whether extra headers are added and is sent
 * along with download confirmations.
 */
package com.jallarix.common.ui.view.webview

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.util.AttributeSet
import android.view.ViewGroup
import app.media2.FileDownloader
import app.util.AppNavigator
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

/**
 * BaseWebLayout on the Tencent X5 (TBS) web view; same contract as SystemWebView.
 */
open class TbsWebView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null) :
    BaseWebLayout(context, attr) {

    private val webView = WebView(context)

    init {
        addView(webView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        initWebView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            defaultTextEncodingName = "UTF-8"
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, titleStr: String?) {
                super.onReceivedTitle(view, titleStr)
                // Empty titles are ignored, so the previous title stays.
                if (!titleStr.isNullOrEmpty()) {
                    title = titleStr
                    loadListener?.onStatus(titleStr)
                }
            }
        }
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                // Recorded before the listener runs, so headers and downloads started from this
                // point see the new page.
                curPageUrl = url
                super.onPageStarted(view, url, favicon)
                loadListener?.onPageStarted(url)
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                loadListener?.onPageFinished(url, null)
            }

            override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                loadListener?.onError(errorCode, description, failingUrl)
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                // Returning true stops the X5 view from navigating on its own. Every branch
                // returns true, so an empty url, or one that handleAppScheme takes, goes no
                // further.
                if (url.isNullOrEmpty() || handleAppScheme(context, url)) {
                    return true
                }
                // The http prefix also matches https addresses.
                if (url.startsWith("http") || url.startsWith("www.")) {
                    loadWithHeaders(url)
                    return true
                }
                // Non-web schemes go to the system, as in SystemWebView.
                val uri = Uri.parse(url)
                if (!uri.scheme.isNullOrEmpty()) {
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    // With no component or selector set, the system chooses the handler from the
                    // action, category and URI alone.
                    intent.component = null
                    intent.selector = null
                    AppNavigator.startActivity(context, intent)
                }
                // A string without a scheme is dropped.
                return true
            }
        }
        // A download is offered only when both the url and the content disposition are present and
        // a file name can be resolved. The current page address goes along with the offer.
        webView.setDownloadListener { url, _, contentDisposition, mimetype, _ ->
            if (!url.isNullOrBlank() && !contentDisposition.isNullOrBlank()) {
                val fileName = FileDownloader.resolveFileName(url, contentDisposition, mimetype)
                if (!fileName.isNullOrBlank()) {
                    showDownloadConfirm(url, fileName, curPageUrl)
                }
            }
        }
    }

    /** Loads url with the headers that onPrepareHeaders gives. */
    private fun loadWithHeaders(url: String) {
        val headers = HashMap<String, String>()
        // When curPageUrl is blank, the url loads with an empty header map and onPrepareHeaders is
        // not called.
        if (curPageUrl.isNotBlank()) {
            onPrepareHeaders(headers)
        }
        webView.loadUrl(url, headers)
    }

    /**
     * Falls back to the original url when the current url is null.
     */
    override fun getUrl(): String? = webView.url ?: webView.originalUrl

    override fun setUrl(url: WebUrl) {
        webUrl = url
        loadWithHeaders(url.getUrl2())
    }

    override fun canGoBack(): Boolean = webView.canGoBack()

    override fun goBack() {
        if (webView.canGoBack()) {
            webView.goBack()
        }
    }

    /**
     * Errors from destroy are printed, not thrown, so the listener is still cleared and no
     * callbacks reach it after release.
     */
    override fun releaseResources() {
        try {
            webView.destroy()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        loadListener = null
    }

    override fun onPause() {
        webView.onPause()
    }

    override fun onResume() {
        webView.onResume()
    }
}
