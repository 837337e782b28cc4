/*
 * Global switches; offline support is checked once, at first access.
 */
package app.flags

import app.util.SystemInfo

object FeatureFlags {

    var testMode = false

    var overrideEnabled = false

    val supportsOfflineMode = SystemInfo.isWebViewAvailable()

}
