/*
 * Downloads a URL into a sibling ".cache" file and renames it to the destination only once the
 * counted bytes reach the expected total, so an interrupted download can resume from the cache
 * length. download() probes the full size through fetchContentLength before resuming and asks for
 * the rest with a RANGE header. DownloadListener lets the caller stop between buffer reads and
 * receive progress. The remaining helpers read the name, size and type from response headers:
 * parseFileName parses Content-Disposition, resolveFileName falls back to URLUtil, and
 * fetchFileInfo packs the results into FileInfo.
 */
package app.media2

import android.webkit.URLUtil
import app.util.NullSafe
import app.util.AppLogger
import app.util.FileUtils2
import app.util.HttpUtils
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.URLDecoder
import java.util.regex.Pattern

object FileDownloader {

    /**
     * 下载文件
     *
     * @param url         网址
     * @param destFile    目标文件，最终写入的文件
     * @param saveListener 保存回调
     * @return 是否下载成功
     */
    fun download(
        url: String,
        destFile: File,
        saveListener: DownloadListener? = null,
        headers: Map<String, String>? = null
    ): Boolean {
        // An existing destination counts as success without any request, so it is never re-fetched
        // or checked.
        if (destFile.exists()) {
            AppLogger.info("down  " + destFile.name + "  结束  已存在下载文件")
            return true
        }

        val localHeaders: MutableMap<String, String> = HashMap()
        // Caller headers are copied so the RANGE entry added below never touches the caller's map.
        localHeaders.putAll(headers ?: emptyMap())

        // 临时缓存
        val cacheFile = File(destFile.absolutePath + ".cache")
        // 已读字节
        var readedBytes = cacheFile.length().toInt()

        AppLogger.info("down  " + destFile.name + "  cachedSize=" + readedBytes)

        // 获取要下载的文件内容的总字节数
        var totalSize: Long = 0
        // Example: a cache of 4000 bytes with a total of 10000 resumes with "bytes=4000-10000",
        // while a cache of 10000 or more is discarded and restarted.
        if (readedBytes > 0) {
            // 获取网络文件的长度
            totalSize = fetchContentLength(url, headers)
            AppLogger.info("down  " + destFile.name + "  totalSize=" + totalSize)

            if (totalSize <= 0) {
                AppLogger.info("down  " + destFile.name + "  结束  获取文件大小失败")
                return false
            } else if (readedBytes < totalSize) {
                // 设置要下载的范围，断点下载
                AppLogger.info("down  " + destFile.name + "  addRange  bytes=" + readedBytes + "-" + totalSize)
                localHeaders["RANGE"] = "bytes=" + readedBytes + "-" + totalSize
            } else {
                // 删除缓存重新下载
                AppLogger.info("down  " + destFile.name + "  删除缓存重新下载")
                // A cache at or above the total is treated as unusable and replaced by an empty
                // file; zeroing totalSize makes the response length the new total below.
                cacheFile.delete()
                FileUtils2.ensureFileExists(cacheFile)
                readedBytes = 0
                totalSize = 0
            }
        } else {
            // 要先创建文件
            FileUtils2.ensureFileExists(cacheFile)
        }

        // If no connection opens, the method returns false and the cache is left for a later
        // attempt.
        val conn = HttpUtils.openConnection(url, localHeaders) ?: return false

        // Append mode makes new bytes follow the resumed prefix already in the cache.
        val os = FileOutputStream(cacheFile, true)
        var data: InputStream? = null
        try {
            data = if (conn.responseCode in 200..299) {
                // 当前获取的文件内容的总字节大小
                val curSize = conn.contentLengthLong
                AppLogger.info("down  " + destFile.name + "  curSize=" + curSize)

                // totalSize below 1 means a fresh download. When the server sends no length,
                // contentLengthLong is -1, so the final completeness check passes for any byte
                // count. When resuming, a response at least as long as the full file means the
                // range was ignored, and appending it would duplicate data.
                if (totalSize < 1L) {
                    // 第一次的时候文件的总长度就是当前获取的
                    totalSize = curSize
                } else if (curSize >= totalSize) {
                    // 设置 Range 头不对
                    AppLogger.info("down  " + destFile.name + "  结束  Range设置无效")
                    return false
                }
                conn.inputStream
            } else {
                return false
            }

            if (data != null) {
                val buffer = ByteArray(1024)
                var len = 0
                // 进度回调
                saveListener?.onProgress(readedBytes, totalSize.toInt())
                // Cancellation is checked before every read, so it takes effect within one
                // 1024-byte buffer; a read of 0 or -1 ends the loop.
                while (saveListener?.isCanceled() != true && data.read(buffer).also { len = it } > 0) {
                    os.write(buffer, 0, len)
                    // 已读字节数
                    readedBytes += len
                    // 回调进度
                    saveListener?.onProgress(readedBytes, totalSize.toInt())
                }
                os.flush()

                if (saveListener?.isCanceled() == true) {
                    AppLogger.info("down  " + destFile.name + "  结束  取消了")
                }
                AppLogger.info("down  " + destFile.name + "  readedBytes=" + readedBytes)
                // 把缓存文件重命名为目标文件
                if (saveListener?.isCanceled() != true && readedBytes >= totalSize) {
                    val result = cacheFile.renameTo(destFile)
                    AppLogger.info("down  " + destFile.name + "  rename=" + result)
                    return result
                }
            }
            return false
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        } finally {
            data?.close()
            os.close()
            conn.disconnect()
        }
    }

    /**
     * 获取网络文件大小
     */
    fun fetchContentLength(url: String, headers: Map<String, String>?): Long {
        // This separate connection is used only for its reported length; download treats a result
        // of 0 or less as failure.
        val conn = HttpUtils.openConnection(url, headers)
        val length = NullSafe.orZero(conn?.contentLengthLong)
        conn?.disconnect()
        return length
    }

    /**
     * 从 ContentDisposition 中获取文件名
     */
    fun parseFileName(contentDisposition: String?): String? {
        if (contentDisposition.isNullOrBlank()) {
            return null
        }
        var fileName: String? = null
        // 逐行解析
        for (s in contentDisposition.split("Content-Disposition:")) {
            if (s.contains("filename")) {
                // 试着取出具体的名字
                for (part in s.trim().split(";")) {
                    if (part.contains("filename")) {
                        val parts = part.trim().split("=")
                        if (parts.size > 1) {
                            val rawName = parts[1].trim().replace("\"", "").replace(" ", "_")
                            fileName = try {
                                // Spaces are replaced before decoding, so a decoded %20 or + still
                                // becomes a space. A malformed escape throws
                                // IllegalArgumentException, and the raw text is kept.
                                URLDecoder.decode(rawName)
                            } catch (e: IllegalArgumentException) {
                                rawName
                            }
                        }
                    }
                }
            }
        }

        if (fileName.isNullOrBlank()) {
            // 试着取出具体的名字
            val pattern = Pattern.compile(
                "attachment;\\s*filename\\s*=\\s*(\"?)([^\"]*)\\1\\s*$",
                Pattern.CASE_INSENSITIVE
            )
            try {
                var contentFileName: String? = null
                val matcher = pattern.matcher(contentDisposition)
                if (matcher.find()) {
                    contentFileName = matcher.group(2)?.replace(" ", "_")
                } else {
                    // fileName is null or blank here, so a failed match returns null or that blank
                    // value.
                    contentFileName = fileName
                }
                if (contentFileName == null) {
                    return null
                }

                // 去掉文件开头的路径
                val slashIndex = contentFileName.lastIndexOf('/') + 1
                if (slashIndex > 0) {
                    contentFileName = contentFileName.substring(slashIndex)
                }
                return contentFileName
            } catch (e: Exception) {
                return fileName
            }
        }

        return fileName
    }

    /**
     * 获取文件名
     */
    fun resolveFileName(
        url: String,
        contentDisposition: String?,
        mimetype: String?
    ): String? {
        var fileName: String? = null
        // 文件名称
        if (!contentDisposition.isNullOrBlank()) {
            fileName = parseFileName(contentDisposition)
        }

        if (fileName.isNullOrBlank()) {
            // Android's URLUtil.guessFileName builds a name from the URL, the disposition and the
            // MIME type; spaces become underscores to match parseFileName.
            fileName = URLUtil.guessFileName(url, contentDisposition, mimetype)
                ?.replace(" ", "_")
        }
        return fileName
    }

    /**
     * 根据网址访问头获取文件信息
     */
    fun fetchFileInfo(url: String, headers: Map<String, String>? = null): FileInfo? {
        val conn = HttpUtils.openConnection(url, headers)
        if (conn != null) {
            try {
                // A non-2xx status or an exception yields null, and the connection is disconnected
                // on both paths and after a successful return.
                if (conn.responseCode in 200..299) {
                    val contentDisposition = conn.getHeaderField("Content-Disposition")
                    // 文件名称
                    val fileName = parseFileName(contentDisposition)
                    // 文件类型
                    val contentType = conn.contentType
                    // 文件大小
                    val contentLength = conn.contentLengthLong
                    return FileInfo(
                        fileName,
                        contentLength,
                        contentType
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                conn.disconnect()
            }
        }
        return null
    }

    /**
     * Progress uses Int values, so download narrows totalSize with toInt().
     */
    interface DownloadListener {
        /**
         * 是否已经取消
         */
        fun isCanceled(): Boolean

        /**
         * 进度回调
         *
         * @param readedBytes 已经读取的字节数
         * @param totalSize   总共字节数
         */
        fun onProgress(readedBytes: Int, totalSize: Int)
    }

    class FileInfo {

        var fileName: String? = null
        var contentLength: Long? = null
        var contentType: String? = null

        constructor(fileName: String?, contentLength: Long?, contentType: String?) {
            this.fileName = fileName
            this.contentLength = contentLength
            this.contentType = contentType
        }

        /**
         * The no-argument form leaves all three fields null.
         */
        constructor()
    }

}
