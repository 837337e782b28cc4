/*
 * Handles the outcome of a document export on the UI thread. It first ends the loading state
 * started in onActivityResult, then either shows a failure toast or, when the saved file is
 * enabled, offers a share dialog. Choosing share passes the file and its MIME type to FileUtils2.
 * Cancelling deletes the file only when it lies in the cache directory.
 */
package com.solratra.common.ui.activity.base

import android.content.DialogInterface
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.Toast
import app.util.FileUtils2
import app.util.SavedFile
import app.util.ScreenUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import toast.ToastUtil

/**
 * Implements a function type so it can be handed directly to anko's uiThread. The invoke argument
 * is ignored in favour of the constructor's activity.
 */
class ExportResultHandler(private val activity: BaseMvpActivity<*, *>,
                          private val savedFile: SavedFile?) : (BaseMvpActivity<*, *>) -> Unit {
    override fun invoke(it: BaseMvpActivity<*, *>) {
        activity.hideLoading()
        // A null result, or a result without a file, counts as failure. A file whose enabled flag
        // is false gets neither a dialog nor a toast.
        if (savedFile == null || savedFile.file == null) {
            ToastUtil.makeText(activity, "文件导出失败", Toast.LENGTH_LONG).show()
        } else {
            if (savedFile.enabled) {
                val dialog = MaterialAlertDialogBuilder(activity)
                        .setTitle("文件导出成功")
                        .setMessage("是否立刻分享？")
                        .setPositiveButton("分享") { di, i -> shareFile(activity, savedFile, di, i) }
                        .setNegativeButton("取消") { di, i -> deleteExportFile(savedFile, di, i) }
                        .show()
                dialog.window?.apply {
                    val layoutParams = attributes
                    try {
                        val wh = ScreenUtils.getScreenSize()
                        // Landscape screens use 60% of the width and portrait screens 95%.
                        // Example: a 2000x1200 screen gives 2000 × 0.6 = 1200. If reading the size
                        // fails, the width falls back to MATCH_PARENT.
                        val ratio = if (wh[0] > wh[1]) 0.6 else 0.95
                        layoutParams.width = (wh[0] * ratio).toInt()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
                    }
                    layoutParams.gravity = Gravity.CENTER
                    attributes = layoutParams
                }
            }
        }
    }

    private fun shareFile(activity: BaseMvpActivity<*, *>,
                          savedFile: SavedFile?,
                          di: DialogInterface,
                          i: Int) {
        val file = savedFile!!.file
        FileUtils2.shareFile(activity, file!!, savedFile.mimeType, null)
    }

    private fun deleteExportFile(savedFile: SavedFile?,
                                 di: DialogInterface,
                                 i: Int) {
        // Files outside the cache directory are kept when the user cancels.
        if (savedFile!!.isInCacheDir()) {
            FileUtils2.deleteRecursively(savedFile.file)
        }
    }
}
