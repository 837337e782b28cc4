/*
 * Opens HTTP connections and streams from URL strings. openConnection applies the caller's
 * headers, turns off automatic redirects and follows 301, 302 and 303 itself by calling itself
 * again on the Location header. openResponse and openStream build on it to return the response
 * body. copyStream and ensureMarkable are separate stream helpers; ensureMarkable lets callers
 * mark a stream and reset it later.
 */
package app.util

import android.text.TextUtils
import java.io.BufferedInputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL

object HttpUtils {
    fun copyStream(ins: InputStream, ous: OutputStream) {
        val buffer = ByteArray(8 * 1024)
        var c: Int
        // Copies until read returns -1 at end of stream. Neither stream is closed; only the output
        // is flushed.
        while ((ins.read(buffer).also { c = it }) > 0) {
            ous.write(buffer, 0, c)
        }
        ous.flush()
    }

    /** Redirects followed in a row before the redirect itself is returned. */
    private const val MAX_REDIRECTS = 20

    fun openConnection(url: String?, headers: Map<String, String>? = null, redirects: Int = 0): HttpURLConnection? {
        val urlObj: URL?
        try {
            urlObj = URL(url)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        val conn: HttpURLConnection
        try {
            conn = urlObj.openConnection() as HttpURLConnection
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        if (headers != null && headers.isNotEmpty()) {
            for ((key, value) in headers) {
                conn.setRequestProperty(key, value)
            }
        }
        // URLs containing this host path get a fixed User-Agent that overrides any passed in
        // headers. The check runs on each URL, so a redirect target gets it only if it matches
        // too.
        if (url?.contains("pcs.baidu.com/file/") == true) {
            conn.setRequestProperty("User-Agent", "pan.baidu.com");
        }
        //所有301定向进行人工重定向
        conn.instanceFollowRedirects = false
        //检测服务器重定向
        val responseCode: Int
        try {
            // getResponseCode sends the request; a network failure here disconnects and returns
            // null.
            responseCode = conn.getResponseCode()
        } catch (e: Exception) {
            e.printStackTrace()
            conn.disconnect()
            return null
        }
        when (responseCode) {
            // Only 301, 302 and 303 are followed, by recursing with the same headers, up to
            // MAX_REDIRECTS in a row. Other codes, errors included, return the connection as is.
            HttpURLConnection.HTTP_MOVED_PERM, HttpURLConnection.HTTP_MOVED_TEMP, HttpURLConnection.HTTP_SEE_OTHER -> {
                //获取重定向地址
                var location = conn.getHeaderField("Location")
                if (!TextUtils.isEmpty(location) && redirects < MAX_REDIRECTS) {
                    //关闭连接
                    conn.disconnect()
                    //遵守重定向
                    if (!location!!.startsWith("http")) {
                        location = if (location!!.startsWith("//")) {
                            "https:" + location
                        } else if (location!!.startsWith("/")) {
                            URL(urlObj, location).toString()
                        } else {
                            "https://" + location
                        }
                    }
                    //重新打开连接
                    return openConnection(location, headers, redirects + 1)
                }
            }

            else -> {}
        }

        // Reached for non-redirect codes, and also for a redirect whose Location is empty or that
        // comes after MAX_REDIRECTS hops. In that case the 3xx connection itself is returned,
        // still open.
        return conn
    }

    fun openStream(url: String?): InputStream? {
        return openResponse(url)?.inputStream
    }

    fun openResponse(url: String?): InputStreamWithLength? {
        val conn: HttpURLConnection = openConnection(url) ?: return null
        try {
            // HttpURLConnection throws when reading the body of an error response, so 4xx and 5xx
            // results end up in the catch and yield null. The length is -1 when the server sends
            // none.
            return InputStreamWithLength(conn.inputStream, conn.getContentLengthLong())
        } catch (e: Exception) {
            e.printStackTrace()
            conn.disconnect()
            return null
        }
    }

    fun ensureMarkable(ins: InputStream?): InputStream? {
        return when {
            ins == null -> null
            ins.markSupported() -> {
                //re-mark
                ins.mark(50 * 1024 * 1024)
                ins
            }
            else -> BufferedInputStream(ins).apply {
                //mark-able
                mark(50 * 1024 * 1024)
            }
        }
    }
}
