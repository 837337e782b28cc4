package config

import app.notification.AppSettings

object AppConfig2 {

    const val APP_NAME = "GaiShiXiaoBao"
    var baseUrl = "https://api.videoapp.example/"
    var serviceUrl = "https://api.service.example/"

    /** The LeanCloud server: the one the server setting names; null when none is set. */
    val leanCloudUrl: String?
        get() = AppSettings.getServerUrl().ifBlank { null }

    /**
     * baseUrl is not recomputed on its own, so call this again whenever the test-environment
     * setting changes.
     */
    fun refreshBaseUrl() {
        // A server set in the settings (e.g. the local stand-in, stubs/server) serves both hosts.
        val server = AppSettings.getServerUrl()
        baseUrl = if (server.isNotBlank()) "${server}api/" else if (AppSettings.isTestEnvironment()) "http://203.0.113.10/api/" else "https://api.videoapp.example/"
        serviceUrl = if (server.isNotBlank()) "${server}xy/" else "https://api.service.example/"
    }
}
