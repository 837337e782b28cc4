/*
 * Gives position over total, e.g. 30 of 120 gives 0.25.
 */
package com.zenberia.gsxbtv.ui.activity

internal class ProgressFraction(private val position: Long, private val total: Long) : () -> Float {
    /**
     * A negative position or one at or past total gives 0.
     */
    override fun invoke(): Float = if (position >= 0 && total > position) {
        position.toFloat() / total.toFloat()
    } else 0f
}
