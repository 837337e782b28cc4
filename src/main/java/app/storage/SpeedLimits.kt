/*
 * Holds playback speed settings: four float pairs, a 4000 delay constant, and clampSpeed, which
 * keeps a speed within 0.3 to 2.5, so 3.0 becomes 2.5.
 */
package app.storage

object SpeedLimits {

    val presets = arrayOf(
        arrayOf(0.026f, 13.0f),
        arrayOf(0.03f, 14.5f),
        arrayOf(0.035f, 16.0f),
        arrayOf(0.04f, 18.0f)
    )

    const val delayMs = 4000

    val minSpeed = 0.3f
    val maxSpeed = 2.5f

    fun clampSpeed(speed: Float): Float {
        var newSpeed = speed
        if (newSpeed > maxSpeed) newSpeed = maxSpeed
        if (newSpeed < minSpeed) newSpeed = minSpeed
        return newSpeed
    }
}
