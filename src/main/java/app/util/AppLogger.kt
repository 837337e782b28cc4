package app.util

import android.util.Log

/** The app's log: one tag, so the app's own lines can be filtered in logcat. */
object AppLogger {
    private const val TAG = "gsxb"

    fun info(msg: String) { Log.i(TAG, msg) }

    fun debug(msg: String) { Log.d(TAG, msg) }

    fun error(msg: String) { Log.e(TAG, msg) }

    fun e(msg: String) = error(msg)
}
