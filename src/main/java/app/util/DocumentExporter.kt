/*
 * Exports a file to a location the user picks in the system create-document screen. launchCreate
 * starts the picker and records the SavedFile in pendingInfos under the activity's class name
 * joined with the request code. handleResult, called from the same activity's result callback,
 * removes that entry by the same key, opens the chosen document and copies the SavedFile's cached
 * file into it. hasPending lets a caller check whether a result code belongs to an export that is
 * still waiting.
 */
package app.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import java.io.File
import java.io.FileInputStream
import java.io.OutputStream
import java.util.HashMap

object DocumentExporter {
    var tempDir: String = FileUtils2.ensureFolder(SystemInfo.getCacheDirPath() + "/temp")
    /**
     * Entries stay here until handleResult removes them; for example, activity class "a.Main" with
     * request code 7 gives the key "a.Main7".
     */
    val pendingInfos: HashMap<String, SavedFile> = HashMap<String, SavedFile>()

    /**
     * 打开系统的新建文档界面，并记下待导出的文件信息
     */
    fun launchCreate(activity: Activity, createInfo: SavedFile) {
        val intent: Intent = Intent(Intent.ACTION_CREATE_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.setType(createInfo.mimeType)
        intent.putExtra(Intent.EXTRA_TITLE, createInfo.fileName)
        val path: String =
            "content://com.android.externalstorage.documents/document/primary:Documents"
        intent.putExtra("android.provider.extra.INITIAL_URI", Uri.parse(path))
        val requestCode: Int = SequenceCounter.nextValue()
        try {
            activity.startActivityForResult(intent, requestCode)
            // The entry is recorded only after the picker starts, so a launch that throws leaves
            // nothing pending.
            pendingInfos[activity.javaClass.getName() + requestCode] = createInfo
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns null when the result has no intent or no URI, or when opening the stream throws.
     */
    fun openOutputStream(activity: Activity, resultData: Intent?): OutputStream? {
        if (resultData != null && resultData.getData() != null) {
            try {
                return activity.getContentResolver().openOutputStream(resultData.getData()!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }

    /**
     * 把缓存文件写入用户选择的文档，成功时返回对应的文件信息，否则返回null
     */
    fun handleResult(
        activity: Activity,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ): SavedFile? {
        // Removing before the checks clears the entry even when the user cancels or the stream
        // cannot open.
        val info: SavedFile? = pendingInfos.remove(activity.javaClass.getName() + requestCode)
        if (info == null) {
            return null
        }
        if (resultCode != Activity.RESULT_OK) {
            return null
        }
        val outputStream: OutputStream? = openOutputStream(activity, data)
        if (outputStream == null) {
            return null
        }
        try {
            // The cache file is written first, and it is copied only if it exists afterwards.
            info.saveToCache()
            val cachedFile: File? = info.file
            if (cachedFile != null && cachedFile.exists()) {
                FileInputStream(cachedFile).use { fis ->
                    try {
                        HttpUtils.copyStream(fis, outputStream)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Returning here still closes the input stream through use and the output
                        // stream through finally.
                        return null
                    }
                }
                return info
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Runs on every path once the output stream is open, including the early returns
            // inside the try.
            outputStream.close()
        }
        return null
    }

    fun hasPending(activity: Activity, requestCode: Int): Boolean {
        return pendingInfos.containsKey(activity.javaClass.getName() + requestCode)
    }
}
