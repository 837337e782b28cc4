package app.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.MimeTypeMap
import java.io.File

/** Starts activities and hands URIs and files to other apps. */
object AppNavigator {

    /** Starts [intent]; from a non-activity context it opens a new task. False if nothing handles it. */
    @JvmStatic
    fun startActivity(context: Context, intent: Intent): Boolean {
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        return try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            AppLogger.error("startActivity: no activity for $intent")
            false
        }
    }

    @JvmStatic
    fun startActivity(context: Context, cls: Class<*>): Boolean = startActivity(context, Intent(context, cls))

    /** Opens this app's page in the app market. */
    @JvmStatic
    fun goToMarket(activity: Activity): Boolean =
        startActivity(activity, Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))

    /** Comments are left on the app's market page. */
    @JvmStatic
    fun openCommentPage(activity: Activity): Boolean = goToMarket(activity)

    /** Whether some installed app can view [uri]. */
    @JvmStatic
    fun canHandleUri(uri: String): Boolean {
        val context = ContextHolder.getContext()
        return Intent(Intent.ACTION_VIEW, Uri.parse(uri)).resolveActivity(context.packageManager) != null
    }

    @JvmStatic
    fun openWebPage(context: Context, url: String): Boolean =
        startActivity(context, Intent(Intent.ACTION_VIEW, Uri.parse(url)))

    /** Opens [file] with the app registered for its type (an .apk goes to the installer). */
    @JvmStatic
    fun openFile(file: File): Boolean {
        val context = ContextHolder.getContext()
        val uri = FileUtils2.getFileUri(context, file)
        val ext = file.extension.lowercase()
        val type = if (ext == "apk") "application/vnd.android.package-archive"
        else MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext) ?: "*/*"
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(uri, type)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return startActivity(context, intent)
    }
}
