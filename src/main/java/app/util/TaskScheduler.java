/*
 * Runs tasks on one shared pool of eight threads, once after a delay or repeatedly at a fixed
 * rate, with all times in milliseconds, and cancels the futures it hands out.
 */
package app.util;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskScheduler {
    /**
     * ScheduledThreadPoolExecutor keeps its thread count fixed and queues surplus tasks without
     * bound.
     */
    public static ScheduledExecutorService executor = new ScheduledThreadPoolExecutor(
            8, new DefaultThreadFactory());

    /**
     * For a real future, returns what cancel reports, which is false when it already finished or
     * was cancelled.
     */
    public static boolean cancelTask(ScheduledFuture task, boolean mayInterrupt) {
        if (task != null) {
            return task.cancel(mayInterrupt);
        }
        // task is null, has canceled
        return true;
    }

    public static ScheduledFuture schedule(Runnable task, long initialDelay) {
        return executor.schedule(task, initialDelay, TimeUnit.MILLISECONDS);
    }

    public static ScheduledFuture scheduleRepeating(Runnable task, long initialDelay,
                                                     long delay) {
        // Runs start delay ms apart measured from start times; if one run throws, later runs are
        // suppressed.
        return executor.scheduleAtFixedRate(task, initialDelay, delay, TimeUnit.MILLISECONDS);
    }
}
