/*
 * Downloads a media resource to local storage and returns its path, decrypting each chunk when the
 * source is in kkv form. download chooses the destination (the caller's path, or an MD5-named file
 * under StoragePaths.deDir from buildCachePath) and skips the work when a file over 100 bytes is
 * already there. Otherwise it opens the source through UriUtils and hands the stream to
 * saveStream. saveStream writes into a sibling ".cache" file, can resume from what that file
 * already holds, and renames it onto the destination only after a complete, uncanceled read.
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

object KkvDownloader {
    /**
     * Returns the absolute local path, or null for a blank uri, a null stream, an incomplete save
     * or any exception. It passes fileSize 0 and deleteCache true, so each call starts a fresh
     * cache file and completeness rests on the stream's available().
     */
    fun download(uri: String?, destFilePath: String? = null): String? {
        if (uri.isNullOrBlank()) return null

        val path = destFilePath.takeUnless { it.isNullOrBlank() } ?: buildCachePath(uri)
        val file = File(path)
        // An existing file longer than 100 bytes is returned as-is, without checking its content.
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
     * If getMediaExtension gives "mp4.kkv", it becomes ".mp4.kkv" and then ".mp4", so the result
     * is deDir/<md5 of srcPath>.mp4.
     */
    fun buildCachePath(srcPath: String): String {
        var ext = FileUtils2.getMediaExtension(srcPath)
        // Make sure the extension starts with a dot, then drop the encrypted suffix
        ext = if (!ext.isNullOrBlank() && !ext.startsWith(".")) ".${ext}" else ext
        ext = ext.replace(".kkv", "")
        return StoragePaths.deDir + '/' + Md5Utils.md5(srcPath) + ext
    }

    /**
     * Returns true only when the read reached totalSize, was not canceled and the rename
     * succeeded. deleteCache false lets a leftover cache file be resumed. isSrc is closed here in
     * every case.
     */
    fun saveStream(isSrc: InputStream?, fileSize: Int, destFile: File, deleteCache: Boolean, isKkv: Boolean, saveListener: FileDownloader.DownloadListener?): Boolean {
        if (isSrc == null) return false

        var out: FileOutputStream? = null
        try {
            var cacheFile = File(destFile.absolutePath + ".cache")
            if (deleteCache) cacheFile.delete()
            FileUtils2.ensureFileExists(cacheFile)

            var buf = ByteArray(1024)
            var readedBytes = 0
            // available() is used as the expected size, with fileSize as the fallback when it is
            // 0. With both at 0, the size check at the end always passes.
            var totalSize = isSrc.available()
            if (totalSize == 0) totalSize = fileSize
            AppLogger.info("down  ${destFile.name}  totalSize=$totalSize")

            // Resume from an existing cache file when the source can skip past the cached part
            var canSkip = true
            // With 500 cached bytes, this calls mark(501) and skip(500). If all 500 are skipped,
            // counting starts at 500 and new data is appended. Otherwise the stream is rewound and
            // the cache dropped, so the copy restarts from byte 0.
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
            // Recreates the cache file deleted above, so the append stream opens on an empty file.
            if (!canSkip) FileUtils2.ensureFileExists(cacheFile)

            val dataCrypt = DataCryptionUtil()
            out = FileOutputStream(cacheFile, true)
            var len = 0
            while (saveListener?.isCanceled() != true && isSrc.read(buf).also { len = it } > 0) {
                // The whole 1024-byte buffer is passed to decryption, but only the first len bytes
                // of the result are written.
                out.write(if (isKkv) dataCrypt.decrypt_kkv_data(ContextHolder.getContext(), buf) else buf, 0, len)
                readedBytes += len
                saveListener?.onProgress(readedBytes, totalSize)
            }
            out.flush()
            AppLogger.info("down  ${destFile.name}  finish readedBytes=$readedBytes")
            // A cancel or short read leaves the .cache file on disk for a later call with
            // deleteCache false.
            if (saveListener?.isCanceled() == true || readedBytes < totalSize) return false

            val renameSuccess = cacheFile.renameTo(destFile)
            AppLogger.info("down  ${destFile.name}  rename=$renameSuccess")
            return renameSuccess
        } catch (e: Exception) {
            // On an exception, the destination file is deleted, while the cache file is left in
            // place.
            destFile.delete()
            e.printStackTrace()
            return false
        } finally {
            out?.close()
            isSrc.close()
        }
    }
}
