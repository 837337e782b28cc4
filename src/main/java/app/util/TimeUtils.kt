/*
 * Converts millisecond durations to hour, minute and second parts, formats them as clock strings
 * and parses such strings back to milliseconds. toHms rounds to the nearest second through
 * toRoundedSeconds, while toHmsMillis truncates and keeps the milliseconds.
 */
package app.util

import kotlin.math.max
import kotlin.math.min

object TimeUtils {
    fun formatHms(time: Long): String {
        val hms = toHms(time)
        return String.format("%02d:%02d:%02d", hms[0], hms[1], hms[2])
    }

    fun formatHmsMillis(time: Long): String {
        val hms = toHmsMillis(time)
        return String.format(
            "%02d:%02d:%02d.%02d",
            hms[0],
            hms[1],
            hms[2],
            hms[3] / 10
        )
    }

    fun formatDuration(time: Long): String {
        val hms = toHms(time)
        // Hours are dropped when zero: 65400 ms rounds to 65 s and prints 01:05.
        return if (hms[0] > 0) {
            String.format("%02d:%02d:%02d", hms[0], hms[1], hms[2])
        } else {
            String.format("%02d:%02d", hms[1], hms[2])
        }
    }

    fun toHms(time: Long): IntArray {
        val secs = toRoundedSeconds(time)
        // secs==0 有可能是由于时间太短导致的
        if (secs == 0) {
            return intArrayOf(0, 0, 0)
        }
        val hour = secs / 3600
        val minus = (secs - hour * 3600) / 60
        val second = secs - hour * 3600 - minus * 60

        return intArrayOf(hour, minus, second)
    }

    fun toHmsMillis(time: Long): IntArray {
        val millis = time % 1000
        val secs = time / 1000
        val hour = secs / 3600
        val minus = (secs - hour * 3600) / 60
        val second = secs - hour * 3600 - minus * 60
        return intArrayOf(hour.toInt(), minus.toInt(), second.toInt(), millis.toInt())
    }

    /**
     * 两个时间段的重叠的片段
     */
    fun overlapDuration(startTime1: Long, endTime1: Long, startTime2: Long, endTime2: Long): Long {
        // 如果两个片段压根就没有交际，直接返回0
        return if (startTime1 >= endTime2 || endTime1 <= startTime2) {
            0
        } else {
            // 重叠长度 = 两段长度之和 - 合并后的总跨度
            endTime1 - startTime1 + endTime2 - startTime2 - (max(endTime1, endTime2) - min(startTime1, startTime2))
        }
    }

    fun toMillis(hour: Int, minus: Int, second: Float): Long {
        // Fractional seconds are truncated to whole milliseconds: 1.2345 s adds 1234.
        return (hour * 3600 * 1000 + minus * 60 * 1000 + (second * 1000).toInt()).toLong()
    }

    fun toRoundedSeconds(time: Long): Int {
        val secs = (time / 1000).toInt()
        // Rounds half up for positive times: 1499 gives 1 and 1500 gives 2. For negative times the
        // remainder is never at least 500, so no rounding happens.
        return secs + (if (time % 1000 >= 500) 1 else 0)
    }

    /**
     * 将字符串格式化成时间
     *  eg 0:0:0.000
     *
     * @param timeStr
     */
    fun parseTime(timeStr: String?): Long {
        var time: Long = 0
        if (timeStr.isNullOrBlank()) {
            return time
        }
        // h:m:s and m:s forms are accepted: "1:02:03.5" gives 3723500 and "02:03.5" gives 123500.
        // Any other count of parts gives 0, and a part that is not a number throws
        // NumberFormatException.
        val value = timeStr.split(":")
        time = if (value.size == 3) {
            TimeUtils.toMillis(
                value[0].toInt(),
                value[1].toInt(), value[2].toFloat()
            )
        } else if (value.size == 2) {
            TimeUtils.toMillis(0, value[0].toInt(), value[1].toFloat())
        } else {
            return 0
        }
        return time
    }
}
