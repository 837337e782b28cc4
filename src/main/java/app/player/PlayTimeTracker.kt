/*
 * Adds up video watch time from periodic playback position updates and saves the running total
 * through AppSettings on a background thread. onTimeChange counts wall-clock gaps of one to three
 * seconds while the position moves forward. onEvent drops the baseline, so the next update only
 * restarts timing.
 */
package app.player

import app.notification.AppSettings
import com.zenberia.gsxb.model.MediaType
import org.jetbrains.anko.doAsync

object PlayTimeTracker {

    @Volatile
    private var sessionMs: Long = 0L
    @Volatile
    private var totalMs: Long = AppSettings.getVideoTotalPlayTime()
    @Volatile
    private var lastPositionMs: Long = -1
    @Volatile
    private var lastTimeMs: Long = -1
    @Volatile
    private var updateCount: Int = 0

    fun getPlayedTime(): Long {
        return totalMs
    }

    fun onEvent(reason: String, @MediaType mediaType: Int) {
        lastPositionMs = -1
        lastTimeMs = -1
        doAsync {
            AppSettings.setVideoTotalPlayTime(getPlayedTime())
        }
    }

    fun onTimeChange(positionMs: Long, @MediaType mediaType: Int) {
        val currentTime = System.currentTimeMillis()
        // A first update, or a position that has not moved forward, only sets a new baseline and
        // counts nothing.
        if (lastPositionMs == -1L || positionMs <= lastPositionMs) {
            lastPositionMs = positionMs
            lastTimeMs = currentTime
            return
        }

        val deltaMs = currentTime - lastTimeMs
        // The baseline is kept here, so short ticks add up: from a baseline at 0, a call at 500 ms
        // is skipped and a call at 1200 ms counts 1200 ms.
        if (deltaMs < 1000) {
            return
        }

        lastPositionMs = positionMs
        lastTimeMs = currentTime

        // Longer gaps are not counted as continuous playback
        if (deltaMs > 3000) {
            return
        }

        totalMs = totalMs + deltaMs
        sessionMs = sessionMs + deltaMs

        // Persist the total on every second counted interval
        updateCount = updateCount + 1
        if (updateCount % 2 == 0) {
            doAsync {
                AppSettings.setVideoTotalPlayTime(getPlayedTime())
            }
        }
    }

}
