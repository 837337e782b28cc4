/*
 * Appends timestamped entries to one text file per day in the log directory and deletes files
 * older than five days. The persisted switch isLogRecordOn, on by default, gates recordException
 * and logAsync. log writes on the calling thread without checking the switch.
 */
package com.jallarix.common.util

import app.settings.StoragePaths
import app.util.DateUtils
import app.util.FileUtils2
import app.util.MmkvUtils
import app.util.SystemInfo
import org.jetbrains.anko.doAsync
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream

object LogRecorder {

    annotation class LogType

    val logDir = StoragePaths.logDir

    /**
     * 清理过期日志数据
     */
    fun clearExpiredLogs() {
        doAsync {
            val files = File(logDir).listFiles()
            // Five days in milliseconds is 432,000,000, which fits in an Int.
            val expireTime = System.currentTimeMillis() - 5 * 24 * 60 * 60 * 1000
            files?.forEach { file ->
                if (file.lastModified() < expireTime) {
                    file.delete()
                }
            }
        }
    }

    private val logFilePath: String
        get() = logDir + File.separator + DateUtils.formatDate(System.currentTimeMillis()) + ".txt"

    private val isRecordOn: Boolean
        get() = MmkvUtils.getBoolean2("isLogRecordOn", true)

    fun recordException(throwable: Throwable) {
        if (isRecordOn) {
            val sb = StringBuilder()
            // Each exception entry starts with the app version name and code, followed by the full
            // stack trace.
            sb.append("${SystemInfo.getVersionName()}-${SystemInfo.getVersionCode()}\n")
            val stream = ByteArrayOutputStream()
            try {
                throwable.printStackTrace(PrintStream(stream))
            } finally {
                stream.close()
            }
            sb.append(stream.toString())
            log("Exception", sb.toString())
        }
    }

    fun log(@LogType logType: String, info: String) {
        writeLog(logFilePath, logType, info)
    }

    private fun writeLog(path: String, @LogType logType: String, info: String) {
        // Entries look like "<time>  ------  <type> : <info>", followed by a blank line.
        var log = DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd  HH:mm:ss.SSS", "") + "  ------  $logType : "
        val file = File(path)
        log += "$info\n\n"
        FileUtils2.appendLine(file, log)
    }

    fun logAsync(@LogType logType: String, info: String) {
        doAsync {
            if (isRecordOn) {
                log(logType, info)
            }
        }
    }
}
