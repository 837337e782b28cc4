package config

import app.notification.AppSettings

object AppConfig2 {

    const val APP_NAME = "GaiShiXiaoBao"
    var baseUrl = "https://api.videoapp.example/"

    /** The LeanCloud server, from the `gsxb.leancloud` setting (a system property); null when unset. */
    val leanCloudUrl: String?
        get() = System.getProperty("gsxb.leancloud")

    /**
     * baseUrl is not recomputed on its own, so call this again whenever the test-environment
     * setting changes.
     */
    fun refreshBaseUrl() {
        baseUrl = if (AppSettings.isTestEnvironment()) "http://203.0.113.10/api/" else "https://api.videoapp.example/"
    }
}
