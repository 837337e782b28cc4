/*
 * Signs a request with Md5Utils.md5 of info followed directly by apiKey.
 */
package app.media2

import app.util.Md5Utils

object RequestSigner {

    fun sign(info: String, apiKey: String): String? {
        return Md5Utils.md5(info + apiKey)
    }
}
