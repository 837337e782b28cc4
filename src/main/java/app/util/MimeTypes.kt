package app.util

import android.webkit.MimeTypeMap

object MimeTypes {
    /** MIME type from the file name's extension; unknown ones are sent as binary. */
    @JvmStatic
    fun getMimeType(fileName: String): String {
        val ext = fileName.substringAfterLast('.', "").lowercase()
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext) ?: "application/octet-stream"
    }
}
