/*
 * Hosts an Android WebView inside a layout inflated from a view binding, configures it once, and
 * reports page events to the load listener inherited from BaseWebLayout. setUrl stores the WebUrl
 * and loads it, or shows the not-found panel when it has no address. The WebViewClient and
 * WebChromeClient callbacks post their UI work onto this view's queue, where they toggle the
 * progress bar, the not-found panel and the web view, and notify the listener. EventBus network
 * events switch the cache mode. Both constructors run initWebView before any other member, because
 * binding and webSettings are lateinit and every method reads them.
 */
package com.jallarix.common.ui.view.webview

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.annotation.UiThread

import app.media2.FileDownloader
import app.ui.binding.SystemWebViewBinding
import app.util.AppLogger
import app.util.AppNavigator

import com.solratra.common.util.NetworkUtil
import com.jallarix.common.model.EventNetworkUseableChanged

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Receives input, lifecycle and navigation calls from BaseWebLayout callers and forwards them to
 * the inner web view, binding.wvWeb.
 */
class SystemWebView: BaseWebLayout {

    constructor(context: Context) : this(context, null)
    /**
     * The hardware layer is set before initWebView inflates the children, and initWebView runs
     * here so binding exists before any override can be called.
     */
    constructor(context: Context, attr: AttributeSet?): super(context, attr){
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
        initWebView()
    }

    /**
     * Assigned only in initWebView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: SystemWebViewBinding

    /**
     * Kept after initialisation so the network event handler can change the cache mode of pages
     * loaded later.
     */
    private lateinit var webSettings: WebSettings

    /**
     * EventBus calls this on the main thread, and only while this instance is registered. When the
     * network becomes unusable, LOAD_CACHE_ELSE_NETWORK serves cached copies even if they are
     * stale; LOAD_DEFAULT restores normal cache validation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventNetworkUseableChanged) {
        val cacheMode = if (event.currentNetworkUseable) WebSettings.LOAD_DEFAULT else WebSettings.LOAD_CACHE_ELSE_NETWORK
        webSettings.cacheMode = cacheMode
    }

    /**
     * D-pad up and down scroll the page by 50 pixels and return true so the event is consumed
     * here. Every other key falls through to the parent handling.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        when(keyCode){
            KeyEvent.KEYCODE_DPAD_UP -> {
                binding.wvWeb.scrollBy(0, -50)
                return true
            }
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                binding.wvWeb.scrollBy(0, 50)
                return true
            }
        }
        return super.onKeyUp(keyCode, event)
    }

    override fun performClick(): Boolean {
        goBack()
        return false
    }

    /**
     * loadWebUrl starts the load first, and clearHistory runs one second later on the web view's
     * queue. After that, back navigation cannot reach pages shown before this call.
     */
    override fun setUrl(webUrl: WebUrl) {
        this.webUrl = webUrl
        loadWebUrl()
        binding.wvWeb.postDelayed({
            binding.wvWeb.clearHistory()
        }, 1000)
    }

    override fun canGoBack(): Boolean {
        return binding.wvWeb.canGoBack()
    }

    /**
     * Steps back in the web view history when possible; otherwise it calls getPageListener().
     */
    override fun goBack() {
        when{
            binding.wvWeb.canGoBack() -> {
                binding.wvWeb.goBack()
            }
            else -> {
                getPageListener()
            }
        }
    }

    /**
     * clearCache(false) clears only the in-memory cache, not files on disk. A Throwable from
     * clearing or destroying is printed and swallowed, so the listeners below are still cleared.
     * The destroyed web view must not be loaded again.
     */
    override fun releaseResources() {
        binding.wvWeb?.apply {
            try{
                clearCache(false)
                destroy()
            }catch (e: Throwable){
                e.printStackTrace()
            }
        }
        setPageListener(null)
        loadListener = null
    }

    override fun onPause() {
        binding.wvWeb.onPause()
    }

    override fun onResume() {
        binding.wvWeb.onResume()
    }

    @UiThread
    override fun getUrl(): String? {
        var url = binding.wvWeb.url
        if(url.isNullOrEmpty()){
            url = binding.wvWeb.originalUrl
        }
        return url
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        // Inflated without a parent and then attached with addView, so the binding root becomes
        // this layout's only child.
        binding = SystemWebViewBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)

        // The reload button does nothing while NetworkUtil reports no usable network.
        binding.tvWebReload.setOnClickListener {
            if (NetworkUtil.isNetworkUseable()) {
                reloadPage()
            }
        }
        binding.pbProgress.visibility = View.INVISIBLE

        binding.wvWeb.apply {
            // A fully transparent background lets this layout's own background show through before
            // a page paints.
            setBackgroundColor(Color.argb(0,0,0,0))

            webSettings = settings
            webSettings.apply {
                setSupportZoom(false)
                defaultTextEncodingName = "UTF-8"
                textSize = WebSettings.TextSize.NORMAL
                // Replace the QQBrowser marker in the default user agent and tag it with the app suffix
                userAgentString = "${Regex("QQBrowser").replace(userAgentString, "jallarix")}-jallarix-android"
                pluginState = WebSettings.PluginState.ON
                javaScriptCanOpenWindowsAutomatically = true
                javaScriptEnabled = true
                domStorageEnabled = true
                setSupportMultipleWindows(true)
                setRenderPriority(WebSettings.RenderPriority.HIGH)
                setAllowFileAccess(true)
                setGeolocationEnabled(true)
                setBuiltInZoomControls(false)
                // Picks the same initial cache mode that onEventMainThread would choose for the
                // current network state.
                if(NetworkUtil.isNetworkUseable()){
                    cacheMode = WebSettings.LOAD_DEFAULT
                }else{
                    cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
                }
            }

            webSettings.databaseEnabled = true

            // Third-party cookies are accepted for this web view only.
            with(CookieManager.getInstance()){
                setAcceptThirdPartyCookies(binding.wvWeb, true)
            }

            webChromeClient = object: WebChromeClient() {

                private fun updateProgress(webLayout: SystemWebView, newProgress: Int) {
                    webLayout.binding.pbProgress.setProgress(newProgress)
                }

                // Holds the last URL checked, so the YouTube/TED handoff runs at most once per URL
                // even when the page title changes several times.
                private var lastUrl: String? = null

                // Hands YouTube or TED pages to their dedicated handlers once per new URL
                private fun handleTitleRedirect(webLayout: SystemWebView, titleStr: String) {
                    // A null URL becomes "", which skips both handlers but is still stored as
                    // lastUrl.
                    val url = webLayout.getUrl() ?: ""
                    if (url != lastUrl) {
                        if (url.isNotBlank()) {
                            // "YouTube" is matched case-sensitively and "ted" case-insensitively,
                            // so a title such as "Tedious" also reaches handleTedLink. When a
                            // handler accepts the URL and history exists, the web view steps back
                            // off that page.
                            if (titleStr.contains("YouTube") && webLayout.handleYoutubeLink(webLayout.context, url)) {
                                if (webLayout.binding.wvWeb.canGoBack()) {
                                    webLayout.binding.wvWeb.goBack()
                                }
                            } else if (titleStr.contains("ted", true)) {
                                if (webLayout.handleTedLink(webLayout.context, url)) {
                                    if (webLayout.binding.wvWeb.canGoBack()) {
                                        webLayout.binding.wvWeb.goBack()
                                    }
                                }
                            }
                        }
                        lastUrl = url
                    }
                }

                // The popup WebView is never added to the layout. It goes back through the
                // transport, and the first URL it tries to open is loaded in the main web view
                // instead, so window.open and target links replace the current page.
                override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
                    val newWebView = WebView(view.context)
                    newWebView.apply {
                        webViewClient = object : WebViewClient() {
                            override fun shouldOverrideUrlLoading(view: WebView,
                                                                  url: String): Boolean {
                                binding.wvWeb.loadUrl(url)
                                return true
                            }
                        }
                        val transport = resultMsg.obj as WebView.WebViewTransport
                        transport.webView = newWebView
                        resultMsg.sendToTarget()
                    }
                    return true
                }

                override fun onProgressChanged(webView: WebView, newProgress: Int) {
                    super.onProgressChanged(webView, newProgress)
                    // Posted so the progress bar is updated on the progress bar's queue.
                    binding.pbProgress.post { updateProgress( this@SystemWebView, newProgress) }
                }

                // Every non-empty title is stored and passed to onStatus. Only a title that
                // differs from the stored one schedules handleTitleRedirect, and it is posted so
                // getUrl runs later on this view's queue.
                override fun onReceivedTitle(view: WebView, titleStr: String) {
                    super.onReceivedTitle(view, titleStr)
                    if(!TextUtils.isEmpty(titleStr)){
                        if(titleStr != this@SystemWebView.title){
                            post{ handleTitleRedirect(this@SystemWebView, titleStr) }
                        }
                        this@SystemWebView.title = titleStr
                        loadListener?.onStatus(titleStr)
                    }
                }

                override fun onShowFileChooser(webView: WebView, valueCallback: ValueCallback<Array<Uri>>, fileChooserParams: FileChooserParams): Boolean {
                    AppLogger.info("onShowFileChooser")
                    return super.onShowFileChooser(webView, valueCallback, fileChooserParams)
                }
            }

            webViewClient = object : WebViewClient() {

                private fun finishPageLoad(webLayout: SystemWebView, url: String) {
                    webLayout.loadListener?.onPageFinished(url, null)
                    webLayout.binding.pbProgress.visibility = View.INVISIBLE
                }

                private fun showPageStarted(webLayout: SystemWebView, url: String, bitmap: Bitmap?) {
                    webLayout.loadListener?.onPageStarted(url)
                    webLayout.binding.pbProgress.visibility = View.VISIBLE
                    webLayout.binding.rlWebNotFound.visibility = View.GONE
                    webLayout.binding.wvWeb.visibility = View.VISIBLE
                }

                // Hides the web view behind the not-found panel. showPageStarted reverses this on
                // the next page start.
                private fun showLoadError(webLayout: SystemWebView, errorCode: Int, description: String, failingUrl: String) {
                    webLayout.loadListener?.onError(errorCode, description, failingUrl)
                    webLayout.showErrorPage()
                    webLayout.binding.pbProgress.visibility = View.INVISIBLE
                }

                @TargetApi(Build.VERSION_CODES.HONEYCOMB)
                override fun onPageFinished(view: WebView, url: String) {
                    AppLogger.error("SystemWebView  onPageFinished  $url")
                    super.onPageFinished(view, url)
                    post { finishPageLoad(this@SystemWebView, url) }
                }

                @TargetApi(Build.VERSION_CODES.HONEYCOMB)
                override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                    AppLogger.error("SystemWebView  onPageStarted  $url")
                    // Stored before anything else so request interception and the download
                    // listener know that a page has begun loading.
                    curPageUrl = url
                    super.onPageStarted(view, url, favicon)
                    post { showPageStarted(this@SystemWebView,url, favicon) }
                }

                override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                    super.onReceivedError(view, errorCode, description, failingUrl)
                    post { showLoadError(this@SystemWebView, errorCode, description, failingUrl) }
                }

                // WebView calls this on a background thread. A request with an empty URL gets an
                // empty response with no MIME type, encoding or data, so nothing loads for it.
                // Headers are prepared only after onPageStarted has set curPageUrl. Returning
                // super keeps the default network loading.
                override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
                    try{
                        val url = request?.url?.toString()
                        AppLogger.error("SystemWebView  shouldInterceptRequest  $url")
                        if(TextUtils.isEmpty(url)){
                            return WebResourceResponse(null,null,null)
                        }
                        if(!curPageUrl.isNullOrBlank()){
                            onPrepareHeaders(request?.requestHeaders)
                        }
                    }catch (e: Exception){
                        e.printStackTrace()
                    }
                    return super.shouldInterceptRequest(view, request)
                }

                // Returning true cancels the load in this web view and returning false lets it
                // proceed. Empty URLs and URLs accepted by handleAppScheme are cancelled.
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    AppLogger.error("SystemWebView  shouldOverrideUrlLoading  $url")
                    if(TextUtils.isEmpty(url)){
                        return true
                    }
                    if(handleAppScheme(context, url)){
                        return true
                    }
                    // The "http" prefix also matches "https". Web URLs stay in the web view
                    // (false), except one containing "forward" while history exists, which goes
                    // back via goBack instead.
                    if(url.startsWith("http") || url.startsWith("www.")){
                        if(url.contains("forward")){
                            if(binding.wvWeb.canGoBack()){
                                goBack()
                                return true
                            }
                        }
                        return false
                    }
                    // Non-web schemes are handed to the system
                    var uri: Uri? = null
                    try {
                        uri = Uri.parse(url)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // A URL that fails to parse or has no scheme is dropped silently and still
                    // returns true. Otherwise the view intent is made browsable, with no component
                    // or selector, so the system resolves a handler for the scheme.
                    if (null != uri && !TextUtils.isEmpty(uri.scheme)) {
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent.component = null
                        intent.selector = null
                        AppNavigator.startActivity(context, intent)
                    }

                    return true
                }
            }
        }

        // A download needs both a non-blank URL and a non-blank Content-Disposition, plus a file
        // name that FileDownloader can resolve. The confirmation also receives curPageUrl as the
        // page the download came from.
        binding.wvWeb.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            AppLogger.error("SystemWebView  DownloadListener  $url  $contentDisposition  $mimetype  $contentLength")
            if(!url.isNullOrBlank() && !contentDisposition.isNullOrBlank()){
                val fileName = FileDownloader.resolveFileName(url, contentDisposition, mimetype)
                if(!fileName.isNullOrBlank()){
                    showDownloadConfirm(url, fileName, curPageUrl)
                }
            }
        }
    }

    /**
     * getUrl2 supplies the address, and a null or empty result shows the not-found panel instead
     * of loading.
     */
    private fun loadWebUrl() {
        val url = webUrl?.getUrl2()
        if(url.isNullOrEmpty()){
            showEmptyView()
        }else{
            binding.wvWeb.loadUrl(url)
        }
    }

    fun reloadPage() {
        binding.wvWeb?.reload()
    }

    /**
     * Hides the web view and shows the not-found panel; the reload button acts from that state.
     */
    private fun showErrorPage() {
        binding.wvWeb?.visibility = View.GONE
        binding.rlWebNotFound.visibility = View.VISIBLE
    }

    private fun showEmptyView() {
        binding.wvWeb?.visibility = View.GONE
        binding.rlWebNotFound.visibility = View.VISIBLE
    }
}
