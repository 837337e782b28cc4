/*
 * Calls onThresholdReached once threshold clicks arrive, each within 1000 ms of the previous one,
 * and then counts again from zero.
 */
package app.media2

abstract class MultiClickDetector(private val threshold: Int) {
    private var lastClickTime: Long = 0
    private var clickCount: Int = 0

    abstract fun onThresholdReached()

    fun recordClick() {
        val now = System.currentTimeMillis()
        // Clicks less than a second apart count as one series
        if (now - lastClickTime < 1000) {
            clickCount++
            if (clickCount == threshold) {
                onThresholdReached()
                clickCount = 0
            }
        } else clickCount = 1
        lastClickTime = now
    }
}
