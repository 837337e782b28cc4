/*
 * Cubic Bézier easing curves for animating dialogs in and out.
 */
package app.ui.dialog

import androidx.compose.animation.core.CubicBezierEasing

object DialogEasings {
    val enterEasing = CubicBezierEasing(0.12f, 1.0f, 0.4f, 1.0f)
    val exitEasing = CubicBezierEasing(0.4f, 1.0f, 0.12f, 1.0f)
}
