/*
 * Downloads a URI's content to a local file and returns the saved path, or null on failure.
 * downloadFile picks the destination, either the given path or one from buildCachePath, which
 * hashes the source with MD5 and keeps its media extension. It returns early when a file over 100
 * bytes already exists there, otherwise it opens the source and hands it to writeStream.
 * writeStream copies into a sibling ".cache" file, decrypting each chunk with GsCryption when isGs
 * is set, and reports progress to an optional listener. Only a finished, uncanceled copy that
 * reached the expected size is renamed onto the destination.
 */
package app.download

import app.settings.StoragePaths
import app.util.StringUtils
import app.ui.booleanOrFalse
import app.util.AppLogger
import app.util.ContextHolder
import app.util.FileUtils2
import app.util.Md5Utils
import app.util.UriUtils
import com.valvotix.jni.GsCryption
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

object FileDownloader {

    /**
     * A null or blank uri gives null. A destination of 100 bytes or less is fetched again. The
     * call to writeStream passes deleteCache true and isGs true, so each fetch starts from an
     * empty cache file and decrypts every chunk.
     */
    fun downloadFile(uri: String?, destFilePath: String? = null): String? {
        if (uri == null || StringUtils.isBlank(uri)) return null
        var result: String? = destFilePath
        if (result == null || StringUtils.isBlank(result)) {
            result = FileDownloader.buildCachePath(uri)
        }
        val destFile = File(result)
        if (destFile.exists() && destFile.length() > 100) {
            return result
        }
        var isSrc: InputStream? = null
        return try {
            isSrc = UriUtils.openStream(uri)
            if (writeStream(isSrc, 0, destFile, true, true, null)) {
                destFile.absolutePath
            } else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } finally {
            isSrc?.close()
        }
    }

    /**
     * The same srcPath always maps to the same path. A dot is added to an extension that lacks
     * one, then ".gsa", ".gsv" and ".srb" are cut out, so an extension "gsv" becomes ".gsv" and
     * then nothing.
     */
    fun buildCachePath(srcPath: String): String {
        var extension = FileUtils2.getMediaExtension(srcPath)
        if (extension != null && !StringUtils.isBlank(extension) && !StringUtils.startsWith(
                extension,
                "."
            )
        ) {
            extension = ".$extension"
        }
        extension =
            StringUtils.replace(extension, ".gsa", "")
        extension =
            StringUtils.replace(extension, ".gsv", "")
        extension =
            StringUtils.replace(extension, ".srb", "")
        return (StoragePaths.deDir + "/" + Md5Utils.md5(srcPath) + extension)
    }

    /**
     * Returns false for a null stream, on cancel, when fewer bytes than totalSize arrive, or on
     * any exception, which also deletes destFile. Both streams are closed in the finally block on
     * every path.
     */
    fun writeStream(
        isSrc: InputStream?,
        fileSize: Int,
        destFile: File,
        deleteCache: Boolean,
        isGs: Boolean,
        saveListener: app.media2.FileDownloader.DownloadListener?
    ): Boolean {
        if (isSrc == null) return false
        var diskOutputStream: FileOutputStream? = null
        var readedBytes = 0

        try {
            val cacheFile = File(destFile.absolutePath + ".cache")
            if (deleteCache) cacheFile.delete()
            FileUtils2.ensureFileExists(cacheFile)
            // available() is taken as the expected size, and fileSize is used instead when it
            // reports 0. If both are 0, any length counts as complete.
            var totalSize = isSrc.available()
            if (totalSize == 0) {
                totalSize = fileSize
            }
            AppLogger.info("down  ${destFile.name}  totalSize=$totalSize")
            var downloadedSize = 0
            // Resume from a partial cache file when the source can skip ahead, else start over
            var skip = cacheFile.length().toInt()
            if (skip > 0) {
                if (isSrc.markSupported()) {
                    // Marking skip+1 bytes lets reset() rewind when the source skips short. For
                    // example, with a 4000-byte cache and only 2048 bytes skipped, the stream
                    // rewinds and the cache is emptied, so the copy restarts at zero.
                    isSrc.mark(skip + 1)
                    val realSkip = isSrc.skip(skip.toLong())
                    AppLogger.info("down ${destFile.name}  skip=$skip  realSkip=$realSkip")
                    if (realSkip == skip.toLong()) {
                        downloadedSize += skip
                    } else {
                        isSrc.reset()
                        cacheFile.delete()
                        FileUtils2.ensureFileExists(cacheFile)
                    }
                } else {
                    cacheFile.delete()
                    FileUtils2.ensureFileExists(cacheFile)
                }
            }
            val crytion = GsCryption()
            // Append mode keeps the bytes already in the cache file so a resumed copy continues
            // after them.
            diskOutputStream = FileOutputStream(cacheFile, true)
            val buf = ByteArray(1024)

            while (saveListener?.isCanceled().booleanOrFalse().not()) {
                readedBytes = isSrc.read(buf)
                if (readedBytes <= 0) {
                    break /* Done */
                }
                // Only the readedBytes bytes read this time are copied out, so the stale tail of
                // the 1024-byte buffer is never decrypted or written.
                if (isGs) {
                    val line =
                        buf.copyOfRange(0, readedBytes)
                    crytion.decryptData(ContextHolder.getContext(), line, line.size)
                    diskOutputStream.write(
                        line,
                        0,
                        line.size
                    )
                } else {
                    diskOutputStream.write(buf, 0, readedBytes)
                }
                downloadedSize += readedBytes
                saveListener?.onProgress(downloadedSize, totalSize)
            }

            diskOutputStream.flush()
            AppLogger.info("down  ${destFile.name}  finish readedBytes=$downloadedSize")
            // On a canceled or short copy the .cache file stays in place for a later resume. On a
            // complete one, renameTo's result becomes the return value.
            return if (saveListener?.isCanceled().booleanOrFalse() || downloadedSize < totalSize) {
                false
            } else {
                val rename = cacheFile.renameTo(destFile)
                AppLogger.info("down  ${destFile.name}  rename=$rename")
                rename
            }
        } catch (e: Exception) {
            destFile.delete()
            e.printStackTrace()
            return false
        } finally {
            diskOutputStream?.close()
            isSrc.close()
        }
    }
}
