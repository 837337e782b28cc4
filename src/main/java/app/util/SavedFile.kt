/*
 * Pairs a file name and MIME type with an optional writer. saveToCache runs that writer into the
 * export temp folder and records the file only when the write reports success; on failure the
 * partial output is deleted.
 */
package app.util

import java.io.File
import java.io.IOException

class SavedFile(
    val fileName: String,
    val mimeType: String
) {

    private var saver: StreamWriter? = null

    var file: File? = null
        private set

    var enabled = true

    fun isInCacheDir(): Boolean =
        NullSafe.isTrue(file?.exists()) &&
                file!!.absolutePath.contains(SystemInfo.getCacheDirPath())

    @Throws(IOException::class)
    fun saveToCache() {
        // Returns early once a file has been recorded, or if withSaver was never called, so
        // repeated calls do not write again.
        if (file != null || saver == null) return

        val destFile = File(DocumentExporter.tempDir + "/" + fileName)
        FileUtils2.deleteRecursively(destFile)

        val result = saver!!.writeTo(destFile.outputStream())
        if (result) {
            file = destFile
        } else {
            FileUtils2.deleteRecursively(destFile)
        }

    }

    fun withSaver(saveToOutputStream: StreamWriter): SavedFile {
        this.saver = saveToOutputStream
        return this
    }

}
