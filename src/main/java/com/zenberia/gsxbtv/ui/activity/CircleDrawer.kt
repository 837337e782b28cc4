/*
 * Draw callback that fills a circle with the fixed color, sized and centered by DrawScope
 * defaults.
 */
package com.zenberia.gsxbtv.ui.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

internal class CircleDrawer(private val color: Color) : (
    DrawScope
) -> Unit {
    override fun invoke(scope: DrawScope) {
        scope.drawCircle(color)
    }
}
