/*
 * Converts dp to pixels, preferring a matching dimen resource over plain density scaling.
 */
package app.util

import android.content.Context
import kotlin.math.abs

fun Context.dpToPx(dp: Float): Int =
    (dp * resources.displayMetrics.density + 0.5f).toInt()


fun dpToPxFromAppContext(dp: Float) : Int = ContextHolder.getContext().getSwDimenPx(dp)

fun Context.getSwDimenPx(dp: Float) : Int {
    val absDp = abs(DecimalUtils.truncateFloat(dp, 1))
    val dpInt = absDp.toInt()
    val valueName = StringBuilder()
        .apply {
            if (dp < 0) append("_")
            append("sw_")
            // Builds names such as sw_12dp or sw_12_5dp, prefixed with _ for negative dp.
            val key = if (absDp > dpInt) "${dpInt}_5" else dpInt.toString()
            append(key)
            append("dp")
        }
    val id = resources.getIdentifier(
        valueName.toString(),
        "dimen", packageName)
    // getIdentifier returns 0 when no such dimen exists, so dpToPx scales by density instead,
    // adding 0.5 before truncating.
    if (id != 0) {
        return resources.getDimensionPixelSize(id)
    } else {
        return dpToPx(dp)
    }
}
