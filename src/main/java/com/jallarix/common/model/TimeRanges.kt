/*
 * Keeps a list of time ranges sorted by start and merged so that no two overlap, and runs the sort
 * and merge again after every add. Lookups scan the list in order, and getRangesTotalTime sums the
 * merged lengths, so overlapping input is counted once.
 */
package com.jallarix.common.model

import java.io.Serializable
import kotlin.math.max
import kotlin.math.min

class TimeRanges() : Serializable {
    private val ranges = ArrayList<TimeRange>(4)

    constructor(rs: List<TimeRange>) : this() {
        // The given TimeRange objects are held rather than copied, so merging changes the caller's
        // instances.
        ranges.clear()
        ranges.addAll(rs)
        sortRanges()
    }

    private fun sortRanges() {
        if (ranges.size > 1) {
            ranges.sortWith(compareBy { it.startTime })

            var last: TimeRange? = null

            // Merge overlapping ranges into the earlier one; the swallowed one collapses to zero length
            for (r in ranges) {
                if (last != null && last.isIntersect(r)) {
                    val s = min(last.startTime, r.startTime)
                    val e = max(last.endTime, r.endTime)
                    last.startTime = s
                    last.endTime = e
                    // For example, 0..1000 then 500..1500 gives 0..1500, and the second becomes
                    // 1500..1500 and is removed below.
                    r.startTime = e
                    r.endTime = e
                } else last = r
            }

            ranges.removeIf { it.rangeTime == 0 }
        }
    }

    fun add(range: TimeRange): TimeRanges {
        ranges.add(range)
        sortRanges()
        return this
    }

    fun getRange(time: Int): TimeRange? {
        for (r in ranges) {
            if (r.isInRange(time)) return r
        }
        return null
    }

    fun getRangeSize() = ranges.size

    fun getRangesTotalTime(): Int {
        var n = 0
        for (r in ranges) {
            n += r.rangeTime
        }
        return n
    }

    fun isInRange(time: Int): Boolean {
        return getRange(time) != null
    }
}
