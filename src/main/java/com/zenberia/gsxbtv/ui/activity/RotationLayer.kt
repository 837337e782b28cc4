/*
 * Graphics-layer block that rotates content by the animated angle, clockwise normally and
 * counter-clockwise when direction is 2.
 */
package com.zenberia.gsxbtv.ui.activity

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.graphics.GraphicsLayerScope

internal class RotationLayer(private val direction: Int, private val rotation: Animatable<Float, AnimationVector1D>) : (
    GraphicsLayerScope
) -> Unit {
    override fun invoke(graphicsLayerScope: GraphicsLayerScope) {
        // Reading rotation.value inside the layer block lets each animation frame update the layer
        // alone.
        graphicsLayerScope.rotationZ = if (direction == 2) {
            -rotation.value
        } else {
            rotation.value
        }
    }
}
