/*
 * Spins an animatable from its current value to 360 over each second, restarting forever.
 */
package com.zenberia.gsxbtv.ui.activity

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween

internal suspend fun spin(animatable: Animatable<Float, AnimationVector1D>) {
    // The call suspends until its coroutine is cancelled.
    animatable.animateTo(
        targetValue = 360f,
        animationSpec = infiniteRepeatable(tween(durationMillis = 1000))
    )
}
