/*
 * Resolves display file names and opens input streams for Uris and Uri-like strings. getFileName
 * tries, in order, the document API, lookups for specific providers through queryFileName, the
 * plain content or file scheme, and finally the last segment of the decoded Uri string. openStream
 * runs parseUri and then openUriStream, which reads local schemes through the ContentResolver and
 * web schemes through HttpUtils. Both are wrapped so the result supports mark and reset.
 */
package app.util

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.TextUtils
import androidx.documentfile.provider.DocumentFile
import java.io.File
import java.io.InputStream

object UriUtils {
    fun queryFileName(
        context: Context,
        uri: Uri,
        selection: String?,
        selectionArgs: Array<String>?
    ): String? {
        val DISPLAY_NAME = MediaStore.Video.Media.DISPLAY_NAME
        val DATA = MediaStore.Video.Media.DATA
        val projection = arrayOf(DISPLAY_NAME, DATA)
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(
                uri, projection, selection, selectionArgs, null
            )
            // Only the first row is read. The display name wins; the last component of the DATA
            // path is used only when it contains a dot, so a path with no extension gives null.
            if (cursor?.moveToFirst() == true) {
                val nameIndex = cursor.getColumnIndexOrThrow(
                    projection[0]
                )

                val name = cursor.getString(nameIndex)
                if (!name.isNullOrBlank()) {
                    return name
                }

                // 显示名为空时，尝试从文件路径中取文件名
                val path: String? = cursor.getString(cursor.getColumnIndexOrThrow(projection[1]))
                if (!path.isNullOrBlank()) {
                    val fileName = File(path).name
                    if (fileName.contains(".")) {
                        return fileName
                    }
                }
            }
            return null
        } catch (e: Exception) {
            // A missing column makes getColumnIndexOrThrow throw, which lands here and gives null.
            // The cursor is closed either way.
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        return null
    }

    fun getFileName(uri: Uri): String {
        val context = ContextHolder.getContext()
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // The DocumentFile name is preferred. The authority-specific branches below run only
            // when it is null or blank, and any branch that finds nothing falls through to the
            // final fallback.
            DocumentFile.fromSingleUri(context, uri)?.name?.takeIf { it.isNotBlank() }?.let {
                return it
            }
            val docId = DocumentsContract.getDocumentId(uri)
            if (uri.authority == "com.android.externalstorage.documents") {
                val split = docId.split(":").toTypedArray()
                val type = split[0]
                if ("primary".equals(type, ignoreCase = true)) {
                    // A docId such as "primary:Movies/a.mp4" returns "Movies/a.mp4", the path
                    // under the volume root, not just the name; other volumes fall through.
                    return split[1]
                }
            } else if (uri.authority == "com.android.providers.downloads.documents") {
                // The docId is parsed as a number for the public downloads table. A non-numeric id
                // throws NumberFormatException, which this method does not catch.
                val contentUri = ContentUris.withAppendedId(
                    Uri.parse("content://downloads/public_downloads"),
                    docId.toLong()
                )
                val name = queryFileName(context, contentUri, null, null);
                if (!name.isNullOrBlank()) {
                    return name
                }
            } else if (uri.authority == "com.android.providers.media.documents") {
                val split = docId.split(":").toTypedArray()
                val type = split[0]
                var contentUri: Uri? = null
                // A docId such as "video:42" queries the video table for _id 42. Types other than
                // video, image and audio leave contentUri null and skip the lookup.
                when (type) {
                    "video" -> contentUri =
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    "image" -> contentUri =
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    "audio" -> contentUri =
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                }

                val selection = "_id=?"
                val selectionArgs = arrayOf(
                    split[1]
                )
                contentUri?.let { uri ->
                    val name = queryFileName(context, uri, selection, selectionArgs)
                    if (!name.isNullOrBlank()) {
                        return name
                    }
                }
            }
        } else if ("content".equals(uri.scheme, ignoreCase = true)) {
            // For this photos provider, the last path segment is taken as the name without a
            // query.
            val name = if (uri.authority == "com.google.android.apps.photos.content") {
                uri.lastPathSegment
            } else
                queryFileName(context, uri, null, null)
            if (!name.isNullOrBlank()) {
                return name
            }
        } else if ("file".equals(uri.scheme, ignoreCase = true)) {
            // The whole path is returned, directories included, not only the file name.
            uri.path?.takeIf { it.isNotBlank() }?.let {
                return it
            }
        }
        // Fallback: whatever follows the last slash of the string UriUtils2.decodeKeepingPlus
        // returns.
        return File(UriUtils2.decodeKeepingPlus(uri.toString())).name
    }


    fun parseUri(uriStr: String?): Uri? {
        if (uriStr == null || TextUtils.isEmpty(uriStr)) {
            return null
        }
        if (uriStr.contains("://")) {
            return Uri.parse(uriStr)
        } else if (uriStr.startsWith("/mnt/content/")) {
            return Uri.parse(uriStr.replace("/mnt/content/", "content://"))
        } else if (File(uriStr).exists()) {
            return Uri.fromFile(File(uriStr))
        } else {
            return null
        }
    }

    fun openUriStream(uri: Uri?): InputStream? {
        if (uri == null) {
            return null
        }
        val scheme = uri.scheme
        if (!TextUtils.isEmpty(scheme)) {
            try {
                // Other schemes, an empty scheme, or an exception while opening give null.
                if (scheme == "file" || scheme == "content" || scheme == "android.resource") {
                    return HttpUtils.ensureMarkable(
                        ContextHolder.getContext().contentResolver.openInputStream(
                            uri
                        )
                    )
                } else if (scheme == "http" || scheme == "https") {
                    return HttpUtils.ensureMarkable(HttpUtils.openStream(uri.toString()))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // not supported
        return null
    }

    fun openStream(uriStr: String?): InputStream? {
        if (uriStr == null) {
            return null
        }
        val uri: Uri? = parseUri(uriStr)
        if (uri != null) {
            return openUriStream(uri)
        } else {
            return null
        }
    }
}
