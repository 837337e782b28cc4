/*
 * Collects permission names, then checks which of them are not yet granted. If all are granted,
 * the callback is answered at once. Otherwise, a fragment with no UI is added to the activity to
 * ask the system for the missing ones. The fragment receives the full list, the missing list and
 * the callback as plain fields. When the system answers, it splits the names into granted and
 * denied, reports them, and removes itself.
 */
package permission

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** Asks for runtime permissions through a headless fragment: `with(activity).permission(..).request(cb)`. */
class PermissionRequest private constructor(private val activity: FragmentActivity) {
    private val permissions = ArrayList<String>()

    fun permission(vararg names: String): PermissionRequest {
        // Names are appended as given, and duplicates are kept.
        permissions.addAll(names)
        return this
    }

    fun request(callback: PermissionCallback) {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        // When everything is already granted, onGranted gets the whole list with allGranted true,
        // and no fragment is added.
        if (missing.isEmpty()) {
            callback.onGranted(ArrayList(permissions), true)
            return
        }
        val fragment = RequestFragment()
        fragment.all = ArrayList(permissions)
        fragment.missing = missing.toTypedArray()
        fragment.callback = callback
        // commitAllowingStateLoss lets the request go out even after the activity has saved its
        // state.
        activity.supportFragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss()
    }

    class RequestFragment : Fragment() {
        var all: List<String> = emptyList()
        var missing: Array<String> = emptyArray()
        var callback: PermissionCallback? = null

        @Suppress("DEPRECATION")
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            if (callback == null) {
                // recreated after process death: nobody waits for the answer
                parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
                return
            }
            requestPermissions(missing, REQUEST_CODE)
        }

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            val cb = callback ?: return
            // An empty result array means the request was interrupted, so every name that was
            // asked for counts as denied.
            val denied = if (grantResults.isEmpty()) missing.toList()
                else permissions.filterIndexed { i, _ -> grantResults.getOrNull(i) != PackageManager.PERMISSION_GRANTED }
            // granted also covers names that were held before the request. For example, with
            // CAMERA held and RECORD_AUDIO refused, onGranted gets [CAMERA] with false, and
            // onDenied then gets [RECORD_AUDIO].
            val granted = all.filter { it !in denied }
            if (granted.isNotEmpty()) {
                cb.onGranted(granted, denied.isEmpty())
            }
            if (denied.isNotEmpty()) {
                // After a refusal, a false rationale flag is taken to mean the system won't show
                // the prompt again, so one such name sets doNotAskAgain for the whole denied list.
                cb.onDenied(denied, denied.any { !shouldShowRequestPermissionRationale(it) })
            }
            // The callback is cleared before removal, so a repeated result for this fragment
            // reports nothing.
            callback = null
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }

    companion object {
        private const val TAG = "permission.PermissionRequest"
        private const val REQUEST_CODE = 0x5E7

        @JvmStatic
        fun with(activity: FragmentActivity) = PermissionRequest(activity)

        /** Opens this app's page in the system settings. */
        @JvmStatic
        fun openSettings(context: Context) {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.packageName))
            // Starting an activity from a context that is not an Activity needs NEW_TASK.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
