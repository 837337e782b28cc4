/*
 * Reads device, locale, package and storage details through ContextHolder's context, and compares
 * version strings. A version name is treated as three dot-separated numbers. In the current
 * version, text after the first - is ignored. parseVersionCode packs the three numbers into one
 * integer, while isNewerThanCurrentVersion compares them part by part. fixActivityOrientation acts
 * only on API level 26: it checks isActivityTranslucent and then clears the activity's
 * orientation, both through reflection on platform internals.
 */
package app.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.TypedArray
import android.os.Build
import com.tencent.smtt.sdk.WebView
import java.lang.reflect.Field
import java.util.Locale

object SystemInfo {

    fun fixActivityOrientation(activity: Activity) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            if (isActivityTranslucent(activity)) {
                activity.resetScreenOrientation()
            }
        }
    }

    @SuppressLint("PrivateApi")
    private fun Activity.resetScreenOrientation(): Boolean {
        return try {
            val activityInfoField: Field =
                Activity::class.java.getDeclaredField("mActivityInfo")
            activityInfoField.isAccessible = true
            val o = activityInfoField.get(this)
            (o as ActivityInfo).screenOrientation =
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            activityInfoField.isAccessible = false;
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }


    /**
     * Produces region:<country>;lan:<language>;model:<device
     * model>;system:android<release>;app:<appName>-V<version name>.
     */
    fun buildUserAgent(appName: String): String =
        "region:${getCountry2()};" +
            "lan:${getLanguage2()};" +
            "model:${Build.MODEL};" +
            "system:android${Build.VERSION.RELEASE};" +
            "app:$appName-V${getVersionName()}"


    fun getFilesDirPath(): String {
        // Uses app-specific external storage when getExternalFilesDir returns a directory,
        // otherwise internal storage.
        val filesDir =
            ContextHolder.getContext().getExternalFilesDir(null)?.absolutePath ?:
            ContextHolder.getContext().filesDir.absolutePath
        return FileUtils2.ensureFolder(filesDir)
    }

    fun getCacheDirPath(): String {
        return FileUtils2.ensureFolder(getFilesDirPath() + "/cache")
    }

    fun getCountry2(): String {
        var country = ContextHolder.getContext().resources.configuration.locales.get(0).country
        // Falls back from the first configured locale to the JVM default and then to Locale.CHINA,
        // so a blank country is never returned.
        if(country == null || country.isBlank())
            country = Locale.getDefault().country

        if(country == null || country.isBlank())
            country = Locale.CHINA.country

        return country
    }

    fun getLanguage2(): String {
        var lang = ContextHolder.getContext().resources.configuration.locales.get(0).language
        // Same fallback chain as getCountry2, applied to the language code.
        if(lang == null || lang.isBlank())
            lang = Locale.getDefault().language

        if(lang == null || lang.isBlank())
            lang = Locale.CHINA.language

        return lang
    }

    fun getAppName(): String {
        return try {
            ContextHolder.getContext().packageManager.getApplicationLabel(ContextHolder.getContext().applicationInfo).toString()
        } catch (t: Throwable) {
            t.printStackTrace()
            ""
        }
    }

    fun getPackageInfo2(): PackageInfo? {
        val context = ContextHolder.getContext();
        try {
            val pm = context.packageManager
            // Any failure, such as the package not being found, is printed and gives null.
            return pm.getPackageInfo(context.packageName, PackageManager.GET_CONFIGURATIONS)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        return null
    }

    fun getVersionCode(): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // From API 28 the long version code is read and truncated to Int; older levels read
            // the Int field.
            NullSafe.nonNull(getPackageInfo2()?.longVersionCode).toInt()
        } else {
            NullSafe.nonNull(getPackageInfo2()?.versionCode)
        }
    }

    // 获取版本号
    fun getVersionName(): String {
        return getPackageInfo2()?.versionName ?: ""
    }

    fun getVersionNumber(): Int {
        return NullSafe.nonNull(parseVersionCode(SystemInfo.getVersionName()));
    }

    fun isWebViewAvailable(): Boolean {
        return try {
            // Class.forName loads and initializes the WebView class; anything thrown there,
            // including linkage errors, reports false.
            Class.forName(WebView::class.java.name)
            true
        } catch (e: Throwable) {
            false
        }
    }

    fun isActivityTranslucent(activity: Activity): Boolean {
        return try {
            // Reads the internal Window styleable array to get the activity's window attributes,
            // then passes them to ActivityInfo's static isTranslucentOrFloating, which is why
            // invoke gets a null receiver. The TypedArray is recycled afterwards, and any
            // exception gives false.
            val styleableId = Class.forName("com.android.internal.R\$styleable")
                .getField("Window").get(null)  as IntArray
            val windowIsTranslucent = activity.obtainStyledAttributes(styleableId)
            val method = ActivityInfo::class.java.
            getMethod("isTranslucentOrFloating", TypedArray::class.java)
            method.isAccessible = true
            val invoke = method.invoke(null, *arrayOf(windowIsTranslucent)) as Boolean
            windowIsTranslucent.recycle()
            method.isAccessible = false;
            invoke
        } catch (t: Exception) {
            t.printStackTrace()
            false
        }
    }

    fun isNewerThanCurrentVersion(version: String) : Boolean {

        // A blank argument, or fewer than three parts in either the argument or the current
        // version, counts as not newer.
        if (version.isBlank() || !version.contains("."))
            return false

        val newVars = version.split(".")
        if (newVars.size < 3) return false
        // Only the current version drops its -suffix. The argument's parts go straight to toInt,
        // so a part such as 1-rc throws NumberFormatException out of this method.
        val verArray: List<String> = getVersionName().split("-")[0].split(".")
        if (verArray.size < 3) return false
        // Compares major, then minor, then revision, stopping at the first difference: 2.3.1
        // against 2.2.9-beta has a minor difference of 1 and gives true. Equal versions give
        // false, and any parts after the third are ignored.
        val majorDiff: Int = newVars[0].toInt() - verArray[0].toInt()
        if (majorDiff > 0) return true
        if (majorDiff < 0) return false
        val minorDiff: Int = newVars[1].toInt() - verArray[1].toInt()
        if (minorDiff > 0) return true
        if (minorDiff < 0) return false
        val reviDiff: Int = newVars[2].toInt() - verArray[2].toInt()
        return reviDiff > 0
    }

    fun parseVersionCode(varName: String): Int? {
        if (varName.isBlank()) {
            return null
        }
        // Text after the first - is dropped, and at least three dot parts are required.
        val numArray = varName.split("-")[0].split(".")
        if (numArray.size < 3) {
            return null
        }
        try {
            // Packs the parts with a factor of 1000 per step, so 1.2.3-beta becomes 1002003; zero,
            // a negative result or an unparseable part gives null.
            val v = numArray[0].trim().toInt() * 1000 * 1000 +
                    numArray[1].trim().toInt() * 1000 +
                    numArray[2].trim().toInt()
            return if (v > 0) v else null
        } catch (t: Exception) {
            t.printStackTrace()
        }
        return null
    }

}
