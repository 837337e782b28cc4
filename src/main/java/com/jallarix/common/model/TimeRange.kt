/*
 * A mutable, serializable half-open time span with overlap, containment and length checks.
 */
package com.jallarix.common.model

import java.io.Serializable

data class TimeRange(var startTime: Int, var endTime: Int) : Serializable {

    fun isIntersect(startTime: Int, endTime: Int): Boolean {
        // Ranges that only touch do not intersect, so 0..1000 and 1000..2000 return false.
        return endTime > this.startTime &&
                startTime < this.endTime
    }

    fun isIntersect(other: TimeRange): Boolean {
        return other.endTime > this.startTime &&
                other.startTime < this.endTime
    }

    /**
     * This is negative if endTime comes before startTime.
     */
    val rangeTime: Int get() = endTime - startTime

    fun isInRange(time: Int): Boolean {
        // The start is included: for 1000..2000, 1000 through 1999 match.
        return time >= this.startTime &&
                time < endTime
    }
}
