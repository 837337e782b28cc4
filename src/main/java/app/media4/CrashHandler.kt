/*
 * Handles uncaught exceptions by logging the throwable's stack trace, formatted with the app's
 * package name, and then passing the throwable to LogRecorder.
 */
package app.media4

import app.util.AppLogger
import app.util.ContextHolder
import app.util.StackTraceUtils
import com.jallarix.common.util.LogRecorder

/**
 * 捕获异常，进行记录
 */
internal object CrashHandler : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, ex: Throwable) {
        val projectPackage = ContextHolder.getContext().getPackageName()
        AppLogger.info(StackTraceUtils.formatStackTrace(ex, projectPackage))

        LogRecorder.recordException(ex)
    }
}
