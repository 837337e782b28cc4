/*
 * Turns a URL or query string into a key-to-value map: parseUrlParams finds the query after '?'
 * and hands it to parseQuery, which is parseParams with values decoded.
 */
package app.util

import java.net.URLDecoder
import java.net.URLEncoder

object UrlParser {
    fun parseUrlParams(decodedUrl: String): HashMap<String, String> {
        var index = decodedUrl.indexOf("?")
        var url = decodedUrl
        if (index < 0) {
            // With no literal '?', a '?' present only as "%3F" is found by decoding the whole URL
            // once.
            try {
                val encodeData = URLEncoder.encode("?", "utf-8")
                if (url.contains(encodeData)) {
                    url = URLDecoder.decode(url, "utf-8")
                    index = url.indexOf("?")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        // Zero means nothing precedes '?' and yields an empty map; "a.com/p?x=1&y=2" gives {x=1,
        // y=2}.
        if (index > 0) {
            val params = url.substring(index + 1)
            return parseQuery(params)
        } else {
            return HashMap()
        }
    }
    fun parseQuery(params: String): HashMap<String, String> {
        return parseParams(params, true)
    }

    fun parseParams(params: String, decodeValue: Boolean): HashMap<String, String> {
        val ps = HashMap<String, String>()
        val parts = params.split("&".toRegex()).toTypedArray()
        for (part in parts) {
            try {
                var item = part
                var index: Int = part.indexOf("=")
                // A part without a literal '=' is decoded once, so "x%3D1" becomes key x and value
                // 1.
                if (index < 0) {
                    item = URLDecoder.decode(item, "utf-8")
                    index = item.indexOf("=")
                }

                if (index > 0) {
                    val key = item.substring(0, index)
                    var data = ""
                    if (item.length - 1 > index) {
                        data = item.substring(index + 1)
                    }

                    // keep literal '+' from turning into spaces when decoding
                    data = data.replace("\\+".toRegex(), URLEncoder.encode("+", "utf-8"))
                    if (decodeValue) {
                        data = URLDecoder.decode(data, "utf-8")
                    }

                    // Keys stay undecoded, a repeated key keeps its last value, and a part whose
                    // decoding throws is printed and skipped.
                    ps[key] = data
                }
            } catch (ignore: Exception) {
                ignore.printStackTrace()
            }

        }

        return ps
    }

}
