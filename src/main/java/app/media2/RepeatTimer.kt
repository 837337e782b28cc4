/*
 * Runs onTick repeatedly with a 1-based count, first after the long-press timeout and then at that
 * same interval, until stopped or cancelled. startTimer cancels any previous schedule first, so a
 * restart never leaves two schedules running on one instance.
 */
package app.media2

import android.view.ViewConfiguration
import app.util.TaskScheduler
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicInteger

abstract class RepeatTimer {
    protected var timerFuture: ScheduledFuture<*>? = null
    protected var tickCount = 0

    abstract fun onTick(count: Int)

    fun startTimer() {
        cancelTimer()
        tickCount = 0
        // A new counter for each start means the count restarts at 1. Exceptions from onTick are
        // caught and printed inside the task.
        val runCount = AtomicInteger(0)
        timerFuture = TaskScheduler.scheduleRepeating(
            {
                val count = runCount.incrementAndGet()
                tickCount = count
                try {
                    onTick(count)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            },
            ViewConfiguration.getLongPressTimeout().toLong(),
            ViewConfiguration.getLongPressTimeout().toLong()
        )
    }

    fun stopTimer() {
        tickCount = 0
        cancelTimer()
    }

    fun cancelTimer() {
        timerFuture?.let {
            // The handle is cleared after cancelling, so a repeated call does nothing.
            TaskScheduler.cancelTask(it, true)
            timerFuture = null
        }
    }
}
