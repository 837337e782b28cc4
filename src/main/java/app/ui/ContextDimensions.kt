/*
 * Converts dp to whole pixels, truncating fractions: 1.5dp at density 2.0 gives 3.
 */
package app.ui

import android.content.Context

fun Context.dpToPx(dp: Float): Int = (dp * resources.displayMetrics.density).toInt()
