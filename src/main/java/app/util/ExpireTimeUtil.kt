/*
 * Seven static wrappers callable from Java. The six Long methods are identical and each forwards
 * to longOrZero, while normalize forwards a Float to floatOrZero, so they differ only in name.
 */
package app.util

import app.ui.floatOrZero
import app.ui.longOrZero

/** Object form of app/ui/ExpireTimeUtil.kt: a null time, length or price counts as 0. */
object ExpireTimeUtil {
    @JvmStatic fun orZero(value: Long?): Long = value.longOrZero()
    @JvmStatic fun valueOrZero(value: Long?): Long = value.longOrZero()
    @JvmStatic fun toLongOrZero(value: Long?): Long = value.longOrZero()
    @JvmStatic fun toMillis(value: Long?): Long = value.longOrZero()
    @JvmStatic fun toExpireTime(value: Long?): Long = value.longOrZero()
    @JvmStatic fun normalizeLength(value: Long?): Long = value.longOrZero()
    @JvmStatic fun normalize(value: Float?): Float = value.floatOrZero()
}
