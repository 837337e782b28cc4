package config

import app.notification.AppSettings

object AppConfig2 {

    const val APP_NAME = "GaiShiXiaoBao"
    var baseUrl = "https://api.videoapp.example/"

    /**
     * baseUrl is not recomputed on its own, so call this again whenever the test-environment
     * setting changes.
     */
    fun refreshBaseUrl() {
        baseUrl = if (AppSettings.isTestEnvironment()) "http://203.0.113.10/api/" else "https://api.videoapp.example/"
    }
}
