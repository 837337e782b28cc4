/*
 * Creates threads named pool-N-thread-M, where N counts factories across the process and M counts
 * threads within one factory, e.g. pool-1-thread-1. Each thread is non-daemon at normal priority.
 * Its uncaught exceptions are logged and printed.
 */
package app.util

import android.util.Log
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class DefaultThreadFactory : ThreadFactory {
    companion object {
        private val poolNumber = AtomicInteger(1)
    }

    private val group: ThreadGroup
    private val threadNumber = AtomicInteger(1)
    private val namePrefix: String = "pool-" + poolNumber.getAndIncrement() + "-thread-"

    init {
        val s = System.getSecurityManager()
        // Threads join the security manager's group when one is installed, otherwise the creating
        // thread's group.
        group = if (s != null) s.threadGroup else Thread.currentThread().threadGroup
    }

    override fun newThread(r: Runnable): Thread {
        val t = Thread(
            group, r,
            namePrefix + threadNumber.getAndIncrement(),
            0
        )
        if (t.isDaemon) t.setDaemon(false)
        if (t.priority != Thread.NORM_PRIORITY) t.priority = Thread.NORM_PRIORITY
        t.setUncaughtExceptionHandler { thread, th ->
            Log.i(
                "DefaultThreadFactory",
                "Running task appeared exception! Thread [" + thread.name +
                        "], because [" + th.message + "]"
            );
            th.printStackTrace()
        }
        return t
    }

}
