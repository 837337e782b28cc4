/*
 * Handles downloads from a subtitle web page. Each request carries the current page as Referer,
 * and a confirmed download is saved straight into the local subtitles directory. The finished file
 * is processed off the main thread while a non-cancelable loading dialog is shown. Archives are
 * extracted, including any archives found inside them, and other files are used as they are. On
 * success the top activity is closed and an EventSubTitleDownloaded with the folder and file list
 * is posted; on failure a toast is shown.
 */
package com.jallarix.common.ui.view.webview

import android.content.Context
import android.util.AttributeSet
import android.widget.Toast
import app.media2.MediaTypeChecker
import app.media2.SevenZipExtractor
import app.settings.StoragePaths
import dialog.LoadingDialog
import toast.ToastUtil
import app.util.ActivityStack
import app.util.EventBusHelper
import com.jallarix.common.model.EventSubTitleDownloaded
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import java.io.File

/**
 * 字幕库专用
 */
class ZmkWebview @JvmOverloads constructor(context: Context, attr: AttributeSet? = null) : TbsWebView(context, attr) {

    /**
     * Adds the header only when the map is non-null, using whatever page URL is current when the
     * request is made.
     */
    override fun onPrepareHeaders(headers: MutableMap<String, String>?) {
        headers?.run {
            put("Referer", curPageUrl)
        }
    }

    override fun showDownloadConfirm(url: String, fileName: String, referer: String?) {
        // No prompt is shown, and a file name that gives no usable target ends the download
        // without any message.
        val downloadFile = fileInDir(StoragePaths.localSubtitlesDir, fileName) ?: return
        downloadFile(url, downloadFile, referer)
    }

    /**
     * Keeps only the last path element, so "a/b/sub.srt" becomes dir/sub.srt; returns null for an
     * empty name, or for a name like ".." whose canonical parent is not the canonical dir.
     */
    private fun fileInDir(dir: String, fileName: String): File? {
        val name = File(fileName).name
        val file = File(dir, name)
        val base = File(dir).canonicalFile
        return if (name.isNotEmpty() && file.canonicalFile.parentFile == base) file else null
    }

    override fun showDownloadSuccess(downloadFile: File) {
        val loadingView = LoadingDialog(context)
        loadingView.setMessage("")
        loadingView.setCancelable(false)
        loadingView.show()

        doAsync {
            var needFinish = false
            var subPath: String? = null
            val subFiles = ArrayList<String>(4)

            val downloadPath = downloadFile.absolutePath
            if (MediaTypeChecker.isArchive(downloadPath)) {
                val zipPath = SevenZipExtractor.defaultOutputFolder(downloadPath)
                // Only a result of 0 counts as success; any other value leaves needFinish false,
                // which leads to the failure toast.
                if (SevenZipExtractor.extract(downloadPath, zipPath) == 0) {
                    needFinish = true
                    subPath = zipPath
                    subFiles.add(zipPath)
                    //处理压缩包内可能存在的压缩文件
                    File(zipPath).listFiles()?.forEach {
                        if (MediaTypeChecker.isArchive(it.absolutePath)) {
                            // Nested archives are extracted with a null output folder, and their
                            // results do not affect success.
                            SevenZipExtractor.extract(it.absolutePath, null)
                        }
                    }
                }
            } else {//字幕文件
                needFinish = true
                subPath = downloadFile.parentFile.absolutePath
                subFiles.add(downloadFile.absolutePath)
            }

            uiThread {
                loadingView.dismiss()
                if (needFinish) {
                    ActivityStack.topActivity?.finish()
                    EventBusHelper.post2(EventSubTitleDownloaded(subPath ?: StoragePaths.localSubtitlesDir, subFiles))
                } else {
                    ActivityStack.topActivity?.apply {
                        ToastUtil.makeText(this, "文件下载/解压失败，请尝试下载其他资源", Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
    }
}
