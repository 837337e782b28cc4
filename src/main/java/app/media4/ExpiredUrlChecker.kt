/*
 * Decides whether a pcs.baidu.com file URL has expired by converting its expireTimeMs query
 * parameter with ExpireTimeUtil and comparing the result with the current clock.
 */
package app.media4

import app.util.ExpireTimeUtil
import app.util.UrlParser

object ExpiredUrlChecker {
    fun isUrlExpired(url: String): Boolean {
        var expired = false
        // Any other URL gives false. A parse or conversion failure, such as a non-numeric value
        // that makes toLong throw, is caught below and also leaves false.
        if (url.contains("pcs.baidu.com/file/") && url.contains("&expireTimeMs=")) {
            try {
                val params = UrlParser.parseUrlParams(url)
                val expire = params["expireTimeMs"]
                val expire1 = ExpireTimeUtil.toExpireTime(expire?.toLong())
                val now = System.currentTimeMillis()
                if (now > expire1) {
                    expired = true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return expired
    }
}
