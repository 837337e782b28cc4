package app.util

import android.view.View
import app.ui.booleanOrFalse
import app.ui.floatOrZero
import app.ui.hideViews
import app.ui.longOrZero
import app.ui.numberOrZero
import app.ui.showViews

/** Object form of the null-safe helpers in app/ui (NullSafe.kt, ExpireTimeUtil.kt, ViewVisibility.kt). */
object NullSafe {
    @JvmStatic fun nonNull(value: Int?): Int = value.numberOrZero()
    @JvmStatic fun nonNull(value: Long?): Long = value.longOrZero()
    @JvmStatic fun nonNullFloat(value: Float?): Float = value.floatOrZero()
    @JvmStatic fun orZero(value: Int?): Int = value.numberOrZero()
    @JvmStatic fun orZero(value: Long?): Long = value.longOrZero()
    @JvmStatic fun orFalse(value: Boolean?): Boolean = value.booleanOrFalse()
    @JvmStatic fun isTrue(value: Boolean?): Boolean = value.booleanOrFalse()
    /** True only when the flag is set to true (a product open for purchase). */
    @JvmStatic fun isInReview(value: Boolean?): Boolean = value.booleanOrFalse()
    @JvmStatic fun boxed(value: Int): Int = value
    @JvmStatic fun setVisible(vararg views: View) = showViews(*views)
    @JvmStatic fun setGone(vararg views: View) = hideViews(*views)
}
