/*
 * Copies an input stream into a destination file by way of a sibling ".cache" file, optionally
 * decrypting each chunk with DataCryptionUtil.decrypt_data, then renaming the cache file onto the
 * destination. saveStream and save both return early when the destination already exists and is
 * longer than 100 bytes; otherwise they call writeStream with the cache reset and decryption on.
 * save opens the stream from a uri and takes its default destination from cachePathFor.
 * writeStream can resume a partial cache when the stream supports mark, and reports progress and
 * honours cancellation through an optional listener.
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

/**
 * Copies ytenc-encrypted streams into the decrypted cache dir, decrypting via
 * DataCryptionUtil.decrypt_data, and resuming from a partial ".cache" file
 * when the stream supports it.
 */
object EncryptedDownloader {

    /** Save `ins` to `destFilePath`; returns the saved path or null. */
    fun saveStream(ins: InputStream?, destFilePath: String): String? {
        // A stream reporting zero bytes available without blocking is treated as empty, so null is
        // returned.
        if (ins != null && ins.available() >= 1) {
            val destFile = File(destFilePath)
            if (destFile.exists() && destFile.length() > 100) {
                return destFilePath
            }
            // With fileSize 0, the expected total falls back to available(), and deleteCache true
            // means every call starts from an empty cache.
            if (writeStream(ins, 0, destFile, true, true, null)) {
                return destFile.absolutePath
            }
        }
        return null
    }

    /** Download `uri` into the decrypted-cache at `destFilePath`; returns the saved path or null. */
    fun save(uri: String?, destFilePath: String? = null): String? {
        if (uri == null || uri.isBlank()) return null
        val dest = if (destFilePath.isNullOrBlank()) cachePathFor(uri) else destFilePath
        val destFile = File(dest)
        if (destFile.exists() && destFile.length() > 100) {
            return dest
        }
        var ins: InputStream? = null
        try {
            ins = UriUtils.openStream(uri);
            // writeStream closes the stream on its own paths too, so the close calls here can run
            // a second time on the same stream.
            if (!writeStream(ins, 0, destFile, true, true, null)) {
                if (ins != null) ins.close()
                return null
            }
            val path = destFile.absolutePath
            if (ins != null) ins.close()
            return path
        } catch (e: Exception) {
            e.printStackTrace()
            if (ins != null) ins.close()
        } catch (th: Throwable) {
            if (ins != null) ins.close()
            throw th
        }
        return null;
    }

    /** Decrypted-cache path for a source path. */
    fun cachePathFor(srcPath: String): String {
        // Example: an extension "mp4" becomes ".mp4", while "ytenc" becomes ".ytenc" and is then
        // stripped to "", leaving the md5 of srcPath as the whole file name.
        var suffix: String? = FileUtils2.getMediaExtension(srcPath)
        if (!suffix.isNullOrBlank() && !suffix.startsWith(".")) {
            suffix = ".$suffix"
        }
        // The !! throws if getMediaExtension returned null.
        suffix = suffix!!.replace(".ytenc", "")
        return StoragePaths.deDir + "/" + Md5Utils.md5(srcPath) + suffix
    }

    /**
     * Writes `isSrc` to `destFile` through a ".cache" file, decrypting when
     * `isYtenc` is set. Returns true once the whole stream was written and renamed.
     */
    fun writeStream(
        isSrc: InputStream?,
        fileSize: Int,
        destFile: File,
        deleteCache: Boolean,
        isYtenc: Boolean,
        saveListener: FileDownloader.DownloadListener?
    ): Boolean {
        if (isSrc == null) return false
        var fos: FileOutputStream? = null
        try {
            val cacheFile = File(destFile.absolutePath + ".cache")
            if (deleteCache) {
                cacheFile.delete()
            }
            FileUtils2.ensureFileExists(cacheFile)
            val buffer = ByteArray(1024)
            // available() can be smaller than the full length, and this total is what the
            // completeness check further down compares against.
            var totalSize = isSrc.available()
            if (totalSize == 0) {
                totalSize = fileSize
            }
            AppLogger.info("down  " + destFile.name + "  totalSize=" + totalSize)
            var readedBytes = 0
            // The length of the existing cache is the resume offset, e.g. 4096 bytes already
            // written means the first 4096 source bytes are skipped.
            val skip = cacheFile.length().toInt()
            if (skip > 0) {
                if (isSrc.markSupported()) {
                    // A mark limit of skip + 1 keeps reset() able to rewind to the start if the
                    // skip falls short.
                    isSrc.mark(skip + 1)
                    val realSkip = isSrc.skip(skip.toLong())
                    AppLogger.info("down " + destFile.name + "  skip=" + skip + "  realSkip=" + realSkip)
                    if (realSkip != skip.toLong()) {
                        // 跳过失败, 删除缓存从头写
                        isSrc.reset()
                        cacheFile.delete()
                        FileUtils2.ensureFileExists(cacheFile)
                    } else {
                        readedBytes = skip
                    }
                } else {
                    // Without mark support the stream cannot be rewound after a partial skip, so
                    // the cache is discarded and written from byte 0.
                    cacheFile.delete();
                    FileUtils2.ensureFileExists(cacheFile)
                }
            }
            val encryption = DataCryptionUtil()
            val fos2 = FileOutputStream(cacheFile, true)
            fos = fos2
            var readed = -1
            while (saveListener?.isCanceled() != true && isSrc.read(buffer).also { readed = it } > 0) {
                val data = if (isYtenc) {
                    // Each call receives the running byte offset, which starts at skip rather than
                    // 0 when a cache is resumed.
                    encryption.decrypt_data(ContextHolder.getContext(), readedBytes, buffer)
                } else {
                    buffer
                }
                // Only the readed bytes are written, because the last read can fill the buffer
                // only partly.
                fos2.write(data, 0, readed)
                readedBytes += readed
                if (saveListener != null) {
                    saveListener.onProgress(readedBytes, totalSize)
                }
            }
            fos2.flush()
            AppLogger.info("down  " + destFile.name + "  finish readedBytes=" + readedBytes)
            fos2.close()
            isSrc.close()
            if (saveListener?.isCanceled() == true) {
                return false
            }
            // A short or cancelled read returns false but leaves the .cache file in place for a
            // later resume.
            if (readedBytes < totalSize) {
                return false
            }
            val rename = cacheFile.renameTo(destFile)
            AppLogger.info("down  " + destFile.name + "  rename=" + rename)
            return rename
        } catch (e: Exception) {
            // On an exception the destination is deleted, while the partial cache file is kept.
            destFile.delete()
            e.printStackTrace()
            if (fos != null) fos.close()
            isSrc.close()
        } catch (th: Throwable) {
            if (fos != null) fos.close()
            isSrc.close()
            throw th
        }
        return false
    }
}
