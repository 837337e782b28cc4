/*
 * Gives web views a FrameLayout base: subclasses supply loading, navigation and lifecycle, and the
 * base adds a file download flow and link redirection to app URIs. A download runs as
 * showDownloadConfirm, then resolveDownloadFile, which keeps the target inside the download
 * directory, then downloadFile, then showDownloadSuccess. downloadFile works on a background
 * thread behind a modal loading dialog and can send Referer and Cookie headers. The success dialog
 * can post EventGotoAppFolder on the event bus. Attaching the view registers it with the default
 * EventBus, and detaching unregisters it before calling releaseResources.
 */
package com.jallarix.common.ui.view.webview

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.UiThread
import app.media2.FileDownloader
import app.settings.StoragePaths
import dialog.showAndResize
import app.util.AppNavigator
import app.util.ContextHolder
import app.util.EventBusHelper
import app.util.UiThread2
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.tencent.smtt.sdk.CookieManager
import com.jallarix.common.model.EventGotoAppFolder
import event.BusEvent
import dialog.LoadingDialog
import toast.ToastUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import java.io.File
import java.net.URLEncoder

abstract class BaseWebLayout(
    context: Context,
    attr: AttributeSet?,
) : FrameLayout(context, attr) {

    class WebUrl(var url: String, var pageTitle: String?) {

        fun getUrl2(): String {
            return url
        }
    }

    interface WebLoadListener {
        fun onStatus(status: String)
        fun onPageFinished(url: String?, favicon: Bitmap?)
        fun onError(errorCode: Int, description: String?, failingUrl: String?)
        fun onPageStarted(url: String?)
    }

    fun getPageListener(): PageListener? {
        return null
    }

    fun setPageListener(pageListener: PageListener?) {}

    var loadListener: WebLoadListener? = null
    @UiThread
    abstract fun getUrl(): String?
    abstract fun setUrl(url: WebUrl)

    abstract fun canGoBack(): Boolean

    /**
     * Must start on the UI thread because it creates and shows the dialog. The worker thread then
     * touches the dialog only through uiThread blocks or isShowing.
     */
    @UiThread
    open fun downloadFile(url: String, destFile: File, referer: String?) {
        val dialog = LoadingDialog(context)
        dialog.setMessage("下载中")
        dialog.setCancelable(false)
        // Shown before the download starts on a background thread, which stops once it is gone.
        dialog.show()
        doAsync {
            val listener = object : FileDownloader.DownloadListener {

                // Holds the last percent shown, so the message is posted only when the whole
                // percent changes. For example, 512 of 2048 bytes gives 25, and a following 520 of
                // 2048 still gives 25, so nothing is posted.
                var progressPercent = 0
                override fun isCanceled(): Boolean {
                    return !dialog.isShowing
                }

                override fun onProgress(downloaded: Int, total: Int) {
                    // An unknown total (0 or less) or a finished download (downloaded at least
                    // total) leaves the message unchanged.
                    if (total > 0 && total > downloaded) {
                        // The multiplication is done in Float, so a large count such as 30,000,000
                        // bytes times 100 cannot overflow Int.
                        val percent = (downloaded * 100f / total).toInt()
                        if (progressPercent != percent) {
                            uiThread {
                                dialog.setMessage("下载中（ $percent% ）")
                            }
                            progressPercent = percent
                        }
                    }
                }
            }
            val headers = HashMap<String, String>()

            // Headers are added only when a non-blank referer is given; otherwise the request
            // carries no Referer and no Cookie.
            if (!referer.isNullOrBlank()) {
                headers["Referer"] = referer
                // The smtt SDK's CookieManager is read first. Any Throwable from it falls back to
                // the platform android.webkit CookieManager for the same URL.
                try {
                    val cookie = CookieManager.getInstance().getCookie(url)
                    if (cookie != null) {
                        headers["Cookie"] = cookie
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                    val cookie = android.webkit.CookieManager.getInstance().getCookie(url)
                    if (cookie != null) {
                        headers["Cookie"] = cookie
                    }
                }
            }
            // Blocks this worker thread until the download ends. It also stops once isCanceled
            // reports that the dialog is gone.
            val success = FileDownloader.download(url, destFile, listener, headers)
            uiThread {
                dialog.dismiss()
                if (success) {
                    showDownloadSuccess(destFile)
                } else {
                    ToastUtil.makeText(context, "文件下载失败").show()
                }
            }
        }
    }

    /**
     * Confirming dismisses the prompt and resolves the target in the local download directory. A
     * null target skips the download and shows the failure toast.
     */
    open fun showDownloadConfirm(url: String, fileName: String, referer: String?) {
        val builder = MaterialAlertDialogBuilder(context)
        builder.setTitle("文件下载")
            .setMessage("$fileName，\n\n是否下载此文件？")
            .setPositiveButton("下载") { dialog, _ ->
                dialog.dismiss()
                val destFile = resolveDownloadFile(
                    File(StoragePaths.localDownloadDir),
                    fileName
                )
                if (destFile != null) {
                    downloadFile(url, destFile, referer)
                } else {
                    ToastUtil.makeText(context, "文件下载失败").show()
                }
            }
            .setNegativeButton("取消") { dialog, _ ->
                dialog.dismiss()
            }
        builder.showAndResize()
    }

    /**
     * Canonical paths resolve ".." and symbolic links before the prefix check. The trailing
     * separator stops sibling folders from matching: with dir /d/Download, a name of
     * "../Downloads2/x" becomes /d/Downloads2/x, which does not start with "/d/Download/", so the
     * result is null.
     */
    private fun resolveDownloadFile(dir: File, fileName: String): File? {
        val file = File(dir, fileName)
        val basePath = dir.canonicalPath.trimEnd(File.separatorChar) + File.separator
        return if (file.canonicalPath.startsWith(basePath)) file else null
    }

    open fun showDownloadSuccess(destFile: File) {
        val builder = MaterialAlertDialogBuilder(context)
        builder.setTitle("文件下载成功")
            .setMessage("文件已下载至：" + destFile.absolutePath + "，\n\n是否进入目录查看？")
            .setPositiveButton("是") { dialog, _ ->
                dialog.dismiss()
                // The event carries the file's parent directory and a one-item list holding the
                // downloaded file's absolute path.
                val dir = destFile.parent
                EventBusHelper.post2(
                    EventGotoAppFolder(
                        dir,
                        arrayListOf(destFile.absolutePath)
                    )
                )
            }
            .setNegativeButton("否") { dialog, _ ->
                dialog.dismiss()
            }
        builder.showAndResize()
    }

    var webUrl: WebUrl? = null

    abstract fun goBack()

    var title: String = ""

    var curPageUrl: String = ""

    interface PageListener

    abstract fun releaseResources()

    abstract fun onPause()

    abstract fun onResume()

    /**
     * The base implementation adds no headers and returns.
     */
    open fun onPrepareHeaders(headers: MutableMap<String, String>?) {}
    /**
     * Any URL containing "ted.com/talks/" is URL-encoded whole into the videourl parameter of an
     * app URI. It returns true only when AppNavigator can handle that URI and it has been opened;
     * otherwise it returns false.
     */
    open fun handleTedLink(context: Context, url: String): Boolean {
        if (url.contains("ted.com/talks/")) {
            val navUrl = "pollykann://tedtalks?videourl=".plus(URLEncoder.encode(url))
            if (AppNavigator.canHandleUri(navUrl)) {
                AppNavigator.openWebPage(context, navUrl)
                return true
            }
        }
        return false
    }

    open fun handleAppScheme(context: Context, url: String): Boolean {
        // The package check's result is not used; no link is handled here.
        ContextHolder.getContext().packageName.contains("pollykann")
        return false
    }

    open fun handleYoutubeLink(context: Context, url: String): Boolean {
        if (url.contains(".youtube.com/watch") || url.contains(".youtube.com/shorts")) {
            val navUrl = "pollykann://youtubevideo?videourl=".plus(URLEncoder.encode(url))
            if (AppNavigator.canHandleUri(navUrl)) {
                AppNavigator.openWebPage(context, navUrl)
                return true
            }
        }
        return false
    }

    /**
     * Registration here is paired with unregistration in onDetachedFromWindow, so each attach and
     * detach cycle subscribes exactly once.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBus.getDefault().register(this)
        requestFocus()
    }

    /**
     * Unregisters from the bus before releaseResources, so no event is delivered to this view
     * while or after its resources are released.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
        releaseResources()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("UNUSED_PARAMETER")
    fun onEventMainThread(busEvent: BusEvent) {
    }
}
