/*
 * Builds okdownload tasks whose target file carries TEMP_SUFFIX while downloading, with throttled
 * progress callbacks and optional request headers.
 */
@file:JvmName("DownloadTaskFactory")

package app.media

import com.liulishuo.okdownload.DownloadTask
import java.io.File

const val TEMP_SUFFIX = ".downloading"

/** 创建下载任务；下载中的文件名带 [TEMP_SUFFIX] 后缀 */
fun buildDownloadTask(url: String,
                      folderPath: String,
                      fileName: String,
                      headerMap: Map<String, String>?): DownloadTask {
    val builder = DownloadTask.Builder(url, File(folderPath))
    builder.setFilename(fileName + TEMP_SUFFIX)
    builder.setMinIntervalMillisCallbackProcess(200) // 回调节流
    // Passing false keeps the library from skipping the task when it finds an already completed
    // file.
    builder.setPassIfAlreadyCompleted(false)
    headerMap?.forEach { (key, value) -> builder.addHeader(key, value) } // 自定义请求头
    val task = builder.build()
    return task
}
