/*
 * Holds the two raw JSON strings of the app configuration, a common one and an Android one, and
 * reads typed settings out of them. Each accessor parses its string again through getCommConfig or
 * getAndroidConfig, then walks nested objects with org.json opt calls. A null, blank or malformed
 * string, or a missing key anywhere along the path, therefore gives null rather than an exception.
 */
package com.zenberia.gsxb.model

import app.media4.AppPaths
import app.util.StringUtils
import app.util.SystemInfo
import org.json.JSONObject

class AppConfig {
    var comm: String? = null
    var android: String? = null

    /**
     * A blank string gives null without parsing, and a parse failure is printed and also gives
     * null, so callers can't tell bad JSON from no JSON.
     */
    fun getCommConfig(): JSONObject? {
        return try {
            comm?.run {
                if (!StringUtils.isBlank(this)) {
                    JSONObject(this)
                } else {
                    null
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun getAndroidConfig(): JSONObject? {
        return try {
            android?.run {
                if (!StringUtils.isBlank(this)) {
                    JSONObject(this)
                } else {
                    null
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 检查版本更新时的APK下载地址
     */
    fun getGsApkDownloadUrl(): String? {
        return getAndroidConfig()?.run {
            optJSONObject("upgradeInfo")
        }?.run {
            // With the null fallback, a missing key returns null instead of an empty string.
            optString("apkDownloadUrl", null)
        }
    }

    /**
     * 最新版本号
     */
    fun getGsLatestVersion(): String? {
        return getAndroidConfig()?.run {
            optJSONObject("upgradeInfo")
        }?.run {
            optString("latestVersion", null)
        }
    }

    /**
     * 强制更新检查 最低版本号
     */
    fun getGsForceUpdateLowestVersion(): Int? {
        return getAndroidConfig()?.run {
            // This key is read from the root of the Android config, not from upgradeInfo.
            // optString without a fallback returns an empty string when the key is absent, and the
            // blank check turns that into null.
            optString("forceUpdateLowestVersion")
        }?.run {
            if (!StringUtils.isBlank(this)) {
                SystemInfo.parseVersionCode(this)
            } else {
                null
            }
        }
    }

    /**
     * 提审版本号
     */
    fun getGsSubmitReviewVersionInt(): Int? {
        return getAndroidConfig()?.run {
            optJSONObject("submitReviewingVersion")
        }?.run {
            // The key inside submitReviewingVersion is whatever AppPaths.getBasePath returns, so
            // each base path can carry its own version.
            optString(AppPaths.getBasePath(), null)
        }?.run {
            if (!StringUtils.isBlank(this)) {
                SystemInfo.parseVersionCode(this)
            } else {
                null
            }
        }
    }

    /**
     * 升级说明 更新日志
     */
    fun getGsUpgradeChangeInfo(): String? {
        return getAndroidConfig()?.run {
            optJSONObject("upgradeInfo")
        }?.run {
            optString("upgradeChangeInfo", null)
        }
    }

    /**
     * 服务商信息
     */
    fun getServiceInfo(): GsxbService? {
        var info: GsxbService? = null
        getCommConfig()?.run {
            optJSONObject("gsxb_lk")
        }?.apply {
            val code = optString("code")
            // Only this exact code string produces a service; any other code, or a missing one,
            // leaves info null.
            if (code == "9527") {
                val message = optString("message")
                info = GsxbService(code, message)
            }
        }

        return info
    }

    /**
     * 微信支付开关
     */
    fun getGsShowWeixinPay(): Boolean? {
        // optBoolean gives false for a missing key, so null here means only that the Android
        // config is absent or can't be parsed.
        return getAndroidConfig()?.optBoolean("showWeixinPay")
    }
}
