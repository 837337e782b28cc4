/*
 * Coalesces rapid repeated calls into one deferred callback. Each schedule() bumps tapCount,
 * cancels any pending task and hands TaskScheduler a new one with the system double-tap timeout as
 * its delay. When a task runs, onFire receives the taps gathered so far and the counter is
 * cleared.
 */
package app.media2

import android.view.ViewConfiguration
import app.util.TaskScheduler
import java.util.concurrent.ScheduledFuture

// 延迟缓冲任务和同一控制缓冲
abstract class DelayedAction {

    /**
     * 获取点击次数
     */
    var tapCount = 0

    /**
     * 待执行的任务
     */
    var pendingTask: ScheduledFuture<*>? = null

    abstract fun onFire(tapCount: Int)

    /**
     * 取消待执行的任务
     */
    fun cancelPending() {
        if (pendingTask != null) {
            TaskScheduler.cancelTask(pendingTask!!, true)
            pendingTask = null
        }
    }

    /**
     * 调度延迟任务
     */
    fun schedule() {
        // Counting before cancelling carries taps over from the replaced task, so three quick
        // calls end in one onFire(3).
        tapCount++
        // 取消任何现有的待处理任务
        cancelPending()

        // 安排延迟任务，在双击超时后执行
        pendingTask = TaskScheduler.schedule({ fireTask(this) }, doubleTapTimeout)
    }

    companion object {
        /**
         * 双击间隔
         */
        private val doubleTapTimeout: Long
            get() = ViewConfiguration.getDoubleTapTimeout().toLong()

        /**
         * 执行延迟任务
         */
        private fun fireTask(delayedAction: DelayedAction) {
            try {
                delayedAction.onFire(delayedAction.tapCount)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            // The reset also runs when onFire throws an Exception, so the next burst always starts
            // from zero.
            delayedAction.tapCount = 0
        }
    }
}
