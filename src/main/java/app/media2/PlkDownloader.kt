/*
 * Fetches a media resource to local storage and returns where it landed, decrypting each chunk
 * when the source is plk-encoded. download takes the caller's destination or an MD5-named path in
 * StoragePaths.deDir from buildCachePath, and reuses an existing file over 100 bytes. Otherwise it
 * opens the uri with UriUtils and passes the stream to saveStream. saveStream fills a ".cache"
 * file beside the destination, can resume it when the stream allows, and moves it into place only
 * when the read finished and was not canceled.
 */
package app.media2

import app.settings.StoragePaths
import app.util.AppLogger
import app.util.ContextHolder
import app.util.FileUtils2
import app.util.Md5Utils
import app.util.UriUtils
import com.jallarix.common.jni.DataCryptionUtil
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

object PlkDownloader {
    /**
     * Gives null for a blank uri, a failed save or any thrown exception, and the absolute path
     * otherwise. Because deleteCache is true and fileSize is 0, each call starts with an empty
     * cache file and judges completeness by available().
     */
    fun download(uri: String?, destFilePath: String? = null): String? {
        if (uri.isNullOrBlank()) return null

        val path = destFilePath.takeUnless { it.isNullOrBlank() } ?: buildCachePath(uri)
        val file = File(path)
        // An existing file over 100 bytes counts as done, and its content is not inspected.
        if (file.exists() && file.length() > 100) return path

        var isSrc: InputStream? = null
        try {
            isSrc = UriUtils.openStream(uri)
            if (!saveStream(isSrc, 0, file, true, true, null)) return null
            return file.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        } finally {
            isSrc?.close()
        }
    }

    /**
     * For example, a media extension of "mp3.plk" is prefixed to ".mp3.plk" and then stripped to
     * ".mp3", giving deDir/<md5 of srcPath>.mp3.
     */
    fun buildCachePath(srcPath: String): String {
        var ext = FileUtils2.getMediaExtension(srcPath)
        // Make sure the extension starts with a dot, then drop the encrypted suffix
        ext = if (!ext.isNullOrBlank() && !ext.startsWith(".")) ".${ext}" else ext
        ext = ext.replace(".plk", "")
        return StoragePaths.deDir + '/' + Md5Utils.md5(srcPath) + ext
    }

    /**
     * Succeeds only if the bytes read reach totalSize, no cancel was seen and the rename worked.
     * Passing deleteCache false allows an earlier partial cache to be continued. The input stream
     * is always closed before returning.
     */
    fun saveStream(isSrc: InputStream?, fileSize: Int, destFile: File, deleteCache: Boolean, isPlk: Boolean, saveListener: FileDownloader.DownloadListener?): Boolean {
        if (isSrc == null) return false

        var out: FileOutputStream? = null
        try {
            var cacheFile = File(destFile.absolutePath + ".cache")
            if (deleteCache) cacheFile.delete()
            FileUtils2.ensureFileExists(cacheFile)

            var buf = ByteArray(1024)
            var readedBytes = 0
            // The expected size is the stream's available() count, falling back to fileSize when
            // that is 0. If both are 0, the final size check cannot fail.
            var totalSize = isSrc.available()
            if (totalSize == 0) totalSize = fileSize
            AppLogger.info("down  ${destFile.name}  totalSize=$totalSize")

            // Resume from an existing cache file when the source can skip past the cached part
            var canSkip = true
            // With 2048 bytes already cached, the code marks 2049 and skips 2048. A full skip
            // starts the count at 2048 and appends after the cache. A short skip resets the stream
            // and deletes the cache, so copying starts over from the beginning.
            val skip = cacheFile.length().toInt()
            if (skip > 0) {
                if (isSrc.markSupported()) {
                    isSrc.mark(skip + 1)
                    var realSkip = isSrc.skip(skip.toLong())
                    AppLogger.info("down ${destFile.name}  skip=$skip  realSkip=$realSkip")
                    if (realSkip == skip.toLong()) readedBytes = skip
                    else {
                        isSrc.reset()
                        cacheFile.delete()
                        canSkip = false
                    }
                } else {
                    cacheFile.delete()
                    canSkip = false
                }
            }
            // Puts back the cache file removed in the branch above before appending to it.
            if (!canSkip) FileUtils2.ensureFileExists(cacheFile)

            val dataCrypt = DataCryptionUtil()
            out = FileOutputStream(cacheFile, true)
            var len = 0
            while (saveListener?.isCanceled() != true && isSrc.read(buf).also { len = it } > 0) {
                // Decryption receives the full 1024-byte buffer each time, and only len bytes of
                // its output are kept.
                out.write(if (isPlk) dataCrypt.decrypt_plk_data(ContextHolder.getContext(), buf) else buf, 0, len)
                readedBytes += len
                saveListener?.onProgress(readedBytes, totalSize)
            }
            out.flush()
            AppLogger.info("down  ${destFile.name}  finish readedBytes=$readedBytes")
            // On a cancel or short read, the .cache file stays on disk and can be resumed later.
            if (saveListener?.isCanceled() == true || readedBytes < totalSize) return false

            val renameSuccess = cacheFile.renameTo(destFile)
            AppLogger.info("down  ${destFile.name}  rename=$renameSuccess")
            return renameSuccess
        } catch (e: Exception) {
            // On an exception, only the destination file is removed, and the cache file stays.
            destFile.delete()
            e.printStackTrace()
            return false
        } finally {
            out?.close()
            isSrc.close()
        }
    }
}
