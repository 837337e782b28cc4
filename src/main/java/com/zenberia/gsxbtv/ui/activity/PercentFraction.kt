/*
 * Supplies a whole percent as a fraction, e.g. 25 gives 0.25.
 */
package com.zenberia.gsxbtv.ui.activity

internal class PercentFraction(private val percent: Int) : () -> Float {
    override fun invoke(): Float = percent / 100f
}
