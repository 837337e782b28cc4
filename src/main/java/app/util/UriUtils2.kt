package app.util

import android.net.Uri
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.net.URLEncoder

object UriUtils2 {
    fun decodeUri(uri: Uri): String? {
        var result: String? = null
        try {
            val decode = uri.toString()
            // Each + is first replaced with its percent-encoded form, so decoding keeps it rather
            // than turning it into a space.
            result = URLDecoder.decode(
                Regex("\\+").replace(decode, URLEncoder.encode("+", "utf-8")),
                "utf-8"
            )
        } catch (ignored: UnsupportedEncodingException) {
            result = uri.toString()
        }
        return result
    }

    /** [text] URL-decoded with each + kept, or [text] as it is when a % starts no valid escape. */
    fun decodeKeepingPlus(text: String): String = try {
        URLDecoder.decode(text.replace("+", "%2B"))
    } catch (e: IllegalArgumentException) {
        text
    }
}
