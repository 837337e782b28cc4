/*
 * Answers connectivity questions through the ConnectivityManager of ContextHolder.appContext. Each
 * check returns false when the context or the manager is missing.
 */
package com.solratra.common.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import app.util.ContextHolder

/**
 * Network state of the app context (needs ACCESS_NETWORK_STATE).
 */
object NetworkUtil {

    private fun manager(): ConnectivityManager? =
        ContextHolder.appContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

    /** An active network is connected. */
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(): Boolean = manager()?.activeNetworkInfo?.isConnected == true

    /**
     * Same result as isNetworkAvailable.
     */
    fun isConnected(): Boolean = isNetworkAvailable()

    /** Connected, and from API 23 also validated as reaching the internet. */
    fun isNetworkUseable(): Boolean {
        val cm = manager() ?: return false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // No active network gives null capabilities and false. VALIDATED means the system has
            // confirmed that the network reaches the internet.
            val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
            return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        return isNetworkAvailable()
    }

    @Suppress("DEPRECATION")
    fun isWifi(): Boolean {
        val info = manager()?.activeNetworkInfo ?: return false
        // Only a connected Wi-Fi network counts; other transports give false.
        return info.isConnected && info.type == ConnectivityManager.TYPE_WIFI
    }
}
