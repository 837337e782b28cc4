package app.util

import android.content.pm.PackageManager

object ChannelName {
    /** The distribution channel from the manifest meta-data UMENG_CHANNEL, "official" when absent. */
    @JvmStatic
    fun getChannel(): String {
        val context = ContextHolder.getContext()
        return try {
            val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            info.metaData?.get("UMENG_CHANNEL")?.toString() ?: "official"
        } catch (e: PackageManager.NameNotFoundException) {
            "official"
        }
    }
}
